/*
 * Maps the protobuf enum numbers 0, 1 and 2 to constants and back. valueMap lets protobuf-lite
 * resolve a number through forNumber. getNumber returns the constructor value, so UNRECOGNIZED
 * reports -1.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum DownloadState implements Internal.EnumLite {
    Download(0),
    Exist(1),
    Apply(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DownloadState> valueMap = new Internal.EnumLiteMap<DownloadState>() {
        @Override
        public DownloadState findValueByNumber(int number) {
            return DownloadState.forNumber(number);
        }
    };
    private final int value;

    private DownloadState(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, including -1, so UNRECOGNIZED never comes
     * back from here.
     */
    public static DownloadState forNumber(int number) {
        if (number == 0) {
            return Download;
        }
        if (number == 1) {
            return Exist;
        }
        if (number != 2) {
            return null;
        }
        return Apply;
    }
}
