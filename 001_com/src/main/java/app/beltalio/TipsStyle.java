package app.beltalio;

/**
 * <p>
 * 弹窗样式
 * </p>
 */
public enum TipsStyle
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>tips_style_invalid = 0;</code>
   */
  tips_style_invalid(0),
  /**
   * <code>style_tips_text = 1;</code>
   */
  style_tips_text(1),
  /**
   * <code>style_tips_icon_text = 2;</code>
   */
  style_tips_icon_text(2),
  /**
   * <code>style_tips_text_arrow = 3;</code>
   */
  style_tips_text_arrow(3),
  /**
   * <code>style_tips_text_operation = 4;</code>
   */
  style_tips_text_operation(4),
  /**
   * <code>style_tips_icon_text_operation = 5;</code>
   */
  style_tips_icon_text_operation(5),
  /**
   * <code>style_tips_icon_text_operation_close = 6;</code>
   */
  style_tips_icon_text_operation_close(6),
  /**
   * <code>style_tips_text_operation_close = 7;</code>
   */
  style_tips_text_operation_close(7),
  /**
   * <code>style_tips_operation_text_close = 8;</code>
   */
  style_tips_operation_text_close(8),
  /**
   * Stands for wire numbers outside 0 to 8. Its own number is -1.
   */
  UNRECOGNIZED(-1),
  ;

  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static TipsStyle forNumber(int value) {
    // 0 maps to tips_style_invalid, a real constant and not null; e.g. 8 gives
    // style_tips_operation_text_close.
    switch (value) {
      case 0: return tips_style_invalid;
      case 1: return style_tips_text;
      case 2: return style_tips_icon_text;
      case 3: return style_tips_text_arrow;
      case 4: return style_tips_text_operation;
      case 5: return style_tips_icon_text_operation;
      case 6: return style_tips_icon_text_operation_close;
      case 7: return style_tips_text_operation_close;
      case 8: return style_tips_operation_text_close;
      // Numbers outside 0 to 8, -1 included, give null, not UNRECOGNIZED.
      default: return null;
    }
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<
      TipsStyle> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<TipsStyle>() {
          @java.lang.Override
          public TipsStyle findValueByNumber(int number) {
            return TipsStyle.forNumber(number);
          }
        };



  private final int value;

  private TipsStyle(int value) {
    this.value = value;
  }
}
