/*
 * Exposes ModalHostView to JavaScript as the native component WBReactModalHostView. Props arrive
 * through the @ReactProp setters and are forwarded to the view; after each prop batch
 * onAfterUpdateTransaction shows the modal, and dropping the view dismisses it without animation.
 * updateState sizes the node to the current activity's content frame, and addEventEmitters turns
 * the view's close and show callbacks into the onRequestClose and onShow events. Shadow nodes are
 * ContentSizedViewManager instances, returned both as the class and as each new instance.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.LayoutShadowNode
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.StateWrapper
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.EventDispatcher
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug

class WBReactModalManager: ViewGroupManager<ModalHostView>(), TagProvider {
    override val TAG: String = "WBReactModalManager"

    @ReactProp(name = "canPressBack")
    fun canPressBack(view: ModalHostView, value: Boolean) {
        // Stored on the view, which reads the flag itself when a back press arrives.
        view.canPressBack = value
    }

    @ReactProp(name = "canSwipeBack")
    fun canSwipeBack(view: ModalHostView, value: Boolean) {
        view.canSwipeBack = value
    }

    @ReactProp(name = "mask")
    fun setMask(view: ModalHostView, mask: Boolean) {
        view.setMask(mask)
    }

    @ReactProp(name = "inputAction")
    fun setInputAction(view: ModalHostView, inputAction: Int) {
        view.setInputAction(inputAction)
    }

    @ReactProp(name = "animateHide")
    fun animateHide(view: ModalHostView, value: Boolean) {
        debug(this, "animateHide value: $value, view: ${view.hashCode()}")
        // Only true acts, starting an animated dismiss; false leaves the modal as it is.
        if (value) {
            view.dismiss(true)
        }
    }

    @ReactProp(name = "swipeMoveDirection")
    fun swipeMoveDirection(view: ModalHostView, value: String?) {
        view.swipeMoveDirection = value
    }

    @ReactProp(name = "animationType")
    fun setAnimationType(view: ModalHostView, animationType: String?) {
        // A null animationType is ignored, so the view keeps the type it already has.
        animationType?.let {
            view.setAnimationType(it)
        }
    }

    @ReactProp(name = "identifier")
    fun setIdentifier(view: ModalHostView, identifier: Int) {}

    @ReactProp(name = "hideStatusBar")
    fun hideStatusBar(view: ModalHostView, value: Boolean) {
        view.setActivityFullscreen(value)
    }

    @ReactProp(name = "zIndex")
    fun setZIndex(view: ModalHostView, zIndex: Int) {
        view.setZIndex(zIndex)
    }

    /**
     * This string is the component name the JavaScript side must use to render this view.
     */
    override fun getName(): String {
        return "WBReactModalHostView"
    }

    override fun getShadowNodeClass(): Class<out LayoutShadowNode> {
        return ContentSizedViewManager::class.java
    }

    override fun createShadowNodeInstance(): LayoutShadowNode {
        return ContentSizedViewManager()
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ModalHostView {
        val view = ModalHostView(reactContext)
        debug(view, "createViewInstance this: ${view.hashCode()}")
        return view
    }

    override fun onAfterUpdateTransaction(view: ModalHostView) {
        super.onAfterUpdateTransaction(view)
        // Runs after every prop batch, including the first, so the modal appears once its initial
        // props are applied.
        view.showModal()
    }

    override fun onDropViewInstance(view: ModalHostView) {
        super.onDropViewInstance(view)
        debug(this, "onDropViewInstance view: ${view.hashCode()}")
        // Dismisses with false, the animated path being reserved for the animateHide prop.
        view.dismiss(false)
    }

    override fun updateState(view: ModalHostView, props: ReactStylesDiffMap, node: StateWrapper?): Any? {
        val context = view.context

        // Assumes the view's context is a ReactContext; currentActivity can be null when no
        // activity is attached.
        val activity = (context as ReactContext).currentActivity
        val decorView = activity?.findViewById<View>(android.R.id.content)
        (decorView as? FrameLayout)?.let {
            // When the content view is a FrameLayout its measured width and height size the node;
            // otherwise, including a null activity, CandidateSettings.screenDimension() is passed
            // for both sizes.
            view.applyLayout(node, it.width, it.height)
        } ?: view.applyLayout(node, CandidateSettings.screenDimension(), CandidateSettings.screenDimension())

        // Returns null, so no extra update data is handed back to the framework.
        return null
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        // Maps each top-prefixed native event name to the JavaScript prop that receives it, for
        // example topShow to onShow.
        return MapBuilder.builder<String, Any>()
            .put("topRequestClose", MapBuilder.of("registrationName", "onRequestClose"))
            .put("topShow", MapBuilder.of("registrationName", "onShow"))
            .build()
    }

    override fun addEventEmitters(reactContext: ThemedReactContext, view: ModalHostView) {
        val eventDispatcher: EventDispatcher? = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)
        // Without a dispatcher for the view's tag no listeners are attached, so close and show
        // requests are never reported to JavaScript.
        if (eventDispatcher != null) {
            view.setOnRequestCloseListener(object : ModalHostView.OnRequestCloseListener {
                override fun onRequestClose() {
                    debug(this@WBReactModalManager, "onRequestClose view: ${view.hashCode()}")
                    // Each event carries view.id so React routes it to this component instance.
                    eventDispatcher.dispatchEvent(RequestCloseEvent(view.id))
                }
            })
            view.setOnShowListener(object : ModalHostView.OnShowListener {
                override fun onShow() {
                    debug(this@WBReactModalManager, "onShow view: ${view.hashCode()}")
                    eventDispatcher.dispatchEvent(ShowEvent(view.id))
                }
            })
            // Also hands the dispatcher to the view so it can send events beyond these two
            // callbacks.
            view.setEventDispatcher(eventDispatcher)
        }
    }
}
