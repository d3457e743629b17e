/*
 * Shows one recommendation card with a cover image, title, subtitle and description, plus a hidden
 * thumbnail layout that carries the same content. The init block scales margins, paddings and text
 * sizes once. It also wires the three clickable containers to this holder, skins the subtitle
 * background and inflates the thumbnail into the root as an invisible child. bind records the item
 * and position and then fills both layouts; fillContent cancels any earlier cover load before
 * starting a new one. onClick needs a prior bind and a non-null callback, and sends either a
 * captured bitmap of the thumbnail or a text recommendation.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import app.binding.MiniprogramThumbBinding
import app.binding.RecommendDetailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImageSourceType
import com.tencent.wetype.plugin.hld.utils.WxImeRequestListener
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.skin
import drawable.DrawableFactory
import keyboard.layout.AppConfig
import layout.KeyboardLayoutConfig
import app.log.Logger2

/**
 * The callback may be null; in that case clicks are accepted but ignored, because onClick returns
 * before dispatching.
 */
class RecommendBaikeInfoViewHolder(
    itemView: View,
    private val binding: RecommendDetailBinding,
    private val callback: RecommendCallback?
) : RecommendItemViewHolder(itemView, callback), View.OnClickListener {

    /**
     * Returns the constructor callback, so the base class and onClick read the same instance.
     */
    override val listener: RecommendCallback?
        get() = callback

    /**
     * A second layout attached under binding.root in init. fillContent keeps its image, title,
     * subtitle and description in step with the visible card, and the send click captures it as a
     * bitmap.
     */
    private val thumbBinding: MiniprogramThumbBinding

    /**
     * The Glide target of the cover load in flight. It is kept so a rebind can clear the old
     * request; otherwise a slow earlier load could finish later and write another item's cover
     * into these views.
     */
    private var coverTarget: CustomTarget<Drawable>? = null

    init {
        // Measured in milliseconds here; fillContent measures in nanoseconds, so the two logged
        // numbers are not comparable.
        val start = System.currentTimeMillis()
        setupLayout(binding)
        // All three containers share this holder as listener, and onClick tells them apart by view
        // id.
        ViewClickHelper.setClickListener(binding.recommendUpperPartContainerLl, this)
        ViewClickHelper.setClickListener(binding.recommendOpenContainer, this)
        ViewClickHelper.setClickListener(binding.recommendSendContainer, this)
        val subTitleTv = binding.recommendInfoSubtitleTv
        // Gives the subtitle a rounded background with an 8F radius, with separate light and dark
        // colour variants chosen by the skin helper.
        subTitleTv.skin {
            SkinDrawables.setSkinDrawables(
                this,
                { DrawableFactory.roundedDrawable(DpUtil.getColor(itemView.context, ColorResourceIds.ime_skin_color_10), 8F) },
                { DrawableFactory.roundedDrawable(DpUtil.getColor(itemView.context, ColorResourceIds.ime_skin_dark_color_10), 8F) }
            )
        }
        // Passing true attaches the thumbnail to binding.root right away, so it exists before the
        // first bind fills it.
        thumbBinding = MiniprogramThumbBinding.inflate(LayoutInflaterHelper.from(itemView.context), binding.root, true)
        thumbBinding.miniprogramThumbSubtitleTv.background = DrawableFactory.roundedDrawable(
            DpUtil.getColor(itemView.context, ColorResourceIds.UN_BW_0_Alpha_0_0_5),
            8F
        )
        // INVISIBLE rather than GONE keeps the thumbnail measured and laid out while the user
        // cannot see it.
        thumbBinding.root.visibility = View.INVISIBLE
        val end = System.currentTimeMillis()
        Logger2.info("WxIme.RecommendItemInfoAdapter", "RecommendItemBaiKeInfoViewHolder interval:${end - start}")
    }

    private fun fillContent(binding: RecommendDetailBinding, context: Context, item: CloudWeReadCandidate, position: Int) {
        val startTime = System.nanoTime()
        // Clearing the previous target triggers its onLoadCleared, which resets both image views
        // to the placeholder before the new item is shown.
        coverTarget?.let { Glide.with(context).clear(it) }
        coverTarget = null
        // With an empty cover string, no load starts, coverTarget stays null, and the image and
        // logo views in both layouts are hidden.
        if (item.cover.isNotEmpty()) {
            coverTarget = Glide.with(context).load(item.cover)
                .placeholder(ColorResourceIds.ime_skin_color_10)
                .centerCrop()
                .listener(WxImeRequestListener(ImageSourceType.RECOMMEND, item.cover)) // 监听加载结果
                .into(object : CustomTarget<Drawable>() {
                    // Called when Glide clears this request, for example on the next fillContent;
                    // both image views fall back to the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.recommendThumbIv.setImageDrawable(placeholder)
                        thumbBinding.miniprogramThumbIv.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        binding.recommendThumbIv.setImageDrawable(drawable)
                        thumbBinding.miniprogramThumbIv.setImageDrawable(drawable)
                        // 根据Drawable的真实宽高，等比例设置ImageView的大小
                        val contentSize = CandidateSettings.getDimensionPx(DimenRes.s19_recommend_thumb_size_baike)
                        // Only the visible thumb view is resized, and integer division truncates.
                        // With contentSize 100: a 200x100 drawable gives width 100 and height 50,
                        // a 100x200 drawable gives height 100 and width 50, and a square drawable
                        // takes the else branch with 100x100.
                        if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
                            // 宽 > 高：宽度固定，高度等比例缩放
                            binding.recommendThumbIv.layoutParams = binding.recommendThumbIv.layoutParams.apply {
                                width = contentSize
                                height = contentSize * drawable.intrinsicHeight / drawable.intrinsicWidth
                            }
                        } else {
                            // 高 >= 宽：高度固定，宽度等比例缩放
                            binding.recommendThumbIv.layoutParams = binding.recommendThumbIv.layoutParams.apply {
                                height = contentSize
                                width = contentSize * drawable.intrinsicWidth / drawable.intrinsicHeight
                            }
                        }
                    }
                })
            // Visibility is switched on at once, before the load finishes, so the placeholder
            // shows in the meantime.
            binding.recommendThumbIv.visibility = View.VISIBLE
            thumbBinding.miniprogramThumbIv.visibility = View.VISIBLE
            binding.recommendLogoIv.visibility = View.VISIBLE
            thumbBinding.recommendLogoIv.visibility = View.VISIBLE
        } else {
            // 如果没有图，隐藏图标
            binding.recommendThumbIv.visibility = View.GONE
            thumbBinding.miniprogramThumbIv.visibility = View.GONE
            binding.recommendLogoIv.visibility = View.GONE
            thumbBinding.recommendLogoIv.visibility = View.GONE
        }

        binding.recommendInfoTitleTv.text = item.title
        thumbBinding.miniprogramThumbTitleTv.text = item.title

        binding.recommendInfoSubtitleTv.text = item.subTitle
        // The subtitle is hidden in both layouts when it is empty. The description below is only
        // given new text, and its visibility is never changed.
        binding.recommendInfoSubtitleTv.visibility = if (item.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
        thumbBinding.miniprogramThumbSubtitleTv.text = item.subTitle
        thumbBinding.miniprogramThumbSubtitleTv.visibility = if (item.subTitle.isNotEmpty()) View.VISIBLE else View.GONE

        binding.recommendInfoDescTv.text = item.sign
        thumbBinding.miniprogramThumbDescTv.text = item.sign
        // This is the elapsed time in nanoseconds, logged together with the adapter position.
        val cost = System.nanoTime() - startTime
        Logger2.info("WxIme.RecommendItemInfoAdapter", "fillContent order:$position, fillTime:$cost")
    }

    private fun setupLayout(binding: RecommendDetailBinding) {
        // Floating and fixed keyboards use different scale functions, both with the Setting
        // keyboard type; every margin, padding, size and text size below is multiplied by this one
        // value.
        val scale = if (CandidateSettings.isFloating()) {
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting)
        } else {
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)
        }
        // Container
        CandidateSettings.setBackgroundRadius(binding.recommendContainerLl, AttrIds.ime_color_16, 30, false)

        // Container Margins (Left + Right)
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendContainerLl, start = AppConfig.containerMargin(), end = AppConfig.containerMargin(), scale = scale)

        // Thumb
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendThumbIv, start = AppConfig.contentMargin(), scale = scale)

        // Info Container Margins
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendInfoContainerLl, start = AppConfig.infoMarginStart(), end = AppConfig.contentMargin(), scale = scale)

        // Subtitle
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendInfoSubtitleTv, top = AppConfig.subtitleMarginTop(), scale = scale)

        // Desc
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendInfoDescTv, top = AppConfig.subtitleMarginTop(), scale = scale)

        // Logo
        KeyboardLayoutHelper.setScaledMarginsWithRatio(
            binding.recommendLogoIv,
            start = DimenRes.s19_recommend_logo_margin_end_left,
            top = null,
            end = null,
            bottom = DimenRes.s19_recommend_logo_margin_end_left,
            ratio = scale
        )

        // Text Sizes (in pixels)
        val textScale = scale.toFloat()
        // Sizes are given in raw pixels as the config value times the scale, so TextView applies
        // no further sp or density conversion.
        binding.recommendInfoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.titleScale() * textScale)
        binding.recommendInfoSubtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.subtitleScale() * textScale)
        binding.recommendSendTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.buttonScale() * textScale)
        binding.recommendOpenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.buttonScale() * textScale)
        binding.recommendInfoDescTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.descScale() * textScale)

        // Text Lines
        binding.recommendInfoDescTv.maxLines = KeyboardLayoutConfig.maxLines

        // Subtitle Padding
        KeyboardLayoutHelper.setPaddingScaled(
            binding.recommendInfoSubtitleTv,
            DimenRes.s19_recommend_subtitle_padding_horizontal_baike, DimenRes.s19_recommend_subtitle_padding_horizontal_baike,
            DimenRes.s19_recommend_subtitle_padding_vertical_baike, DimenRes.s19_recommend_subtitle_padding_vertical_baike,
            scale
        )

        // Root Layout Margins
        KeyboardLayoutHelper.setMarginsScaled(binding.root, top = AppConfig.rootMarginTop(), scale = scale)

        // Upper Part (Thumb etc.)
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendUpperPartContainerLl, top = AppConfig.upperPartMarginTop(), scale = scale)

        // Below Part (Buttons)
        KeyboardLayoutHelper.setMarginsScaled(binding.recommendBelowPartContainerLl, top = AppConfig.belowPartMarginTop(), scale = scale)

        // Logo Size
        KeyboardLayoutHelper.setLayoutSizeByRatio(binding.recommendLogoIv, CandidateSettings.getDimensionPx(DimenRes.s19_recommend_logo_width_height), CandidateSettings.getDimensionPx(DimenRes.s19_recommend_logo_width_height), scale)
    }

    /**
     * Must run before any click counts: onClick ignores clicks until resultItem is set. Every call
     * also rebinds the thumbnail and restarts the cover load.
     */
    fun bind(resultItemInfo: CloudWeReadCandidate, position: Int) {
        this.resultItem = resultItemInfo
        this.itemPosition = position
        fillContent(binding, itemView.context, resultItemInfo, position)
    }

    /**
     * Returns silently if there is no listener or no bound item, or if the view id matches none of
     * the three containers.
     */
    override fun onClick(v: View?) {
        val callback = listener ?: return
        val item = resultItem ?: return
        when (v?.id) {
            // Captures the hidden thumbnail at click time, so it reflects the item most recently
            // passed to bind, together with the position and viewStartTime.
            R.id.recommend_send_container -> {
                callback.onImageRecommend(
                    item,
                    itemPosition,
                    viewStartTime,
                    CandidateSettings.captureBitmap(thumbBinding.root)
                ) { "" }
            }
            // The open button and the upper area lead to the same text recommendation, with no
            // bitmap.
            R.id.recommend_open_container, R.id.recommend_upper_part_container_ll -> {
                callback.onTextRecommend(item, itemPosition, viewStartTime) { "" }
            }
        }
    }

}
