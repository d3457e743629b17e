/*
 * Shows cloud-recommended cards in a horizontally paged list and sends a tapped card into the
 * current chat as committed text, a music-video message or a mini-program message. onCreate2 binds
 * the views once. onKeyboardOpened reads the open scene and pending text from its Bundle, fills
 * resultItems from the cached RecommendManager model (Recommend keyboard) or from ImeCloudGameMgr
 * (Game keyboard), and then picks a panel state through updateViewByPop or updateViewByQuickSend.
 * For scenes 2, 3 and 4 this keyboard registers itself as RecommendManager.bookVideoListener, and
 * onResult appends the new items and re-runs that state choice. Card taps arrive through the
 * RecommendCallback methods, which check AbilityChecker before running send tasks, some of them on
 * ThreadPoolManager; onKeyboardHidden clears the list, queryId and listener, so each open starts
 * empty.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import app.log.BitmapUtils
import app.log.FileUriProvider
import app.log.Logger2 as LogUtil
import base.RequestMatcher
import app.binding.RecommendKeyboardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject
import com.tencent.mm.opensdk.modelmsg.WXMusicVipInfo
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.game.ImeCloudGameMgr
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.isTypeFive
import com.tencent.wetype.plugin.hld.model.isTypeFourteen
import com.tencent.wetype.plugin.hld.model.isTypeOne
import com.tencent.wetype.plugin.hld.model.isTypeSix
import com.tencent.wetype.plugin.hld.model.isTypeTwelve
import com.tencent.wetype.plugin.hld.recommend.RecommendCallback
import com.tencent.wetype.plugin.hld.recommend.RecommendItemInfoAdapter
import com.tencent.wetype.plugin.hld.recommend.RecommendItemViewHolder
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.recommend.RecommendRequest
import com.tencent.wetype.plugin.hld.recommend.RecommendResultListener
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyMgr
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.ime.view.ImePagingLinearLayoutManager
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import keyboard.layout.AppConfig
import fileio.FileUtils
import app.beltalio.WindowExposure
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import app.textinput.ClipboardArgs
import app.textinput.CommitTextExtraParams
import app.thread.ThreadPoolManager
import toast.ToastHelper

/**
 * The adapter is built with this instance as its RecommendCallback, so card clicks and exposures
 * from the list come back to the on*Recommend methods below. The class is open, which is why
 * keyboardType is compared against Game in several places.
 */
open class S19RecommendKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImeKeyboard(context, attrs, defStyle), RecommendCallback, RecommendResultListener {

    /**
     * Subclasses may override this; onKeyboardOpened fills the list from ImeCloudGameMgr instead
     * of RecommendManager when it reports Game.
     */
    override val keyboardType: KeyboardType
        get() = KeyboardType.Recommend
    /**
     * Assigned in onCreate2; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecommendKeyboardBinding
    /**
     * Created on first access, which is onCreate2 assigning it to the RecyclerView;
     * getFirstVisiblePosition reads positions from this same instance.
     */
    private val layoutManager by lazy {
        ImePagingLinearLayoutManager(context).apply {
            setOrientation(RecyclerView.HORIZONTAL)
        }
    }
    /**
     * Joined request text of the model whose items fill resultItems. It is passed to every report
     * call and reset to null when the keyboard hides.
     */
    private var queryId: String? = null
    /**
     * Only onKeyboardOpened and onResult append to this list, and only onKeyboardHidden clears it,
     * so a result arriving while the panel is open is added after the items already shown.
     */
    private var resultItems: MutableList<CloudWeReadCandidate> = ArrayList()
    /**
     * Scene 1 takes the updateViewByPop path and scenes 2 to 4 take updateViewByQuickSend. Scene 3
     * also turns off the keep-keyboard flag in sendTextToWechat and can reset the engine buffer in
     * onImageRecommend.
     */
    private var openScene = 1
    /**
     * Attached in onCreate2, so a fling settles on a single card; the idle scroll state then
     * triggers highlightCurrentItem.
     */
    private val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
    /**
     * Starts with an empty list; refreshAdapter pushes resultItems into it after every change.
     */
    private val adapter = RecommendItemInfoAdapter(ArrayList(), this)
    /**
     * Set to true when onKeyboardOpened scrolls to a position taken from the Bundle.
     */
    private var appBrandScrolled = false
    /**
     * Last panel state chosen by the update methods and sent with reportPanel; it returns to
     * STATE_DEFAULT on hide.
     */
    private var keyboardState = KeyboardViewState.STATE_DEFAULT
    /**
     * Pending text taken from the Bundle on open. It is handed to buildSearchParams and
     * requestSearch so the search covers that text.
     */
    private var lastReqContent: String? = null

    /**
     * The scale is computed for KeyboardType.Setting rather than for this keyboard's type, and
     * AppConfig.candidatePadding() is passed for both padding arguments. Runs on create and again
     * on every relayout.
     */
    private fun applyLayout() {
        val recyclerView = binding.recommendInfoContainerRv
        val scale = CandidateSettings.calcScale(keyboardType = KeyboardType.Setting)
        CandidateSettings.applyScaledPadding(
            recyclerView,
            AppConfig.candidatePadding(), AppConfig.candidatePadding(),
            scale = scale
        )
    }

