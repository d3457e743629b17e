// Stand-in for the host chat app's base screen: an AppCompatActivity that shows the layout its
// subclass names, keeps portrait unless asked otherwise, and runs its action bar (title, colors,
// back button, menu items) on Android's own action bar and options menu.
package com.tencent.mm.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tencent.wetype.plugin.hld.utils.TagProvider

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = getScreenOrientation()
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

    fun initActionBar() {
        supportActionBar?.run {
            show()
            setDisplayHomeAsUpEnabled(true)
        }
    }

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

    fun setBackBtnListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    fun setBackClickListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    fun setBackButtonClickListener(listener: (MenuItem) -> Boolean) = setBackButtonListener(listener)

    /** Handles the items of the menu resource. */
    fun setMenuClickListener(listener: (MenuItem) -> Boolean) {
        menuClickListener = listener
    }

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
