/*
 * Builds and fills the rows of a language list, each showing one LanguageInfo and reporting taps
 * through onItemClick. Its row views are created in code, with numeric ids that LanguageViewHolder
 * looks up. The list is replaced as a whole, and the selected row is found by matching ids against
 * LanguageModeStore.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.skin

class LanguageAdapter(
    private val context: Context,
    private val onItemClick: (LanguageInfo) -> Unit
) : RecyclerView.Adapter<LanguageViewHolder>() {
    private var items: List<LanguageInfo> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setLanguages(supportLanguageList: List<LanguageInfo>) {
        // The new list is used as given and every row is rebound, since no diff is computed.
        this.items = supportLanguageList
        notifyDataSetChanged()
    }

    /**
     * Scans in order and returns the first item whose id equals the stored language mode. It
     * returns -1 for an empty list or when nothing matches.
     */
    fun findSelectedPosition(): Int {
        items.forEachIndexed { index, lang ->
            if (lang.id == LanguageModeStore.getNewLanguageMode()) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val rootView = createRootView()
        return LanguageViewHolder(rootView, onItemClick)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun createRootView(): View {
        val rootView = ConstraintLayout(context)
        val itemBackground = ImeRadiusFrameLayout(rootView.context).apply {
            // Ids 1 and 2 are what LanguageViewHolder passes to findViewById, so they must stay in
            // step with that class.
            id = 1
            radius = 100
            skin { backgroundColor(R.attr.ime_color_16) }
        }
        val textView = TextView(itemBackground.context).apply {
            id = 2
            CandidateSettings.setTextSizeScaled(
                this, 40, true
            )
        }
        // The scaled paddings of 36 horizontal and 20 vertical surround the text and set the
        // pill's size around it.
        KeyboardLayoutHelper.setPaddingsScaled(itemBackground, 36, 20, 36, 20, true)
        itemBackground.addView(
            textView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER
            }
        )
        rootView.addView(
            itemBackground, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // With both vertical edges tied to the parent, 42% of the free height goes above
                // the pill. A 100px row holding a 50px pill leaves 21px above and 29px below.
                verticalBias = 0.42f
            }
        )
        rootView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return rootView
    }
}
