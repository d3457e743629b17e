/*
 * Bundles one SessionStats and one CommitStats, both created in the constructor. The getters
 * return the same instances every time, so all callers share and change the same state.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/* 统计数据的容器 */
public final class ReportHolder {
    private CommitStats commitStats;
    private SessionStats sessionStats;

    public ReportHolder() {
        this.sessionStats = new SessionStats();
        this.commitStats = new CommitStats();
    }

    public final SessionStats getSessionStats() {
        return this.sessionStats;
    }

    public final CommitStats getCommitStats() {
        return this.commitStats;
    }
}
