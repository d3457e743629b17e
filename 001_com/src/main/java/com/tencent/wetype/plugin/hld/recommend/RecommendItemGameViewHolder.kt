/*
 * Binds one game recommendation card inside the keyboard's recommend list and handles taps on its
 * send and open buttons. The constructor sizes and styles the card from AppConfig values
 * multiplied by a keyboard scale and routes three click areas to onClick. bind must run before any
 * click, because it stores resultItem and itemPosition, which onClick and the reports read.
 * Display text comes from passwordInfo with miniProgInfo as the fallback. The Glide request kept
 * in a field is cleared in onRecycled so a reused card stops loading the old icon.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.game.ImeCloudGameMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImageSourceType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeRequestListener
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import keyboard.layout.AppConfig
import app.binding.RecommendInfoBinding
import app.beltalio.ExtraInfo
import app.beltalio.WindowExposure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.textinput.CommitTextExtraParams
import app.log.Logger2
import app.log.StringUtils

/**
 * The listener is kept as listener2 and also exposed through the overridden listener property, so
 * the base class and onClick use the same callback.
 */
class RecommendItemGameViewHolder(
    itemView: View,
    private val binding: RecommendInfoBinding,
    private val listener2: RecommendCallback?
) : RecommendItemViewHolder(itemView, listener2), View.OnClickListener {

    /**
     * Holds the icon load started in fillContent so onRecycled can clear it.
     */
    private var gameIconRequest: Request? = null
    private var extraRequest: Request? = null

    init {
        // The start time only feeds the debug log below, which reports how long styling and click
        // binding took.
        val start: Long = System.currentTimeMillis()
        applyStyles(binding)

        // All three areas call onClick, but only the send and open container ids have branches
        // there, so a tap on the upper part container does nothing.
        ViewClickHelper.bindClick(binding.recommendUpperPartContainerLl, this)
        ViewClickHelper.bindClick(binding.recommendOpenContainer, this)
        ViewClickHelper.bindClick(binding.recommendSendContainer, this)

        debugLazyTag(tag = "WxIme.RecommendItemInfoAdapter") { "RecommendItemInfoViewHolder interval:" + (System.currentTimeMillis() - start) }
    }

    @SuppressLint("ResourceType")
    private fun fillContent(
        binding: RecommendInfoBinding,
        context: Context,
        resultItemInfo: CloudWeReadCandidate,
        order: Int
    ) {
        val nanoTime = System.nanoTime()

        // 游戏类型的填充内容
        resultItemInfo.gameItem?.let {
            // passwordInfo wins for each display field; for example, an empty passwordInfo.logo
            // with a non-empty miniProgInfo.logo loads the mini program logo.
            val thumbUrl = firstNonEmpty(it.passwordInfo.logo, it.miniProgInfo.logo)
            // Glide shows the color placeholder until the image arrives, and the returned request
            // is stored so it can be cleared when the card is recycled.
            gameIconRequest = (Glide.with(context)
                .load(thumbUrl))
                .placeholder(ColorResourceIds.ime_skin_color_10)
                .centerCrop()
                .listener(WxImeRequestListener(ImageSourceType.GAME,thumbUrl))
                .into(binding.recommendThumbIv)
                .request

            binding.recommendInfoTitleTv.text = firstNonEmpty(it.passwordInfo.title, it.miniProgInfo.title)
            binding.recommendInfoDescTv.text = firstNonEmpty(it.passwordInfo.desc, it.miniProgInfo.desc)
            binding.recommendOpenTv.text = firstNonEmpty(it.passwordInfo.openUpText, it.miniProgInfo.openUpText)
            binding.recommendSendTv.text = firstNonEmpty(it.passwordInfo.teamUpText, it.miniProgInfo.teamUpText)
        } ?: verboseTag("WxIme.RecommendItemInfoAdapter", "fillContent resultItemInfo.gameItem is null!")
        // The elapsed value is in nanoseconds, measured from the start of fillContent, and is
        // logged even when gameItem is null.
        Logger2.log("WxIme.RecommendItemInfoAdapter", "fillContent order:$order, fillTime:${System.nanoTime() - nanoTime}")
    }

    /**
     * Picks s1 unless it is empty; ("", "abc") gives "abc", ("x", "abc") gives "x", and two empty
     * strings give "".
     */
    private fun firstNonEmpty(s1: String, s2: String) = if (s1.isNotEmpty()) s1 else s2

    private fun applyStyles(binding: RecommendInfoBinding) {
        // Floating keyboards use computeScale and docked ones use computeFixedScale, both for the
        // Setting keyboard type; every size below is multiplied by this one value.
        val scale = if (KeyboardLayoutHelper.isFloating())
            KeyboardLayoutHelper.computeScale(keyboardType = KeyboardType.Setting) else
            KeyboardLayoutHelper.computeFixedScale(keyboardType = KeyboardType.Setting)

        // clip thumb
        binding.recommendThumbIv.let {
            // The outline radius scales with the keyboard; a cornerRadius of 8 at scale 1.5 gives
            // a 12f radius, and the thumbnail stays square because both sides use imageSize.
            CandidateSettings.setRoundedOutline(it, AppConfig.cornerRadius * scale.toFloat())
            KeyboardLayoutHelper.setLayoutSizeByRatio(
                it,
                AppConfig.imageSize, AppConfig.imageSize, scale
            )
        }

        // Unlike the other sizes here, the background radius is the literal 30 and is not
        // multiplied by scale.
        KeyboardLayoutHelper.setBackgroundRadius(
            binding.recommendContainerLl,
            colorResId = AttrIds.ime_color_16, cornerRadius = 30, false
        )
        KeyboardLayoutHelper.applyPaddings(
            binding.recommendContainerLl,
            left = AppConfig.containerSidePadding,
            right = AppConfig.containerSidePadding,
            scale = scale
        )
        KeyboardLayoutHelper.applyPaddings(
            binding.recommendThumbIv,
            left = AppConfig.innerSidePadding, scale = scale
        )
        KeyboardLayoutHelper.applyPaddings(
            binding.recommendInfoContainerLl,
            left = AppConfig.outerSidePadding,
            right = AppConfig.innerSidePadding, scale = scale
        )
        KeyboardLayoutHelper.applyPaddings(
            binding.recommendInfoDescTv,
            top = AppConfig.descTopPadding, scale = scale
        )
        // Sizes are set in raw pixels, so the scale is the only adjustment; a titleTextSize of 16
        // at scale 1.25 gives 20px.
        binding.recommendInfoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.titleTextSize * scale.toFloat())
        binding.recommendInfoDescTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.descTextSize * scale.toFloat())
        binding.recommendSendTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.smallTextSize * scale.toFloat())
        binding.recommendOpenTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.smallTextSize * scale.toFloat())

        // The root, upper part and lower part each get their own scaled margin from AppConfig.
        KeyboardLayoutHelper.setScaledMargins(
            binding.root,
            AppConfig.rootPadding,
            scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendUpperPartContainerLl, AppConfig.upperPadding,
            scale = scale
        )
        KeyboardLayoutHelper.setScaledMargins(
            binding.recommendBelowPartContainerLl, AppConfig.belowPadding,
            scale = scale
        )
    }

    /**
     * Clearing cancels or releases each image load, so a late result cannot appear in a view that
     * now shows another item.
     */
    override fun onRecycled() {
        gameIconRequest?.clear()
        extraRequest?.clear()
    }
    override val listener: RecommendCallback?
        get() = listener2


    /**
     * resultItem and itemPosition must be stored before filling, because onClick reads them later
     * and returns early while resultItem is null.
     */
    fun bind(resultItemInfo: CloudWeReadCandidate, position: Int) {
        resultItem = resultItemInfo
        itemPosition = position
        fillContent(binding, itemView.context, resultItemInfo, position)
    }

    override fun onClick(v: View?) {
        // A card with no callback ignores every tap, including the open button.
        if (listener2 == null) return
        val item = resultItem ?: return

        // 游戏内容区域处理
        item.gameItem?.let { gameItem ->
            val id = v?.id

            // The branch is chosen by the id of the tapped view; any other id falls through with
            // no action and no report.
            when (id) {
                HldResourceIds.recommend_send_container -> {
                    // For the committed candidate the order is reversed, so
                    // miniProgInfo.candidateText wins over passwordInfo.candidateText; the same
                    // text is passed as both the display and the commit value.
                    val onParsePassword: () -> Unit = {
                        val passWord = firstNonEmpty(gameItem.miniProgInfo.candidateText, gameItem.passwordInfo.candidateText)
                        //填充上屏候选
                        val payload = CandidateWithExtra.getFilledText(
                            passWord,
                            passWord,
                            Pair(
                                ApngCache.CandidateIcon.CANDIDATE_GAME_ENTER.value,
                                ApngCache.CandidateIcon.CANDIDATE_GAME_ENTER_DARK.value,
                            ),
                            position,
                            true,
                            item
                        )
                        WxEngineMgr.clearCandidateContent(
                            "handleSendGameTeam",
                            payload
                        )
                    }
                    // A non-empty mini program title means the share image is downloaded in the
                    // background while the candidate is filled at once. Otherwise the password
                    // link is committed first, and filling waits until ImeCloudGameMgr runs the
                    // callback registered under that link.
                    if (gameItem.miniProgInfo.title.isNotEmpty()) {
                        //加载缩略图
                        ViewScopes.appScope.async(Dispatchers.Default) {
                            val bytes = StringUtils.downloadBytes(
                                gameItem.miniProgInfo.shareImage
                            )
                            // This runs on the Default dispatcher, so onBytesRecommend is called
                            // off the main thread and only after the download returns.
                            listener2.onBytesRecommend(item, itemPosition, viewStartTime, bytes)
                        }
                        onParsePassword()
                    } else {
                        // When callbackProxy is null the link is not committed, but the keyboard
                        // is still restored and the callback is still registered.
                        val hldService = WxHldService.callbackProxy
                        hldService?.commitTextWithCallback(gameItem.passwordInfo.wxpasswordLink, CommitTextExtraParams(false))
                        ImeKeyboardSwitch.restoreKeyboardDefault()
                        ImeCloudGameMgr.addCallback(gameItem.passwordInfo.wxpasswordLink, onParsePassword)
                    }

                    // The action type follows the same title check as the branch above, so the
                    // report says group for the mini program path and code for the password path.
                    RecommendManager.reportAction(
                        windowType = WindowExposure.wt_media_card_click,
                        shownIndex = ImeCloudGameMgr.recommendState.reqId,
                        taskId = ImeCloudGameMgr.recommendState.reqIdWithoutContent,
                        query = ImeCloudGameMgr.reqText,
                        resultItem = item,
                        position = itemPosition,
                        viewStartTime = viewStartTime,
                        artWorkNum = 0,
                        actionType = if (gameItem.miniProgInfo.title.isNotEmpty())
                            ExtraInfo.wt_stat_game_action_text_group
                        else ExtraInfo.wt_stat_game_action_text_code
                    )
                }
                HldResourceIds.recommend_open_container -> {
                    // The scheme is started in the background, while restoring the keyboard and
                    // clearing candidates run at once without waiting for it.
                    ViewScopes.appScope.launch(Dispatchers.Default) {
                        WxElroDex.startAppByScheme(firstNonEmpty(gameItem.passwordInfo.scheme, gameItem.miniProgInfo.scheme))
                    }
                    ImeKeyboardSwitch.restoreKeyboardDefault()
                    WxEngineMgr.clearCandidates(
                        "handleStartGame"
                    )

                    // The open report uses the same request ids and query as the send report and
                    // differs only in its action type.
                    RecommendManager.reportAction(
                        windowType = WindowExposure.wt_media_card_click,
                        shownIndex = ImeCloudGameMgr.recommendState.reqId,
                        taskId = ImeCloudGameMgr.recommendState.reqIdWithoutContent,
                        query = ImeCloudGameMgr.reqText,
                        resultItem = item,
                        position = itemPosition,
                        viewStartTime = viewStartTime,
                        artWorkNum = 0,
                        actionType = ExtraInfo.wt_stat_game_action_text_open
                    )
                }
            }
        } ?: run {
            // 游戏项空时提示信息
            verboseTag("WxIme.RecommendItemInfoAdapter", "onClick, gameItem is null")
        }

    }
}
