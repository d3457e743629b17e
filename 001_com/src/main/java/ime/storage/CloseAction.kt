package ime.storage

/**
 * States of the standalone (offline) mode. Every open state is at least OPEN, and both update
 * states are at least OPEN_UPDATE, so callers compare with >=.
 */
enum class CloseAction(val value: Int) {
    CLOSE(0),
    PROCESSING(1),
    OPEN(2),
    OPEN_UPDATE(3),
    OPEN_UPDATE_ING(4),
}
