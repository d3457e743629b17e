/*
 * Contract for sinks that print log text at a given level.
 */
package app.log3

interface LogPrinter {
    fun print(level: LogLevel2, vararg extra: String)
}
