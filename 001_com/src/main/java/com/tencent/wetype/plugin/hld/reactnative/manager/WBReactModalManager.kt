package com.tencent.wetype.plugin.hld.reactnative.manager

import android.view.View
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.LayoutShadowNode
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.StateWrapper
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.events.EventDispatcher
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import k5.e_2
import z5.a_2

/**
 * Exported to JS as "WBReactModalHostView". Each annotated setter copies one prop onto the
 * ModalHostView.
 */
class WBReactModalManager: ViewGroupManager<ModalHostView>(), TagProvider {
    override val TAG: String = "WBReactModalManager"

    @a_2(name = "canPressBack")
    fun canPressBack(view: ModalHostView, value: Boolean) {
        view.canPressBack = value
    }

    @a_2(name = "canSwipeBack")
    fun canSwipeBack(view: ModalHostView, value: Boolean) {
        view.canSwipeBack = value
    }

    @a_2(name = "mask")
    fun setMask(view: ModalHostView, mask: Boolean) {
        view.mask = mask
    }

    @a_2(name = "inputAction")
    fun setInputAction(view: ModalHostView, inputAction: Int) {
        view.inputAction = inputAction
    }

    @a_2(name = "animateHide")
    fun animateHide(view: ModalHostView, value: Boolean) {
        debug(this, "animateHide value: $value, view: ${view.hashCode()}")
        // Only true dismisses, passing true. False does nothing.
        if (value) {
            view.dismiss(true)
        }
    }

    @a_2(name = "swipeMoveDirection")
    fun swipeMoveDirection(view: ModalHostView, value: String) {
        view.swipeMoveDirection = value
    }

    @a_2(name = "animationType")
    fun setAnimationType(view: ModalHostView, animationType: String?) {
        // A null animationType keeps the view's current value.
        animationType?.let {
            view.animationType = it
        }
    }

    @a_2(name = "identifier")
    fun setIdentifier(view: ModalHostView, identifier: Int) {}

    @a_2(name = "hideStatusBar")
    fun hideStatusBar(view: ModalHostView, value: Boolean) {
        view.setActivityFullscreen(value)
    }

    @a_2(name = "zIndex")
    fun setZIndex(view: ModalHostView, zIndex: Int) {
        view.zIndex = zIndex
    }

    override fun getName(): String {
        return "WBReactModalHostView"
    }

    /**
     * The shadow node class and createShadowNodeInstance must name the same type. Both use
     * ContentSizedViewManager.
     */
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

    /**
     * This runs after all props of an update batch are set, so showModal sees the final mask,
     * animationType and other values.
     */
    override fun onAfterUpdateTransaction(view: ModalHostView) {
        super.onAfterUpdateTransaction(view)
        view.showModal()
    }

    /**
     * Dismisses with false, unlike animateHide, which passes true.
     */
    override fun onDropViewInstance(view: ModalHostView) {
        super.onDropViewInstance(view)
        debug(this, "onDropViewInstance view: ${view.hashCode()}")
        view.dismiss(false)
    }

    override fun updateState(view: ModalHostView, props: ReactStylesDiffMap, node: StateWrapper?): Any? {
        val context = view.context

        // This cast needs the view's context to be a ReactContext. ThemedReactContext from
        // createViewInstance is one; any other context throws ClassCastException.
        val activity = (context as ReactContext).currentActivity
        val decorView = activity?.findViewById<View>(android.R.id.content)
        (decorView as? FrameLayout)?.let {
            view.applyLayout(node, it.width, it.height)
        } ?: view.applyLayout(node, CandidateSettings.screenDimension(), CandidateSettings.screenDimension())

        return null
    }

    /**
     * Maps native event names to JS callbacks: topRequestClose to onRequestClose, topShow to
     * onShow.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        return e_2.a<String, Any>()
            .b("topRequestClose", e_2.d("registrationName", "onRequestClose"))
            .b("topShow", e_2.d("registrationName", "onShow"))
            .a()
    }

    override fun addEventEmitters(reactContext: ThemedReactContext, view: ModalHostView) {
        val eventDispatcher: EventDispatcher? = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.id)
        // With no dispatcher for the view's tag, no listeners are set, so request-close and show
        // events are never sent to JS.
        if (eventDispatcher != null) {
            view.onRequestCloseListener = object : ModalHostView.OnRequestCloseListener {
                override fun onRequestClose() {
                    debug(this@WBReactModalManager, "onRequestClose view: ${view.hashCode()}")
                    eventDispatcher.dispatchEvent(RequestCloseEvent(view.id))
                }
            }
            view.onShowListener = object : ModalHostView.OnShowListener {
                override fun onShow() {
                    debug(this@WBReactModalManager, "onShow view: ${view.hashCode()}")
                    eventDispatcher.dispatchEvent(ShowEvent(view.id))
                }
            }
            view.setEventDispatcher(eventDispatcher)
        }
    }
}
