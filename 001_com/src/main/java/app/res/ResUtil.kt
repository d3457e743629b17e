/*
 * Thin wrapper that resolves a string resource through the given context.
 */
package app.res

import android.content.Context

object ResUtil {
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
