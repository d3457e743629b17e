/*
 * Lists metric kinds as protobuf-lite enum values with fixed wire numbers 0 through 7, plus
 * UNRECOGNIZED at -1.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum StatMetric
    implements Internal.EnumLite {
  foreground_time(0),
  picture_size(1),
  active_emoji_time(2),
  thread_time(3),
  configuration_change_count(4),
  key_press_count(5),
  network_size(6),
  network_all(7),
  UNRECOGNIZED(-1),
  ;


  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * Maps a wire number to its constant; any number outside 0 to 7, including -1, gives null rather
   * than UNRECOGNIZED.
   */
  public static StatMetric forNumber(int value) {
    switch (value) {
      case 0: return foreground_time;
      case 1: return picture_size;
      case 2: return active_emoji_time;
      case 3: return thread_time;
      case 4: return configuration_change_count;
      case 5: return key_press_count;
      case 6: return network_size;
      case 7: return network_all;
      default: return null;
    }
  }

  // Maps wire numbers back to values.
  private static final Internal.EnumLiteMap<
      StatMetric> internalValueMap =
        new Internal.EnumLiteMap<StatMetric>() {
          @java.lang.Override
          public StatMetric findValueByNumber(int number) {
            return StatMetric.forNumber(number);
          }
        };


  /**
   * The wire number given to the constructor; getNumber returns it unchanged, -1 for UNRECOGNIZED.
   */
  private final int value;

  private StatMetric(int value) {
    this.value = value;
  }

}
