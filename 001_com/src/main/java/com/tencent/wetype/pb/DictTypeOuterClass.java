/*
 * Lists the dictionary and model types as a protobuf-lite enum, the type that DictTypeFilter
 * stores as its raw dictType_ number. Numbers run without gaps from 0 to 10 and again from 100 to
 * 106. forNumber resolves them, and the value map and the deprecated valueOf delegate to it.
 * DictTypeGeneral, at 0, is the default, so a filter holding it leaves field 1 out when
 * serialized.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class DictTypeOuterClass {
    private DictTypeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum DictType implements Internal.EnumLite {
        DictTypeGeneral(0),
        DictTypeCellDict(1),
        DictTypeStrokeDict(2),
        DictTypeWuBiDict(3),
        DictTypeLargeDict(4),
        DictTypeE2EModel(5),
        DictTypeBaseDict(6),
        DictTypeSecondLevel(7),
        DictTypeNNLM(8),
        DictTypeJianPinDict(9),
        DictTypeHandWriteDict(10),
        DictTypeOfflineVoiceSo(100),
        DictTypeOfflineVoiceModel(101),
        DictTypeOfflineVoiceDecoderSo(102),
        DictTypeOfflineVoiceDecoderModel(103),
        DictTypeOfflineVoiceTextProcessSo(104),
        DictTypeOfflineVoiceTextProcessModel(105),
        DictTypeBlessingCardModel(106),
        /**
         * Its number -1 lies in neither block, so forNumber never returns it.
         * DictTypeFilter.getDictType substitutes it when the stored number is unknown.
         */
        UNRECOGNIZED(-1);
        
        /**
         * Compile-time copies of each constant's number, usable as switch case labels; they must
         * stay equal to the constructor arguments above.
         */
        public static final int DictTypeBaseDict_VALUE = 6;
        public static final int DictTypeBlessingCardModel_VALUE = 106;
        public static final int DictTypeCellDict_VALUE = 1;
        public static final int DictTypeE2EModel_VALUE = 5;
        public static final int DictTypeGeneral_VALUE = 0;
        public static final int DictTypeHandWriteDict_VALUE = 10;
        public static final int DictTypeJianPinDict_VALUE = 9;
        public static final int DictTypeLargeDict_VALUE = 4;
        public static final int DictTypeNNLM_VALUE = 8;
        public static final int DictTypeOfflineVoiceDecoderModel_VALUE = 103;
        public static final int DictTypeOfflineVoiceDecoderSo_VALUE = 102;
        public static final int DictTypeOfflineVoiceModel_VALUE = 101;
        public static final int DictTypeOfflineVoiceSo_VALUE = 100;
        public static final int DictTypeOfflineVoiceTextProcessModel_VALUE = 105;
        public static final int DictTypeOfflineVoiceTextProcessSo_VALUE = 104;
        public static final int DictTypeSecondLevel_VALUE = 7;
        public static final int DictTypeStrokeDict_VALUE = 2;
        public static final int DictTypeWuBiDict_VALUE = 3;
        /**
         * Decoder hook for protobuf-lite. Because it forwards to forNumber, unknown numbers yield
         * null rather than an exception.
         */
        private static final Internal.EnumLiteMap<DictType> internalValueMap = new Internal.EnumLiteMap<DictType>() {
            @Override
            public DictType findValueByNumber(int i) {
                return DictType.forNumber(i);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias of forNumber that takes the wire number, unlike the built-in
         * valueOf(String).
         */
        @Deprecated
        public static DictType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Resolves numbers in two steps: the outer switch covers 0 to 10, and its default falls
         * into an inner switch for 100 to 106. Any other number yields null, for example 11, 50,
         * 99, 107 or -1.
         */
        public static DictType forNumber(int i) {
            switch (i) {
                case 0:
                    return DictTypeGeneral;
                case 1:
                    return DictTypeCellDict;
                case 2:
                    return DictTypeStrokeDict;
                case 3:
                    return DictTypeWuBiDict;
                case 4:
                    return DictTypeLargeDict;
                case 5:
                    return DictTypeE2EModel;
                case 6:
                    return DictTypeBaseDict;
                case 7:
                    return DictTypeSecondLevel;
                case 8:
                    return DictTypeNNLM;
                case 9:
                    return DictTypeJianPinDict;
                case 10:
                    return DictTypeHandWriteDict;
                default:
                    // Reached only when the number is outside 0 to 10. A new type added in either
                    // range needs a case in the matching switch.
                    switch (i) {
                        case 100:
                            return DictTypeOfflineVoiceSo;
                        case 101:
                            return DictTypeOfflineVoiceModel;
                        case 102:
                            return DictTypeOfflineVoiceDecoderSo;
                        case 103:
                            return DictTypeOfflineVoiceDecoderModel;
                        case 104:
                            return DictTypeOfflineVoiceTextProcessSo;
                        case 105:
                            return DictTypeOfflineVoiceTextProcessModel;
                        case 106:
                            return DictTypeBlessingCardModel;
                        default:
                            return null;
                    }
            }
        }

        public static Internal.EnumLiteMap<DictType> internalGetValueMap() {
            return internalValueMap;
        }

        private DictType(int i) {
            this.value = i;
        }
    }
}
