package common

import app.log.AppBuildInfo

/** The package's build flavour, as the debug page reads it to leave rows out. */
object BuildEnv {
    /** A store (Google Play) package: the rows its policy does not allow are left out. */
    val restrictedMode: Boolean get() = AppBuildInfo.isGooglePlay

    /** A package built without the AI model: the rows that need it are left out. */
    val reducedMode: Boolean get() = AppBuildInfo.isNoAiModel
}
