/*
 * Shows a floating preview of one sticker candidate, laid out as a vertical item with the image on
 * top and a one-line source caption below. onBindViewHolder picks the caption, records in
 * titleTvVisible whether it is shown, and loads the image with Glide on the main thread, from
 * local bytes when present and from the resource otherwise. applyContainerPadding and createShape
 * both call resolveSpaceSide, so the outline and the padding kept for its pointer agree on which
 * side of the anchor the bubble sits. Because titleTvVisible is set during binding, padding
 * reflects the current candidate only when it is applied after binding.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.floatview.outline.RightStickerOutline
import app.floatview.outline.StickerBubblePath
import app.floatview.outline.StickerContainerOutline
import app.log.AppContext2
import com.bumptech.glide.Glide
import com.tencent.wetype.plugin.ime.view.MinSizeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.sticker.LocalExpressionCandidate
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.applySkin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import drawable.DrawableFactory

class StickerFloatView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatView<LocalExpressionCandidate, StickerViewHolder, FrameLayout>(context, attrs, defStyleAttr) {

    /**
     * Width the bubble needs beside the anchor; the side checks test it against the screen edges,
     * and getItemLeft returns it.
     */
    private val containerWidth =
        KeyboardLayoutHelper.sizeFor(DimenRes.ime_float_view_sticker_container_width)

    init {
        // Only the top-part height is configured here; the same dimenConfig is passed to the side
        // checks and to every outline built in createShape.
        dimenConfig = FloatViewDimenConfig(
            topPartHeight = KeyboardLayoutHelper.sizeFor(
                DimenRes.ime_float_view_sticker_container_top_part_height
            ).toFloat()
        )
    }

    /**
     * Written by onBindViewHolder, then read by applyContainerPadding to choose the bottom padding
     * and by the bind coroutine to show or hide the caption.
     */
    var titleTvVisible = true

    /**
     * Takes the first non-empty field in this order: third-party source title, a fixed label when
     * an article source exists (the article text itself is not shown), album product name, then
     * designer name; all missing or empty gives "". For example, with thirdInfo null and a
     * non-empty articleSource, the fixed label wins even if productName is also set.
     */
    private fun resolveSourceText(emotionInfo: LocalExpressionCandidate): String {
        return emotionInfo.thirdInfo?.sourceTitle?.takeIf { it.isNotEmpty() }
            ?: emotionInfo.mpInfo?.articleSource?.takeIf { it.isNotEmpty() }?.let { "来自文章" }
            ?: emotionInfo.albumInfo?.productName?.takeIf { it.isNotEmpty() }
            ?: emotionInfo.itemInfo?.designerName?.takeIf { it.isNotEmpty() }
            ?: ""
    }

    /**
     * The test is strict, so with left = 300 and containerWidth = 300 the difference is 0 and the
     * left side counts as too narrow.
     */
    private fun hasSpaceOnLeft(anchorRectOnScreen: Rect, dimenConfig: FloatViewDimenConfig): Boolean =
        anchorRectOnScreen.left - containerWidth > 0

    /**
     * Also strict: a bubble that would end exactly at the screen width is rejected.
     */
    private fun hasSpaceOnRight(anchorRectOnScreen: Rect, dimenConfig: FloatViewDimenConfig): Boolean =
        anchorRectOnScreen.right + containerWidth < KeyboardLayoutHelper.getScreenWidth()

    // 0: room on the right, 1: room on the left, 2: neither side
    private fun resolveSpaceSide(anchorRectOnScreen: Rect, dimenConfig: FloatViewDimenConfig): Int =
        when {
            // Right is checked first, so when both sides have room, 0 is chosen.
            hasSpaceOnRight(
                anchorRectOnScreen,
                dimenConfig
            ) -> 0

            hasSpaceOnLeft(
                anchorRectOnScreen,
                dimenConfig
            ) -> 1

            else -> 2
        }

    override fun onReset() {
        super.onReset()
        // Cached holders are dropped after the base reset, so the next show builds fresh ones from
        // onCreateViewHolder.
        cacheViewHolders.clear()
    }

    /**
     * The type argument is ignored; every holder gets the same image-over-caption layout.
     */
    override fun onCreateViewHolder(type: Int) = run {
        StickerViewHolder(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                addView(
                    MinSizeImageView(this.context).apply {
                        id = 2
                        // Both children use WRAP_CONTENT height with weights 4 and 1, so any
                        // leftover vertical space is split 4:1 between image and caption.
                        accordingToMin = true
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 4f
                        }
                        visibility = View.VISIBLE
                        gravity = Gravity.CENTER
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        radius = KeyboardLayoutHelper.sizeFor(
                            DimenRes.ime_float_view_sticker_container_iv_radius
                        )
                        borderWidth = KeyboardLayoutHelper.sizeFor(
                            DimenRes.ime_float_view_sticker_container_iv_board_width
                        ).toFloat()
                        // Background and border colours come from skin attributes rather than
                        // fixed values, so they follow the active skin.
                        applySkin {
                            backgroundColor(AttrIds.ime_color_12)
                            borderColor(AttrIds.ime_sticker_float_iv_boarder_color)
                        }
                    }
                )
                addView(
                    TextView(context).apply {
                        id = 1
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1f
                        }
                        visibility = View.VISIBLE
                        gravity = Gravity.CENTER
                        // A single line ending in an ellipsis keeps long source names from growing
                        // the caption row.
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        includeFontPadding = false
                        applySkin {
                            textColor(AttrIds.ime_sticker_float_text_color)
                        }
                        KeyboardLayoutHelper.applyTextSize(this, 38)
                        KeyboardLayoutHelper.applyPaddingTop(
                            this,
                            null,
                            DimenRes.ime_float_view_sticker_container_tv_padding_top
                        )
                    }
                )
                // The two lambdas give rounded drawables with the same 15f radius, built from two
                // different transparent colour resources, and SkinDrawables chooses between them.
                applySkin {
                    SkinDrawables.setSkinDrawables(this, {
                        DrawableFactory.createRoundedDrawable(
                            DpUtil.resolveColor(context, ColorResourceIds.ime_skin_transparent),
                            15f
                        )
                    }, {
                        DrawableFactory.createRoundedDrawable(
                            DpUtil.resolveColor(context, ColorResourceIds.ime_skin_dark_transparent),
                            15f
                        )
                    })
                }
            }
        )
    }

    override fun onBindViewHolder(
        index: Int,
        viewHolder: StickerViewHolder,
        expressionInfo: LocalExpressionCandidate
    ) {
        // Clears any selected state left on a reused holder.
        viewHolder.itemView.isSelected = false

        val sourceText = resolveSourceText(expressionInfo)
        // Set synchronously, before the coroutine starts, so padding applied right after binding
        // already knows whether a caption is present.
        titleTvVisible = sourceText.isNotEmpty()

        // Starts on Default but does all view work inside withContext(Main), because Glide's
        // into() and TextView updates have to run on the main thread.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            try {
                // A null or zero-length byte array both fall back to loading
                // expressionInfo.resource; the two branches differ only in what they pass to
                // load().
                if (expressionInfo.localFileBytes.let { it == null || it.isEmpty() }) {
                    withContext(Dispatchers.Main) {
                        // The transparent placeholder means a reused holder shows nothing, rather
                        // than the previous sticker, while the new image loads.
                        Glide.with(AppContext2.get())
                            .load(expressionInfo.resource)
                            .placeholder(
                                ColorDrawable(
                                    Color.TRANSPARENT
                                )
                            ).into(viewHolder.ivSticker)
                        // GONE rather than INVISIBLE, so a missing caption takes up no height.
                        if (titleTvVisible) {
                            viewHolder.tvSticker.visibility = View.VISIBLE
                            viewHolder.tvSticker.text = sourceText
                        } else {
                            viewHolder.tvSticker.visibility = View.GONE
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        Glide.with(AppContext2.get())
                            .load(expressionInfo.localFileBytes)
                            .placeholder(
                                ColorDrawable(
                                    Color.TRANSPARENT
                                )
                            ).into(viewHolder.ivSticker)
                        if (titleTvVisible) {
                            viewHolder.tvSticker.visibility = View.VISIBLE
                            viewHolder.tvSticker.text = sourceText
                        } else {
                            viewHolder.tvSticker.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception thrown inside the block is caught and logged with the resource; the
                // holder then keeps whatever it last showed.
                WxElroDex.logUserClickData("WxIme.ImeFloatView") {
                    "loading error ${expressionInfo.resource}"
                }
            }
        }
    }

    override fun bindItemView(
        viewHolder: StickerViewHolder,
        index: Int
    ) {
        // Only attaches the item view; index is unused because the container holds a single
        // FrameLayout child.
        container.addView(viewHolder.itemView)
    }

    override fun createContainer() = FrameLayout(context)

    override fun applyContainerPadding(container: FrameLayout) {
        anchorBounds?.let {
            // Each side adds the tangle height to a different edge: 0 adds it on the left, the
            // edge facing an anchor with the bubble to its right, 1 adds it on the right, and 2
            // adds it at the bottom. This matches the outline createShape picks for the same side.
            when (resolveSpaceSide(it, dimenConfig)) {
                0 -> container.apply {
                    val basicPadding = DimenRes.ime_float_view_sticker_container_padding
                    setPadding(
                        KeyboardLayoutHelper.sizeFor(basicPadding) + KeyboardLayoutHelper.sizeFor(
                            DimenRes.ime_float_view_sticker_container_tangle_height
                        ),
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(
                            if (titleTvVisible) {
                                // With a caption the dedicated bottom padding resource is used;
                                // without one, the bottom falls back to the basic padding like the
                                // other edges.
                                DimenRes.ime_float_view_sticker_container_padding_bottom
                            } else {
                                basicPadding
                            }
                        )
                    )
                }

                1 -> container.apply {
                    val basicPadding = DimenRes.ime_float_view_sticker_container_padding
                    setPadding(
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(basicPadding) + KeyboardLayoutHelper.sizeFor(
                            DimenRes.ime_float_view_sticker_container_tangle_height
                        ),
                        KeyboardLayoutHelper.sizeFor(
                            if (titleTvVisible) {
                                DimenRes.ime_float_view_sticker_container_padding_bottom
                            } else {
                                basicPadding
                            }
                        )
                    )
                }

                else -> container.apply {
                    val basicPadding = DimenRes.ime_float_view_sticker_container_padding
                    setPadding(
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(basicPadding),
                        KeyboardLayoutHelper.sizeFor(
                            if (titleTvVisible) {
                                DimenRes.ime_float_view_sticker_container_padding_bottom
                            } else {
                                basicPadding
                            }
                        ) + KeyboardLayoutHelper.sizeFor(
                            DimenRes.ime_float_view_sticker_container_tangle_height
                        )
                    )
                }
            }
        } ?: container.apply {
            // With no anchor bounds there is no side to point at, so no tangle height is added and
            // only the basic padding and caption-dependent bottom are used.
            val basicPadding = DimenRes.ime_float_view_sticker_container_padding
            setPadding(
                KeyboardLayoutHelper.sizeFor(basicPadding),
                KeyboardLayoutHelper.sizeFor(basicPadding),
                KeyboardLayoutHelper.sizeFor(basicPadding),
                KeyboardLayoutHelper.sizeFor(
                    if (titleTvVisible) {
                        DimenRes.ime_float_view_sticker_container_padding_bottom
                    } else {
                        basicPadding
                    }
                )
            )
        }

    }

    /**
     * Left empty because the single preview item has no selected look.
     */
    override fun onSelectionChanged(holder: StickerViewHolder, index: Int, isSelected: Boolean) {}

    /**
     * Always 0 whatever the coordinates, since there is only one item to hit.
     */
    override fun findItemIndexAt(x: Float, y: Float, flag: Boolean, extra: Float): Int = 0

    /**
     * Returns containerWidth for any index.
     */
    override fun getItemLeft(index: Int): Int = containerWidth

    /**
     * Uses the same side mapping as applyContainerPadding (0 gives StickerBubblePath, 1 gives
     * RightStickerOutline, anything else gives StickerContainerOutline), so the pointer lands on
     * the edge where padding kept room for it.
     */
    override fun createShape(anchorRectOnScreen: Rect) =
        when (resolveSpaceSide(anchorRectOnScreen, dimenConfig)) {
            0 -> StickerBubblePath(
                anchorRectOnScreen,
                contentWidth,
                dimenConfig
            )

            1 -> RightStickerOutline(
                anchorRectOnScreen,
                contentWidth,
                dimenConfig
            )

            else -> StickerContainerOutline(
                anchorRectOnScreen,
                contentWidth,
                dimenConfig
            )
        }

    /**
     * Marks this as the sticker kind of float view.
     */
    override val floatViewType: FloatViewType
        get() = FloatViewType.STICKER

    companion object

}
