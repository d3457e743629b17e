/*
 * Outcome of a bundle operation; isSuccess is true only for Success, so Exist and Fail both give
 * false.
 */
package com.tencent.wetype.plugin.hld.reactnative.bundle;

public enum BundleResult {
    Success,
    Fail,
    Exist;

    public final boolean isSuccess() {
        return this == Success;
    }
}
