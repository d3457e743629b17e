/*
 * Feeds a ViewPager with a sticker page and an emoji page, each created lazily once and then
 * reused. When pagers has two entries, position 0 is the sticker page and 1 is the emoji page.
 * With any other size, position 0 shows the emoji page and any other position throws.
 * instantiateItem adds the cached view to the container and destroyItem removes it again.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.log.Logger2
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.sticker.StickerContainerView
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class EmojiPagerAdapter(val context: Context, private var pagers: ArrayList<String>) : PagerAdapter() {

    private val emojiPageLazy = lazy {
        ImeSymbolEmojiContentScrollView(context).apply {
            // Keeps any existing layout params and only widens them; a fresh view with none gets
            // new MATCH_PARENT params.
            layoutParams = layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setPadding(KeyboardLayoutHelper.sizeFor(DimenRes.S11_type_padding), 0, KeyboardLayoutHelper.sizeFor(DimenRes.S11_type_padding), 0)
        }
    }

    private val stickerPageLazy = lazy {
        StickerContainerView(context).apply {
            layoutParams = layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private val emojiPage by emojiPageLazy
    private val stickerPage by stickerPageLazy

    /**
     * Returns the same instance the pager shows, creating it on first read.
     */
    val emojiPageView: ImeSymbolEmojiContentScrollView
        get() = emojiPage
    val stickerPageView: StickerContainerView
        get() = stickerPage

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        Logger2.info(TAG, "destroyItem")
        val view = ob as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return pagers.size
    }

    override fun getItemPosition(ob: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping them.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // The key that instantiateItem returns is the view itself.
        return view == ob
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        Logger2.info(TAG, "instantiateItem")
        if (pagers.size == 2) {
            val view = when (position) {
                0 -> stickerPage

                1 -> emojiPage

                else -> throw Exception("emojiPagerAdapter only has two positions")
            }
            // The reused view must first be detached from its previous parent, as destroyItem
            // does, or addView throws IllegalStateException.
            container.addView(view)
            return view
        } else {
            when (position) {
                0 -> {
                    return emojiPage.apply {
                        container.addView(this)
                    }
                }

                else -> throw Exception("emojiPagerAdapter only has two positions")
            }
        }
    }

    companion object {
        private const val TAG = "WxIme.ImeEmojiPagerAdapter"
    }
}
