/*
 * A dialog that acts as a lifecycle owner and sends back presses through a dispatcher, falling
 * back to the normal dialog back behaviour. Its callbacks drive a lazily created registry: create
 * sends ON_CREATE, start sends ON_RESUME and stop sends ON_DESTROY. Stop then drops the registry,
 * so the next lifecycle access builds a fresh one in its initial state, and observers on the old
 * one are not carried over.
 */
package androidx.activity

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Dialog that owns a [Lifecycle] and routes back presses through an [OnBackPressedDispatcher].
 */
open class f_2(
  context: Context,
  themeResId: Int
) : Dialog(context, themeResId), LifecycleOwner, OnBackPressedDispatcherOwner {

  /**
   * The fallback runs only when no enabled callback is registered, and it calls Dialog's own back
   * handling.
   */
  final override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

  /**
   * Sends hardware back presses through the dispatcher so that registered callbacks get the press
   * first.
   */
  override fun onBackPressed() {
    onBackPressedDispatcher.onBackPressed()
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // From API 33 the platform back-invoked dispatcher is wired in here, once the dialog window
    // exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      onBackPressedDispatcher.setOnBackInvokedDispatcher(getOnBackInvokedDispatcher())
    }

    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  @CallSuper
  override fun onStart() {
    super.onStart()

    // A single ON_RESUME moves the registry from CREATED up to RESUMED.
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  @CallSuper
  override fun onStop() {
    // The event must go to the current registry before it is dropped, or its observers would never
    // see ON_DESTROY.
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    registry = null
    super.onStop()
  }

  private var registry: LifecycleRegistry? = null

  // Created lazily so that a new registry is used after the dialog has been stopped
  private val lifecycleRegistry: LifecycleRegistry
    get() {
      // Builds a new registry on first access, and again after each stop.
      return registry ?: LifecycleRegistry(this).also {
        registry = it
      }
    }

  final override val lifecycle: Lifecycle
    get() = lifecycleRegistry
}
