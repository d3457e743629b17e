/*
 * Gives coroutine scopes to the app and to single views, and sends their uncaught failures to the
 * crash reporter. appScope and ioScope live for the process on a SupervisorJob, so one failed
 * child does not cancel the others. Each view gets a main-thread scope stored in viewScopes under
 * the view's hashCode. Detaching the view from its window cancels that scope and removes its
 * entry. Every access to the map holds the map's monitor, which is reentrant, so the nested
 * bindScope calls do not deadlock.
 */
package com.tencent.wetype.plugin.hld.coroutine

import android.view.View
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.WrappedException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import app.log.Logger2 as Logger

/**
 * One handler instance, shared by appScope, ioScope and every view scope made below.
 */
val exceptionHandler: CoroutineExceptionHandler = AppExceptionHandler()
val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)

/** The input method's scope: [appScope] under the name the panels use. */
val imeScope: CoroutineScope get() = appScope

/** A scope for background work off the main thread (file and network steps). */
val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

/**
 * 绑定一个 CoroutineScope 到一个 View 上，当 View 从窗口分离时，会取消绑定的 CoroutineScope
 * 支持读写串行，保证了对外提供的 View 与 CoroutineScope 的绑定关系的准确性，不会出现中间状态
 */
private val viewScopes = ConcurrentHashMap<Int, CoroutineScope>()

/**
 * An active bound scope other than the new one is cancelled before being replaced, the same scope
 * is left alone, and an absent or finished one is simply overwritten.
 */
private fun bindScope(view: View, scope: CoroutineScope) {
  synchronized(viewScopes) {
    try {
      val viewCoroutineScope = findBoundScope(view)
      when {
        viewCoroutineScope?.isActive == true -> {
          if (findBoundScope(view) != scope) {
            findBoundScope(view)?.cancel()
            viewScopes[view.hashCode()] = scope
          }
        }
        else -> viewScopes[view.hashCode()] = scope
      }
    } catch (e: Throwable) {
      Logger.error("CoroutineHelper", "error when bindViewLifeCycle", e)
    }
  }
}

/**
 * Returns the receiver. The listener removes itself on the first detach, so it covers one attach
 * and detach cycle only.
 */
fun <T : CoroutineScope> T.bindLifecycle(view: View) = apply {
  view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
      bindScope(v, this@bindLifecycle)
    }

    override fun onViewDetachedFromWindow(v: View) {
      try {
        v.removeOnAttachStateChangeListener(this)
        synchronized(viewScopes) {
          val viewCoroutineScope = findBoundScope(v)
          // Whatever the map holds for the view is cancelled, and this scope is cancelled only
          // when nothing is bound. A scope that bindScope replaced while it was active has already
          // been cancelled there.
          if (null != viewCoroutineScope) {
            viewCoroutineScope.cancel()
          } else {
            this@bindLifecycle.cancel()
          }
          viewScopes.remove(v.hashCode())
        }
      } catch (e: Throwable) {
        Logger.error("CoroutineHelper", "error when unbindViewLifeCycle", e)
      }
    }
  })
}

/**
 * Cancels and forgets the view's scope but leaves any attach listener in place; the next
 * getViewScope makes a fresh scope.
 */
fun View.unbind() {
  synchronized(viewScopes) {
    findBoundScope(this)?.cancel()
    viewScopes.remove(hashCode())
  }
}

private fun findBoundScope(view: View) = viewScopes[view.hashCode()]


/**
 * 与 [getViewScope] 保持一致，只是做了一些补充的断言操作
 */
fun View.requireViewScope(): CoroutineScope {
  return synchronized(viewScopes) {
    // Only test builds check attachment; in other builds this behaves as getViewScope.
    if (ImeDebugConfig.isTestBuild() && !isAttachedToWindow) {
      throw IllegalArgumentException("The current view does not is attached to window")
    }
    val viewCoroutineScope = findBoundScope(this)
    if (null != viewCoroutineScope && viewCoroutineScope.isActive) {
      viewCoroutineScope
    } else {
      // The new scope is bound now and again on a later attach, and bindScope treats the repeat as
      // a no-op.
      CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler).also {
        bindScope(this, it)
        it.bindLifecycle(this)
      }
    }
  }
}


/** The property form of [getViewScope]. */
@get:JvmName("viewScopeOf")
val View.viewScope: CoroutineScope
  get() = getViewScope()

/**
 * 获取 View 对应的协程域
 */
fun View.getViewScope(): CoroutineScope {
  return synchronized(viewScopes) {
    val viewCoroutineScope = findBoundScope(this)
    // A cancelled scope left in the map is not reused; it is replaced.
    if (null != viewCoroutineScope && viewCoroutineScope.isActive) {
      viewCoroutineScope
    } else {
      CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler).also {
        bindScope(this, it)
        it.bindLifecycle(this)
      }
    }
  }
}

fun repostException(throwable: Throwable, thread: Thread) {
  val wrappedException = WrappedException("coroutine repost exception, raw type is: ${throwable.javaClass}", throwable)
  // If gathering the memory details fails, the message is left empty rather than stopping the
  // report.
  val extraInfo = runCatching {
    CrashReportHelper.buildCrashExtraInfo()
  }.getOrNull().orEmpty()
  // reportCrash passes the all-thread request on only when isSampledIn holds, and it swallows
  // errors from the reporter.
  CrashReportHelper.reportCrash(thread, wrappedException, extraInfo, ByteArray(0), true)
}

private class AppExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  /**
   * Logs the full stack first, then reports it against the current thread.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Logger.info("AppScope", "appScopeError, ${exception.stackTraceToString()}")
    repostException(exception, Thread.currentThread())
  }
}

/**
 * The values and functions above in object form, for callers that write ViewScopes.x. Every
 * app-wide scope name hands out the one [appScope]; the view functions take the view as argument.
 */
object ViewScopes {
  val appScope: CoroutineScope get() = com.tencent.wetype.plugin.hld.coroutine.appScope
  val scope: CoroutineScope get() = appScope
  val scopeForUtil: CoroutineScope get() = appScope
  val exceptionHandler: CoroutineExceptionHandler get() = com.tencent.wetype.plugin.hld.coroutine.exceptionHandler

  /**
   * Every scope getter here returns the one appScope, so cancelling through any of them stops
   * app-wide work.
   */
  @JvmName("appScopeFun") fun getAppScope() = appScope
  @JvmName("scopeFun") fun getScope() = appScope
  fun scope() = appScope
  fun get() = appScope
  fun imeScope() = appScope
  fun mainScope() = appScope
  fun uiScope() = appScope
  fun getUiScope() = appScope
  fun getThisScope() = appScope
  fun getDefaultScope() = appScope
  @JvmName("exceptionHandlerFun") fun getExceptionHandler() = exceptionHandler
  fun getDefaultContext(): CoroutineContext = exceptionHandler

  /**
   * These delegate to the extension functions and share their locking and lifecycle binding.
   */
  fun getViewScope(view: View) = view.getViewScope()
  fun scopeOf(view: View) = view.getViewScope()
  fun requireViewScope(view: View) = view.requireViewScope()
  fun unbind(view: View) = view.unbind()
  fun repostException(throwable: Throwable, thread: Thread) =
    com.tencent.wetype.plugin.hld.coroutine.repostException(throwable, thread)
}
