/*
 * Supplies the InputMethodManager on demand, fetching it from the held Context's system services
 * again on every invocation.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

private class InputMethodProvider(private val context: Context):
    Function0<InputMethodManager> {
    override fun invoke(): InputMethodManager {
        return context.getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    }
}
