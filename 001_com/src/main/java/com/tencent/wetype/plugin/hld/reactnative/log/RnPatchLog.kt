/*
 * Keeps a persisted ready flag for the built-in bundle assets and reports the download, apply and
 * local-cache status of bundles. Each report writes a warning line and calls
 * ImeLogReporter.reportBundleStatus with the matching DownloadState. existReport() reports every
 * patch bundle that BundleManager returns as an Exist success, on a background coroutine.
 */
package com.tencent.wetype.plugin.hld.reactnative.log

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleCoroutineScope
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.DownloadState
import app.beltalio.UpdateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RnPatchLog : TagProvider {

  override val TAG = "RnPatchLog"

  /**
   * Whether the built-in bundle copy is known complete, kept across starts: BundleManager.init sets
   * it once the assets check passes (later starts skip the check), a new app version and a new
   * copy of the assets clear it.
   */
  private const val KEY_ASSETS_READY = "ime_rn_bundle_assets_ready"

  /**
   * Defaults to false when the setting has never been written, so isReady stays false until
   * setReady(true) is stored.
   */
  fun isReady(): Boolean = ImeSettingUtil.getBooleanSetting(KEY_ASSETS_READY, false)

  fun setReady(ready: Boolean) {
    ImeSettingUtil.setBooleanSetting(KEY_ASSETS_READY, ready)
  }

  /**
   * 下载包状态
   */
  fun downloadReport(result: UpdateResult, bundleName: String, version: Int) {
    warn("downloadReport status=$result, bundleName=$bundleName, bundleVersion=$version")
    ImeLogReporter.reportBundleStatus(DownloadState.Download, result, bundleName, version)
  }



  /**
   * result defaults to Success, so a failure has to be passed explicitly.
   */
  fun applyReport(
    result: UpdateResult = UpdateResult.Success,
    bundleName: String,
    bundleVersion: Int
  ) {
    warn("applyReport status=$result, bundleName=$bundleName, bundleVersion=$bundleVersion")
    ImeLogReporter.reportBundleStatus(DownloadState.Apply, result, bundleName, bundleVersion)
  }

  /**
   * 本地缓存状态
   */
  private fun existReport(result: UpdateResult = UpdateResult.Success, bundleName: String, version: Int) {
    warn("existReport status=$result, bundleName=$bundleName, bundleVersion=$version")
    ImeLogReporter.reportBundleStatus(DownloadState.Exist, result, bundleName, version)
  }

  fun existReport() {
    warn("existReport")
    BundleCoroutineScope.scope.launch(Dispatchers.Default) {
      // runCatching catches errors from listing or reporting; they are logged at verbose level and
      // the launched coroutine ends normally.
      runCatching {
        // A null or empty result from getAllPatchBundle reports nothing; each entry is
        // destructured into a bundle name and a version.
        BundleManager.getAllPatchBundle()?.takeIf { it.isNotEmpty() }
          ?.forEach { (bundleName, version) ->
            existReport(bundleName = bundleName, version = version)
          }
      }.onFailure {
        verbose("existReport error = $it")
      }
    }
  }


}
