package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder for the DeviceType enum.
 */
public final class DeviceTypeOuterClass {
    private DeviceTypeOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Wire numbers 0 to 1. DeviceTypeGeneral is 0, the default that the messages holding this
     * enum leave off the wire; the other numbers follow the order in which the callers first
     * use the constants. UNRECOGNIZED (-1) stands for numbers this build does not know;
     * forNumber never returns it.
     */
    public enum DeviceType implements Internal.EnumLite {
        DeviceTypeGeneral(0),
        DeviceTypeAndroid(1),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<DeviceType> internalValueMap = new Internal.EnumLiteMap<DeviceType>() {
            @Override
            public DeviceType findValueByNumber(int number) {
                return DeviceType.forNumber(number);
            }
        };
        private final int value;

        private DeviceType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for a number with no constant here.
         */
        public static DeviceType forNumber(int value) {
            switch (value) {
                case 0:
                    return DeviceTypeGeneral;
                case 1:
                    return DeviceTypeAndroid;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
            return internalValueMap;
        }
    }
}
