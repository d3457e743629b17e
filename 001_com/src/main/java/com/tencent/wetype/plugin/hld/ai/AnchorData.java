/*
 * Gson-mapped bean for one anchor entry, with plain getters and setters and no other logic. The
 * fields anchor and title carry no SerializedName, so their JSON keys are their field names; the
 * other fields use the snake_case keys shown.
 */
package com.tencent.wetype.plugin.hld.ai;

import com.google.gson.annotations.SerializedName;

public final class AnchorData {
    private String anchor;

    /**
     * A primitive int, so a missing anchor_index key reads as 0, the same as an explicit 0.
     */
    @SerializedName("anchor_index")
    private int anchorIndex;

    @SerializedName("anchor_text")
    private String anchorText;
    private String title;

    @SerializedName("web_url")
    private String webUrl;

    public final String getAnchor() {
        return this.anchor;
    }

    public final int getAnchorIndex() {
        return this.anchorIndex;
    }

    public final String getAnchorText() {
        return this.anchorText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public final void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public final void setAnchorText(String anchorText) {
        this.anchorText = anchorText;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
