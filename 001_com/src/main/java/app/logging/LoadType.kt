/*
 * Two load modes, each carrying an integer code, 0 or 1.
 */
package app.logging

enum class LoadType(private val value: Int) {
    INITIAL_LOAD(0),
    LAZY_LOAD(1),
}
