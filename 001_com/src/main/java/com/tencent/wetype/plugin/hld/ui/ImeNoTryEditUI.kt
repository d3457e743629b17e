/*
 * Variant of ImeTryEditUI whose mask is invisible. Tapping the mask or the text field closes the
 * page.
 */
package com.tencent.wetype.plugin.hld.ui

import android.content.res.Configuration
import android.os.Bundle
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class ImeNoTryEditUI: ImeTryEditUI() {
    private val dictFlag = KeyboardLayoutHelper.isSkinEnabled()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes the page when the skin state read now differs from the one captured at
        // construction.
        if (dictFlag != KeyboardLayoutHelper.isSkinEnabled(false)) {
            closePage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maskView.alpha = 0F
        maskView.setOnClickListener { closePage() }
        editText
            .setOnClickListener { closePage() }
    }
}
