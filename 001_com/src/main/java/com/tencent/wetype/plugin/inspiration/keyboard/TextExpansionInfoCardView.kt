/*
 * Shows one suggested text from a candidate's localInspirationInfoList, with a bottom bar for
 * switching to another entry or using the current one. bindResultItem stores two copies of the
 * candidate: resultInfo supplies the list, and mCurrentSelectInfo is updated with whichever entry
 * is shown. Both buttons read mCurrentSelectInfo and currentTextIndex. getRandomText is the only
 * place that advances the index. bindResultItem must run before the buttons carry a meaningful
 * selection. Bottom-bar visibility depends on how many entries the list holds.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.TextRecommendationInfo
import com.tencent.wetype.plugin.hld.model.applyCandidateInfo
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.applyTextSize
import com.tencent.wetype.plugin.hld.utils.assignGeneratedId
import com.tencent.wetype.plugin.hld.utils.centerInParent
import com.tencent.wetype.plugin.hld.utils.centerVertically
import com.tencent.wetype.plugin.hld.utils.gone
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.onClick
import com.tencent.wetype.plugin.hld.utils.visible
import com.tencent.wetype.skin.utils.applySkin
import random.AbstractRandom

class TextExpansionInfoCardView @JvmOverloads constructor(context: Context) :
    BaseCardView(context) {

    /**
     * Called with the selection currently shown and its index in the list.
     */
    var onUseActionListen: ((CloudWeReadCandidate?, Int) -> Unit)? = null
    /**
     * Called with the selection before the switch, the selection after it, the old index and the
     * new index, in that order.
     */
    var onSwitchActionListen: ((CloudWeReadCandidate?, CloudWeReadCandidate?, Int, Int) -> Unit)? =
        null

    /**
     * Kept as an unchanged copy so the entry list survives while mCurrentSelectInfo is overwritten
     * per entry.
     */
    private var resultInfo: CloudWeReadCandidate? = null
    var mCurrentSelectInfo: CloudWeReadCandidate? = null
        private set
    var currentTextIndex: Int = 0
        private set
    private val contentTextView: TextView
    private val contentInfoView: View
    private val bottomActionView: View
    private val changeTextView: TextView
    private val useTextView: TextView
    private val dividerView: View

    /**
     * This is the same base of 50 that refreshLayout uses. It is multiplied by scale once, at
     * construction, and passed to formatText.
     */
    private val contentTextSize: Float = 50f * scale.toFloat()
    override fun getContentInfoView(): View {
        return contentInfoView
    }

    override fun getBottomActionView(): View {
        return bottomActionView
    }

    init {
        contentTextView = TextView(context).apply {
            assignGeneratedId()
            // Default text
            text = ""
            applySkin {
                textColor(AttrIds.ime_color_02)
            }
            ellipsize = TextUtils.TruncateAt.END
        }
        contentInfoView = ConstraintLayout(context).apply {
            assignGeneratedId()
            addView(
                contentTextView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    centerInParent()
                }
            )
        }

        changeTextView = TextView(context).apply {
            assignGeneratedId()
            text = "换一句"
            applySkin {
                textColor(AttrIds.ime_color_05)
            }

            ellipsize = TextUtils.TruncateAt.END
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER

            onClick {
                // The copy and the index are captured first, because getRandomText changes both
                // currentTextIndex and mCurrentSelectInfo.
                val previousSelectInfo = this@TextExpansionInfoCardView.mCurrentSelectInfo?.copy()
                val currentIndex = currentTextIndex
                // Passing false with -1 selects the next entry in order, wrapping at the end.
                setContentText(getRandomText(false, -1))

                this@TextExpansionInfoCardView.onSwitchActionListen?.invoke(
                    previousSelectInfo,
                    this@TextExpansionInfoCardView.mCurrentSelectInfo,
                    currentIndex,
                    currentTextIndex
                )
            }
        }
        useTextView = TextView(context).apply {
            assignGeneratedId()
            text = "使用"
            applySkin {
                textColor(AttrIds.ime_color_14)
            }
            ellipsize = TextUtils.TruncateAt.END
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER

            onClick {
                this@TextExpansionInfoCardView.onUseActionListen?.invoke(
                    this@TextExpansionInfoCardView.mCurrentSelectInfo,
                    currentTextIndex
                )
            }
        }
        dividerView = View(context).apply {
            assignGeneratedId()
            applySkin {
                backgroundColor(AttrIds.ime_color_09)
            }
        }

        // Both buttons use MATCH_CONSTRAINT width and are linked through the 1-pixel divider, so
        // they share the bar's width on either side of it.
        bottomActionView = ConstraintLayout(context).apply {
            assignGeneratedId()
            addView(
                changeTextView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    centerVertically()
                    leftToLeft = 0
                    rightToLeft = dividerView.id
                }
            )
            addView(
                dividerView, ConstraintLayout.LayoutParams(
                    1, ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    centerVertically()
                    leftToRight = changeTextView.id
                    rightToLeft = useTextView.id
                }
            )
            addView(
                useTextView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    centerVertically()
                    leftToRight = dividerView.id
                    rightToRight = 0
                }
            )
        }
        // Runs last, after contentInfoView and bottomActionView are assigned, which the two
        // overrides return.
        setupViews()
    }

    override val TAG: String get() {
        return "TextExpansionInfoCardView"
    }

    /**
     * Applies the scaled text sizes after the base class refresh. The content view uses the same
     * base of 50 as contentTextSize.
     */
    override fun refreshLayout() {
        super.refreshLayout()
        changeTextView.applyTextSize(
            45, scale
        )
        useTextView.applyTextSize(
            45, scale
        )
        contentTextView.applyTextSize(
            50, scale
        )
    }

    fun setContentText(content: String) {
        val formatString = KeyboardLayoutHelper.formatText(
            content,
            contentTextSize.toInt()
        )
        contentTextView.text = formatString
    }

    /**
     * The first text is chosen at random when the feature flag is on; otherwise it is index 0.
     */
    fun bindResultItem(resultItemInfo: CloudWeReadCandidate) {
        this.resultInfo = resultItemInfo.copy()
        this.mCurrentSelectInfo = resultItemInfo.copy()
        setContentText(getRandomText(FeatureUtil.isRandomShowTextForInspiration(), 0))
        updateViewVisibility()
    }

    /**
     * Returns an empty string for a missing or empty list, leaving currentTextIndex untouched. A
     * non-negative index, or a random one in [0, size), is used directly. A negative index steps
     * to the next entry.
     */
    private fun getRandomText(isRandom: Boolean, index: Int): String {
        val localTextRecommendationInfoList = resultInfo?.localInspirationInfoList?.toList()
            ?: emptyList<TextRecommendationInfo>()
        if (localTextRecommendationInfoList.isEmpty()) {
            return ""
        }

        var finalIndex = if (isRandom) {
            AbstractRandom.nextInt(localTextRecommendationInfoList.size)
        } else {
            index
        }
        // A negative index advances to the next text, wrapping around at the end
        val nextIndex = ++currentTextIndex

        if (finalIndex >= 0) {
            currentTextIndex = finalIndex
        } else {
            if (nextIndex >= localTextRecommendationInfoList.size) {
                currentTextIndex = 0
            }
        }

        val recInfo = localTextRecommendationInfoList[currentTextIndex]
        val resultText = recInfo.recText

        // Copies the chosen entry's data into the current selection reported to both listeners.
        mCurrentSelectInfo?.applyCandidateInfo(recInfo)

        info(
            "randomInfoText isRandom = $isRandom, index = $finalIndex, currentTextIndex = $currentTextIndex, resultText = $resultText"
        )
        return resultText
    }

    /**
     * An empty list hides the whole bar. Exactly one entry shows only the use button, because
     * switching would have nothing to change to. Two or more entries show both buttons and the
     * divider.
     */
    private fun updateViewVisibility() {
        val localTextRecommendationInfoList = resultInfo?.localInspirationInfoList?.toList()
            ?: emptyList<TextRecommendationInfo>()

        if (localTextRecommendationInfoList.isNotEmpty()) {
            bottomActionView.visible()
            if (localTextRecommendationInfoList.size > 1) {
                changeTextView.visible()
                dividerView.visible()
            } else {
                changeTextView.gone()
                dividerView.gone()
            }
            useTextView.visible()
        } else {
            bottomActionView.gone()
        }
    }
}
