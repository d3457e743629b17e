/*
 * Translates between small integer feature ids and single-bit flag values through the singleton
 * instance. toBitFlag uses a switch, and toFeatureId inverts it for ids that own a bit, so most
 * mapped pairs round-trip, e.g. id 11 and 2048. Ids without a bit map to 0, as does any unknown
 * input, so callers cannot tell "no bit" from "unknown". The two label maps only serve lookups and
 * never change a conversion result.
 */
package app.migration;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ImeFeatureFlags {
    public static final ImeFeatureFlags instance = new ImeFeatureFlags();

    /**
     * Human-readable labels keyed by feature id; several of these ids own no bit in toBitFlag.
     */
    private static final Map<Integer, String> idLabels = MapsKt.mapOf(
            TuplesKt.to(2, "主面板切换"),
            TuplesKt.to(3, "表情（与Sticker不同）"),
            TuplesKt.to(4, "调试功能"),
            TuplesKt.to(13, "分隔符"),
            TuplesKt.to(17, "剪贴板授权"),
            TuplesKt.to(18, "PC下载"),
            TuplesKt.to(19, "跳转设置"),
            TuplesKt.to(21, "分割"),
            TuplesKt.to(22, "编辑添加项"),
            TuplesKt.to(24, "新版本更新"),
            TuplesKt.to(25, "剪贴板保持"),
            TuplesKt.to(27, "独立词典更新"),
            TuplesKt.to(30, "恢复文档文本"),
            TuplesKt.to(31, "995功能")
    );
    /**
     * Labels keyed by bit-flag value, read by hasFlagLabel; none of these keys is produced by
     * toBitFlag.
     */
    private static final Map<Integer, String> flagLabels = MapsKt.mapOf(
            TuplesKt.to(128, "浮动键盘"),
            TuplesKt.to(256, "浮动键盘展开"),
            TuplesKt.to(4096, "T9横屏右手切换"),
            TuplesKt.to(8192, "T9横屏左手切换"),
            TuplesKt.to(16384, "键盘分割合并"),
            TuplesKt.to(262144, "临时复制文本"),
            TuplesKt.to(524288, "临时复制图片"),
            TuplesKt.to(4194304, "撤销删除"),
            TuplesKt.to(8388608, "撤销删除图标样式")
    );

    private ImeFeatureFlags() {
    }

    public final int toBitFlag(int featureId) {
        // Id 28 takes 1073741824 (2 to the 30th), checked ahead of the switch.
        if (featureId == 28) {
            return 1073741824;
        }
        switch (featureId) {
            case 1:
                return 1;
            case 5:
                return 64;
            case 6:
                return 32;
            case 7:
                return 2;
            case 8:
                return 8;
            case 9:
                return 16;
            case 10:
                return 512;
            case 11:
                return 2048;
            case 12:
                return 1024;
            // These ids are features that own no bit, so they return 0 just like unknown ids.
            case 13:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                return 0;
            case 14:
                return 32768;
            case 15:
                return 65536;
            case 16:
                return 131072;
            default:
                // Ids 23 to 33 are handled in a second switch; e.g. 26 gives 1048576 (2 to the
                // 20th).
                switch (featureId) {
                    case 23:
                        return 4;
                    case 24:
                    case 25:
                        return 0;
                    case 26:
                        return 1048576;
                    case 27:
                        return 0;
                    case 29:
                        return 2097152;
                    case 30:
                        return 0;
                    case 31:
                        return 0;
                    case 32:
                        return 16777216;
                    case 33:
                        return 33554432;
                    default:
                        // The membership result is discarded, so labelled and unlabelled ids alike
                        // fall through to 0.
                        idLabels.keySet().contains(featureId);
                        return 0;
                }
        }
    }

    public final int toFeatureId(int bitFlag) {
        // Inverse of toBitFlag, matching one exact bit value per mapped id, e.g. 2097152 gives 29;
        // a value with several bits set matches nothing and yields 0.
        if (bitFlag == 1073741824) {
            return 28;
        } else if (bitFlag == 1) {
            return 1;
        } else if (bitFlag == 16) {
            return 9;
        } else if (bitFlag == 2) {
            return 7;
        } else if (bitFlag == 131072) {
            return 16;
        } else if (bitFlag == 8) {
            return 8;
        } else if (bitFlag == 32) {
            return 6;
        } else if (bitFlag == 512) {
            return 10;
        } else if (bitFlag == 64) {
            return 5;
        } else if (bitFlag == 1024) {
            return 12;
        } else if (bitFlag == 2048) {
            return 11;
        } else if (bitFlag == 65536) {
            return 15;
        } else if (bitFlag == 32768) {
            return 14;
        } else if (bitFlag == 4) {
            return 23;
        } else if (bitFlag == 1048576) {
            return 26;
        } else if (bitFlag == 2097152) {
            return 29;
        } else if (bitFlag == 16777216) {
            return 32;
        } else if (bitFlag == 33554432) {
            return 33;
        } else {
            // 536870912 (2 to the 29th) maps back to id 20, although toBitFlag(20) returns 0, so
            // this pair does not round-trip.
            if (bitFlag == 536870912) {
                return 20;
            }
            // Both branches return 0; this lookup does not affect the result.
            if (flagLabels.keySet().contains(bitFlag)) {
                return 0;
            }
            return 0;
        }
    }

    public final boolean hasFlagLabel(int bitFlag) {
        return flagLabels.containsKey(bitFlag);
    }
}
