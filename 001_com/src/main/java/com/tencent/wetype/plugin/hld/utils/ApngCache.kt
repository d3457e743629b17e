/*
 * Builds and memoizes animated PNG drawables keyed by a name string, loading them either from the
 * app's "apng/" asset folder or from a file path. Two independent concurrent maps hold plain
 * drawables and SelfApngDrawable instances; each getter returns the stored instance if present,
 * otherwise builds one with a two-loop limit and stores it. After registerWindowListener adds this
 * object as an action callback, each window-hidden event empties the plain drawable map, while the
 * SelfApngDrawable map is left as is. The nested CandidateIcon enum maps candidate-bar icon keys
 * to image file names.
 */
package com.tencent.wetype.plugin.hld.utils

import com.github.penfeizhou.animation.apng.APNGDrawable as ApngBaseDrawable
import app.log.AppContext2
import com.github.penfeizhou.animation.loader.Loader as ApngSource
import com.github.penfeizhou.animation.apng.APNGAssetLoader as AssetApngSource
import com.github.penfeizhou.animation.apng.APNGFileLoader as FilePathApngSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfApngDrawable
import java.util.concurrent.ConcurrentHashMap

object ApngCache : EmptyImeEventListener() {
    enum class PathType {
        Asset, FilePath
    }

