/*
 * Protobuf-lite enum of media source kinds, with wire numbers 0 to 7 plus UNRECOGNIZED at -1;
 * forNumber and internalValueMap turn a wire number into a constant, and getNumber returns it.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum WtMediaSource implements Internal.EnumLite {
  wt_media_source_invalid(0),
  wt_media_recommend_window(1),
  wt_media_exact_match_window(2),
  wt_media_quick_send_panel(3),
  wt_media_recommend_association(4),
  wt_media_exact_match_association(5),
  wt_media_quick_send_association(6),
  wt_media_pending_association(7),
  UNRECOGNIZED(-1),
  ;

  private static final Internal.EnumLiteMap<
      WtMediaSource> internalValueMap =
        new Internal.EnumLiteMap<WtMediaSource>() {
          @Override
          public WtMediaSource findValueByNumber(int number) {
            return WtMediaSource.forNumber(number);
          }
        };

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for any number other than 0 to 7, such as 8; adding a constant needs both a
   * declaration and a case here.
   */
  public static WtMediaSource forNumber(int value) {
    switch (value) {
      case 0: return wt_media_source_invalid;
      case 1: return wt_media_recommend_window;
      case 2: return wt_media_exact_match_window;
      case 3: return wt_media_quick_send_panel;
      case 4: return wt_media_recommend_association;
      case 5: return wt_media_exact_match_association;
      case 6: return wt_media_quick_send_association;
      case 7: return wt_media_pending_association;
      default: return null;
    }
  }

  /**
   * Set once by the constructor and returned by getNumber.
   */
  private final int value;

  private WtMediaSource(int value) {
    this.value = value;
  }

}
