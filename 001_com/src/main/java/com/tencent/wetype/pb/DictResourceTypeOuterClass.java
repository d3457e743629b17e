/*
 * Enumerates the two resource kinds, DictResourceTypeDict (0) and DictResourceTypeBMMAsset (1),
 * for protobuf-lite encoding. The value map and the deprecated valueOf both route through
 * forNumber.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class DictResourceTypeOuterClass {
    private DictResourceTypeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum DictResourceType implements Internal.EnumLite {
        DictResourceTypeDict(0),
        DictResourceTypeBMMAsset(1),
        /**
         * Its getNumber returns -1, a number that forNumber does not map back to any constant.
         */
        UNRECOGNIZED(-1);
        
        public static final int DictResourceTypeBMMAsset_VALUE = 1;
        public static final int DictResourceTypeDict_VALUE = 0;
        private static final Internal.EnumLiteMap<DictResourceType> internalValueMap = new Internal.EnumLiteMap<DictResourceType>() {
            @Override
            public DictResourceType findValueByNumber(int i) {
                return DictResourceType.forNumber(i);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static DictResourceType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Returns DictResourceTypeDict for 0, DictResourceTypeBMMAsset for 1, and null for every
         * other number. It never produces UNRECOGNIZED, so callers that need a non-null result
         * must map null themselves.
         */
        public static DictResourceType forNumber(int i) {
            if (i == 0) {
                return DictResourceTypeDict;
            }
            if (i != 1) {
                return null;
            }
            return DictResourceTypeBMMAsset;
        }

        public static Internal.EnumLiteMap<DictResourceType> internalGetValueMap() {
            return internalValueMap;
        }

        private DictResourceType(int i) {
            this.value = i;
        }
    }
}
