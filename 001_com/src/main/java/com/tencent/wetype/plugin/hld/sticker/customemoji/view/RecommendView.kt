/*
 * Shows one "try it" suggestion row for custom emoji: a title, then a primary and a secondary text
 * side by side in a sized container, then a tappable renew icon. bindData stores the item, and
 * refreshTexts splits the container width between the two texts through measureTextWidths, then
 * applies those widths and the texts. applyStyle sets sizes and margins, then resizes the
 * container from the keyboard width and re-runs the split for the stored item. The renew icon
 * container reports onItemUpdated with the Default load mode, and the row reports onItemBound,
 * both with the current item, which may be null.
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.skin.utils.applySkin
import kotlin.math.ceil

class RecommendView : ConstraintLayout, TagProvider {
    /**
     * Title
     */
    private val titleView: TextView

    /**
     * Primary recommended text
     */
    private val primaryTextView: TextView

    /**
     * Secondary recommended text
     */
    private val secondaryTextView: TextView

    /**
     * Container for recommended content
     */
    private val recommendContainer: ConstraintLayout

    /**
     * Renew icon
     */
    private val iconView: AppCompatImageView

    /**
     * Container for the renew icon
     */
    private val iconContainer: ConstraintLayout
    /**
     * Receives tap events; while it is null, both notify methods return without doing anything.
     */
    private var actionListener: CustomEmojiViewCallback? = null
    /**
     * Last item passed to bindData and null until then, so calling applyStyle first reaches
     * refreshTexts with null and only logs a fatal message.
     */
    private var currentData: CustomEmojiView? = null
    /**
     * Separator placed before the secondary text both when displayed and when measured, so the
     * width given to the secondary view includes it.
     */
    private val prefix = " + "

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Title: "Try it:"
        titleView = TextView(context)
        DpUtil.initView(titleView)
        titleView.text = "试一试："
        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        titleView.maxLines = 1

        // Skin color ime_color_07
        titleView.applySkin {
            textColor(AttrIds.ime_color_07)
        }

        // Primary recommended text
        primaryTextView = TextView(context)
        DpUtil.initView(primaryTextView)
        primaryTextView.text = ""
        primaryTextView.gravity = Gravity.CENTER_VERTICAL
        primaryTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        primaryTextView.ellipsize = TextUtils.TruncateAt.END
        primaryTextView.maxLines= 1

        // Skin color ime_color_05
        primaryTextView.applySkin {
            textColor(AttrIds.ime_color_05)
        }

        // Secondary recommended text
        secondaryTextView = TextView(context)
        DpUtil.initView(secondaryTextView)
        secondaryTextView.text = ""
        secondaryTextView.gravity = Gravity.CENTER_VERTICAL
        secondaryTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        secondaryTextView.maxLines = 1
        secondaryTextView.ellipsize = TextUtils.TruncateAt.END

        // Skin color ime_color_05
        secondaryTextView.applySkin {
            textColor(AttrIds.ime_color_05)
        }

        // Recommended text container
        recommendContainer = ConstraintLayout(context)
        DpUtil.initView(recommendContainer)
        // The primary text is anchored to the container's start; refreshTexts later replaces this
        // WRAP_CONTENT width.
        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initLayoutParams(params)
        params.startToStart = LayoutParams.PARENT_ID
        recommendContainer.addView(primaryTextView, params)
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initLayoutParams(params)
        // The secondary text is chained after the primary one, so the two widths from
        // measureTextWidths sit side by side and together fill the container width.
        params.startToEnd = primaryTextView.id
        recommendContainer.addView(secondaryTextView, params)

        // Renew icon
        iconView = AppCompatImageView(context)
        DpUtil.initView(iconView)
        iconView.scaleType = ImageView.ScaleType.FIT_XY
        iconView.setImageResource(DrawableIds.icon_custom_emoji_renew)

        // Icon skin (ime_color_05)
        iconView.applySkin {
            tintColor(AttrIds.ime_color_05)
        }

        // Container that holds the renew icon
        iconContainer = ConstraintLayout(context)
        DpUtil.initView(iconContainer)
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initIconLayoutParams(params)
        iconContainer.addView(iconView, params)

        // Renew icon click callback
        DpUtil.setClickListener(iconContainer) {
            notifyDefaultAction()
        }
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initLayoutParams(params)

        // 1. Title sticks to the parent's start edge
        params.startToStart = LayoutParams.PARENT_ID
        addView(titleView, params)
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initLayoutParams(params)

        // 2. Recommended text container follows the title
        params.startToEnd = titleView.id
        addView(recommendContainer, params)
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        DpUtil.initLayoutParams(params)

        // 3. Renew icon container follows the recommended text container
        params.startToEnd = recommendContainer.id
        addView(iconContainer, params)
        // Click on the whole recommendation row
        DpUtil.setClickListener(this) {
            notifyCancelAction()
        }
    }

    private fun updateContainerWidth() {
        val width = getRecommendContainerWidth()

        // Only change the width, keep the height unchanged
        val params = recommendContainer.layoutParams as (LayoutParams)
        params.width = width
        recommendContainer.setLayoutParams(params);

        // The text split depends on the container width that was just set, so it has to run again.
        refreshTexts(currentData)
    }

    /**
     * Splits the container width between the content text (first) and the recommended text (second).
     */
    private fun measureTextWidths(data: CustomEmojiView?): Pair<Int, Int> {
        // Computed the same way as in updateContainerWidth, so the split matches the width applied
        // to the container.
        val containerWidth = getRecommendContainerWidth()
        // With no item or recommendations off, the primary text gets the whole width and the
        // secondary view gets zero.
        if (data == null) {
            return containerWidth to 0
        }
        if (!data.isRecommendEnabled()) {
            return containerWidth to 0
        }
        val matchMode = data.matchMode()
        val query = data.secondaryText().trim()
        // Uses the untrimmed secondary text, as refreshTexts displays it; the trimmed query serves
        // only for the emptiness and length checks and for its last character.
        val quiryPreffix = prefix + data.secondaryText()
        val content = data.primaryText().trim()
        if (content.isEmpty()) {
            return 0 to containerWidth
        }
        if (query.isEmpty()) {
            return containerWidth to 0
        }
        val paint = primaryTextView.paint
        val queryContentWidth = ceil(paint.measureText(content + quiryPreffix)).toInt()
        // Example: container 300, primary 100, primary plus prefixed query 250; everything fits,
        // so the result is 100 to 200 and the secondary text takes all the remaining space.
        if (containerWidth >= queryContentWidth) {
            val contentWidth = ceil(paint.measureText(content)).toInt()
            val queryWidth = containerWidth - contentWidth
            return contentWidth to queryWidth
        }
        // Primary text of one or two characters keeps its full measured width, and the secondary
        // text gets the rest, even if it must then be cut.
        if (content.length <= 2) {
            val contentWidth = ceil(paint.measureText(content)).toInt()
            val queryWidth = containerWidth - contentWidth
            return contentWidth to queryWidth
        }
        if (query.length <= 2) {
            // Example: container 300, prefixed query 60; with the primary text at 400, the result
            // is 240 to 60; with it at 200, the primary text keeps 200 and the secondary text gets
            // 100.
            val queryWidth2 = ceil(paint.measureText(quiryPreffix)).toInt()
            val contentWidth2 = containerWidth - queryWidth2
            val minContentWidth = ceil(paint.measureText(content)).toInt()
            if (contentWidth2 <= minContentWidth) {
                return contentWidth2 to queryWidth2
            } else {
                return minContentWidth to containerWidth - minContentWidth
            }
        }
        when (matchMode) {
            MatchMode.QueryEquals -> {
                // The prefixed query gets its full width but is capped so the primary text keeps
                // room for its first character plus an ellipsis; any width beyond the primary
                // text's natural width goes back to the query.
                val queryWidth = ceil(paint.measureText(quiryPreffix)).toInt().coerceAtMost(
                    containerWidth - ceil(paint.measureText(content, 0, 1)).toInt() - ceil(
                        paint.measureText("…")
                    ).toInt()
                )
                val contentWidth = containerWidth - queryWidth
                val minContentWidth = ceil(paint.measureText(content)).toInt()
                if (contentWidth > minContentWidth) {
                    return minContentWidth to containerWidth - minContentWidth
                }
                return contentWidth to queryWidth
            }

            MatchMode.IpEquals -> {
                // Mirror of QueryEquals: the primary text gets its natural width, capped so the
                // query keeps room for the prefix, its last character and an ellipsis.
                val minContentWidth = ceil(paint.measureText(content)).toInt().coerceAtMost(
                    containerWidth - ceil(paint.measureText(prefix + query.last())).toInt() - ceil(
                        paint.measureText("…")
                    ).toInt()
                )
                val queryWidth3 = containerWidth - minContentWidth
                return minContentWidth to queryWidth3
            }

            MatchMode.Default -> {
                // Resolve the default mode by comparing the text lengths
                return if (query.length > content.length) {
                    // Runs once more with an explicit mode; a query longer than the primary text
                    // takes the IpEquals split, otherwise the QueryEquals split.
                    measureTextWidths(data.withMatchMode(MatchMode.IpEquals))
                } else {
                    measureTextWidths(data.withMatchMode(MatchMode.QueryEquals))
                }
            }

            else -> return 0 to 0
        }
    }

    private fun notifyDefaultAction() {
        // Reached from a tap on the renew icon container; passes the current item, which may be
        // null, with the Default load mode.
        val listener = actionListener ?: return
        val snapshot = currentData
        listener.onItemUpdated(snapshot, CustomEmojiViewCallback.ViewLoadMode.Default)
    }

    private fun notifyCancelAction() {
        // Reached from a tap on the whole row; passes the current item, which may be null.
        val listener = actionListener ?: return;
        val snapshot = currentData
        listener.onItemBound(snapshot)
    }

    private fun refreshTexts(data: CustomEmojiView?) {
        // Reset the text size before measuring
        DpUtil.setTextSize(primaryTextView, 36, true)
        DpUtil.setTextSize(secondaryTextView, 36, true)

        if (data == null) {
            fatal(this, "updateRecommendTextSize data is null")
            return
        }
        val widthsPair = measureTextWidths(data)

        // Content width
        run {
            // The children were added with ConstraintLayout params in the constructor, so this
            // cast holds.
            val params = primaryTextView.layoutParams as LayoutParams
            params.width = widthsPair.first
            primaryTextView.setLayoutParams(params)
        }
        primaryTextView.text = data.primaryText()

        // Recommended text width
        run {
            val params = secondaryTextView.layoutParams as LayoutParams
            params.width = widthsPair.second
            secondaryTextView.setLayoutParams(params)
        }
        // The displayed string is built exactly as the measured one was, so the assigned width
        // covers the prefix.
        val query = prefix + data.secondaryText()
        secondaryTextView.text = query
    }

    private fun getRecommendContainerWidth(): Int {
        // Root width minus the title width and the fixed width around the container
        val rootWidth = getRootContainerWidth()
        // titleView.width is 0 until the view has been laid out, so dp(144) stands in for the
        // title at first. Example: root 1000, title 150 and the fixed sum converting to 300 give
        // 550.
        val allWidth = rootWidth - (if (titleView.width > 0) titleView.width else DpUtil.dp(144)) -  DpUtil.dp(
            36 + 48 + 24 + 12
        )
        val defaultWidth = DpUtil.dp(370)
        // The result is capped at dp(370) even on wide keyboards; for example, 550 becomes dp(370)
        // whenever that converts to less.
        val width = defaultWidth.coerceAtMost(allWidth)
        verbose(
            this,
            "getRecommendContainerWidth result: $width, maxRecommendContainerWidth: $allWidth, defaultWidth: $defaultWidth"
        )
        return width
    }

    /**
     * Get root container width
     * @return width
     */
    private fun getRootContainerWidth():Int{
        // The width comes from the keyboard settings, not from this view's measured size, so it is
        // known before layout.
        val keyboardWidth = CandidateSettings.getKeyboardWidth()

        // Keyboard width minus a fixed reserved width
        val reservedWidth = DpUtil.dp(16 +172+48 + 24 + 48)
        val allWidth = keyboardWidth -  reservedWidth

        verbose(this, "getRootContainerWidth result: $allWidth, keyboardWidth: $keyboardWidth, allWidth: $reservedWidth")

        return allWidth
    }

    fun applyStyle() {
        // Rounded corners for the entire recommendation item
        DpUtil.setCornerRadius(this, 84, scale = true)

        // Set the background color of the entire recommendation item
        DpUtil.setBackgroundColor(this, AttrIds.ime_color_18, 100, true)

        // Title (Try it:)
        val title = titleView
        DpUtil.setTextSize(title, 36, true)
        DpUtil.setMargins(title, left = 36, scale = true)

        // Renew
        val icon = iconView
        DpUtil.setSize(icon, 48, 48, true)
        DpUtil.setMargins(
            icon,
            left = 12,
            right = 24,
            scale = true
        )
        // The container resize comes last, so the text split runs after the title and icon sizes
        // and margins have been applied.
        updateContainerWidth()
    }

    fun bindData(data: CustomEmojiView) {
        debug(
            this,
            body = {
                "renderContent data: $data"
            }
        ) {
            "renderContent"
        }
        // The item is stored before the refresh so that later applyStyle calls and taps use it.
        currentData = data
        refreshTexts(data)
    }

    /**
     * Public access to the listener field; both notify methods read that field.
     */
    var mActionListener: CustomEmojiViewCallback?
        get() = actionListener
        set(value) {
            actionListener = value
        }

    /**
     * Tag used by the debug, verbose and fatal log calls in this view.
     */
    override val TAG: String
        get() = "ImeCustomEmojiRecommendView"
}
