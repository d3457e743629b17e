/*
 * A text span that draws an icon in place of its characters, sized and centred against the paint's
 * font metrics. getSize reports the icon width plus its side offsets, and draw shifts the canvas
 * by the left offset and paints the icon vertically centred in the line. The drawer is configured
 * once at construction.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.tencent.wetype.plugin.hld.utils.IconDrawer

class IconSpan(
  drawable: Drawable,
  x: Int,
  y: Int,
  margin: Int,
  width: Int,
  height: Int
) : ReplacementSpan() {

  private val drawer: IconDrawer = IconDrawer(drawable, width, height)

  private var leftOffset: Int = 0
  private var rightOffset: Int = 0

  /**
   * Position, alpha 100, layer 1 and margin are set once here and never changed by the span.
   */
  init {
    drawer.setPosition(x, y)
    drawer.setAlpha(100)
    drawer.setLayer(1)
    drawer.setMargin(margin)
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    // The canvas is saved and restored so the translation does not shift text drawn after the
    // span.
    canvas.save()
    canvas.translate(leftOffset.toFloat(), 0f)
    val fm = paint.getFontMetricsInt()
    // Centre the icon vertically within the line's font metrics
    val offsetY = top + (fm.bottom - fm.top - drawer.getHeight()) / 2
    drawer.draw(
      canvas,
      x.toInt(),
      offsetY
    )
    canvas.restore()
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    // Copying the paint's metrics keeps the line height that of the text rather than the icon; fm
    // is null when only the width is being measured.
    if (fm != null) {
      val paintFm = paint.getFontMetricsInt()
      fm.ascent = paintFm.ascent
      fm.descent = paintFm.descent
      fm.top = paintFm.top
      fm.bottom = paintFm.bottom
    }
    return leftOffset + drawer.getWidth() + rightOffset
  }

}
