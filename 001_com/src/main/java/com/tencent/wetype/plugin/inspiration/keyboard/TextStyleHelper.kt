package com.tencent.wetype.plugin.inspiration.keyboard

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** The title of a panel's empty page: its text in bold. */
object TextStyleHelper {
    fun buildText(text: CharSequence): CharSequence =
        SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
