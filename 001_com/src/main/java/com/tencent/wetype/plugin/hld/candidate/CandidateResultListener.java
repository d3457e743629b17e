/*
 * Callback delivering a batch of candidates with their source, the filters applied to the list and
 * the request's token.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wetype.plugin.hld.model.CandidateFilter;

import java.util.ArrayList;

public interface CandidateResultListener {
    void onCandidateResult(ArrayList<CandidateWithExtra> candidates, CandidateSource source, ArrayList<CandidateFilter> listFilters, CandidateToken token);
}
