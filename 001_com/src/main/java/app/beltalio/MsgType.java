/*
 * Protobuf lite enum with three numbered constants; getNumber gives a constant's wire number, and
 * forNumber, which the value map calls, goes the other way.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum MsgType implements Internal.EnumLite {
    MsgTypeUnknown(0),
    MsgTypeText(1),
    MsgTypeImage(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<MsgType> internalValueMap = new Internal.EnumLiteMap<MsgType>() {
        @Override
        public MsgType findValueByNumber(int i) {
            return MsgType.forNumber(i);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * 0 and 1 are tested first, then anything but 2 gives null, so 3 or -1 (UNRECOGNIZED's own
     * number) both return null.
     */
    public static MsgType forNumber(int i) {
        if (i == 0) {
            return MsgTypeUnknown;
        }
        if (i == 1) {
            return MsgTypeText;
        }
        if (i != 2) {
            return null;
        }
        return MsgTypeImage;
    }

    private MsgType(int i) {
        this.value = i;
    }
}
