/*
 * Routes scheme strings to in-app screens and actions. handleScheme parses the string with Uri. An
 * http or https address opens the web view, and the app's own prefix is parsed into an ImeScheme.
 * A Base64 nextScheme parameter may first be peeled off into toScheme, and then handleImeScheme
 * dispatches by action to one private handler. Each handler runs inside traced, which logs the
 * call, result and cost and rethrows, so handleScheme's catch turns any failure into false.
 * Several handlers build a fixed rctView scheme and re-enter handleScheme, and the two
 * file-transfer handlers share invite state through FileTransferInviteManager.
 */
package com.tencent.wetype.plugin.hld.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.ext.startActivityWithConfig
import app.ext.truncate
import app.log.AppContext2
import app.log.StringUtils
import com.facebook.react.bridge.Arguments
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestInfoActivity
import com.tencent.wetype.plugin.hld.aichat.activity.AiChatActivity
import com.tencent.wetype.plugin.hld.feature.ImeFeatureInfoActivity
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.activity.ChatScene
import com.tencent.wetype.plugin.hld.reactnative.activity.FeedbackChatActivity
import com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.reactnative.module.handleImeParams
import com.tencent.wetype.plugin.hld.reactnative.test.HldRNNativeTestUI
import com.tencent.wetype.plugin.hld.ui.HldDebugUI
import com.tencent.wetype.plugin.hld.ui.HldQRScannerUI
import com.tencent.wetype.plugin.hld.ui.HldRNBundleInfoUI
import com.tencent.wetype.plugin.hld.ui.HldSettingsKeyboardsSettingUI
import com.tencent.wetype.plugin.hld.ui.HldStandaloneModeUI
import com.tencent.wetype.plugin.hld.ui.HldT9CustomSymbolUI
import com.tencent.wetype.plugin.hld.ui.HldWebViewUI
import com.tencent.wetype.plugin.hld.ui.ImeSkinTestActivity
import com.tencent.wetype.plugin.hld.ui.feedback.HldFeedbackScaleImageUI
import com.tencent.wetype.plugin.hld.ui.feedback.HldFeedbackUI
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteManager
import com.tencent.wetype.plugin.hld.ui.filetransfer.ImeFileTransferUI
import com.tencent.wetype.plugin.hld.ui.permission.HldPermissionSettingUI
import com.tencent.wetype.plugin.hld.ui.voice.HldVoicePunctuationSettingActivity
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn

/**
 * Singleton entry point. Every public function ends in handleScheme or a handler, so parsing,
 * logging and error handling sit in one place; the object holds no mutable state of its own.
 */
object SchemeHandler : TagProvider {
  /**
   * TagProvider requires this tag; the getter returns the same literal on each access.
   */
  override val TAG: String
    get() = "SchemeHandler"

  /**
   * 统一拉起入口：按 action 与参数生成 scheme 后交由 [handleScheme] 处理。
   *
   * @param context 启动 Activity / 装载 RN 用的 Context。
   * @param action  [ImeScheme] 的 action 字符串（如 `rctView`、`keyboardSetting`），与对应的 `handleXxx` 分支一一匹配。
   * @param params  构造 scheme 用的原始参数 map。
   * @return        与 [handleScheme] 同语义：action 未命中或调用发生异常时返回 `false`。
   */
  fun launchAction(
    context: Context,
    action: String,
    params: Map<String, Any?> = emptyMap(),
  ): Boolean = handleScheme(context, ImeScheme.generateSchemeString(action, params))

  /** Opens the page of a scheme action with no parameters (the debug page's entries). */
  fun openPage(context: Context, action: String): Boolean = launchAction(context, action)

  /**
   * Hands a raw scheme string to handleScheme with the caller's context and no toScheme.
   */
  fun openScheme(context: Context, scheme: String): Boolean = handleScheme(context, scheme)

