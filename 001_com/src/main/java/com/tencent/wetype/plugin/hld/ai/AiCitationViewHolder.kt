/*
 * Binds one citation entry into a CiteCardView and makes the card open the cited passage when
 * tapped. On a tap it first reports a click event to the listener. It then opens a deep link into
 * the com.tencent.weread app if the anchor parses and StringUtils.isAppInstalled reports that
 * package. Otherwise it opens the web URL if there is one. A second event names which of the two
 * jumps happened. While no listener is set, only the reporting is skipped; the jumps still run.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log.StringUtils
import app.beltalio.AiAction

class AiCitationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Result of a parsed anchor. The range is inclusive, and parseAnchor only builds it when first
     * <= last.
     */
    class BookmarkTarget(
        val bookId: String,
        val chapterUid: String,
        val range: IntRange
    )

    private var listener: AnchorAdapter.AnchorClickListener? = null

    // Anchors have the form "bookId_chapterUid_start-end".
    private fun parseAnchor(anchor: String?): BookmarkTarget? {
        if (anchor == null) return null
        val parts = anchor.split("_")
        // The anchor must split into exactly three parts. So an id containing an underscore makes
        // the whole anchor rejected. Example: "b1_c2_10-20" gives bookId "b1", chapterUid "c2" and
        // range 10..20.
        if (parts.size != 3) return null

        val bookId = parts[0]
        val chapterUid = parts[1]
        val rangeParts = parts[2].split("-")

        // getOrNull makes "10" with no dash yield a null end, which rejects the anchor. In
        // "10-20-30" only the first two numbers are read.
        val start = rangeParts.getOrNull(0)?.toIntOrNull()
        val end = rangeParts.getOrNull(1)?.toIntOrNull()
        if (bookId.isEmpty() || chapterUid.isEmpty() || start == null || end == null) return null
        // A reversed range is rejected, while start equal to end is kept.
        if (end < start) return null

        return BookmarkTarget(bookId, chapterUid, start..end)
    }

    fun bind(data: AnchorData, isLast: Boolean, position: Int) {
        (itemView as? CiteCardView)?.let { card ->
             val title = data.title.orEmpty()
             card.bind(title, data.anchorText.orEmpty(), isLast, position)
             card.setOnClickListener {
                 val webUrl = data.webUrl
                 // The anchor is parsed at tap time from the data captured by this bind.
                 val bookmark = parseAnchor(data.anchor)
                 // Caps the text handed to the listener at 10,000 characters.
                 val anchorText = data.anchorText.orEmpty().take(10_000)
                 listener?.onAnchorClick(AiAction.wt_ai_question_action_click_cite_source, anchorText)
                 if (bookmark != null && StringUtils.isAppInstalled("com.tencent.weread", card.context)) {
                     val deeplink =
                         "weread://bookmark?bookId=${bookmark.bookId}&chapterUid=${bookmark.chapterUid}&giftPayingCard=1&rangeEnd=${bookmark.range.last}&rangeStart=${bookmark.range.first}"
                     val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
                         // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the card's
                         // context is not an Activity.
                         addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                         // Restricting the intent to this package keeps another app from handling
                         // the deep link.
                         setPackage("com.tencent.weread")
                     }
                     card.context.startActivity(intent)

                     listener?.onAnchorClick(AiAction.wt_ai_question_action_jump_wread_app, anchorText)
                 } else if (!webUrl.isNullOrEmpty()) {
                     val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).apply {
                         addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                     }
                     card.context.startActivity(intent)
                     listener?.onAnchorClick(AiAction.wt_ai_question_action_jump_wread_h5, anchorText)
                 }
             }
             // Re-applies sizing on every bind, on top of the constructor's first call.
             card.applyDimensions()
        }
    }

    fun setListener(listener: AnchorAdapter.AnchorClickListener?) {
        this.listener = listener
    }
}
