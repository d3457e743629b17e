/*
 * Lists linked devices in a RecyclerView and always appends one footer row after the diffed list,
 * used to start linking another device. The filter text and the enabled flag are adapter-wide
 * state read at bind time, so their setters rebind existing rows instead of submitting a new list.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.upgrade.Platform

/**
 * 已关联设备列表适配器，列表末尾附带一个关联入口
 */
class LinkedDeviceAdapter(
    private val onItemClick: ((LinkedDeviceInfo) -> Unit)? = null,
    private val onFooterClick: (() -> Unit)? = null,
) : ListAdapter<LinkedDeviceInfo, RecyclerView.ViewHolder>(DeviceDiffCallback()) {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
    private var filterText: CharSequence? = null
    private var actionEnabled = true

    // 额外添加一个条目用于发起新的关联，放在列表末尾
    override fun getItemViewType(position: Int): Int =
        if (position < super.getItemCount()) TYPE_ITEM else TYPE_FOOTER

    /**
     * Adds one for the footer, so the count is never zero, even when there are no devices.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1

    fun setFilterText(text: CharSequence?) {
        // Skips the rebind when the text is unchanged. Only device rows are refreshed, because the
        // footer never reads filterText.
        if (filterText == text) return
        filterText = text
        val count = super.getItemCount()
        if (count > 0) notifyItemRangeChanged(0, count)
    }

    fun setActionEnabled(enabled: Boolean) {
        if (actionEnabled == enabled) return
        actionEnabled = enabled
        // Uses itemCount, so the footer is rebound too, although it does not read actionEnabled.
        notifyItemRangeChanged(0, itemCount)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_linked_device, parent, false)
        // Both holder types inflate item_linked_device and look up the same three view ids in it.
        return if (viewType == TYPE_FOOTER) FooterViewHolder(view, onFooterClick) else DeviceViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceViewHolder) {
            holder.bind(getItem(position), actionEnabled, filterText)
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }

    class DeviceViewHolder(itemView: android.view.View, private val onItemClick: ((LinkedDeviceInfo) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        private val platformIcon: ImageView = itemView.findViewById(R.id.iv_platform)
        private val deviceNameView: TextView = itemView.findViewById(R.id.tv_device_name)
        private val actionView: TextView = itemView.findViewById(R.id.tv_action)

        fun bind(item: LinkedDeviceInfo, actionEnabled: Boolean, filterText: CharSequence?) {
            val platform = Platform.fromValue(item.platform)
            deviceNameView.text = if (item.name.isBlank()) platform.getDisplayName() else item.name

            // Android and HarmonyMobile share the Android icon, and any platform not listed here
            // gets the generic equipment icon.
            val iconRes = when (platform) {
                Platform.Android -> R.drawable.icon_transfer_android_mini
                Platform.HarmonyMobile -> R.drawable.icon_transfer_android_mini
                Platform.iOS -> R.drawable.icon_transfer_iphone_mini
                Platform.macOS, Platform.Windows -> R.drawable.icon_transfer_computer_mini
                else -> R.drawable.icon_transfer_equipment_mini
            }

            platformIcon.setImageResource(iconRes)
            actionView.isEnabled = actionEnabled
            actionView.alpha = if (actionEnabled) 1f else 0.4f
            // When filterText is null the button shows the default label; otherwise the filter
            // text replaces that label.
            actionView.text = filterText ?: "传文件"
            // The listener also checks the flag captured at bind time before calling onItemClick.
            actionView.setOnClickListener { if (actionEnabled) onItemClick?.invoke(item) }
        }
    }

    class FooterViewHolder(itemView: android.view.View, private val onFooterClick: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        private val platformIcon: ImageView = itemView.findViewById(R.id.iv_platform)
        private val titleView: TextView = itemView.findViewById(R.id.tv_device_name)
        private val actionView: TextView = itemView.findViewById(R.id.tv_action)

        fun bind() {
            platformIcon.setImageResource(R.drawable.icon_equipment)
            titleView.text = "关联我的其他设备"
            actionView.text = "去关联"
            actionView.isEnabled = true
            actionView.alpha = 1.0f
            // Both the button and the whole row trigger the footer callback, whereas device rows
            // respond only to taps on the button.
            actionView.setOnClickListener { onFooterClick?.invoke() }
            itemView.setOnClickListener { onFooterClick?.invoke() }
        }
    }

    private class DeviceDiffCallback : DiffUtil.ItemCallback<LinkedDeviceInfo>() {
        /**
         * Rows are matched by uin, so a device whose other fields change is updated in place
         * instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: LinkedDeviceInfo, newItem: LinkedDeviceInfo) = oldItem.uin == newItem.uin
        override fun areContentsTheSame(oldItem: LinkedDeviceInfo, newItem: LinkedDeviceInfo) = oldItem == newItem
    }
}
