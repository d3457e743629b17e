/*
 * Enumerates three cache storage overload kinds with wire numbers 0 to 2, plus UNRECOGNIZED, as a
 * protobuf lite enum.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum CacheOverloadType implements Internal.EnumLite {
    exception_cache_storage_overload_app(0),
    exception_cache_storage_overload_plugin(1),
    exception_cache_storage_overload_group(2),
    UNRECOGNIZED(-1);

    /**
     * Lookup the protobuf runtime uses to turn wire numbers into constants; it delegates to
     * forNumber.
     */
    private static final Internal.EnumLiteMap<CacheOverloadType> internalValueMap = new Internal.EnumLiteMap<CacheOverloadType>() {
        @Override
        public CacheOverloadType findValueByNumber(int number) {
            return CacheOverloadType.forNumber(number);
        }
    };
    private final int value;

    /**
     * Maps only 0, 1 and 2 to constants; any other number, including UNRECOGNIZED's -1, yields
     * null.
     */
    public static CacheOverloadType forNumber(int value) {
        switch (value) {
            case 0:
                return exception_cache_storage_overload_app;
            case 1:
                return exception_cache_storage_overload_plugin;
            case 2:
                return exception_cache_storage_overload_group;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    private CacheOverloadType(int value) {
        this.value = value;
    }
}
