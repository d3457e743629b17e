package com.tencent.wetype.plugin.keyboard.model.report

import android.util.Log
import android.view.inputmethod.EditorInfo
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfo
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.TextAroundCursorChangeReason
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wxhld.info.AbTestHitInfo
import ime.storage.ImeKvStore
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Holds the ids that tie log reports together and the A/B test groups they carry:
 * - the session id, new for every input view started, and its cloud twin;
 * - the scene id, new whenever the candidate list turns between typing and prediction or empties,
 *   and its cloud twin;
 * - the report id of the text being written and the one of the text sent before it;
 * - sendIndex, the characters deleted since the last send.
 */
object ImeLogReportMgr : EmptyImeEventListener() {
    private const val TAG = "WxIme.ImeLogReportMgr"
    private const val KEY_CLOUD_ENABLED = "kv_key_log_report_cloud_enabled"

    @Volatile
    private var sessionId = newId()

    @Volatile
    private var cloudSessionId = newId()

    @Volatile
    private var sceneId = newId()

    @Volatile
    private var cloudSceneId = newId()

    @Volatile
    private var reportId = newId()

    @Volatile
    private var lastReportId = ""

    @Volatile
    var sendIndex: Int = 0

    private var clientHitItems: List<AbTestHitInfoForLogReport> = emptyList()
    private var cloudResHitItems: List<AbTestHitInfoForLogReport> = emptyList()
    private var voiceHitItems: List<AbTestHitInfoForLogReport> = emptyList()

    @Volatile
    private var abTestParam: String = ""

    private var engineHitInfo: AbTestHitInfo? = null

    private fun newId(): String = UUID.randomUUID().toString().replace("-", "")

    fun register() {
        WxHldService.addActionCallback(this)
    }

    /** Turns the reports of the cloud twins on or off; a fresh install turns them on. */
    fun setCloudEnabled(enabled: Boolean) = ImeKvStore.putBoolean(KEY_CLOUD_ENABLED, enabled)

    fun getSessionId(): String = sessionId

    fun getCloudSessionId(): String = cloudSessionId

    fun getSceneId(): String = sceneId

    fun getCloudSceneId(): String = cloudSceneId

    fun getReportId(): String = reportId

    fun getLastReportId(): String = lastReportId

    /**
     * The A/B test groups the user is in (client, resource and voice experiments), as a JSON
     * array; empty when there are none.
     */
    fun getAbTestParam(): String = abTestParam

    /** The keyboard the expression panel was opened from, sent as the emoji reports' "from". */
    fun getFromExpressionType(): Int = ImeKeyboardSwitch.previousKeyboardValue()

    /**
     * A new scene starts when the list turns between typing and prediction.
     */
    fun onPredictionStateChanged(
        isPredictionList: Boolean,
        predictionChanged: Boolean,
        reason: () -> TextAroundCursorChangeReason?
    ) {
        if (predictionChanged) {
            Log.i(TAG, "new scene, prediction:$isPredictionList, reason:${reason()}")
            renewScene(false)
        }
    }

    /**
     * An empty list ends the scene, so the next candidates get a new scene id.
     */
    fun reportSceneIds(isCloud: Boolean, isCandidateListEmpty: Boolean) {
        if (isCandidateListEmpty) {
            renewScene(isCloud)
        }
    }

    private fun renewScene(cloudOnly: Boolean) {
        if (!cloudOnly) {
            sceneId = newId()
        }
        cloudSceneId = newId()
    }

    /**
     * Keeps the engine's latest experiment hit for the session it reported (0 when unknown).
     */
    fun updateAbTestHitInfo(sessionId: Long = 0L, abTestHitInfo: AbTestHitInfo?, position: String) {
        if (abTestHitInfo == null) return
        synchronized(this) { engineHitInfo = abTestHitInfo }
        Log.i(TAG, "updateAbTestHitInfo session:$sessionId from $position")
    }

    fun updateClientAbTestHitInfo(items: List<AbTestHitInfoForLogReport>, source: String) {
        synchronized(this) { clientHitItems = items }
        updateAbTestParam(source)
    }

    fun updateCloudResAbTestHitInfo(items: List<AbTestHitInfoForLogReport>, source: String) {
        synchronized(this) { cloudResHitItems = items }
        updateAbTestParam(source)
    }

    fun updateVoiceAbTestHitInfo(infos: List<ABTestHitedInfo>) {
        val items = infos.map {
            AbTestHitInfoForLogReport(
                it.exptId.toLong(), it.groupId.toLong(), it.hitTypeValue.toLong(),
                it.launchLayerId.toLong(), it.bucketSrc
            )
        }
        synchronized(this) { voiceHitItems = items }
        updateAbTestParam("Voice-->ABTest")
    }

    private fun updateAbTestParam(source: String) {
        val all = synchronized(this) { clientHitItems + cloudResHitItems + voiceHitItems }
        abTestParam = if (all.isEmpty()) "" else Json.encodeToString(all)
        Log.i(TAG, "updateAbTestParam from $source, count:${all.size}")
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean, isFullscreen: Boolean, action: Int) {
        if (!restarting) {
            sessionId = newId()
            cloudSessionId = newId()
            renewScene(false)
        }
    }

    /**
     * The text is sent: the next one gets a new report id, and this one becomes the last.
     */
    override fun onSend(text: ImeAroundText?) {
        lastReportId = reportId
        reportId = newId()
        sendIndex = 0
    }
}
