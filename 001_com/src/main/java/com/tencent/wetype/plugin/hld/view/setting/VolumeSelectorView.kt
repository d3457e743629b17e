/*
 * A settings row that wraps an ImeSliderVolumeSelector. bindSection stores the section and index,
 * sets the slider value from the SpinnerItem, and picks the right-hand icon and its color by
 * whether the skin is dark. The init block registers a skin listener that re-runs bindSection with
 * the stored section and index, so the icons follow skin changes once a section has been bound.
 * Touch dispatch keeps the parent from intercepting drags on the slider.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.binding.GearVolumeSelectorBinding
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ImeSliderVolumeSelector
import com.tencent.wetype.skin.utils.setSkinListener

@SuppressLint("ClickableViewAccessibility")
class VolumeSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : SettingGroupLayout(context, attrs, defStyleAttrs) {
    private val binding: GearVolumeSelectorBinding =
        GearVolumeSelectorBinding.inflate(LayoutInflaterHelper.from(context), this, true)
    /**
     * Kept only so the skin listener can rebind; null until the first bindSection.
     */
    private var section: SettingSection<SettingItem>? = null
    private var selectedIndex = -1
    /**
     * isDark defaults to KeyboardLayoutHelper's current skin state, and the skin listener passes
     * the new skin's value. The section and index are saved before the SpinnerItem check, so a
     * later skin change retries even when this call returns early.
     */
    fun bindSection(section: SettingSection<SettingItem>, idx: Int, isDark: Boolean = KeyboardLayoutHelper.isSkinDark()) {
        this.section = section
        this.selectedIndex = idx
        val spinnerItem = (section.getItem(idx) as? SpinnerItem) ?: return
        binding.gearSelector.setCurValue(spinnerItem.index)
        val leftId = DrawableIds.icon_app_setting_volume_low
        // The left icon and its white color are the same in both skins; only the right side
        // changes.
        val leftColor = ColorResourceIds.White
        val rightId = if (isDark) DrawableIds.icon_app_setting_volume_high_dark else DrawableIds.icon_app_setting_volume_high
        val rightColor = if (isDark) ColorResourceIds.ime_skin_dark_setting_vibrate_right_icon_color else ColorResourceIds.ime_skin_setting_vibrate_right_icon_color
        binding.gearSelector.setIconsAndColors(leftId, leftColor, rightId, rightColor)
        // Layout and redraw are requested so that the new value, icons and colors show at once.
        binding.gearSelector.requestLayout()
        binding.gearSelector.invalidate()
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
     * The listener goes straight to the slider; unlike the gear view, no icon update is attached
     * here.
     */
    fun setOnGearChangedListener(listener: ImeSliderVolumeSelector.OnVolumeChangeListener) {
        binding.gearSelector.setOnProgressChangedListener(listener)
    }

    /**
     * Of the skin callback's values only skin is used: SkinType.fromValue turns it into the dark
     * flag passed to bindSection.
     */
    init {
        setSkinListener { _, _, idx, skin, _ ->
            section?.let { bindSection(it, selectedIndex, SkinType.fromValue(skin).isSkinDark) }
        }
    }
}
