/*
 * Log severity levels with numeric codes from 0 (OFF) to 5, convertible back from a code.
 */
package app.log3

enum class LogLevel2(private val value: Int) {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOS(5);

    fun getValue(): Int {
        return value
    }

    companion object {
        /**
         * Linear scan over the cached values; an unknown code such as 6 returns null.
         */
        fun fromValue(value: Int): LogLevel2? {
            for (level in VALUES) {
                if (level.getValue() == value) {
                    return level
                }
            }
            return null
        }

        private val VALUES: Array<LogLevel2> = values()
    }
}
