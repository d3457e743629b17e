/*
 * Maps the integer codes 0, 1 and 2 of an encryption-algorithm field to enum constants and back,
 * through the protobuf lite EnumLite contract. The runtime turns numbers into constants with
 * forNumber, either directly or through the shared internalValueMap.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class EncryptAlgorithmOuterClass {
    private EncryptAlgorithmOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public enum EncryptAlgorithm implements Internal.EnumLite {
        ENCRYPT_ALGORITHM_UNDEFINE(0),
        ENCRYPT_ALGORITHM_NONE(1),
        ENCRYPT_ALGORITHM_APK_SIGN(2),
        /**
         * Placeholder with number -1. forNumber never returns it, so it can only be reached by
         * naming it directly.
         */
        UNRECOGNIZED(-1);
        
        public static final int ENCRYPT_ALGORITHM_APK_SIGN_VALUE = 2;
        public static final int ENCRYPT_ALGORITHM_NONE_VALUE = 1;
        public static final int ENCRYPT_ALGORITHM_UNDEFINE_VALUE = 0;
        private static final Internal.EnumLiteMap<EncryptAlgorithm> internalValueMap = new Internal.EnumLiteMap<EncryptAlgorithm>() {
            @Override
            public EncryptAlgorithm findValueByNumber(int number) {
                return EncryptAlgorithm.forNumber(number);
            }
        };
        private final int value;

        EncryptAlgorithm(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static EncryptAlgorithm valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Accepts exactly 0, 1 and 2; any other number, such as 3 or -1, yields null, so callers
         * must handle a null result.
         */
        public static EncryptAlgorithm forNumber(int i) {
            if (i == 0) {
                return ENCRYPT_ALGORITHM_UNDEFINE;
            }
            if (i == 1) {
                return ENCRYPT_ALGORITHM_NONE;
            }
            if (i != 2) {
                return null;
            }
            return ENCRYPT_ALGORITHM_APK_SIGN;
        }

        public static Internal.EnumLiteMap<EncryptAlgorithm> internalGetValueMap() {
            return internalValueMap;
        }
    }
}
