/*
 * Forwards Matrix library logging into Logger2, launching each message on Dispatchers.Default
 * inside the app-wide scope so the calling thread never waits on log output.
 */
package com.tencent.wetype

import app.log.Logger2
import com.tencent.matrix.util.MatrixLog
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MatrixLogAdapter : MatrixLog.MatrixLogImp {
    /**
     * Debug messages go to Logger2.i.
     */
    override fun d(tag: String?, msg: String?, vararg obj: Any?) {
        // Each message is its own coroutine on a thread pool, so messages can reach Logger2 in a
        // different order than they were sent.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            Logger2.i(tag, msg, obj)
        }
    }

    override fun i(tag: String?, msg: String?, vararg obj: Any?) {
        // 不输出 info 日志
    }

    /**
     * Verbose messages go to Logger2.w.
     */
    override fun v(tag: String?, msg: String?, vararg obj: Any?) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            Logger2.w(tag, msg, obj)
        }
    }

    /**
     * Warnings go to Logger2.y.
     */
    override fun w(tag: String?, msg: String?, vararg obj: Any?) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            Logger2.y(tag, msg, obj)
        }
    }

    /**
     * Errors go to Logger2.k.
     */
    override fun e(tag: String?, msg: String?, vararg obj: Any?) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            Logger2.k(tag, msg, obj)
        }
    }

    /**
     * Errors with a Throwable go to Logger2.q, along with the format string.
     */
    override fun printErrStackTrace(tag: String?, tr: Throwable?, format: String?, vararg obj: Any?) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            Logger2.q(tag, tr, format, obj)
        }
    }
}
