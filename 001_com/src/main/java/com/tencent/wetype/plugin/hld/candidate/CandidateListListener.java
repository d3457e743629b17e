/*
 * Callback receiving the full candidate list, the selected index, and flat and full flags.
 */
package com.tencent.wetype.plugin.hld.candidate;

import java.util.ArrayList;

public interface CandidateListListener {
    void onCandidatesUpdated(ArrayList<CandidateWithExtra> allCandidates, int selectedIndex, boolean isFlat, boolean isFull);
}
