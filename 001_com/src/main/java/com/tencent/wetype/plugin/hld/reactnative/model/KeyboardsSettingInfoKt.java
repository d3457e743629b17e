/*
 * Translates keyboard type values into single-bit codes and builds default secondary keyboard
 * lists. getRNCurrentKeyboardBit reads the current keyboard from ImeSettingUtil and converts it,
 * and getDefaultSecondaryKeyboardsOrder rotates a fixed bit order around that bit.
 * keyboardTypeValueToBit converts any given type value and also covers EnglishQwerty, while
 * getDefaultSecondaryKeyBoard works in type values rather than bits.
 */
package com.tencent.wetype.plugin.hld.reactnative.model;

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import app.log.Logger2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KeyboardsSettingInfoKt {
    /**
     * Handwriting (either variant) and Stroke get ChineseQwerty then EnglishQwerty; every other
     * value, unknown ones included, gets EnglishQwerty alone, so the separate T9, Qwerty, WuBi and
     * DoublePin branches all end the same way.
     */
    public static final List<Integer> getDefaultSecondaryKeyBoard(int keyboardTypeValue) {
        if (keyboardTypeValue == KeyboardType.ChineseT9.getValue()) {
            return CollectionsKt.listOf(KeyboardType.EnglishQwerty.getValue());
        }
        KeyboardType chineseQwerty = KeyboardType.ChineseQwerty;
        return keyboardTypeValue == chineseQwerty.getValue() ? CollectionsKt.listOf(Integer.valueOf(KeyboardType.EnglishQwerty.getValue()))
                : (keyboardTypeValue == KeyboardType.HandWrite.getValue() || keyboardTypeValue == KeyboardType.HandWriteFullScreen.getValue())
                ? CollectionsKt.listOf(Integer.valueOf(chineseQwerty.getValue()), Integer.valueOf(KeyboardType.EnglishQwerty.getValue()))
                : keyboardTypeValue == KeyboardType.Stroke.getValue()
                ? CollectionsKt.listOf(Integer.valueOf(chineseQwerty.getValue()), Integer.valueOf(KeyboardType.EnglishQwerty.getValue()))
                : keyboardTypeValue == KeyboardType.WuBiQwerty.getValue() ? CollectionsKt.listOf(Integer.valueOf(KeyboardType.EnglishQwerty.getValue()))
                : (keyboardTypeValue == KeyboardType.DoublePinQwerty.getValue() || keyboardTypeValue == KeyboardType.DoublePinT9.getValue())
                ? CollectionsKt.listOf(Integer.valueOf(KeyboardType.EnglishQwerty.getValue())) : CollectionsKt.listOf(Integer.valueOf(KeyboardType.EnglishQwerty.getValue()));
    }

    // Returns the keyboard bits in a fixed order, rotated to start right after the current keyboard's bit,
    // with the current bit itself left out.
    public static final List<Integer> getDefaultSecondaryKeyboardsOrder() {
        int rNCurrentKeyboardBit = getRNCurrentKeyboardBit();
        // The seven bits in fixed order; 128 stands for EnglishQwerty, which
        // getRNCurrentKeyboardBit never returns, so 128 is always in the result.
        List bits = CollectionsKt.listOf(1, 2, 128, 8, 4, 16, 32);
        LinkedList linkedList = new LinkedList();
        Iterator it = bits.iterator();
        // Linear search for the current bit; currentIndex ends at -1 when it is absent, for
        // example bit 0 from an unmatched keyboard, so the first loop then copies all seven bits
        // and the second copies none.
        int currentIndex = 0;
        while (true) {
            if (it.hasNext()) {
                if (((Number) it.next()).intValue() == rNCurrentKeyboardBit) {
                    break;
                }
                currentIndex++;
            } else {
                currentIndex = -1;
                break;
            }
        }
        int size = bits.size();
        // Example: current ChineseQwerty gives bit 2 at index 1, so this loop adds 128, 8, 4, 16,
        // 32 and the next adds 1, giving [128, 8, 4, 16, 32, 1].
        for (int index = currentIndex + 1; index < size; index++) {
            linkedList.add(bits.get(index));
        }
        for (int index = 0; index < currentIndex; index++) {
            linkedList.add(bits.get(index));
        }
        return linkedList;
    }

    /**
     * Unlike keyboardTypeValueToBit, this has no EnglishQwerty case and returns 0 without logging
     * for it and for every other unmatched type.
     */
    public static final int getRNCurrentKeyboardBit() {
        int currentKeyboardType = ImeSettingUtil.INSTANCE.getCurrentKeyboard(false);
        if (currentKeyboardType == KeyboardType.ChineseT9.getValue()) {
            return 1;
        }
        if (currentKeyboardType == KeyboardType.ChineseQwerty.getValue()) {
            return 2;
        }
        if (currentKeyboardType == KeyboardType.Stroke.getValue()) {
            return 8;
        }
        if (currentKeyboardType == KeyboardType.HandWrite.getValue() || currentKeyboardType == KeyboardType.HandWriteFullScreen.getValue()) {
            return 4;
        }
        if (currentKeyboardType == KeyboardType.WuBiQwerty.getValue()) {
            return 16;
        }
        if (currentKeyboardType == KeyboardType.DoublePinT9.getValue() || currentKeyboardType == KeyboardType.DoublePinQwerty.getValue()) {
            return 32;
        }
        return 0;
    }

    /**
     * Both handwriting types share 4 and both DoublePin types share 32, so a bit cannot be turned
     * back into one unique type.
     */
    public static final int keyboardTypeValueToBit(int keyboardTypeValue) {
        KeyboardType chineseT9 = KeyboardType.ChineseT9;
        if (keyboardTypeValue == chineseT9.getValue()) {
            return 1;
        }
        KeyboardType chineseQwerty = KeyboardType.ChineseQwerty;
        if (keyboardTypeValue == chineseQwerty.getValue()) {
            return 2;
        }
        KeyboardType stroke = KeyboardType.Stroke;
        if (keyboardTypeValue == stroke.getValue()) {
            return 8;
        }
        KeyboardType handWrite = KeyboardType.HandWrite;
        if (!(keyboardTypeValue == handWrite.getValue() || keyboardTypeValue == KeyboardType.HandWriteFullScreen.getValue())) {
            KeyboardType wuBiQwerty = KeyboardType.WuBiQwerty;
            if (keyboardTypeValue == wuBiQwerty.getValue()) {
                return 16;
            }
            KeyboardType doublePinT9 = KeyboardType.DoublePinT9;
            if (!(keyboardTypeValue == doublePinT9.getValue() || keyboardTypeValue == KeyboardType.DoublePinQwerty.getValue())) {
                KeyboardType englishQwerty = KeyboardType.EnglishQwerty;
                if (keyboardTypeValue != englishQwerty.getValue()) {
                    // Unmatched types are logged and mapped to 0, a value that is none of the
                    // seven bits.
                    Logger2.log("KeyboardSettingInfo", "Invalid keyboardType to RnBit");
                    return 0;
                }
                return 128;
            }
            return 32;
        }
        return 4;
    }
}