    private class ApngDrawable(source: ApngSource) : ApngBaseDrawable(source) {
        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            return super.setVisible(visible, restart)
        }
    }

    private const val apngAssetPath = "apng/"
    /**
     * Keyed by the raw type string alone, not by pathType, so a later call with the same string
     * but a different PathType gets back whichever drawable was stored first.
     */
    private val apngDrawableCache = ConcurrentHashMap<String, ApngBaseDrawable>()
    /**
     * Filled only by getSelfViewDrawable; clearApngCache and onWindowHidden do not touch this map.
     */
    private val selfViewDrawableCache = ConcurrentHashMap<String, SelfApngDrawable>()

    fun clearApngCache() {
        apngDrawableCache.clear()
    }

    fun getApngDrawable(type: String, pathType: PathType): ApngBaseDrawable {
        // On a miss the drawable is created and stored inside apply, so the next call with the
        // same string returns this same instance.
        return apngDrawableCache[type] ?: let {
            val name = type
            WxElroDex.logDebug("loadApngDrawable") { "loadApngDrawable$name" }
            val source = when (pathType) {
                // Asset names are resolved under the asset folder, so "loading.png" loads
                // "apng/loading.png", whereas FilePath passes the string through unchanged.
                PathType.Asset -> AssetApngSource(AppContext2.getContext(), apngAssetPath + name)
                PathType.FilePath -> FilePathApngSource(name)
            }
            // The stored object is the private subclass, returned through its base type.
            ApngDrawable(source).apply {
                // Caps playback at two loops.
                setLoopLimit(2)
                apngDrawableCache[type] = this
            }
        }
    }

    fun getSelfViewDrawable(type: String, pathType: PathType): SelfApngDrawable {
        return selfViewDrawableCache[type] ?: let {
            val name = type
            WxElroDex.logDebug("loadApngDrawable") { "loadApngDrawable$name" }
            val source = when (pathType) {
                PathType.Asset -> AssetApngSource(AppContext2.getContext(), apngAssetPath + name)
                PathType.FilePath -> FilePathApngSource(name)
            }
            // Same loading path as getApngDrawable, but builds a SelfApngDrawable and stores it in
            // the separate map.
            SelfApngDrawable(source).apply {
                setLoopLimit(2)
                selfViewDrawableCache[type] = this
            }
        }
    }

    /**
     * Must run before onWindowHidden can fire, since that is how this object receives window
     * events.
     */
    fun registerWindowListener() {
        WxHldService.addActionCallback(this)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Drops every cached plain drawable, so the next getApngDrawable call rebuilds it from its
        // source.
        clearApngCache()
    }

    //候选区图标
    enum class CandidateIcon(val value: String) {
        //智能候选词
        SMART_BOOK("icon_smart_book.png"),
        SMART_FINDER("icon_smart_finder.png"),
        SMART_GZH("icon_smart_gzh.png"),
        SMART_GZH_DARK("icon_smart_gzh_dark.png"),
        SMART_HOT("icon_smart_hot.png"),
        SMART_LOCATION("icon_smart_location.png"),
        SMART_MOVIE("icon_smart_movie.png"),
        SMART_MUSIC("icon_smart_music.png"),
        SMART_STOCK("icon_smart_stock.png"),
        SMART_WEAPP("icon_smart_weapp.png"),
        FONT("icon_smart_font.png"),

        //图标候选词
        STICKER_ANGRY("icon_sticker_angry.png"),
        STICKER_HAPPY("icon_sticker_happy.png"),
        STICKER_HAPPY_COLOR("icon_sticker_happy_color.png"),
        STICKER_HAPPY_COLOR_DARK("icon_sticker_happy_color_dark.png"),
        STICKER_LOVE("icon_sticker_love.png"),
        STICKER_LOVE_DARK("icon_sticker_love_dark.png"),
        STICKER_OTHER("icon_sticker_other.png"),
        STICKER_SAD("icon_sticker_sad.png"),
        STICKER_ZAN("icon_sticker_zan.png"),

        //图标候选词（龙年和新年）
        STICKER_DRAGON("icon_sticker_dragon.png"),
        STICKER_DRAGON_DARK("icon_sticker_dragon_dark.png"),
        STICKER_NEW_YEAR_ROBBINS("icon_sticker_new_year_robbins.png"),
        STICKER_NEW_YEAR_ROBBINS_DARK("icon_sticker_new_year_robbins_dark.png"),

        //手写（智能填词）
        CANDIDATE_HANDWRITE_FIND_WORD("icon_candidate_handwrite_find_word.png"),

        //百科
        SMART_BAIKE("icon_recommend_baike.png"),

        //问候
        SMART_GREETING("icon_recommend_greeting.png"),

        //文生图
        SMART_TEXT_TO_IMAGE("icon_text_to_image.png"),

        //查词
        SMART_TRANSLATE_WORD("icon_smart_translate_word.png"),

        //边写边译
        TRANSLATING_WHILE_WRITING("icon_candidate_translating.png"),

        //微信上表情包
        WECHAT_FIREWORK("icon_wechat_firework.png"),
        WECHAT_FIRECRACK("icon_wechat_firecrack.png"),
        WECHAT_FF_TOGETHER("icon_wechat_ff_together.png"),
        WECHAT_CONGRALUATION("icon_wechat_congraluation.png"),
        WECHAT_HEART("icon_wechat_heart.png"),
        WECHAT_BOMB("icon_wechat_bomb.png"),

        //AI候选词
        CANDIDATE_REQUEST_AI("icon_candidate_request_ai.png"),

        //ai润色
        CANDIDATE_TEXT_POLISH("icon_candidate_text_polish.png"),
        CANDIDATE_TEXT_POLISH_DARK("icon_candidate_text_polish_dark.png"),

        /**
         * The recommend and enter entries, in light and dark form, point to the same two file
         * names.
         */
        CANDIDATE_GAME_RECOMMEND("icon_candidate_game.png"),
        CANDIDATE_GAME_RECOMMEND_DARK("icon_candidate_game_dark.png"),
        CANDIDATE_GAME_ENTER("icon_candidate_game.png"),
        CANDIDATE_GAME_ENTER_DARK("icon_candidate_game_dark.png"),

        RESOURCE_DISPLAY_EGG("icon_egg_light"),
        RESOURCE_DISPLAY_EGG_DARK("icon_egg_dark"),

        CANDIDATE_TELEPORT("icon_candidate_teleport_light.png"),
        CANDIDATE_TELEPORT_DARK("icon_candidate_teleport_dark.png"),
    }
}
