package skin

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.collection.SimpleArrayMap
import skin.handler.AlphaSkinRule
import skin.handler.AnyDrawableSkinRule
import skin.handler.BackgroundColorSkinRule
import skin.handler.BackgroundDrawableSkinRule
import skin.handler.BackgroundTintSkinRule
import skin.handler.BorderSkinRule
import skin.handler.ColorFilterSkinRule
import skin.handler.ColorSkinRule
import skin.handler.ForegroundSkinRule
import skin.handler.HintColorSkinRule
import skin.handler.IconTintSkinRule
import skin.handler.OutlineSpotShadowSkinRule
import skin.handler.SkinRule
import skin.handler.SrcSkinRule
import skin.handler.TextColorSkinRule
import skin.handler.TextCompoundSrcSkinRule
import skin.handler.TextCompoundTintSkinRule
import skin.handler.TextCursorSkinRule
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the skins (a skin id bound to a theme style), the current skin and the views attached for
 * refreshing. A view's skin values (see SkinScope) are stored under SkinIds.wt_skin_value and are
 * resolved against the current skin's theme by the rule registered for each value name.
 */
class SkinManager private constructor(context: Context) {

    fun interface OnSkinChangeListener {
        fun onSkinChange(skinManager: SkinManager, oldSkin: Int, newSkin: Int)
    }

    /**
     * What a view asks for: the key of the skin to use and its skin values.
     */
    class SkinInfo(private val skinName: String, private val skinValue: Map<String, Any>) {
        fun skinName(): String = skinName
        fun skinValue(): Map<String, Any> = skinValue
    }

    /**
     * One skin with its theme, ready to apply skin values to views.
     */
    class Skin(private val skinManager: SkinManager, val skinId: Int, val theme: Resources.Theme) {
        fun applyTo(view: View, skinValue: Map<String, Any>) {
            for ((name, value) in skinValue) {
                val rule = rules[name]
                if (rule == null) {
                    Log.w(TAG, "no skin rule for $name, view:${view.javaClass.simpleName}")
                    continue
                }
                rule.applyAny(skinManager, view, theme, name, value)
            }
        }
    }

    private val context: Context = context.applicationContext ?: context
    private val skinStyles = ConcurrentHashMap<Int, Int>()
    private val themes = ConcurrentHashMap<Int, Resources.Theme>()
    private val listeners = CopyOnWriteArrayList<OnSkinChangeListener>()
    private val attachedViews = CopyOnWriteArrayList<WeakReference<View>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var currentSkin = 0

    fun addSkin(skinId: Int, @StyleRes themeResId: Int) {
        skinStyles[skinId] = themeResId
        themes.remove(skinId)
    }

