/*
 * Counts background work per task name for a battery-monitor feature, feeding two maps that
 * callers drain. configure hooks three sources: a thread-pool run listener and a proxied task
 * printer both report task starts and finishes to the base class. The main looper's message logger
 * counts finished main-thread messages into finishedCounts, but only while the app is not in the
 * foreground. shouldTraceTask separately counts background jiffies deltas by task name into
 * traceCounts. Each drain method returns a snapshot and clears its map, so every count is handed
 * out once.
 */
package com.tencent.wetype

import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Printer
import com.kwai.koom.base.l
import com.tencent.matrix.batterycanary.monitor.BatteryMonitorCore
import com.tencent.matrix.batterycanary.monitor.feature.AbsTaskMonitorFeature
import com.tencent.matrix.batterycanary.monitor.feature.MonitorFeature
import com.tencent.threadpool.Printer.TaskPrinter
import com.tencent.threadpool.TaskState
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

class TaskMonitorFeature : AbsTaskMonitorFeature() {
    /**
     * Guarded by lock; written from the main looper's printer and emptied by drainFinishedCounts.
     */
    private val finishedCounts = mutableMapOf<String, Long>()
    /**
     * Guarded by this instance rather than by lock; filled by shouldTraceTask.
     */
    private val traceCounts = mutableMapOf<String, Long>()
    private val lock = Any()

    override fun configure(core: BatteryMonitorCore) {
        super.configure(core)

        synchronized(MatrixBoot::class.java) {
            MatrixBoot.taskRunListener.add(object : MatrixBoot.TaskRunListener {
                // 缓存正则对象，避免频繁创建
                private val taskNameCache = "@| ".toRegex()
                // 缓存提取后的可读任务名，避免多次解析
                private val taskNameByHash = ConcurrentHashMap< Int, String >()
                
                private fun resolveTaskName(runnable: Any): String {
                    // 先查缓存
                    val hashCode = runnable.hashCode()
                    // The cache is consumed on read. onPreRun misses and stores the name, and the
                    // matching onPostRun removes and reuses it, so an entry lives only for one run
                    // and the map does not grow with finished tasks.
                    taskNameByHash.remove(hashCode)?.let { return it }
                    
                    // 提取可读名
                    val simpleTaskName = if (runnable.javaClass.name == "kotlinx.coroutines.scheduling.TaskImpl") {
                        val blockField = l.g<Any>(runnable, "block")
                        val parentSimpleName = blockField?.let { l.g<Any>(it, "currentTask") }.toString()
                        parentSimpleName
                    } else {
                        runnable.toString()
                    }
                    // Splits on '@' or space and keeps the longest piece that contains a dot,
                    // falling back to the whole string; for example, "com.foo.SyncTask@1a2b"
                    // yields "com.foo.SyncTask".
                    val simpleTaskClassName = taskNameCache.split(simpleTaskName)
                        .sortedByDescending { it.length }
                        .firstOrNull { it.contains(".") }
                        ?: simpleTaskName
                    taskNameByHash[hashCode] = simpleTaskClassName
                    return simpleTaskClassName
                }

                override fun onPreRun(runnable: Any) {
                    val taskName = resolveTaskName(runnable)
                    onTaskStarted(taskName, runnable.hashCode())
                }

                override fun onPostRun(runnable: Any) {
                    val taskName = resolveTaskName(runnable)
                    onTaskFinished(taskName, runnable.hashCode())
                }
            })
        }
        val tracer: TaskPrinter = com.tencent.threadpool.Printer.taskPrinter
        // Replaces the global task printer with a dynamic proxy over the same interfaces. Each
        // call is still forwarded to the original printer afterwards, and its return value is
        // passed back, so existing printing keeps working.
        com.tencent.threadpool.Printer.taskPrinter =
            Proxy.newProxyInstance(
                tracer.javaClass.classLoader,
                tracer.javaClass.interfaces
            ) { proxy, method, args ->
                if("print" == method.name) {
                    // 任务入口
                    val state = args[2] as? TaskState
                    if(state ==  TaskState.RUNNING) {
                        val taskName = args[0] as String
                        val taskId = args[1] as Int
                        onTaskStarted(taskName, taskId)
                    }else if(state ==  TaskState.COMPLETE) {
                        val taskName = args[0] as String
                        val taskId = args[1] as Int
                        onTaskFinished(taskName, taskId)
                    }
                } else if("error" == method.name) {
                    // 任务出错，按结束处理
                    val taskName = args[0] as String
                    val taskId = args[1] as Int
                    onTaskFinished(taskName, taskId)
                }
                method.invoke(tracer, *args)
            } as TaskPrinter

        Looper.getMainLooper().setMessageLogging(object : Printer {
            // 基于"} "和"@"定位，取两者之间的内容
            private fun parseTaskName(log: String): String? {
                if (TextUtils.isEmpty(log)) return null
                val startIdx = log.indexOf("} ") // 定位{}的结束位置（"}"后跟一个空格）
                val endIdx = log.lastIndexOf("@") // 定位最后一个@的位置
                if (startIdx >= endIdx - 1) {
                    return null // 找不到有效标记
                }
                return log.substring(startIdx + 2, endIdx) // +2跳过"}"和空格
            }

            // Used only as a flag showing that a ">>>>>" dispatch-start line was seen; zero means
            // no start is pending.
            private var lastStartMillis = 0L

            override fun println(msg: String?) {
                if(MatrixBoot.isAppForeground == false) {
                    if(msg != null) {
                        // A finish line counts only if it directly follows a start line, since any
                        // other message resets the flag; a finish without its start is ignored.
                        if(msg.contains(">>>>>")) {
                            lastStartMillis = SystemClock.currentThreadTimeMillis()
                        }else if(lastStartMillis!=0L && msg.contains("<<<<<")) {
                            parseTaskName(msg)?.apply {
                                synchronized(lock) {
                                    finishedCounts[this] = (finishedCounts[this]?:0) + 1
                                }
                            }
                            lastStartMillis = 0L
                        }else {
                            lastStartMillis = 0L
                        }
                    }
                }
            }
        })
    }

    override fun weight(): Int {
        return Int.MAX_VALUE
    }

    fun drainFinishedCounts(): Map< String, Long > {
        return synchronized(lock) {
            var ret = finishedCounts.toMap()
            finishedCounts.clear()
            ret
        }
    }

    fun drainTraceCounts(): Map< String, Long > {
        // Uses this instance as the monitor, matching shouldTraceTask, not lock.
        return synchronized(this) {
            var ret = traceCounts.toMap()
            traceCounts.clear()
            ret
        }
    }

    /**
     * Counts the delta's task name while the app is not in the foreground; both branches return
     * false, so tracing is never requested and counting is the only effect.
     */
    override fun shouldTraceTask(
        delta: MonitorFeature.Snapshot.Delta< AbsTaskMonitorFeature.TaskJiffiesSnapshot >
    ): Boolean {
        if(MatrixBoot.isAppForeground == false) {
            synchronized(this) {
                traceCounts[delta.dlt.name] = (traceCounts[delta.dlt.name]?:0) + 1
            }
            return false
        }
        return false
    }
}
