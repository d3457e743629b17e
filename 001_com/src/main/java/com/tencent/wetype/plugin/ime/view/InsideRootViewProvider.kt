/*
 * Looks up the key button's inside_root child each time it is invoked and returns it as a plain
 * View.
 */
package com.tencent.wetype.plugin.ime.view

import android.view.View
import com.tencent.wetype.plugin.resources.R
import kotlin.jvm.internal.Lambda

internal class InsideRootViewProvider(private val button: ImeKeyButton) : Lambda<View>(0), Function0<View> {
    override fun invoke(): View {
        return button.findViewById(R.id.inside_root)
    }
}
