/*
 * Horizontal list view of the languages that can be chosen for translation while typing.
 * Construction loads the supported list from the manager. If the stored language mode is not in
 * that list, it is reset to the manager's current language before the list reaches the adapter. A
 * posted scroll then brings the selected entry near the centre. Item taps go through the adapter
 * to the onItemClick callback, and SpacingItemDecoration gives the first and last items wider
 * outer margins.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import app.log.Logger2

@SuppressLint("ViewConstructor")
class LanguageListView(
    context: Context
) : RecyclerView(context) {
    companion object {
        private const val TAG = "LanguageListView"
    }

    /**
     * The lambda reads onItemClick at tap time, so a callback assigned after construction still
     * receives clicks.
     */
    val languageListAdapter: LanguageAdapter = LanguageAdapter(
        context
    ) { langInfo ->
        onItemClick?.invoke(langInfo)
    }

    /**
     * Reused for measuring the selected language's text width instead of allocating a Paint on
     * each scroll.
     */
    val measurePaint: Paint = Paint()

    var onItemClick: ((LanguageInfo) -> Unit)? = null

    init {
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter = languageListAdapter

        addItemDecoration(SpacingItemDecoration())

        setSupportedLanguages()
    }

    /**
     * 滚动不可见的选中翻译语言到可见区域
     */
    private fun LanguageListView.scrollToSelectedItem() {
        val langName = LanguageModeStore.getLanguageName(
            LanguageModeStore.getNewLanguageMode())

        // Any position outside 0 until itemCount ends the method without scrolling.
        val id = languageListAdapter.findSelectedPosition()
        if(id >= languageListAdapter.itemCount || id < 0) {
            return
        }

        // 计算选中语言的Item宽度（包括左右padding）
        measurePaint.textSize = DpUtil.scaledSize(40).toFloat()
        // Example: if the text measures 228px and scaledSize(72) is 72px, the item is 300px wide.
        // With a view width of 1080, no left padding and 12dp as 36px, the offset is
        // (1080-300)/2-36 = 354.
        val selectedItemWidth = measurePaint.measureText(langName)
            .toInt() + DpUtil.scaledSize(72)// item左右padding固定值

        // 计算居中位置：(容器宽度 - Item宽度) / 2
        val offset = (width - selectedItemWidth) / 2 -paddingLeft - DpUtil.dpToPx(12)

        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            id,
            offset
        )
    }

    /**
     * Returns as soon as any entry's id equals the stored new mode. With an empty list there is no
     * match, so the mode is always reset.
     */
    fun checkTranslatingLanguageMode(
        supportLanguageList: List<LanguageInfo>
    ) {
        supportLanguageList.forEach {
            if (LanguageModeStore.getNewLanguageMode() == it.id) {
                return
            }
        }
        // 如果当前设置的语言模式不支持，则强制设置为默认支持的语言模式
        LanguageModeStore.setTranslatingLanguageMode(TranslatingWhileWritingManager.currentLanguage.id)
        Logger2.log(
            TAG,
            "checkTranslatingLanguageMode fail force set translatingLanguageMode to default: ${LanguageModeStore.getNewLanguageMode()}"
        )
    }

    fun scheduleScrollToSelected() {
        // Deferring with post lets the scroll use a real width, which is zero before the view has
        // been laid out.
        post {
            scrollToSelectedItem()
        }
    }

    fun setSupportedLanguages(supportLanguageList: List<LanguageInfo> =
                                  TranslatingWhileWritingManager.getSupportLanguageList()) {

        // Runs before the adapter gets the list, so the stored mode matches an entry by the time
        // the deferred scroll looks for the selection.
        checkTranslatingLanguageMode(supportLanguageList)

        languageListAdapter.setLanguages(supportLanguageList)

        // 在post中滚动到选中Item
        scheduleScrollToSelected()
    }

    // 自定义间距修饰器
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // NO_POSITION (-1) matches neither edge check, so such a view gets middle spacing. A
            // single item is position 0 and takes the first branch.
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            if (position == 0) {
                // 第一项左侧间距较大
                outRect.left = DpUtil.dpToPx(40)
                outRect.right = DpUtil.dpToPx(12)
            } else if (position == itemCount - 1) {
                outRect.right = DpUtil.dpToPx(40)
                outRect.left = DpUtil.dpToPx(12)
            } else {
                // 中间项的左右间距相同
                outRect.left = DpUtil.dpToPx(12)
                outRect.right = DpUtil.dpToPx(12)
            }
            // 上下间距设为0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
