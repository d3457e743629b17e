/*
 * Lists the upload business kinds as protobuf lite enum constants, each carrying its wire number,
 * and lets the runtime turn a decoded number back into a constant through forNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum UploadBizType implements Internal.EnumLite {
    BizUnknown(0),
    BizChatImageUpload(1),
    BizLogUpload(2),
    BizChatVideoUpload(3),
    BizFullyCustomPathUpload(4),
    BizUserDictUpload(5),
    BizUserClipboardData(6),
    BizAudioUpload(7),
    UNRECOGNIZED(-1);
    
    /**
     * Delegates to forNumber, so it also returns null for any number without a constant.
     */
    private static final Internal.EnumLiteMap<UploadBizType> internalValueMap = new Internal.EnumLiteMap<UploadBizType>() {
        @Override
        public UploadBizType findValueByNumber(int number) {
            return UploadBizType.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Maps 0 through 7 to their constants; any other number, including UNRECOGNIZED's own -1,
     * yields null, so callers reading unknown wire values must handle null.
     */
    public static UploadBizType forNumber(int value) {
        switch (value) {
            case 0:
                return BizUnknown;
            case 1:
                return BizChatImageUpload;
            case 2:
                return BizLogUpload;
            case 3:
                return BizChatVideoUpload;
            case 4:
                return BizFullyCustomPathUpload;
            case 5:
                return BizUserDictUpload;
            case 6:
                return BizUserClipboardData;
            case 7:
                return BizAudioUpload;
            default:
                return null;
        }
    }

    private UploadBizType(int value) {
        this.value = value;
    }
}
