/*
 * Notified with the spannable each time a later-loaded drawable span is added to it.
 */
package com.tencent.wetype.plugin.hld.smiley;

import android.text.Spannable;

public interface SpannableCallback {
    void onSpannableReady(Spannable spannable);
}
