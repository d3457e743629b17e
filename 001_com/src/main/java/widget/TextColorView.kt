package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text colour the skin sets (see ImeTextColorSkinRule); its text, size and line
 * spacing are set under the names its users call.
 */
open class TextColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setContentText(text: CharSequence?) {
        this.text = text
    }

    fun updateTextSize(unit: Int, size: Float) = setTextSize(unit, size)

    fun applyTextSize(unit: Int, size: Float) = setTextSize(unit, size)

    /** Extra space between lines, in pixels. */
    fun setSpacingAdd(add: Float) = setLineSpacing(add, lineSpacingMultiplier)
}
