package com.tencent.wetype.plugin.hld.jsapi

/**
 * Turns the hex code captured in group 1 of a match into the character it stands for.
 */
object UnicodeEscapeReplacer : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        // Group 1 must be hex. For example, "0041" gives 65, which is "A". Non-hex text throws
        // NumberFormatException.
        val code = matchResult.groupValues[1].toInt(16)
        // toChar keeps only the low 16 bits, so codes above 0xFFFF do not round-trip.
        return code.toChar().toString()
    }
}
