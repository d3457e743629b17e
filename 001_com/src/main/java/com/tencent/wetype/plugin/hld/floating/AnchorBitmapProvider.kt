/*
 * Supplies a snapshot bitmap of the input container, or null when that view is not laid out yet,
 * since drawToBitmap throws for such a view.
 */
package com.tencent.wetype.plugin.hld.floating

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch

object AnchorBitmapProvider : () -> Bitmap? {
    override fun invoke(): Bitmap? = ImeKeyboardSwitch.inputContainerOrEmpty().let { view ->
        view.takeIf { ViewCompat.isLaidOut(view) }?.drawToBitmap()
    }
}
