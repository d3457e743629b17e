/*
 * Describes a picked media item, and width and height default to 0.
 */
package app.media

import android.net.Uri

data class PickImageInfo(
    private val uri: Uri,
    val filePath: String,
    val type: MediaType,
    val width: Int = 0,
    val height: Int = 0
)