  /**
   * 统一处理 scheme 跳转
   * @return 成功或失败
   */
  fun handleScheme(
    context: Context = ImeActivityManager.findTopActivity() ?: AppContext2.getContext(),
    scheme: String? = null,
    toScheme: String? = null,
  ): Boolean {
    // Everything runs inside this try: errors from parsing, Base64 decoding or any handler
    // (handleImeScheme rethrows) are reported and become false, so callers get a Boolean rather
    // than an exception.
    try {
      // Null, empty and whitespace-only input is rejected before any parsing.
      if (scheme.isNullOrBlank()) return false

      val uri = Uri.parse(scheme)
      val schemePrefix = uri.scheme
      val action = uri.authority

      warn("handleScheme, scheme:$scheme, schemePrefix:$schemePrefix, action:$action, toScheme:$toScheme")
      when (schemePrefix) {
        "http", "https" -> {
          // The web branch needs no ImeScheme parsing; the whole string is opened as it stands.
          context.startActivity(
            Intent(context, HldWebViewUI::class.java).apply {
              // NEW_TASK is needed because context may be the application context, and Android
              // does not let a non-Activity context start an activity without it.
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              putExtra("extra_key_url", scheme)
              putExtra("extra_base_color", AttrIds.ime_color_11)
            },
          )
          return true
        }

        "wetype" -> {
          // The string is parsed again by ImeScheme, which owns action and query decoding; a null
          // result is reported and ends in false.
          val imeScheme = ImeScheme.parseScheme(scheme)
          if (imeScheme == null) {
            reportSchemeError(context, "ImeScheme parse failed")
            return false
          }

          // nextScheme is only peeled off when no toScheme is set yet, so the recursive call
          // below, which carries a toScheme, goes straight to dispatch.
          if (toScheme.isNullOrEmpty() && imeScheme.getDecodedQueryParameters().containsKey("nextScheme")) {
            // The parameter holds a second scheme encoded as Base64 with NO_WRAP and decoded as
            // UTF-8; malformed Base64 throws and ends in false through the outer catch.
            val nextSchemeStr = imeScheme.getDecodedParam("nextScheme")
            // 转码nextScheme
            val nextScheme = String(Base64.decode(nextSchemeStr, Base64.NO_WRAP), Charsets.UTF_8)

            // scheme中删除nextScheme
            val clearScheme = scheme.replace("&nextScheme=$nextSchemeStr", "")

            // No context is passed, so the default applies: the current top activity, or else the
            // application context. The decoded string travels on as toScheme, which handlers such
            // as mainSetting and feedback pass on.
            return handleScheme(scheme = clearScheme, toScheme = nextScheme)
          }

          // Dispatches with the context given to this call and whatever toScheme it carries, which
          // may be null.
          return handleImeScheme(context = context, imeScheme = imeScheme, toScheme = toScheme)
        }

        else -> {
          // Any other prefix is rejected, including null when the string has no scheme part.
          reportSchemeError(context, "Illegal scheme")
          return false
        }
      }
    } catch (e: Throwable) {
      reportSchemeError(context, e.message ?: "handleScheme failed")
      return false
    }
  }

