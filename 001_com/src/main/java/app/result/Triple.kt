package app.result

import java.io.Serializable

/**
 * Data class for storing three values.
 *
 * @property first first value
 * @property second second value
 * @property third third value
 */
data class Triple<A, B, C>(val first: A, val second: B, val third: C) : Serializable {

    /**
     * Prints as (a, b, c), for example (1, x, true).
     */
    override fun toString(): String = "($first, $second, $third)"
}
