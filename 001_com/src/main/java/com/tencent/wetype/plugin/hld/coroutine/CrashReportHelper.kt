package com.tencent.wetype.plugin.hld.coroutine

import com.tencent.feedback.eup.CrashReport
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import header.HeaderBuilder
import app.log.Logger2 as Logger
import memory.watchdog.MemoryWatchDog

object CrashReportHelper {
  @JvmStatic
  fun buildCrashExtraInfo(): String {
    val extra = MemoryWatchDog.getInstance().dumpMemoryInfo(true, 4)
    val suffix = if (extra != null) "\n" + extra.formatMappedRegions() else ""
    val headerInfo = HeaderBuilder.buildHeader(
      suffix + "\n",
      "",
      true,
      "0x20000100",
      extra
    )
    Logger.info("WxIme.Crash", "buildExtraInfoMessage:$headerInfo")
    return headerInfo
  }

  /** The memory header a crash report carries. */
  fun getExtraInfo(): String = buildCrashExtraInfo()

  // Samples users by uin for all-thread stack reporting
  @JvmStatic
  fun isSampledIn(): Boolean {
    // Missing uins are never sampled. For example, a config of 30 samples uins whose last two digits
    // are 00–29.
    return !ImeBusinessMgr.isUinMissing && ImeBusinessMgr.validUin % 100 < FeatureUtil.getBuglyCanAllThreadStackEnableConfig()
  }

  @JvmStatic
  fun reportCrash(thread: Thread, error: Throwable, extraMsg: String, extraData: ByteArray, enabledAllThread: Boolean) {
    // Any reporting failure is swallowed, so callers never see it.
    runCatching {
      CrashReport.handleCatchException(thread, error, extraMsg, extraData, if (isSampledIn()) enabledAllThread else false)
    }
  }

  /** The calling thread's stack, one frame a line, for messages of reports made by hand. */
  @JvmStatic
  fun getStackInfo(): String = Thread.currentThread().stackTrace.drop(2).joinToString("\n") { "at $it" }
}
