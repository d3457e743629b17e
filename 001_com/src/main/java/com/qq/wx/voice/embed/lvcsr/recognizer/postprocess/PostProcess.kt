/*
 * Wraps the native TextProcess library in a small state machine: init builds a PostProcessResource
 * and passes its config path to TextProcessInit, transS runs TextProcessTransS on a
 * PostProcessResult's srcText and writes result, and destroy calls TextProcessUnInit. mState
 * becomes Init on a zero init return, TRANS_S on every transS that passes its state check, and
 * Destroy on a zero uninit return, so transS needs a successful init first. Each native call sits
 * in runCatching, so a thrown exception becomes -112.
 */
package com.qq.wx.voice.embed.lvcsr.recognizer.postprocess

import com.qq.wx.voice.embed.lvcsr.recognizer.TextProcess
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider

class PostProcess : TagProvider {
  override val TAG = "PostProcess"

  private var postProcessResource: PostProcessResource? = null
  /**
   * Starts Unknown; only a zero native init or uninit return, or a transS call, changes it.
   */
  private var mState = PostProcessState.Unknown

  fun init(): Int {
    IntentLogger.warn(this, "init")
    // Only the Init state short-circuits: after transS has set TRANS_S, or after destroy, init
    // calls TextProcessInit again.
    if (mState.isInit) {
      IntentLogger.warn(this, "init already is init")
      return 0
    }

    // 初始化后处理配置文件
    val processConfigData = PostProcessResource().also { postProcessResource = it }.processConfigData
    if (processConfigData != null && processConfigData.isValid()) {
      return runCatching {
        TextProcess.TextProcessInit(processConfigData.configPath).also {
          // A nonzero native code leaves mState as it was and is returned to the caller unchanged.
          if (it == 0) {
            mState = PostProcessState.Init
          }
          IntentLogger.warn(this@PostProcess, "init ret = $it")
        }
      }.onFailure {
        IntentLogger.verbose(this@PostProcess, "init error = $it")
      }.getOrDefault(ERR_CODE_CATCH_ERROR)
    }
    IntentLogger.verbose(this@PostProcess, "init configData is invalid, configData = $processConfigData")
    return ERR_CODE_DATA_INVALID
  }

  fun destroy(): Int {
    IntentLogger.warn(this, "destroy")
    // From Unknown, Init or TRANS_S this still calls TextProcessUnInit.
    if (mState.isDestroy) {
      IntentLogger.warn(this, "destroy already is destroy")
      return 0
    }
    return runCatching {
      TextProcess.TextProcessUnInit().also {
        if (it == 0) {
          mState = PostProcessState.Destroy
        }
        IntentLogger.warn(this@PostProcess, "destroy ret = $it")
      }
    }.onFailure {
      IntentLogger.verbose(this@PostProcess, "destroy error = $it")
    }.getOrDefault(ERR_CODE_CATCH_ERROR)
  }

  // 繁体转简体
  fun transS(result: PostProcessResult): Int {
    // Unknown and Destroy return -113 without touching result.
    if (!mState.isInit && !mState.isTrans) {
      IntentLogger.verbose(this@PostProcess, "transS state error, result = $result")
      return ERR_CODE_STATE_ERROR
    }
    // Blank input skips the native call, copies srcText into result and counts as success.
    if (result.srcText.isBlank()) {
      IntentLogger.fatal(this@PostProcess, "transS result error, result = $result")
      mState = PostProcessState.TRANS_S
      result.result = result.srcText
      return 0
    }
    kotlin.runCatching {
      val resultText = TextProcess.TextProcessTransS(result.srcText, -1, -1, -1, -1, -1, -1, -1, -1, false)
      // Null or blank native output still returns 0, with an empty result; only a thrown exception
      // gives -112.
      if (!resultText.isNullOrBlank()) {
        mState = PostProcessState.TRANS_S
        result.result = resultText
      } else {
        mState = PostProcessState.TRANS_S
        result.result = ""
        IntentLogger.fatal(this@PostProcess, "transS TextProcessTransS is null or blank, result = $result")
      }
      IntentLogger.debug(this@PostProcess, "transS result = ${result.toStringForUser()}")
      IntentLogger.warn(this@PostProcess, "transS ret = 0, result = $result")
      0
    }.onFailure {
      IntentLogger.verbose(this@PostProcess, "transS error = $it, result = $result")
    }.getOrDefault(ERR_CODE_CATCH_ERROR).run {
      return this
    }
  }

  enum class PostProcessState(val state: Int) {
    Unknown(-1),  // 未加载后处理资源
    Init(0),  // 已初始化
    TRANS_S(1),  // 已转简体

    Destroy(2)  // 已逆初始化
    ;

    val isInit: Boolean
      get() {
        return this == Init
      }

    val isTrans: Boolean
      get() {
        return this == TRANS_S
      }

    val isDestroy: Boolean
      get() {
        return this == Destroy
      }

    val isUnknown: Boolean
      get() {
        return this == Unknown
      }
  }

  companion object {
    private const val ERR_CODE_CATCH_ERROR = -112
    private const val ERR_CODE_DATA_INVALID = -111
    private const val ERR_CODE_STATE_ERROR = -113
    private const val ERR_CODE_RESULT_ERROR = -114
  }
}