    /**
     * A fully visible card is preferred. In the middle of a scroll none may be fully visible, so
     * the first partly visible one is used; with an empty list both calls return NO_POSITION.
     */
    private fun getFirstVisiblePosition(): Int {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) return first
        return layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * Every child must hold a RecommendItemViewHolder, or the cast throws.
     */
    private fun unbindItems() {
        // Ends view timing for every attached card. onCursorChanged calls this before asking for
        // new cloud results.
        binding.recommendInfoContainerRv.children.forEach {
            val viewHolder = binding.recommendInfoContainerRv.getChildViewHolder(it)
            (viewHolder as RecommendItemViewHolder).reportDuration()
        }
    }

    /**
     * Only the card at the first visible position starts timing; every other attached holder
     * reports its duration. At most one card is timed at a time after each settle. Children with
     * other holder types are skipped here, unlike in unbindItems.
     */
    private fun highlightCurrentItem() {
        val p = getFirstVisiblePosition()
        binding.recommendInfoContainerRv.children.forEach {
            val viewHolder = binding.recommendInfoContainerRv.getChildViewHolder(it)
            if (viewHolder is RecommendItemViewHolder) {
                if (viewHolder.adapterPosition == p) {
                    viewHolder.markViewStart()
                } else {
                    viewHolder.reportDuration()
                }
            }
        }
    }

    /**
     * Passes its arguments unchanged to sendTextToWechat; sendMediaItem does the same, so type
     * twelve and type fourteen items take one send path.
     */
    private fun sendPlainItem(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long
    ) {
        sendTextToWechat(
            resultItemInfo, pos, ts
        )
    }

    /**
     * Identical to sendPlainItem: all work happens in sendTextToWechat, including the share
     * report.
     */
    private fun sendMediaItem(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long
    ) {
        sendTextToWechat(
            resultItemInfo, pos, ts
        )
    }

    /**
     * Used by onImageRecommend when no thumbnail bytes can be found for a mini-program share.
     * Instead of a message, it commits the item's short link as plain text. Example: shortLink
     * "abc" commits "\nabc ".
     */
    private fun shareTextFallback(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long
    ) {
        // With a null callbackProxy nothing is committed, but the link is still recorded, the
        // keyboard is switched back and the share is reported.
        WxHldService.callbackProxy?.commitTextWithCallback(
            "\n" + resultItemInfo.shortLink + " ",
            CommitTextExtraParams(true)
        )
        RecommendManager.apply {
            addShortLink(resultItemInfo.shortLink)
            ImeKeyboardSwitch.switchBackKeyboard()
            reportAction(
                WindowExposure.wt_media_card_share,
                emptyRecommendInfo.getSessionId(),
                emptyRecommendInfo.getSubSessionId(),
                queryId, resultItemInfo,
                pos, ts, openScene
            )
        }
    }

    /**
     * Inserts the item's recText into the editor through commitSuggestion and reports a card
     * share. The caller in onImageRecommend switches the keyboard back afterwards.
     */
    private fun sendTextToWechat(resultItemInfo: CloudWeReadCandidate, pos: Int, ts: Long) {
        // The flag is set before the commit so that it is already in effect when the text changes.
        // Scene 3 sets it to false; every other scene sets it to true.
        ImeKeyboardSwitch.setKeepKeyboardFlag(openScene != 3)
        // Falls back to an empty string when either the proxy or its around-text result is null,
        // so commitSuggestion always receives non-null text.
        val text = WxHldService.callbackProxy?.getAroundTextAt(2000)?.getRawText()
            ?: ""
        val sharedLink = resultItemInfo.recText
        val shareKey = resultItemInfo.triggerWord
        // Arguments are the current text, the item's recText and its triggerWord; the log line
        // below labels the last two as the committed text and the replaced text.
        WxHldService.callbackProxy?.commitSuggestion(text, sharedLink, shareKey)
        RecommendManager.apply {
            reportAction(
                WindowExposure.wt_media_card_share,
                emptyRecommendInfo.getSessionId(),
                emptyRecommendInfo.getSubSessionId(),
                queryId, resultItemInfo, pos,
                ts, openScene
            )
        }
        // The message is built lazily inside the lambda, from the same three values passed to
        // commitSuggestion.
        WxElroDex.logUserClickData(TAG) {
            "commitText:$sharedLink replace:$shareKey current:$text"
        }
    }

    /**
     * Hides the list, shows state 6, asks ThirdPartyMgr to verify the identity again and reports
     * the panel. Both update paths call this while verification is pending.
     */
    private fun showIdentityNotAvailable() {
        binding.recommendInfoContainerRv.visibility = View.GONE
        binding.stateView.apply {
            visibility = View.VISIBLE
            setState(6)
        }
        keyboardState = KeyboardViewState.STATE_IDENTITY_NOT_AVAILABLE
        ThirdPartyMgr.reTryVerifyIdentity()
        RecommendManager.reportPanel(
            WindowExposure.wt_media_panel_exposure,
            RecommendManager.emptyRecommendInfo.getSessionId(),
            RecommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
            openScene, keyboardState,
            keyboardType == KeyboardType.Game
        )
    }

