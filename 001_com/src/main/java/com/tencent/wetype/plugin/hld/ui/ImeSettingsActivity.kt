/*
 * Builds a settings page as one RecyclerView whose single CompositeAdapter joins an optional
 * header adapter, one SettingAdapter per section from getSections, and an optional footer adapter,
 * in that order. Subclasses supply the sections, the page title and onItemChanged. A row's default
 * click goes to onItemChanged and its action click goes to onItemClicked. Every rebuild goes
 * through refreshList, which posts its work to the list view, replaces all child adapters and
 * records the sections it used. onCreate applies the theme, which triggers that posted rebuild,
 * before setupRecyclerView attaches the adapter, so the rebuild runs once the list is set up.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.view.setting.CompositeAdapter
import com.tencent.wetype.plugin.hld.view.setting.ImeSettingItem
import com.tencent.wetype.plugin.hld.view.setting.MatchWidthLinearLayoutManager
import com.tencent.wetype.plugin.hld.view.setting.Section
import com.tencent.wetype.plugin.hld.view.setting.SectionItemDecoration
import com.tencent.wetype.plugin.hld.view.setting.SettingAdapter
import com.tencent.wetype.plugin.hld.view.setting.SettingViewHolder

abstract class ImeSettingsActivity : HostActivity(){
    abstract fun getSections(): List<Section<out ImeSettingItem>>

    protected open fun getHeaderAdapter(): RecyclerView.Adapter<SettingViewHolder>? = null
    protected open fun getFooterAdapter(): RecyclerView.Adapter<SettingViewHolder>? = null

    /**
     * One adapter lives for the whole activity; refreshList only swaps its children, so the
     * RecyclerView keeps the adapter that setupRecyclerView gave it.
     */
    private val adapter by lazy { CompositeAdapter<SettingViewHolder>() }
    /**
     * Both listeners are stored as fields, so every SettingAdapter made by a rebuild gets the same
     * function instances and routes to the overridable hooks.
     */
    private val itemChangeListener: (item: ImeSettingItem) -> Unit = {
        onItemChanged(it)
    }
    private val itemClickListener: (item: ImeSettingItem) -> Unit = {
        onItemClicked(it)
    }

    abstract fun getPageTitle() : CharSequence?

    override fun getLayoutId(): Int {
        return LayoutRes.ime_settings_ui
    }

    override fun applyTheme(isDarkMode: Boolean) {
        super.applyTheme(isDarkMode)
        // A null page title is shown as an empty string.
        setTitleText(getPageTitle() ?: "")
        val color = WxImeUIUtil.getThemeColor(
            getHostActivity(),
            AttrIds.ime_color_15,
        )
        setActionBarColor(color)
        setStatusBarColor(
            WxImeUIUtil.getThemeColor(
                this,
                AttrIds.ime_color_15,
            ),
        )
        // Ending with refreshList means each theme change rebuilds all rows; onCreate's first
        // build also comes through here.
        refreshList()
    }

    abstract fun onItemChanged(item: ImeSettingItem)

    open fun onItemClicked(item: ImeSettingItem) {}

    /**
     * Example: a header, three sections and no footer give four child adapters, in that order. The
     * animated flag is passed on to setChildAdapters.
     */
    protected fun refreshList(animated: Boolean = true) {
        settingGroupView?.post {
            val list = mutableListOf<RecyclerView.Adapter<SettingViewHolder>>()
            getHeaderAdapter()?.let { list.add(it) }
            // sections is only assigned inside the posted block, so reads made before the first
            // post runs see the empty list.
            sections = getSections()
            list.addAll(
                sections.map { section ->
                    SettingAdapter().apply {
                        // A Section<out ImeSettingItem> cannot be passed where
                        // Section<ImeSettingItem> is expected, so the unchecked cast is needed.
                        @Suppress("UNCHECKED_CAST")
                        updateSettings(section as Section<ImeSettingItem>)
                        defaultClickListener = itemChangeListener
                        actionClickListener = itemClickListener
                    }
                },
            )
            getFooterAdapter()?.let { list.add(it) }
            adapter.setChildAdapters(list, animated)
        }
    }

    /** Rebuilds the list after a setting of the page changed. */
    fun notifyChanged() = refreshList()

    /**
     * Same as notifyChanged: a full, animated rebuild.
     */
    fun refreshItems() = refreshList()

    /** The sections the list shows, as the last refreshList built them. */
    @get:JvmName("getShownSections")
    protected var sections: List<Section<out ImeSettingItem>> = emptyList()
        private set

    /** The list's view, for scrolling to a row. */
    protected fun getRecyclerView(): RecyclerView = settingGroupView

    /**
     * position counts in the composite adapter's positions, not within one section's adapter.
     */
    protected fun refreshItem(position: Int, payload: Any? = null) {
        adapter.notifyItemChanged(position, payload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<HostActivity>.onCreate(savedInstanceState)

        // The listener finishes the page and returns true.
        setBackButtonListener {
            finish()
            true
        }

        initActionBar()
        // The theme is applied before the list is set up; the rebuild it requests is posted, so it
        // runs after setupRecyclerView.
        applyTheme(KeyboardLayoutHelper.isSystemDarkMode())
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        settingGroupView.apply {
            // Both spacings are taken from dimension resources through
            // KeyboardLayoutHelper.keyWidthFor.
            layoutManager = MatchWidthLinearLayoutManager(getHostActivity())

            itemAnimator = DefaultItemAnimator()

            addItemDecoration(
                SectionItemDecoration(
                    context = getHostActivity(),
                    verticalSpacing = KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_margin_top),
                    horizontalSpacing = KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_margin_horizontal),
                ),
            )

            adapter = this@ImeSettingsActivity.adapter
        }
    }

    /**
     * The lookup is lazy, so it happens on first use rather than at construction.
     */
    protected val settingGroupView by lazy {
        findViewById<RecyclerView>(HldResourceIds.setting_group_view)
    }

    companion object
}
