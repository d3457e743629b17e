package pushcallback

/**
 * Told the outcome of a vendor push registration: the device token, or why there is none.
 */
interface PushTokenListener {
    fun onRegisterSuccess(token: String)

    fun onRegisterFailure(message: String?)
}
