/*
 * Builds a pill-shaped control made of an icon and a short label, centred as one unit inside a
 * rounded ConstraintLayout. The init block creates both children and links them in a packed
 * horizontal chain. applyLayout must be called separately to apply the scaled sizes, margins and
 * skinned background. setEnabledState recolours the icon and label from the current actionType, so
 * actionType should be set before that call.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.assignGeneratedId
import com.tencent.wetype.plugin.hld.utils.centerVertically
import com.tencent.wetype.plugin.hld.utils.createRoundDrawable
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin

class AiOperationView constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeRadiusConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val aiOperationBtn: AppCompatImageView
    val aiOperationBtnTv: TextView

    /**
     * Read only by setEnabledState, so changing it later has no visible effect until
     * setEnabledState runs again.
     */
    var actionType = ContentType.None

    init {
        // The icon starts with the ime_color_03 tint, the same colour setEnabledState uses for the
        // inactive state.
        aiOperationBtn = AppCompatImageView(context).apply {
            assignGeneratedId()
            scaleType = ImageView.ScaleType.FIT_CENTER

            setImageResource(R.drawable.icon_ai_share)
            applySkin {
                this.imageTint(AttrIds.ime_color_03)
            }
        }
        aiOperationBtnTv = TextView(context).apply {
            assignGeneratedId()
            text = "发送"
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            KeyboardLayoutHelper.setStrokeStyle(paint, 0.5F)
            applySkin {
                this.textColor(AttrIds.ime_color_03)
            }
        }

        // Both children already have ids at this point, so each constraint below can refer to the
        // other view before it is added.
        assignGeneratedId()
        // Icon start to parent (id 0) and end to the label, plus label start to icon and end to
        // parent, form a chain; CHAIN_PACKED on the chain head keeps the pair together and centred
        // horizontally.
        addView(aiOperationBtn, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            centerVertically()
            startToStart = 0
            endToStart = aiOperationBtnTv.id
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        addView(aiOperationBtnTv, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            centerVertically()
            startToEnd = aiOperationBtn.id
            endToEnd = 0
        })
    }

    /**
     * Each size passes scale = true, so the numbers are base values that KeyboardLayoutHelper
     * scales, not raw pixels.
     */
    fun applyLayout() {
        KeyboardLayoutHelper.setPadding(
            this,
            28,
            32,
            scale = true
        )

        KeyboardLayoutHelper.setHeight(
            this,
            78,
            scale = true
        )
        KeyboardLayoutHelper.setMargins(
            this,
            end = 24,
            scale = true
        )

        KeyboardLayoutHelper.setTextSizeScaled(aiOperationBtnTv, 36, true)
        KeyboardLayoutHelper.setLayoutSize(
            aiOperationBtn, 56, 56, true
        )
        KeyboardLayoutHelper.setMargins(
            aiOperationBtnTv,
            4,
            scale = true
        )

        // The background goes through setSkinDrawables inside applySkin, using two round drawables
        // built from different colour resources.
        applySkin {
            setSkinDrawables(
                { this@AiOperationView.createRoundDrawable(R.color.ime_skin_color_11_Alpha_60, 80, true) },
                { this@AiOperationView.createRoundDrawable(R.color.ime_skin_dark_color_16, 80, true) }
            )
        }
    }

    /**
     * Disabled views are drawn at half opacity. The highlight colour also depends on actionType,
     * not only on enabled.
     */
    fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f

        // For example, enabled = true with actionType None gives false, so both icon and label use
        // ime_color_03; only enabled with Text switches both to ime_color_14.
        val activateStatus = enabled && actionType == ContentType.Text

        val tintColorId = when {
            activateStatus -> AttrIds.ime_color_14
            else -> AttrIds.ime_color_03
        }
        val textColorId = when {
            activateStatus -> AttrIds.ime_color_14
            else -> AttrIds.ime_color_03
        }

        aiOperationBtn.applySkin {
            this.imageTint(tintColorId)
        }
        aiOperationBtnTv.applySkin {
            this.textColor(textColorId)
        }
    }
}
