package com.tencent.wetype.plugin.hld.model;

public final class ErrorCodeChecker {

    public static final ErrorCodeChecker INSTANCE = new ErrorCodeChecker();

    private ErrorCodeChecker() {}

    /**
     * Checks whether the given error code is one of 200007 to 200011.
     *
     * @param errorCode The service error code to check.
     * @return {@code true} if the error is retryable; {@code false} otherwise.
     */
    public final boolean isRetryableError(int errorCode) {
        // Only the five contiguous codes 200007 through 200011 return true, so 200006 and 200012
        // return false.
        switch (errorCode) {
            case 200007:
            case 200008:
            case 200009:
            case 200010:
            case 200011:
                return true;
            default:
                return false;
        }
    }
}
