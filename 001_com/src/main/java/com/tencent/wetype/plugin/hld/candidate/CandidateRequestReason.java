package com.tencent.wetype.plugin.hld.candidate;

public enum CandidateRequestReason {
    /**
     * Used when no specific reason applies; also the cloud search default.
     */
    Default,
    /**
     * onResume 时请求 AI，且这次没有 candidate 数据
     */
    RequestAIOnResumeNoData
}
