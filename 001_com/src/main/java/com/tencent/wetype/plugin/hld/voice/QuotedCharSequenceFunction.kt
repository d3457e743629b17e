/*
 * Turns any value into its string form wrapped in single quotes, so null becomes 'null'.
 */
package com.tencent.wetype.plugin.hld.voice

internal object QuotedCharSequenceFunction : Function1<Any?, CharSequence> {
    override fun invoke(o: Any?): CharSequence {
        return "\'$o\'"
    }
}
