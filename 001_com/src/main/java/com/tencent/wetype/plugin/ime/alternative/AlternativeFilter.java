/*
 * Filter that takes a candidate list and returns a filtered list, with isEnabled saying whether it
 * applies.
 */
package com.tencent.wetype.plugin.ime.alternative;

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;

import java.util.List;

public interface AlternativeFilter {
    List<CandidateWithExtra> filterCandidates(List<? extends CandidateWithExtra> candidates);

    boolean isEnabled();
}
