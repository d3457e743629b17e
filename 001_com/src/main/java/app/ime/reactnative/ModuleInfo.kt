/*
 * Describes one JS bundle module: its bundle name, module name and app-version dependence.
 */
package app.ime.reactnative

data class ModuleInfo(
    val bundleName: String,
    val moduleName: String,
    val isAppVersionRelated: Boolean = true
)
