/*
 * Provides a process-wide increasing integer ID source and maps the text-polish feature id to its
 * keyboard scene type.
 */
package app.ime.reactnative

import app.beltalio.SceneType
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by all threads; getAndIncrement hands out 1, 2, 3 and so on without duplicates.
 */
private val idCounter = AtomicInteger(1)

/**
 * 获取下一个唯一ID
 * 从1开始递增，保证不重复
 */
fun nextId(): Int {
    return idCounter.getAndIncrement()
}

fun String.findTextPolishScene(): SceneType? {
    // Matches only FeatureId.TextPolish.value exactly; any other string gives null.
    return if (this == FeatureId.TextPolish.value) {
        SceneType.scene_keyboard_notify_text_refinement_panel
    } else {
        null
    }
}
