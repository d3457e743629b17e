/*
 * Single-method callback invoked to request a refresh.
 */
package com.tencent.wetype.plugin.hld.candidate;

public interface CandidateRefreshListener {
    void refresh();
}
