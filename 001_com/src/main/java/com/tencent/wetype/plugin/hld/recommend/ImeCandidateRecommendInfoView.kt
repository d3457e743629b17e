/*
 * Shows the tappable recommendation bar: it inflates its layout into itself, styles the children
 * once at construction, and passes taps to RecommendManager. The close icon and the container both
 * send clicks to onClick, which tells them apart by view id. Tapping close hides the container and
 * closes the recommendation; tapping the container opens the Recommend keyboard. Report ids are
 * regenerated on each attach, and the held query is dropped whenever the view becomes GONE.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.binding.RecommendCloseBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ImeRadiusRelativeLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import app.log.Logger2
import keyboard.layout.AppConfig

class ImeCandidateRecommendInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ImeRadiusRelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * bind(this) looks up child views, so the binding must not be read before the inflate in init;
     * its first use is the bindClick call that follows the inflate.
     */
    private val binding by lazy {
        RecommendCloseBinding.bind(this)
    }

    init {
        // Inflating with attachToRoot true places the layout's views directly under this view,
        // which is where RecommendCloseBinding.bind(this) looks for them.
        LayoutInflaterHelper.getInflater(context)
            .inflate(LayoutRes.ime_candidate_recommend_info_view, this, true)
        ViewClickHelper.bindClick(binding.recommendContainerRl, this)
        ViewClickHelper.bindClick(binding.recommendCloseIv, this)
        // Styling runs last in init, once every view in the binding exists.
        bindViews()
    }

    private fun bindViews() {

        binding.recommendContainerRl.radius =
            KeyboardLayoutHelper.getDimenPx(DimenRes.keyboard_recommend_corner_radius)

        CandidateSettings.setTextSizeScaled2(
            binding.recommendNumTv,
            DimenRes.keyboard_candidate_recommend_num_text_size,
            true
        )

        KeyboardLayoutHelper.applyBackground(binding.recommendContainerRl, AppConfig.backgroundColor(), scale = true)
        KeyboardLayoutHelper.setLayoutSize(
            binding.recommendFrontBg,
            AppConfig.backgroundColor(),
            24,
            true
        )
        KeyboardLayoutHelper.applyBackground(
            binding.recommendContainerRl,
            AppConfig.backgroundColor(),
            scale = true
        )
        // The logo and the close icon get the same 72 by 72 size, so both ends of the bar match.
        KeyboardLayoutHelper.setLayoutSize(
            binding.recommendLogoIv,
            72,
            72,
            true
        )

        KeyboardLayoutHelper.setLayoutSize(
            binding.recommendCloseIv,
            72,
            72,
            true
        )

        KeyboardLayoutHelper.setLayoutSize(
            binding.recommendNumFl,
            30,
            30,
            true
        )

        CandidateSettings.setTextSizeScaled2(
            binding.recommendContentTv,
            DimenRes.keyboard_recommend_text_size,
            true
        )

        CandidateSettings.setMaxWidthByDimen(
            binding.recommendContentTv,
            DimenRes.keyboard_recommend_text_max_width,
            true
        )


        // The container is given a rounded fill radius of 18, a little larger than the number
        // frame's 15 below.
        KeyboardLayoutHelper.setBackgroundRadius(
            binding.recommendContainerRl,
            AttrIds.ime_color_12,
            18,
            false
        )
        //设置 number圆角
        KeyboardLayoutHelper.setBackgroundRadius(
            binding.recommendNumFl,
            AttrIds.ime_color_14,
            15,
            false
        )



        KeyboardLayoutHelper.applyBorder(
            binding.recommendContainerRl,
            borderColor = AppConfig.borderColor()
        )

        // The logo's start margin and the close icon's end margin use the same dimension so the
        // two edges mirror each other, while the content text gets the larger margin on both
        // sides.
        KeyboardLayoutHelper.applyMargins(
            binding.recommendLogoIv,
            start = DimenRes.keyboard_candidate_recommend_margin_start_end,
            scale = true
        )

        KeyboardLayoutHelper.applyMargins(
            binding.recommendContentTv,
            start = DimenRes.keyboard_candidate_recommend_margin_start_end_large,
            end = DimenRes.keyboard_candidate_recommend_margin_start_end_large,
            scale = true,
        )

        KeyboardLayoutHelper.applyMargins(
            binding.recommendCloseIv,
            end = DimenRes.keyboard_candidate_recommend_margin_start_end,
            scale = true,
        )

    }

    /**
     * Within this class it is only ever cleared, in onVisibilityChanged.
     */
    private var queryItem: RecommendQuery? = null

    /**
     * These hold "-1" until the view is first attached; each attach overwrites all four.
     */
    private var reportSessionId: String = "-1"
    private var reportTraceId: String = "-1"
    private var reportDeviceKey: String = "-1"
    private var reportAppKey: String = "-1"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportSessionId = ImeLogReporter.generateSessionId()
        // A second call to the same generator, made separately from the session id call.
        reportTraceId = ImeLogReporter.generateSessionId()
        reportDeviceKey = ImeLogReportMgr.getReportId()
        reportAppKey = ImeLogReportMgr.getLastReportId()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE clears the query; INVISIBLE keeps it. The callback also fires when an
        // ancestor's visibility changes, so hiding a parent clears it too.
        if (visibility == View.GONE) {
            queryItem = null
        }
    }


    companion object {}

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches neither branch, so the click is ignored.
        val id = v?.id
        when (id) {
            HldResourceIds.recommend_close_iv -> {
                Logger2.info("WxIme.ImeCandidateRecommendView", "close recommend view")
                // Only the inner container is hidden, not this view itself, before the manager is
                // told to close.
                binding.recommendContainerRl.visibility = View.GONE
                RecommendManager.instance.closeRecommend()
            }

            HldResourceIds.recommend_container_rl -> {
                Logger2.info("WxIme.ImeCandidateRecommendView", "unfold recommend view")
                // The bar is not hidden here; the keyboard is opened with type Recommend and the
                // argument 1.
                RecommendManager.instance.openKeyboard(KeyboardType.Recommend, 1)
            }
        }
    }
}
