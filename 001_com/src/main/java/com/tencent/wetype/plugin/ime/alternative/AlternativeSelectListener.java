/*
 * Callback fired when a candidate is chosen, with its index and the input id.
 */
package com.tencent.wetype.plugin.ime.alternative;

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;

public interface AlternativeSelectListener {
    void onCandidateSelected(CandidateWithExtra candidate, int index, long inputId);
}
