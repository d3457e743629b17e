/*
 * Displays one key information string from a clipboard record as a tappable chip. The init block
 * sets the click listener, text style, corner radius, height, margins and padding once per holder.
 * bind only swaps the record, the text and the position, so reused holders keep that styling. A
 * tap commits the string into the input field and reports the click along with the record's
 * creation time.
 */
package com.tencent.wetype.plugin.hld.clipboard

import crypto.MD5
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.textinput.CommitTextExtraParams
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

@SuppressLint("ClickableViewAccessibility")
open class KeyInformationViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * These stay null or -1 until bind is called. A click before then does nothing, because
     * onClick requires keyInformation.
     */
    private var recordItem: ClipboardItem? = null
    private var keyInformation: String? = null
    private var position = -1

    private val rootLayout: FrameLayout = itemView.findViewById(R.id.key_information_root_fl)
    private val containerLayout: ImeRadiusFrameLayout = itemView.findViewById(R.id.key_information_container_fl)
    private val contentView: TextView = itemView.findViewById(R.id.key_information_content_tv)

    init {
        ViewClickHelper.setClickListener(rootLayout, this)

        //设置字体
        CandidateSettings.applyTextStyle(contentView, 40)

        containerLayout.radius = CandidateSettings.sizeFor(R.dimen.keyboard_clipboard_key_information_radius)
        CandidateSettings.setLayoutSize(
            containerLayout,
            CandidateSettings.sizeFor(R.dimen.keyboard_clipboard_key_information_height)
        )
        val item_margin_lr = R.dimen.keyboard_clipboard_key_information_margin_left_right
        CandidateSettings.setViewMargins(containerLayout,  start = item_margin_lr, end = item_margin_lr)

        //内边距
        val item_padding_lr = R.dimen.keyboard_clipboard_key_information_padding_left_right
        CandidateSettings.setViewPadding(containerLayout, item_padding_lr, item_padding_lr)
    }

    fun bind(clipboardItem: ClipboardItem, keyInformation: String, position: Int) {
        this.recordItem = clipboardItem
        this.keyInformation = keyInformation
        this.position = position
        contentView.text = keyInformation
    }

    // 点击关键信息时将其提交到输入框，并上报点击
    override fun onClick(view: View?) {
        keyInformation?.let {
            // If the service callback proxy is null, the text is not committed, but the click is
            // still reported.
            WxHldService.callbackProxy?.commitTextWithCallback(it, CommitTextExtraParams(true))

            // The item id is the lowercased MD5 hex digest of the committed text, not the text
            // itself. If no record is bound, createTime falls back to 0.
            ImeLogReporter.reportClipboardAction(ClipboardScene.clipboard_scene_clipboard_content_page, ClipboardAction.clipboard_action_click_content, "content=algorithm&itemid=${MD5.getMessageDigest(it.toByteArray()).lowercase()}", position = position.toLong(), createTime = recordItem?.createTime ?: 0L)
        }
    }
}
