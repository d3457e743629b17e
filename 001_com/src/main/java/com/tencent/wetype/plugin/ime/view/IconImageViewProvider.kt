/*
 * Looks up the key button's icon_iv child each time it is invoked and returns it as the image
 * view.
 */
package com.tencent.wetype.plugin.ime.view

import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.R
import kotlin.jvm.internal.Lambda

internal class IconImageViewProvider(private val button: ImeKeyButton) : Lambda<WeImageView>(0), Function0<WeImageView> {
    override fun invoke(): WeImageView {
        return button.findViewById(R.id.icon_iv)
    }
}
