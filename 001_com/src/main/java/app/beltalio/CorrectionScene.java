/*
 * Lists the scenes that trigger a correction as protobuf lite enum constants, each carrying its
 * wire number; forNumber maps a number back to a constant and the internal value map delegates to
 * it.
 */
package app.beltalio;

/**
 * <pre>
 * 触发纠错的场景
 * </pre>
 */
public enum CorrectionScene implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>correction_scene_invalid = 0;</code>
   */
  correction_scene_invalid(0),
  /**
   * <code>correction_scene_words_correction = 1;</code>
   */
  correction_scene_words_correction(1),
  /**
   * <code>correction_scene_voice_correction = 2;</code>
   */
  correction_scene_voice_correction(2),
  UNRECOGNIZED(-1),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2, including -1, so UNRECOGNIZED is never
   * produced here.
   */
  public static CorrectionScene forNumber(int value) {
    switch (value) {
      case 0: return correction_scene_invalid;
      case 1: return correction_scene_words_correction;
      case 2: return correction_scene_voice_correction;
      default: return null;
    }
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<
      CorrectionScene> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CorrectionScene>() {
          public CorrectionScene findValueByNumber(int number) {
            return CorrectionScene.forNumber(number);
          }
        };

  private final int value;

  private CorrectionScene(int value) {
    this.value = value;
  }
}
