/*
 * Maps emoji image formats to protobuf wire numbers 0–4, with UNRECOGNIZED carrying -1, and the
 * value map sends number lookups through forNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum EmojiFormat implements Internal.EnumLite {
    wt_emoji_format_invalid(0),
    wt_emoji_format_gif(1),
    wt_emoji_format_png(2),
    wt_emoji_format_jpg(3),
    wt_emoji_format_bmp(4),
    UNRECOGNIZED(-1);
    
    private static final Internal.EnumLiteMap<EmojiFormat> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<EmojiFormat>() {
            @Override
            public EmojiFormat findValueByNumber(int number) {
                return EmojiFormat.forNumber(number);
            }
        };
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Only 0–4 map to a constant; any other number, including -1, returns null. For example,
     * forNumber(4) gives wt_emoji_format_bmp and forNumber(5) gives null.
     */
    public static EmojiFormat forNumber(int value) {
        if (value == 0) {
            return wt_emoji_format_invalid;
        }
        if (value == 1) {
            return wt_emoji_format_gif;
        }
        if (value == 2) {
            return wt_emoji_format_png;
        }
        if (value == 3) {
            return wt_emoji_format_jpg;
        }
        if (value != 4) {
            return null;
        }
        return wt_emoji_format_bmp;
    }

    EmojiFormat(int value) {
        this.value = value;
    }
}
