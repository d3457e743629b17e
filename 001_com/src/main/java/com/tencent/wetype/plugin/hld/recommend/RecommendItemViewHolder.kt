/*
 * Base holder that stores the bound item, its position and the time the card started to be shown.
 * markViewStart records that time once, and reportDuration sends it to the listener and then
 * resets it to -1.
 */
package com.tencent.wetype.plugin.hld.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate

/**
 * 推荐卡片 ViewHolder 基类
 */
open class RecommendItemViewHolder(
    itemView: View,
    open val listener: RecommendCallback?,
) : RecyclerView.ViewHolder(itemView) {
    // 联想数据
    var resultItem: CloudWeReadCandidate? = null
        protected set

    // 显示位置
    protected var itemPosition = -1

    // 显示开始时间
    protected var viewStartTime: Long = -1L

    open fun onRecycled() {
    }

    /**
     * 上报曝光时间
     */
    fun reportDuration() {
        val startTime = this.viewStartTime
        val item = this.resultItem
        // With no start time or no item nothing is reported, but the start time is still reset to
        // -1.
        if (startTime == -1L || item == null) {
            this.viewStartTime = -1L
            return
        }
        val recommendCallback = this.listener
        if (recommendCallback != null) {
            // 上报曝光
            recommendCallback.onEmptyRecommend(item, this.itemPosition, startTime)
        }
        this.viewStartTime = -1L
    }

    /**
     * 标记当前为曝光开始时间
     */
    fun markViewStart() {
        // Only the first call sets the time, so repeated calls keep the earliest start until
        // reportDuration runs.
        if (this.viewStartTime == -1L) {
            this.viewStartTime = System.currentTimeMillis()
        }
    }
}
