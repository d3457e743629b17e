/*
 * Clears the engine's candidates only when the keyboard's candidate type is 3 or 4.
 */
package com.tencent.wetype.plugin.hld.model

internal fun delayClearCandidateView() {
    if (ImeKeyboardSwitch.candidateType() == 3
        || ImeKeyboardSwitch.candidateType() == 4) {
        WxEngineMgr.clearCandidates("delayClearImeCandidateView")
    }
}
