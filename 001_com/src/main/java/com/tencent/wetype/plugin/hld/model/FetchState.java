package com.tencent.wetype.plugin.hld.model;

/**
 * Represents fetch state.
 */
public enum FetchState {
    /**
     * Fetch idle.
     */
    Idle,
    /**
     * Fetching.
     */
    Fetching,
    /**
     * Fetch result received.
     */
    Received,
    /**
     * Fetch timed out.
     */
    TimeOut,
    /**
     * Fetch canceled.
     */
    Cancel,
    /**
     * Delay finish state.
     */
    DelayFinish;

    public final boolean isFinished() {
        // Only Received and TimeOut count as finished, while Cancel, DelayFinish, Fetching and
        // Idle return false.
        return this == Received || this == TimeOut;
    }

    public final boolean isDelayFinish() {
        return this == DelayFinish;
    }

    public final boolean isIdle() {
        return this == Idle;
    }
}
