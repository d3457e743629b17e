package app.beltalio;

/**
 * <p>
 * 场景类型
 * </p>
 */
public enum SceneType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 键盘基本
   * </pre>
   *
   * <code>scene_keyboard = 0;</code>
   */
  scene_keyboard(0),
  /**
   * <pre>
   * 键盘更多面板
   * </pre>
   *
   * <code>scene_keyboard_plus_panel = 1;</code>
   */
  scene_keyboard_plus_panel(1),
  /**
   * <pre>
   * 键盘打字状态提示面板
   * </pre>
   *
   * <code>scene_keyboard_notify_typing_panel = 2;</code>
   */
  scene_keyboard_notify_typing_panel(2),
  /**
   * <pre>
   * 键盘语音弹窗
   * </pre>
   *
   * <code>scene_keyboard_notify_voice_panel = 3;</code>
   */
  scene_keyboard_notify_voice_panel(3),
  /**
   * <pre>
   * 键盘今日推荐，收集箱按钮弹窗
   * </pre>
   *
   * <code>scene_keyboard_notify_recommend_panel = 4;</code>
   */
  scene_keyboard_notify_recommend_panel(4),
  /**
   * <pre>
   * 键盘AI纠错弹窗
   * </pre>
   *
   * <code>scene_keyboard_notify_correction_panel = 5;</code>
   */
  scene_keyboard_notify_correction_panel(5),
  /**
   * <pre>
   * 键盘表情引导弹窗
   * </pre>
   *
   * <code>scene_keyboard_notify_emoji_panel = 6;</code>
   */
  scene_keyboard_notify_emoji_panel(6),
  /**
   * <pre>
   * 键盘管理面板
   * </pre>
   *
   * <code>scene_keyboard_manage_pane = 7;</code>
   */
  scene_keyboard_manage_pane(7),
  /**
   * <pre>
   * 键盘设置面板
   * </pre>
   *
   * <code>scene_keyboard_setting_panel = 8;</code>
   */
  scene_keyboard_setting_panel(8),
  /**
   * <pre>
   * 键盘表情面板
   * </pre>
   *
   * <code>scene_keyboard_emoji_panel = 9;</code>
   */
  scene_keyboard_emoji_panel(9),
  /**
   * <pre>
   * 键盘系统弹窗
   * </pre>
   *
   * <code>scene_keyboard_notify_plus_panel = 10;</code>
   */
  scene_keyboard_notify_plus_panel(10),
  /**
   * <pre>
   * 键盘完全访问权限
   * </pre>
   *
   * <code>scene_keyboard_notify_full_access_panel = 11;</code>
   */
  scene_keyboard_notify_full_access_panel(11),
  /**
   * <pre>
   * 键盘数字区
   * </pre>
   *
   * <code>scene_keyboard_number = 12;</code>
   */
  scene_keyboard_number(12),
  /**
   * <pre>
   * 键盘符号区
   * </pre>
   *
   * <code>scene_keyboard_symbol = 13;</code>
   */
  scene_keyboard_symbol(13),
  /**
   * <pre>
   * T9数字区
   * </pre>
   *
   * <code>scene_keyboard_tnine_number = 14;</code>
   */
  scene_keyboard_tnine_number(14),
  /**
   * <pre>
   * 键盘AI翻译面板
   * </pre>
   *
   * <code>scene_keyboard_notify_translate_panel = 15;</code>
   */
  scene_keyboard_notify_translate_panel(15),
  /**
   * <pre>
   * 键盘AI翻译功能面板
   * </pre>
   *
   * <code>scene_keyboard_translate_panel = 16;</code>
   */
  scene_keyboard_translate_panel(16),
  /**
   * <pre>
   * 键盘候选区
   * </pre>
   *
   * <code>scene_keyboard_candidate = 17;</code>
   */
  scene_keyboard_candidate(17),
  /**
   * <pre>
   * 手写面板
   * </pre>
   *
   * <code>scene_keyboard_handwrite = 18;</code>
   */
  scene_keyboard_handwrite(18),
  /**
   * <pre>
   *笔画面板
   * </pre>
   *
   * <code>scene_keyboard_strokes = 19;</code>
   */
  scene_keyboard_strokes(19),
  /**
   * <pre>
   *AI慧写面板
   * </pre>
   *
   * <code>scene_keyboard_notify_aiwrite_panel = 20;</code>
   */
  scene_keyboard_notify_aiwrite_panel(20),
  /**
   * <pre>
   *PC键盘
   * </pre>
   *
   * <code>scene_keyboard_pc_panel = 21;</code>
   */
  scene_keyboard_pc_panel(21),
  /**
   * <pre>
   *键盘-允许粘贴启动键盘
   * </pre>
   *
   * <code>scene_keyboard_notify_allow_paste_panel = 22;</code>
   */
  scene_keyboard_notify_allow_paste_panel(22),
  /**
   * <pre>
   *键盘-允许触发键盘-引导开启权限
   * </pre>
   *
   * <code>scene_keyboard_notify_allow_paste_authority_panel = 23;</code>
   */
  scene_keyboard_notify_allow_paste_authority_panel(23),
  /**
   * <pre>
   *键盘-蓝牙键盘连接
   * </pre>
   *
   * <code>scene_keyboard_bluetooth_keyboard = 24;</code>
   */
  scene_keyboard_bluetooth_keyboard(24),
  /**
   * <pre>
   *键盘引导-多端面板
   * </pre>
   *
   * <code>scene_keyboard_notify_multi_device_panel = 25;</code>
   */
  scene_keyboard_notify_multi_device_panel(25),
  /**
   * <pre>
   *工具栏编辑面板
   * </pre>
   *
   * <code>scene_keyboard_toolbar_edit = 26;</code>
   */
  scene_keyboard_toolbar_edit(26),
  /**
   * <pre>
   *工具栏管理面板
   * </pre>
   *
   * <code>scene_keyboard_toolbar_manage = 27;</code>
   */
  scene_keyboard_toolbar_manage(27),
  /**
   * <pre>
   *APP触发上报
   * </pre>
   *
   * <code>scene_app_action = 28;</code>
   */
  scene_app_action(28),
  /**
   * <pre>
   *键盘-允许粘贴-键盘输入框
   * </pre>
   *
   * <code>scene_keyboard_notify_allow_paste_candidate_input_panel = 29;</code>
   */
  scene_keyboard_notify_allow_paste_candidate_input_panel(29),
  /**
   * <pre>
   *键盘-允许粘贴-无键盘唤起粘贴复制面板
   * </pre>
   *
   * <code>scene_keyboard_notify_allow_paste_clipboard_panel = 30;</code>
   */
  scene_keyboard_notify_allow_paste_clipboard_panel(30),
  /**
   * <pre>
   *键盘-首页topbar
   * </pre>
   *
   * <code>scene_keyboard_home_page_topbar = 31;</code>
   */
  scene_keyboard_home_page_topbar(31),
  /**
   * <pre>
   *杀进程立即打开更多场景
   * </pre>
   *
   * <code>scene_restart_process_open_plus = 32;</code>
   */
  scene_restart_process_open_plus(32),
  /**
   * <pre>
   *近期使用场景
   * </pre>
   *
   * <code>scene_recently_used = 33;</code>
   */
  scene_recently_used(33),
  /**
   * <pre>
   * 描述曝光展现的变化（由无展现到展现过程）
   * </pre>
   *
   * <code>scene_exposure_change = 34;</code>
   */
  scene_exposure_change(34),
  /**
   * <pre>
   * 键盘-AI提问提示面板
   * </pre>
   *
   * <code>scene_keyboard_notify_aiquestion_panel = 35;</code>
   */
  scene_keyboard_notify_aiquestion_panel(35),
  /**
   * <code>scene_keyboard_plus_font_filter = 36;</code>
   */
  scene_keyboard_plus_font_filter(36),
  /**
   * <pre>
   *小信封功能面板
   * </pre>
   *
   * <code>scene_keyboard_plus_panel_envelope = 37;</code>
   */
  scene_keyboard_plus_panel_envelope(37),
  /**
   * <pre>
   *单手模式面板
   * </pre>
   *
   * <code>scene_keyboard_single_hand = 38;</code>
   */
  scene_keyboard_single_hand(38),
  /**
   * <pre>
   *键盘- AI文案海报提示面板
   * </pre>
   *
   * <code>scene_keyboard_notify_text_poster_panel = 39;</code>
   */
  scene_keyboard_notify_text_poster_panel(39),
  /**
   * <pre>
   *键盘-AI文案润色面板
   * </pre>
   *
   * <code>scene_keyboard_notify_text_refinement_panel = 40;</code>
   */
  scene_keyboard_notify_text_refinement_panel(40),
  /**
   * <pre>
   * 键盘-文件快传面板
   * </pre>
   *
   * <code>scene_keyboard_notify_transfer_file_panel = 41;</code>
   */
  scene_keyboard_notify_transfer_file_panel(41),
  /**
   * Stands for wire numbers outside 0 to 41. Its own number is -1, and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the number given in the constructor. Reports carry that number, not the constant's
   * name or position, so renumbering a constant changes what earlier reports mean.
   */
  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SceneType forNumber(int value) {
    // Maps a wire number to its scene. 0 to 41 are all listed with no gap; e.g. 0 gives
    // scene_keyboard, 28 gives scene_app_action and 41 gives
    // scene_keyboard_notify_transfer_file_panel. 0 is a real scene, not a placeholder. A new
    // constant also needs its case here, or its number reads back as null.
    switch (value) {
      case 0: return scene_keyboard;
      case 1: return scene_keyboard_plus_panel;
      case 2: return scene_keyboard_notify_typing_panel;
      case 3: return scene_keyboard_notify_voice_panel;
      case 4: return scene_keyboard_notify_recommend_panel;
      case 5: return scene_keyboard_notify_correction_panel;
      case 6: return scene_keyboard_notify_emoji_panel;
      case 7: return scene_keyboard_manage_pane;
      case 8: return scene_keyboard_setting_panel;
      case 9: return scene_keyboard_emoji_panel;
      case 10: return scene_keyboard_notify_plus_panel;
      case 11: return scene_keyboard_notify_full_access_panel;
      case 12: return scene_keyboard_number;
      case 13: return scene_keyboard_symbol;
      case 14: return scene_keyboard_tnine_number;
      case 15: return scene_keyboard_notify_translate_panel;
      case 16: return scene_keyboard_translate_panel;
      case 17: return scene_keyboard_candidate;
      case 18: return scene_keyboard_handwrite;
      case 19: return scene_keyboard_strokes;
      case 20: return scene_keyboard_notify_aiwrite_panel;
      case 21: return scene_keyboard_pc_panel;
      case 22: return scene_keyboard_notify_allow_paste_panel;
      case 23: return scene_keyboard_notify_allow_paste_authority_panel;
      case 24: return scene_keyboard_bluetooth_keyboard;
      case 25: return scene_keyboard_notify_multi_device_panel;
      case 26: return scene_keyboard_toolbar_edit;
      case 27: return scene_keyboard_toolbar_manage;
      case 28: return scene_app_action;
      case 29: return scene_keyboard_notify_allow_paste_candidate_input_panel;
      case 30: return scene_keyboard_notify_allow_paste_clipboard_panel;
      case 31: return scene_keyboard_home_page_topbar;
      case 32: return scene_restart_process_open_plus;
      case 33: return scene_recently_used;
      case 34: return scene_exposure_change;
      case 35: return scene_keyboard_notify_aiquestion_panel;
      case 36: return scene_keyboard_plus_font_filter;
      case 37: return scene_keyboard_plus_panel_envelope;
      case 38: return scene_keyboard_single_hand;
      case 39: return scene_keyboard_notify_text_poster_panel;
      case 40: return scene_keyboard_notify_text_refinement_panel;
      case 41: return scene_keyboard_notify_transfer_file_panel;
      // Any unlisted number, such as 42 or -1, gives null instead of UNRECOGNIZED. Callers must
      // check for null before using the result.
      default: return null;
    }
  }

  /**
   * Defers to forNumber, so it gives null for exactly the same numbers. Changing forNumber is
   * enough to keep both in step.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SceneType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<SceneType>() {
          @java.lang.Override
          public SceneType findValueByNumber(int number) {
            return SceneType.forNumber(number);
          }
        };



  /**
   * Set once and never changed. Each constant holds a distinct number.
   */
  private final int value;

  /**
   * Only the constants above call this, so the enum cannot hold any other numbers at run time.
   */
  private SceneType(int value) {
    this.value = value;
  }
}
