/*
 * Base for tip overlays: a transparent ConstraintLayout that adds the subclass's getTipsView child
 * during construction. It shows or hides that child with animators the subclass supplies.
 * startAnimation picks the phase from the current visibility, cancels the earlier animator and
 * routes start and end to the four hooks. The companion attaches an instance at full size to a
 * chosen ViewGroup, then sets it GONE, so its startAnimation call always takes the appear branch.
 */
package com.tencent.wetype.plugin.hld.view.tipsView

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.removeParent
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.truncate

abstract class BaseTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),TagProvider {
    /**
     * initView calls this to add the child, and getLocationOnScreen and tipsViewUpdateLayoutParams
     * call it again. It should return the same instance each time, or the layout-params cast can
     * fail.
     */
    abstract fun getTipsView(): View

    /**
     * These keep the last animator started for each phase, so the next startAnimation can cancel
     * it.
     */
    private var runningDisappearAnimator: Animator? =null
    private var runningAppearAnimator: Animator? =null

    /**
     * A size of 0 by 0 means match-constraint in ConstraintLayout, so the constraints set by
     * DpUtil.setFullSizeConstraints decide the child's size. Subclasses may override this.
     */
    open fun getTipLayoutParams(): LayoutParams {
        val layoutParams = LayoutParams(0,0)
        DpUtil.setFullSizeConstraints(layoutParams)
        return layoutParams
    }

    override val TAG: String
        get() = "TipsFloatView"

    fun getViewScreenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
    init {
        // This runs during superclass construction, before a subclass's own property initializers,
        // so getTipsView must not rely on them.
        initView()
    }

    fun initView(){
        verbose("initView: called " + emptyArray<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            setBackgroundColor(Color.TRANSPARENT)
            addView(getTipsView(), getTipLayoutParams())
            info("initView: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            warn("initView: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    abstract fun onAppearStart()
    abstract fun onAppearEnd()
    abstract fun onDisappearStart()
    abstract fun onDisappearEnd()
    abstract fun getAppearAnimator(): Animator?
    abstract fun getDisappearAnimator(): Animator?

    fun startAnimation(){
        verbose("startAnimation: called " + emptyArray<Any>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            // Cancelling the previous animators fires their onEnd listeners, so the interrupted
            // phase still gets its end callback before the new phase starts.
            runningDisappearAnimator?.cancel()
            runningAppearAnimator?.cancel()
            // Visible means the tip is showing, so this call hides it; any other state shows it.
            // Nothing here changes visibility, so the hooks or animators must, or the next call
            // repeats the same phase.
            if (visibility==View.VISIBLE){
                // If the getter returns null, no hook runs and the stored reference becomes null.
                runningDisappearAnimator = getDisappearAnimator()
                // Each addListener call registers a new listener, so the getters should return a
                // fresh animator, or hooks from earlier calls fire again.
                runningDisappearAnimator?.addListener(onStart = {
                    onDisappearStart()
                })
                runningDisappearAnimator?.addListener(onEnd = {
                    onDisappearEnd()
                })
                runningDisappearAnimator?.start()
            }else{
                runningAppearAnimator = getAppearAnimator()
                runningAppearAnimator?.addListener(onStart = {
                    onAppearStart()
                })
                runningAppearAnimator?.addListener(onEnd = {
                    onAppearEnd()
                })
                runningAppearAnimator?.start()
            }
            info("startAnimation: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            warn("startAnimation: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * This is final and gives the tips child's position, not this full-size container's, with x at
     * index 0 and y at index 1.
     */
    final override fun getLocationOnScreen(): IntArray {
        return getViewScreenLocation(getTipsView())
    }


    open fun tipsViewUpdateLayoutParams(block: LayoutParams.() -> Unit) {
        viewUpdateLayoutParams(getTipsView(), block)
    }

    fun viewUpdateLayoutParams(view: View?, block: LayoutParams.() -> Unit) {
        if (view == null) return
        // The cast needs ConstraintLayout params, which tipsView gets from getTipLayoutParams when
        // initView adds it. Assigning them back requests a new layout.
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.block()
        view.layoutParams = layoutParams
    }

    companion object TipsViewAttacher {

        private fun addToGroup(tipView: BaseTipsView, viewGroup: ViewGroup) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, /*width*/
                ViewGroup.LayoutParams.MATCH_PARENT/*height*/
            )

            // Attaching is skipped when the tip is already a child of the target. Otherwise the
            // tip is detached first, because addView throws for a view that still has a parent.
            if (tipView.parent != viewGroup) {
                tipView.removeParent()
                viewGroup.addView(tipView, layoutParams)
            }
        }

        private fun addToFloatRoot(tipView: BaseTipsView) {
            val viewGroup = ImeKeyboardSwitch.keyboardContainerOrDefault
            // A container that is not a FrameLayout leaves the tip unattached, yet showInFloatRoot
            // still sets it GONE and starts the animation.
            if (viewGroup !is FrameLayout){
                return
            }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, /*width*/
                ViewGroup.LayoutParams.MATCH_PARENT /*height*/
            )

            if (tipView.parent != viewGroup) {
                tipView.removeParent()
                viewGroup.addView(tipView, layoutParams)
            }
        }

        private fun addToInputWindow(tipView: BaseTipsView) {
            // When the floating keyboard shows, this uses its parent, otherwise the input method's
            // decor view. The cast needs callbackProxy to be an InputMethodService.
            val viewGroup = if (FloatingKeyboardManager.isFloatingShowing()) {
                FloatingKeyboardManager.getFloatingParentView()
            } else {
                (WxHldService.callbackProxy as InputMethodService).window.window?.decorView as? ViewGroup
            }
            if (viewGroup != null) {
                addToGroup(tipView, viewGroup)
            }
        }

       fun showIn(tipView: BaseTipsView, viewGroup: ViewGroup) {
            addToGroup(tipView, viewGroup)
            // Forcing GONE makes startAnimation take the appear branch, even if the tip was
            // already visible in this group.
            tipView.visibility = View.GONE
            tipView.startAnimation()
        }

        fun showInFloatRoot(tipView: BaseTipsView) {
            addToFloatRoot(tipView)
            tipView.visibility = View.GONE
            tipView.startAnimation()
        }

        fun showInWindow(tipView: BaseTipsView) {
            addToInputWindow(tipView)
            tipView.visibility = View.GONE
            tipView.startAnimation()
        }
    }


}
