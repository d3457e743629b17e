/*
 * Defines a fixed set of keyboard interaction events as a protobuf lite enum, and each constant
 * carries an explicit integer that serves as its wire number. Writing goes through getNumber,
 * which returns the number stored by the constructor. Reading goes through forNumber, a switch
 * from number back to constant that yields null for any number without a case. The constant list
 * and the switch must agree: every number from 0 to 160 appears exactly once in both, so a
 * constant added to the list without a matching case cannot be read back. UNRECOGNIZED sits
 * outside that range at -1 and has no case.
 */
package app.beltalio;

/**
 * Implementing EnumLite lets protobuf lite code handle these constants through getNumber.
 * Declaration order fixes only ordinal() and values(), never the wire numbers, which each constant
 * sets explicitly.
 */
public enum KeyboardAction
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * The constant numbered 0. Protobuf reads an unset enum field as 0, so a message whose action
   * was never set resolves here through forNumber(0).
   */
  keyboard_action_invalid(0),
  /**
   * From here the numbers rise by one per line with no gaps up to 160, so for these constants the
   * ordinal happens to equal the number. Code should still use getNumber, because UNRECOGNIZED has
   * ordinal 161 but number -1.
   */
  keyboard_action_panel_exposure(1),
  /**
   * Each constant's argument goes to the private constructor and is stored in value. getNumber
   * reports that argument, and forNumber matches on it; position in this list plays no part.
   */
  keyboard_action_click_plus(2),
  keyboard_action_click_emoji(3),
  keyboard_action_click_recommend(4),
  keyboard_action_click_correction(5),
  keyboard_action_click_common_terms(6),
  keyboard_action_click_keyboard_manage(7),
  keyboard_action_click_voice_input(8),
  keyboard_action_click_vague_input(9),
  keyboard_action_open_plus(10),
  keyboard_action_click_adjust_size(11),
  keyboard_action_click_setting(12),
  keyboard_action_choose_single_hand_left(13),
  keyboard_action_close_single_hand(14),
  keyboard_action_choose_single_hand_right(15),
  /**
   * The quick right variant is 16 and the quick left variant is 17, while the plain left and right
   * choices are 13 and 15. The two pairs do not order left and right the same way, so compare
   * constants rather than assumed numbers.
   */
  keyboard_action_choose_single_hand_right_quick(16),
  keyboard_action_choose_single_hand_left_quick(17),
  keyboard_action_exposure_choose_keyboard(18),
  keyboard_action_click_choose_keyboard(19),
  keyboard_action_exposure_typing_open_plus(20),
  keyboard_action_click_typing_open_plus(21),
  keyboard_action_exposure_correction_open_plus(22),
  keyboard_action_click_correction_open_plus(23),
  keyboard_action_click_plus_enter(24),
  keyboard_action_click_find_words(25),
  keyboard_action_click_keyboard_type(26),
  keyboard_action_click_clipboard(27),
  keyboard_action_click_floating_keyboard(28),
  keyboard_action_open_emoji_entrance(29),
  keyboard_action_close_emoji_entrance(30),
  keyboard_action_click_keyboard_t9(31),
  keyboard_action_click_keyboard_t26(32),
  keyboard_action_click_keyboard_handwriting(33),
  keyboard_action_click_keyboard_bihua(34),
  keyboard_action_click_keyboard_wubi(35),
  keyboard_action_click_keyboard_shuangpin(36),
  keyboard_action_expo_plus_badge(37),
  keyboard_action_click_plus_badge(38),
  keyboard_action_expo_slide_down_keyboard(39),
  keyboard_action_slide_down_keyboard(40),
  keyboard_action_expo_left_for_clear(41),
  keyboard_action_left_for_clear(42),
  keyboard_action_click_sound_and_tactile(43),
  keyboard_action_click_return_tnine(44),
  keyboard_action_click_return_main(45),
  keyboard_action_click_space_open_voice_input(46),
  keyboard_action_exposure_new_green_point(47),
  keyboard_action_click_new_green_point(48),
  keyboard_action_exposure_diy_my_keyboard(49),
  keyboard_action_click_diy_my_keyboard(50),
  keyboard_action_exposure_keyboard(51),
  keyboard_action_click_traditional_chinese(52),
  keyboard_action_click_voice_setting(53),
  keyboard_action_exposure_update(54),
  keyboard_action_click_update(55),
  keyboard_action_click_update_badge(56),
  keyboard_action_exposure_test(57),
  keyboard_action_click_test(58),
  keyboard_action_click_test_badge(59),
  keyboard_action_exposure_close_floating_keyboard(60),
  keyboard_action_click_close_floating_keyboard(61),
  keyboard_action_exposure_open_floating_keyboard(62),
  keyboard_action_click_open_floating_keyboard(63),
  keyboard_action_click_keyboard_folded(64),
  keyboard_action_press_language_button(65),
  keyboard_action_click_choose_language(66),
  keyboard_action_choose_language(67),
  keyboard_action_slide_for_delete(68),
  keyboard_action_click_diy_symbol(69),
  keyboard_action_click_exit(70),
  keyboard_action_exposure_translate_association(71),   // 翻译页面再联想联想按钮曝光
  keyboard_action_click_translate_association(72),      // 翻译再联想状态点击再联想按钮，再联想 -> 联想
  keyboard_action_exposure_translate(73),               // 翻译按钮曝光
  keyboard_action_click_translate(74),                  // 联想状态点击翻译按钮，联想 -> 翻译
  keyboard_action_expo_clear(75),                       // 展开清空卡片
  keyboard_action_up_for_clear(76),                     // 通过清空卡片清空文本
  keyboard_action_click_custom_toolbar(77),             // 点击自定义工具栏
  keyboard_action_change_custom_toolbar(78),            // 自定义工具栏切换内容
  keyboard_action_click_shift(79), // 点shift
  keyboard_action_click_capslock(80), // 点capslock
  keyboard_action_click_segment(81), // 点分隔符
  keyboard_action_click_adjust_custom_toolbar(82),  //选择工具栏显示
  keyboard_action_click_single_hand(83), // 点击单手模式
  keyboard_action_click_aiwrite(84),//点击AI写作key
  keyboard_action_click_switch_write_T26pinyin(85), //点击切换手写或T26按键
  keyboard_action_click_switch_ABC(86),//点击切换手写输入ABC
  keyboard_action_click_change_hand(87),//点击改换手写输入（左右手模式）
  keyboard_action_click_switch_strokes_T26pinyin(88),//点击切换筆畫或T26笔画
  keyboard_action_click_first_stroke(89),//点击首笔
  keyboard_action_click_stroke_filter(90),//点击笔画过滤
  keyboard_action_click_pc(91),//点击更多--开始投屏
  keyboard_action_exposure_open_website(92),// 网页智能提词浮窗曝光未点击
  keyboard_action_click_open_website(93), //网页智能提词浮窗点击开启网页智能提词
  keyboard_action_exposure_text_website(94),//文本框智能提词浮窗曝光未点击
  keyboard_action_click_text_website(95),//文本框智能提词浮窗点击开启文本框智能提词
  keyboard_action_exposure_t9number(96),//九键数字曝光
  keyboard_action_click_t9number(97),//点击数字收起九键面板
  keyboard_action_exposure_return_send_tip(98),//引导开启回车键发送
  keyboard_action_open_return_send(99),//打开开关
  keyboard_action_click_allow(100),//点击允许
  keyboard_action_exposure_multi_device_copy(101),//剪切板多端复制实验曝光
  keyboard_action_click_multi_device_copy(102),//剪切板多端复制实验点击
  keyboard_action_exposure_tips_multi_device_copy(103),//剪切板多端复制引导曝光
  /**
   * These numbers are wire values. Renaming a constant keeps old serialized data readable, but
   * changing a number makes stored or sent values decode as a different action. If no case matches
   * the old number, forNumber returns null for it.
   */
  keyboard_action_click_tips_multi_device_copy(104),//剪切板多端复制引导点击
  keyboard_action_click_sys_setting(105),//引导设置-通知跳转按钮
  keyboard_action_finish_adjust_keyboard_size(106),//完成键盘大小调整
  keyboard_action_exposure_green_point_for_pc_satisfied(107),//满意度调查曝光
  keyboard_action_exposure_green_point_for_pc(108),//多端协同红点曝光
  keyboard_action_click_green_point_for_pc(109),//多端协同红点点击
  /**
   * Numbered 110 and mapped by case 110 in forNumber, like the entries around it, whatever its
   * prefix.
   */
  bluetooth_keyboard_invoke_bluetooth_keyboard(110),//外接键盘调用输入法
  keyboard_aciton_exposure_pc(111),//更多曝光
  keyboard_action_exposure_multi_device_connection(112),//多端协同微工具引导曝光
  keyboard_action_click_multi_device_connection(113),//多端协同微工具引导按钮点击
  keyboard_action_toolbar_slide(114),//滑动工具栏
  keyboard_action_press_toolbar(115),//长按工具栏
  keyboard_action_click_toolbar_manage(116),//点击工具栏管理
  keyboard_action_adjust_toolbar_sequence(117),//上下拖动调整工具栏顺序
  keyboard_action_smart_entry(118),//智能upcode进入
  keyboard_action_smart_exit(119),//智能upcode点击
  keyboard_action_exposure_pc_first(120),//更多、工具栏pc按钮，电池网络行pc按钮，浮窗行pc按钮共用
  keyboard_action_click_pc_first(121),//更多、工具栏pc按钮，电池网络行pc按钮，浮窗行pc按钮共用
  keyboard_action_click_number_keyboard(122),//键盘切换到九宫格
  keyboard_action_click_symbol_keyboard(123),//键盘切换到符号键盘
  keyboard_action_exposure_copy_content_stay(124),//剪切板悬浮框曝光
  keyboard_action_click_copy_content_stay(125),//剪切板悬浮框点击
  keyboard_action_panel_exposure_second_page(126),//抽屉第二页曝光
  keyboard_action_panel_exposure_third_page(127),//抽屉第三页曝光
  keyboard_action_click_ai_question(128),//键盘下拉点击ai一问

  /**
   * Blank lines between groups mean nothing to the compiler; the sequence continues unbroken from
   * 128 to 129.
   */
  keyboard_action_press_language_button_switch(129),// 切换底部地球
  keyboard_action_press_language_button_setting(130), // 点击切换语言设置
  keyboard_action_click_language_button_switch(131), // 点击切换语言

  keyboard_action_click_symbol(132), // 标点区域
  /**
   * This constant (133) is unrelated in number to keyboard_action_click_number_keyboard (122).
   * Similar names do not imply adjacent numbers, so look values up rather than inferring them.
   */
  keyboard_action_click_number(133),
  keyboard_action_click_font_filter(134), // 字帖筛选点击

  keyboard_action_exposure_withdraw_delete(135), // 撤回删除曝光
  keyboard_action_click_withdraw_delete(136),
  keyboard_action_exposure_withdraw_delete_icon(137), // 曝光全局撤回删除
  keyboard_action_click_withdraw_delete_icon(138), // 点击右上角、左下角以及键盘下滑的撤回删除
  keyboard_action_expo_down_to_withdraw(139),
  keyboard_action_click_down_to_withdraw(140),
  keyboard_action_slide_right_for_withdraw_delete(141),
  keyboard_action_long_press_for_delete(142),

  keyboard_action_firework_plus_enter_exposure(143),
  keyboard_action_firework_plus_enter_click(144),

  keyboard_action_panel_text_exposure(145), // 下拉头部tab栏个性化文本曝光
  keyboard_action_panel_text_click(146), // 下拉头部tab栏个性化文本点击

  keyboard_action_panel_envelope_exposure(147), // 下拉文本抽屉互动信封曝光
  keyboard_action_panel_envelope_text_exposure(148), // 互动信封修改曝光
  keyboard_action_panel_envelope_text_save(149), // 保存修改文本
  keyboard_action_panel_envelope_text_send(150), // 发送文本

  keyboard_action_click_custom_emoji(151), // 表情点击集中统计

  keyboard_action_exposure_verification_code(152), // 验证码曝光
  keyboard_action_click_verification_code(153), // 验证码点击

  keyboard_action_receive_verification_code(154), // 收到验证码

  keyboard_action_click_text_poster(155), // 点击剪贴板卡片海报分享

  keyboard_action_voice_setting_tips_exposure(156), // 语音输入开关状态提示卡片曝光
  keyboard_action_voice_setting_tips_click(157), // 语音输入开关点击

  keyboard_action_click_text_refinement(158), // 语音输入结果页文本精修按钮点击

  keyboard_action_click_transfer_file(159), // 传输文件按钮点击
  /**
   * This is the highest number in use. A new action would take 161 and needs a matching case in
   * forNumber, or forNumber(161) keeps returning null.
   */
  keyboard_action_exposure_transfer_file(160), // 传输文件入口曝光

  /**
   * Holds -1, a number that no case in forNumber returns, so forNumber(-1) gives null rather than
   * this constant. getNumber on it returns -1, the same way it returns any other constant's
   * number.
   */
  UNRECOGNIZED(-1),
  /**
   * The lone semicolon ends the constant list after the trailing comma so that fields and methods
   * can follow.
   */
  ;

  /**
   * Created once when the enum class initializes. It is an anonymous EnumLiteMap whose only
   * behavior is the lookup below.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      KeyboardAction> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<KeyboardAction>() {
          @Override
          public KeyboardAction findValueByNumber(int number) {
            // Delegates to forNumber, so a lookup through this map gives the same constant, or
            // null, as a direct call.
            return KeyboardAction.forNumber(number);
          }
        };

  /**
   * Returns the number given to the constructor, not the ordinal. For example,
   * keyboard_action_click_plus gives 2 and UNRECOGNIZED gives -1.
   */
  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static KeyboardAction forNumber(int value) {
    // Maps a wire number to its constant with one explicit case per number, so lookup does not
    // depend on declaration order. For example, 74 returns keyboard_action_click_translate and 161
    // falls to the default.
    switch (value) {
      // Case 0 returns the zero-numbered constant, so a zero read from the wire resolves to a real
      // constant rather than null.
      case 0: return keyboard_action_invalid;
      case 1: return keyboard_action_panel_exposure;
      case 2: return keyboard_action_click_plus;
      case 3: return keyboard_action_click_emoji;
      case 4: return keyboard_action_click_recommend;
      case 5: return keyboard_action_click_correction;
      case 6: return keyboard_action_click_common_terms;
      case 7: return keyboard_action_click_keyboard_manage;
      case 8: return keyboard_action_click_voice_input;
      case 9: return keyboard_action_click_vague_input;
      case 10: return keyboard_action_open_plus;
      case 11: return keyboard_action_click_adjust_size;
      case 12: return keyboard_action_click_setting;
      case 13: return keyboard_action_choose_single_hand_left;
      case 14: return keyboard_action_close_single_hand;
      case 15: return keyboard_action_choose_single_hand_right;
      case 16: return keyboard_action_choose_single_hand_right_quick;
      case 17: return keyboard_action_choose_single_hand_left_quick;
      case 18: return keyboard_action_exposure_choose_keyboard;
      case 19: return keyboard_action_click_choose_keyboard;
      case 20: return keyboard_action_exposure_typing_open_plus;
      case 21: return keyboard_action_click_typing_open_plus;
      case 22: return keyboard_action_exposure_correction_open_plus;
      case 23: return keyboard_action_click_correction_open_plus;
      case 24: return keyboard_action_click_plus_enter;
      case 25: return keyboard_action_click_find_words;
      case 26: return keyboard_action_click_keyboard_type;
      case 27: return keyboard_action_click_clipboard;
      case 28: return keyboard_action_click_floating_keyboard;
      case 29: return keyboard_action_open_emoji_entrance;
      case 30: return keyboard_action_close_emoji_entrance;
      case 31: return keyboard_action_click_keyboard_t9;
      case 32: return keyboard_action_click_keyboard_t26;
      case 33: return keyboard_action_click_keyboard_handwriting;
      case 34: return keyboard_action_click_keyboard_bihua;
      case 35: return keyboard_action_click_keyboard_wubi;
      case 36: return keyboard_action_click_keyboard_shuangpin;
      case 37: return keyboard_action_expo_plus_badge;
      case 38: return keyboard_action_click_plus_badge;
      case 39: return keyboard_action_expo_slide_down_keyboard;
      case 40: return keyboard_action_slide_down_keyboard;
      case 41: return keyboard_action_expo_left_for_clear;
      case 42: return keyboard_action_left_for_clear;
      case 43: return keyboard_action_click_sound_and_tactile;
      case 44: return keyboard_action_click_return_tnine;
      case 45: return keyboard_action_click_return_main;
      case 46: return keyboard_action_click_space_open_voice_input;
      case 47: return keyboard_action_exposure_new_green_point;
      case 48: return keyboard_action_click_new_green_point;
      case 49: return keyboard_action_exposure_diy_my_keyboard;
      case 50: return keyboard_action_click_diy_my_keyboard;
      case 51: return keyboard_action_exposure_keyboard;
      case 52: return keyboard_action_click_traditional_chinese;
      case 53: return keyboard_action_click_voice_setting;
      case 54: return keyboard_action_exposure_update;
      case 55: return keyboard_action_click_update;
      case 56: return keyboard_action_click_update_badge;
      case 57: return keyboard_action_exposure_test;
      case 58: return keyboard_action_click_test;
      case 59: return keyboard_action_click_test_badge;
      case 60: return keyboard_action_exposure_close_floating_keyboard;
      case 61: return keyboard_action_click_close_floating_keyboard;
      case 62: return keyboard_action_exposure_open_floating_keyboard;
      case 63: return keyboard_action_click_open_floating_keyboard;
      case 64: return keyboard_action_click_keyboard_folded;
      case 65: return keyboard_action_press_language_button;
      case 66: return keyboard_action_click_choose_language;
      case 67: return keyboard_action_choose_language;
      case 68: return keyboard_action_slide_for_delete;
      case 69: return keyboard_action_click_diy_symbol;
      case 70: return keyboard_action_click_exit;
      case 71: return keyboard_action_exposure_translate_association;
      case 72: return keyboard_action_click_translate_association;
      case 73: return keyboard_action_exposure_translate;
      case 74: return keyboard_action_click_translate;
      case 75: return keyboard_action_expo_clear;
      case 76: return keyboard_action_up_for_clear;
      case 77: return keyboard_action_click_custom_toolbar;
      case 78: return keyboard_action_change_custom_toolbar;
      case 79: return keyboard_action_click_shift;
      case 80: return keyboard_action_click_capslock;
      case 81: return keyboard_action_click_segment;
      case 82: return keyboard_action_click_adjust_custom_toolbar;
      case 83: return keyboard_action_click_single_hand;
      case 84: return keyboard_action_click_aiwrite;
      case 85: return keyboard_action_click_switch_write_T26pinyin;
      case 86: return keyboard_action_click_switch_ABC;
      case 87: return keyboard_action_click_change_hand;
      case 88: return keyboard_action_click_switch_strokes_T26pinyin;
      case 89: return keyboard_action_click_first_stroke;
      case 90: return keyboard_action_click_stroke_filter;
      case 91: return keyboard_action_click_pc;
      case 92: return keyboard_action_exposure_open_website;
      case 93: return keyboard_action_click_open_website;
      case 94: return keyboard_action_exposure_text_website;
      case 95: return keyboard_action_click_text_website;
      case 96: return keyboard_action_exposure_t9number;
      case 97: return keyboard_action_click_t9number;
      case 98: return keyboard_action_exposure_return_send_tip;
      case 99: return keyboard_action_open_return_send;
      case 100: return keyboard_action_click_allow;
      case 101: return keyboard_action_exposure_multi_device_copy;
      case 102: return keyboard_action_click_multi_device_copy;
      case 103: return keyboard_action_exposure_tips_multi_device_copy;
      case 104: return keyboard_action_click_tips_multi_device_copy;
      case 105: return keyboard_action_click_sys_setting;
      case 106: return keyboard_action_finish_adjust_keyboard_size;
      case 107: return keyboard_action_exposure_green_point_for_pc_satisfied;
      case 108: return keyboard_action_exposure_green_point_for_pc;
      case 109: return keyboard_action_click_green_point_for_pc;
      case 110: return bluetooth_keyboard_invoke_bluetooth_keyboard;
      case 111: return keyboard_aciton_exposure_pc;
      case 112: return keyboard_action_exposure_multi_device_connection;
      case 113: return keyboard_action_click_multi_device_connection;
      case 114: return keyboard_action_toolbar_slide;
      case 115: return keyboard_action_press_toolbar;
      case 116: return keyboard_action_click_toolbar_manage;
      case 117: return keyboard_action_adjust_toolbar_sequence;
      case 118: return keyboard_action_smart_entry;
      case 119: return keyboard_action_smart_exit;
      case 120: return keyboard_action_exposure_pc_first;
      case 121: return keyboard_action_click_pc_first;
      case 122: return keyboard_action_click_number_keyboard;
      case 123: return keyboard_action_click_symbol_keyboard;
      case 124: return keyboard_action_exposure_copy_content_stay;
      case 125: return keyboard_action_click_copy_content_stay;
      case 126: return keyboard_action_panel_exposure_second_page;
      case 127: return keyboard_action_panel_exposure_third_page;
      case 128: return keyboard_action_click_ai_question;
      case 129: return keyboard_action_press_language_button_switch;
      case 130: return keyboard_action_press_language_button_setting;
      case 131: return keyboard_action_click_language_button_switch;
      // Cases 129 to 160 follow the same order as the later constant groups. Case order in a
      // switch does not affect the result, so keeping new cases in number order only aids reading.
      case 132: return keyboard_action_click_symbol;
      case 133: return keyboard_action_click_number;
      case 134: return keyboard_action_click_font_filter;
      case 135: return keyboard_action_exposure_withdraw_delete;
      case 136: return keyboard_action_click_withdraw_delete;
      case 137: return keyboard_action_exposure_withdraw_delete_icon;
      case 138: return keyboard_action_click_withdraw_delete_icon;
      case 139: return keyboard_action_expo_down_to_withdraw;
      case 140: return keyboard_action_click_down_to_withdraw;
      case 141: return keyboard_action_slide_right_for_withdraw_delete;
      case 142: return keyboard_action_long_press_for_delete;
      case 143: return keyboard_action_firework_plus_enter_exposure;
      case 144: return keyboard_action_firework_plus_enter_click;
      case 145: return keyboard_action_panel_text_exposure;
      case 146: return keyboard_action_panel_text_click;
      case 147: return keyboard_action_panel_envelope_exposure;
      case 148: return keyboard_action_panel_envelope_text_exposure;
      case 149: return keyboard_action_panel_envelope_text_save;
      case 150: return keyboard_action_panel_envelope_text_send;
      case 151: return keyboard_action_click_custom_emoji;
      case 152: return keyboard_action_exposure_verification_code;
      case 153: return keyboard_action_click_verification_code;
      case 154: return keyboard_action_receive_verification_code;
      case 155: return keyboard_action_click_text_poster;
      case 156: return keyboard_action_voice_setting_tips_exposure;
      case 157: return keyboard_action_voice_setting_tips_click;
      case 158: return keyboard_action_click_text_refinement;
      case 159: return keyboard_action_click_transfer_file;
      case 160: return keyboard_action_exposure_transfer_file;
      // Any number without a case returns null: negatives including -1, and anything above 160.
      // Callers must check for null before using the result.
      default: return null;
    }
  }

  /**
   * Assigned once in the constructor and final, so each constant's number stays fixed for the life
   * of the program.
   */
  private final int value;

  /**
   * Enum constructors are implicitly private, so only the constant declarations above invoke this,
   * each passing its literal number.
   */
  private KeyboardAction(int value) {
    // Stores the number without checking it, so unique numbers rest on the literals above and the
    // forNumber switch. If two constants shared a number, both would report it, but forNumber
    // could return only one of them.
    this.value = value;
  }
}
