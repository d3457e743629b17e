/*
 * Shows a centered empty-page state: either a three-dot loading animation, or bold tip text with a
 * rounded retry button under it. Both groups sit centered on top of each other in this
 * ConstraintLayout, and updatePageStatus picks which one shows or hides the whole view. The view
 * starts in Loading, so it shows the dots as soon as it is built. Tapping retry runs onTryClick
 * and then switches back to Loading; setTipsText only changes the text, which is seen only while
 * the status is Error.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.hide
import com.tencent.wetype.plugin.hld.utils.centerInParent
import com.tencent.wetype.plugin.hld.utils.initLayoutParams
import com.tencent.wetype.plugin.hld.utils.initView
import com.tencent.wetype.plugin.hld.utils.onClick
import com.tencent.wetype.plugin.hld.utils.setPaddingPx
import com.tencent.wetype.plugin.hld.utils.show
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.applySkin
import skin.SkinScope

/**
 * 加载中 / 出错重试的空页面
 */
class AppEmptyView
constructor(context: Context) : ConstraintLayout(context), TagProvider {

    override val TAG: String
        get() = "AppEmptyView"

    /**
     * tips文本
     */
    private val tipsView: TextView = TextView(context).apply {
        initView()
        gravity = Gravity.CENTER
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // TextView.setLineHeight exists only from API 28, so older devices keep the default
            // line spacing for the 14dp text.
            lineHeight = dpToPx(20)
        }
        setTypeface(Typeface.DEFAULT_BOLD)
        applySkin(TextColorSkin)
    }

    /**
     * 重试文本
     */
    private val retryView: TextView = TextView(context).apply {
        initView()
        text = "重试"
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lineHeight = dpToPx(20)
        }
        applySkin(SecondaryTextColorSkin)
    }

    /**
     * 重试文本容器
     */
    private val retryContainer: ImeRadiusFrameLayout = ImeRadiusFrameLayout(context).apply {
        initView()
        radius = dpToPx(8)

        setPaddingPx(dpToPx(20), dpToPx(10))
        applySkin(BackgroundColorSkin)
        addView(retryView, FrameLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ))
        // The callback runs before the switch to Loading, so any status set synchronously inside
        // onTryClick is overwritten by Loading right after.
        onClick {
            onTryClick?.invoke()

            updatePageStatus(Status.Loading)
        }
    }

    /**
     * 文本 + 重试
     */
    private val tipsContainer: ConstraintLayout = ConstraintLayout(context).apply {
        initView()
        show()
        addView(tipsView, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            topToTop = LayoutParams.PARENT_ID
        })
        addView(retryContainer, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            initLayoutParams()
            // Places retry 16dp below the tips text by referencing tipsView.id, so this constraint
            // only resolves if tipsView carries a valid view id.
            topToBottom = tipsView.id
            bottomToBottom = LayoutParams.PARENT_ID
            topMargin = dpToPx(16)
        })
    }

    /**
     * 三点的loading
     */
    private val dotLoadingView = ImeDotLoadingView(context).apply { initView() }

    /**
     * 重试回调
     */
    var onTryClick: (() -> Unit)? = null

    // Only written by updatePageStatus; starting at Loading makes the init block show the dots.
    private var status: Status = Status.Loading

    init {
        setPaddingPx(dpToPx(20), dpToPx(0))

        // 添加tips文本和重试
        addView(tipsContainer, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Both containers are centered on the same spot and overlap; after each
            // updatePageStatus call one of them is shown and the other hidden.
            centerInParent()
        })

        // 添加loadingView
        addView(dotLoadingView, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            centerInParent()
        })

        // Runs after every property above is initialized, since Kotlin runs property initializers
        // and init blocks in declaration order.
        updatePageStatus(status)
    }

    /**
     * 更新空页面状态
     */
    fun updatePageStatus(newStatus: Status) {
        warn("updatePageStatus status: $newStatus")
        status = newStatus
        // Loading shows this view with the dots, Error with the tips and retry. Any other status
        // only calls hide() and leaves the children as the previous status set them.
        when (newStatus) {
            Status.Loading -> {
                show()
                dotLoadingView.show()
                tipsContainer.hide()
            }
            Status.Error -> {
                show()
                dotLoadingView.hide()
                tipsContainer.show()
            }
            else -> {
                hide()
            }
        }
    }

    // Does not change the status; call updatePageStatus(Status.Error) as well for the text to be
    // seen, since tipsContainer is hidden in Loading.
    fun setTipsText(text: String) {
        tipsView.text = text
    }

    enum class Status {
        Loading, Success, Error
    }

    // Passed to applySkin as function objects; each sets just one text or background color
    // attribute on the given SkinScope.
    private object TextColorSkin : Function1<SkinScope, Unit> {
        override fun invoke(scope: SkinScope) {
            scope.textColor(AttrIds.ime_color_06)
        }
    }

    private object BackgroundColorSkin : Function1<SkinScope, Unit> {
        override fun invoke(scope: SkinScope) {
            scope.backgroundColor(AttrIds.ime_color_10)
        }
    }

    private object SecondaryTextColorSkin : Function1<SkinScope, Unit> {
        override fun invoke(scope: SkinScope) {
            scope.textColor(AttrIds.ime_color_02)
        }
    }
}
