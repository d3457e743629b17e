/*
 * Lists the kinds of pending-input error, each tied to a fixed int code from 0 to 4 that getCode
 * returns.
 */
package com.tencent.wetype.plugin.hld.pendinginput;

/* 待输入异常类型枚举 */
public enum PendingInputError {
    Unknown(0),
    ComposingErrorCommit(1),
    DisableInput(2),
    UpdateSelectionCallTimeout(3),
    CandidatesPositionInvalid(4);

    private final int code;

    PendingInputError(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
