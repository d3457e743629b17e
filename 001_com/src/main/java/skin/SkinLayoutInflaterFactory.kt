/*
 * Creates views for a LayoutInflater and attaches skin values read from their XML attributes.
 * onCreateView first asks an AppCompatActivity's delegate to create the view. If that gives
 * nothing, it creates the view itself: fully qualified names go through LayoutInflater.createView
 * with the caller's context, and bare names are tried against framework package prefixes, with the
 * prefix that works cached. The resulting view is passed to applySkinFromView, which maps
 * wt_skin_* attributes to attr resource ids in a SkinScope and stores them on the view. The
 * companion's flags and caches are shared by every instance.
 */
package skin

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import logging.LogManager
import logging.LogUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider as SkinTagProvider
import java.lang.ref.WeakReference

class SkinLayoutInflaterFactory(activity: Activity?, originLayoutInflater: LayoutInflater) : LayoutInflater.Factory2, SkinTagProvider {

    /**
     * A weak reference does not keep the activity alive; once it is collected, get() returns null
     * and only the fallback path runs.
     */
    private val activityRef = WeakReference<Activity>(activity)

    private val originalInflater: LayoutInflater = originLayoutInflater

    companion object {
        /**
         * Together with useDirectCreateView, this makes the reflection probe run at most once per
         * process. useDirectCreateView stays true unless the Context-taking createView is not
         * found.
         */
        private var reflectionChecked = false //是否已进行反射检测
        private val CLASS_PREFIXES = arrayOf(
            "android.widget.", "android.webkit.", "android.app.", "android.view."
        )
        /**
         * For example, "TextView" maps to "android.widget." once that prefix has produced a view.
         */
        private val viewClassCache = HashMap<String, String>()//存储不带包名的class和其对应的包名
        private var useDirectCreateView = true

        private fun applySkinAttrs(context: Context, set: AttributeSet?, skinBuilder: SkinScope) {
            // An empty new theme is used, so each wt_skin_* value is read as a string naming an
            // attribute rather than resolved against the context's theme.
            val themeTemp = context.resources.newTheme()
            val array =
                themeTemp.obtainStyledAttributes(set, FloatViewType.WTSkinDef, 0, 0)
            val n = array.indexCount
            for (i in 0 until n) {
                val attr = array.getIndex(i)
                val name = array.getString(attr)
                if (name.isNullOrEmpty()) {
                    continue
                }
                // A value written as "?foo" becomes "foo" and is then looked up as an attr in the
                // app package.
                val realName = if (name.startsWith("?")) {
                    name.substring(1)
                } else {
                    name
                }
                val id = context.resources.getIdentifier(realName, "attr", context.packageName)
                // getIdentifier returns 0 when no such attr exists; the entry is logged and
                // skipped.
                if (id == 0) {
                    LogManager.error("WTSkinLayoutInflaterFactory", "getSkinValueFromAttributeSet id is 0, name = $realName")
                    continue
                }
                // Each styleable index feeds one SkinScope setter with the resolved attr id.
                // Indices that match no branch are ignored.
                when (attr) {
                    FloatViewType.WTSkinDef_wt_skin_background -> {
                        skinBuilder.background(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_alpha -> {
                        skinBuilder.alpha(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_color -> {
                        skinBuilder.textColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_second_text_color -> {
                        skinBuilder.secondTextColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_src -> {
                        skinBuilder.src(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_tint_color -> {
                        skinBuilder.tintColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_bg_tint_color -> {
                        skinBuilder.bgTintColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_hint_color -> {
                        skinBuilder.hintColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_compound_tint_color -> {
                        skinBuilder.textCompoundTintColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_compound_src_left -> {
                        skinBuilder.textCompoundSrcLeft(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_compound_src_top -> {
                        skinBuilder.textCompoundSrcTop(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_compound_src_right -> {
                        skinBuilder.textCompoundSrcRight(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_compound_src_bottom -> {
                        skinBuilder.textCompoundSrcBottom(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_border_color -> {
                        skinBuilder.borderColor(id)
                    }

                    FloatViewType.WTSkinDef_wt_skin_text_cursor_drawable -> {
                        skinBuilder.textCursorDrawable(id)
                    }
                }
            }
            // The TypedArray goes back to its pool and must not be read after this.
            array.recycle()
        }

        fun applySkinFromView(view: View?, attrs: AttributeSet?) {
            if (view == null) {
                return
            }
            LogManager.debug("WTSkinLayoutInflaterFactory", "handleSkinAttr")
            val skinBuilder = SkinScope.create()
            val context = view.context
            applySkinAttrs(context, attrs, skinBuilder)
            // Only views with at least one skin attribute get a skin tag.
            if (!skinBuilder.isEmpty()) {
                SkinHelper.applySkinValues(view, skinBuilder)
            }
            // The builder is returned to SkinScope's pool and must not be used afterwards.
            SkinScope.recycle(skinBuilder)
        }
    }

    override val TAG: String
        get() = "WTSkinLayoutInflaterFactory"

    private fun createViewFromConstructorArgs(name: String, context: Context, attrs: AttributeSet): View {
        // Reads LayoutInflater's private mConstructorArgs; element 0 is the context that
        // createView passes to the view constructor.
        val constructorArgsField = LayoutInflater::class.java.getDeclaredField("mConstructorArgs")
        constructorArgsField.isAccessible = true
        val constructorArgs = constructorArgsField.get(originalInflater) as Array<Any>
        val lastContext = constructorArgs[0]
        // 临时将mConstructorArgs[0]替换为传入的context
        constructorArgs[0] = context
        val view = originalInflater.createView(name, null, attrs)
        //恢复为起始状态
        constructorArgs[0] = lastContext
        return view
    }

    private fun createWithClassPrefixes(name: String, attrs: AttributeSet): View? {
        for (prefix in CLASS_PREFIXES) {
            try {
                // If the class is not in this package, createView throws; the exception is
                // swallowed and the next prefix is tried. Null is returned when no prefix works.
                val view = originalInflater.createView(name, prefix, attrs)
                if (view != null) {
                    viewClassCache[name] = prefix
                    return view
                }
            } catch (ignore: Exception) {
                // 继续尝试下一个前缀
            }
        }
        return null
    }

    @Throws(Exception::class)
    private fun createFallbackView(name: String, context: Context, attrs: AttributeSet): View? {
        if (name.contains(".")) {
            // The createView overload that takes a Context is public from API 29 (Q). Below that,
            // the context is swapped into mConstructorArgs instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Q以下通过替换mConstructorArgs中的context来创建
                return createViewFromConstructorArgs(name, context, attrs)
            }
            // Checks once whether the Context-taking createView exists. If it is missing, the
            // mConstructorArgs path is used from then on.
            if (!reflectionChecked) {
                try {
                    LayoutInflater::class.java.getDeclaredMethod(
                        "createView", Context::class.java, String::class.java,
                        String::class.java, AttributeSet::class.java
                    )
                } catch (ex: Exception) {
                    useDirectCreateView = false
                }
                reflectionChecked = true
            }
            if (useDirectCreateView) {
                return originalInflater.createView(context, name, null, attrs)
            } else {
                return createViewFromConstructorArgs(name, context, attrs)
            }
        } else {
            // A bare name whose prefix is already cached is created straight from that prefix
            // without probing again.
            if (viewClassCache.containsKey(name)) {
                return originalInflater.createView(name, viewClassCache[name], attrs)
            }
            return createWithClassPrefixes(name, attrs)
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val activity = activityRef.get()
        // The AppCompat delegate returns null for names it does not handle, which sends them to
        // the fallback below.
        var view = if (activity is AppCompatActivity) {
            activity.delegate.createView(
                parent, name, context, attrs
            )
        } else {
            null
        }
        if (view == null) {
            try {
                view = createFallbackView(name, context, attrs)
            } catch (e: ClassNotFoundException) {
                // 类不存在时不打印日志
            } catch (e: Exception) {
                // Other failures are logged and leave the view null.
                LogUtil.error(this, "Failed to inflate view ${name}; error: ${e.message}")
            }
        }
        // This also runs when the view is null; applySkinFromView returns early in that case. A
        // null result lets LayoutInflater go on with its own creation.
        applySkinFromView(view, attrs)
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The two-argument Factory overload delegates with a null parent.
        return onCreateView(null, name, context, attrs)
    }
}
