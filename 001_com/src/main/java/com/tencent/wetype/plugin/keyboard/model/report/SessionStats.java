/*
 * Holds session-level timing, counts and flags as mutable fields. Most fields have only setters,
 * so within this class only startTime and costMs can be read back.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/**
 * No setter validates its argument, and every field stays at zero or false until it is set.
 */
public final class SessionStats {
    /**
     * commitCount can only be replaced as a whole value; no method here increments it.
     */
    private long commitCount;
    private long costMs;
    private long startTime;
    private long endTime;
    private long totalMs;
    private long lastTime;
    private long inputCount;
    private long candidateCount;
    /**
     * retryCount is an int, while the other counters are longs.
     */
    private int retryCount;
    private long bufferMs;
    private long waitMs;
    /**
     * ready and paused are written through setters only; nothing in this class reads them.
     */
    private boolean ready;
    private boolean paused;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setTotalMs(long totalMs) {
        this.totalMs = totalMs;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final void setInputCount(long inputCount) {
        this.inputCount = inputCount;
    }

    public final void setCommitCount(long commitCount) {
        this.commitCount = commitCount;
    }

    public final void setCandidateCount(long candidateCount) {
        this.candidateCount = candidateCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setBufferMs(long bufferMs) {
        this.bufferMs = bufferMs;
    }

    public final void setWaitMs(long waitMs) {
        this.waitMs = waitMs;
    }

    public final long getCostMs() {
        return this.costMs;
    }

    public final void setCostMs(long costMs) {
        this.costMs = costMs;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
