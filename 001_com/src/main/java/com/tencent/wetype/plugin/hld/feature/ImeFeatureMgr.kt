/*
 * Holds a string-to-string map of keyboard feature settings parsed from JSON kept in the key-value
 * store, and refreshes that JSON from the server. start loads the stored map, then schedules a
 * server check once business is ready; each shown keyboard window also asks for one, throttled by
 * the last fetch time. A changed response is stored with its sync key, then notifyOtherProcess
 * reparses locally and hands UpdateFeatureIpcHandler to the other process so that it reparses too.
 * Each reparse then tells registered listeners and recomputes the keyboard padding ratio on the
 * default executor. Typed getters convert the stored strings on each read.
 */
package com.tencent.wetype.plugin.hld.feature

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.pb.WtGetFeatures
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.skin
import ime.storage.ImeKvStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogBuilder
import ipc.IpcCallback
import ipc.IpcHandler

object ImeFeatureMgr : EmptyImeEventListener() {
    private const val TAG = "WxIme.ImeFeatureMgr"
    private const val KEY_FEATURE_LAST_GET_TIME = "ime_feature_last_get_time"
    private const val KEY_FEATURE_LAST_SYNC_KEY = "ime_feature_last_sync_key"
    private const val KEY_FEATURE_KEY = "ime_feature_keyboard"

    /**
     * Replaced whole on each successful parse rather than merged, so a key missing from the new
     * JSON falls back to the getters' defaults.
     */
    var features = hashMapOf<String, String>()
        private set

