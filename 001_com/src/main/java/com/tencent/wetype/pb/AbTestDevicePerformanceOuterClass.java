/*
 * Declares the enum of device performance levels that the device-info message stores in field 3,
 * mapping each constant to the wire number it carries. forNumber turns a number into a constant
 * for the message's getter, for valueOf and for the value map the protobuf-lite runtime asks for.
 * Numbers with no case give null.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class AbTestDevicePerformanceOuterClass {
    private AbTestDevicePerformanceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum AbTestDevicePerformance implements Internal.EnumLite {
        HIGH(0),
        ULTRA_HIGH(-5),
        STANDARD(1),
        LOW(2),
        INVALID(100),
        /**
         * UNRECOGNIZED has no case in forNumber, so no number lookup returns it; callers get it
         * only as the fallback for unknown values.
         */
        UNRECOGNIZED(-1);
        
        public static final int HIGH_VALUE = 0;
        public static final int INVALID_VALUE = 100;
        public static final int LOW_VALUE = 2;
        public static final int STANDARD_VALUE = 1;
        public static final int ULTRA_HIGH_VALUE = -5;
        private static final Internal.EnumLiteMap<AbTestDevicePerformance> internalValueMap = new Internal.EnumLiteMap<AbTestDevicePerformance>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public AbTestDevicePerformance findValueByNumber(int number) {
                return AbTestDevicePerformance.forNumber(number);
            }
        };
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static AbTestDevicePerformance valueOf(int number) {
            return forNumber(number);
        }

        /**
         * Cases do not follow declaration order: -5 maps to ULTRA_HIGH and 100 to INVALID, and
         * anything else, -1 included, returns null.
         */
        public static AbTestDevicePerformance forNumber(int number) {
            switch (number) {
                case -5:
                    return ULTRA_HIGH;
                case 0:
                    return HIGH;
                case 1:
                    return STANDARD;
                case 2:
                    return LOW;
                case 100:
                    return INVALID;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AbTestDevicePerformance> internalGetValueMap() {
            return internalValueMap;
        }

        private AbTestDevicePerformance(int value) {
            this.value = value;
        }
    }
}
