/*
 * Where a candidate batch came from: default, input processing, most likely or correction, with
 * fixed values 0 to 3.
 */
package com.tencent.wetype.plugin.hld.candidate;

public enum CandidateSource {
    Default(0),
    ProcessInput(1),
    MostLikely(2),
    Correct(3);

    private final int value;

    CandidateSource(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