  private fun handleImeScheme(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean {
    // Logs the ImeScheme's string form so each dispatch can be matched with its result and cost.
    warn("handleImeScheme: called " + arrayOf<Any?>(imeScheme).joinToString())
    val start = ElapsedTimer()
    try {
      // Actions missing from SessionInfo's known list are sent to ImeLogReporter with their query
      // string. Dispatch still goes on, so an unknown action falls to the else branch below.
      if (imeScheme.mAction !in SessionInfo.getKnownActions()) {
        ImeLogReporter.reportScheme(imeScheme.mAction, imeScheme.toQueryString())
      }
      // Each branch maps one action string to one handler; toScheme is forwarded only to handlers
      // that take it.
      val ret = when (imeScheme.mAction) {
        "mainSetting" -> handleMainSetting(
          context,
          imeScheme,
          toScheme,
        )

        "keyboardSetting" -> handleKeyboardsSetting(
          context,
          imeScheme,
          toScheme,
        )

        "voiceInputSetting" -> handleVoiceInputSetting(
          context,
          imeScheme,
          toScheme,
        )

        "helpAndFeedback" -> handleHelpAndFeedback(
          context,
          imeScheme,
          toScheme,
        )

        "about" -> handleAbout(
          context,
          imeScheme,
          toScheme,
        )

        "feedback" -> handleFeedback(
          context,
          imeScheme,
          toScheme,
        )

        "permissionAndPrivacySetting" -> handlePermissionAndPrivacySetting(
          context,
          imeScheme,
          toScheme,
        )

        "displaySetting" -> handleDisplaySetting(
          context,
          imeScheme,
          toScheme,
        )

        "rctView" -> handleRCTViewAction(
          context,
          imeScheme,
          toScheme,
        )

        "debug" -> handleDebug(
          context,
          imeScheme,
          toScheme,
        )

        "abTestInfo" -> handleAbTestInfo(
          context,
          imeScheme,
          toScheme,
        )

        "web" -> handleWeb(
          context,
          imeScheme,
        )

        "qrScan" -> handleQrScan(
          context,
          imeScheme,
        )

        "skinTestPage" -> handleSkinTestPage(
          context,
          imeScheme,
        )

        "rnBundleInfo" -> handleRnBundleInfo(
          context,
          imeScheme,
          toScheme,
        )

        "keyboardAppearanceSetting" -> handleKeyboardAppearanceSetting(
          context,
          imeScheme,
          toScheme,
        )

        "fuzzyPinyinSetting" -> handleFuzzyPinyinSetting(
          context,
          imeScheme,
          toScheme,
        )

        "slideInputSetting" -> handleSlideInputSetting(
          context,
          imeScheme,
          toScheme,
        )

        "showFeedbackEggsModal" -> handleShowFeedbackEggsModal(
          context,
          imeScheme,
        )

        "aiChat" -> handleAiChat(
          context,
          imeScheme,
        )

        "rnNativeTest" -> handleRNNativeTest(
          context,
          imeScheme,
          toScheme,
        )

        "standaloneMode" -> handleStandaloneMode(context, imeScheme)

        "rating" -> {
          // Delegates the rating action to its handler with the same arguments as the branches
          // above.
          handleRating(
            context,
            imeScheme,
            toScheme,
          )
        }

        "featureInfo" -> {
          handleFeatureInfo(
            context,
            imeScheme,
            toScheme,
          )
        }

        "t9CustomSymbolSetting" -> {
          handleT9CustomSymbolSetting(context, imeScheme, toScheme)
        }

        "vibrateVolumeSetting" -> {
          handleVibrateVolumeSetting(context, imeScheme, toScheme)
        }

        "plusSetting" -> {
          handlePlusSetting(context, imeScheme, toScheme)
        }

        "launchFileTransfer" -> {
          handleFileTransfer(context, imeScheme)
        }

        "launchFileTransferDirect" -> {
          handleFileTransferDirect(context, imeScheme)
        }

        "feedbackPreviewImage" -> {
          handleFeedbackPreviewImage(context, imeScheme, toScheme)
        }

        "voicePunctuationSetting" -> {
          handleVoicePunctuationSetting(context, imeScheme)
        }

        "navigateKeyboardScene" -> {
          handleNavigateKeyboardScene(context, imeScheme)
        }

        "voiceShowIconSetting" -> {
          handleVoiceShowIconSetting(context, imeScheme)
        }

        else -> {
          // An unmatched action is reported and returns false without throwing.
          reportSchemeError(context, "Illegal scheme action")
          false
        }
      }
      // The cost is measured from the timer made at entry to a fresh ElapsedTimer taken now.
      info("handleImeScheme: ret $ret, cost " + ElapsedTimer().costSince(start))
      return ret
    } catch (e: Throwable) {
      verbose("handleImeScheme: run failed, cost " + ElapsedTimer().costSince(start) + ", error=" + e)
      // Rethrown after logging, so handleScheme's catch reports the error and returns false.
      throw e
    }
  }

  private fun handleKeyboardsSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleKeyboardsSetting") {
      // startActivityWithConfig receives the parsed ImeScheme together with the target class.
      startActivityWithConfig(context, HldSettingsKeyboardsSettingUI::class.java, imeScheme)
      true
    }

