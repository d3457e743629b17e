/*
 * Verification states; isNotFetchingToken is false only for GetWxToken and VerifyTokenIng.
 */
package com.tencent.wetype.plugin.hld.thirdparty;

public enum VerifyState {
    Idle,
    VerifyIng,
    GetWxToken,
    VerifyTokenIng,
    Timeout,
    Success,
    Fail;

    public final boolean isNotFetchingToken() {
        return this != GetWxToken && this != VerifyTokenIng;
    }
}
