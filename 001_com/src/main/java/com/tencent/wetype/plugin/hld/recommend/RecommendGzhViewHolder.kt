/*
 * Shows one recommendation card for sources 5, 6, 7 and 15, and keeps a hidden copy of the card
 * that is turned into a bitmap when the user sends it. The constructor scales the card's layout
 * once and wires three click areas to this holder. bindData stores the item and position on the
 * base class, then fills the text and source icon and starts a Glide load of the cover. The load's
 * Request is kept so that the next bind or onRecycled can cancel it. onClick reads the stored item
 * and either captures the hidden view for an image send or forwards a text recommendation.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import app.binding.MiniprogramThumbItemBinding
import app.binding.RecommendArticleItemBinding
import ui.colorfilter.ColorFilterModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.ImageSourceType
import com.tencent.wetype.plugin.hld.utils.WxImeRequestListener
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import layout.EmojiConfig
import app.log.Logger2

class RecommendGzhViewHolder(
    itemView: View,
    private val binding: RecommendArticleItemBinding,
    override val listener: RecommendCallback?,
) : RecommendItemViewHolder(itemView, listener), View.OnClickListener {
    /** 用于生成发送截图的缩略图ViewBinding，挂在根布局上但不可见 */
    private val thumbBinding: MiniprogramThumbItemBinding

    /**
     * The constructor start time in milliseconds feeds the interval log at its end.
     */
    init {
        val start = System.currentTimeMillis()

        binding.apply {
            // Scaling runs only here, so a holder keeps the scale that was in force when it was
            // created, even if it is bound again later.
            applyLayoutSizes(binding)

            // 监听
            ViewClickHelper.setOnClickListener(recommendUpperPartContainerLl, this@RecommendGzhViewHolder)
            ViewClickHelper.setOnClickListener(recommendOpenContainer, this@RecommendGzhViewHolder)
            ViewClickHelper.setOnClickListener(recommendSendContainer, this@RecommendGzhViewHolder)
        }

        // Passing attachToRoot = true adds the thumbnail layout as a child of the card root, so it
        // is measured and laid out together with the card.
        thumbBinding =
            MiniprogramThumbItemBinding.inflate(LayoutInflaterHelper.from(itemView.context), binding.root, true)
        // INVISIBLE instead of GONE keeps the view laid out with a real size, so captureBitmap in
        // onClick has something to draw while the user never sees it.
        thumbBinding.root.visibility = View.INVISIBLE

        Logger2.info(
            "WxIme.RecommendItemInfoAdapter",
            "RecommendItemInfoViewHolder interval:${System.currentTimeMillis() - start}"
        )
    }

    /**
     * Holds the cover request from the most recent bind, so a result that arrives late for an
     * earlier item cannot fill a reused holder's views.
     */
    private var pendingRequest: Request? = null

    @SuppressLint("ResourceType")
    private fun fillContent(
        binding: RecommendArticleItemBinding,
        context: Context,
        item: CloudWeReadCandidate,
        i: Int,
    ) {
        val startTime = System.nanoTime()
        val cover = item.cover
        // Clearing the old request before starting a new one stops a previous cover from showing
        // up after the rebind.
        pendingRequest?.clear()
        // The hidden thumbnail must be reset here because onResourceReady fills it only for
        // sources 7 and 15; otherwise a reused holder could send an earlier mini-program cover.
        thumbBinding.miniprogramThumbIv.setImageDrawable(null)
        pendingRequest = Glide.with(context)
            .load(cover)
            .placeholder(ColorResourceIds.ime_skin_color_10)
            .centerCrop()
            .listener(WxImeRequestListener(ImageSourceType.RECOMMEND, cover))
            .into(object : CustomTarget<Drawable>() {
                // Glide calls this when the request is cleared, so both image views drop the
                // released resource instead of holding onto it.
                override fun onLoadCleared(drawable: Drawable?) {
                    binding.recommendThumbIv.setImageDrawable(drawable)
                    thumbBinding.miniprogramThumbIv.setImageDrawable(drawable)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.recommendThumbIv.setImageDrawable(resource)
                    // Only the mini-program sources (7 and 15, the same ones that get the
                    // mini-program icon below) put the cover into the captured thumbnail.
                    if (item.source == 7 || item.source == 15) {
                        thumbBinding.miniprogramThumbIv.setImageDrawable(resource)
                    }
                }
            })
            .request

        binding.apply {
            recommendInfoTitleTv.text = item.title
            recommendInfoTagTv.text = item.tag
            thumbBinding.miniprogramThumbTitle.text = item.title

            // A source outside 5, 6, 7 and 15 sets no icon, so the icon from the previous bind
            // would stay; the adapter gives this holder view type 2 only for these four sources.
            when (item.source) {
                5 -> {
                    recommendInfoGzhSourceIv.setImageResource(DrawableIds.icon_tag_article)
                }

                6 -> {
                    recommendInfoGzhSourceIv.setImageResource(DrawableIds.icon_tag_videoblogger)
                }

                7, 15 -> {
                    recommendInfoGzhSourceIv.setImageResource(DrawableIds.icon_tag_miniprogram)
                }
            }
            // The tint is applied after every icon choice, so each icon gets the same skin colour.
            recommendInfoGzhSourceIv.applySkin { colorFilter(ColorFilterModel(AttrIds.ime_color_03)) }

            // The sign is written to both the visible card and the hidden copy, so the sent bitmap
            // matches what is shown.
            recommendInfoDescTv.text = item.sign
            thumbBinding.miniprogramThumbDesc.text = item.sign
        }

        val endTime = System.nanoTime()
        Logger2.info("WxIme.RecommendItemInfoAdapter", "fillContent order:$i, fillTime:${endTime - startTime}")
    }

    /**
     * Picks one scale factor, from the floating or the fixed keyboard layout, and applies it to
     * every margin, size and text size. For example, a title size of 30 px with a scale of 0.9
     * becomes 27 px.
     */
    private fun applyLayoutSizes(binding: RecommendArticleItemBinding) {
        val scaleFactor: Double = if (CandidateSettings.isFloating()) {
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting)
        } else {
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)
        }
        binding.apply {
            // 容器背景
            CandidateSettings.setBackgroundRadius(
                recommendContainerLl,
                AttrIds.ime_color_16,
                30,
                false
            )
            // The container gets the same padding value for its start and end margins.
            KeyboardLayoutHelper.setMarginsScaled(
                recommendContainerLl,
                AppConfig.recommendContainerPadding(),
                end = AppConfig.recommendContainerPadding(),
                scale = scaleFactor,
            )

            // 图片
            KeyboardLayoutHelper.setMarginsScaled(
                recommendThumbIv,
                AppConfig.recommendItemSpacing(),
                scale = scaleFactor,
            )

            // 名称和描述
            KeyboardLayoutHelper.setMarginsScaled(
                recommendInfoContainerLl,
                AppConfig.recommendInfoPaddingStart(),
                end = AppConfig.recommendItemSpacing(),
                scale = scaleFactor,
            )

            KeyboardLayoutHelper.setMarginsScaled(
                recommendInfoGzhSourceLl,
                top = AppConfig.recommendInfoPaddingTop(),
                scale = scaleFactor,
            )

            KeyboardLayoutHelper.setScaledMarginsWithRatio(
                recommendInfoTagTv,
                DimenRes.s19_recommend_info_gzh_tag_tv_margin_start,
                null, null,
                bottom = DimenRes.s19_recommend_info_gzh_tag_tv_margin_bottom,
                ratio = scaleFactor,
            )

            KeyboardLayoutHelper.setMarginsScaled(
                recommendInfoDescTv,
                top = AppConfig.recommendInfoPaddingTop(),
                scale = scaleFactor,
            )

            // 标题和描述字体大小
            recommendInfoTitleTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppConfig.recommendTitleTextSize() * scaleFactor.toFloat()
            )
            recommendInfoTagTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppConfig.recommendTagTextSize() * scaleFactor.toFloat()
            )
            recommendSendTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppConfig.recommendButtonTextSize() * scaleFactor.toFloat()
            )
            recommendOpenTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppConfig.recommendButtonTextSize() * scaleFactor.toFloat()
            )

            recommendInfoDescTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppConfig.recommendDescTextSize() * scaleFactor.toFloat()
            )
            // The line limit is taken from config and is not changed by the scale factor.
            recommendInfoDescTv.maxLines = EmojiConfig.recommendDescMaxLines()

            // 整体高度
            KeyboardLayoutHelper.setLayoutSizeByRatio(
                root,
                null, AppConfig.recommendItemHeight(),
                scaleFactor,
            )

            KeyboardLayoutHelper.setLayoutSizeByRatio(
                recommendUpperPartContainerLl,
                null, AppConfig.recommendUpperPartHeight(),
                scaleFactor,
            )

            // 图片
            KeyboardLayoutHelper.setLayoutSizeByRatio(
                recommendThumbIv,
                CandidateSettings.getDimensionPx(DimenRes.s19_recommend_thumb_size_gzh),
                CandidateSettings.getDimensionPx(DimenRes.s19_recommend_thumb_size_gzh),
                scaleFactor,
            )

            // 下方整体容器
            KeyboardLayoutHelper.setLayoutSizeByRatio(
                recommendBelowPartContainerLl,
                null, AppConfig.recommendBelowPartHeight(),
                scaleFactor,
            )

            KeyboardLayoutHelper.setLayoutSizeByRatio(
                recommendInfoGzhSourceIv,
                CandidateSettings.getDimensionPx(DimenRes.s19_recommend_info_gzh_source_thumb_width),
                CandidateSettings.getDimensionPx(DimenRes.s19_recommend_info_gzh_source_thumb_height),
                scaleFactor,
            )

            // 图片圆角
            recommendThumbIv.radius = CandidateSettings.getDimensionPx(DimenRes.s19_recommend_thumb_radius_gzh)
        }
    }

    /**
     * Cancels the cover load. A previous request replaced in fillContent is cleared there.
     */
    override fun onRecycled() {
        pendingRequest?.clear()
    }

    /**
     * The base-class fields are set before filling, because onClick and reportDuration read
     * resultItem and itemPosition from them.
     */
    fun bindData(resultItemInfo: CloudWeReadCandidate, i: Int) {
        resultItem = resultItemInfo
        itemPosition = i
        fillContent(binding, itemView.context, resultItemInfo, i)
    }

    override fun onClick(view: View?) {
        // Clicks are ignored until a listener exists and an item has been bound.
        val onCardClickListener = listener ?: return
        val item = resultItem ?: return
        when (view?.id) {
            // The hidden copy is captured at click time, after fillContent; viewStartTime is still
            // -1 if markViewStart has not run.
            HldResourceIds.recommend_send_container -> {
                onCardClickListener.onImageRecommend(
                    item,
                    itemPosition,
                    viewStartTime,
                    CandidateSettings.captureBitmap(thumbBinding.root),
                    { "" })
            }

            // The open button and the upper part of the card lead to the same text recommendation.
            HldResourceIds.recommend_open_container, HldResourceIds.recommend_upper_part_container_ll -> {
                onCardClickListener.onTextRecommend(item, itemPosition, viewStartTime, { "" })
            }
        }
    }
}