    /**
     * Runs on ThreadPoolManager.DEFAULT_EXECUTOR from onTextRecommend, so the proxy call happens
     * off the calling thread.
     */
    private fun playMusicTask(resultItemInfo: CloudWeReadCandidate) {
        WxHldService.callbackProxy?.applyEditorState(resultItemInfo)
    }

    /**
     * Executor task for type six items in onTextRecommend; a null proxy skips the call without
     * logging.
     */
    private fun collectItemTask(resultItemInfo: CloudWeReadCandidate) {
        WxHldService.callbackProxy?.setEditorState(resultItemInfo)
    }

    /**
     * Runs on the executor from onTextRecommend. It copies the cover file to a temp path and hands
     * that path to setModelWithTag. A failed copy logs a warning and counts as handled, so the
     * error log fires only when the copy worked but callbackProxy is null.
     */
    private fun copyAndOpenMusicPlayer(getCover: () -> String, resultItemInfo: CloudWeReadCandidate) {
        val filePath = WxElroDex.getTempCoverPath()
        val cover = getCover()
        val handled = if (FileUtils.copyFile(cover, filePath)) {
            val callback = WxHldService.callbackProxy
            callback?.setModelWithTag(resultItemInfo, filePath)
            callback != null
        } else {
            LogUtil.warn(TAG, "onOpenMusicPlayerClick copy fail")
            true
        }
        if (!handled) {
            LogUtil.error(TAG, "onOpenMusicPlayerClick path is null")
        }
    }

    /**
     * Executor task for type five items in onImageRecommend.
     */
    private fun shareMusicTask(resultItemInfo: CloudWeReadCandidate) {
        WxHldService.callbackProxy?.restoreEditorState(resultItemInfo)
    }

    /**
     * Executor task for type six items in onImageRecommend.
     */
    private fun shareVideoTask(resultItemInfo: CloudWeReadCandidate) {
        WxHldService.callbackProxy?.setCurrentModel(resultItemInfo)
    }

    /**
     * The second argument is always null here. Every change to resultItems is followed by this
     * call so the list and the adapter match.
     */
    private fun refreshAdapter() {
        adapter.updateData(resultItems, null)
    }

    /**
     * The scene 1 path sends no request and does not check for an empty list: the list is shown
     * whatever resultItems holds, unless identity verification is pending.
     */
    private fun updateViewByPop() {
        if (ThirdPartyMgr.isIdentityVerifyPending()) {
            LogUtil.info(TAG, "updateViewByPop identity verifying")
            showIdentityNotAvailable()
        } else {
            binding.recommendInfoContainerRv.visibility = View.VISIBLE
            binding.stateView.visibility = View.GONE
            keyboardState = KeyboardViewState.STATE_RECOMMENDS
            RecommendManager.reportPanel(
                WindowExposure.wt_media_panel_exposure,
                RecommendManager.emptyRecommendInfo.getSessionId(),
                RecommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                openScene, keyboardState,
                keyboardType == KeyboardType.Game
            )
        }
    }

