/*
 * Receives the finished emoji text and keeps the long given at construction, readable as the
 * request id.
 */
package com.tencent.wetype.plugin.hld.smiley;

public abstract class EmojiResultCallback {
    private final long requestId;

    public EmojiResultCallback(long requestTime) {
        this.requestId = requestTime;
    }

    public final long getRequestId() {
        return this.requestId;
    }

    public abstract void onResult(CharSequence charSequence);
}
