/*
 * Enumerates user action types for reporting, each tied to a fixed int value from 0 to 8 in
 * declaration order, which getValue returns.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/* 用户动作类型枚举 */
public enum UserAction {
    KEY_TEXT_PRESS(0),
    KEY_FUNCTION_PRESS(1),
    SETTING_CLICK(2),
    KEY_TEXT_LONG_PRESS(3),
    KEY_FUNCTION_LONG_PRESS(4),
    SETTING_LONE_CLICK(5),
    KEY_TEXT_UP_SLIDE(6),
    CANDIDATE_CLICK(7),
    SETTING_KEYBOARD_CHOOSE(8);

    private final int value;

    UserAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
