/*
 * Shows a centred tip text with a retry button underneath it. showEmptyState and showStatus set
 * the text, record a PanelStatus and choose whether the retry button shows. Only NO_NETWORK makes
 * the button visible and enabled. init builds the views, nests them in a vertical container that
 * fills the layout, and then applies sizes through layoutViews. panelStatus exposes the numeric
 * code of the recorded status.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.applySkin

class RequestAiEmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

        // 定义状态
        enum class PanelStatus(val panelStatus: Long) {
                /**
                 * These are the numeric codes behind panelStatus; VOICE_INPUT and NO_INPUT both
                 * carry 5, so callers reading only panelStatus see the same number for either one.
                 */
                VOICE_INPUT(5),
                NO_NETWORK(3),
                NO_INPUT(5),
                NO_ANSWER(2),
                NONE(0),
        }

        // View
        lateinit var tipView: AppCompatTextView
        lateinit var retryBtn: ImeRadiusFrameLayout
        private lateinit var retryTextView: AppCompatTextView

        // 内容容器（用于居中显示内容）
        val mContentContainer = LinearLayout(context).apply {
                // The vertical, centred container stacks the tip above the retry button.
                DpUtil.prepareView(this)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
        }

        init {
                tipView = AppCompatTextView(context).apply{
                        DpUtil.prepareView(this)
                        applySkin(Color06SkinApplier)
                        gravity = Gravity.CENTER
                }
                retryTextView = AppCompatTextView(context).apply {
                        DpUtil.prepareView(this)
                        text = context.getString(StringIds.ime_request_ai_retry_btn_text)
                        typeface = Typeface.DEFAULT_BOLD
                        applySkin(Color04SkinApplier)
                }
                // The button has 23 dp corner radius and starts gone; its click is handed to
                // AiEmptyClickHandler along with the button and this view.
                retryBtn = ImeRadiusFrameLayout(context).apply {
                        DpUtil.prepareView(this)
                        radius = DpUtil.dp2px(23)
                        addView(retryTextView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        ))
                        applySkin(skinBackgroundTenAction)
                        DpUtil.setOnClick(this, AiEmptyClickHandler(this, this@RequestAiEmptyView))
                        DpUtil.gone(this)
                }
                mContentContainer.addView(tipView, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ))
                mContentContainer.addView(retryBtn, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ))

                // The container fills the parent and is centred through DpUtil.centerInParent, so
                // its gravity centres the tip and button.
                val contentParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                )
                DpUtil.centerInParent(contentParams)
                addView(mContentContainer, contentParams)

                // Called last, after retryBtn has been added to the container, so its margin
                // adjustment applies to LinearLayout params.
                layoutViews()
        }

        fun layoutViews() {
                CandidateSettings.adjustPadding(
                        retryBtn,
                        left = 64,
                        right = 64,
                        top = 31,
                        bottom = 31
                )

                CandidateSettings.adjustMarginsLP(retryBtn, top = 48)

                CandidateSettings.adjustTextSizeDp(tipView, 36, wrapContentSize = false)

                CandidateSettings.adjustTextSizeDp(retryTextView, 42, wrapContentSize = false)
        }

        /**
         * Reads the private status, so it reports NONE's 0 until one of the show methods changes
         * it.
         */
        val panelStatus: Long
                get() = status.panelStatus

        var clickAction: (ImeRadiusFrameLayout) -> Unit = emptyRadiusFrameLayoutAction


        /**
         * Starts as NONE, matching the hidden, initially gone retry button.
         */
        private var status = PanelStatus.NONE

        // 显示空状态
        fun showEmptyState() {
                tipView.text = context.getString(StringIds.ime_request_ai_empty)
                status = PanelStatus.NONE
                // The empty state hides and disables retry, the same as any status other than
                // NO_NETWORK.
                retryBtn.visibility = GONE
                retryBtn.isEnabled = false
        }

        fun showStatus(text: CharSequence, status: PanelStatus) {
                tipView.text = text
                this.status = status
                // For example, NO_ANSWER shows the text with no retry, and NO_NETWORK shows and
                // enables the button.
                retryBtn.visibility = if (status == PanelStatus.NO_NETWORK) VISIBLE else GONE
                retryBtn.isEnabled = status == PanelStatus.NO_NETWORK
        }
}
