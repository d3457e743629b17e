package com.tencent.wetype.plugin.hld.model

/** The emoji keyboard's scenes and sources, as the sticker panel reports them. */
object EmojiKeyboardDef {
    /**
     * Where the emoji keyboard was opened (its input context's type, the EmojiSource entry): from
     * the pending input, which the reports pair with the chat's id, or from an association bubble,
     * whose search key is reported.
     */
    enum class Scene(val value: Int) {
        PENDING(4),
        BUBBLE(5);

        companion object {
            /** The scene's name for a report; a type without a name reports its number. */
            fun getName(type: Int): String =
                values().firstOrNull { it.value == type }?.name?.lowercase() ?: type.toString()

            fun isBubble(type: Int): Boolean = type == BUBBLE.value
        }
    }

    /** What started a sticker search; UNKNOWN when the caller does not say. */
    enum class Source(val value: Int) {
        UNKNOWN(0),
    }
}
