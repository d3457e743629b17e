package app.media

/**
 * Kind of a picked file; value() is the type string the feedback cache and the JS side use.
 */
enum class MediaType(private val typeName: String) {
    Image("image"),
    Video("video");

    fun value(): String = typeName
}
