package app.media

/**
 * Result of the media picker of a React page: onSuccess with the copied files or onFailure with a
 * message, then always onFinished.
 */
interface ImageSelectListener : ReactEventListener {
    fun onSuccess(infoList: List<PickImageInfo>)

    fun onFailure(message: String)

    fun onFinished(message: String)
}
