package app.beltalio;

/**
 * <p>
 * 键盘类型
 * </p>
 */
public enum KeyboardType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>chineset9 = 0;</code>
   */
  chineset9(0),
  /**
   * <code>chineseqwerty = 1;</code>
   */
  chineseqwerty(1),
  /**
   * <code>handwrite = 2;</code>
   */
  handwrite(2),
  /**
   * <code>wubiqwerty = 3;</code>
   */
  wubiqwerty(3),
  /**
   * <code>stroke = 4;</code>
   */
  stroke(4),
  /**
   * <code>doublepint9 = 5;</code>
   */
  doublepint9(5),
  /**
   * <code>doublepinqwerty = 6;</code>
   */
  doublepinqwerty(6),
  /**
   * <code>handwritefullscreen = 7;</code>
   */
  handwritefullscreen(7),
  /**
   * <code>englishqwerty = 8;</code>
   */
  englishqwerty(8),
  /**
   * <code>number = 9;</code>
   */
  number(9),
  /**
   * <code>englishnumbersymbols = 10;</code>
   */
  englishnumbersymbols(10),
  /**
   * <code>chinesenumbersymbols = 11;</code>
   */
  chinesenumbersymbols(11),
  /**
   * <code>symbols = 12;</code>
   */
  symbols(12),
  /**
   * <code>purenumber = 13;</code>
   */
  purenumber(13),
  /**
   * <code>alternativewords = 14;</code>
   */
  alternativewords(14),
  /**
   * <code>handwritefindwordt9 = 15;</code>
   */
  handwritefindwordt9(15),
  /**
   * <code>handwritefindwordt26 = 16;</code>
   */
  handwritefindwordt26(16),
  /**
   * <code>recommend = 17;</code>
   */
  recommend(17),
  /**
   * <code>correction = 18;</code>
   */
  correction(18),
  /**
   * <code>game = 19;</code>
   */
  game(19),
  /**
   * <code>Setting = 20;</code>
   */
  Setting(20),
  /**
   * <code>customphraseandclipboard = 21;</code>
   */
  customphraseandclipboard(21),
  /**
   * <code>symbolsview = 22;</code>
   */
  symbolsview(22),
  /**
   * <code>recordpermission = 23;</code>
   */
  recordpermission(23),
  /**
   * <code>emoji = 24;</code>
   */
  emoji(24),
  /**
   * <code>keyboardchoose = 25;</code>
   */
  keyboardchoose(25),
  /**
   * <code>privacysetting = 26;</code>
   */
  privacysetting(26),
  /**
   * <code>inspiration = 27;</code>
   */
  inspiration(27),
  /**
   * <code>imagepreview = 28;</code>
   */
  imagepreview(28),
  /**
   * <code>clipboardbomb = 29;</code>
   */
  clipboardbomb(29),
  /**
   * <code>requestai = 30;</code>
   */
  requestai(30),
  /**
   * <code>networksetting = 31;</code>
   */
  networksetting(31),
  /**
   * <code>pc = 32;</code>
   */
  pc(32),
  /**
   * <code>clipboardcleanrecord = 33;</code>
   */
  clipboardcleanrecord(33),
  /**
   * Stands for any wire number outside 0 to 33. Its own number is -1, so getNumber on it returns
   * -1, a value no listed constant uses.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Returns the number fixed in the constructor. That number is what goes on the wire, so changing
   * a constant's number changes how reports already sent or stored are read.
   */
  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static KeyboardType forNumber(int value) {
    // Maps a wire number back to its constant. Numbers 0 to 33 map one to one, e.g. 20 gives
    // Setting and 33 gives clipboardcleanrecord.
    switch (value) {
      case 0: return chineset9;
      case 1: return chineseqwerty;
      case 2: return handwrite;
      case 3: return wubiqwerty;
      case 4: return stroke;
      case 5: return doublepint9;
      case 6: return doublepinqwerty;
      case 7: return handwritefullscreen;
      case 8: return englishqwerty;
      case 9: return number;
      case 10: return englishnumbersymbols;
      case 11: return chinesenumbersymbols;
      case 12: return symbols;
      case 13: return purenumber;
      case 14: return alternativewords;
      case 15: return handwritefindwordt9;
      case 16: return handwritefindwordt26;
      case 17: return recommend;
      case 18: return correction;
      case 19: return game;
      case 20: return Setting;
      case 21: return customphraseandclipboard;
      case 22: return symbolsview;
      case 23: return recordpermission;
      case 24: return emoji;
      case 25: return keyboardchoose;
      case 26: return privacysetting;
      case 27: return inspiration;
      case 28: return imagepreview;
      case 29: return clipboardbomb;
      case 30: return requestai;
      case 31: return networksetting;
      case 32: return pc;
      case 33: return clipboardcleanrecord;
      // Any other number, -1 and 34 included, gives null rather than UNRECOGNIZED, so callers must
      // check for null.
      default: return null;
    }
  }

  /**
   * Looks up through forNumber, so it gives null for the same unlisted numbers.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      KeyboardType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<KeyboardType>() {
          @java.lang.Override
          public KeyboardType findValueByNumber(int number) {
            return KeyboardType.forNumber(number);
          }
        };



  private final int value;

  private KeyboardType(int value) {
    this.value = value;
  }
}
