package event

/** Posted on the EventBus when the custom emoji entry is hidden or shown again. */
data class CustomEmojiStateEvent(val isHidden: Boolean)
