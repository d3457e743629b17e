/*
 * Enumerates the actions taken on AI chat content (copy, paste and send text; send, save and add
 * images; none), each tied to a fixed string key.
 */
package com.tencent.wetype.plugin.hld.aichat;

public enum ChatActionType {

    /**
     * 复制
     */
    TEXT_COPY("text-copy"),

    /**
     * 粘贴
     */
    TEXT_PASTE("text-paste"),

    /**
     * 发送
     */
    TEXT_SEND("text-send"),

    /**
     * 发送图片
     */
    IMAGE_SEND("image-send"),

    /**
     * 保存图片
     */
    IMAGE_SAVE("image-save"),

    /**
     * 添加图片
     */
    IMAGE_ADD("image-add"),

    /**
     * 无
     */
    None("none");

    private final String type;

    ChatActionType(String type) {
        this.type = type;
    }

    /**
     * Returns the hyphenated key, e.g. "image-save" for IMAGE_SAVE.
     */
    public final String getType() {
        return type;
    }
}
