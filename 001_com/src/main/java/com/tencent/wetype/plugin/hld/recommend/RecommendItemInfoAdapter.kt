/*
 * Shows cloud candidates in a RecyclerView, choosing a holder and a layout for each candidate from
 * its source code. It edits the list it was given in place, so the caller's list changes too.
 * getItemViewType maps the source to a view type, and onCreateViewHolder inflates the matching
 * layout and binding. onBindViewHolder calls each holder's own bind method and records the holder.
 * reset cancels the image requests of the recorded holders and then empties the data on the main
 * thread, while updateData replaces the contents and notifies the view either with a DiffResult or
 * with a full refresh.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.annotation.SuppressLint
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendArticleItemBinding
import app.binding.RecommendBookMovieBinding
import app.binding.RecommendDetailBinding
import app.binding.RecommendInfoBinding
import app.binding.RecommendPartBinding
import app.binding.RecommendProductItemBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.arrangeCandidates
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.HashSet

/**
 * 推荐信息适配器
 *
 * @property recommendInfoList 推荐信息列表
 */
class RecommendItemInfoAdapter(
    private val recommendInfoList: MutableList<CloudWeReadCandidate>,
    private val listener: RecommendCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @SuppressLint("SimpleDateFormat")
        val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        @SuppressLint("SimpleDateFormat")
        val slashDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
    }

    /**
     * Records each holder bound since the last reset so that reset can cancel its requests; being
     * a set, a holder that is rebound is stored only once.
     */
    private val holderSet = HashSet<RecyclerView.ViewHolder>()

    // 显示模式
    private var mode = 0

    override fun getItemCount(): Int = recommendInfoList.size

    /**
     * Example: source 7 gives type 2 and so a RecommendGzhViewHolder; an unlisted source such as 1
     * gives type 0, the book/movie holder. Type 4 is never returned.
     */
    override fun getItemViewType(position: Int): Int {
        return when (recommendInfoList[position].source) {
            11 -> 3
            4 -> 1
            5, 6, 7, 15 -> 2

            13 -> 5
            100 -> 6

            else -> 0
        }
    }

    /**
     * 重置：释放各ViewHolder的图片请求，并清空数据
     */
    fun reset() {
        // The set stores plain ViewHolders, so any entry that is not a RecommendItemViewHolder is
        // skipped.
        for (holder in this.holderSet) {
            (holder as? RecommendItemViewHolder)?.onRecycled()
        }
        this.holderSet.clear()
        // 非主线程时按默认方式调度
        val coStart = if (java.lang.Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT
        // 否则在主线程立即同步执行
        else CoroutineStart.UNDISPATCHED
        // On the main thread, UNDISPATCHED together with Main.immediate clears the data before
        // reset returns; from any other thread the update is posted to the main thread.
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, coStart) {
            this@RecommendItemInfoAdapter.updateData(emptyList(), null)
        }
    }

    /**
     * 更新推荐信息
     * @param data 待写入数据
     * @param diff DiffUtil 计算结果，为空时全量刷新
     */
    fun updateData(
        data: List<CloudWeReadCandidate>,
        diff: DiffUtil.DiffResult?
    ) {
        // Clearing comes first, so data must not be this same list, or it would be empty before
        // addAll runs.
        recommendInfoList.clear()
        recommendInfoList.addAll(data.arrangeCandidates())
        recommendInfoList.forEachIndexed { index, cloudWeReadCandidate ->
            Logger2.info(
                "WxIme.RecommendItemInfoAdapter",
                "updateData index = $index, cloudWeReadCandidate=$cloudWeReadCandidate"
            )
        }

        // The diff's positions are applied as given, so it should describe the change to the
        // arranged list, not to the raw data.
        if (diff != null) {
            diff.dispatchUpdatesTo(this@RecommendItemInfoAdapter)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RecommendItemInfoViewHolder) {
            viewHolder.bindItem(recommendInfoList[position], position)
        } else if (viewHolder is RecommendItemStockInfoViewHolder) {
            viewHolder.bindItem(recommendInfoList[position], position)
        } else if (viewHolder is RecommendGzhViewHolder) {
            viewHolder.bindData(recommendInfoList[position], position)
        } else if (viewHolder is RecommendBaikeInfoViewHolder) {
            viewHolder.bind(recommendInfoList[position], position)
        } else if (viewHolder is RecommendItemTranslateWordViewHolder) {
            viewHolder.bind(recommendInfoList[position], position, mode)
        } else if (viewHolder is RecommendItemGameViewHolder) {
            viewHolder.bind(recommendInfoList[position], position)
        }
        // Every bound holder is recorded here, even one whose type matched none of the branches
        // above.
        holderSet.add(viewHolder)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        return if (viewType == 1) {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item_stock, viewGroup, false)
                .let {
                    return@let RecommendItemStockInfoViewHolder(it, RecommendProductItemBinding.bind(it), listener)
                }
        } else if (viewType == 2) {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item_gzh, viewGroup, false)
                .let {
                    return@let RecommendGzhViewHolder(it, RecommendArticleItemBinding.bind(it), listener)
                }
        } else if (viewType == 3) {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item_baike, viewGroup, false)
                .let {
                    return@let RecommendBaikeInfoViewHolder(it, RecommendDetailBinding.bind(it), listener)
                }
        } else if (viewType == 5) {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item_translate_word, viewGroup, false)
                .let {
                    return@let RecommendItemTranslateWordViewHolder(
                        it,
                        RecommendPartBinding.bind(it),
                        listener
                    )
                }
        } else if (viewType == 6) {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item_game, viewGroup, false)
                .let {
                    return@let RecommendItemGameViewHolder(it, RecommendInfoBinding.bind(it), listener)
                }
        } else {
            LayoutInflaterHelper.from(viewGroup.context)
                .inflate(LayoutRes.ime_recommend_item, viewGroup, false)
                .let {
                    return@let RecommendItemInfoViewHolder(it, RecommendBookMovieBinding.bind(it), listener)
                }
        }
    }
}
