/*
 * Loads a drawable by resource id through ResourceCompat, turning any exception into a null result
 * plus a log line.
 */
package com.tencent.wetype.skin.utils

import android.content.Context
import android.graphics.drawable.Drawable
import compat.ResourceCompat
import logging.LogUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider as SkinTagProvider

object DrawableHelper : SkinTagProvider {
    override val TAG: String get() {
        return "WTDrawableHelper"
    }

    fun getVectorDrawable(context: Context, resVector: Int): Drawable? {
        return try {
            ResourceCompat.getDrawable(context, resVector)
        } catch (e: Exception) {
            // The name lookup is wrapped in runCatching, so an id the resources do not know logs
            // as null instead of throwing again inside the catch block.
            LogUtil.log(
                this,
                "Error in getVectorDrawable. resVector=$resVector, resName=${runCatching { context.resources.getResourceName(resVector) }.getOrNull()}, error=${e.message}"
            )
            null
        }
    }
}
