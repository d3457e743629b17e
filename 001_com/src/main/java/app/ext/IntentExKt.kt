/*
 * Builds and launches intents. React Native screens get bundle and module names plus initial and
 * native property bundles as extras. startActivityWithConfig makes an explicit intent for a class,
 * fills those property extras from an ImeScheme and lets the caller adjust it. Both launchers call
 * startActivity only after every extra is in place.
 */
package app.ext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.scheme.ImeScheme

internal fun Intent.putBundleAndModuleName(bundleName: String, moduleName: String) {
    putExtra("bundleName", bundleName)
    putExtra("moduleName", moduleName)
}

internal fun Intent.startReactNativeActivity(
    context: Context,
    bundleName: String,
    moduleName: String,
    initProperties: Bundle,
    nativeProperties: Bundle,
    isAppVersionRelated: Boolean = true,
    turnToScheme: String? = null
) {
    // Assignment replaces any flags already on the receiver with NEW_TASK alone.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK
    putBundleAndModuleName(bundleName = bundleName, moduleName = moduleName)
    putExtra("initialProperties", initProperties)
    putExtra("nativeProperties", nativeProperties)
    putExtra("isAppVersionRelated", isAppVersionRelated)
    // The extra is left out unless StringUtils.isEmpty reports the scheme non-empty.
    if (!StringUtils.isEmpty(turnToScheme)) {
        putExtra("turnToScheme", turnToScheme)
    }
    context.startActivity(this)
}

/**
 * 启动新Activity
 * @param context 上下文
 * @param clazz Activity类型
 * @param imeScheme scheme对象
 * @param flags 标志位
 * @param result 可选的 Intent 配置回调
 */
fun <T : Any> startActivityWithConfig(
    context: Context,
    clazz: Class<T>,
    imeScheme: ImeScheme?,
    flags: (() -> Int)? = { Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP },
    result: (Intent.() -> Unit)? = null
) {
    val intent = Intent(context, clazz)
    // Passing null for flags leaves the new intent's flags untouched.
    flags?.let { intent.flags = it() }
    imeScheme?.let {
        intent.putExtra("initialProperties", it.toBundle())
        intent.putExtra("nativeProperties", SimpleReactActivity.buildInitialProperties(it.getDecodedQueryParameters()))
    }
    // Runs after the scheme extras, so the callback can overwrite them.
    result?.invoke(intent)
    context.startActivity(intent)
}
