/*
 * Shows one stock quote card in a recommend list and keeps a hidden copy of the card, filled with
 * the same values, that is drawn into a bitmap when the user shares. The constructor scales the
 * visible layout to the keyboard, registers this holder as the click listener and inflates the
 * hidden copy into the item root. bindItem stores the candidate and position in the base-class
 * fields, then fillContent writes every value to both the visible views and the copy. onClick
 * reads those stored fields and does nothing until bindItem has run, because it returns early
 * while resultItem is null.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import app.binding.RecommendProductItemBinding
import app.binding.RecommendStockItemBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.applySkin
import dimens.RecommendDimens
import drawable.DrawableFactory
import kotlinx.coroutines.launch
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The holder is its own click handler for three containers. The snapshot copy is created once per
 * holder and refilled on each bind.
 */
class RecommendItemStockInfoViewHolder(
    itemView: View,
    private val binding: RecommendProductItemBinding,
    override val listener: RecommendCallback?
) :  RecommendItemViewHolder(itemView, listener), View.OnClickListener{

    /**
     * Assigned in init before any bind, so fillContent and onClick can use it without a null
     * check.
     */
    private lateinit var thumbViewBinding: RecommendStockItemBinding

    init {
        val st = System.currentTimeMillis()
        // 列表项尺寸计算
        with(binding) {
            // Sizes are applied only here, so they reflect the keyboard scale at the time the
            // holder was built, not at bind time.
            applyLayoutSizes(this)
        }
        // The upper part and the open container lead to the same text recommend path in onClick.
        ViewClickHelper.setClickListener(binding.recommendUpperPartContainerLl, this)
        ViewClickHelper.setClickListener(binding.recommendOpenContainer, this)
        // 分享
        ViewClickHelper.setClickListener(binding.recommendSendContainer, this)
        // 预先填充截图用布局
        val thumbView = inflateThumb(itemView, binding)
        // The copy is attached to the item root by inflateThumb. INVISIBLE rather than GONE keeps
        // it measured and laid out while it is not drawn, so there is a sized view to capture.
        thumbViewBinding = thumbView
        thumbViewBinding.root.visibility = View.INVISIBLE
        Logger2.info("WxIme.RecommendItemInfoAdapter", "RecommendItemStockInfoViewHolder interval:${System.currentTimeMillis() - st}")
    }

    /**
     * resultItem and itemPosition are base-class fields that onClick reads later. They must be set
     * here before any click can act.
     */
    fun bindItem(resultItemInfo: CloudWeReadCandidate, position: Int) {
        resultItem = resultItemInfo
        itemPosition = position
        fillContent(binding, itemView.context, resultItemInfo, position)
    }

    private fun fillContent(
        binding: RecommendProductItemBinding,
        context: Context,
        resultItemInfo: CloudWeReadCandidate,
        order: Int
    ) {
        val start = System.nanoTime()
        // Each value is written twice, once to the visible view and once to thumbViewBinding. A
        // field added to only one of them makes the shared image differ from what the user sees.
        with(binding) {
            recommendInfoTitleTv.text = resultItemInfo.title
            thumbViewBinding.recommendInfoTitleTv.text = resultItemInfo.title

            // "US" and "HK" each get their own two-colour gradient. Any other market value, null
            // included, falls to the else gradient. All three use a corner radius of 4 scaled to
            // pixels.
            val marketTagBgDrawable = when (resultItemInfo.market) {
                "US" ->
                    DrawableFactory.createGradient(
                        Color.parseColor("#3199F9"),
                        Color.parseColor("#5ABAFF"),
                        KeyboardLayoutHelper.scaleToPx(4),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                    )

                "HK" ->
                    DrawableFactory.createGradient(
                        Color.parseColor("#8931F9"),
                        Color.parseColor("#A35AFF"),
                        KeyboardLayoutHelper.scaleToPx(4),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                    )

                else ->
                    DrawableFactory.createGradient(
                        Color.parseColor("#FF4E4E"),
                        Color.parseColor("#FF6E4E"),
                        KeyboardLayoutHelper.scaleToPx(4),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                    )
            }
            // The same drawable instance is set as background on both the visible tag and the
            // snapshot tag.
            recommendInfoMarketTv.background = marketTagBgDrawable
            recommendInfoMarketTv.text = resultItemInfo.market
            // 截图
            thumbViewBinding.recommendInfoMarketTv.background = marketTagBgDrawable
            thumbViewBinding.recommendInfoMarketTv.text = resultItemInfo.market


            recommendInfoNameTv.text = resultItemInfo.code
            // 截图
            thumbViewBinding.recommendInfoNameTv.text = resultItemInfo.code


            recommendInfoPriceTv.text = resultItemInfo.price
            // 截图
            thumbViewBinding.recommendInfoPriceTv.text = resultItemInfo.price

            // 设置 DIN 字体
            recommendInfoPriceTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")
            // 截图
            thumbViewBinding.recommendInfoPriceTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")

            // 图标颜色
            val isNegativePercentage = resultItemInfo.percentMovement?.contains("-") == true
            // A value is treated as falling only when percentMovement contains "-". For example,
            // "-1.23" selects ime_color_14 and an arrow rotated 180°. "0.50" or a null value
            // selects ime_color_17 and no rotation.
            val colorAttrId = if (isNegativePercentage) {
                AttrIds.ime_color_14

            } else {
                AttrIds.ime_color_17
            }

            // The arrow is turned by rotation rather than by a second icon, so one asset serves
            // both directions.
            recommendInfoPriceIconIv.rotation = if (isNegativePercentage) {
                180f

            } else {
                0f
            }

            // Colours are set through applySkin with an attribute id, not a fixed colour, so they
            // follow the current skin.
            recommendInfoPriceIconIv.applySkin {
                setIconColor(colorAttrId)
            }

            // 截图
            thumbViewBinding.recommendInfoPriceIconIv.rotation = if (isNegativePercentage) {
                180f

            } else {
                0f
            }
            // The snapshot icon gets the colour attribute both directly and through applySkin.
            thumbViewBinding.recommendInfoPriceIconIv.setIconColorWithAttr(
                colorAttrId
            )
            thumbViewBinding.recommendInfoPriceIconIv.applySkin {
                setIconColor(colorAttrId)
            }
            // 价格文字颜色
            recommendInfoPriceTv.applySkin {
                setTextColor(colorAttrId)
            }
            // 截图
            thumbViewBinding.recommendInfoPriceTv.applySkin {
                setTextColor(colorAttrId)
            }


            // 价格变化
            recommendInfoPriceMoveTv.text = resultItemInfo.priceMovement
            // 截图
            thumbViewBinding.recommendInfoPriceMoveTv.text = resultItemInfo.priceMovement

            recommendInfoPriceMoveTv.applySkin {
                setTextColor(colorAttrId)
            }
            // 截图
            thumbViewBinding.recommendInfoPriceMoveTv.applySkin {
                setTextColor(colorAttrId)
            }


            // 设置 DIN 字体
            recommendInfoPriceMoveTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")
            // 截图
            thumbViewBinding.recommendInfoPriceMoveTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")

            // 变动幅度
            recommendInfoPriceMovePercentTv.text = resultItemInfo.percentMovement + "%"
            // 截图
            thumbViewBinding.recommendInfoPriceMovePercentTv.text = resultItemInfo.percentMovement + "%"

            // The percent text is built by appending "%" to percentMovement as received.
            recommendInfoPriceMovePercentTv.applySkin {
                setTextColor(colorAttrId)
            }
            // 截图
            thumbViewBinding.recommendInfoPriceMovePercentTv.applySkin {
                setTextColor(colorAttrId)
            }

            // 设置 DIN 字体
            recommendInfoPriceMovePercentTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")
            // 截图
            thumbViewBinding.recommendInfoPriceMovePercentTv.paint.typeface = WxElroDex.loadTypeface("DIN-Bold.otf")

            // 行情声明
            val formatString =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(resultItemInfo.updateTime * 1000))
            // updateTime is taken as seconds and multiplied by 1000 to build the Date. It is
            // formatted with the device's default locale and time zone. The source tip is set only
            // on the snapshot, so it appears in the shared image but not in the visible card.
            thumbViewBinding.recommendStockSourceTips.text = thumbViewBinding.root.context.getString(
                StringIds.ime_recommend_stock_source_tips, formatString)
        }
        // Bind time is logged in nanoseconds together with the position.
        Logger2.info("WxIme.RecommendItemInfoAdapter", "fillContent order:$order, fillTime:${System.nanoTime() - start}")
    }

    /**
     * The scale always comes from the Setting keyboard type. Landscape uses computeScale and
     * portrait uses computeFixedScale, and the result multiplies every margin, text size and view
     * size below.
     */
    private fun applyLayoutSizes(binding: RecommendProductItemBinding) {
        // 按设置键盘类型取缩放比例
        val scale = if (KeyboardLayoutHelper.isLandscape()) {
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting)
        } else {
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)
        }
        // Gives the container a background from ime_color_16 with a radius value of 30.
        KeyboardLayoutHelper.setBackgroundRadius(binding.recommendContainerLl, AttrIds.ime_color_16, 30, false)
        // 边距
        KeyboardLayoutHelper.setMargins(
            binding.recommendContainerLl,
            left = RecommendDimens.containerHorizontalMargin,
            right = RecommendDimens.containerHorizontalMargin,
            scale = scale
        )
        KeyboardLayoutHelper.setMargins(
            binding.recommendInfoTitleTv,
            top = RecommendDimens.titleTopMargin,
            left = RecommendDimens.titleLeftMargin,
            scale = scale
        )
        KeyboardLayoutHelper.setMargins(binding.recommendInfoDescLl, top = RecommendDimens.headerTopMargin, scale = scale)
        KeyboardLayoutHelper.setMargins(binding.recommendInfoNameTv, left = RecommendDimens.nameLeftMargin, scale = scale)
        KeyboardLayoutHelper.setMargins(binding.recommendInfoPriceLl, top = RecommendDimens.priceLayoutTopMargin, scale = scale)
        // Literal values such as 10, 12 and 1 go through the same scale as the RecommendDimens
        // values.
        KeyboardLayoutHelper.setMargins(
            binding.recommendInfoPriceIconIv,
            left = 10,
            top = RecommendDimens.priceIconTopMargin,
            scale = scale
        )
        KeyboardLayoutHelper.setMargins(
            binding.recommendInfoPriceMoveLl,
            bottom = RecommendDimens.priceMoveBottomMargin,
            top = 12,
            scale = scale
        )
        KeyboardLayoutHelper.setMargins(binding.recommendInfoPriceMovePercentTv, left = RecommendDimens.percentLeftMargin, scale = scale)
        // 字号
        KeyboardLayoutHelper.setScaledTextSize(binding.recommendInfoTitleTv, DimenRes.s19_recommend_info_stock_title_size, scale)
        KeyboardLayoutHelper.setScaledTextSize(binding.recommendInfoNameTv, DimenRes.s19_recommend_stock_name_size, scale)
        KeyboardLayoutHelper.setMargins(binding.recommendInfoMarketTv, left = 1, scale = scale)
        // These text sizes are set in raw pixels, so the dimension value times the scale is final.
        // For example, a size of 40 with a scale of 0.9 gives 36px, with no further density
        // conversion.
        val floatScale = scale.toFloat()
        binding.recommendInfoPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.priceTextSize * floatScale)
        binding.recommendInfoPriceMoveTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.priceMoveTextSize * floatScale)
        binding.recommendInfoPriceMovePercentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.priceMoveTextSize * floatScale)
        KeyboardLayoutHelper.setScaledTextSize(binding.recommendInfoMarketTv, DimenRes.s19_recommend_stock_market_tag_text_size, scale)
        binding.recommendInfoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.titleTextSize * floatScale)
        binding.recommendSendTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.buttonTextSize * floatScale)
        binding.recommendOpenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RecommendDimens.buttonTextSize * floatScale)
        // 控件尺寸
        KeyboardLayoutHelper.setLayoutSizeByRatio(binding.root, null, RecommendDimens.itemHeight, scale)
        // Only heights are passed for the root, upper and lower containers; the width argument is
        // null.
        KeyboardLayoutHelper.setLayoutSizeByRatio(binding.recommendUpperPartContainerLl, null, RecommendDimens.upperPartHeight, scale)
        // The market tag size starts from dimen resources converted to pixels and is then scaled
        // like the other views.
        KeyboardLayoutHelper.setLayoutSizeByRatio(
            binding.recommendInfoMarketTv,
            KeyboardLayoutHelper.getDimenPx(DimenRes.s19_recommend_stock_market_icon_width),
            KeyboardLayoutHelper.getDimenPx(DimenRes.s19_recommend_stock_market_icon_height),
            scale
        )
        // The price arrow's width and height both come from RecommendDimens and are scaled
        // together.
        KeyboardLayoutHelper.setLayoutSizeByRatio(
            binding.recommendInfoPriceIconIv,
            RecommendDimens.priceIconWidth,
            RecommendDimens.priceIconHeight,
            scale
        )
        KeyboardLayoutHelper.setLayoutSizeByRatio(binding.recommendBelowPartContainerLl, null, RecommendDimens.bottomContainerHeight, scale)
    }

    /**
     * attachToRoot is true, so the snapshot becomes a child of the item's own root view and lives
     * as long as the holder.
     */
    private fun inflateThumb(
        thumbRootView: View,
        binding: RecommendProductItemBinding
    ): RecommendStockItemBinding {
        // 填充截图用布局
        val inflater = LayoutInflaterHelper.from(thumbRootView.context)
        return RecommendStockItemBinding.inflate(inflater, binding.root, true)
    }

    /**
     * Nothing happens when no listener was given or no item is bound yet.
     */
    override fun onClick(v: View?) {
        // 未设置回调时不处理点击
        val listener = listener ?: return
        // 如果未绑定结果项，直接返回
        val resultItem = resultItem ?: return
        // 根据点击的视图ID执行相应操作
        when (v?.id) {
            // 点击"发送"按钮时，分享结果项
            HldResourceIds.recommend_send_container -> {
                // The capture runs in a UI-scope coroutine. It draws the snapshot view as last
                // filled by fillContent, and itemPosition is read when the coroutine runs.
                ViewScopes.uiScope().launch {
                    val bitmap = KeyboardLayoutHelper.captureBitmap(thumbViewBinding.root)
                    // The trailing lambda passed to the callback always returns an empty string.
                    listener.onImageRecommend(resultItem, itemPosition, viewStartTime, bitmap) { "" }
                }
            }

            // The open container and the upper part both send a text recommend. Any other view id
            // is ignored.
            HldResourceIds.recommend_open_container,
            // 点击打开按钮或上半部分时，推荐文字结果项
            HldResourceIds.recommend_upper_part_container_ll -> {
                listener.onTextRecommend(resultItem, itemPosition, viewStartTime) { "" }
            }
        }
    }
}
