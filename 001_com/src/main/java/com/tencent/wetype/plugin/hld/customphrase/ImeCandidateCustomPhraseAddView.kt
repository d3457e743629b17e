/*
 * Shows a candidate-bar row offering to add a recommended word as a custom phrase. The constructor
 * inflates the layout into itself, styles the children through a lazily created binding and
 * registers a listener on the candidate word-size setting. When that setting changes, the title
 * size and icon padding are recomputed. The owner must call `unregisterWordSizeListener` when
 * done, or the registration stays in place.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import app.binding.CustomPhraseAddBinding
import app.log.StringUtils
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wxhld.info.UserHotWordRecommend
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import keyboard.layout.KeyLayoutValues

class ImeCandidateCustomPhraseAddView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is created on first access. That happens in `applyStyles`, after `init` has
     * inflated the layout, so the child views already exist when binding looks them up.
     */
    private val bindingLazy = lazy { CustomPhraseAddBinding.bind(this) }
    private val binding by bindingLazy
    /**
     * Property initializers run in source order before the `init` block, so this value is ready
     * when `applyStyles` applies it as a pixel text size.
     */
    private var wordSize = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 0)

    private val wordSizeListener = object : DualValueListener<Int> {
        // Ignores the two values it receives and rereads the current gear from settings, so title
        // size and icon padding always follow the stored setting.
        override fun onValuesChanged(first: Int, second: Int) {
            wordSize = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 0)
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordSize)
            KeyboardLayoutHelper.applyPadding(
                binding.iconIv,
                KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt(),
                KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
            )
        }

    }

    init {
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_candidate_custom_phrase_add_view, this, true)
        applyStyles()
        registerWordSizeListener()
    }

    private fun registerWordSizeListener() {
        // The same key string is used here and in `unregisterWordSizeListener`; the two must match
        // for unregistering to work.
        ImeSettingUtil.registerIntObserver("ime_candidate_word_size_gear", wordSizeListener)
    }

    fun unregisterWordSizeListener() {
        ImeSettingUtil.unregisterIntObserver("ime_candidate_word_size_gear", wordSizeListener)
    }

    fun applyStyles() {
        binding.contentContainer.apply {
            KeyboardLayoutHelper.applyLayoutPadding(this, KeyLayoutValues.getContentContainerPadding(), forceApply = true)
        }
        binding.addContainer.apply {
            KeyboardLayoutHelper.applyLayoutPadding(this, KeyLayoutValues.getAddContainerPadding(), forceApply = true)
            KeyboardLayoutHelper.applyLayoutMargin(this, 29, forceApply = true)
        }
        KeyboardLayoutHelper.applyPadding(
            binding.iconIv,
            KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt(),
            KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
        )
        binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordSize)
        KeyboardLayoutHelper.setTextSizeScaled(binding.contentTv, KeyLayoutValues.getContentTextSize(), true)
        KeyboardLayoutHelper.applyLayoutMargin(binding.contentTv, KeyLayoutValues.getContentTextMargin(), forceApply = true)
    }

    /**
     * A null recommendation or a null word leaves the previous text on screen.
     */
    fun setRecommendWord(recommend: UserHotWordRecommend?) {
        val word = recommend?.word
        if (word != null) {
            // 过长时只显示首尾各一段，末尾不拆开代理对
            val displayWord = if (word.length > 9) {
                // Example: "abcdefghijkl" has length 12 and `word[7]` is 'h', so `index` is 8 and
                // the row shows “abcd...ijkl”. If `word[7]` were a high surrogate, five tail
                // characters would be kept instead. Words of nine characters or fewer are shown as
                // they are, without the quote marks.
                val index = if (Character.isHighSurrogate(word[word.length - 5])) word.length - 5 else word.length - 4
                "“"+StringUtils.substring(word, 0, 4) + "..." + word.subSequence(index, word.length)+"”"
            } else {
                word
            }
            binding.contentTv.text = displayWord
        }
    }
}
