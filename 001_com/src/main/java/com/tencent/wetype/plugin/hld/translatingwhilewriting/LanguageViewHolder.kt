/*
 * Shows one language name, coloured by whether its id is the stored language mode. A tap on the
 * rounded background forwards the bound LanguageInfo to the adapter's callback. A touch listener
 * dims that background while pressed.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.onClickWithSoundAndVibrate
import com.tencent.wetype.skin.utils.skin

@SuppressLint("ClickableViewAccessibility")
class LanguageViewHolder(
    itemView: View, private val onItemClick: (data:LanguageInfo) -> Unit,
) : RecyclerView.ViewHolder(itemView), View.OnTouchListener {
    // Ids assigned to the views built in LanguageAdapter
    private val textView: TextView = itemView.findViewById(2)
    /**
     * Id 1 is the rounded background inside the row, not the row's ConstraintLayout, so presses
     * and dimming apply only to the pill.
     */
    private val rootView: View = itemView.findViewById(1)

    /**
     * The click handler reads this field rather than the bind argument, so a tap reports whatever
     * item was bound last.
     */
    private var currentItem: LanguageInfo? = null

    fun bind(langInfo: LanguageInfo) {
        currentItem = langInfo
        //设置文案
        textView.text = langInfo.name
        textView.skin {
            textColor(
                if (langInfo.id == LanguageModeStore.getNewLanguageMode()) {
                    R.attr.ime_color_14
                } else {
                    R.attr.ime_color_04
                }
            )
        }
        //点击事件
        rootView.onClickWithSoundAndVibrate {
            currentItem?.let {
                onItemClick.invoke(it)
            }
        }
        rootView.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                rootView.alpha = 0.5f
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> {
                rootView.alpha = 1.0f
            }
        }
        // Returning false leaves the event unconsumed, so the click listener set in bind still
        // receives the tap.
        return false
    }
}
