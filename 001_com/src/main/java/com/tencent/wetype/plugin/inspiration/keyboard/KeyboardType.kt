package com.tencent.wetype.plugin.inspiration.keyboard

/**
 * Values fall in ranges bounded by PLACE_* markers. Several markers share a value with a
 * neighbour, for example PLACE_MAIN_KEYBOARD_VIEW_MAX and EnglishQwerty both at 100.
 */
enum class KeyboardType(val value: Int) {

    // 占位符枚举 键盘是在当前键盘之上 或者 之下
    PLACE_UP_KEYBOARD_VIEW_MIN(-1),

    // ================      键盘的当前页     ========================
    ChineseT9(0),           // 中文九宫
    ChineseQwerty(1),       // 中文26键
    HandWrite(2),           // 手写键盘
    WuBiQwerty(3),          // 五笔
    Stroke(4),              // 笔画
    DoublePinT9(5),         // 双拼九键
    DoublePinQwerty(6),     // 双拼26
    HandWriteFullScreen(7), // 全屏手写键盘
    // ================

    PLACE_MAIN_KEYBOARD_VIEW_MAX(100), // 主页面的最大值

    // ================      键盘的次页     ========================
    EnglishQwerty(100),             //英语(英文26键) 键盘的次页
    Number(101),                    // 数字键盘
    EnglishNumberSymbols(102),      // 英文数字混合键盘
    ChineseNumberSymbols(103),      // 中文数字混合键盘
    Symbols(104),                   // 符合键盘
    PureNumber(105),                // 纯数字键盘
    AlternativeWords(106),          // 备选词页面
    HandwriteFindWordT9(107),       // 手写九宫格找词键盘
    HandwriteFindWordT26(108),      // 手写26键找词键盘
    // ================

    // 占位符枚举 键盘是在当前键盘之上 或者 之下
    PLACE_REAL_KEYBOARD_VIEW_MAX(150), // 真正键盘的最大值

    Recommend(151),         // 推荐位
    Correction(152),
    Game(153),
    Debug(199),

    // 占位符枚举 键盘是在当前键盘之上 或者 之下
    PLACE_UP_KEYBOARD_VIEW_MAX(200),
    /**
     * Shares 200 with PLACE_UP_KEYBOARD_VIEW_MAX, so the two ranges meet at one value.
     */
    PLACE_BELOW_KEYBOARD_VIEW_MIN(200),
    Setting(201),

    // 占位符枚举 键盘是在当前页的下面 或者 上面
    PLACE_BELOW_KEYBOARD_VIEW_MAX(400), // 下方的键盘的最大值
    PLACE_LOWER_VIEW_MIN(400),

    PLACE_LOWER_VIEW_MAX(500),

    /**
     * Shares 500 with PLACE_LOWER_VIEW_MAX and PLACE_UPPER_VIEW_MIN.
     */
    PLACE_NO_CANDIDATE_VIEW_MIN(500), // =========================================== 无候选栏的最小值

    PLACE_UPPER_VIEW_MIN(500),
    CustomPhraseAndClipboard(501),      // 常用语与剪切板
    SymbolsView(502),                   // 符号面板
    RecordPermission(503),              //  用户没有录音权限提醒
    Emoji(504), // Emoji
    KeyboardChoose(506),                // 键盘选择
    PrivacySetting(507),                // 隐私设置
    Inspiration(508),   // 灵感键盘
    ImagePreview(509),                  // 记录剪切板图片预览
    ClipboardBomb(510),                 // 剪切板轰炸
    RequestAI(511),
    ProductActivity(512),
    PLACE_UPPER_VIEW_MAX(600),

    PLACE_LEFT_VIEW_MIN(600),
    NetworkSetting(601),                // 网络配置
    PC(602),
    ClipboardCleanRecord(603),           // 清理记录页面

    PLACE_LEFT_VIEW_MAX(700),
    ;

    companion object {
        fun fromValue(value: Int?): KeyboardType? {
            if (value == null) return null
            // Returns the first match in declaration order, so 100 gives
            // PLACE_MAIN_KEYBOARD_VIEW_MAX, not EnglishQwerty. A null or unknown value gives null.
            return KeyboardType.values().find { it.value == value }
        }

        /**
         * 根据业务的key返回对应的键盘显示名称
         * */
        fun getDisplayName(keyboardType: Int): String {
            // Secondary pages and any unlisted code get "未知".
            return when (keyboardType) {
                ChineseT9.value -> "中文九键"
                ChineseQwerty.value -> "中文26键"
                EnglishQwerty.value -> "英文26键"
                HandWrite.value -> "手写键盘"
                HandWriteFullScreen.value -> "全屏手写键盘"
                DoublePinT9.value -> "双拼九键"
                DoublePinQwerty.value -> "双拼26键"
                WuBiQwerty.value -> "五笔26键"
                Stroke.value -> "笔画九键"
                else -> "未知"
            }
        }
    }
}

/** The name some callers use for KeyboardType. */
typealias KeyboardType2 = KeyboardType
