package com.tencent.wetype.plugin.hld.model

/**
 * The custom emoji panel as the emoji keyboard sees it.
 */
object CustomEmojiPanel {
    object PanelSourceNames {
        /**
         * Whether the emoji keyboard comes back from a custom emoji panel that was opened from the
         * keyboard itself (its enter button), so the keyboard returns to the sticker page.
         */
        fun isPendingOrKeyboardSource(source: Int): Boolean =
            source == KeyboardPaddingManager.EmojiCustomPanelSource.EMOJI_CUSTOM_PANEL_SOURCE_WITH_ENTER_BUTTON_CLICK.value
    }
}
