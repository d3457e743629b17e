/*
 * Holds one process-wide volatile Dispatcher, starting as ThreadDispatcher, which callers may
 * replace.
 */
package app.dispatch

object GlobalDispatcher {
    // 默认使用线程调度器。
    @JvmStatic
    @Volatile
    var dispatcher: Dispatcher = ThreadDispatcher
}
