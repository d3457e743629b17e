/*
 * Holds extra fields that Gson maps from a JSON object onto a plain bean with getters and setters
 * and no logic of its own. Each annotated field reads the snake_case key named in its
 * SerializedName, while hints has no annotation and so matches the key hints. The boxed fields
 * stay null when their key is absent, which lets callers tell a missing value apart from false or
 * 0.
 */
package com.tencent.wetype.plugin.hld.ai;

import com.google.gson.annotations.SerializedName;

public final class AdditionalInfo {

    /**
     * Boxed Boolean, so null means the key was absent, which is distinct from an explicit false.
     */
    @SerializedName("add_to_toolbar")
    private Boolean addToToolBar;

    @SerializedName("bubble_type")
    private String bubbleType;

    @SerializedName("hint_text")
    private String hintText;
    /**
     * No SerializedName here, so Gson reads the JSON key with the same name as the field.
     */
    private String hints;

    @SerializedName("icon_text")
    private String iconText;

    @SerializedName("intent_classification")
    private Integer intentClassification;

    @SerializedName("ori_query")
    private String oriQuery;

    @SerializedName("processed_query")
    private String processedQuery;

    /**
     * A primitive int, so a missing trigger_scene key leaves it at 0, and callers cannot tell that
     * apart from an explicit 0.
     */
    @SerializedName("trigger_scene")
    private int triggerScene;

    public final Boolean getAddToToolBar() {
        return this.addToToolBar;
    }

    public final String getBubbleType() {
        return this.bubbleType;
    }

    public final String getHintText() {
        return this.hintText;
    }

    public final String getHints() {
        return this.hints;
    }

    public final String getIconText() {
        return this.iconText;
    }

    public final Integer getIntentClassification() {
        return this.intentClassification;
    }

    public final String getOriQuery() {
        return this.oriQuery;
    }

    public final String getProcessedQuery() {
        return this.processedQuery;
    }

    public final int getTriggerScene() {
        return this.triggerScene;
    }

    public final void setAddToToolBar(Boolean addToToolBar) {
        this.addToToolBar = addToToolBar;
    }

    public final void setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final void setHints(String hints) {
        this.hints = hints;
    }

    public final void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public final void setIntentClassification(Integer intentClassification) {
        this.intentClassification = intentClassification;
    }

    public final void setOriQuery(String oriQuery) {
        this.oriQuery = oriQuery;
    }

    public final void setProcessedQuery(String processedQuery) {
        this.processedQuery = processedQuery;
    }

    public final void setTriggerScene(int triggerScene) {
        this.triggerScene = triggerScene;
    }
}
