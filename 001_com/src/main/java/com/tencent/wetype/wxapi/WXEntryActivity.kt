/*
 * Acts as a pass-through entry screen that shows the entry layout only briefly, because it
 * immediately starts the main settings activity and then closes itself.
 */
package com.tencent.wetype.wxapi

import android.content.Intent
import android.os.Bundle
import app.log.AppContext2 as AppContext
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity

class WXEntryActivity : HostActivity() {
    override fun getLayoutId(): Int {
        return LayoutRes.ime_entry_ui
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward to the settings screen in a fresh task, launched from the application context
        AppContext.getContext().startActivity(Intent(AppContext.getContext(), ImeMainSettingActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // Finishing right after the launch keeps this screen off the back stack, so leaving
        // settings never returns here.
        finish()
    }
}
