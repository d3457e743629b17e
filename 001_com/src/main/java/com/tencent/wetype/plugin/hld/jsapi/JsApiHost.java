package com.tencent.wetype.plugin.hld.jsapi;

import android.content.Context;

/**
 * Host callbacks for JS API dispatching.
 */
public interface JsApiHost {

    /**
     * Post a message to the JS side.
     *
     * @param message Serialized message string to deliver.
     */
    void postMessage(String message);

    /**
     * Current context.
     *
     * @return The host's context.
     */
    Context getContext();
}
