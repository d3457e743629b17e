/*
 * Turns each LanguageConfig into an ImeSymbolKeyboardView page and caches the views by position in
 * viewToId. Pages removed by destroyItem stay cached and are rebound when the pager needs them
 * again. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager
 * rebuild all pages from this cache. Views are destroyed only through releaseAllViews or
 * recreateCurrentView.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.LanguageConfig

class SymbolPagerAdapter(
    private val mContext: Context,
    list: ArrayList<LanguageConfig>?
) : PagerAdapter() {

    /**
     * Keyed by page position. destroyItem removes a view from the container but leaves its entry
     * here.
     */
    private val viewToId = HashMap<Int, ImeSymbolKeyboardView>()
    private var pagerData = ArrayList<LanguageConfig>(20)
    private var currentIndex = 0

    init {
        list?.let {
            setPageData(it)
        }
    }

    /**
     * Calls onDestroy2 on each cached view and empties the cache, so the next instantiateItem
     * builds new views.
     */
    private fun releaseAllViews() {
        for (view in viewToId.values) {
            view.onDestroy2()
        }
        viewToId.clear()
    }

    /**
     * The replacement view uses the application context rather than the container's context.
     */
    private fun recreateCurrentView() {
        viewToId[currentIndex]?.onDestroy2()
        viewToId[currentIndex] = ImeSymbolKeyboardView(AppContext2.getContext())
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }

    override fun getCount(): Int {
        return pagerData.size
    }

    override fun getItemPosition(ob: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view == ob
    }

    /**
     * Creates a view for currentIndex if none exists. It returns 0 when currentIndex exceeds the
     * cache size or the view is missing.
     */
    fun getDiffXOrigin(): Int {
        if (viewToId.containsKey(currentIndex).not()) {
            recreateCurrentView()
        }
        return if (currentIndex > viewToId.size) {
            0
        } else {
            viewToId[currentIndex]?.diffXOrigin ?: 0
        }
    }

    /**
     * Cached views are refilled with data on every instantiation. The second argument is true only
     * for the group named "common".
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = viewToId[position] ?: ImeSymbolKeyboardView(container.context)
        val data = pagerData[position]
        view.updateSymbols(data, data.language == "common")
        viewToId[position] = view
        container.addView(view)
        return view
    }

    fun invalidateAllViews() {
        for (item in viewToId) {
            item.value.invalidate()
        }
    }

    fun releaseAdapterViews() {
        releaseAllViews()
    }

    /**
     * The order matters: release all views, recreate the current page's view, then notify so the
     * pager rebuilds from the fresh cache.
     */
    fun resetPages() {
        releaseAllViews()
        recreateCurrentView()
        notifyDataSetChanged()
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter the pages.
     */
    fun setPageData(data: ArrayList<LanguageConfig>) {
        pagerData.clear()
        pagerData.addAll(data)
        notifyDataSetChanged()
    }
}
