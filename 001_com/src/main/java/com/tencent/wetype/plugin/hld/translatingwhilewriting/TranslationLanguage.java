/*
 * Translation language modes, each pairing an int code with a Chinese display name returned by
 * getLocalName. The first constant is a two-way Chinese–English mode rather than a single
 * language. The codes are not ordinal positions: they run from 0 to 17, skip 18, then go on from
 * 19 to 39. Look constants up by getValue, not by ordinal().
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting;

public enum TranslationLanguage {
    LANGUAGE_CHINESE_ENGLISH_MODE(0, "中英互译"),

    LANGUAGE_CHINESE_MODE(1, "简体中文"),

    LANGUAGE_ENGLISH_MODE(2, "英文"),

    LANGUAGE_KOREAN_MODE(3, "韩语"),

    LANGUAGE_JAPANESE_MODE(4, "日语"),

    LANGUAGE_CHINESE_HONGKONG_MODE(5, "香港繁体"),

    LANGUAGE_VIETNAMESE_MODE(6, "越南语"),

    LANGUAGE_ARABIC_MODE(7, "阿拉伯语"),

    LANGUAGE_THAI_MODE(8, "泰语"),

    LANGUAGE_SPANISH_MODE(9, "西班牙语"),

    LANGUAGE_GERMAN_MODE(10, "德语"),

    LANGUAGE_MALAY_MODE(11, "马来语"),

    LANGUAGE_ITALIAN_MODE(12, "意大利语"),

    LANGUAGE_PORTUGUESE_MODE(13, "葡萄牙语"),

    LANGUAGE_INDONESIAN_MODE(14, "印尼语"),

    LANGUAGE_RUSSIAN_MODE(15, "俄语"),

    LANGUAGE_TURKISH_MODE(16, "土耳其语"),

    LANGUAGE_FRENCH_MODE(17, "法语"),

    /**
     * Code 18 is skipped here, so from this constant on, getValue() no longer equals ordinal();
     * for example, this constant has ordinal 18 but value 19.
     */
    LANGUAGE_CANTONESE_MODE(19, "粤语"),

    LANGUAGE_FILIPINO_MODE(20, "菲律宾语"),

    LANGUAGE_HINDI_MODE(21, "印地语"),

    LANGUAGE_POLISH_MODE(22, "波兰语"),

    LANGUAGE_CZECH_MODE(23, "捷克语"),

    LANGUAGE_DUTCH_MODE(24, "荷兰语"),

    LANGUAGE_KHMER_MODE(25, "高棉语"),

    LANGUAGE_BURMESE_MODE(26, "缅甸语"),

    LANGUAGE_PERSIAN_MODE(27, "波斯语"),

    LANGUAGE_GUJARATI_MODE(28, "古吉拉特语"),

    LANGUAGE_URDU_MODE(29, "乌尔都语"),

    LANGUAGE_TELUGU_MODE(30, "泰卢固语"),

    LANGUAGE_MARATHI_MODE(31, "马拉地语"),

    LANGUAGE_HEBREW_MODE(32, "希伯来语"),

    LANGUAGE_BENGALI_MODE(33, "孟加拉语"),

    LANGUAGE_TAMIL_MODE(34, "泰米尔语"),

    LANGUAGE_UKRAINIAN_MODE(35, "乌克兰语"),

    LANGUAGE_TIBETAN_MODE(36, "藏语"),

    LANGUAGE_KAZAKH_MODE(37, "哈萨克语"),

    LANGUAGE_MONGOLIAN_MODE(38, "蒙古语"),

    LANGUAGE_UYGHUR_MODE(39, "维吾尔语");

    private final int value;

    /**
     * Chinese name used for display, for example "日语" for the Japanese mode.
     */
    private final String localName;

    TranslationLanguage(int value, String localName) {
        this.value = value;
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }

    public int getValue() {
        return value;
    }
}
