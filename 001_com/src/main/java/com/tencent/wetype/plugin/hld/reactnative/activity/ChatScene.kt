/*
 * Maps a scene string to its ChatScene by comparing it against each constant's value, and any
 * unmatched string falls back to Feedback.
 */
package com.tencent.wetype.plugin.hld.reactnative.activity

enum class ChatScene(val value: String) {
    Feedback("Feedback"),
    ExperienceKeyboard("ExperienceKeyboard");

    companion object {
        fun fromValue(value: String): ChatScene {
            return when (value) {
                Feedback.value -> Feedback
                ExperienceKeyboard.value -> ExperienceKeyboard
                else -> Feedback
            }
        }
    }
}
