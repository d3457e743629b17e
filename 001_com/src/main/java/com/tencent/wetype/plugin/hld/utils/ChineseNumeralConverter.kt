/*
 * Converts between Chinese numeral strings and numbers in both directions. Parsing splits
 * recursively at the largest unit present (亿, then 万, 千, 百, 十) and multiplies the left part by the
 * unit's power of ten. Formatting works on four-digit sections from the low end, appending 万 or 亿
 * and inserting 零 for gaps. The object holds no state, so calls need no order.
 */
package com.tencent.wetype.plugin.hld.utils

/**
 * 简易至亿的汉字大小转换工具
 */
object ChineseNumeralConverter {

    /**
     * 将汉字数字转换为阿拉伯数字
     * 示例：
     * parseChineseNumber("三百二十") → 320.0
     * parseChineseNumber("五千") → 5000.0
     * parseChineseNumber("一万零一") → 10001.0
     * parseChineseNumber("九亿九千九百万") → 999000000.0
     */
    fun parseChineseNumber(string: String, ludaChineseCharMode: Boolean = false): Double {
        var chineseNum = string
        //不以“零”开头时，去掉数字中所有的“零”
        if (!string.startsWith("零")) {
            // Interior zeros are dropped before splitting, so "一万零一" becomes "一万一", which parses
            // as 1 × 10^4 + 1 = 10001.
            chineseNum = Regex("零").replace(string, "")
        }
        val index = chineseNum.indexOf("亿")
        val hundredMillion = Math.pow(10.0, 8.0)
        if (index != -1) {
            // Units are searched largest first, so each recursive call on a left or right part
            // sees only smaller units. For "九亿九千九百万", the left part "九" gives 9 × 10^8 and the
            // right part "九千九百万" gives 9900 × 10^4, a sum of 999000000.
            return if (index != chineseNum.length - 1) {
                val hundreds =
                    parseChineseNumber(
                        chineseNum.substring(0, index)
                    ) * hundredMillion
                val tens = parseChineseNumber(
                    chineseNum.substring(index + 1)
                )
                hundreds + tens
            } else {
                parseChineseNumber(chineseNum.substring(0, index)) * hundredMillion
            }
        }
        //“万”位
        val num_idx = chineseNum.indexOf("万")
        if (num_idx != -1) {
            return if (num_idx != chineseNum.length - 1) {
                parseChineseNumber(chineseNum.substring(0, num_idx)) * Math.pow(10.0, 4.0) + parseChineseNumber(chineseNum.substring(num_idx + 1))
            } else {
                parseChineseNumber(chineseNum.substring(0, num_idx)) * Math.pow(10.0, 4.0)
            }
        }
        //“千”位
        val num_idx_qian = chineseNum.indexOf("千")
        if (num_idx_qian != -1) {
            return if (num_idx_qian != chineseNum.length - 1) {
                parseChineseNumber(chineseNum.substring(0, num_idx_qian)) * Math.pow(10.0, 3.0) + parseChineseNumber(chineseNum.substring(num_idx_qian + 1))
            } else {
                parseChineseNumber(chineseNum.substring(0, num_idx_qian)) * Math.pow(10.0, 3.0)
            }
        }
        //“百”位
        val num_idx_bai = chineseNum.indexOf("百")
        if (num_idx_bai != -1) {
            return if (num_idx_bai != chineseNum.length - 1) {
                parseChineseNumber(chineseNum.substring(0, num_idx_bai)) * Math.pow(10.0, 2.0) + parseChineseNumber(chineseNum.substring(num_idx_bai + 1))
            } else {
                parseChineseNumber(chineseNum.substring(0, num_idx_bai)) * Math.pow(10.0, 2.0)
            }
        }
        //“十”位
        val num_idx_shi = chineseNum.indexOf("十")
        if (num_idx_shi != -1) {
            //以“十”开头，如“十五”
            if (num_idx_shi == 0 && num_idx_shi != chineseNum.length - 1) {
                return parseChineseNumber(chineseNum.substring(num_idx_shi + 1).toString()) + 10.0
            }
            //只有“十”
            if (num_idx_shi == 0 && num_idx_shi == chineseNum.length - 1) {
                return 10.0
            }
            // With a digit before 十, "二十" gives 2 × 10 = 20 and "二十三" gives 2 × 10 + 3 = 23.
            return if (num_idx_shi != chineseNum.length - 1) {
                parseChineseNumber(chineseNum.substring(0, num_idx_shi)) * 10.0 + parseChineseNumber(chineseNum.substring(num_idx_shi + 1).toString())
            } else {
                parseChineseNumber(chineseNum.substring(0, num_idx_shi)) * 10.0
            }
        }
        //个位数情况
        return parseChineseDigit(chineseNum)
    }

