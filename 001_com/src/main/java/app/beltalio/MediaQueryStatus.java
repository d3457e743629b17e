/*
 * Defines the status of a media query as protobuf lite enum constants with their wire numbers,
 * mapped back from a number by forNumber, which the internal value map calls.
 */
package app.beltalio;

public enum MediaQueryStatus implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>wt_media_query_invalid = 0;</code>
   */
  wt_media_query_invalid(0),
  /**
   * <code>wt_media_query_unsent = 1;</code>
   */
  wt_media_query_unsent(1),
  /**
   * <code>wt_media_query_sent = 2;</code>
   */
  wt_media_query_sent(2),
  UNRECOGNIZED(-1),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Unknown numbers, such as 3 or -1, yield null rather than UNRECOGNIZED.
   */
  public static MediaQueryStatus forNumber(int value) {
    switch (value) {
      case 0: return wt_media_query_invalid;
      case 1: return wt_media_query_unsent;
      case 2: return wt_media_query_sent;
      default: return null;
    }
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<
      MediaQueryStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<MediaQueryStatus>() {
          public MediaQueryStatus findValueByNumber(int number) {
            return MediaQueryStatus.forNumber(number);
          }
        };

  /**
   * Wire number returned by getNumber; -1 for UNRECOGNIZED.
   */
  private final int value;

  private MediaQueryStatus(int value) {
    this.value = value;
  }
}
