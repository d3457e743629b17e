package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * 底部面板 Presenter 基类。
 *
 * 每个面板显示逻辑封装为独立的 Presenter，Presenter 自持内容 View，
 * 通过 [InlineBottomSheetContainer] 展示与关闭。
 */
abstract class BottomSheetPresenter(
    protected val context: Context,
    private val container: InlineBottomSheetContainer,
    protected val viewModel: ImeFileTransferViewModel,
    protected val lifecycleOwner: LifecycleOwner,
    protected val callback: FileTransferCallback
) {

    /** 当前面板内容 View，仅在 [show] ~ [dismiss] 区间非 null */
    protected var contentView: View? = null
        private set

    /** 是否正在显示 */
    val isShowing: Boolean
        get() = container.isContentShown && contentView != null

    /**
     * 创建面板内容 View。
     * 必须返回一个**未 attach 到任何父容器**的独立 View，因为 [InlineBottomSheetContainer.showContent]
     * 会单次 attach 它（参见其文档说明）。常见做法：`LayoutInflater.inflate(layoutRes, container, false)`
     * 显式传入 container 作为父 hint 以保留 root layout 的 LayoutParams 信息，但 attachToRoot=false。
     */
    protected abstract fun createContentView(): View

    /**
     * 绑定内容 View。
     * 在 View 已填入容器、动画启动前回调。
     */
    protected abstract fun bindContentView(view: View)

    /**
     * 面板关闭后清理资源回调，默认置空 [contentView]。
     * 子类可覆写以做额外清理。
     */
    protected open fun onDismissed() {
        contentView = null
    }

    /** 是否允许点击遮罩关闭面板，默认 true */
    protected open fun isCancelable(): Boolean = true

    /** 遮罩透明度 0~1，默认 0.75 */
    protected open fun getDefaultDimAmount(): Float = 0.75f

    /**
     * 展示面板。
     */
    open fun show() {
        val content = createContentView()
        // Assigned before showContent so isShowing is already true when bindContentView runs.
        contentView = content

        container.cancelable = isCancelable()
        container.dimAmount = getDefaultDimAmount()
        // Replaced on every show. The container clears it once it has fired.
        container.onDismissListener = {
            onDismissed()
        }

        container.showContent(content)
        // Called after showContent has attached the view. The open animation is posted, so binding
        // completes before it starts.
        bindContentView(content)
    }

    /**
     * 关闭面板。
     */
    open fun dismiss() {
        container.dismissAnimated()
    }

    /**
     * 立即关闭面板（无动画）。
     */
    fun dismissImmediately() {
        container.dismissNow()
    }

    /**
     * 只读 inflate 便捷方法：把 layoutRes inflate 成未 attach 的 View。
     *
     * 内部传 [container] 作为父 hint（保留布局根 `ViewGroup.LayoutParams` 属性）但
     * `attachToRoot=false`（不真正 attach）。
     */
    protected fun inflateLayout(layoutRes: Int): View {
        // Passing container as parent with attachToRoot=false keeps the root LayoutParams while
        // leaving the view unattached.
        return LayoutInflater.from(context).inflate(layoutRes, container, false)
    }
}
