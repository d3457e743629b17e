package reactnative

/**
 * Stage of a bundle reload, carried by [RNReloadStatusEvent]: Begin when the host starts
 * recreating its React context, Finish when the new context is up.
 */
enum class ReactReloadStatus {
    Begin,
    Finish,
}
