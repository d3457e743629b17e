/*
 * Holds per-commit timing and count figures as mutable fields with plain getters and setters, and
 * computes nothing itself. It covers start, end, last and total times, commit, cost, buffer, wait
 * and buffer-end durations, input and candidate counts, a retry count and a ready flag. Any
 * derived value, such as a duration from startTime and endTime, has to be worked out and stored by
 * the caller.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/**
 * Every field starts at zero or false, and no setter checks its argument, so negative or
 * out-of-order times are stored exactly as given.
 */
public final class CommitStats {
    private long commitMs;
    private long costMs;
    private long endTime;
    private long lastTime;
    /**
     * retryCount is the only int counter here; every other count and time is a long.
     */
    private int retryCount;
    private long startTime;
    private long totalMs;
    private long inputCount;
    private long candidateCount;
    private long bufferMs;
    private long waitMs;
    private long bufferEndMs;
    /**
     * ready can be read but no method in this class assigns it, so from this class alone it stays
     * false.
     */
    private boolean ready;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getTotalMs() {
        return this.totalMs;
    }

    public final void setTotalMs(long totalMs) {
        this.totalMs = totalMs;
    }

    public final long getCommitMs() {
        return this.commitMs;
    }

    public final void setCommitMs(long commitMs) {
        this.commitMs = commitMs;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final long getInputCount() {
        return this.inputCount;
    }

    public final void setInputCount(long inputCount) {
        this.inputCount = inputCount;
    }

    public final long getCandidateCount() {
        return this.candidateCount;
    }

    public final void setCandidateCount(long candidateCount) {
        this.candidateCount = candidateCount;
    }

    public final long getBufferMs() {
        return this.bufferMs;
    }

    public final void setBufferMs(long bufferMs) {
        this.bufferMs = bufferMs;
    }

    public final long getWaitMs() {
        return this.waitMs;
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

    public final long getBufferEndMs() {
        return this.bufferEndMs;
    }

    public final void setBufferEndMs(long bufferEndMs) {
        this.bufferEndMs = bufferEndMs;
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
