/*
 * Binds one recommendation card (cover, logo, title, an author or date/duration line, and a book
 * or movie rating row) and turns taps on it into recommend callbacks. At construction,
 * applyScaledLayout sizes margins, paddings and text by the keyboard scale. After that, bindItem
 * stores the item and its position and calls fillContent, which starts the Glide loads and fills
 * the views according to the item's source code. The two Glide requests are kept in fields so that
 * onRecycled can clear them when the holder is reused. onClick reads the item saved by bindItem,
 * so a tap before any bind does nothing.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.DrawableRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.utils.ImageSourceType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeRequestListener
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import app.log.Logger2
import app.log.StringUtils
import keyboard.layout.AppConfig
import app.binding.RecommendBookMovieBinding
import app.span.IconSpan
import java.text.ParseException

/**
 * Holder for one card; binding owns the views, and callback is passed to the base class and also
 * returned as listener.
 */
class RecommendItemInfoViewHolder(itemView: View, private val binding: RecommendBookMovieBinding, private val callback: RecommendCallback?) :
    RecommendItemViewHolder(itemView, callback), View.OnClickListener {
    /**
     * Request that loads item.cover into the thumbnail; it is replaced on each bind and cleared in
     * onRecycled.
     */
    private var skinRequest: Request? = null
    /**
     * Request for the mini-program cover; it stays null until an item with a non-empty
     * mini-program cover is bound.
     */
    private var coverRequest: Request? = null

    /**
     * Runs once per holder: layout scaling comes first, then the three tap areas are routed to
     * onClick, and the elapsed milliseconds are logged.
     */
    init {
        val start = System.currentTimeMillis()
        applyScaledLayout(binding)
        ViewClickHelper.bindClick(binding.recommendUpperPartContainerLl, this)
        ViewClickHelper.bindClick(binding.recommendOpenContainer, this)
        ViewClickHelper.bindClick(binding.recommendSendContainer, this)
        Logger2.info(
            "WxIme.RecommendItemInfoAdapter",
            "RecommendItemInfoViewHolder interval:" + (System.currentTimeMillis() - start)
        )
    }

    /**
     * Exposes the constructor callback to the base class.
     */
    override val listener: RecommendCallback?
        get() = callback

    /**
     * Cancels both image loads so a reused holder does not receive images meant for its previous
     * item; the ?. calls skip requests that were never started.
     */
    override fun onRecycled() {
        skinRequest?.clear()
        coverRequest?.clear()
    }

    /**
     * Fills every view for one item. Source 1 gets a square large cover, and other sources get the
     * small width × height. The source picks the logo. Sources 0 and 1 show the author, while 2
     * and 3 show a release date and/or a duration. Source 0 may show a percentage rating row, and
     * the movie sources show a star rating row. Fill time is measured in nanoseconds and logged
     * with the order argument, which bindItem passes as the adapter position.
     */
    @SuppressLint("ResourceType")
    private fun fillContent(
        binding: RecommendBookMovieBinding,
        context: Context,
        item: CloudWeReadCandidate,
        order: Int
    ) {
        val fillStart = System.nanoTime()
        // Example: source 1 uses largeCoverSize for both sides, so its cover is square; any other
        // source uses the separate small width and height.
        val coverHeight =
            if (item.source == 1) AppConfig.largeCoverSize() else AppConfig.smallCoverHeight()
        val coverWidth =
            if (item.source == 1) AppConfig.largeCoverSize() else AppConfig.smallCoverWidth()
        // Same scale rule as applyScaledLayout: a floating keyboard uses computeScale and a fixed
        // one uses computeFixedScale, both for the Setting keyboard type.
        val scale = if (KeyboardLayoutHelper.isFloating()) {
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting)
        } else {
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)
        }
        // Resizes the thumbnail per item, overriding the small-cover size that applyScaledLayout
        // set once.
        KeyboardLayoutHelper.setLayoutSizeByRatio(
            binding.recommendThumbIv,
            coverWidth,
            coverHeight,
            scale
        )
        // Shows the ime_skin_color_10 placeholder while loading, center-crops into the thumbnail,
        // and keeps the target's request for onRecycled.
        skinRequest = Glide.with(context).load(item.cover)
            .placeholder(ColorResourceIds.ime_skin_color_10).centerCrop()
            .listener(WxImeRequestListener(ImageSourceType.RECOMMEND, item.cover))
            .into(binding.recommendThumbIv)
            .request
        // Fetches the mini-program cover with no view target; only the request is kept, so
        // onRecycled can clear it.
        if (item.miniProgramCover.isNotEmpty()) {
            coverRequest = Glide.with(context).load(item.miniProgramCover)
                .listener(WxImeRequestListener(ImageSourceType.RECOMMEND, item.miniProgramCover))
                .submit()
                .request
        }
        binding.recommendInfoTitleTv.text = item.title
        // Source codes 0 to 3 each pick a logo drawable.
        when (item.source) {
            0 -> {
                binding.recommendLogoIv.setImageResource(DrawableIds.logo_weread)
            }

            1 -> {
                binding.recommendLogoIv.setImageResource(DrawableIds.logo_qqmusic)
            }

            2 -> {
                binding.recommendLogoIv.setImageResource(DrawableIds.logo_douban)
            }

            3 -> {
                binding.recommendLogoIv.setImageResource(DrawableIds.logo_maoyan)
            }
        }
        when {
            // For sources 0 and 1, the author line is shown only when the author is non-empty.
            item.source == 0 || item.source == 1 -> {
                if (!StringUtils.isEmpty(item.author)) {
                    binding.recommendInfoAuthorTv.visibility = View.VISIBLE
                    binding.recommendInfoAuthorTv.text = item.author
                } else {
                    binding.recommendInfoAuthorTv.visibility = View.GONE
                }
            }

            // For sources 2 and 3, the line is hidden only when both release time and duration are
            // empty.
            item.source == 2 || item.source == 3 -> {
                if (StringUtils.isEmpty(item.releaseTime) && StringUtils.isEmpty(item.duration)) {
                    binding.recommendInfoAuthorTv.visibility = View.GONE
                } else {
                    var releaseTime = item.releaseTime
                    // Reformats the date by parsing it with the adapter's slashDateFormat and
                    // formatting it with its isoDateFormat; on ParseException the raw string is
                    // kept and the error is logged.
                    if (!StringUtils.isEmpty(item.releaseTime)) {
                        try {
                            releaseTime =
                                RecommendItemInfoAdapter.isoDateFormat.format(
                                    RecommendItemInfoAdapter.slashDateFormat.parse(
                                        item.releaseTime
                                    )
                                )
                        } catch (e: ParseException) {
                            Logger2.error(
                                "WxIme.RecommendItemInfoAdapter",
                                "newDateFormat.parse",
                                e
                            )
                        }
                    }
                    // With both parts present, the line is built from the
                    // s19_recommend_movie_recommend_desc format using the reformatted date and the
                    // duration; with no date, only the duration is shown.
                    val content = if (StringUtils.isEmpty(releaseTime)) {
                        item.duration
                    } else if (StringUtils.isEmpty(item.duration)) {
                        item.releaseTime
                    } else {
                        context.getString(
                            StringIds.s19_recommend_movie_recommend_desc,
                            releaseTime,
                            item.duration
                        )
                    }
                    binding.recommendInfoAuthorTv.visibility = View.VISIBLE
                    binding.recommendInfoAuthorTv.text = content
                }
            }
        }
        // Both rating rows start hidden, so a reused holder never keeps a row that was shown for
        // its previous item.
        binding.recommendInfoBookDescRv.visibility = View.GONE
        binding.recommendInfoMovieDescRv.visibility = View.GONE
        // Example: rateScore "92" gives the prefix string formatted with "92", followed by "%".
        if (item.source == 0 && item.rateScore.isNotEmpty()) {
            binding.recommendInfoBookDescRv.visibility = View.VISIBLE
            val desc = context.getString(
                StringIds.s19_recommend_book_recommend_desc_prefix,
                item.rateScore
            ) + "%"
            binding.recommendInfoBookRateTv.text = desc
            // Rating codes "1".."7" select the badge icon; anything else clears it.
            val rateRes = when (item.bookRate.toString()) {
                "1" -> DrawableRes.icon_rating_gold
                "2" -> DrawableRes.icon_rating_red
                "3" -> DrawableRes.icon_rating_85_small
                "4" -> DrawableRes.icon_rating_80_small
                "5" -> DrawableRes.icon_rating_70_small
                "6" -> DrawableRes.icon_rating_60_small
                "7" -> DrawableRes.icon_rating_40_small
                else -> 0
            }
            binding.recommendInfoBookRateIv.setImageResource(rateRes)
        } else if (item.source == 2 || item.source == 3 && item.rateScore.isNotEmpty()) {
            binding.recommendInfoMovieDescRv.visibility = View.VISIBLE
            if (item.rateScore.isNotEmpty() || StringUtils.parseDoubleOrDefault(
                    item.rateScore,
                    0.0
                ) * 10 > 0
            ) {
                // The numeric rating and the star row are shown together.
                binding.recommendInfoMovieRateTv.visibility = View.VISIBLE
                binding.recommendInfoMovieStarTv.visibility = View.VISIBLE
                binding.recommendInfoMovieRateTv.text = item.rateScore
                // The score times ten, truncated to an Int, is handed to IconSpan: "8.5" gives 85,
                // and an unparsable score gives 0 through the 0.0 default. The two colors come
                // from the star_color_none attribute and the star_color resource.
                val iconSpan = IconSpan(
                    ContextCompat.getDrawable(context, DrawableIds.icon_star_rate)!!,
                    5,
                    5,
                    (StringUtils.parseDoubleOrDefault(item.rateScore, 0.0) * 10).toInt(),
                    WxImeUIUtil.getColor(context, AttrIds.star_color_none),
                    WxImeUIUtil.getColorValue(context, ColorResourceIds.star_color)
                )
                // The placeholder text exists only to carry the span, which covers all of it.
                val spanText = SpannableStringBuilder("[icon]").apply {
                    setSpan(iconSpan, 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                binding.recommendInfoMovieStarTv.text = spanText
            } else {
                // Hides both parts of the rating row together.
                binding.recommendInfoMovieRateTv.visibility = View.GONE
                binding.recommendInfoMovieStarTv.visibility = View.GONE
            }
        }
        // This elapsed time is in nanoseconds, unlike the millisecond interval logged in init.
        val fillTime = System.nanoTime() - fillStart
        Logger2.info(
            "WxIme.RecommendItemInfoAdapter",
            "fillContent order:$order, fillTime:$fillTime"
        )
    }

    /**
     * Applies size-dependent layout once per holder. It computes the same scale as fillContent,
     * sets the card background radius, and multiplies each margin, padding, text size and fixed
     * view size by that scale. The thumbnail gets the small-cover size here, and fillContent
     * resizes it per item.
     */
    private fun applyScaledLayout(binding: RecommendBookMovieBinding) {
        val scale = if (KeyboardLayoutHelper.isFloating()) {
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting)
        } else {
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)
        }
        // Rounds the card background with radius 30, using the ime_color_16 attribute color.
        KeyboardLayoutHelper.setBackgroundRadius(
            binding.recommendContainerLl,
            AttrIds.ime_color_16,
            30,
            false
        )
        // The card's start and end margins both use smallMargin, scaled.
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendContainerLl, AppConfig.smallMargin(), marginEnd = AppConfig.smallMargin(), scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendThumbIv, AppConfig.mediumMargin(), scale = scale
        )
        // The info column sits coverMargin from the cover and mediumMargin from the end.
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendInfoContainerLl, AppConfig.coverMargin(), marginEnd = AppConfig.mediumMargin(), scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendInfoAuthorTv, marginTop = AppConfig.authorMargin(), scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendInfoBookDescRv, marginTop = AppConfig.rateMargin(), scale = scale
        )
        KeyboardLayoutHelper.setScaledMarginStart(
            binding.recommendInfoBookRateIv,
            DimenRes.s19_recommend_info_book_rate_thumb_margin_left,
            scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendInfoMovieDescRv, marginTop = 18, scale = scale
        )
        KeyboardLayoutHelper.setScaledMarginStart(
            binding.recommendInfoMovieStarTv,
            DimenRes.s19_recommend_star_first_margin_start,
            scale = scale
        )
        KeyboardLayoutHelper.setScaledMarginStart(
            binding.recommendLogoIv,
            DimenRes.s19_recommend_logo_margin_end_left, marginEndRes = DimenRes.s19_recommend_logo_margin_end_left, scale = scale
        )
        // Base sizes from AppConfig are multiplied by the scale and applied as raw pixels; a base
        // of 40 at scale 0.9 gives 36 px.
        binding.recommendInfoTitleTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, AppConfig.titleTextScale() * scale.toFloat()
        )
        binding.recommendInfoAuthorTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, AppConfig.authorTextScale() * scale.toFloat()
        )
        binding.recommendInfoBookRateTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, AppConfig.rateTextScale() * scale.toFloat()
        )
        // The send and open labels share the star text size.
        binding.recommendSendTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.starTextScale() * scale.toFloat())
        binding.recommendOpenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.starTextScale() * scale.toFloat())
        // The movie rating text and the star text share one dimension resource, so both scale
        // identically.
        KeyboardLayoutHelper.setScaledTextSize(
            binding.recommendInfoMovieRateTv,
            DimenRes.s19_recommend_info_movie_rate_size,
            scale
        )
        KeyboardLayoutHelper.setScaledTextSize(
            binding.recommendInfoMovieStarTv,
            DimenRes.s19_recommend_info_movie_rate_size,
            scale
        )
        // Outer padding of the whole card, then of its upper part, both scaled.
        KeyboardLayoutHelper.setScaledPaddingEdges(
            binding.root, AppConfig.containerPadding(), scale = scale
        )
        KeyboardLayoutHelper.setScaledPaddingEdges(
            binding.recommendUpperPartContainerLl,
            AppConfig.upperPadding(), scale = scale
        )
        // Initial thumbnail size; items from source 1 are resized to the large cover in
        // fillContent.
        KeyboardLayoutHelper.setLayoutSizeByRatio(
            binding.recommendThumbIv,
            AppConfig.smallCoverWidth(),
            AppConfig.smallCoverHeight(),
            scale
        )
        // Only a height is given for the book rating badge; the width argument is null.
        KeyboardLayoutHelper.setLayoutSizeByRatio(
            binding.recommendInfoBookRateIv,
            null, KeyboardLayoutHelper.getDimenPx(DimenRes.s19_recommend_info_book_rate_thumb_height),
            scale
        )
        KeyboardLayoutHelper.setScaledPaddingEdges(
            binding.recommendBelowPartContainerLl, AppConfig.bottomPadding(), scale = scale
        )
        KeyboardLayoutHelper.setPaddingScaledNullable(
            binding.recommendLogoIv, DimenRes.s19_recommend_logo_width_height,
            DimenRes.s19_recommend_logo_width_height, scale
        )
    }

    /**
     * Taps do nothing until this runs, because onClick returns early while resultItem is unset.
     * The position is stored for the callbacks and reused as the log order in fillContent.
     */
    fun bindItem(item: CloudWeReadCandidate, position: Int) {
        resultItem = item
        itemPosition = position
        fillContent(binding, itemView.context, item, position)
    }

    // Tries the mini-program cover first and falls back to the regular cover if it can't be loaded.
    override fun onClick(v: View) {
        // Without a listener, no cover file is loaded.
        listener ?: return
        val resultItem = this.resultItem ?: return
        // The send container delivers an image recommendation; the upper part and the open button
        // deliver a text recommendation.
        when (v.id) {
            HldResourceIds.recommend_send_container -> {
                // The mini-program cover is tried first and the regular cover on failure. If that
                // also fails, the callback still fires, with a provider of an empty path.
                S19RecommendKeyboard.loadCoverFile(
                    v.context,
                    resultItem.miniProgramCover,
                    true,
                    { filePath -> listener?.onImageRecommend(resultItem, itemPosition, viewStartTime, null) { filePath } },
                    {
                        S19RecommendKeyboard.loadCoverFile(
                            v.context,
                            resultItem.cover,
                            true,
                            { filePath -> listener?.onImageRecommend(resultItem, itemPosition, viewStartTime, null) { filePath } },
                            { listener?.onImageRecommend(resultItem, itemPosition, viewStartTime, null) { "" } }
                        )
                    }
                )
            }

            HldResourceIds.recommend_upper_part_container_ll, HldResourceIds.recommend_open_container -> {
                // Same two-step cover fallback as the send branch, ending in onTextRecommend
                // instead.
                S19RecommendKeyboard.loadCoverFile(
                    v.context,
                    resultItem.miniProgramCover,
                    true,
                    { filePath -> listener?.onTextRecommend(resultItem, itemPosition, viewStartTime) { filePath } },
                    {
                        S19RecommendKeyboard.loadCoverFile(
                            v.context,
                            resultItem.cover,
                            true,
                            { filePath -> listener?.onTextRecommend(resultItem, itemPosition, viewStartTime) { filePath } },
                            { listener?.onTextRecommend(resultItem, itemPosition, viewStartTime) { "" } }
                        )
                    }
                )
            }
        }
    }
}
