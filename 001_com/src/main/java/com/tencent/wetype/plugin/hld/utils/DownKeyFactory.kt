/*
 * Lazily builds a touch point from a trace's start position and text, but only for down events;
 * any other event type yields null.
 */
package com.tencent.wetype.plugin.hld.utils

import app.textinput.TouchTrace
import com.tencent.wetype.plugin.hld.model.TouchEventType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.TouchPoint

private class DownKeyFactory(private val processType: TouchEventType,
                             private val keyParam: TouchTrace
): Function0<TouchPoint?> {

    override fun invoke(): TouchPoint? {
        return if (processType == TouchEventType.Down) {
            TouchPoint(keyParam.startX, keyParam.startY, keyParam.text)
        } else null
    }
}
