/*
 * Supplies a fixed debug message about setting the parent weight.
 */
package com.tencent.wetype.plugin.hld.model

private class UpdateParentWeightLog : Function0<String> {
    override fun invoke(): String {
        return "updateInputView fr.parent weight set 1.0"
    }

}
