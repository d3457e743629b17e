package com.tencent.wetype.plugin.hld.delete

import android.os.SystemClock

/**
 * Flags is a bitmask: 1 retryable, 2 paused, 4 text empty, 8 from keyboard. As a constructor
 * property it takes part in equals and copy, and timestamp is read once, when the instance is
 * built.
 */
data class CacheDeleteProcessData(
    var deleteText: CharSequence,
    val lastDeleteType: DeleteAction,
    private var flags: Int = 0x0000,
    val timestamp: Long = SystemClock.elapsedRealtime()
) {
    /**
     * Check if the specified flag is set
     */
    private fun hasFlag(flag: Int): Boolean = (flags and flag) != 0

    /**
     * Add specified flag
     */
    private fun addFlag(flag: Int) {
        // Bits are only ever ORed in. No method clears a flag, so a mark lasts for the life of
        // this instance.
        flags = flags or flag
    }

    /**
     * Whether it can be deleted
     */
    fun isDeletable(): Boolean {
        // Deletable only for a clear-all action with text left to delete, and only if not marked
        // retryable or paused.
        return lastDeleteType.isClearAll()
                && deleteText.isNotEmpty()
                && !isRetryable()
                && !isPaused()
    }

    /**
     * Whether it is retryable
     */
    fun isRetryable(): Boolean {
        return hasFlag(1)
    }

    /**
     * Whether it is triggered by keyboard
     */
    fun isFromKeyboard(): Boolean {
        return hasFlag(8)
    }

    /**
     * Whether it is paused
     */
    fun isPaused(): Boolean {
        return hasFlag(2)
    }

    /**
     * Whether the deleted text is empty
     */
    fun isTextEmpty(): Boolean {
        return deleteText.isEmpty() || hasFlag(4)
    }

    /**
     * Mark retryable
     */
    fun markRetryable() {
        addFlag(1)
    }

    /**
     * Mark as triggered by keyboard
     */
    fun markFromKeyboard() {
        addFlag(8)
    }

    /**
     * Mark as paused
     */
    fun markPaused() {
        addFlag(2)
    }

    /**
     * Mark text empty
     */
    fun markTextEmpty() {
        addFlag(4)
    }

    /**
     * Get string description including the deleted text
     */
    fun describe(): String {
        return "CacheDeleteProcessData(deleteText=$deleteText, lastDeleteType=$lastDeleteType)"
    }

    // Only the length of the deleted text is shown here
    override fun toString(): String {
        // Unlike describe(), this prints only the length, so the deleted text itself stays out of
        // logs.
        return "CacheDeleteProcessData(deleteText=${deleteText.length}, lastDeleteType=$lastDeleteType)"
    }

    companion object
}
