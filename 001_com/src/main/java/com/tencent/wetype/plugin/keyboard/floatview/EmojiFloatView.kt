/*
 * Shows emoji candidates in a horizontal bubble row. Each StringFieldsMessage becomes a
 * fixed-width FrameLayout cell holding a TextView with the name, plus an ImageView that replaces
 * the text when DictStore returns a bitmap for the title. Item 0 is the divider position.
 * getItemLeft reserves the divider's 1 px width and both side margins after it, and adds
 * itemSpacing after other items, matching the margins set in onBindViewHolder. The init block
 * installs its own dimen config, which the cell backgrounds later read. Binding clears the
 * selected flag and onSelectionChanged sets it.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import drawable.DrawableFactory
import drawable.StateColors
import proto.StringFieldsMessage

/**
 * ime气泡之emoji
 */
class EmojiFloatView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearFloatView2<StringFieldsMessage, EmojiItemViewHolder>(context, attrs, defStyleAttr) {

    /**
     * Replaces the config with a blank one whose topPartHeight comes from AppConfig scaled by
     * DpUtil, then assigns it to dimenConfig; onCreateViewHolder reads cornerRadiusLarge from this
     * config for the cell backgrounds.
     */
    init {
        // 设置新的高度
        FloatViewManager.createBlankDimenConfig().apply {
            topPartHeight = DpUtil.dpToPxScaled(AppConfig.topPartHeight()).toFloat()
            dimenConfig = this
        }
    }

    /**
     * Cell width and the step getItemLeft adds per item; it must equal the FrameLayout width in
     * onCreateViewHolder or computed offsets drift from the drawn cells.
     */
    override val itemWidth = DpUtil.dpToPx(108)
    private val itemSpacing = DpUtil.dpToPx(16)
    /**
     * Margin on each side of the divider; getItemLeft counts it twice plus the 1 px divider width.
     */
    private val separatorWidth = DpUtil.dpToPx(36)
    private val dividerMargin = DpUtil.dpToPxScaled(16)

    /**
     * Only the first item is a divider position, so it gets no right margin and is followed by the
     * separator gap instead.
     */
    override fun isDividerPosition(position: Int): Boolean {
        return position == 0
    }

