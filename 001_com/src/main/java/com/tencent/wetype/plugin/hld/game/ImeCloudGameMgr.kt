/*
 * Holds the game card that comes with a text recommend response and reports actions on it. The
 * singleton registers itself with WxHldService when the object is first accessed. requestGame
 * clears the previous card and remembers the request text. handleHasGameFromEngine then decodes
 * the card off the main thread and stores the card, the result and the text together.
 * reportAssociationAction reads that stored card, and onSend runs at most one callback from
 * addCallback before dropping them all.
 */
package com.tencent.wetype.plugin.hld.game

import app.beltalio.CandidateScreenStatus
import app.beltalio.WindowExposure
import app.beltalio.WtMediaSource
import app.beltalio.WriteMediaType
import app.serialization.JsonCodec
import com.tencent.wetype.plugin.keyboard.model.report.EmojiLogUtils
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.recommend.SmartRecommendInfo
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendGameResult
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object ImeCloudGameMgr : EmptyImeEventListener(), TagProvider {
    init {
        WxHldService.addActionCallback(this)
    }

    override val TAG: String
        get() = "WxIme.ImeCloudGameMgr"

    /**
     * Set empty by requestGame, then overwritten by the response's own reqText only when a card
     * decodes.
     */
    var reqText: String = ""
    var cloudGameResult: TextRecommendGameResult? = null
    var gameInfo: GameInfo? = null
    val recommendState: SmartRecommendInfo = SmartRecommendInfo()
    /**
     * Keyed by the exact input text, so a second addCallback with the same text replaces the
     * first.
     */
    private val pendingCallbacks = HashMap<String, (()->Unit)>()

    fun addCallback(inputText: String, callback: (()->Unit)) {
        pendingCallbacks[inputText] = callback
    }

    /**
     * A game card is asked for with the text just sent: the last card goes, so an old one is not
     * shown for it. The card itself comes with the text recommend response (handleHasGameFromEngine).
     */
    fun requestGame(aroundText: ImeAroundText, requestId: Int) {
        warn(this, "requestGame reqId=$requestId, text=${aroundText.getText().length}")
        cloudGameResult = null
        gameInfo = null
        reqText = aroundText.getText()
    }

    /**
     * The parameters shadow the fields of the same names, which is why the writes below go through
     * this@ImeCloudGameMgr.
     */
    fun handleHasGameFromEngine(
        cloudGameResult: TextRecommendGameResult?,
        reqId: Int,
        reqText: String,
        endAction: (() -> Unit)?
    ) {
        // Decoding runs off the main thread, but endAction is always posted back to Main, on the
        // null-card, failed-decode and success paths.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val gameCardInfo = cloudGameResult?.text
            if (gameCardInfo == null) {
                fatal(this@ImeCloudGameMgr, "handleHasGameFromEngine gameCardInfo is null")
                withContext(Dispatchers.Main) {
                    endAction?.invoke()
                }
                return@launch
            }
            // This reset happens before decoding, so a failed decode still leaves recommendState
            // reset while gameInfo keeps its value.
            recommendState.initInfo()
            warn(this@ImeCloudGameMgr, "handleHasGameFromEngine gameCardInfo=${gameCardInfo.length}, reqId=${reqId}")
            val gameInfo = try {
                val jsonObject = JSONObject(gameCardInfo)

                // "data" arrives as a JSON string; replace it with the parsed array before decoding
                val gameJSONArray = JSONArray(jsonObject.getString("data"))
                jsonObject.put("data", gameJSONArray)

                JsonCodec.defaultCodec.decodeFromString(
                    jsonObject.toString(),
                    GameInfo::class
                )
            } catch (e: Exception) {
                fatal(this@ImeCloudGameMgr, "handleHasGameFromEngine decode failed: ${e.message}")
                withContext(Dispatchers.Main) {
                    endAction?.invoke()
                }
                return@launch
            }

            // The result is non-null here because its text was non-null, so the card is attached
            // to it before it is stored.
            cloudGameResult?.game = gameInfo
            // These fields are written on Dispatchers.Default, before endAction runs on Main.
            this@ImeCloudGameMgr.gameInfo = gameInfo
            this@ImeCloudGameMgr.cloudGameResult = cloudGameResult
            this@ImeCloudGameMgr.reqText = reqText
            userLazy(this@ImeCloudGameMgr) {
                "handleHasGameFromEngine " +
                        "gameCardInfo=[${gameInfo.bubbleName}, ${gameInfo.data.size}]"
            }
            withContext(Dispatchers.Main) {
                endAction?.invoke()
            }
        }
    }

    /**
     * Reports only while a decoded card is stored. After requestGame clears it, or after a failed
     * decode, this only logs.
     */
    fun reportAssociationAction(action: WindowExposure, index: Int) {
        gameInfo?.let { gameInfo ->
            ImeLogReporter.reportMediaActionDetail(
                action,
                recommendState.reqId,
                recommendState.sendId,
                gameInfo.bubbleName,
                index,
                WriteMediaType.wt_media_game,
                WtMediaSource.wt_media_recommend_association,
                0,
                "",
                gameInfo.bubbleName,
                "",
                recommendState.queryStatus,
                CandidateScreenStatus.wt_stat_candidate_screen_status_first,
                EmojiLogUtils.getAbTestParam()
            )
        } ?: fatal(this, "reportAssociationAction lastGameInfoResult is null")
    }

    override fun onSend(item: ImeAroundText?) {
        super.onSend(item)
        // All pending callbacks are cleared on every send. One runs only if the sent text exactly
        // equals its key, and a null item runs none.
        if (pendingCallbacks.isNotEmpty()) {
            item?.let {
                pendingCallbacks[it.getText()]?.invoke()
            }
            pendingCallbacks.clear()
        }
    }
}
