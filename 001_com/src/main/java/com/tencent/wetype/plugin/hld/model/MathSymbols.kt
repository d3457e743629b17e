package com.tencent.wetype.plugin.hld.model

/**
 * 数学符号集合
 * 用于识别和处理数学表达式中的符号
 */
object MathSymbols {
    /**
     * 加减运算符集合
     */
    private val additiveOperators = setOf("+", "-")

    /**
     * 乘除等其他运算符集合
     */
    private val multiplicativeOperators = setOf("/", "×", "=", "*", "÷", "^", "%")

    /**
     * 根号符号集合
     */
    private val radicalSymbols = setOf("√", "∛", "∜")

    /**
     * 判断是否为加减运算符
     * @param str 待判断的符号
     * @return 如果是加减运算符返回true，否则返回false
     */
    fun isAdditiveOperator(str: String): Boolean {
        // Matches whole strings exactly, so "+ " or "+-" is not an additive operator.
        return additiveOperators.contains(str)
    }

    /**
     * 判断是否为乘除等其他运算符
     * @param str 待判断的符号
     * @return 如果是乘除等其他运算符返回true，否则返回false
     */
    fun isMultiplicativeOperator(str: String): Boolean {
        // Besides multiply and divide, this also accepts "=", "^" and "%".
        return multiplicativeOperators.contains(str)
    }

    /**
     * 判断是否为根号符号
     * @param str 待判断的符号
     * @return 如果是根号符号返回true，否则返回false
     */
    fun isRadicalSymbol(str: String): Boolean {
        // Only the square, cube and fourth-root signs match, each as a single exact string.
        return radicalSymbols.contains(str)
    }
}
