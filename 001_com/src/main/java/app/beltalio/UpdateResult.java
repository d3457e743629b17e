/*
 * Enumerates result codes Success through OtherError with wire numbers 0 to 6, plus UNRECOGNIZED
 * at -1, for use as a protobuf-lite enum.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum UpdateResult
    implements Internal.EnumLite {
  Success(0),
  Md5NotMatch(1),
  SavedFail(2),
  UnzipFail(3),
  BundleMD5NotMatch(4),
  NetworkError(5),
  OtherError(6),
  UNRECOGNIZED(-1),
  ;


  @java.lang.Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 6, so callers must handle a missing result; -1 is not
   * mapped back to UNRECOGNIZED.
   */
  public static UpdateResult forNumber(int value) {
    switch (value) {
      case 0: return Success;
      case 1: return Md5NotMatch;
      case 2: return SavedFail;
      case 3: return UnzipFail;
      case 4: return BundleMD5NotMatch;
      case 5: return NetworkError;
      case 6: return OtherError;
      default: return null;
    }
  }

  // Maps wire numbers back to values.
  private static final Internal.EnumLiteMap<
      UpdateResult> internalValueMap =
        new Internal.EnumLiteMap<UpdateResult>() {
          @java.lang.Override
          public UpdateResult findValueByNumber(int number) {
            return UpdateResult.forNumber(number);
          }
        };


  /**
   * Set once by the constructor and returned by getNumber.
   */
  private final int value;

  private UpdateResult(int value) {
    this.value = value;
  }

}
