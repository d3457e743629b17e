/*
 * A value record of one retry attempt: the error code, the task id, whether recovery succeeded,
 * when the recovery started, and how many retries already happened. Every field is fixed at
 * construction except retrySuccess, which setRetrySuccess can change later. equals, hashCode and
 * toString all use all five fields.
 */
package com.tencent.wetype.plugin.hld.voice;

public final class RetryData {
    private final int errorCode; // 错误码
    private final int taskId;
    private boolean retrySuccess; // 是否恢复成功
    private final long retryTagTime; // 记录拉起恢复的时间点
    private final int alreadyRetryNumber;

    public RetryData(
            final int errorCode,
            final int taskId,
            final boolean retrySuccess,
            final long retryTagTime,
            final int alreadyRetryNumber
    ) {
        this.errorCode=errorCode;
        this.taskId=taskId;
        this.retrySuccess=retrySuccess;
        this.retryTagTime=retryTagTime;
        this.alreadyRetryNumber=alreadyRetryNumber;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final int getTaskId() {
        return taskId;
    }

    public final boolean getRetrySuccess() {
        return retrySuccess;
    }

    /**
     * Because retrySuccess is part of equals and hashCode, changing it while the object sits in a
     * hash set or serves as a map key leaves it in the wrong bucket.
     */
    public final void setRetrySuccess(
           boolean retrySuccess
    ) {
        this.retrySuccess=retrySuccess;
    }

    public final long getRetryTagTime() {
        return retryTagTime;
    }

    public final int getAlreadyRetryNumber() {
        return alreadyRetryNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RetryData)) {
            return false;
        }
        RetryData other = (RetryData) o;
        if (errorCode != other.errorCode) {
            return false;
        }
        if (taskId != other.taskId) {
            return false;
        }
        if (retrySuccess != other.retrySuccess) {
            return false;
        }
        // The time stamps are compared as full longs, so values that differ only in their high
        // bits still count as unequal.
        if (retryTagTime != other.retryTagTime) {
            return false;
        }
        return alreadyRetryNumber == other.alreadyRetryNumber;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31; for example, errorCode 1 and
        // taskId 2 give (31 + 2) * 31 = 1023 before the flag is added.
        int result = (errorCode * 31 + taskId) * 31;
        int success = this.retrySuccess ? 1 : 0;
        // Long.hashCode XORs the high and low halves of the time stamp so both reach the int
        // result; overflow in the arithmetic just wraps.
        return ((result + success) * 31 + Long.hashCode(retryTagTime)) * 31 + alreadyRetryNumber;
    }

    @Override
    public String toString() {
        return "RetryData(errorCode=" + errorCode + ", taskId=" + taskId + ", retrySuccess=" + retrySuccess
                + ", retryTagTime=" + retryTagTime + ", alreadyRetryNumber=" + alreadyRetryNumber + ")";
    }
}
