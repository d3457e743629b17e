/*
 * Invokes the given block immediately; from Java it sits in class ContentRunner.
 */
@file:JvmName("ContentRunner")

package keyboard.layout

fun runContent(content: () -> Unit) {
    content.invoke()
}
