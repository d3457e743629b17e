/*
 * Shows one sticker inside a rounded frame. A FIT_CENTER image view is always the first child, and
 * a loading spinner can be laid over it and removed again. A small debug label with the
 * candidate's keyword and id is attached only when the long-press info switch and the test build
 * flag are both on. Callers set the image through setImageDrawable, which also starts animated
 * drawables, or show a skin placeholder with applyStickerSkin.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.skin.utils.applySkin
import android.graphics.drawable.Animatable

class StickerPreviewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ImeRadiusFrameLayout(context, attrs, defStyleAttr) {


    private val stickerImageView = MinSizeImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val debugInfoView = TextView(context).apply {
        setBackgroundColor(Color.BLACK)
        setTextColor(Color.WHITE)
        textSize = 6f
        maxWidth = DpUtil.dpToPx(this, 80)
    }

    fun getStickerShowImageView(): MinSizeImageView {
        return stickerImageView
    }

    /**
     * Built on first use. removeLoadingView reads it too, so calling that first builds the view,
     * and removing a view that is not a child does nothing.
     */
    val showLoadingImageView: MinSizeImageView by lazy {
        MinSizeImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(DrawableIds.ime_loading_anim_small)
            applySkin {
                imageSrc(AttrIds.ime_loading_anim_small)
            }
        }
    }

    init {
        initViews()
    }

    fun removeLoadingView() {
        removeView(showLoadingImageView)
    }

    private fun initViews() {
        // Added first, so the loading view and debug label, which are added later, draw on top of
        // it.
        addView(stickerImageView)
        // The debug label is only attached when both config switches are on
        if (ImeConfig.isLongPressCopyStickerInfo() && ImeConfig.isTestBuild()) {
            addView(
                debugInfoView, FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    fun applyStickerSkin() {
        stickerImageView.applySkin {
            imageSrc(AttrIds.S22_sticker_placeholder_color)
        }
    }

    fun showLoadingView() {
        // The parent check stops the spinner from being added twice, which addView would reject.
        // Each show applies the animated image again.
        if (showLoadingImageView.parent == null) {
            addView(showLoadingImageView)
            showLoadingImageView.setImageResource(DrawableIds.ime_loading_anim_small)
            showLoadingImageView.applySkin {
                imageSrc(AttrIds.ime_loading_anim_small)
            }
        }
    }

    fun setDebugInfo(content: LocalExpressionCandidate) {
        if (ImeConfig.isLongPressCopyStickerInfo() && ImeConfig.isTestBuild()) {
            // Example: keyword cat with id 42 gives two spaces, then cat, a newline, then 42.
            debugInfoView.text = "  " + content.searchKeyWord + "\n" + content.id
        }
    }

    fun setImageDrawable(drawable: Drawable?) {
        // A null drawable is ignored and the previous image stays. An Animatable drawable is
        // started after it is set.
        drawable?.let {
            stickerImageView.setImageDrawable(it)
            if (it is Animatable) {
                it.start()
            }
        }
    }

}
