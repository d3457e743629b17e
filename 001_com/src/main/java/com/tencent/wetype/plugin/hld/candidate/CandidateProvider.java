/*
 * Returns the candidate last exposed to the user, read from the words panel when the associate
 * flag is enabled and otherwise from the keyboard's candidate view.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.AssociateFlags;

public final class CandidateProvider {

    public static final CandidateProvider INSTANCE = new CandidateProvider();

    private CandidateProvider() {
    }

    public final CandidateWithExtra getLastExposureCandidate() {
        if (AssociateFlags.INSTANCE.getEnabled()) {
            return WordsPanelHolder.INSTANCE.getLastExposureCandidate();
        }
        ImeCandidateView candidateView = ImeKeyboardSwitch.INSTANCE.getCandidateView();
        // Returns null when no candidate view exists.
        return candidateView != null ? candidateView.getLastExposureEngineCandidate() : null;
    }
}