    /**
     * 处理个位数，无法识别时返回 -1
     */
    private fun parseChineseDigit(chineseChar: String): Double {
        return when (chineseChar) {
            "零" -> 0.0
            "一" -> 1.0
            "二" -> 2.0
            "三" -> 3.0
            "四" -> 4.0
            "五" -> 5.0
            "六" -> 6.0
            "七" -> 7.0
            "八" -> 8.0
            "九" -> 9.0
            else -> -1.0
        }
    }

    /**
     * 为每个单位添加相应的描述（十，百，千）
     */
    private fun sectionUnit(index: Int): String {
        // The index counts digit positions within a four-digit section, counted from the ones
        // place. Index 0 and anything above 3 add no unit.
        return when (index) {
            1 -> "十"
            2 -> "百"
            3 -> "千"
            else -> ""
        }
    }

    /**
     * 为每个单位添加相应的描述（万，亿）
     */
    private fun bigUnit(index: Int): String {
        // The index counts four-digit sections from the low end. Section 0 has no big unit.
        return when (index) {
            1 -> "万"
            2 -> "亿"
            else -> ""
        }
    }
    /**
     * 把数字转换成汉字
     */
    private fun digitToChinese(digit: Int): String {
        return when (digit) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "七"
            8 -> "八"
            9 -> "九"
            0 -> "零"
            else -> ""
        }
    }

    /**
     * 按节处理，一节四位数。
     * 参数 number 最大9999
     */
    private fun sectionToChinese(number: Int): String {
        var section = number
        val sectionBuilder = StringBuilder()
        var currIdx = 0
        // This starts as true so that trailing zeros emit nothing. For 9900, the two low zeros are
        // skipped and the result is "九千九百".
        var prevZero = true

        /**
         * 从个位开始处理，到千位结束
         * 每次拿个位数处理，然后添加至StringBuilder头部，然后number除以10便于下次处理
         * 如101、120的出现会在这里发现，是否有连续的零
         */
        while (section > 0) {
            val digit = section % 10
            if (digit == 0) {
                // A run of zeros between nonzero digits collapses into one 零. For 1010, the result
                // is "一千零一十".
                if (!prevZero) {
                    sectionBuilder.insert(0, digitToChinese(0))
                    prevZero = true
                }
            } else {
                // The unit goes in before the digit because both are prepended, which leaves the
                // digit ahead of its unit.
                sectionBuilder.insert(0, sectionUnit(currIdx))
                sectionBuilder.insert(0, digitToChinese(digit))
                prevZero = false
            }
            currIdx++
            section /= 10
        }
        return sectionBuilder.toString()
    }

    /**
     * 把一个序列的阿拉伯数字转换成汉字
     * 示例：
     * toChinese(0) → "零"
     * toChinese(320) → "三百二十"
     * toChinese(5000) → "五千"
     * toChinese(10001) → "一万零一"
     * toChinese(999000000) → "九亿九千九百万"
     */
    fun toChinese(number: Int): String {
        // Zero is handled here because the loop below would not run and would return an empty
        // string.
        if (number == 0) return "零"
        var result = ""
        var hasBigNum = false
        var currIdx = 0
        var remNum = number
        while (remNum > 0) {
            val section = remNum % 10000
            // This step relies on the flag set for the lower section on the previous pass. For
            // 10001, the low section 1 sets the flag, so the next pass prepends 零 and then "一万",
            // giving "一万零一".
            if (hasBigNum) {
                result = digitToChinese(0) + result
            }
            var sectionResult = sectionToChinese(section)
            if (section != 0) {
                sectionResult += bigUnit(currIdx)
            }
            result = sectionResult + result
            // A lower section of 1 to 999 lacks a thousands digit, so the next higher section
            // needs a 零 between them. A section of 0 adds nothing and sets no flag.
            hasBigNum = section in 1..999
            remNum /= 10000
            currIdx++
        }
        //“一十”、“一十X”省略开头的“一”
        if (result.length == 2||result.length == 3) {
            if (result.contains("一十")) {
                result = result.substring(1, result.length)
            }
        }
        return result
    }

}
