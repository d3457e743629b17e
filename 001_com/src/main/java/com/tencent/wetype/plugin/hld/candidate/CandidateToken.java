/*
 * Wraps a long token in an immutable object passed along with candidate results.
 */
package com.tencent.wetype.plugin.hld.candidate;

public final class CandidateToken {
    private final long token;

    public CandidateToken(long token) {
        this.token = token;
    }
}