    fun addSkinChangeListener(listener: OnSkinChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeSkinChangeListener(listener: OnSkinChangeListener) {
        listeners.remove(listener)
    }

    fun getSkin(): Int = currentSkin

    fun currentSkinKey(): String = skinKey(currentSkin)

    /**
     * The app theme with the skin's style applied over it; a skin never added gets the app theme.
     */
    fun getTheme(skinId: Int): Resources.Theme = themes.getOrPut(skinId) {
        context.resources.newTheme().apply {
            context.theme?.let { setTo(it) }
            skinStyles[skinId]?.let { applyStyle(it, true) }
        }
    }

    fun getCurrentTheme(): Resources.Theme = getTheme(currentSkin)

    /**
     * The id of the app's theme attribute with this name, 0 when there is none.
     */
    fun getResourceId(attrName: String): Int =
        context.resources.getIdentifier(attrName.removePrefix("?"), "attr", context.packageName)

    /**
     * Changes the skin only when it differs from the current one.
     */
    fun switchSkin(skinId: Int) {
        if (skinId != currentSkin) {
            setSkin(skinId)
        }
    }

    /**
     * Sets the skin, re-applies it to the attached views and tells the listeners.
     */
    fun setSkin(skinId: Int) {
        val prevSkin = currentSkin
        currentSkin = skinId
        runOnMain {
            for (ref in attachedViews) {
                ref.get()?.let { refreshTree(it, skinId, prevSkin) }
            }
            for (listener in listeners) {
                listener.onSkinChange(this, prevSkin, skinId)
            }
        }
    }

    /**
     * Keeps the view tree in step with later skin changes and applies the current skin to it now.
     */
    fun attachView(view: View) {
        attachedViews.removeAll { it.get() == null || it.get() === view }
        attachedViews.add(WeakReference(view))
        refreshTree(view, currentSkin, currentSkin)
    }

    fun detachView(view: View) {
        attachedViews.removeAll { it.get() == null || it.get() === view }
    }

    /**
     * Applies the current skin to this one view's stored skin values.
     */
    fun applySkin(view: View) {
        findSkinInfo(view)?.let { getSkin(it.skinName(), view.context).applyTo(view, it.skinValue()) }
    }

    private fun refreshTree(view: View, skinId: Int, prevSkin: Int) {
        applySkin(view)
        if (view is SkinAware) {
            view.onSkinChanged(this, skinId, getTheme(skinId), attrValues(view))
        }
        (view.getTag(SkinIds.wt_skin_change_listener_for_view) as? SkinListener)
            ?.onSkinChanged(view, this, skinId, prevSkin, getTheme(skinId))
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                refreshTree(view.getChildAt(i), skinId, prevSkin)
            }
        }
    }

    private fun attrValues(view: View): SimpleArrayMap<String, Int>? {
        val values = findSkinInfo(view)?.skinValue()?.filterValues { it is Int } ?: return null
        if (values.isEmpty()) return null
        return SimpleArrayMap<String, Int>(values.size).apply { values.forEach { (name, attr) -> put(name, attr as Int) } }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    companion object {
        private const val TAG = "WTSkinManager"

        @Volatile
        private var instance: SkinManager? = null

        private val rules = ConcurrentHashMap<String, SkinRule>().apply {
            put(SkinScope.BACKGROUND, BackgroundDrawableSkinRule())
            put(SkinScope.BACKGROUND_COLOR, BackgroundColorSkinRule())
            put(SkinScope.ALPHA, AlphaSkinRule())
            put(SkinScope.TEXT_COLOR, TextColorSkinRule())
            put(SkinScope.TINT_COLOR, IconTintSkinRule())
            put(SkinScope.BG_TINT_COLOR, BackgroundTintSkinRule())
            put(SkinScope.BORDER_COLOR, BorderSkinRule())
            put(SkinScope.FOREGROUND, ForegroundSkinRule())
            put(SkinScope.OUTLINE_SPOT_SHADOW_COLOR, OutlineSpotShadowSkinRule())
            put(SkinScope.COLOR_FILTER, ColorFilterSkinRule())
            put(SkinScope.DRAWABLES, AnyDrawableSkinRule())
            put(SkinScope.COLOR, ColorSkinRule())
            put(SkinScope.SRC, SrcSkinRule())
            put(SkinScope.HINT_COLOR, HintColorSkinRule())
            put(SkinScope.TEXT_COMPOUND_TINT_COLOR, TextCompoundTintSkinRule())
            put(SkinScope.TEXT_COMPOUND_SRC_LEFT, TextCompoundSrcSkinRule(0))
            put(SkinScope.TEXT_COMPOUND_SRC_TOP, TextCompoundSrcSkinRule(1))
            put(SkinScope.TEXT_COMPOUND_SRC_RIGHT, TextCompoundSrcSkinRule(2))
            put(SkinScope.TEXT_COMPOUND_SRC_BOTTOM, TextCompoundSrcSkinRule(3))
            put(SkinScope.TEXT_CURSOR_DRAWABLE, TextCursorSkinRule())
        }

        @JvmStatic
        fun getInstance(context: Context): SkinManager =
            instance ?: synchronized(this) { instance ?: SkinManager(context).also { instance = it } }

        /**
         * Replaces the rule for this value name, e.g. to handle the app's own views.
         */
        @JvmStatic
        fun registerSkinRule(name: String, rule: SkinRule) {
            rules[name] = rule
        }

        fun skinKey(skinId: Int): String = skinId.toString()

        /**
         * The current skin and the view's stored values; null when the view has none.
         */
        @JvmStatic
        fun findSkinInfo(view: View): SkinInfo? {
            val value = view.getTag(SkinIds.wt_skin_value) as? Map<*, *> ?: return null
            @Suppress("UNCHECKED_CAST")
            return SkinInfo(getInstance(view.context).currentSkinKey(), value as Map<String, Any>)
        }

        @JvmStatic
        fun getSkin(skinName: String, context: Context): Skin {
            val manager = getInstance(context)
            val skinId = skinName.toIntOrNull() ?: manager.currentSkin
            return Skin(manager, skinId, manager.getTheme(skinId))
        }
    }
}
