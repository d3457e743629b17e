/*
 * Shows one alternative candidate word as a cell in a RecyclerView grid or side list. The
 * constructor sizes and pads the cell once and wires a click that sends the bound candidate to the
 * listener. bind() must run before any click, because it stores the candidate and position the
 * click reads. On each bind the cell gets its text, order number, highlight and alignment, plus at
 * most one top-right marker: a repeat count or a type icon. Two icons come from ViewStubs that are
 * inflated on first use; the count label is a TextView created in code.
 */
package com.tencent.wetype.plugin.ime.alternative

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.log.StringUtils
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.alternative.span.AlternativeSpanSizeImp
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.clearSkin
import org.json.JSONObject

/**
 * Text sizes are in pixels because each one is applied with COMPLEX_UNIT_PX; when viewMode is 2
 * the cell is set up as a full-width row instead of a wrapped cell.
 */
open class AlternativeWordGridViewHolder(
    itemView: View,
    private val keyTextSize: Float,
    private val orderTextSize: Float,
    private val minTextSize: Float,
    private val iconSize: Int,
    private val onClickCallback: ((View) -> Unit)?,
    private val viewMode: Int,
    private val listener: AlternativeSelectListener?
) : RecyclerView.ViewHolder(itemView) {

    private val itemRoot: RelativeLayout = itemView.findViewById(R.id.alternative_item_root)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.candidate_item_content)
    private val keyText: TextView = itemView.findViewById(R.id.s6_grid_key_text)
    private val orderText: TextView = itemView.findViewById(R.id.s6_grid_order)
    private val keyTypeText: TextView = itemView.findViewById(R.id.s6_grid_key_type)
    private val typeStub: ViewStub = itemView.findViewById(R.id.candidate_item_type)
    /**
     * Stays null until updateTypeIv inflates typeStub; later calls reuse this reference.
     */
    private var typeIconView: WeImageView? = null
    private val recommendTypeStub: ViewStub = itemView.findViewById(R.id.candidate_item_recommend_type_iv)
    /**
     * Stays null until updatePreIv inflates recommendTypeStub.
     */
    private var recommendTypeIconView: WeImageView? = null

    // 来源类型文字标识，显示在右上角
    private val sourceTypeText = TextView(itemView.context).apply {
        // The TextView is built in code, so it needs an explicit id to be found or constrained by
        // id.
        id = R.id.alternative_candidate_item_source_type_tv
        setIncludeFontPadding(false)
        gravity = Gravity.CENTER
        maxLines = 1                              // 不换行
        typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
        // 24dp is turned into pixels by WxImeUIUtil.dp and applied as an absolute pixel size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, WxImeUIUtil.dp(24).toFloat())
        applySkin { textColorAttr(R.attr.ime_color_06) }
        // Starts hidden; only updateSourceTypeText shows it.
        WxImeUIUtil.hide(this)
    }.also {
        // The label is pinned to the top-right corner of itemRoot. Kotlin runs property
        // initializers in the order they are declared, so itemRoot must be declared above this one
        // or the addView call fails.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            topMargin = WxImeUIUtil.dp(4)
            leftMargin = WxImeUIUtil.dp(4)
        }
        itemRoot.addView(it, params)
    }

    /**
     * Width in pixels of the widest digit glyph at orderTextSize, measured once in init.
     */
    private var maxDigitWidth = 0

    // 当前绑定的候选项和位置（供点击回调使用）
    private var candidate: CandidateWithExtra? = null
    /**
     * Stays NO_POSITION until the first bind; the click handler passes this value on unchanged.
     */
    private var position: Int = RecyclerView.NO_POSITION

    private val logTag = "WxIme.ImeAlternativeWordGridViewHolder"
    init {
        // The click reads the candidate and position fields as they stand at click time, so it
        // always reports the latest bind. Locked candidates are ignored.
        WxImeUIUtil.setClickListener(itemView, clickCallBack = {
            candidate?.let {
                if (!it.isLocked) listener?.onCandidateSelected(it, position, 0L)
            }
        })

        // viewMode 2 gives 14dp of vertical padding and a match_parent content layout; any other
        // mode gets no padding and wrap_content.
        if (viewMode == 2) {
            itemRoot.setPadding(0, WxImeUIUtil.dp(14), 0, WxImeUIUtil.dp(14))
        } else {
            itemRoot.setPadding(0, 0, 0, 0)
        }
        val itemSize = if (viewMode == 2) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // A fresh params object replaces the inflated one, so the rules bind adds later start from
        // an empty set.
        contentLayout.layoutParams = RelativeLayout.LayoutParams(itemSize, itemSize)

        keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize)
        keyText.includeFontPadding = true
        orderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderTextSize)

        // 计算数字最大宽度
        (0..9).forEach { digit ->
            val digitStr = digit.toString()
            // Each digit from 0 to 9 is measured, because proportional fonts can give digits
            // different widths.
            val width = orderText.paint.measureText(digitStr, 0, digitStr.length).toInt()
            if (width > maxDigitWidth) {
                maxDigitWidth = width
            }
        }
        // 设置序号的固定宽度
        orderText.width = maxDigitWidth + WxImeUIUtil.dp(10)

        orderText.applySkin { textColorAttr(R.attr.ime_color_05) }
    }

    /**
     * showMode 2 selects the side-list layout; isEnglish is compared only with 50; showOrder is
     * the number shown in orderText; sidebarShowTag allows that number to show.
     */
    fun bind(
        candidate: CandidateWithExtra,
        position: Int,
        isSelected: Boolean,
        isEnglish: Int,
        showMode: Int,
        showOrder: Int,
        sidebarShowTag: Boolean
    ) {
        val startTime = System.nanoTime()
        // The root whose background and padding get updated is chosen by showMode, while
        // updateSelected chooses its view by the constructor's viewMode.
        val updateRoot = if (showMode == 2) contentLayout else itemRoot
        // Locked candidates lose their skin and background; unlocked ones are passed to
        // onClickCallback, which may style the root.
        if (candidate.isLocked) {
            updateRoot.clearSkin()
            updateRoot.background = null
        } else {
            onClickCallback?.invoke(updateRoot)
        }

        // Horizontal padding is 20dp in showMode 2; otherwise one of two dimens, picked by whether
        // span sizing is enabled.
        val padding = if (showMode == 2) {
            WxImeUIUtil.dp(20)
        } else if (AlternativeSpanSizeImp.isSpanEnabled()) {
            KeyboardLayoutHelper.getDimenPx(R.dimen.keyboard_candidate_item_english_start_end_margin)
        } else {
            KeyboardLayoutHelper.getDimenPx(R.dimen.keyboard_candidate_item_start_end_margin)
        }
        // All four padding values are overwritten, so the root's top and bottom padding become 0
        // here.
        updateRoot.setPadding(padding, 0, padding, 0)

        keyText.visibility = View.VISIBLE
        // In showMode 2 a cell that is pressed at bind time is highlighted like a selected one.
        val curIsHighLight = if (showMode == 2) {
            isSelected || itemView.isPressed
        } else {
            isSelected
        }
        updateSelected(isSelected)
        // In debug mode the label shows dict_id from jsonIdDesc, or "-1" if rune_syllables
        // contains '#'. If the JSON fails to parse or dict_id is missing, the kind is shown. If
        // dict_id is read but rune_syllables is missing, dict_id stays.
        if (ImeCandidateView.isDebug()) {
            val originType = java.lang.String.valueOf(candidate.kind)
            var finalType: String = originType
            try {
                val dataJson = JSONObject(candidate.jsonIdDesc)
                finalType = dataJson.getString("dict_id")
                if (dataJson.getString("rune_syllables").contains("#")) {
                    finalType = "-1"
                }
            } catch (e: Exception) {
                Logger2.error("WxIme.ImeAlternativeWordGridAdapter", "fillContent exception:" + e.message)
            }
            if (StringUtils.isEmpty(finalType)) {
                keyTypeText.visibility = View.GONE
            } else {
                keyTypeText.visibility = View.VISIBLE
                keyTypeText.text = finalType
            }
            WxElroDex.logDebug("WxIme.ImeAlternativeWordGridAdapter") { "fillContent json interval:" + (System.nanoTime() - startTime) }
        } else {
            keyTypeText.visibility = View.GONE
            // The non-debug path also clears any long-click listener on the recycled view.
            itemView.setOnLongClickListener(null)
        }

        // Resets to the base size on every bind, because a recycled holder may still carry a
        // shrunken size from an earlier candidate.
        keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize)
        // Only when showMode is not 2 and isEnglish is 50: the text is shrunk to fit 20px less
        // than the maximum item width, never going below minTextSize.
        if (showMode != 2 && isEnglish == 50) {
            val fitTextSize = KeyboardLayoutHelper.fitTextSize(
                candidate.getTextString(),
                KeyboardLayoutHelper.getAlternativeWordMaxWidth() - 20,
                keyTextSize,
                minTextSize
            )
            keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize)
        }
        // Stored here so the click listener set up in init can read them.
        this.candidate = candidate
        this.position = position
        // Empty text is made INVISIBLE rather than GONE, so the cell keeps the text's space.
        if (StringUtils.isEmpty(candidate.getTextString())) keyText.visibility = View.INVISIBLE
        else {
            // toDisplayText is passed keyTextSize, not the fitted size set on the TextView above.
            keyText.text = candidate.toDisplayText(
                curIsHighLight,
                keyTextSize.toInt(),
                keyTextSize.toInt(),
                null,
                showMode)
            keyText.visibility = View.VISIBLE
        }
        // The order number shows only in showMode 2, for an unlocked candidate, when
        // sidebarShowTag is true. Otherwise, in showMode 2 it is INVISIBLE so the fixed-width
        // column keeps the words aligned; in other modes it is GONE.
        if (showMode == 2 && !candidate.isLocked && sidebarShowTag) {
            orderText.visibility = View.VISIBLE
            orderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderTextSize)
            orderText.applySkin {
                textColorAttr(if (curIsHighLight) R.attr.ime_color_12_light else R.attr.ime_color_05)
            }
            orderText.text = showOrder.toString()
        } else if (showMode == 2) {
            orderText.visibility = View.INVISIBLE
        } else {
            orderText.visibility = View.GONE
        }

        // Each branch removes the other branch's rules, because a recycled holder may have been
        // bound last time in the other showMode.
        if (showMode == 2) {
            val params = contentLayout.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            val params = contentLayout.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        // Candidates with a display type get the recommend icon; candidateType 5 hides the text
        // entirely, leaving only the icon.
        if (candidate.hasAnyDisplayType()) {
            WxElroDex.logUserClickData("WxIme.ImeCandidateAdapter") { "show recommend candidate ${candidate.getTextString()}" }
            updatePreIv(true, iconSize, candidate.getShowTextPair(), candidate.assetMode)
            if (candidate.candidateType == 5) {
                keyText.visibility = View.GONE
            }
        } else {
            updatePreIv(false, iconSize, assetMode = candidate.assetMode)
        }

        // The type icon is hidden first, so the chain below shows at most one marker per bind.
        updateTypeIv(false)

        // 默认隐藏 sourceTypeText
        updateSourceTypeText(false, "")

        // 优先展示重复信息（如 x3）
        if (candidate.hasMultipleRepeats()) {
            // For example, a countRepeatedInfo of 3 shows "x3"; updateSourceTypeText also hides
            // the type icon.
            updateSourceTypeText(true, "x" + candidate.countRepeatedInfo())
        } else if (candidate.isFromUserDict && candidate.isCloud) {
            if (candidate.isCloud) {
                updateTypeIv(true, R.drawable.ime_icon_outlined_plus, true, R.attr.ime_color_05)
            } else {
                updateTypeIv(false)
            }
        } else if (candidate.isUserHotWord) {
            // Hot words get the common-words icon tinted with ime_color_05.
            updateTypeIv(true, R.drawable.icon_common_words_small, true, R.attr.ime_color_05)
        } else if (candidate.isFirstSyllableSelected) {
            if (KeyboardLayoutHelper.isDark()) {
                updateTypeIv(true, R.drawable.ime_icon_full_width_corner_dark, false)
            } else {
                updateTypeIv(true, R.drawable.ime_icon_full_width_corner, false)
            }
        } else if (candidate.isLastSyllableSelected) {
            if (KeyboardLayoutHelper.isDark()) {
                updateTypeIv(true, R.drawable.ime_icon_half_width_corner_dark, false)
            } else {
                updateTypeIv(true, R.drawable.ime_icon_half_width_corner, false)
            }
        }

        WxElroDex.logDebug("WxIme.ImeAlternativeWordGridAdapter") { "fillContent interval:" + (System.nanoTime() - startTime) }
    }

    /**
     * Writes the flag only when it changes, and can be called without a rebind to move the
     * selection.
     */
    fun updateSelected(isSelected: Boolean) {
        val bindRoot = if (viewMode == 2) contentLayout else itemRoot
        if (bindRoot.isSelected != isSelected) {
            bindRoot.isSelected = isSelected
        }
    }

    /**
     * ViewStub.inflate works only once, because the stub leaves its parent. Later calls throw, the
     * error is logged, and the reference from the first inflation is kept. The finally block then
     * sizes and styles whichever view exists.
     */
    private fun updatePreIv(isVisible: Boolean, iconSize: Int, showPair: Pair<String, String?>? = null, assetMode: ApngCache.PathType) {
        if (!isVisible) {
            recommendTypeIconView?.visibility = View.GONE
            return
        }
        var apngShow = false
        try {
            recommendTypeIconView = recommendTypeStub.inflate().findViewById(R.id.candidate_item_recommend_type_iv)
        } catch (e: Exception) {
            Logger2.error(logTag, "updateTypeIv ${e.message}")
        } finally {
            recommendTypeIconView?.visibility = View.VISIBLE
            KeyboardLayoutHelper.applyPadding(recommendTypeIconView, iconSize, iconSize)
            val marginTop = R.dimen.keyboard_alternative_candidate_item_type_top_margin
            KeyboardLayoutHelper.applyMargins(
                recommendTypeIconView,
                horizontalMargin = R.dimen.keyboard_alternative_candidate_item_type_end_margin,
                topMargin = marginTop,
                bottomMargin = marginTop
            )
            recommendTypeIconView?.clearColorFilter()
            // The pair's first item is the default file and the optional second is a dark variant.
            // With a dark variant there is no tint and dark mode uses the second file; without
            // one, the icon is tinted with ime_color_01.
            if (showPair != null && recommendTypeIconView != null) {
                try {
                    var finalFileName = showPair.first
                    showPair.second?.let {
                        // 有深色图时不着色，深色模式下改用深色图
                        recommendTypeIconView?.setEnableColorFilter(false)
                        if (KeyboardLayoutHelper.isDark()) {
                            finalFileName = it
                        }
                    } ?: run {
                        // 没有深色图时按皮肤颜色着色
                        recommendTypeIconView?.setEnableColorFilter(true)
                        recommendTypeIconView?.setColorFilter(WxImeUIUtil.attributeToColor(itemView.context, R.attr.ime_color_01))
                    }
                    recommendTypeIconView?.let {
                        it.setImageDrawable(ApngCache.getApngDrawable(finalFileName, assetMode))
                        apngShow = true
                    }
                } catch (e: Exception) {
                    Logger2.warn(logTag, "ImeCandidateView load apng failure ${e.message}")
                    // A load failure still counts as shown, so the icon stays visible.
                    apngShow = true
                }
            }
            // The icon is hidden only when no pair was given or the view was never inflated.
            if (!apngShow) {
                recommendTypeIconView?.visibility = View.GONE
            }
        }
    }

    private fun updateTypeIv(isVisible: Boolean, iconResource: Int? = null, isEnableColorFilter: Boolean = true, colorAttrId: Int? = null) {
        if (!isVisible) {
            // The visibility is written only when it actually changes.
            if (typeIconView?.visibility == View.VISIBLE) typeIconView?.visibility = View.GONE
            return
        }
        try {
            // Only the first inflation reaches the size and margin calls; on later calls inflate
            // throws, and the catch keeps the existing view visible.
            typeIconView = typeStub.inflate().findViewById(R.id.candidate_item_type_iv)
            typeIconView?.visibility = View.VISIBLE
            KeyboardLayoutHelper.setSizeByDimen(
                typeIconView,
                R.dimen.keyboard_alternative_candidate_item_type_width,
                R.dimen.keyboard_alternative_candidate_item_type_height
            )
            val marginTop = R.dimen.keyboard_alternative_candidate_item_type_top_margin
            KeyboardLayoutHelper.applyMargins(
                typeIconView,
                topMargin = marginTop,
                additionHorizontalMargin = R.dimen.keyboard_alternative_candidate_item_type_end_margin
            )
        } catch (e: Exception) {
            Logger2.error(logTag, "updateTypeIv ${e.message}")
            typeIconView?.visibility = View.VISIBLE
        } finally {
            // keyText 左边距清零
            val params = keyText.layoutParams as ConstraintLayout.LayoutParams
            // The keyText start margin is set to 0 on every visible call, whether or not the
            // inflation succeeded.
            params.marginStart = 0
            keyText.layoutParams = params
            // The drawable is set only when a resource is given, and the tint only when the color
            // filter is enabled and a color attribute is given.
            if (iconResource != null) {
                typeIconView?.visibility = View.VISIBLE
                typeIconView?.setEnableColorFilter(isEnableColorFilter)
                typeIconView?.setImageResource(iconResource)
                if (isEnableColorFilter && colorAttrId != null) typeIconView?.setIconColorWithAttr(colorAttrId)
            }
        }
    }

    // 显示/隐藏来源标识
    private fun updateSourceTypeText(isVisible: Boolean, name: CharSequence) {
        // A blank name hides the label even when isVisible is true.
        if (isVisible && !name.isBlank()) {
            WxImeUIUtil.show(sourceTypeText)
            sourceTypeText.text = name
            KeyboardLayoutHelper.applyMargins(
                sourceTypeText,
                topMargin = R.dimen.keyboard_alternative_candidate_item_type_top_margin,
                additionHorizontalMargin = R.dimen.keyboard_alternative_candidate_item_type_end_margin
            )
            // Showing the label hides the type icon, so the two never share the corner.
            typeIconView?.let {
                WxImeUIUtil.hide(it)
            }
        } else {
            WxImeUIUtil.hide(sourceTypeText)
        }
    }
}
