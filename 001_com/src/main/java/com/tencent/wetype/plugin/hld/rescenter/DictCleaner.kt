package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import ime.storage.ImeKvStore

/**
 * Offline voice recovery. prepare() marks the offline engine as running and release() clears the
 * mark. A mark left by an earlier process means that process died inside the engine, so clean()
 * resets the offline voice resources once and remembers it; isRecoveryReset() tells the download
 * check so.
 */
object DictCleaner : TagProvider {
    override val TAG = "WxIme.DictCleaner"

    private const val KEY_ENGINE_RUNNING = "kv_key_offline_voice_engine_running"
    private const val KEY_RECOVERY_RESET = "kv_key_offline_voice_recovery_reset"

    /** Set while this process holds the engine, so its own mark is never taken for a crash. */
    @Volatile
    private var preparedHere = false

    fun prepare() {
        preparedHere = true
        ImeKvStore.wxkbStore?.putBoolean(KEY_ENGINE_RUNNING, true)
    }

    fun release() {
        preparedHere = false
        ImeKvStore.wxkbStore?.putBoolean(KEY_ENGINE_RUNNING, false)
    }

    fun clean() {
        val store = ImeKvStore.wxkbStore ?: return
        if (preparedHere || !store.getBoolean(KEY_ENGINE_RUNNING, false)) {
            return
        }
        warn("clean: the offline engine was not released by the last process, reset its resources")
        store.putBoolean(KEY_ENGINE_RUNNING, false)
        store.putBoolean(KEY_RECOVERY_RESET, true)
        WxImeOfflineVoiceUtil.resetAllOffVoiceInfo(WxImeOfflineVoiceUtil.ResetReason.ImeOfflineVoiceRecovery)
    }

    fun isRecoveryReset(): Boolean = ImeKvStore.wxkbStore?.getBoolean(KEY_RECOVERY_RESET, false) == true
}
