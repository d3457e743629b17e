package app.beltalio;

/**
 * <p>
 * 常用语行为
 * </p>
 */
public enum CommonTermsAction
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>wt_common_terms_invalid = 0;</code>
   */
  wt_common_terms_invalid(0),
  /**
   * <p>
   * 新增弹窗曝光
   * </p>
   *
   * <code>wt_common_terms_add_window_exposure = 1;</code>
   */
  wt_common_terms_add_window_exposure(1),
  /**
   * <p>
   * 新增弹窗点击
   * </p>
   *
   * <code>wt_common_terms_add_window_click = 2;</code>
   */
  wt_common_terms_add_window_click(2),
  /**
   * <p>
   * 新增弹窗成功浮层曝光
   * </p>
   *
   * <code>wt_common_terms_success_window_exposure = 3;</code>
   */
  wt_common_terms_success_window_exposure(3),
  /**
   * <p>
   * 新增弹窗成功浮层点击
   * </p>
   *
   * <code>wt_common_terms_success_window_click = 4;</code>
   */
  wt_common_terms_success_window_click(4),
  /**
   * <p>
   * 第一次新增点击
   * </p>
   *
   * <code>wt_common_terms_first_add_click = 5;</code>
   */
  wt_common_terms_first_add_click(5),
  /**
   * <p>
   * 新增点击
   * </p>
   *
   * <code>wt_common_terms_add_click = 6;</code>
   */
  wt_common_terms_add_click(6),
  /**
   * <p>
   * 常用语点击
   * </p>
   *
   * <code>wt_common_terms_terms_click = 7;</code>
   */
  wt_common_terms_terms_click(7),
  /**
   * <p>
   * 新增常用语浮窗关闭按钮
   * </p>
   *
   * <code>wt_common_terms_terms_add_quit = 8;</code>
   */
  wt_common_terms_terms_add_quit(8),
  /**
   * <p>
   * 新增常用语浮窗确认添加按钮
   * </p>
   *
   * <code>wt_common_terms_terms_add_confirm = 9;</code>
   */
  wt_common_terms_terms_add_confirm(9),
  /**
   * <p>
   * 编辑点击
   * </p>
   *
   * <code>wt_common_terms_edit_click = 10;</code>
   */
  wt_common_terms_edit_click(10),
  /**
   * <p>
   * 编辑长按
   * </p>
   *
   * <code>wt_common_terms_edit_long_click = 11;</code>
   */
  wt_common_terms_edit_long_click(11),
  /**
   * <p>
   * 删除点击
   * </p>
   *
   * <code>wt_common_terms_delete_click = 12;</code>
   */
  wt_common_terms_delete_click(12),
  /**
   * <p>
   * 删除确认点击
   * </p>
   *
   * <code>wt_common_terms_delete_confirm = 13;</code>
   */
  wt_common_terms_delete_confirm(13),
  /**
   * <p>
   * 候选区曝光
   * </p>
   *
   * <code>wt_common_terms_candidate_exposure = 14;</code>
   */
  wt_common_terms_candidate_exposure(14),
  /**
   * <p>
   * 候选区点击
   * </p>
   *
   * <code>wt_common_terms_candidate_click = 15;</code>
   */
  wt_common_terms_candidate_click(15),
  /**
   * <p>
   * 上屏联想曝光
   * </p>
   *
   * <code>wt_common_terms_association_exposure = 16;</code>
   */
  wt_common_terms_association_exposure(16),
  /**
   * <p>
   * 上屏联想点击
   * </p>
   *
   * <code>wt_common_terms_association_click = 17;</code>
   */
  wt_common_terms_association_click(17),
  /**
   * <p>
   * 确认自定义添加常用语
   * </p>
   *
   * <code>wt_common_terms_terms_customize_add_confirm = 18;</code>
   */
  wt_common_terms_terms_customize_add_confirm(18),
  /**
   * <p>
   * 沉浸式面板常用语区的曝光
   * </p>
   *
   * <code>wt_common_terms_panel_exposure = 19;</code>
   */
  wt_common_terms_panel_exposure(19),
  /**
   * <p>
   * 第一次导入常用语按钮点击
   * </p>
   *
   * <code>wt_common_terms_first_import_terms_click = 20;</code>
   */
  wt_common_terms_first_import_terms_click(20),
  /**
   * <p>
   * 导入常用语键点击
   * </p>
   *
   * <code>wt_common_terms_import_terms_click = 21;</code>
   */
  wt_common_terms_import_terms_click(21),
  /**
   * <p>
   * 常用语tab，更多点击
   * </p>
   *
   * <code>wt_common_terms_more_tab_click = 22;</code>
   */
  wt_common_terms_more_tab_click(22),
  /**
   * <p>
   * 置顶tab露出
   * </p>
   *
   * <code>wt_common_terms_top_tab_exposure = 23;</code>
   */
  wt_common_terms_top_tab_exposure(23),
  /**
   * <p>
   * 取消置顶tab露出
   * </p>
   *
   * <code>wt_common_terms_cancel_top_tab_exposure = 24;</code>
   */
  wt_common_terms_cancel_top_tab_exposure(24),
  /**
   * <p>
   * 编辑tab露出
   * </p>
   *
   * <code>wt_common_terms_edit_tab_exposure = 25;</code>
   */
  wt_common_terms_edit_tab_exposure(25),
  /**
   * <p>
   * 删除tab露出
   * </p>
   *
   * <code>wt_common_terms_delete_tab_exposure = 26;</code>
   */
  wt_common_terms_delete_tab_exposure(26),
  /**
   * <p>
   * 置顶tab点击
   * </p>
   *
   * <code>wt_common_terms_top_tab_click = 27;</code>
   */
  wt_common_terms_top_tab_click(27),
  /**
   * <p>
   * 取消置顶tab点击
   * </p>
   *
   * <code>wt_common_terms_cancel_top_tab_click = 28;</code>
   */
  wt_common_terms_cancel_top_tab_click(28),
  /**
   * Stands for wire numbers outside 0 to 28. Its own number is -1, which forNumber does not map
   * back to it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the wire value set in the constructor. Constants run from 0 to 28 with no gaps.
   * Reports carry the numbers, not the names or order, so renumbering a constant changes the
   * meaning of reports already sent.
   */
  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CommonTermsAction forNumber(int value) {
    // Maps a wire number to its action, e.g. 9 gives wt_common_terms_terms_add_confirm and 28
    // gives wt_common_terms_cancel_top_tab_click. 0 gives wt_common_terms_invalid, which is a real
    // constant and not null.
    switch (value) {
      case 0: return wt_common_terms_invalid;
      case 1: return wt_common_terms_add_window_exposure;
      case 2: return wt_common_terms_add_window_click;
      case 3: return wt_common_terms_success_window_exposure;
      case 4: return wt_common_terms_success_window_click;
      case 5: return wt_common_terms_first_add_click;
      case 6: return wt_common_terms_add_click;
      case 7: return wt_common_terms_terms_click;
      case 8: return wt_common_terms_terms_add_quit;
      case 9: return wt_common_terms_terms_add_confirm;
      case 10: return wt_common_terms_edit_click;
      case 11: return wt_common_terms_edit_long_click;
      case 12: return wt_common_terms_delete_click;
      case 13: return wt_common_terms_delete_confirm;
      case 14: return wt_common_terms_candidate_exposure;
      case 15: return wt_common_terms_candidate_click;
      case 16: return wt_common_terms_association_exposure;
      case 17: return wt_common_terms_association_click;
      case 18: return wt_common_terms_terms_customize_add_confirm;
      case 19: return wt_common_terms_panel_exposure;
      case 20: return wt_common_terms_first_import_terms_click;
      case 21: return wt_common_terms_import_terms_click;
      case 22: return wt_common_terms_more_tab_click;
      case 23: return wt_common_terms_top_tab_exposure;
      case 24: return wt_common_terms_cancel_top_tab_exposure;
      case 25: return wt_common_terms_edit_tab_exposure;
      case 26: return wt_common_terms_delete_tab_exposure;
      case 27: return wt_common_terms_top_tab_click;
      case 28: return wt_common_terms_cancel_top_tab_click;
      // Numbers 29 and above and all negatives, -1 included, give null. Callers reading a report
      // must handle null rather than expect UNRECOGNIZED.
      default: return null;
    }
  }

  /**
   * Delegates to forNumber, so a lookup here gives the same null result for unlisted numbers.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CommonTermsAction> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CommonTermsAction>() {
          @java.lang.Override
          public CommonTermsAction findValueByNumber(int number) {
            return CommonTermsAction.forNumber(number);
          }
        };



  /**
   * Fixed at construction. Each constant's number is unique.
   */
  private final int value;

  /**
   * Only the constants above call this, so no other numbers can exist at run time apart from
   * UNRECOGNIZED's -1.
   */
  private CommonTermsAction(int value) {
    this.value = value;
  }
}