    /**
     * Keyboard shows pass fromKeyboardShow, which lets a fetch run once more than a minute has
     * passed since the last one instead of waiting the full interval.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        requestFeatureUpdate(fromKeyboardShow = true)
    }

    /**
     * Reparses the stored JSON in this process first, then passes the other process's name
     * together with UpdateFeatureIpcHandler; in a process that is neither main nor hld only the
     * local reparse runs.
     */
    fun notifyOtherProcess() {
        updateFeature()
        if (AppContext2.isMainProcess()) {
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                null,
                UpdateFeatureIpcHandler::class.java,
                null
            )
        } else if (AppContext2.isHldProcess()) {
            XIPCInvoker.b(
                MainProcessIPCService.getProcessName(),
                null,
                UpdateFeatureIpcHandler::class.java,
                null
            )
        }
    }

    /**
     * Loads the stored map synchronously so getters have values right away, before any network
     * fetch.
     */
    fun start() {
        updateFeature()

        // The first server check waits until business is ready and then runs off the calling
        // thread.
        ImeBusinessMgr.executeAfterBusinessReady(Runnable {
            setUpAsync()
        })
        // Only the hld process registers for window events, so fetches driven by onWindowShown
        // happen there.
        if (AppContext2.isHldProcess()) {
            WxHldService.addActionCallback(this)
        }
    }

    private fun setUpAsync() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            setUp()
        }
    }

    private fun setUp() {
        requestFeatureUpdate()
        Logger2.info(TAG, "setUp finish!")
    }

    /**
     * Returns at once when updates are disabled in settings; otherwise the throttle check and
     * request run on the default executor, so callers never block.
     */
    fun requestFeatureUpdate(
        forceFetch: Boolean = false,
        fromKeyboardShow: Boolean = false,
    ) {
        if (ImeSettingUtil.isFeatureUpdateDisabled()) {
            return
        }

        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            checkFeatureUpdate(forceFetch, fromKeyboardShow)
        }
    }

    /** Fetches the features and applies them; forced, it skips the interval. */
    fun applyFeatures(forceFetch: Boolean) = requestFeatureUpdate(forceFetch)

    private fun checkFeatureUpdate(
        forceFetch: Boolean,
        fromKeyboardShow: Boolean,
    ) {
        val kvStore = ImeKvStore
        // A missing store or first run gives 0, so the elapsed time is huge and a fetch is
        // triggered.
        val lastTime = kvStore.getWxkbStore()?.getLong(KEY_FEATURE_LAST_GET_TIME, 0) ?: 0L
        // The regular interval is one minute in auto-test builds and thirty minutes otherwise.
        val interTime =
            if (AppBuildInfo.IS_AUTO_TEST) 60 * 1000L else 30 * 60 * 1000L
        val hasInterval = !fromKeyboardShow || ServerClock.currentTimeMillis() - lastTime <= 60 * 1000
        val intervalDone = ServerClock.currentTimeMillis() - lastTime > interTime
        // Reduces to forceFetch, or a keyboard show more than 60 s after the last fetch, or
        // elapsed time past interTime. Example: last fetch 90 s ago in a normal build: a keyboard
        // show fetches, while a plain call waits until 30 minutes have passed.
        val trigger = (!forceFetch && hasInterval).not() || intervalDone
        Logger2.info(
            TAG,
            "checkFeatureUpdate execute, " +
                    "trigger:$trigger, forceFetch:$forceFetch, fromKeyboardShow:$fromKeyboardShow, " +
                    "lastTime:$lastTime, interTime:$interTime, curTime:${ServerClock.currentTimeMillis()}"
        )
        if (trigger) {
            // The time is stored before the request is sent, so a failed or unanswered request
            // still delays the next attempt.
            kvStore.getWxkbStore()?.putLong(KEY_FEATURE_LAST_GET_TIME, ServerClock.currentTimeMillis())
            val syncKey = kvStore.getWxkbStore()?.getLong(KEY_FEATURE_LAST_SYNC_KEY, 0) ?: 0L
            Logger2.info(TAG, "checkFeatureUpdate execute, syncKey:$syncKey")

            // The stored sync key goes with the request; the response's key is compared against it
            // below.
            val req = WtGetFeatures.GetKBFeaturesReq.newBuilder()
                .setType(WtGetFeatures.FeaturesType.Keyboard)
                .setSynckey(syncKey)
                .build()

            ImeBusinessMgr.sendProtoRequest(
                4814,
                13,
                req,
                callback = object : ImeBusinessMgr.NetworkTaskCallback {
                    override fun onTaskResult(
                        taskId: Int,
                        errCode: Int,
                        errMsg: ByteArray?,
                        reqData: ByteArray?,
                        extData: ByteArray?
                    ) {
                        Logger2.info(
                            TAG,
                            "checkFeatureUpdate onTaskEnd taskId:${taskId}, errCode:$errCode"
                        )
                        // The response bytes arrive in errMsg; they are parsed only when errCode
                        // is 0, and any parse or store error is logged and dropped, leaving the
                        // old map.
                        if (errCode == 0 && errMsg != null) {
                            try {
                                val response = WtGetFeatures.GetKBFeaturesRsp.parseFrom(errMsg)
                                Logger2.info(TAG, "checkFeatureUpdate response:$response")
                                // A matching non-zero sync key ends here; a zero key on both sides
                                // still goes on to store the response.
                                val receivedSyncKey = response?.synckey ?: 0L

                                // 没有变化，无需更新
                                if (receivedSyncKey == syncKey && receivedSyncKey != 0L) {
                                    Logger2.info(TAG, "no need update!")
                                    return
                                }

                                // JSON and sync key are stored before notifyOtherProcess, which
                                // reads them back from the store.
                                kvStore.getWxkbStore()?.putString(
                                    KEY_FEATURE_KEY, response?.features
                                )
                                kvStore.getWxkbStore()
                                    ?.putLong(KEY_FEATURE_LAST_SYNC_KEY, receivedSyncKey)
                                notifyOtherProcess()
                            } catch (e: Exception) {
                                Logger2.error(TAG, "checkFeatureUpdate ${e.message}")
                            }
                        }
                    }
                },
            ) { req.toString() }
        }
    }

    /**
     * A value above zero is true: "1" gives true, "0" or "-1" false; an absent key gives
     * defaultValue. As with the other numeric getters, a stored string that is not a number makes
     * the conversion throw rather than return the default.
     */
    fun getBoolean(feature: String, defaultValue: Boolean): Boolean {
        return getFeatureString(feature)?.toInt()?.let {
            it > 0
        } ?: defaultValue
    }

    fun getInt(feature: String, defaultValue: Int): Int {
        return getFeatureString(feature)?.toInt() ?: defaultValue
    }

    fun getLong(feature: String, defaultValue: Long): Long {
        return getFeatureString(feature)?.toLong() ?: defaultValue
    }

    fun getFloat(feature: String, defaultValue: Float): Float {
        return getFeatureString(feature)?.toFloat() ?: defaultValue
    }

    fun getString(feature: String, defaultValue: String): String {
        return getFeatureString(feature) ?: defaultValue
    }

    /**
     * Reads the in-memory map only; the store is not touched here.
     */
    private fun getFeatureString(feature: String): String? {
        return features[feature]
    }

    /**
     * Called at start, after a fetch, and from the IPC handler when the other process has fetched.
     */
    private fun updateFeature() {
        val featureStr =
            ImeKvStore.getWxkbStore()?.getString(KEY_FEATURE_KEY, "")
        Logger2.info(TAG, "updateFeature features:$featureStr")
        // If parsing throws, the previous map stays in place and only the error is logged.
        try {
            features = Gson().fromJson(featureStr, object : TypeToken<HashMap<String, String>>() {}.type)
        } catch (e: Throwable) {
            Logger2.error(TAG, "updateFeature error: ${e.stackTraceToString()}")
        }

        // Listener notification and the padding update are queued as separate executor tasks, so
        // their order relative to each other is not fixed.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            notifyFeatureUpdate()
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            runNormalUpdate()
        }
    }

    private fun notifyFeatureUpdate() {
        callbacks.forEach {
            it.onFeatureUpdate()
        }
    }

    private fun runNormalUpdate() {
        normalUpdateFeature()
    }

    private fun normalUpdateFeature() {
        val hotSportValue = FeatureUtil.getDynamicHotSpotsParam()
        // The ratio is the square of the hot spot parameter, e.g. 0.5 gives 0.25.
        KeyboardPaddingManager.PaddingRatioConfig.paddingRatio =
            hotSportValue * hotSportValue
        Logger2.info(
            TAG, "normalUpdateFeature hotSportValue:$hotSportValue, " +
                    "${KeyboardPaddingManager.PaddingRatioConfig.paddingRatio}"
        )
    }

    /**
     * Iteration works on a snapshot, so a listener that adds or removes itself during
     * onFeatureUpdate does not disturb the loop.
     */
    private val callbacks = CopyOnWriteArrayList<FeatureUpdateListener>()
    /**
     * A listener already present is not added twice.
     */
    fun addCallback(actionCallback: FeatureUpdateListener) {
        if (!callbacks.contains(actionCallback)) {
            callbacks.add(actionCallback)
        }
    }

    fun removeCallback(actionCallback: FeatureUpdateListener) {
        callbacks.remove(actionCallback)
    }

    /**
     * Clears only the stored JSON and sync key; the in-memory map and last fetch time stay until
     * the next reparse or fetch.
     */
    fun resetFeature() {
        Logger2.info(TAG, "resetFeature")
        ImeKvStore.getWxkbStore()
            ?.putString(KEY_FEATURE_KEY, "")
        ImeKvStore.getWxkbStore()
            ?.putLong(KEY_FEATURE_LAST_SYNC_KEY, 0)
    }

    /**
     * With the sync key at 0, the next server response cannot be treated as unchanged, so its
     * features are always stored.
     */
    fun resetSyncKeyByUpgrade() {
        Logger2.info(TAG, "resetSyncKeyByUpgrade")
        ImeKvStore.getWxkbStore()
            ?.putLong(KEY_FEATURE_LAST_SYNC_KEY, 0)
    }

    /**
     * Runs in the receiving process; it reparses the store on the default executor and returns
     * without calling back.
     */
    class UpdateFeatureIpcHandler : IpcHandler<Void?, Void?> {
        override fun handle(data: Void?, callback: IpcCallback<Void?>?) {
            Logger2.info(TAG, "IPCUpdateFeature invoke")
            ThreadPoolManager.DEFAULT_EXECUTOR.execute {
                updateFeature()
            }
        }
    }

    /**
     * Reads the current about value off the main thread, then builds the editor and dialog on the
     * main thread as views require.
     */
    fun showModifyAboutFeatureDialog() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            val aboutFeature = getString("about", "")
            val context = AppContext2.getContext()
            withContext(Dispatchers.Main) {
                val editText = EditText(context).apply {
                    id = View.generateViewId()
                    setText(aboutFeature)
                    textSize = 15f

                    maxHeight = WxImeUIUtil.dpToPx(this, 200)

                    // 编辑框没有底边
                    background = null
                    skin {
                        textColor(AttrIds.ime_color_01)
                    }
                }
                val builder = DialogBuilder(context).apply {
                    setTitle("修改关于feature")
                    setContentView(editText)
                    setCancelable(true)
                    setConfirmText("修改")
                    setCallback { onClicked1, _ ->
                        if (onClicked1) {
                            // Only the in-memory map changes; nothing is written to the store, so
                            // the next reparse replaces the edited value.
                            features["about"] = editText.text.toString()
                            Toast.makeText(context, "已修改", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                builder.show()
            }
        }
    }
}
