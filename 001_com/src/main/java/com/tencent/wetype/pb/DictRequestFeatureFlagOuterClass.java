/*
 * Defines the feature bits a dictionary request can carry as a protobuf-lite enum, translating
 * wire numbers to constants and back. Every defined number except DictRequestFeatureNone (0) is a
 * distinct power of two from 1 to 512, so each flag owns one bit. forNumber is the only lookup
 * path: the value map and the deprecated valueOf delegate to it, and it matches only exact single
 * values.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class DictRequestFeatureFlagOuterClass {
    private DictRequestFeatureFlagOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum DictRequestFeatureFlag implements Internal.EnumLite {
        DictRequestFeatureNone(0),
        DictRequestFeatureExperimentDict(1),
        DictRequestFeatureConditionalDict(2),
        DictRequestFeatureDeletedDict(4),
        DictRequesttFeatureLocationDict(8),
        DictRequestFeatureBMMResource(16),
        DictRequestFeatureNewCellDictCompatibleVersion(32),
        DictRequestFeatureCompress(64),
        DictRequestFeatureForceInterven(128),
        DictRequestFeatureNewDictCompatibleVersion(256),
        DictRequestFeatureOfflineVoice(512),
        /**
         * No lookup here returns this constant, and getNumber on it yields -1, which matches no
         * defined bit.
         */
        UNRECOGNIZED(-1);
        
        /**
         * The _VALUE constants repeat each enum number as a compile-time int, usable as switch
         * case labels, and must stay equal to the constructor arguments above.
         */
        public static final int DictRequestFeatureBMMResource_VALUE = 16;
        public static final int DictRequestFeatureCompress_VALUE = 64;
        public static final int DictRequestFeatureConditionalDict_VALUE = 2;
        public static final int DictRequestFeatureDeletedDict_VALUE = 4;
        public static final int DictRequestFeatureExperimentDict_VALUE = 1;
        public static final int DictRequestFeatureForceInterven_VALUE = 128;
        public static final int DictRequestFeatureNewCellDictCompatibleVersion_VALUE = 32;
        public static final int DictRequestFeatureNewDictCompatibleVersion_VALUE = 256;
        public static final int DictRequestFeatureNone_VALUE = 0;
        public static final int DictRequestFeatureOfflineVoice_VALUE = 512;
        public static final int DictRequesttFeatureLocationDict_VALUE = 8;
        /**
         * Adapter handed to protobuf-lite for decoding enum fields; it forwards to forNumber, so
         * unknown numbers come back as null.
         */
        private static final Internal.EnumLiteMap<DictRequestFeatureFlag> internalValueMap = new Internal.EnumLiteMap<DictRequestFeatureFlag>() {
            @Override
            public DictRequestFeatureFlag findValueByNumber(int i) {
                return DictRequestFeatureFlag.forNumber(i);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias of forNumber; unlike the enum's built-in valueOf(String) it takes the
         * wire number.
         */
        @Deprecated
        public static DictRequestFeatureFlag valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Tests the defined numbers in ascending order and returns null for anything else. A
         * combined mask is not decoded: 64 gives DictRequestFeatureCompress, but 3 (1 plus 2),
         * 1024 or -1 gives null.
         */
        public static DictRequestFeatureFlag forNumber(int i) {
            if (i == 0) {
                return DictRequestFeatureNone;
            }
            if (i == 1) {
                return DictRequestFeatureExperimentDict;
            }
            if (i == 2) {
                return DictRequestFeatureConditionalDict;
            }
            if (i == 4) {
                return DictRequestFeatureDeletedDict;
            }
            if (i == 8) {
                return DictRequesttFeatureLocationDict;
            }
            if (i == 16) {
                return DictRequestFeatureBMMResource;
            }
            if (i == 32) {
                return DictRequestFeatureNewCellDictCompatibleVersion;
            }
            if (i == 64) {
                return DictRequestFeatureCompress;
            }
            if (i == 128) {
                return DictRequestFeatureForceInterven;
            }
            if (i == 256) {
                return DictRequestFeatureNewDictCompatibleVersion;
            }
            if (i != 512) {
                return null;
            }
            return DictRequestFeatureOfflineVoice;
        }

        public static Internal.EnumLiteMap<DictRequestFeatureFlag> internalGetValueMap() {
            return internalValueMap;
        }

        private DictRequestFeatureFlag(int i) {
            this.value = i;
        }
    }
}
