/*
 * Enumerates clipboard interaction events as protobuf lite enum values, each with a fixed wire
 * number from 0 to 31, plus UNRECOGNIZED at -1. The number given to each constant's constructor is
 * what getNumber reports. forNumber maps a number back to its constant through a switch, so the
 * constructor numbers and the switch must be kept in step when constants are added or renumbered.
 * internalValueMap offers the same lookup through the protobuf EnumLiteMap interface.
 */
package app.beltalio;

import com.google.protobuf.Internal;

/**
 * 一堆剪切板操作事件
 */
public enum ClipboardAction
        implements Internal.EnumLite {

    /**
     * The numbers run from 0 to 31 with no gaps or repeats, and forNumber has exactly one case for
     * each. A new constant also needs a new case there, or forNumber will return null for its
     * number.
     */
    clipboard_action_invalid(0),
    clipboard_action_panel_exposure(1),
    /**
     * 取消
     */
    clipboard_action_cancel(2),
    /**
     * 开启剪切板
     */
    clipboard_action_open_clipboard(3),
    /**
     * 选择5分钟内
     */
    clipboard_action_choose_five_min(4),
    /**
     * 选择1天内
     */
    clipboard_action_choose_one_day(5),
    /**
     * 选择7天内
     */
    clipboard_action_choose_seven_day(6),
    /**
     * 选择3个月内
     */
    clipboard_action_choose_three_month(7),
    /**
     * 点击剪切板设置
     */
    clipboard_action_click_setting(8),
    /**
     * 增加剪切板内容
     */
    clipboard_action_add_content(9),
    /**
     * 点击剪切板内容的功能栏
     */
    clipboard_action_click_content_action(10),
    /**
     * 添加剪切板内容到常用短语
     */
    clipboard_action_add_to_common_terms(11),
    /**
     * 删除
     */
    clipboard_action_delete(12),
    clipboard_action_click_content(13),
    /**
     * 关闭剪切板
     */
    clipboard_action_close_clipboard(14),
    /**
     * 剪切板开关的曝光
     */
    clipboard_action_exposure_clipboard_entrance(15),
    /**
     * 点击打开剪切板
     */
    clipboard_action_click_clipboard_entrance(16),
    /**
     * 展现某个内容
     */
    clipboard_action_exposure_content(17),
    /**
     * 图片剪切板曝光
     */
    clipboard_action_picture_exposure(18),
    /**
     * 点击保存图片
     */
    clipboard_action_click_save_picture(19),
    /**
     * 点击发送图片
     */
    clipboard_action_click_send_picture(20),
    /**
     * 点击开启图片权限对话框
     */
    clipboard_action_click_permission(21),
    clipboard_action_click_clear_entrance(22),
    /**
     * 入口曝光
     */
    clipboard_action_exposure_clear_entrance(23),
    /**
     * 点击确认删除
     */
    clipboard_action_click_confirm_clear(24),
    clipboard_action_exposure_choose_word_icon(25),
    clipboard_action_click_choose_word_icon(26),
    /**
     * 选择下拉选项的曝光
     */
    clipboard_action_exposure_drop_down_options(27),
    /**
     * 点击下拉选项
     */
    clipboard_action_click_drop_down_options(28),
    /**
     * 在选择下拉选项在点击内容插入
     */
    clipboard_action_click_choose_word(29),
    clipboard_action_click_button(30),
    /**
     * 删除确认
     */
    clipboard_action_delete_confirm(31),
    /**
     * UNRECOGNIZED has no case in forNumber, so forNumber(-1) returns null rather than this
     * constant. UNRECOGNIZED.getNumber() still returns -1.
     */
    UNRECOGNIZED(-1);

    /**
     * Wraps forNumber in the EnumLiteMap interface, so a lookup through this map gives the same
     * result, including null for numbers outside 0 to 31.
     */
    private static final Internal.EnumLiteMap<
            ClipboardAction> internalValueMap =
            new Internal.EnumLiteMap<ClipboardAction>() {
                @Override
                public ClipboardAction findValueByNumber(int number) {
                    return ClipboardAction.forNumber(number);
                }
            };
    /**
     * Wire number set at construction; the field is final, so a constant's number never changes at
     * run time.
     */
    private final int value;

    ClipboardAction(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant by a direct switch. For example, forNumber(4)
     * returns clipboard_action_choose_five_min and forNumber(31) returns
     * clipboard_action_delete_confirm.
     */
    public static ClipboardAction forNumber(int value) {
        switch (value) {
            case 0:
                return clipboard_action_invalid;
            case 1:
                return clipboard_action_panel_exposure;
            case 2:
                return clipboard_action_cancel;
            case 3:
                return clipboard_action_open_clipboard;
            case 4:
                return clipboard_action_choose_five_min;
            case 5:
                return clipboard_action_choose_one_day;
            case 6:
                return clipboard_action_choose_seven_day;
            case 7:
                return clipboard_action_choose_three_month;
            case 8:
                return clipboard_action_click_setting;
            case 9:
                return clipboard_action_add_content;
            case 10:
                return clipboard_action_click_content_action;
            case 11:
                return clipboard_action_add_to_common_terms;
            case 12:
                return clipboard_action_delete;
            case 13:
                return clipboard_action_click_content;
            case 14:
                return clipboard_action_close_clipboard;
            case 15:
                return clipboard_action_exposure_clipboard_entrance;
            case 16:
                return clipboard_action_click_clipboard_entrance;
            case 17:
                return clipboard_action_exposure_content;
            case 18:
                return clipboard_action_picture_exposure;
            case 19:
                return clipboard_action_click_save_picture;
            case 20:
                return clipboard_action_click_send_picture;
            case 21:
                return clipboard_action_click_permission;
            case 22:
                return clipboard_action_click_clear_entrance;
            case 23:
                return clipboard_action_exposure_clear_entrance;
            case 24:
                return clipboard_action_click_confirm_clear;
            case 25:
                return clipboard_action_exposure_choose_word_icon;
            case 26:
                return clipboard_action_click_choose_word_icon;
            case 27:
                return clipboard_action_exposure_drop_down_options;
            case 28:
                return clipboard_action_click_drop_down_options;
            case 29:
                return clipboard_action_click_choose_word;
            case 30:
                return clipboard_action_click_button;
            case 31:
                return clipboard_action_delete_confirm;
            // Any number with no case, such as 32 or -1, yields null, so callers must check for
            // null before using the result.
            default:
                return null;
        }
    }

    /**
     * Returns the stored number for every constant, so UNRECOGNIZED reports -1 instead of
     * throwing.
     */
    @Override
    public final int getNumber() {
        return value;
    }
}
