/*
 * Maps the wire numbers 0, 1 and 2 of a protobuf lite enum field to three named constants and
 * back, while UNRECOGNIZED reports -1 from getNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum EmojiRequestType implements Internal.EnumLite {
    wt_emoji_request_invalid(0),
    wt_emoji_request_search(1),
    wt_emoji_request_recommend(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<EmojiRequestType> internalValueMap = new Internal.EnumLiteMap<EmojiRequestType>() {
        @Override
        public EmojiRequestType findValueByNumber(int number) {
            return EmojiRequestType.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Any number other than 0, 1 or 2, including -1, gives null rather than UNRECOGNIZED, so every
     * caller has to handle a null result.
     */
    public static EmojiRequestType forNumber(int value) {
        if (value == 0) {
            return wt_emoji_request_invalid;
        }
        if (value == 1) {
            return wt_emoji_request_search;
        }
        if (value != 2) {
            return null;
        }
        return wt_emoji_request_recommend;
    }

    private EmojiRequestType(int value) {
        this.value = value;
    }
}