    /**
     * A 1 px wide, full-height line in input_menu_divider color, with separatorWidth left and
     * right and dividerMargin top and bottom so it sits inset vertically.
     */
    override fun getDividerView(): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                rightMargin = separatorWidth
                leftMargin = separatorWidth
                bottomMargin = dividerMargin
                topMargin = dividerMargin
                gravity = Gravity.CENTER
            }
            setBackgroundColor(DpUtil.getColor(context, ColorResourceIds.input_menu_divider))
        }
    }

    override fun onBindViewHolder(position: Int, viewHolder: EmojiItemViewHolder, data: StringFieldsMessage) {
        val itemView = viewHolder.itemView
        // The cast needs MarginLayoutParams, which the FrameLayout.LayoutParams set in
        // onCreateViewHolder are.
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams

        // 设置右间距（分隔线位置除外）
        if (!isDividerPosition(position) && position != itemCount - 1) {
            // Spacing goes only between ordinary neighbours: item 0 relies on the divider's
            // margins and the last item has none, as getItemLeft assumes.
            params.rightMargin = itemSpacing
        }

        // Reassigning the params makes the view lay out again with the new margin.
        itemView.layoutParams = params

        // Each bind starts unselected; only onSelectionChanged sets it true.
        viewHolder.itemView.isSelected = false

        // 处理不同类型数据的显示逻辑
        if (data.name.isNullOrEmpty()) {
            // 内容为空时隐藏所有视图
            viewHolder.textView.visibility = View.GONE
            // A null or empty name hides both children, but the cell keeps its width, leaving a
            // blank slot.
            viewHolder.imageView.visibility = View.GONE
        } else {
            // 正常显示
            viewHolder.textView.visibility = View.VISIBLE
            // Text is the default; the image replaces it only when a bitmap is found below.
            viewHolder.imageView.visibility = View.GONE
            // 设置文本
            viewHolder.textView.text = data.name

            // 尝试加载图片
            if (DictStore.isEnabled) {
                // The title is the key passed to DictStore.loadBitmap; a disabled store, a null
                // title or a null bitmap leaves the text showing.
                data.title?.let { id ->
                    DictStore.loadBitmap(id)?.let { bitmap ->
                        // 显示图片
                        viewHolder.textView.visibility = View.GONE
                        viewHolder.imageView.visibility = View.VISIBLE
                        viewHolder.imageView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Returns a cell's x offset: left padding plus, for each earlier item, itemWidth and its
     * trailing gap. With padding 20, itemWidth 108, separatorWidth 36 and itemSpacing 16, position
     * 2 of five items gives 20 + 108 + 73 + 108 + 16 = 325. Passing itemCount also adds right
     * padding, giving the full row width.
     */
    override fun getItemLeft(position: Int): Int {
        var left = 0

        // 加上容器左边距
        left += container.paddingLeft

        // 遍历累加前面所有item
        for (i in 0 until position) {
            // 累加当前item
            left += itemWidth

            // 累加间距（分隔线位置除外）
            left += if (isDividerPosition(i)) {
                // Divider width 1 plus separatorWidth on each side, mirroring getDividerView's
                // layout params.
                separatorWidth * 2 + 1
            } else if (i != itemCount - 1) { // 不是最后一个，添加间距
                itemSpacing
            } else {
                // The last item has no trailing gap, so continue skips the addition; this is
                // reached only when position equals itemCount.
                continue
            }
        }

        if (position == itemCount) { // 处理最后一个位置的右边距
            left += container.paddingRight
        }
        return left
    }

    override fun onCreateViewHolder(position: Int): EmojiItemViewHolder {
        val frameLayout = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        }

        // 创建TextView
        val textView = TextView(frameLayout.context).apply {
            // Ids 1 and 2 are what EmojiItemViewHolder looks up, so changing them here breaks the
            // holder.
            setId(1)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // These margins are raw pixels, not converted from dp.
                setMargins(5, 5, 5, 5)
            }
            visibility = View.VISIBLE
            gravity = Gravity.CENTER
            // Given in pixels, already scaled by CandidateSettings from the AppConfig emoji text
            // size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, CandidateSettings.scaleToPx(AppConfig.emojiTextSize()).toFloat())
            applySkin {
                textColor(AttrIds.ime_key_text_color)
            }
        }
        frameLayout.addView(textView)

        // 创建ImageView
        val imageView = ImageView(frameLayout.context).apply {
            id = 2
            layoutParams = FrameLayout.LayoutParams(
                DpUtil.dpToPx(AppConfig.emojiImageWidth()),
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(5, 5, 5, 5)
            }
            // Hidden at creation; onBindViewHolder shows it only after a bitmap loads.
            visibility = View.GONE
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        frameLayout.addView(imageView)

        // 设置背景
        frameLayout.applySkin {
            // Light and dark factories build the same drawable: pressed cells fill with
            // ime_skin_color_14, others stay transparent, both with cornerRadiusLarge corners.
            SkinDrawables.background(
                this,
                lightDrawableFactory = {
                    StateListDrawable().apply {
                        addState(
                            StateColors.pressedStates(), DrawableFactory.create(
                                DpUtil.getColor(frameLayout.context, ColorResourceIds.ime_skin_color_14),
                                dimenConfig.cornerRadiusLarge
                            )
                        )
                        // The wildcard entry must follow the pressed one, since StateListDrawable
                        // uses the first matching entry and a wildcard matches every state.
                        addState(
                            StateSet.WILD_CARD, DrawableFactory.create(
                                DpUtil.getColor(frameLayout.context, ColorResourceIds.ime_skin_transparent),
                                dimenConfig.cornerRadiusLarge
                            )
                        )
                    }
                }, darkDrawableFactory = {
                    StateListDrawable().apply {
                        addState(
                            StateColors.pressedStates(), DrawableFactory.create(
                                DpUtil.getColor(frameLayout.context, ColorResourceIds.ime_skin_color_14),
                                dimenConfig.cornerRadiusLarge
                            )
                        )
                        addState(
                            StateSet.WILD_CARD, DrawableFactory.create(
                                DpUtil.getColor(frameLayout.context, ColorResourceIds.ime_skin_transparent),
                                dimenConfig.cornerRadiusLarge
                            )
                        )
                    }
                }
            )
        }

        return EmojiItemViewHolder(frameLayout)
    }

    override val floatViewType: FloatViewType
        get() = FloatViewType.EMOJI

    /**
     * Only flips the cell's selected flag; onBindViewHolder resets it to false.
     */
    override fun onSelectionChanged(viewHolder: EmojiItemViewHolder, position: Int, selected: Boolean) {
        viewHolder.itemView.isSelected = selected
    }

    companion object
}
