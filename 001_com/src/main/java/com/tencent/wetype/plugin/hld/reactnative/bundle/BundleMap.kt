/*
 * Reads per-bundle MD5 values from the asset rnbundleInfo.json on an IO coroutine into a shared
 * map and answers lookups from it. getBundleMd5 returns an empty string until loading sets the
 * loaded flag, and also for names without an entry.
 */
package com.tencent.wetype.plugin.hld.reactnative.bundle

import android.os.SystemClock
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

internal object BundleMap {
  private val loaded = AtomicBoolean()
  private val bundleMd5Map = mutableMapOf<String, String>()
  fun getBundleMd5(bundleName: String): String =
    when {
      loaded.get() -> bundleMd5Map[bundleName] ?: ""
      else -> ""
    }

  fun loadBundleMap() {
    when {
      // With the check feature off nothing is read, so every lookup keeps returning an empty
      // string.
      !FeatureUtil.isBundleMd5Check() -> Unit
      else ->
        ViewScopes.appScope.launch(Dispatchers.IO) {
        // Any read or parse error is swallowed here and leaves loaded unset.
        runCatching {
          val start = SystemClock.elapsedRealtime()
          val content = AppContext2.context.assets.open("rnbundleInfo.json").buffered().reader().readText()
          if (!content.isBlank()) {
            val bundleInfo = JSONObject(content)
            for (key in bundleInfo.keys()) {
              val md5 = bundleInfo.optJSONObject(key)?.optString("hbcbundlemd5")
              // Entries with a blank key or an absent or empty hbcbundlemd5 field are skipped.
              if (!key.isBlank() && !md5.isNullOrEmpty()) {
                bundleMd5Map[key] = md5
              }
            }
            loaded.set(true)
            Logger2.info("BundleMap", "loadBundleMap cost ${SystemClock.elapsedRealtime() - start}ms")
          }
        }
      }
    }
  }
}
