// Stand-in for the host chat app's base screen: an AppCompatActivity that shows the layout its
// subclass names, keeps portrait unless asked otherwise, and runs its action bar (title, colors,
// back button, menu items) on Android's own action bar and options menu.
package com.tencent.mm.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.utils.TagProvider
import skin.SkinChangedEvent

abstract class HostActivity : AppCompatActivity(), TagProvider {
    private class MenuEntry(val title: CharSequence, val onClick: (MenuItem) -> Unit, var visible: Boolean = true)

    private val menuEntries = LinkedHashMap<Int, MenuEntry>()
    private var backListener: ((MenuItem) -> Boolean)? = null
    private var menuClickListener: ((MenuItem) -> Boolean)? = null

    /** The screen's layout resource (either name); 0 sets none. */
    open fun getLayoutId(): Int = 0

    open fun getLayoutResId(): Int = 0

    /** A menu resource shown in the action bar; 0 for none. */
    open fun getMenuResId(): Int = 0

    open fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** Whether the screen hides the system bars. */
    open fun isFullScreen(): Boolean = false

    /** The screen's title bar: Android's action bar. */
    inner class TitleBar {
        fun hideTitleBar() {
            supportActionBar?.hide()
        }

        fun hideTitleBarDivider() {
            supportActionBar?.elevation = 0f
        }

        fun setTitleBarColor(color: Int) = setActionBarColor(color)
    }

    fun getUiConstants(): TitleBar = TitleBar()

    /** Whether the screen shows the action bar; one that answers false has it hidden. */
    open fun isToolbarEnabled(): Boolean = true

