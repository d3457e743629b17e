/*
 * Full-screen viewer for one feedback image. onCreate reads the image URL from the intent extra
 * "extra_key_path" and then calls applyTheme. applyTheme styles the action bar and background,
 * loads the image with Glide scaled to fit, and wires the tap listeners. A tap on the image or its
 * container closes the screen, as does the action bar menu. The URL has to be stored before
 * applyTheme runs, because the load happens inside it.
 */
package com.tencent.wetype.plugin.hld.ui.feedback

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.infoTag

class HldFeedbackScaleImageUI : HostActivity(), View.OnClickListener {
    companion object {
    }

    override fun getLayoutResId(): Int {
        return R.layout.ime_feedback_scale_image_layout
    }

    private val scaleImage by lazy {
        findViewById<ImageView>(R.id.feedback_scale_img_container)
    }

    private val scaleImageContainer by lazy {
        findViewById<FrameLayout>(R.id.feedback_scale_img_root)
    }

    /**
     * Null until onCreate reads the intent; if the extra is absent, no image is loaded.
     */
    private var imageUrl: String? = null

    override fun applyTheme(isNightMode: Boolean) {
        super.applyTheme(isNightMode)
        setSubtitleText(context.getString(R.string.wxime_team_name))
        initActionBar()
        setActionBarColor(WxImeUIUtil.getThemeColor(this, R.attr.ime_feedback_actionbar_bg_color))
        setBackgroundColor(WxImeUIUtil.getThemeColor(this, R.attr.ime_feedback_chat_bg_color))
        setStatusBarColor(R.attr.ime_feedback_actionbar_bg_color)
        setMenuClickListener {
            finish()
            return@setMenuClickListener true
        }
        // Logs the URL only when a load is actually started.
        imageUrl?.let {
            Glide.with(context).load(it).fitCenter().into(scaleImage)
            infoTag(TAG, "mUrl = $it")
        }
        scaleImage.setOnClickListener(this)
        scaleImageContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both the root and the image view are checked, so a tap anywhere on the viewer dismisses
        // it.
        if (v?.id == R.id.feedback_scale_img_root || v?.id == R.id.feedback_scale_img_container) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before applyTheme, which reads imageUrl to start the load.
        imageUrl = intent.getStringExtra("extra_key_path")
        applyTheme(KeyboardLayoutHelper.isNightMode())
    }
}
