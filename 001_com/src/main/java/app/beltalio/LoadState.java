package app.beltalio;

/**
 * <p>
 * 下载态
 * </p>
 */
public enum LoadState
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <p>
   * 默认
   * </p>
   *
   * <code>load_default = 0;</code>
   */
  load_default(0),
  /**
   * <p>
   * 下载成功
   * </p>
   *
   * <code>load_success = 1;</code>
   */
  load_success(1),
  /**
   * <p>
   * 下载失败
   * </p>
   *
   * <code>load_failure = 2;</code>
   */
  load_failure(2),
  /**
   * <p>
   * 取消下载
   * </p>
   *
   * <code>load_cancel = 3;</code>
   */
  load_cancel(3),
  /**
   * Stands for wire numbers outside 0 to 3. Its own number is -1.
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
  public static LoadState forNumber(int value) {
    // 0 gives load_default and 3 gives load_cancel. Any other number, -1 included, gives null.
    switch (value) {
      case 0: return load_default;
      case 1: return load_success;
      case 2: return load_failure;
      case 3: return load_cancel;
      default: return null;
    }
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<
      LoadState> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LoadState>() {
          @java.lang.Override
          public LoadState findValueByNumber(int number) {
            return LoadState.forNumber(number);
          }
        };



  private final int value;

  private LoadState(int value) {
    this.value = value;
  }
}