    /**
     * Checks run in order and the first one that matches sets the panel. Not a recommend scene
     * gives state 4, empty search params give state 3, a disabled feature gives state 0, and a
     * pending identity gives state 6. On the Recommend keyboard with no cached model, it sends a
     * request and shows state 5. With a model or a game result, it shows state 1 or the list. If
     * none of these match, the views are left as they were.
     */
    private fun updateViewByQuickSend() {
        val recommendManager = RecommendManager
        // When getAroundTextAt returns null, an ImeAroundText is built from the proxy's inputText,
        // so isRecommendScene always gets a value.
        val beforeImeList = WxHldService.callbackProxy?.getAroundTextAt(2000)
            ?: ImeAroundText(WxHldService.callbackProxy?.inputText, false)
        if (!recommendManager.isRecommendScene(beforeImeList)) {
            LogUtil.info(TAG, "updateViewByQuickSend no wechat")
            binding.recommendInfoContainerRv.visibility = View.GONE
            binding.stateView.apply {
                visibility = View.VISIBLE
                setState(4)
            }
            keyboardState = KeyboardViewState.STATE_NOT_WECHAT
            recommendManager.reportPanel(
                WindowExposure.wt_media_panel_exposure,
                recommendManager.emptyRecommendInfo.getSessionId(),
                recommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                openScene, keyboardState,
                keyboardType == KeyboardType.Game
            )
        } else if (recommendManager.buildSearchParams(false, openScene, lastReqContent).isEmpty()) {
            LogUtil.info(TAG, "updateViewByQuickSend input is null")
            binding.recommendInfoContainerRv.visibility = View.GONE
            binding.stateView.apply {
                visibility = View.VISIBLE
                setState(3)
            }
            keyboardState = KeyboardViewState.STATE_INPUT_EMPTY
            recommendManager.reportPanel(
                WindowExposure.wt_media_panel_exposure,
                recommendManager.emptyRecommendInfo.getSessionId(),
                recommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                openScene, keyboardState,
                keyboardType == KeyboardType.Game
            )
        } else if (!WxElroDex.isFeatureEnabled()) {
            LogUtil.info(TAG, "updateViewByQuickSend network not available")
            binding.recommendInfoContainerRv.visibility = View.GONE
            binding.stateView.apply {
                visibility = View.VISIBLE
                setState(0)
            }
            keyboardState = KeyboardViewState.STATE_NETWORK_NOT_AVAILABLE
            recommendManager.reportPanel(
                WindowExposure.wt_media_panel_exposure,
                recommendManager.emptyRecommendInfo.getSessionId(),
                recommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                openScene, keyboardState,
                keyboardType == KeyboardType.Game
            )
        } else if (ThirdPartyMgr.isIdentityVerifyPending()) {
            LogUtil.info(TAG, "updateViewByQuickSend identity verifying")
            showIdentityNotAvailable()
        } else if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Recommend) && recommendManager.getBookVideoModel(openScene) == null) {
            //没有结果，发起请求
            LogUtil.info(TAG, "updateViewByQuickSend fetch data")
            // onResult calls this method again, so once results arrive the panel can move on from
            // state 5.
            recommendManager.requestSearch(
                true, openScene, lastReqContent
            )
            // This branch leaves keyboardState unchanged and sends no panel report, unlike the
            // other branches.
            binding.recommendInfoContainerRv.visibility = View.GONE
            binding.stateView.apply {
                visibility = View.VISIBLE
                setState(5)
            }
        } else if ((ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Recommend) && recommendManager.getBookVideoModel(openScene) != null) || (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Game) && ImeCloudGameMgr.cloudGameResult != null)) {
            // 有结果，空结果
            LogUtil.info(TAG, "updateViewByQuickSend have result, size:${resultItems.size}")
            // The check uses resultItems rather than the model's own list. Source filtering in
            // onKeyboardOpened can leave it empty even when the model has items, which gives state
            // 1.
            if (resultItems.isEmpty()) {
                binding.recommendInfoContainerRv.visibility = View.GONE
                binding.stateView.apply {
                    visibility = View.VISIBLE
                    setState(1)
                }
                keyboardState = KeyboardViewState.STATE_RECOMMEND_EMPTY
                recommendManager.reportPanel(
                    WindowExposure.wt_media_panel_exposure, recommendManager.emptyRecommendInfo.getSessionId(),
                    recommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                    openScene, keyboardState, keyboardType == KeyboardType.Game
                )
            } else {
                // 有结果，非空结果
                binding.recommendInfoContainerRv.visibility = View.VISIBLE
                binding.stateView.visibility = View.GONE
                keyboardState = KeyboardViewState.STATE_RECOMMENDS
                recommendManager.reportPanel(
                    WindowExposure.wt_media_panel_exposure,
                    recommendManager.emptyRecommendInfo.getSessionId(),
                    recommendManager.emptyRecommendInfo.getSubSessionId(), queryId,
                    openScene, keyboardState,
                    keyboardType == KeyboardType.Game
                )
            }
        }
    }

    /**
     * Closes the timing of the visible cards and then asks RecommendManager for cloud results for
     * the current scene.
     */
    override fun onCursorChanged() {
        super.onCursorChanged()
        unbindItems()
        LogUtil.debug(TAG, "onBeforeReset")
        RecommendManager.requestCloud(openScene)
    }

    /**
     * Card-click handler. Without a login it only shows a toast. Otherwise the first branch whose
     * ability and item type both match runs: type five, type six, type one with a dataUrl, and
     * then any type. Each branch runs its action only in a chat but reports the click either way.
     * When an action ran, RecommendManager records the position and scene and is marked disabled.
     */
    override fun onTextRecommend(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long,
        getCover: () -> String
    ) {
        val checker = AbilityChecker.instance
        if (!checker.isLoggedIn()) {
            ToastHelper.showToast(context, context.getString(R.string.ime_not_support_send_to_wechat_toast))
            return
        }
        // Set to true only when ThirdPartyAppDetector.isWeChatChat() held and an action was
        // started or attempted.
        var hasOpenApp = false
        // Only the first branch reads this value; the later branches call supportsAbility
        // directly.
        val verifySuccess = checker.supportsAbility(34359738368L)
        // The action runs on the executor, so hasOpenApp becomes true as soon as the task is
        // queued, before playMusicTask runs.
        if (verifySuccess && resultItemInfo.isTypeFive()) {
            hasOpenApp = if (ThirdPartyAppDetector.isWeChatChat()) {
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    playMusicTask(resultItemInfo)
                }
                true
            } else { false }
            RecommendManager.apply {
                markRecommendTime()
                reportAction(
                    WindowExposure.wt_media_card_click,
                    emptyRecommendInfo.getSessionId(),
                    emptyRecommendInfo.getSubSessionId(), queryId,
                    resultItemInfo, pos, ts, openScene
                )
            }
        } else if (checker.supportsAbility(17179869184L) && resultItemInfo.isTypeSix()) {
            hasOpenApp = if (ThirdPartyAppDetector.isWeChatChat()) {
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    collectItemTask(resultItemInfo)
                }
                true
            } else { false }
            RecommendManager.apply {
                markRecommendTime()
                reportAction(
                    WindowExposure.wt_media_card_click,
                    emptyRecommendInfo.getSessionId(),
                    emptyRecommendInfo.getSubSessionId(), queryId,
                    resultItemInfo, pos, ts, openScene
                )
            }
        } else if (checker.supportsAbility(8589934592L) && resultItemInfo.isTypeOne() && !resultItemInfo.dataUrl.isNullOrEmpty()) {
            hasOpenApp = if (ThirdPartyAppDetector.isWeChatChat()) {
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    copyAndOpenMusicPlayer(
                        getCover,
                        resultItemInfo
                    )
                }
                true
            } else { false }
            RecommendManager.apply {
                markRecommendTime()
                reportAction(
                    WindowExposure.wt_media_card_click,
                    emptyRecommendInfo.getSessionId(),
                    emptyRecommendInfo.getSubSessionId(), queryId,
                    resultItemInfo, pos, ts, openScene
                )
            }
        } else if (checker.supportsAbility(4294967296L)) {
            if (ThirdPartyAppDetector.isWeChatChat()) {
                val callback = WxHldService.callbackProxy
                if (callback != null) {
                    // Unlike the other branches, this call runs on the calling thread and not on
                    // the executor.
                    callback.openWxAppBrand(resultItemInfo)
                } else {
                    LogUtil.error(TAG, "onOpenClick itemInfo is null")
                }
                hasOpenApp = true
            } else { hasOpenApp = false }
            RecommendManager.apply {
                markRecommendTime()
                reportAction(
                    WindowExposure.wt_media_card_click,
                    emptyRecommendInfo.getSessionId(),
                    emptyRecommendInfo.getSubSessionId(), queryId,
                    resultItemInfo, pos, ts, openScene
                )
            }
        } else { ToastHelper.showToast(context, context.getString(R.string.ime_not_support_send_to_wechat_toast)) }
        // These three values are set together and only after an action; scene and position come
        // from this click.
        if (hasOpenApp) {
            RecommendManager.let {
                it.disabled = true
                it.appBrandPos = pos
                it.recommendScene = openScene
            }
        }
    }

    /**
     * The binding must exist before any other view access. Adapter and layout manager are set
     * before the snap helper is attached and the scroll listener is added.
     */
    override fun onCreate2() {
        super.onCreate2()
        binding = RecommendKeyboardBinding.bind(this)
        binding.recommendInfoContainerRv.adapter = adapter
        binding.recommendInfoContainerRv.layoutManager = layoutManager
        // With no item animator, updateData and notifyDataSetChanged replace the cards without
        // change animations.
        binding.recommendInfoContainerRv.itemAnimator = null
        snapHelper.attachToRecyclerView(binding.recommendInfoContainerRv)
        binding.recommendInfoContainerRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Highlighting waits for the idle state, when the snap helper has finished moving
                // a card into place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    highlightCurrentItem()
                }
            }
        })
        applyLayout()
    }

    /**
     * Share handler. It passes when the user is logged in or the item is type fourteen. It first
     * refreshes cloud results and, in the feed context, commits the short link. Then the first
     * matching type or ability branch sends the item and switches the keyboard back. Items that
     * match no branch only get a toast.
     */
    override fun onImageRecommend(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long,
        imgBitmap: Bitmap?,
        getCover: () -> String
    ) {
        val checker = AbilityChecker.instance
        when {
            !(checker.isLoggedIn() || resultItemInfo.isTypeFourteen()) -> {
                ToastHelper.showToast(context, context.getString(R.string.ime_not_support_send_to_wechat_toast))
            }
            else -> {
                RecommendManager.run {
                    // Runs before any send, for every item that passes the login check.
                    requestCloud(openScene)
                    if (ThirdPartyAppDetector.isWeChatFeed()) {
                        val callback = WxHldService.callbackProxy
                        if (callback != null) {
                            callback.commitTextWithCallback(resultItemInfo.shortLink, CommitTextExtraParams(true))
                        } else {
                            LogUtil.error(TAG, "onSendClick itemInfo is null")
                        }
                    }

                    when {
                        // The text path reports its own share inside sendTextToWechat, so this
                        // branch has no reportAction call.
                        resultItemInfo.isTypeTwelve() || resultItemInfo.isTypeFourteen() -> {
                            when {
                                resultItemInfo.isTypeTwelve() -> sendPlainItem(
                                    resultItemInfo,
                                    pos,
                                    ts
                                )
                                resultItemInfo.isTypeFourteen() -> sendMediaItem(
                                    resultItemInfo,
                                    pos,
                                    ts
                                )
                            }
                            // In scene 3, a non-empty WxEngineMgr buffer is reset unless the
                            // English QWERTY layout is active.
                            if (openScene == 3) {
                                WxEngineMgr.apply {
                                    if (!isBufferEmpty() && !ImeKeyboardSwitch.isEnglishQwerty()) {
                                        resetWithType()
                                        // Runs only after resetWithType in the same scene 3 case
                                        // with a non-empty buffer.
                                        applyInputMode(10, true)
                                    }
                                }
                            }
                            ImeKeyboardSwitch.switchBackKeyboard()
                        }
                        // The share task runs only in a chat, but the report and the keyboard
                        // switch happen whether or not it ran.
                        resultItemInfo.isTypeFive() && checker.supportsAbility(16L) -> {
                            if (ThirdPartyAppDetector.isWeChatChat()) {
                                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                                    shareMusicTask(resultItemInfo)
                                }
                            }
                            reportAction(
                                WindowExposure.wt_media_card_share,
                                emptyRecommendInfo.getSessionId(),
                                emptyRecommendInfo.getSubSessionId(), queryId,
                                resultItemInfo, pos, ts, openScene
                            )
                            ImeKeyboardSwitch.switchBackKeyboard()
                        }
                        resultItemInfo.isTypeSix() && checker.supportsAbility(8L) -> {
                            if (ThirdPartyAppDetector.isWeChatChat()) {
                                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                                    shareVideoTask(resultItemInfo)
                                }
                            }
                            reportAction(
                                WindowExposure.wt_media_card_share,
                                emptyRecommendInfo.getSessionId(),
                                emptyRecommendInfo.getSubSessionId(), queryId,
                                resultItemInfo, pos, ts, openScene
                            )
                            ImeKeyboardSwitch.switchBackKeyboard()
                        }
                        resultItemInfo.isTypeOne() && checker.supportsAbility(4L) && !resultItemInfo.dataUrl.isNullOrEmpty() -> {
                            // sendMusicVideo checks for a chat itself and does its work on the
                            // executor, so this returns at once and the report follows right away.
                            sendMusicVideo(resultItemInfo, getCover)
                            reportAction(
                                WindowExposure.wt_media_card_share,
                                emptyRecommendInfo.getSessionId(),
                                emptyRecommendInfo.getSubSessionId(), queryId,
                                resultItemInfo, pos, ts, openScene
                            )
                            ImeKeyboardSwitch.switchBackKeyboard()
                        }
                        // Ability check for the mini-program share. Outside a chat, nothing is
                        // sent, but the share is still reported and the keyboard switched back.
                        checker.supportsAbility(2L) -> {
                            when {
                                ThirdPartyAppDetector.isWeChatChat() -> {
                                    // Cover file bytes are tried first; the bitmap passed to this
                                    // method is encoded only when reading the file gives null.
                                    val thumbBytes =
                                        FileUtils.readBytes(getCover(), 0, -1)
                                            ?: (imgBitmap?.let { BitmapUtils.toByteArray(it) })
                                    if (thumbBytes == null) {
                                        shareTextFallback(resultItemInfo, pos, ts)
                                        // Returns before the report and switch below, because
                                        // shareTextFallback already does both.
                                        return
                                    } else {
                                        sendMiniProgram(resultItemInfo, thumbBytes)
                                    }
                                }
                            }
                            reportAction(
                                WindowExposure.wt_media_card_share,
                                emptyRecommendInfo.getSessionId(),
                                emptyRecommendInfo.getSubSessionId(), queryId,
                                resultItemInfo, pos, ts, openScene
                            )
                            ImeKeyboardSwitch.switchBackKeyboard()
                        }
                        else -> { ToastHelper.showToast(context, context.getString(R.string.ime_not_support_send_to_wechat_toast)) }
                    }
                }
            }
        }
    }

    /**
     * Reports an exposure event for the given card and does nothing else.
     */
    override fun onEmptyRecommend(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long
    ) {
        RecommendManager.reportAction(
            WindowExposure.wt_media_card_exposure,
            RecommendManager.emptyRecommendInfo.getSessionId(),
            RecommendManager.emptyRecommendInfo.getSubSessionId(), queryId, resultItemInfo,
            pos, ts, openScene
        )
    }

    override fun onBytesRecommend(
        resultItemInfo: CloudWeReadCandidate,
        pos: Int,
        ts: Long,
        thumbByteArray: ByteArray
    ) {
    }

    /**
     * Reassigning the adapter makes RecyclerView drop and rebind its card views, so the new
     * padding and dimensions apply to cards already on screen.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        applyLayout()
        binding.recommendInfoContainerRv.adapter = adapter
        binding.stateView.applyDimens()
    }

    /**
     * Clearing bookVideoListener stops onResult from being called while the panel is hidden.
     * Scrolling to 0 puts the next open at the first card unless a stored position is given.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        queryId = null
        resultItems.clear()
        keyboardState = KeyboardViewState.STATE_DEFAULT
        binding.recommendInfoContainerRv.scrollToPosition(0)
        RecommendManager.bookVideoListener = null
        adapter.reset()
    }

    /**
     * Rebuilds the panel on every open. It reads the scene and pending text, fills resultItems for
     * the keyboard type, scrolls to any stored position and then picks the panel state. The order
     * matters: openScene can be rewritten before the final scene dispatch.
     */
    override fun onKeyboardOpened(
        inputConnInfo: ClipboardArgs?,
        data: Bundle?
    ) {
        super.onKeyboardOpened(inputConnInfo, data)
        // A missing key gives 1, but a null Bundle gives 0.
        openScene = data?.getInt(
            "open_recommend_keyboard_scene",
            1
        ) ?: 0
        lastReqContent = data?.getString("open_recommend_keyboard_candidate_pending_text")
        RecommendManager.setRequestInfo(openScene, lastReqContent)
        WxElroDex.logDebug(TAG) { "onResume openScene:$openScene" }
        lastOpenScene = openScene
        when (keyboardType) {
            KeyboardType.Recommend -> {
                val b = RecommendManager.getBookVideoModel(openScene)
                when (b) {
                    null -> {
                        // Without a cached model, every scene except 3 becomes 2, so a pop open
                        // (scene 1) goes through the quick-send path and sends a request. Example:
                        // opened with scene 1 and no model, openScene becomes 2 and
                        // updateViewByQuickSend runs.
                        openScene = if (openScene != 3) 2 else 3
                        lastOpenScene = openScene
                    }
                    else -> {
                        val str = lastReqContent
                        when {
                            (openScene != 2 && openScene != 3 && openScene != 4) || RequestMatcher.isSameRequest(RecommendManager.buildSearchParams(false, openScene, str), b.reqContent) -> {
                                queryId = b.reqContent.joinedText()
                                // Keeps items with source 7 or less, and 11, 13 and 15. Example:
                                // sources 5, 9 and 11 keep 5 and 11.
                                val tmp = b.items.filter { item ->
                                    !(item.source > 7
                                            && item.source != 11
                                            && item.source != 13
                                            && item.source != 15)
                                }
                                tmp.forEach { resultItems.add(it) }
                            }
                            else -> { RecommendManager.clearBookVideo(openScene) }
                        }
                    }
                }
            }
            KeyboardType.Game -> {
                // The game path fills resultItems from the last cloud game result, not from the
                // RecommendManager cache.
                queryId = ImeCloudGameMgr.reqText
                val gameItems = ImeCloudGameMgr.cloudGameResult?.game?.data
                if (gameItems != null) {
                    gameItems.forEach { gameItem ->
                        resultItems.add(CloudWeReadCandidate("", 0, 100, -1).apply { bindGameItem(gameItem) })
                    }
                } else {
                    verboseTag(TAG, "onResume, ImeCloudGameMgr.lastGameResult is null")
                }
            }
            else -> {
                verboseTag(TAG, "onResume, invalid keyboard($keyboardType")
            }
        }
        // The list must be in the adapter before scrollToPosition, or the stored position may not
        // exist yet.
        refreshAdapter()
        val pos = data?.getInt("open_wx_app_brand_pos", -1) ?: -1
        if (pos != -1) {
            binding.recommendInfoContainerRv.scrollToPosition(pos)
            appBrandScrolled = true
        }
        LogUtil.info(TAG, "onResume openScene:${openScene}, openWxAppBrandPos:${pos}")
        binding.recommendInfoContainerRv.adapter?.notifyDataSetChanged()
        // Posted so that it runs after the layout pass, when visible positions are known.
        post { highlightCurrentItem() }
        // Scene 0, from a null Bundle whose value was not rewritten to 2, matches neither branch,
        // so no state view is set.
        when (openScene) {
            1 -> { updateViewByPop() }
            2, 3, 4 -> {
                RecommendManager.let {
                    // The listener is registered before updateViewByQuickSend, which may send the
                    // request whose result later reaches onResult.
                    it.bookVideoListener = this
                    it.emptyRecommendInfo.initInfo()
                    updateViewByQuickSend()
                }
            }
        }
    }

    /**
     * A null list still re-runs the state choice. Items added here skip the source filter used in
     * onKeyboardOpened. The state choice runs before refreshAdapter, reading resultItems directly.
     */
    override fun onResult(list: RecommendRequest?) {
        LogUtil.info(TAG, "onQuickSendResult bookVideoModel:${list?.items?.size}")
        list?.let {
            queryId = it.reqContent.joinedText()
            it.items.forEach { item ->
                resultItems.add(item)
            }
        }
        updateViewByQuickSend()
        refreshAdapter()
    }

    companion object {
        private const val TAG = "WxIme.S19RecommendKeyboard"

        /**
         * Held in the companion, so it is shared by every instance; onKeyboardOpened writes it
         * both before and after a scene rewrite.
         */
        private var lastOpenScene = -1

        /**
         * Runs only in a chat, then builds and sends a music-video message on the executor. The
         * cover travels in exactly one of two ways: after file verification, as a read-only
         * descriptor in the map; before it, as a content URI in hdAlbumThumbFilePath with a null
         * map.
         */
        fun sendMusicVideo(
            resultItemInfo: CloudWeReadCandidate,
            getCover: () -> String
        ) {
            if (ThirdPartyAppDetector.isWeChatChat()) {
                ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                    val map = try {
                        if (ThirdPartyMgr.fileVerifyFinish()) {
                            hashMapOf(
                                "filePFD" to ParcelFileDescriptor.open(
                                    File(getCover()),
                                    ParcelFileDescriptor.MODE_READ_ONLY
                                )
                            )
                        } else null
                    } catch (e: Exception) {
                        // A failure opening the file leaves the map null; the message is still
                        // built and sent.
                        LogUtil.error(TAG, e.message.toString())
                        null
                    }
                    val sent = WxHldService.callbackProxy?.run {
                        val wXMediaMessage = WXMediaMessage()
                        val musicObject = WXMusicVideoObject().apply {
                            musicUrl = resultItemInfo.h5Url
                            musicDataUrl = resultItemInfo.dataUrl
                            singerName = resultItemInfo.author
                            songLyric = resultItemInfo.lyrics
                            musicVipInfo = WXMusicVipInfo().apply {
                                musicId = resultItemInfo.mid
                            }
                            // Reads fileVerifyFinish again instead of reusing the result from
                            // above, so the two checks could disagree if verification finishes in
                            // between.
                            if (!ThirdPartyMgr.fileVerifyFinish()) {
                                val pkgFileUri = FileUriProvider.getShareUriForPackage(
                                    AppContext2.getContext(),
                                    File(getCover()),
                                    WxHldService.callbackProxy?.sessionId ?: ""
                                )
                                hdAlbumThumbFilePath = pkgFileUri.toString()
                            }
                            albumName = resultItemInfo.albumName
                            musicGenre = resultItemInfo.genre
                            if (Build.VERSION.SDK_INT >= 24) {
                                try {
                                    // Date parse milliseconds divided by 1000 give seconds. On a
                                    // ParseException, or below API 24, issueDate is left unset.
                                    issueDate = SimpleDateFormat("yyyy/MM/dd")
                                        .parse(resultItemInfo.releaseTime)
                                        .time / 1000L
                                } catch (e: ParseException) {
                                    LogUtil.printError(TAG, "onSendClick:", e)
                                }
                            }
                            identification = ""
                            // Converts whole seconds to milliseconds. Example: a duration of 215
                            // gives 215000.
                            duration = (resultItemInfo.duration.toInt() * 1000L).toInt()
                            musicOperationUrl = ""
                        }
                        wXMediaMessage.mediaObject = musicObject
                        wXMediaMessage.title = resultItemInfo.title
                        sendMessageToWX(wXMediaMessage, map)
                        true
                    }
                    // sent is null only when callbackProxy was null, which is the only case that
                    // logs here.
                    if (sent != true) {
                        LogUtil.error(TAG, "onSendClick itemInfo is null")
                    }
                }
            }
        }

        /**
         * Downloads the image at url to a file through Glide and passes its absolute path to
         * succAction, or calls failAction on failure. With retry true, the memory cache is
         * skipped. Glide calls these target callbacks on the main thread.
         */
        fun loadCoverFile(
            context: Context,
            url: String,
            retry: Boolean,
            succAction: (String) -> Unit,
            failAction: () -> Unit
        ) {
            Glide.with(context)
                .asFile()
                .load(url)
                .skipMemoryCache(retry)
                .into(object : CustomTarget<File>() {
                    // The path string has already been handed to succAction, so there is nothing
                    // to release when the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        succAction(resource.absolutePath)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        failAction()
                    }
                })
        }

        /**
         * Sends a mini-program message on the calling thread, with the given thumbnail bytes.
         */
        fun sendMiniProgram(
            resultItemInfo: CloudWeReadCandidate,
            thumbByteArray: ByteArray,
            useOriginUserName: Boolean = false
        ) {
            // Unescapes JSON-style slashes; for example "pages\/index" becomes "pages/index".
            val path = resultItemInfo.wxaPath.replace("\\/", "/")
            val hasItemInfo = WxHldService.callbackProxy?.run {
                val wXMediaMessage = WXMediaMessage()
                val program = WXMiniProgramObject().apply {
                    miniprogramType = 0
                    // By default the user name is mapped through ImePrivateCommandUtil using the
                    // item's source; pass useOriginUserName to send the item's own userName.
                    userName = if (useOriginUserName) {
                        resultItemInfo.userName
                    } else {
                        ImePrivateCommandUtil.getAppUserNameByType(
                            resultItemInfo.source,
                            resultItemInfo.userName
                        )
                    }
                    this.path = path
                }
                wXMediaMessage.mediaObject = program
                wXMediaMessage.title = resultItemInfo.title
                wXMediaMessage.thumbData = thumbByteArray
                sendMessageToWX(wXMediaMessage)
                true
            }
            // Logs only when callbackProxy was null and no message was sent.
            if (hasItemInfo != true) {
                LogUtil.error(TAG, "onSendClick itemInfo is null")
            }
        }
    }
}
