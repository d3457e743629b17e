/*
 * Renders one translated-word recommendation card: a title, optional US and UK phonetic chips, and
 * a limited number of part-of-speech and meaning rows. The constructor computes every scaled size
 * once, applies the static card styling and builds the title and both phonetic chips, which are
 * then reused. Each bind stores the item and position, then fillContent clears the upper container
 * and rebuilds it, detaching the reused views from their previous parents first. The title and
 * phonetic text widths are measured to choose whether the chips sit beside the title or on their
 * own row. Taps on either part container pass the bound item to the callback.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.RecommendPartBinding
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import widget.TextColorView
import drawable.DrawableFactory

/**
 * The listener6 callback is given to the base holder and also returned through the overridden
 * listener property; a null callback makes every click a no-op.
 */
class RecommendItemTranslateWordViewHolder(
    itemView: View,
    private val binding: RecommendPartBinding,
    private val listener6: RecommendCallback?
) : RecommendItemViewHolder(itemView, listener6), View.OnClickListener {
    /**
     * Floating and fixed keyboards use different scale functions; every size below is derived from
     * this value once, so a later mode change does not resize an existing holder.
     */
    private val scale = if (CandidateSettings.isFloating()) KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting) else KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)

    /**
     * Both phonetic margins are used twice in fillContent: added to the measured width estimate
     * and applied as the layout margins.
     */
    private val firstPhoneticMarginStart = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_first_phonetic_margin_start, scale)
    private val otherPhoneticMarginStart = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_other_phonetic_margin_start, scale)
    private val ukUsHeight = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_us_height, scale)
    /**
     * The container padding and content margin are the horizontal insets subtracted from the bound
     * width before comparing it with the measured text width.
     */
    private val containerPadding = SettingScaleUtil.scaleInt(AppConfig.getContainerPadding(), scale)
    private val contentMargin = SettingScaleUtil.scaleInt(AppConfig.getContentMargin(), scale)
    private val ukPaddingLeftRight = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_padding_left_right, scale)
    private val titleHeight = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_title_height, scale)
    private val topMargin = SettingScaleUtil.scaleInt(AppConfig.getTitleTopMargin(), scale)
    private val ukUsSingleLineTopMargin = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_us_single_line_top_margin, scale)
    private val meanTitleMarginTop = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_for_title_margin_top, scale)
    private val meanMeanMarginTop = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_for_mean_margin_top, scale)
    private val meanPosTransMarginLeft = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_pos_trans_margin_left, scale)
    /**
     * The meaning text and the part-of-speech label are scaled from the same dimension resource,
     * so both rows use the same text size.
     */
    private val wordTextSize = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_text_size, scale)
    private val posTextSize = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_text_size, scale)
    private val textSpaceAdd = SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_mean_text_space_add, scale)

    /**
     * 标题栏
     */
    private val titleView: TextView
    /**
     * Each chip is built once in init and moved between the layouts fillContent creates on each
     * bind.
     */
    private val usContainer: View
    private val ukContainer: View
    /**
     * Ids 2 and 3 are the ids passed to createPhoneticRow for these two chips, so each lookup
     * returns the chip's only TextView.
     */
    private val usTv by lazy {
        usContainer.findViewById<TextView>(2)
    }
    private val ukTv by lazy {
        ukContainer.findViewById<TextView>(3)
    }


    /**
     * Property initializers above run first, so scale and the derived sizes are ready when
     * applyStyle runs here.
     */
    init {
        // startTime is only used for the construction-time log below.
        var startTime = System.currentTimeMillis()
        applyStyle(binding)
        ViewClickHelper.setClickListener(binding.recommendUpperPartContainerLl, this)
        ViewClickHelper.setClickListener(binding.recommendBelowPartContainerLl, this)

        // The chips start with empty text; fillContent writes the prefixed phonetic text on each
        // bind.
        usContainer = createPhoneticRow(itemView.context, "", scale, 2)
        ukContainer = createPhoneticRow(itemView.context, "", scale, 3)
        titleView = TextView(itemView.context).apply {
            // Id 1 keeps the title distinct from the chip text ids 2 and 3.
            id = 1
            includeFontPadding = false
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_title_text_size, scale).toFloat())
            applySkin {
                textColor(AttrIds.ime_color_01)
            }
            CandidateSettings.setStrokeStyle(this.paint, 0.7f)
        }
        Logger2.info("WxIme.RecommendItemInfoAdapter", "RecommendItemTranslateWordViewHolder interval:${System.currentTimeMillis() - startTime}")
    }

    companion object

    /**
     * Builds a horizontal chip with a rounded, skin-dependent background and one centred TextView
     * carrying viewId, which the lazy usTv and ukTv lookups rely on.
     */
    private fun createPhoneticRow(
        context: Context,
        text: String,
        rowScale: Double,
        viewId: Int
    ): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            // Skin adaptation logic
            this.applySkin {
                // The first factory uses ime_skin_color_10 and the second the dark colour
                // resource; both use the same scaled corner radius.
                setSkinDrawables({
                    DrawableFactory.createRoundRect(
                        DpUtil.getColor(context, ColorResourceIds.ime_skin_color_10),
                        SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_radius, rowScale).toFloat()
                    )
                }, {
                    DrawableFactory.createRoundRect(
                        DpUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_10),
                        SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_radius, rowScale).toFloat()
                    )
                })
            }
            this.applySkin {
                setSkinDrawables({
                    DrawableFactory.createRoundRect(
                        DpUtil.getColor(context, ColorResourceIds.ime_skin_color_10),
                        SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_radius, rowScale).toFloat()
                    )
                }, {
                    DrawableFactory.createRoundRect(
                        DpUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_10),
                        SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_radius, rowScale).toFloat()
                    )
                })
            }
            // The same padding on both sides is why fillContent adds ukPaddingLeftRight * 2 to
            // each chip's measured width.
            setPadding(ukPaddingLeftRight, 0, ukPaddingLeftRight, 0)
        }
        val content = TextView(context).apply {
            id = viewId
            includeFontPadding = false
            gravity = Gravity.CENTER
            setText(text)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                SettingScaleUtil.scaleWithRatio(DimenRes.s19_recommend_translate_word_uk_text_size, rowScale).toFloat()
            )
            applySkin {
                textColor(AttrIds.ime_color_06)
            }
        }
        container.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
        return container
    }

    /**
     * Rebuilds the upper container for one candidate; width is the space the card lays out in and
     * drives the choice between inline and separate phonetic rows.
     */
    private fun fillContent(
        binding: RecommendPartBinding,
        context: Context,
        info: CloudWeReadCandidate,
        order: Int,
        width: Int
    ) {
        val t = System.nanoTime()
        // Default meaning-line budget; it drops to 3 when the lower part is shown and loses one
        // more when the phonetics take their own row.
        var meansLandMaxLines = 4
        if (AbilityChecker.instance.isLoggedIn()) {
            meansLandMaxLines = 3;
            binding.recommendBelowPartContainerLl.visibility = View.VISIBLE
            KeyboardLayoutHelper.setScaledPaddingEdges(binding.recommendUpperPartContainerLl, AppConfig.getUpperPartPaddingWithBelowPart(), scale = scale);
        } else {
            meansLandMaxLines = 4;
            KeyboardLayoutHelper.setScaledPaddingEdges(binding.recommendUpperPartContainerLl, AppConfig.getUpperPartPadding(), scale = scale);
            binding.recommendBelowPartContainerLl.visibility = View.GONE;
        }
        if (RecommendManager.isThirdPartyEnabled()) {
            binding.bottomContainerLl.visibility = View.VISIBLE;
        } else {
            binding.bottomContainerLl.visibility = View.GONE;
        }
        // Clearing the container removes the previous title group, but the reused title and chips
        // stay attached to their old inner layouts, hence the removeFromParent calls below.
        binding.recommendUpperPartContainerLl.removeAllViews()
        titleView.text = info.title

        //计算文本控件的宽度，统计所有显示的文本，计算总行数
        var textWidth = (titleView.paint.measureText(info.title)).toInt()
        // Width of a chip is its measured text plus padding on both sides, e.g. text 80px and
        // padding 6px adds 92px to the title width.
        if (!StringUtils.isEmpty(info.usPhonetic)) {
            val usPhoneticText = "美 ${info.usPhonetic}"
            usTv.text = usPhoneticText
            usContainer.let {
                textWidth += ukPaddingLeftRight * 2 + usTv.paint.measureText(usPhoneticText).toInt()
            }

        }
        if (!StringUtils.isEmpty(info.ukPhonetic)) {
            val ukPhoneticText = "英 ${info.ukPhonetic}"
            ukTv.text = ukPhoneticText
            ukContainer.let {
                textWidth += ukPaddingLeftRight * 2 + ukTv.paint.measureText(ukPhoneticText).toInt()
            }
        }

        //增加美英文标识前的间隔
        if (!StringUtils.isEmpty(info.usPhonetic) && !StringUtils.isEmpty(info.ukPhonetic)) {
            // Example: title 100, US chip 92, UK chip 102, margins 10 and 8 gives 100 + 92 + 102 +
            // 18 = 312px.
            textWidth += firstPhoneticMarginStart + otherPhoneticMarginStart
        } else if (!StringUtils.isEmpty(info.usPhonetic) || !StringUtils.isEmpty(info.ukPhonetic)) {
            textWidth += firstPhoneticMarginStart
        }

        // The second chip in a pair gets the other-phonetic margin; the first gets
        // firstPhoneticMarginStart from its parent's layout params further down.
        val usEnMarginStart = otherPhoneticMarginStart

        val ukUsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // With both phonetics present UK is added first and US second with a start margin; with
        // one present, only that chip is added, with no margin.
        if (!StringUtils.isEmpty(info.usPhonetic) && !StringUtils.isEmpty(info.ukPhonetic)) {
            // A view that still has a parent cannot be added to another layout, so each reused
            // chip is detached before it is added.
            DpUtil.removeFromParent(ukContainer)
            ukUsContainer.addView(ukContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                height = ukUsHeight
            })

            DpUtil.removeFromParent(usContainer)
            ukUsContainer.addView(usContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                height = ukUsHeight
                leftMargin = usEnMarginStart
            })
        } else if (!StringUtils.isEmpty(info.usPhonetic) || !StringUtils.isEmpty(info.ukPhonetic)) {
            var container = if (StringUtils.isEmpty(info.usPhonetic)) {
                ukContainer
            } else {
                usContainer
            }
            DpUtil.removeFromParent(container)
            ukUsContainer.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                height = ukUsHeight
            })
        }

        //单行还是双行显示标题栏和英标栏，显示区域去除Content值和两边边距
        var isSingleLine = false
        // True when the measured text exceeds the usable width; e.g. width 600, padding 20, margin
        // 16 leaves 528, so a textWidth of 540 moves the chips below the title and removes one
        // meaning line.
        isSingleLine = width - containerPadding * 2 - contentMargin * 2 < textWidth
        if (isSingleLine) {
            meansLandMaxLines--
        }

        // Floating mode always keeps the chips beside the title; the meaning budget reduced above
        // stays reduced.
        if (CandidateSettings.isFloating()) {
            isSingleLine = false
        }

        val titleGroup = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // titleView is reused across binds, so it is detached from the previous title group first.
        DpUtil.removeFromParent(titleView)
        titleGroup.addView(titleView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            height = titleHeight
        })
        // Inline case: the chip row follows the title, offset by the first phonetic margin.
        if (!isSingleLine) {
            titleGroup.addView(ukUsContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = firstPhoneticMarginStart
            })
        }
        binding.recommendUpperPartContainerLl.addView(titleGroup, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = this@RecommendItemTranslateWordViewHolder.topMargin
            leftMargin = contentMargin
        })
        // Separate-row case: the chip row sits under the title group with its own top margin and
        // the same content inset.
        if (isSingleLine) {
            binding.recommendUpperPartContainerLl.addView(ukUsContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = contentMargin
                topMargin = ukUsSingleLineTopMargin
            })
        }

        //单词的中文意思，分词性和含义两个栏
        info.means.forEachIndexed { index, element ->
            // Stops filling (and skips the timing log) once the available lines are used
            if (index > meansLandMaxLines - 1) {
                return
            }
            // One row per meaning: the part-of-speech label on the left, then the translated text.
            val lineContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val tvContent = TextColorView(context).apply {
                lineContainer.gravity = Gravity.LEFT
                setContentText(element.trans)
                setSpacingAdd(textSpaceAdd.toFloat())
                // Only the last meaning, when there are fewer meanings than the budget, may wrap
                // into the lines left over; e.g. budget 4 with 2 meanings gives row 0 one line and
                // row 1 4 - 1 = 3 lines. All other rows are limited to one line.
                maxLines = if ((info.means.size < meansLandMaxLines) && (index >= info.means.size - 1)) meansLandMaxLines - index else 1
                ellipsize = TextUtils.TruncateAt.END
                applyTextSize(0, wordTextSize.toFloat())
                applySkin {
                    textColor(AttrIds.ime_color_02)
                }
                CandidateSettings.setStrokeStyle(this.paint, 0.5f)
            }
            val tvPartOfSpeech = TextView(context).apply {
                includeFontPadding = false
                text = element.pos
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_PX, posTextSize.toFloat())
                applySkin {
                    textColor(AttrIds.ime_color_04)
                }
                CandidateSettings.setStrokeStyle(this.paint, 0.5f)
            }

            lineContainer.addView(tvPartOfSpeech, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.LEFT
                // Giving the label exactly one content line height, with top gravity, lines it up
                // with the first line of the meaning text.
                height = tvContent.getLineHeight()
            })
            lineContainer.addView(tvContent, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = meanPosTransMarginLeft
            })
            binding.recommendUpperPartContainerLl.addView(lineContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The first meaning row is spaced from the title block and later rows from the row
                // above, using different margins.
                if (index == 0) {
                    topMargin = meanTitleMarginTop
                } else {
                    topMargin = meanMeanMarginTop
                }
                leftMargin = contentMargin
                rightMargin = contentMargin
            })
        }

        // Elapsed time is in nanoseconds, unlike the millisecond value logged in init.
        val time = System.nanoTime() - t
        Logger2.info("WxIme.RecommendItemInfoAdapter", "fillContent order:${order}, fillTime:${time}")
    }


    /**
     * One-time styling at construction. The upper-part padding is set twice here and the later
     * with-below-part value wins; fillContent sets it again on every bind according to the login
     * state.
     */
    private fun applyStyle(binding: RecommendPartBinding) {
        CandidateSettings.setBackgroundRadius(binding.recommendContainerLl, AttrIds.ime_color_16, 30, false)
        KeyboardLayoutHelper.setScaledPaddingEdges(binding.root, AppConfig.rootPadding, scale = scale)
        KeyboardLayoutHelper.setScaledPaddingEdges(binding.recommendUpperPartContainerLl, AppConfig.getUpperPartPadding(), scale = scale)
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendContainerLl, AppConfig.getContainerPadding(), end = AppConfig.getContainerPadding(), scale = scale)

        // The enter label size is the config value multiplied by scale and applied in pixels.
        binding.recommendEnterTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getEnterTextSize().toFloat() * scale.toFloat())
        KeyboardLayoutHelper.setLayoutSizeByRatio(binding.recommendDictionaryIv, AppConfig.getDictionaryIconSize(), AppConfig.getDictionaryIconSize(), scale)
        KeyboardLayoutHelper.setScaledPaddingEdges(binding.recommendUpperPartContainerLl, AppConfig.getUpperPartPaddingWithBelowPart(), scale = scale)
        KeyboardLayoutHelper.setScaledPaddingEdges(binding.recommendBelowPartContainerLl, AppConfig.getBelowPartPadding(), scale = scale)
    }

    override val listener: RecommendCallback?
        get() = listener6

    /**
     * Stores the item and position read by onClick, then rebuilds the views for the given width.
     */
    fun bind(resultItemInfo: CloudWeReadCandidate, order: Int, width: Int) {
        super.resultItem = resultItemInfo
        itemPosition = order

        fillContent(binding, itemView.context, resultItemInfo, order, width)
    }


    /**
     * Does nothing when either the listener or the bound item is null; only the upper and lower
     * container ids trigger the callback, which receives the item, its position and the base
     * holder's viewStartTime.
     */
    override fun onClick(view: View?) {
        listener?.let { listener ->
            resultItem?.let { item ->
                val clickedId = view?.id
                val isClickable = clickedId == HldResourceIds.recommend_below_part_container_ll
                        || clickedId == HldResourceIds.recommend_upper_part_container_ll
                if (isClickable) {
                    listener.onTextRecommend(item, itemPosition, viewStartTime) { "" }
                }
            }
        }
    }
}
