package ml

/** The app's own dark-mode choice, stored as its value. */
enum class DarkModeType(val value: Int, val isSkinDark: Boolean) {
    FollowSystem(0, false),
    Light(1, false),
    Dark(2, true);

    companion object {
        /** An unknown value follows the system. */
        fun fromValue(value: Int): DarkModeType = entries.firstOrNull { it.value == value } ?: FollowSystem
    }
}
