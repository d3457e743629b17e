/*
 * Fills the global AppBuildInfo fields at startup from two sources: the app's manifest meta-data,
 * which is loaded into BasePackBuildInfoStub, and values fixed in this code or taken from
 * BuildConfig. setup must run the meta-data step first, because the second step reads IS_ARM64 and
 * CLIENT_VERSION from BasePackBuildInfoStub. When the running build is a patch, the version name
 * and build number are replaced, and the base fields keep the values computed before the swap.
 */
package com.tencent.wetype

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import app.log.AppBuildInfo
import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

object SetupBaseBuildInfo {

    private const val TAG: String = "MicroMsg.SetupBaseBuildInfo"

    /**
     * Reads the meta-data of this app's own package. If the package manager throws
     * NameNotFoundException, the exception is logged and null is returned. metaData itself is also
     * null when the manifest declares none.
     */
    private fun getMetaBundle(context: Context): Bundle? {
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            return applicationInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Logger2.logException(TAG, e, "")
            return null
        }
    }

    /**
     * 从基础包的 meta-data 中取出 BuildInfo 信息
     */
    private fun setupBasePackBackBuildInfo(context: Context) {
        val bundle: Bundle? = getMetaBundle(context)
        // With no bundle, BasePackBuildInfoStub is left uninitialized and only an error is logged,
        // and setup still goes on to the next step.
        if (bundle == null) {
            Logger2.error(TAG, "meta bundle is null!!!!")
            return
        }
        BasePackBuildInfoStub.init(bundle)
    }

    /**
     * 当前包的编译信息
     */
    private fun setupCurrentPackBuildInfo() {
        // 编译信息
        AppBuildInfo.isDebug = false

        // 提交 ID 前 10 位
        AppBuildInfo.commitId = "08ed620a80"
        // 编译时间
        AppBuildInfo.buildTime = "2026-05-11 16:16:21"
        // 分支
        AppBuildInfo.branch = "master"

        AppBuildInfo.isArm64        = BasePackBuildInfoStub.IS_ARM64
        AppBuildInfo.isPatch        = BuildConfig.IS_PATCH
        AppBuildInfo.isRelease      = BuildConfig.IS_RELEASE
        AppBuildInfo.isGray         = BuildConfig.IS_GRAY
        AppBuildInfo.isBeta         = BuildConfig.IS_BETA
        AppBuildInfo.isInternal    = BuildConfig.IS_INTERNAL

        // 客户端版本号
        AppBuildInfo.clientVersionText = BasePackBuildInfoStub.CLIENT_VERSION
        // Integer.decode also accepts hex with a 0x or # prefix and octal with a leading zero. It
        // throws NumberFormatException if the text is not a number.
        AppBuildInfo.clientVersion     = Integer.decode(AppBuildInfo.clientVersionText)

        // 编译版本号
        if (BasePackBuildInfoStub.IS_ARM64) {
            AppBuildInfo.buildNumber = 999999
        } else {
            // 版本号
            AppBuildInfo.buildNumber = 52200
        }

        // This is copied before the patch branch below, so it keeps the base build number even
        // after a patch replaces buildNumber.
        AppBuildInfo.releaseBuildNumber = AppBuildInfo.buildNumber

        // 版本名
        AppBuildInfo.versionName = "3.3.0"
        // 版本全名, 包含了版本号
        if (BasePackBuildInfoStub.IS_ARM64) {
            AppBuildInfo.versionFullName = "3.3.0" + ".999999"
        } else {
            AppBuildInfo.versionFullName = "3.3.0" + ".52200"
        }

        // 补丁包
        if (AppBuildInfo.isPatch) {
            // Both branches store the full name computed above, so baseVersionFullName always
            // names the base package. Only patches then overwrite versionFullName and buildNumber.
            // For example, a non-arm64 patch has the base name "3.3.0.52200" and the full name
            // "3.3.0.52400".
            AppBuildInfo.baseVersionFullName = AppBuildInfo.versionFullName
            if (BasePackBuildInfoStub.IS_ARM64) {
                AppBuildInfo.versionFullName = "3.3.0" + ".52401"
                AppBuildInfo.buildNumber = 52401
            } else {
                AppBuildInfo.versionFullName = "3.3.0" + ".52400"
                AppBuildInfo.buildNumber = 52400
            }
        } else {
            AppBuildInfo.baseVersionFullName = AppBuildInfo.versionFullName
        }

        AppBuildInfo.channelName = "发布线"
        AppBuildInfo.channelId = 1215

        AppBuildInfo.isGooglePlayDebug = BuildConfig.IS_GOOGLE_PLAY_DEBUG
        AppBuildInfo.isAabBundle = BuildConfig.IS_AAB_BUNDLE
        AppBuildInfo.isUsStore = BuildConfig.IS_US_STORE
        AppBuildInfo.isNoAiModel = BuildConfig.IS_NO_AI_MODEL
        AppBuildInfo.isEmotionEntryHint = BuildConfig.IS_EMOTION_ENTRY_HINT

        AppBuildInfo.engineVersion3 = WxEngineMgr.getEngineVersion3()
        AppBuildInfo.engineFlags = WxEngineMgr.getEngineFlags()

        AppBuildInfo.packList = "publish/android/platform/platform-1.2.0_329-20260509T234943.zip publish/android/setup/setup-1.3.5_879-20260511T160651.zip publish/android/feedback/feedback-1.3.5_879-20260511T160549.zip publish/android/general/general-1.3.5_879-20260511T160553.zip"
        AppBuildInfo.isGooglePlay = BuildConfig.IS_GOOGLE_PLAY

        // This is the four-letter text, not a null reference.
        AppBuildInfo.extraInfo = "null"

        AppBuildInfo.packageName = "com.tencent.wetype"
    }

    /**
     * 准备应用包信息
     */
    fun setup(base: Context) {
        setupBasePackBackBuildInfo(base)
        setupCurrentPackBuildInfo()
    }
}
