/*
 * Enumerates translation input language codes as protobuf-lite enum values, each carrying the
 * fixed integer used on the wire. forNumber turns a wire integer back into a constant,
 * internalValueMap exposes that lookup to the protobuf runtime, and getNumber goes the other way.
 * The numbers form two groups, 1 to 3 and 5 to 20, whose names carry "new". They sit beside 0 for
 * an invalid setting and 4 for a new default.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum TranslateInputLanguage implements Internal.EnumLite {
  translate_input_language_setting_invalid(0),
  translate_input_language_english(1),
  translate_input_language_korean(2),
  translate_input_language_japanese(3),
  translate_input_language_new_default(4),
  translate_input_language_new_chinese(5),
  translate_input_language_new_english(6),
  translate_input_language_new_japanese(7),
  translate_input_language_new_korean(8),
  translate_input_language_new_thai(9),
  translate_input_language_new_malay(10),
  translate_input_language_new_vietnamese(11),
  translate_input_language_new_indonesian(12),
  translate_input_language_new_italian(13),
  translate_input_language_new_spanish(14),
  translate_input_language_new_french(15),
  translate_input_language_new_german(16),
  translate_input_language_new_portuguese(17),
  translate_input_language_new_russian(18),
  translate_input_language_new_arabic(19),
  translate_input_language_new_turkish(20),
  UNRECOGNIZED(-1),
  ;

  /**
   * Lookup object in the form the protobuf runtime expects for enum fields; it only forwards to
   * forNumber, so both give the same answer for every number.
   */
  private static final Internal.EnumLiteMap<
      TranslateInputLanguage> internalValueMap =
        new Internal.EnumLiteMap<TranslateInputLanguage>() {
          @Override
          public TranslateInputLanguage findValueByNumber(int number) {
            return TranslateInputLanguage.forNumber(number);
          }
        };

  @Override
  public final int getNumber() {
    // UNRECOGNIZED returns -1; each other constant returns the number given in its declaration,
    // which must stay unchanged to keep stored data readable.
    return value;
  }

  /**
   * Maps a wire number to its constant through an explicit switch. Any number outside 0 to 20,
   * including -1, yields null, so forNumber(21) returns null and callers must handle that result.
   */
  public static TranslateInputLanguage forNumber(int value) {
    switch (value) {
      case 0: return translate_input_language_setting_invalid;
      case 1: return translate_input_language_english;
      case 2: return translate_input_language_korean;
      case 3: return translate_input_language_japanese;
      case 4: return translate_input_language_new_default;
      case 5: return translate_input_language_new_chinese;
      case 6: return translate_input_language_new_english;
      case 7: return translate_input_language_new_japanese;
      case 8: return translate_input_language_new_korean;
      case 9: return translate_input_language_new_thai;
      case 10: return translate_input_language_new_malay;
      case 11: return translate_input_language_new_vietnamese;
      case 12: return translate_input_language_new_indonesian;
      case 13: return translate_input_language_new_italian;
      case 14: return translate_input_language_new_spanish;
      case 15: return translate_input_language_new_french;
      case 16: return translate_input_language_new_german;
      case 17: return translate_input_language_new_portuguese;
      case 18: return translate_input_language_new_russian;
      case 19: return translate_input_language_new_arabic;
      case 20: return translate_input_language_new_turkish;
      default: return null;
    }
  }

  private final int value;

  private TranslateInputLanguage(int value) {
    this.value = value;
  }

}
