package ime.storage

/**
 * States of the standalone (offline) mode, as stored in "kv_key_standalone_mode_state". The values
 * are ordered: every open state is at least OPEN.
 */
enum class CloseAction(val value: Int) {
    CLOSE(0),
    /** Turning on: the offline dictionary is being downloaded. */
    PROCESSING(1),
    OPEN(2),
    /** Open, with an update of the offline dictionary waiting. */
    OPEN_UPDATE(3),
    /** Open, with the update being downloaded. */
    OPEN_UPDATE_ING(4),
}
