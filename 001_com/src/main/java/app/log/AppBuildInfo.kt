package app.log

import app.beltalio.CandidateScene
import com.tencent.wetype.BuildConfig

/**
 * Build information of the running package, filled at start-up by SetupBaseBuildInfo. The
 * read-only names below are the other names callers read the same values under.
 */
object AppBuildInfo {
    var isDebug = false
    var commitId = ""
    var buildTime = ""
    var branch = ""
    var isArm64 = false
    var isPatch = false

    @JvmField
    var isRelease = false
    var isGray = false
    var isBeta = false
    var isInternal = false
    var clientVersionText = ""
    var clientVersion = 0

    /** The version code; for a patch, the patch's number. */
    var buildNumber = 0

    /** The version code of the base package, before a patch. */
    var releaseBuildNumber = 0
    var versionName = ""
    var versionFullName = ""
    var baseVersionFullName = ""
    var channelName = ""
    var channelId = 0
    var isGooglePlayDebug = false
    var isAabBundle = false
    var isUsStore = false
    var isNoAiModel = false
    var isEmotionEntryHint = false
    var engineVersion3 = ""
    var engineFlags = 0L

    /** Space-separated list of the bundle packs built into the package. */
    var packList = ""
    var isGooglePlay = false
    var extraInfo = ""
    var packageName = ""

    /** Set by a build that uploads its ProGuard mapping; null otherwise. */
    var proguardUuid: String? = null

    val IS_AUTO_TEST get() = BuildConfig.IS_AUTO_TEST
    val isAutoTest get() = BuildConfig.IS_AUTO_TEST
    val IS_DAILY get() = BuildConfig.IS_DAILY
    val IS_RELEASE get() = isRelease
    val IS_GOOGLE_PLAY get() = isGooglePlay
    val DEBUG get() = isDebug
    val IS_DEV get() = isDebug
    val isDevBuild get() = isDebug
    val isDebugBuild get() = isDebug
    val isDebuggable get() = isDebug
    val isDebugMode get() = isDebug
    val INTERNAL get() = isInternal
    val IS_INTERNAL get() = isInternal
    val IS_INTERNAL_PUB get() = isInternal
    val isInternalBuild get() = isInternal

    /** Builds handed to the product team, counted with the internal ones. */
    val isProduct get() = isInternal
    val isTest get() = BuildConfig.IS_DAILY || BuildConfig.IS_AUTO_TEST
    val TEST_ENV get() = isTest

    /** Internal builds are built as release but keep their consistency checks crashing. */
    val RELEASE_DISABLE_CRASH get() = isInternal

    /** Debug builds print their memory readings at once, on the calling thread. */
    val SYNC_PRINT get() = isDebug
    val isTestBuild get() = isTest
    val ENABLE_MAIN_LOOPER_MONITOR get() = isTest || isInternal
    val ENABLE_PERFORMANCE_REPORT get() = isTest || isInternal
    val is64Bit get() = isArm64
    val versionCode get() = buildNumber
    val VERSION_CODE get() = buildNumber
    val BUILD_NUMBER get() = buildNumber
    val latestVersionCode get() = buildNumber
    val buildNo get() = releaseBuildNumber
    val VERSION_NAME get() = versionName
    val VERSION_NAME_SIMPLE get() = versionName
    val detailedVersionName get() = versionFullName
    val betaVersionName get() = versionFullName
    val PRODUCT_VERSION get() = versionFullName
    val version get() = versionFullName
    val appVersion get() = versionFullName
    val APP_VERSION get() = versionFullName
    val versionFix get() = versionFullName
    val BASE_VERSION get() = baseVersionFullName
    val patchVersion get() = isPatch
    val engineVersion get() = engineVersion3
    val ENGINE_VERSION get() = engineVersion3

    /** The candidate exposure report's scene: a build sets none (no editor action). */
    val CANDIDATE_SCENE get() = CandidateScene.candidate_scene_invalid.number
    val CLIENT_VERSION get() = clientVersion
    val BUILD_TIME get() = buildTime
    val buildLabel get() = branch
    val channel get() = channelId
    val revision get() = commitId
    val revisionName get() = commitId
    val CLIENT_REV_MAJOR get() = commitId
    val revisionCount get() = buildNumber
    val revisionCode get() = buildNumber
    val CLIENT_REV_MINOR get() = buildNumber
    val bundleId get() = packageName
    val RN_BUILD_BUNDLE_INFO get() = packList

    /** Store builds update through the store, not through the app's own upgrade. */
    val upgradeDisabled get() = isGooglePlay
}
