package com.tencent.wetype.plugin.hld.reactnative.manager

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.JSTouchDispatcher
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.RootView
import com.facebook.react.uimanager.StateWrapper
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.views.view.ReactViewGroup
import com.tencent.wetype.plugin.hld.view.qmui.SwipeBackLayout

/**
 * What ModalHostView puts on the activity's content frame: a dimming mask under a swipe-back
 * layout that holds the React children (hostView). animationType ("slide", "fade" or "none")
 * decides how it enters in onAttached and leaves in dismissView; once dismissed it is destroyed and
 * never shown again.
 */
class ModalHostLayout(context: Context) : FrameLayout(context) {

    /**
     * Root of the modal's React children. It sits outside the ReactRootView, so it sends its own
     * touches to JS and reports its size to the node's state.
     */
    class ModalRootView(context: Context) : ReactViewGroup(context), RootView {
        private val touchDispatcher = JSTouchDispatcher(this)
        private var eventDispatcher: EventDispatcher? = null

        fun setEventDispatcher(eventDispatcher: EventDispatcher) {
            this.eventDispatcher = eventDispatcher
        }

        fun updateState(state: StateWrapper?, width: Int, height: Int) {
            state?.updateState(WritableNativeMap().apply {
                putDouble("screenWidth", PixelUtil.toDIPFromPixel(width.toFloat()).toDouble())
                putDouble("screenHeight", PixelUtil.toDIPFromPixel(height.toFloat()).toDouble())
            })
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            eventDispatcher?.let { touchDispatcher.handleTouchEvent(ev, it) }
            return super.onInterceptTouchEvent(ev)
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            eventDispatcher?.let { touchDispatcher.handleTouchEvent(ev, it) }
            super.onTouchEvent(ev)
            return true
        }

        override fun onChildStartedNativeGesture(childView: View?, ev: MotionEvent) {
            eventDispatcher?.let { touchDispatcher.onChildStartedNativeGesture(ev, it) }
        }

        override fun onChildStartedNativeGesture(ev: MotionEvent) {
            onChildStartedNativeGesture(null, ev)
        }

        override fun onChildEndedNativeGesture(childView: View, ev: MotionEvent) {
            eventDispatcher?.let { touchDispatcher.onChildEndedNativeGesture(ev, it) }
        }

        override fun handleException(t: Throwable) {
            (context as? ReactContext)?.handleException(RuntimeException(t))
        }
    }

    val maskView = View(context).apply { setBackgroundColor(Color.argb(0x66, 0, 0, 0)) }
    val hostView = ModalRootView(context)
    val swipeBackLayout = SwipeBackLayout(context).apply {
        addView(hostView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var animationType: String? = null
    private var destroyed = false

    init {
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(swipeBackLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnSwipeFinish(action: () -> Unit) {
        swipeBackLayout.onSwipeFinish = action
    }

    fun isDestroyed(): Boolean = destroyed

    fun setAnimationType(animationType: String?) {
        this.animationType = animationType
    }

    /** A positive offset (px) keeps the content that far above the bottom; others keep none. */
    fun setInputAction(offset: Int) {
        swipeBackLayout.setPadding(0, 0, 0, offset.coerceAtLeast(0))
    }

    fun onAttached() {
        when (animationType) {
            "slide" -> post {
                swipeBackLayout.translationY = height.toFloat()
                swipeBackLayout.animate().translationY(0f).start()
            }
            "fade" -> {
                alpha = 0f
                animate().alpha(1f).start()
            }
        }
    }

    fun dismissView(animated: Boolean, onEnd: () -> Unit) {
        destroyed = true
        when {
            animated && animationType == "slide" ->
                swipeBackLayout.animate().translationY(height.toFloat()).withEndAction(onEnd).start()
            animated && animationType == "fade" -> animate().alpha(0f).withEndAction(onEnd).start()
            else -> onEnd()
        }
    }
}
