/*
 * Boolean merge rule for full-screen handwriting that defaults to off, writes merged values
 * through ImeSettingUtil and reads the stored flag in its companion; unlike its siblings it sets
 * no TAG and logs nothing.
 */
package keyboard.rules

import app.merge.rules.BooleanMergeRule
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

class HandWriteFullScreenRule : BooleanMergeRule() {

    override fun getTagName(): String = "isHandWriteFullScreen"

    override fun defaultValue(): Boolean = false

    override fun applyValue(value: Boolean) {
        ImeSettingUtil.setHandWriteFullScreen(value)
    }

    companion object {
        fun readHandWriteFullScreen(): Boolean {
            return ImeSettingUtil.isHandWriteFullScreen()
        }
    }
}
