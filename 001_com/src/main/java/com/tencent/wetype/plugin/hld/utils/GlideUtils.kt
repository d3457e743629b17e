package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2 as Logger
import app.log.AppContext2 as MMApplicationContext
import com.bumptech.glide.Glide
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.FileUtils

/**
 * Glide 缓存清理
 */
object GlideUtils {

    fun clear() {
        Logger.w(
            "WxIme.GlideUtils",
            "GlideUtils clear"
        )

        val glide = Glide.get(MMApplicationContext.getContext())
        // clearMemory runs on the caller's thread. The one-time directory removal, clearDiskCache and the
        // sticker cache clear run later on the IO dispatcher, in that order.
        glide.clearMemory()
        appScope.launch(Dispatchers.IO) {
            clearAllDiskLruCache()
            glide.clearDiskCache()
            StickerStateManager.clearAesCache()
        }
    }

    // 仅执行一次：删除旧的缓存目录并记录标记
    private suspend fun clearAllDiskLruCache() {
        withContext(Dispatchers.IO) {
            // The flag is set whether or not the directory existed, so later calls skip the
            // deletion.
            if (!ImeSettingUtil.getBooleanSetting("ime_sticker_cache_remove", false)) {
                if (FileUtils.exists(WeTapGlideGlobalConfig.getCacheStorePath())) {
                    FileUtils.delete(WeTapGlideGlobalConfig.getCacheStorePath())
                }
                ImeSettingUtil.setBooleanSetting("ime_sticker_cache_remove", true)
            }
        }
    }
}
