/*
 * Maps the two numbers a compression setting can take on the wire, 0 and 1, to enum constants for
 * protobuf-lite. Numbers outside that set have UNRECOGNIZED. Every lookup goes through forNumber,
 * which the value map and the deprecated valueOf both call.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class CompressionAlgorithmOuterClass {
    private CompressionAlgorithmOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum CompressionAlgorithm implements Internal.EnumLite {
        None(0),
        Zlib(1),
        /**
         * forNumber never returns this constant, and its getNumber gives -1, so a caller that gets
         * null from a lookup must map it here itself.
         */
        UNRECOGNIZED(-1);
        
        public static final int None_VALUE = 0;
        public static final int Zlib_VALUE = 1;
        private static final Internal.EnumLiteMap<CompressionAlgorithm> internalValueMap = new Internal.EnumLiteMap<CompressionAlgorithm>() {
            @Override
            public CompressionAlgorithm findValueByNumber(int i) {
                return CompressionAlgorithm.forNumber(i);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static CompressionAlgorithm valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Returns None for 0, Zlib for 1 and null for any other number, including -1, so callers
         * must handle null.
         */
        public static CompressionAlgorithm forNumber(int i) {
            if (i == 0) {
                return None;
            }
            if (i != 1) {
                return null;
            }
            return Zlib;
        }

        public static Internal.EnumLiteMap<CompressionAlgorithm> internalGetValueMap() {
            return internalValueMap;
        }

        private CompressionAlgorithm(int i) {
            this.value = i;
        }
    }
}