  private fun handleWeb(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleWeb") {
      // url is required: without it the action is reported and returns false. title falls back to
      // "".
      val url = imeScheme.getDecodedParam("url")
      if (url == null) {
        reportSchemeError(context, "url is null")
        false
      } else {
        val title = imeScheme.getDecodedParam("title") ?: ""
        // The result lambda adds the url and title extras to the Intent built for HldWebViewUI.
        startActivityWithConfig(
          context, HldWebViewUI::class.java, imeScheme,
          result = {
            putExtra("extra_key_url", url)
            putExtra("extra_key_title", title)
          },
        )
        true
      }
    }

  private fun handlePermissionAndPrivacySetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handlePermissionAndPrivacySetting") {
      startActivityWithConfig(context, HldPermissionSettingUI::class.java, imeScheme)
      true
    }

  private fun handleDisplaySetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleDisplaySetting") {
      true
    }

  private fun handleMainSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleMainSetting") {
      // The main settings page is opened through WxElroDex, which receives both toScheme and the
      // ImeScheme.
      WxElroDex.openKeyboardsSettingWithScheme(context, toScheme, imeScheme)
      true
    }

  private fun handleRCTViewAction(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleRCTViewAction") {
      val bundleName = imeScheme.getDecodedParam("bundleName")
      val moduleName = imeScheme.getDecodedParam("moduleName")
      // Both names must be present and non-blank, or the action returns false without launching
      // anything.
      if (bundleName.isNullOrBlank() || moduleName.isNullOrBlank()) {
        verbose("handleRCTViewAction bundleName or moduleName is null, bundleName=$bundleName, moduleName=$moduleName")
        false
      } else if (StringUtils.sanitize(bundleName) != bundleName || StringUtils.sanitize(moduleName) != moduleName) {
        verbose("handleRCTViewAction bundleName safe check failed, bundleName=$bundleName moduleName=$moduleName")
        false
      } else {
        // 顶部已是同一 AI 对话页时直接发送 query，不再拉起新页面
        val topActivity =
          if (BundleManager.getBundleName(bundleName) == "aiChat" && moduleName == "RNAiChatPage") {
            // The top activity is only looked up for the AI chat page. The safe cast yields null
            // when the top activity is missing or is not a SimpleReactActivity.
            ImeActivityManager.findTopActivity() as? SimpleReactActivity
          } else {
            null
          }
        // The top SimpleReactActivity may host another bundle or module, so its own names are
        // checked as well before reusing it.
        if (topActivity != null &&
          BundleManager.getBundleName(topActivity.getBundleName()) == "aiChat" && topActivity.getModuleName() == "RNAiChatPage"
        ) {
          // A missing initialQuery is sent as an empty string.
          RNManager.sendQuery(imeScheme.getDecodedParam("initialQuery") ?: "")
        } else {
          // Otherwise a new page is launched with all decoded query parameters, including
          // bundleName and moduleName, plus toScheme.
          SimpleReactActivity.launchWithParams(context, imeScheme.getDecodedQueryParameters(), toScheme)
        }

        true
      }
    }

  private fun handleAiChat(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleAiChat") {
      startActivityWithConfig(context, AiChatActivity::class.java, imeScheme)
      true
    }

  private fun handleAbout(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleAbout") {
      // Reads platform as an Int, 0 when absent, and forwards it as the "platform" extra.
      val focusPlatform = imeScheme.getIntParam("platform", 0)
      // The about page class comes from AppUpgradeDelegate. CLEAR_TOP brings an existing instance
      // forward and clears the activities above it.
      startActivityWithConfig(
        context, AppUpgradeDelegate.getAboutActivityClass(), imeScheme,
        flags = { Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP },
        result = { putExtra("platform", focusPlatform) },
      )
      true
    }

  private fun handleFeedback(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleFeedback") {
      startActivityWithConfig(
        context, FeedbackChatActivity::class.java, imeScheme,
        flags = {
          val activity = ImeActivityManager.findTopActivity()
          when {
            // When a feedback chat is already on top, the flags depend on whether the requested
            // scene matches the scene it shows.
            activity is FeedbackChatActivity -> {
              val sceneParam = imeScheme.getDecodedParam("scene")
              // A blank or missing scene parameter means ChatScene.Feedback.
              val scene = if (sceneParam.isNullOrBlank()) ChatScene.Feedback.value else sceneParam
              if (activity.getScene().value != scene) {
                // Different scene: NEW_TASK alone, so a separate chat for the new scene is
                // started.
                Intent.FLAG_ACTIVITY_NEW_TASK
              } else {
                // Same scene: CLEAR_TOP with SINGLE_TOP lets the existing instance receive the
                // Intent instead of a new one being created.
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
              }
            }

            else -> Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
          }
        },
        result = {
          if (!StringUtils.isNullOrEmpty(toScheme)) {
            // toScheme is forwarded as turnToScheme only when it is non-empty.
            putExtra("turnToScheme", toScheme)
          }
        },
      )
      true
    }

  private fun handleFeedbackPreviewImage(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleFeedbackPreviewImage") {
      // A missing imagePath becomes "", which is still put into the extra.
      val imagePath = imeScheme.getDecodedParamOrDefault("imagePath", "")
      startActivityWithConfig(
        context, HldFeedbackScaleImageUI::class.java, imeScheme,
        result = {
          putExtra("extra_key_path", imagePath)
        },
      )
      true
    }

  private fun handleDebug(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleDebug") {
      startActivityWithConfig(context, HldDebugUI::class.java, imeScheme)
      true
    }

  private fun handleAbTestInfo(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleAbTestInfo") {
      startActivityWithConfig(context, ImeAbTestInfoActivity::class.java, imeScheme)
      true
    }

  private fun handleSlideInputSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleSlideInputSetting") {
      // The incoming query is appended after the fixed parameters. For a query "a=1" the result
      // ends in "&highlightItem=SetupSlideup&a=1"; an empty query adds no trailing '&'.
      val scheme = "wetype://rctView?bundleName=setup&moduleName=SetupDisplaySetting&scrollToItem=SetupSlideup&highlightItem=SetupSlideup" +
        imeScheme.toQueryString().let { if (it.isNotBlank()) {
          "&$it"
        } else {
          ""
        } }

      // The nested handleScheme result is not checked; this handler returns true whatever happens
      // in it.
      handleScheme(
        context = context,
        scheme = scheme,
      )
      true
    }

  private fun handleVibrateVolumeSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleVibrateVolumeSetting") {
      // Unlike slide input, this fixed scheme carries none of the incoming parameters.
      handleScheme(
        context = context,
        scheme = "wetype://rctView?bundleName=setup&moduleName=SetupKeystrokeEffect",
      )
      true
    }

  private fun handleVoiceInputSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleVoiceInputSetting") {
      // Fixed rctView scheme for the voice input page. The nested result is ignored and true is
      // returned.
      handleScheme(
        context = context,
        scheme = "wetype://rctView?bundleName=setup&moduleName=SetupVoiceInput",
      )
      true
    }

  private fun handleVoicePunctuationSetting(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleVoicePunctuationSetting") {
      startActivityWithConfig(context, HldVoicePunctuationSettingActivity::class.java, imeScheme)
      true
    }

  private fun handleVoiceShowIconSetting(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean = traced("handleVoiceShowIconSetting") {
    true
  }

  private fun handleKeyboardAppearanceSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleKeyboardAppearanceSetting") {
      true
    }

  private fun handleFuzzyPinyinSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleFuzzyPinyinSetting") {
      // Fixed rctView scheme for the fuzzy pinyin page. The nested result is ignored and true is
      // returned.
      handleScheme(
        context = context,
        scheme = "wetype://rctView?bundleName=setup&moduleName=Setup_SetupFuzzyPinyin",
      )
      true
    }

  private fun handleHelpAndFeedback(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleHelpAndFeedback") {
      startActivityWithConfig(context, HldFeedbackUI::class.java, imeScheme)
      true
    }

  private fun handleQrScan(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleQrScan") {
      startActivityWithConfig(context, HldQRScannerUI::class.java, imeScheme)
      true
    }

  private fun handleSkinTestPage(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleSkinTestPage") {
      startActivityWithConfig(context, ImeSkinTestActivity::class.java, imeScheme)
      true
    }

  private fun handleRnBundleInfo(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleRnBundleInfo") {
      startActivityWithConfig(context, HldRNBundleInfoUI::class.java, imeScheme)
      true
    }

  private fun handleRNNativeTest(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleRNNativeTest") {
      startActivityWithConfig(context, HldRNNativeTestUI::class.java, imeScheme)
      true
    }

  private fun handleRating(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleRating") {
      // Hands the rating request to WxElroDex with the caller's context.
      WxElroDex.goToAppMarket(context)
      true
    }

  private fun handleFeatureInfo(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleFeatureInfo") {
      startActivityWithConfig(context, ImeFeatureInfoActivity::class.java, imeScheme)
      true
    }

  private fun handleT9CustomSymbolSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handleT9CustomSymbolSetting") {
      // selectTab defaults to 0. A value of 1 maps to tab extra 2, and every other value, such as
      // 0 or 5, maps to 1.
      val selectTab = imeScheme.getIntParam("selectTab", 0)
      startActivityWithConfig(
        context, HldT9CustomSymbolUI::class.java, imeScheme,
        result = {
          putExtra(
            "intent_key_tab",
            if (selectTab == 1) {
              2
            } else {
              1
            },
          )
        },
      )
      true
    }

  private fun handleStandaloneMode(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleStandaloneMode") {
      startActivityWithConfig(context, HldStandaloneModeUI::class.java, imeScheme)
      true
    }

  private fun handleShowFeedbackEggsModal(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleShowFeedbackEggsModal") {
      // Tells the React Native side through RNManager that loading has completed; no page is
      // started.
      RNManager.sendLoadCompleted()
      true
    }

  private fun handlePlusSetting(
    context: Context,
    imeScheme: ImeScheme,
    toScheme: String?,
  ): Boolean =
    traced("handlePlusSetting") {
      true
    }

  private fun handleFileTransfer(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean {
    return traced("handleFileTransfer") {
      // Each parameter falls back to "" when absent, so the checks below work on strings and never
      // on null.
      val code = imeScheme.getDecodedParam("code").orEmpty()
      val uin = imeScheme.getDecodedParam("uin").orEmpty()
      val deviceName = imeScheme.getDecodedParam("device_name").orEmpty()
      val platformStr = imeScheme.getDecodedParam("platform").orEmpty()
      val source = imeScheme.getDecodedParam("enter_source").orEmpty()
      val shareToken = imeScheme.getDecodedParam("share_token").orEmpty()

      // trySaveInvite receives the platform and sender as numbers: a non-numeric platform becomes
      // 0 and a non-numeric uin becomes 0L. A false result is treated as an invite already
      // consumed.
      if (FileTransferInviteManager.trySaveInvite(
          code = code,
          deviceName = deviceName,
          platform = platformStr.toIntOrNull() ?: 0,
          senderUin = uin.toLongOrNull() ?: 0L,
        )
      ) {
        // Only non-blank values are copied, so the generated direct scheme carries no empty keys.
        val directParams = mutableMapOf<String, String>().apply {
          if (code.isNotBlank()) put("code", code)
          if (uin.isNotBlank()) put("uin", uin)
          if (deviceName.isNotBlank()) put("device_name", deviceName)
          if (platformStr.isNotBlank()) put("platform", platformStr)
          if (source.isNotBlank()) put("enter_source", source)
          if (shareToken.isNotBlank()) put("share_token", shareToken)
        }
        // Builds a launchFileTransferDirect scheme that repeats the invite, so the direct handler
        // can run either now or later through turnToScheme.
        val directScheme = ImeScheme.generateSchemeString("launchFileTransferDirect", directParams)
        // 已有 ImeFileTransferUI 或 MainSetting 时就地派发 DIRECT；否则先拉起 MainSetting，再经 turnToScheme 派发。
        val hasTransferUi = ImeActivityManager.hasActivityOf(ImeFileTransferUI::class.java)
        val hasMainSetting = ImeActivityManager.hasActivityOf(ImeMainSettingActivity::class.java)
        // If either the transfer page or the main settings page is already alive, the direct
        // handler runs right away with the current context.
        if (hasTransferUi || hasMainSetting) {
          warn(
            "handleFileTransfer: dispatch DIRECT in place" +
              ", hasFileTransferUI=$hasTransferUi, hasMainSetting=$hasMainSetting",
          )
          // If the generated scheme fails to parse, this path returns false.
          ImeScheme.parseScheme(directScheme)?.let {
            handleFileTransferDirect(context, it)
          } ?: false
        } else {
          warn("handleFileTransfer: bootstrap MainSetting + direct turnToScheme")
          // Otherwise the main settings page is opened first, carrying the direct scheme as
          // turnToScheme so the transfer can be dispatched from there.
          WxElroDex.openKeyboardsSettingWithScheme(context, turnToScheme = directScheme)
          true
        }
      } else {
        warn("handleFileTransfer skip: code=$code already consumed")
        // A consumed invite still returns true, so it is not reported as a scheme failure.
        true
      }
    }
  }

  /**
   * 处理 launchFileTransferDirect：同一进程内每个 code 只派发一次，记录邀请后拉起 [ImeFileTransferUI]。
   */
  fun handleFileTransferDirect(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleFileTransferDirect") {
      // These are the same parameters handleFileTransfer copies into the direct scheme, each
      // defaulting to "".
      val code = imeScheme.getDecodedParam("code").orEmpty()
      val deviceName = imeScheme.getDecodedParam("device_name").orEmpty()
      val platformStr = imeScheme.getDecodedParam("platform").orEmpty()
      val uin = imeScheme.getDecodedParam("uin").orEmpty()

      // checkAndRecordInviteCode returning false means this code was already dispatched in this
      // process, so nothing is launched.
      if (!FileTransferInviteManager.checkAndRecordInviteCode(code)) {
        warn("handleFileTransferDirect skip: code=$code already dispatched in this process")
      } else {
        // The invite is saved again here because this handler can also be reached directly. The
        // save result does not affect the launch.
        FileTransferInviteManager.trySaveInvite(
          code = code,
          deviceName = deviceName,
          platform = platformStr.toIntOrNull() ?: 0,
          senderUin = uin.toLongOrNull() ?: 0L,
        )
        startActivityWithConfig(context, ImeFileTransferUI::class.java, imeScheme)
      }
      // Returns true both when a launch happens and when a duplicate is skipped.
      true
    }

  private fun handleNavigateKeyboardScene(
    context: Context,
    imeScheme: ImeScheme,
  ): Boolean =
    traced("handleNavigateKeyboardScene") {
      // An Activity context is used as it is; otherwise the top activity is looked up, which may
      // be null.
      val activity = (context as? Activity) ?: ImeActivityManager.findTopActivity()
      val map = Arguments.createMap().apply {
        // Integer flags become booleans only when they equal 1; absent parameters and any other
        // value give false.
        putBoolean(
          "forceNewActivity",
          imeScheme.getIntParam("forceNewActivity", 0) == 1,
        )
        putBoolean("hideEditText", imeScheme.getIntParam("hideEditText", 0) == 1)
        // switchScene is passed through as a raw Int, 0 when absent.
        putInt("switchScene", imeScheme.getIntParam("switchScene", 0))
      }
      // The assembled map and the resolved activity go to handleImeParams from the React Native
      // module.
      handleImeParams(activity, map)
      true
    }

  private fun reportSchemeError(
    context: Context,
    text: String,
  ) {
    // Failures are only logged at verbose level here; each caller returns false itself.
    verbose("handleScheme, text=$text")
  }

  /**
   * 记录调用、返回值与耗时；执行失败时记录耗时与异常后重新抛出。
   */
  private inline fun traced(
    name: String,
    block: () -> Boolean,
  ): Boolean {
    warn("$name: called " + emptyArray<Any?>().joinToString().truncate(50))
    val start = ElapsedTimer()
    try {
      val ret = block()
      // The result string is cut to 50 characters before logging, and the cost is measured from
      // the timer started above.
      info("$name: ret " + ret.toString().truncate(50) + ", cost " + ElapsedTimer().costSince(start))
      return ret
    } catch (e: Throwable) {
      verbose("$name: run failed, cost " + ElapsedTimer().costSince(start) + ", error=" + e)
      // Rethrowing after the log keeps the error visible to handleImeScheme and, in the end, to
      // handleScheme's catch, which returns false.
      throw e
    }
  }
}
