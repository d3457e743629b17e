/*
 * Each voice language carries a numeric type, display name and request type; fromType turns stored
 * numbers back into entries.
 */
package com.tencent.wetype.plugin.hld.voice

enum class VoiceLanguage(val type: Int, val languageName: String, val voiceRequestType: Int) {
    MANDARIN(0, "普通话", 5),
    MANDARIN_AND_DIALECTS(1, "普通话和方言", 1);

    companion object {

        /**
         * Only type 1 yields MANDARIN_AND_DIALECTS; every other value, unknown ones included,
         * falls back to MANDARIN.
         */
        fun fromType(type: Int): VoiceLanguage {
            return when (type) {
                MANDARIN_AND_DIALECTS.type -> {
                    MANDARIN_AND_DIALECTS
                }

                else -> {
                    MANDARIN
                }
            }
        }
    }
}
