package app.media

/**
 * What a picked file is. value() is the type name stored with a feedback cache entry.
 */
enum class MediaType(private val typeName: String) {
    Image("image"),
    Video("video");

    fun value(): String = typeName
}
