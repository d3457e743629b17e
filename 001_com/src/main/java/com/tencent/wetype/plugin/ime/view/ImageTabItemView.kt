/*
 * Draws a tab cell with a rounded, padded image frame above a bold, centered title. The three
 * child views are built in property initializers, and the init block then places them with
 * ConstraintLayout rules. Callers set content and state later: bindTabItem fills in the title and
 * the skin image attribute, and setSelectedState switches the text and frame border colours. Every
 * colour and the image go through applySkin attribute ids, not fixed values.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.skin.utils.applySkin

@SuppressLint("ViewConstructor")
class ImageTabItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TagProvider {
    override val TAG: String
        get() = "ImageTabItemView"

    /**
     * Its 1dp border stays transparent, so only the 8dp rounded corners show inside the outer
     * frame.
     */
    private val iconImageView = ImeRadiusImageView(context).apply {
        DpUtil.resetViewDefaults(this)
        radius = DpUtil.dpToPx(this, 8)
        borderWidth = (DpUtil.dpToPx(this, 1)).toFloat()
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
        applySkin {
            borderColor(AttrIds.transparent)
        }
    }

    /**
     * Must be declared after iconImageView, because Kotlin runs property initializers in source
     * order and this one adds that view as a child. Its 2dp border is the ring that
     * setSelectedState colours.
     */
    private val iconContainer = ImeRadiusFrameLayout(context).apply {
        DpUtil.resetViewDefaults(this)
        val padding = DpUtil.dpToPx(this, 3)
        setPadding(padding, padding, padding, padding)
        radius = DpUtil.dpToPx(this, 10)
        borderWidth = (DpUtil.dpToPx(this, 2)).toFloat()
        applySkin {
            borderColor(AttrIds.transparent)
        }
        addView(
            iconImageView, FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )
    }

    private val titleView = TextView(context).apply {
        DpUtil.resetViewDefaults(this)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        // TextView.setLineHeight exists only from API 28, so older devices keep the default line
        // spacing.
        if (Build.VERSION.SDK_INT >= 28) {
            lineHeight = DpUtil.dpToPx(this, 18)
        }
        gravity = Gravity.CENTER
        typeface = Typeface.DEFAULT_BOLD
        ellipsize = TextUtils.TruncateAt.END
        applySkin {
            textColor(AttrIds.ime_color_05)
        }
    }

    /**
     * Runs after all three property initializers because it comes later in the class, and it reads
     * titleView.id and iconContainer.id for the constraints.
     */
    init {
        // Icon sits above the title, the title is anchored below the icon
        val containerLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            DpUtil.resetLayoutParams(this)
            topToTop = LayoutParams.PARENT_ID
            bottomToTop = titleView.id
        }
        addView(iconContainer, containerLayoutParams)

        val titleParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToBottom = iconContainer.id
            bottomToBottom = LayoutParams.PARENT_ID
            topMargin = DpUtil.dpToPx(this@ImageTabItemView, 12)
            leftMargin = DpUtil.dpToPx(this@ImageTabItemView, 4)
        }
        addView(titleView, titleParams)
    }

    fun bindTabItem(tabItem: ImageTabItem) {
        titleView.text = tabItem.title
        iconImageView.applySkin {
            imageSrc(tabItem.imageAttrId)
        }
    }

    /**
     * When selected, the title text and the frame border both use ime_color_14. When not selected,
     * the view goes back to the ime_color_05 text and transparent border it starts with, so false
     * on a fresh view changes nothing visible.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            titleView.applySkin {
                textColor(AttrIds.ime_color_14)
            }
            iconContainer.applySkin {
                borderColor(AttrIds.ime_color_14)
            }
        } else {
            titleView.applySkin {
                textColor(AttrIds.ime_color_05)
            }
            iconContainer.applySkin {
                borderColor(AttrIds.transparent)
            }
        }
    }
}
