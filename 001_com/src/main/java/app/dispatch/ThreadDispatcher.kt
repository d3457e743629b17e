/*
 * Singleton Dispatcher whose resources are built when the object first initializes: a main-looper
 * Handler, a scheduled pool of twice the processor count (8 on four cores), a name-keyed Handler
 * map and fifty HandlerThreads.
 */
package app.dispatch

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ThreadDispatcher : Dispatcher {
    // 主线程 Handler。
    private val mainHandler = Handler(Looper.getMainLooper())

    // 线程池数量按 CPU 核心数双倍配置。
    private val threadPool: ScheduledExecutorService = Executors.newScheduledThreadPool(
        Runtime.getRuntime().availableProcessors() * 2
    )

    // 以名称为键的 Handler 表。
    private val handlers = mutableMapOf<String, Handler>()
    // 预留的 HandlerThread 列表。
    private val stubThreads = mutableListOf<HandlerThread>()

    init {
        // 预创建 50 个 HandlerThread。
        for (i in 1..50) {
            // Names run from #StubHT-1 to #StubHT-50.
            stubThreads += HandlerThread("#StubHT-$i")
        }
    }
}
