/*
 * Maps the app-kind numbers 0 to 5 used in protobuf encoding to enum constants and back, with
 * UNRECOGNIZED reporting -1 from getNumber.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum AppType implements Internal.EnumLite {
    app_invalid(0),
    
    native_app(1),
    
    html(2),
    
    rn(3),
    
    miniprogram(4),
    
    backend(5),
    /**
     * forNumber has no case for -1, so looking this constant's own number back up gives null
     * rather than UNRECOGNIZED.
     */
    UNRECOGNIZED(-1),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    
    /**
     * Any value outside 0 to 5, negatives included, returns null, so callers decoding a raw number
     * must null-check the result before use.
     */
    public static AppType forNumber(int value) {
        switch (value) {
            case 0: return app_invalid;
            case 1: return native_app;
            case 2: return html;
            case 3: return rn;
            case 4: return miniprogram;
            case 5: return backend;
            default: return null;
        }
    }

    private static final Internal.EnumLiteMap<
            AppType> VALUE_MAP = new Internal.EnumLiteMap<AppType>() {
        @Override
        public AppType findValueByNumber(int number) {
            return AppType.forNumber(number);
        }
    };


    private final int value;

    private AppType(int value) {
        this.value = value;
    }
}
