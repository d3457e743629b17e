/*
 * Maps stored integer keyboard codes to and from KeyboardType values. from turns a code into an
 * entry, toKeyboardType turns an entry into a KeyboardType, and toMigrationKeyboardType goes the
 * other way.
 */
package com.tencent.wetype.plugin.hld.model.migration.bean

import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/**
 * value is the stored code that from matches against.
 */
enum class MigrationKeyboardType(
    val value: Int
) {
    TypeNone(0),
    T9Chinese(1),
    TypeEnglish(2),
    T26Chinese(3),
    TypeHandWrite(4),
    T9Stroke(5),
    T26Wubi(6),
    T9DoublePinyin(7),
    T26DoublePinyin(8);

    /**
     * TypeNone has no KeyboardType, so it yields null.
     */
    fun toKeyboardType(): KeyboardType? {
        return when (this) {
            TypeNone -> null
            T9Chinese -> KeyboardType.ChineseT9
            TypeEnglish -> KeyboardType.EnglishQwerty
            T26Chinese -> KeyboardType.ChineseQwerty
            TypeHandWrite -> KeyboardType.HandWrite
            T9Stroke -> KeyboardType.Stroke
            T26Wubi -> KeyboardType.WuBiQwerty
            T9DoublePinyin -> KeyboardType.DoublePinT9
            T26DoublePinyin -> KeyboardType.DoublePinQwerty
        }
    }

    companion object {
        /**
         * A linear search over the entries; a null or unknown code returns null rather than
         * TypeNone. For example, 3 gives T26Chinese, and 9 gives null.
         */
        fun from(integer: Int?): MigrationKeyboardType? {
            if (integer == null) {
                return null
            }
            for (type in values()) {
                if (type.value == integer) {
                    return type
                }
            }
            return null
        }

        /**
         * A null or unlisted KeyboardType falls back to TypeNone, so TypeNone goes to null and
         * back to TypeNone. ChineseQwerty goes to T26Chinese and back to ChineseQwerty.
         */
        fun toMigrationKeyboardType(keyboardType: KeyboardType?): MigrationKeyboardType {
            if (keyboardType == null) {
                return MigrationKeyboardType.TypeNone
            }
            return when (keyboardType) {
                KeyboardType.ChineseT9 -> T9Chinese
                KeyboardType.ChineseQwerty -> T26Chinese
                KeyboardType.EnglishQwerty -> TypeEnglish
                KeyboardType.HandWrite -> TypeHandWrite
                KeyboardType.Stroke -> T9Stroke
                KeyboardType.WuBiQwerty -> T26Wubi
                KeyboardType.DoublePinT9 -> T9DoublePinyin
                KeyboardType.DoublePinQwerty -> T26DoublePinyin
                else -> TypeNone
            }
        }
    }
}
