package com.tencent.wetype.plugin.hld.model;

/**
 * Enum class for suggestion types.
 */
enum SuggestionType {
    /** Sticker suggestion type. */
    STICKER,

    /** Recommend suggestion type. */
    RECOMMEND,

    /** Correct suggestion type. */
    CORRECT,

    /** Rewrite suggestion type. */
    REWRITE,

    /** Text expansion suggestion type. */
    TEXT_EXPANSION,

    /** Text recommend suggestion type. */
    TEXT_RECOMMEND,

    /** Request AI suggestion type. */
    REQUEST_AI,

    /** Game suggestion type. */
    GAME,

    /** Resource display suggestion type. */
    RESOURCE_DISPLAY,

    /** Text polish suggestion type. */
    TEXT_POLISH;


    /**
     * Only TEXT_EXPANSION has a helper. The enum is package-private, so only code in this package
     * can reference it.
     */
    public final boolean isTextExpansion() {
        return this == TEXT_EXPANSION;
    }
}
