/*
 * Completion callback: success with nothing, failure with two exceptions.
 */
package com.tencent.wetype.plugin.hld.cos;

public interface CosCallback {
    void onFailure(Exception exception, Exception secondException);

    void onSuccess();
}
