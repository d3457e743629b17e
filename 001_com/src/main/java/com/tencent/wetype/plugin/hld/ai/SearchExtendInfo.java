/*
 * Gson-mapped bean with extra search result data: anchor entries, session identifiers, cache and
 * intent flags, likely inquiries and a template string. The fields intent and source have no
 * SerializedName and match JSON keys of the same name. Every field is a reference type, so each
 * one, lists included, is null when its key is missing. isAnswerEnded is the only method with
 * logic: it turns the boxed is_answer_end value into a boolean.
 */
package com.tencent.wetype.plugin.hld.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchExtendInfo {

    @SerializedName("anchor_data")
    private List<AnchorData> anchorDataList;

    @SerializedName("is_answer_end")
    private Integer answerEnd;

    @SerializedName("cookie_session_id")
    private String cookieSessionId;

    @SerializedName("hit_cache")
    private Integer hitCache;
    /**
     * No SerializedName here, so Gson matches the key intent, and a missing key leaves it null
     * rather than 0.
     */
    private Integer intent;

    @SerializedName("likely_inquiry")
    private List<String> likelyInquiry;

    @SerializedName("session_id")
    private String sessionId;
    private String source;

    @SerializedName("template_config")
    private String templateConfig;

    public final List<AnchorData> getAnchorDataList() {
        return this.anchorDataList;
    }

    public final Integer getAnswerEnd() {
        return this.answerEnd;
    }

    public final String getCookieSessionId() {
        return this.cookieSessionId;
    }

    public final Integer getHitCache() {
        return this.hitCache;
    }

    public final Integer getIntent() {
        return this.intent;
    }

    public final List<String> getLikelyInquiry() {
        return this.likelyInquiry;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTemplateConfig() {
        return this.templateConfig;
    }

    /**
     * True only for an is_answer_end value of exactly 1. A null from a missing key, a 0, or any
     * other number such as 2 all give false. The field is read into a local once, so the null
     * check and the unboxing see the same value.
     */
    public final boolean isAnswerEnded() {
        Integer answerEnd = this.answerEnd;
        return answerEnd != null && answerEnd.intValue() == 1;
    }

    public final void setAnchorDataList(List<AnchorData> anchorDataList) {
        this.anchorDataList = anchorDataList;
    }

    public final void setAnswerEnd(Integer answerEnd) {
        this.answerEnd = answerEnd;
    }

    public final void setCookieSessionId(String cookieSessionId) {
        this.cookieSessionId = cookieSessionId;
    }

    public final void setHitCache(Integer hitCache) {
        this.hitCache = hitCache;
    }

    public final void setIntent(Integer intent) {
        this.intent = intent;
    }

    public final void setLikelyInquiry(List<String> likelyInquiry) {
        this.likelyInquiry = likelyInquiry;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTemplateConfig(String templateConfig) {
        this.templateConfig = templateConfig;
    }
}