    /** The status bar of this screen: content drawn behind it, shown or hidden. */
    inner class StatusBarController {
        fun setupStatusBar() = setupWindowStyle()

        fun setFullscreen() = setVisibility(View.GONE)

        fun setVisibility(visibility: Int) {
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            if (visibility == View.VISIBLE) controller.show(WindowInsetsCompat.Type.statusBars())
            else controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    fun getStatusBarHelper(): StatusBarController = StatusBarController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = getScreenOrientation()
        if (!isToolbarEnabled()) {
            supportActionBar?.hide()
        }
        if (isFullScreen()) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
        val layoutId = getLayoutId().takeIf { it > 0 } ?: getLayoutResId()
        if (layoutId > 0) {
            setContentView(layoutId)
        }
    }

    /** Light or dark status bar icons to match the theme; subclasses add their colors. */
    open fun applyTheme(isNightMode: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isNightMode
    }

    fun getActivity(): HostActivity = this

    fun getHostActivity(): HostActivity = this

    fun getActivityContext(): Context = this

    fun getContext(): Context = this

    /** The same as [getContext], for subclasses that read `context`. */
    val context: Context @JvmName("contextValue") get() = this

    fun initActionBar() {
        supportActionBar?.run {
            show()
            setDisplayHomeAsUpEnabled(hasBackButton())
        }
    }

    /** Whether the action bar shows the back button. */
    open fun hasBackButton(): Boolean = true

    /** Whether a swipe from the edge closes the screen; this host has no such gesture. */
    open fun isSwipeBackEnabled(): Boolean = true

    /** The screen switched between compact and normal layout. */
    open fun onLayoutModeChanged(isCompactMode: Boolean) {}

    fun host(): HostActivity = this

    val appCompatActivity: AppCompatActivity get() = this

    private var progressBar: ProgressBar? = null

    /** A spinning progress bar over the middle of the content while [visible]. */
    fun setProgressVisible(visible: Boolean) {
        val content = findViewById<FrameLayout>(android.R.id.content) ?: return
        val bar = progressBar ?: ProgressBar(this).also {
            progressBar = it
            content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        bar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The view that has the focus, if any. */
    fun getFocusedView(): View? = currentFocus

    fun setTitleText(title: CharSequence) {
        this.title = title
        supportActionBar?.title = title
    }

    fun setActionBarTitle(title: CharSequence) = setTitleText(title)

    fun setActionBarColor(color: Int) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setToolbarColor(color: Int) = setActionBarColor(color)

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /** Lets the content draw behind the system bars, which the screen has made transparent. */
    fun setupWindowStyle() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun setBackgroundColor(color: Int) {
        window.decorView.setBackgroundColor(color)
    }

    /** Hides or shows the status bar after [delay] ms, then tells [callback] it was done. */
    fun setStatusBarHidden(hide: Boolean, delay: Long, callback: MmUiConstants.ResultCallback?) {
        window.decorView.postDelayed({
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            if (hide) controller.hide(WindowInsetsCompat.Type.statusBars()) else controller.show(WindowInsetsCompat.Type.statusBars())
            callback?.onResult(true)
        }, delay)
    }

    /** Handles the action bar's back button; without one, back goes back. */
    fun setBackButtonListener(listener: (MenuItem) -> Boolean) {
        backListener = listener
    }

    fun setMenuBackClickListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    fun setBackBtnListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    fun setBackClickListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    fun setBackButtonClickListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    /** Handles the items of the menu resource. */
    fun setMenuClickListener(listener: (MenuItem) -> Boolean) {
        menuClickListener = listener
    }

    fun setMenuItemClickListener(listener: (MenuItem) -> Boolean) = setMenuClickListener(listener)

    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) = setMenuClickListener(listener)

    /** Adds an action bar item. Android's menu has no long press or button styles: those are not drawn. */
    fun addMenuItem(
        id: Int,
        title: CharSequence,
        onClick: (MenuItem) -> Unit,
        onLongClick: ((MenuItem) -> Unit)?,
        style: MmUiConstants.ButtonStyle
    ) {
        menuEntries[id] = MenuEntry(title, onClick)
        invalidateOptionsMenu()
    }

    fun setMenuItemVisible(id: Int, visible: Boolean) {
        menuEntries[id]?.visible = visible
        invalidateOptionsMenu()
    }

    // The screen's set-up hooks, run once its own onCreate is done: the toolbar, the views and the
    // content with the current theme (dark or not), then the first set-up of the views.
    open fun initToolbar(isDarkTheme: Boolean) {}

    open fun setupViews(isDark: Boolean) {}

    open fun initView(isFirstInit: Boolean) {}

    open fun initContent(isDarkMode: Boolean) {}

    /** 0: the plain title bar; screens drawing their own header give another mode. */
    open fun getHeaderMode(): Int = 0

    /** The skin changed; screens redraw what follows it. */
    open fun onSkinChanged(skinChangeEvent: SkinChangedEvent) {}

    private var skinSubscription = -1L

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val dark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        initToolbar(dark)
        setupViews(dark)
        initView(savedInstanceState == null)
        initContent(dark)
        skinSubscription = EventBus.subscribe(eventClass = SkinChangedEvent::class.java, onNext = { onSkinChanged(it) })
    }

    override fun onDestroy() {
        if (skinSubscription >= 0) EventBus.unsubscribe(SkinChangedEvent::class.java, skinSubscription)
        super.onDestroy()
    }

    /** The title bar, header and toolbar are Android's action bar here. */
    fun initTitleBar() = initActionBar()

    fun initHeader() = initActionBar()

    fun setupActionBar() = initActionBar()

    fun resetToolbar() = initActionBar()

    fun setHeaderVisibility(visibility: Int) = setTitleBarVisibility(visibility)

    fun setTitleBarVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) supportActionBar?.show() else supportActionBar?.hide()
    }

    fun setTitleBarEnabled(enabled: Boolean) = setTitleBarVisibility(if (enabled) View.VISIBLE else View.GONE)

    fun setTitleBarShadow(shadow: Boolean) {
        supportActionBar?.elevation = if (shadow) 4 * resources.displayMetrics.density else 0f
    }

    fun setActionBarElevation(elevation: Float) {
        supportActionBar?.elevation = elevation * resources.displayMetrics.density
    }

    fun setTitleBarColor(color: Int) = setActionBarColor(color)

    /** The action bar and status bar in the colour of theme attribute [attr]. */
    fun setThemeColorRes(attr: Int) {
        val value = android.util.TypedValue()
        if (theme.resolveAttribute(attr, value, true)) {
            setActionBarColor(value.data)
            setStatusBarColor(value.data)
        }
    }

    fun setActivityTitle(title: CharSequence?) = setTitleText(title ?: "")

    fun setToolbarTitle(title: CharSequence) = setTitleText(title)

    fun setSubtitleText(subtitle: CharSequence) {
        supportActionBar?.subtitle = subtitle
    }

    fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    fun setContentBackgroundColor(color: Int) {
        findViewById<View>(android.R.id.content)?.setBackgroundColor(color)
    }

    /** The screen's content view, once its layout is set. */
    fun getContentView(): View? = findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0)

    /** The window resizes for the keyboard. */
    fun initWindowFlags() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Closes the screen without an exit animation. */
    fun closePage() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (getMenuResId() > 0) {
            menuInflater.inflate(getMenuResId(), menu)
        }
        for ((id, entry) in menuEntries) {
            menu.add(Menu.NONE, id, Menu.NONE, entry.title).setVisible(entry.visible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu) || menu.size() > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backListener?.let { return it(item) }
            onBackPressed()
            return true
        }
        menuEntries[item.itemId]?.let {
            it.onClick(item)
            return true
        }
        return menuClickListener?.invoke(item) ?: super.onOptionsItemSelected(item)
    }
}
