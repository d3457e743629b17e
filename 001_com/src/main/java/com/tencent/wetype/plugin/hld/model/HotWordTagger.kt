/*
 * Classifies a hot word by running regex searches in a fixed order and joining each label that
 * matches with &. Flags set by earlier checks switch off later ones: an ID card ending in a digit
 * skips the bank card and phone checks, a bank card skips the phone checks, and any phone hit
 * skips the landline check. If no rule matches, the first ten characters of the word are returned
 * instead.
 */
package com.tencent.wetype.plugin.hld.model

/**
 * Adds & only before the second and later tags; every tag is non-blank, so the builder is blank
 * only before the first append.
 */
private fun appendTag(builder: StringBuilder, tag: String) {
  if (builder.isNotBlank()) {
    builder.append("&")
  }
  builder.append(tag)
}

/**
 * 对热词进行本地标签化处理。
 *
 * 校验顺序：
 * 1) 邮箱 -> 标签：邮箱
 * 2) 15/18位身份证 -> 标签：身份证x 或 身份证（仅后者跳过 3、4 步）
 * 3) 银行卡(16-19位连续数字) -> 标签：银行卡
 * 4) 手机号（前缀匹配） -> 标签：手机号
 *    或 7/8位连续数字 -> 标签：无区号固话
 * 5) 固话（含区号/分机，第 4 步未命中时） -> 标签：固话
 * 6) 车牌 -> 标签：车牌
 * 7) 地址 -> 标签：地址
 *
 * 多个标签以 & 连接；均未命中时返回原词的前 10 个字符。
 */
fun tagHotWord(hotWord: String): String {
  val tags = StringBuilder()

  // 1) 邮箱
  val emailPattern = Regex("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")

  if (emailPattern.find(hotWord) != null) {
    appendTag(tags, "邮箱")
  }

  var isIdCard = false
  // 2) 身份证（15/18位）
  val patterns = listOf(
    "(^\\d{8}(0\\d|10|11|12)([0-2]\\d|30|31)\\d{3}$)|(^\\d{6}(18|19|20)\\d{2}(0\\d|10|11|12)([0-2]\\d|30|31)\\d{3}(X|x))",
    "(^\\d{8}(0\\d|10|11|12)([0-2]\\d|30|31)\\d{3}$)|(^\\d{6}(18|19|20)\\d{2}(0\\d|10|11|12)([0-2]\\d|30|31)\\d{3}(\\d))"
  )
  // Both patterns share the anchored 15-digit alternative, so a whole-word 15-digit number matches
  // the first one, gets 身份证x and leaves isIdCard false.
  if (patterns[0].toRegex().find(hotWord) != null) {
    appendTag(tags, "身份证x")
  } else if (patterns[1].toRegex().find(hotWord) != null) {
    isIdCard = true
    appendTag(tags, "身份证")
  }

  // 3) 银行卡：16-19位连续数字
  var isBankCard = false
  val bankCardPattern = "(\\d{16})|(\\d{17})|(\\d{18})|(\\d{19})".toRegex()
  // find searches anywhere in the word, so any run of 16 or more digits matches, for example a
  // 20-digit string.
  if (!isIdCard && bankCardPattern.find(hotWord) != null) {
    isBankCard = true
    appendTag(tags, "银行卡")
  }

  // 4) 手机号（优先判定，避免与8位短号冲突）
  var isMobile = false
  val mobilePattern = "((133|149|153|180|181|189|173|177|190|191|193|199|130|131|132|145|155|156|166|175|176|185|186|196|134|135|136|137|138|139|147|150|151|152|157|158|159|172|178|182|183|184|187|188|195|197|198|192)\\d{8})".toRegex()
  val shortTelPattern = "(\\d{7,8})".toRegex() // 7-8位视为无区号固话
  if (!isBankCard && !isIdCard) {
    // A mobile number is a listed 3-digit prefix plus 8 digits found anywhere; failing that, any
    // run of 7 or more digits counts as a short landline, and both branches set isMobile so step 5
    // is skipped.
    if (mobilePattern.find(hotWord) != null) {
      isMobile = true
      appendTag(tags, "手机号")
    } else if (shortTelPattern.find(hotWord) != null) {
      appendTag(tags, "无区号固话")
      isMobile = true
    }
  }

  // 5) 固话：区号(3/4位)-号码(7/8位)，可带 -分机(1-4位)；或 号码(7/8位)-分机(1-4位)
  val landlinePattern = "((\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))".toRegex()

  if (!isMobile && landlinePattern.find(hotWord) != null) {
    appendTag(tags, "固话")
  }

  // 6) 车牌（标准车牌 & 新能源）
  val carPlatePattern = "((京|津|晋|冀|蒙|辽|吉|黑|沪|苏|浙|皖|闽|赣|鲁|豫|鄂|湘|粤|桂|琼|渝|川|贵|云|藏|陕|甘|青|宁|新)[ABCDEFGHJKLMNPQRSTUVWXY][1-9DF][1-9ABCDEFGHJKLMNPQRSTUVWXYZ]\\d{3}[1-9DF]|(京|津|晋|冀|蒙|辽|吉|黑|沪|苏|浙|皖|闽|赣|鲁|豫|鄂|湘|粤|桂|琼|渝|川|贵|云|藏|陕|甘|青|宁|新)[ABCDEFGHJKLMNPQRSTUVWXY][\\dABCDEFGHJKLNMxPQRSTUVWXYZ]{5})".toRegex()
  if (carPlatePattern.find(hotWord) != null) {
    appendTag(tags, "车牌")
  }

  // 7) 地址
  val address = "(?:[\\u4E00-\\u9FA5]+(?:省|自治区|特别行政区|市))+(?:[\\u4E00-\\u9FA5]+(?:市|区|县|旗))?(?:[\\u4E00-\\u9FA5]+(?:街道|镇|乡))?(?:[\\u4E00-\\u9FA5]+(?:路|街|巷|弄))?(?:\\d+号)?"
                      .toRegex().find(hotWord)
  // Needs at least one province or city segment; the later segments are optional.
  if (address != null) {
    appendTag(tags, "地址")
  }

  // 未命中任何规则，返回原词前 10 个字符；否则返回以 & 连接的 tag 序列
  if (tags.isEmpty()) {
      // Copies at most ten characters; an empty word yields an empty string.
      tags.append(hotWord, 0, 10.coerceAtMost(hotWord.length))
  }
  return tags.toString()
}

/** Callers name the tagger as `HotWordTagger.tagHotWord`; it is the function above. */
object HotWordTagger {
  /**
   * The qualified call is required, because an unqualified tagHotWord inside this object resolves
   * to this member and would call itself.
   */
  fun tagHotWord(hotWord: String): String = com.tencent.wetype.plugin.hld.model.tagHotWord(hotWord)
}
