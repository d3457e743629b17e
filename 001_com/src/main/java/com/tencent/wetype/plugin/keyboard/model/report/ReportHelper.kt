/*
 * Maps candidate-icon type strings to report keys, each carrying a content string. fromTypeString
 * checks the input against ApngCache.CandidateIcon values in a fixed order and returns the key for
 * the first match. Several sticker icons collapse into one key, and any unmatched string falls
 * back to KEY_KB_DEFAULT.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.utils.ApngCache

enum class ReportHelper(val content: String){
    KEY_KB_BOOKVIDEO_MOVIE("WBBookVideoMovieModel"),
    KEY_KB_BOOKVIDEO_MUSIC("WBBookVideoMusicModel"),
    KEY_KB_BOOKVIDEO_BOOK("WBBookVideoBookModel"),
    KEY_KB_BOOKVIDEO_BAIKE("WBBookVideoBaikeModel"),
    KEY_KB_BOOKVIDEO_STOCK("WBBookVideoStockModel"),
    KEY_KB_BOOKVIDEO_MINIPROGRAM("WBBookVideoMiniProgramModel"),
    KEY_KB_BOOKVIDEO_FINDER("WBBookVideoFinderModel"),
    KEY_KB_BOOKVIDEO_INSPIRATION("WBBookVideoInspirationModel"),
    KEY_KB_BIGEXPRESSION("WBRecommendEmojiModel"),
    KEY_KB_CORRECTION("WBOpenCorrection"),
    KEY_KB_FONT("Font"),
    /**
     * This is the fallback entry, and its content is empty.
     */
    KEY_KB_DEFAULT("");

    companion object {
        /**
         * Matching is exact string equality, case included. If two icon values were equal, the
         * earlier branch would win.
         */
        fun fromTypeString(typeString: String): ReportHelper {
            return when {
                typeString == ApngCache.CandidateIcon.SMART_MOVIE.value -> KEY_KB_BOOKVIDEO_MOVIE
                typeString == ApngCache.CandidateIcon.SMART_MUSIC.value -> KEY_KB_BOOKVIDEO_MUSIC
                typeString == ApngCache.CandidateIcon.SMART_BOOK.value -> KEY_KB_BOOKVIDEO_BOOK
                typeString == ApngCache.CandidateIcon.SMART_BAIKE.value -> KEY_KB_BOOKVIDEO_BAIKE
                typeString == ApngCache.CandidateIcon.SMART_STOCK.value -> KEY_KB_BOOKVIDEO_STOCK
                typeString == ApngCache.CandidateIcon.SMART_WEAPP.value -> KEY_KB_BOOKVIDEO_MINIPROGRAM
                typeString == ApngCache.CandidateIcon.SMART_FINDER.value -> KEY_KB_BOOKVIDEO_FINDER
                // The greeting icon maps to the inspiration key even though the names differ.
                typeString == ApngCache.CandidateIcon.SMART_GREETING.value -> KEY_KB_BOOKVIDEO_INSPIRATION
                typeString == ApngCache.CandidateIcon.FONT.value -> KEY_KB_FONT
                // The seven sticker branches that follow all return this same key, so reports
                // cannot tell the sticker types apart.
                typeString == ApngCache.CandidateIcon.STICKER_LOVE.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_SAD.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_ZAN.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_HAPPY.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_HAPPY_COLOR.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_ANGRY.value -> KEY_KB_BIGEXPRESSION
                typeString == ApngCache.CandidateIcon.STICKER_OTHER.value -> KEY_KB_BIGEXPRESSION
                else -> KEY_KB_DEFAULT
            }
        }
    }
}
