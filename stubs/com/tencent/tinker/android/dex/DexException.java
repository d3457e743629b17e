// Stand-in for the maker's patch engine: error in reading or writing dex data.
package com.tencent.tinker.android.dex;

public class DexException extends RuntimeException {
    public DexException(String message) {
        super(message);
    }

    public DexException(Throwable cause) {
        super(cause);
    }
}
