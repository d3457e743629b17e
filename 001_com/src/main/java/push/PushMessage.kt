/*
 * Result of reading a push intent; the all-default values mean it was not a push click.
 */
package push

internal data class PushMessage(
    val fromClick: Boolean = false,
    val pushScheme: String = "",
    val pushReqId: String = ""
) {

    override fun toString(): String {
        return "PushMessage(isFromClick=$fromClick, pushScheme=$pushScheme, pushReqId=$pushReqId)"
    }
}
