/*
 * Serializable line and column pair, where NO_POSITION uses -1 for both.
 */
package app.analysis

import java.io.Serializable

/**
 * 代码位置。
 */
data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        val NO_POSITION = Position(-1, -1)
    }
}
