/*
 * A settings row that wraps an ImeGearSelector, with a minimum icon and a maximum icon that are
 * hidden at gear 0 and gear 5. bindSection reads the current gear from the section's SpinnerItem.
 * The gear listener keeps the two icons in step while the user changes the gear. Touch dispatch
 * stops the parent from intercepting, so parent scrolling does not take over a drag on the
 * selector.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.binding.GearSelectorBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.ime.view.ImeGearSelector

@SuppressLint("ClickableViewAccessibility")
class GearSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : SettingGroupLayout(context, attrs, defStyleAttrs) {

    private val binding: GearSelectorBinding =
        GearSelectorBinding.inflate(LayoutInflaterHelper.from(context), this, true)

    /**
     * Returns without change if the item at idx is not a SpinnerItem. The default gear is always
     * 2. Example: index 0 hides the min icon, index 5 hides the max icon, and 3 shows both.
     */
    fun bindSection(section: SettingSection<SettingItem>, idx: Int) {
        val spinnerItem = (section.getItem(idx) as? SpinnerItem) ?: return
        binding.gearSelector.curGear = spinnerItem.index
        binding.gearSelector.defaultGear = 2
        binding.ivMinSize.visibility = if (spinnerItem.index != 0) VISIBLE else GONE
        binding.ivMaxSize.visibility = if (spinnerItem.index != 5) VISIBLE else GONE
        updatePadding(section, idx)
    }

    /**
     * Down and move ask the parent not to intercept; up lets it intercept again.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The caller's listener runs first, then the icons are updated by the same rule bindSection
     * uses. Calling this again replaces the previous listener.
     */
    fun setOnGearChangedListener(listener: ImeGearSelector.OnGearChangedListener) {
        binding.gearSelector.onGearChangedListener = (object : ImeGearSelector.OnGearChangedListener {
            override fun onGearChanged(curGear: Int, minGear: Int, maxGear: Int) {
                listener.onGearChanged(curGear, minGear, maxGear)
                binding.ivMinSize.visibility = if (curGear != 0) VISIBLE else GONE
                binding.ivMaxSize.visibility = if (curGear == 5) GONE else VISIBLE
            }
        })
    }
}
