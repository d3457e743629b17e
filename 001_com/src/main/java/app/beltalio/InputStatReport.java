/*
 * Holds one input statistics report as a protobuf-lite message with fifteen fields: a nested
 * ProductInfo, eight strings, a 64-bit timestamp and five enums kept as plain wire numbers.
 * Callers set values only through InputStatReportBuilder, whose setters copy the instance before
 * each change and then call the private setters here. writeTo and getSerializedSize walk the same
 * fields in field-number order and skip any field at its default, so the two must stay in step
 * when a field is added or changed. dynamicMethod answers the protobuf runtime's requests to
 * create instances and builders, merge two messages, parse from a stream and return the shared
 * parser.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public  final class InputStatReport extends
    GeneratedMessageLite<
        InputStatReport, InputStatReport.InputStatReportBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Starts every string at empty and every enum at 0, so the isEmpty() checks in writeTo,
   * getSerializedSize and VISIT never meet null; device_ stays null, meaning unset, and
   * timestampMillis_ keeps Java's default 0.
   */
  private InputStatReport() {
    engineVersion_ = "";
    appVersion_ = "";
    keyboardType_ = 0;
    kaomojiAction_ = 0;
    kaomojiText_ = "";
    inputText_ = "";
    sessionId_ = "";
    candidateText_ = "";
    language_ = "";
    pinyinInput_ = "";
    kaomojiType_ = 0;
    candidateScreenStatus_ = 0;
    sentType_ = 0;
  }
  /**
   * Null means the field is absent; writeTo and getSerializedSize test this field directly, since
   * the getter below never yields null.
   */
  private ProductInfo device_;

  /**
   * Falls back to the shared default ProductInfo when unset, so callers never receive null but
   * cannot tell an absent device from an empty one through this getter.
   */
  public ProductInfo getDevice() {
    return device_ == null ? ProductInfo.getDefaultInstance() : device_;
  }

  /**
   * value.getClass() serves as a null check: a null argument throws NullPointerException before
   * the field changes. Every reference-typed setter in this class uses the same guard.
   */
  private void setDevice(ProductInfo value) {
    value.getClass();
  device_ = value;
    
    }

  /**
   * An empty string is the unset value and is left out of the wire output, as with every string
   * field here.
   */
  private String engineVersion_;

  public String getEngineVersion() {
    return engineVersion_;
  }

  private void setEngineVersion(
      String value) {
    value.getClass();
  
    engineVersion_ = value;
  }

  private String appVersion_;

  public String getAppVersion() {
    return appVersion_;
  }

  private void setAppVersion(
      String value) {
    value.getClass();
  
    appVersion_ = value;
  }

  // Enum fields are stored by their wire number.
  private int keyboardType_;

  /**
   * Only the constant's number is kept, not the enum object; a null argument throws before the
   * field changes.
   */
  private void setKeyboardType(KeyboardType2 value) {
    value.getClass();
  keyboardType_ = value.getNumber();
    
  }

  private int kaomojiAction_;

  private void setKaomojiAction(KaomojiAction value) {
    value.getClass();
  kaomojiAction_ = value.getNumber();
    
  }

  private String kaomojiText_;

  public String getKaomojiText() {
    return kaomojiText_;
  }

  private void setKaomojiText(
      String value) {
    value.getClass();
  
    kaomojiText_ = value;
  }

  private String inputText_;

  public String getInputText() {
    return inputText_;
  }

  private void setInputText(
      String value) {
    value.getClass();
  
    inputText_ = value;
  }

  private String sessionId_;

  public String getSessionId() {
    return sessionId_;
  }

  private void setSessionId(
      String value) {
    value.getClass();
  
    sessionId_ = value;
  }

  private String candidateText_;

  public String getCandidateText() {
    return candidateText_;
  }

  private void setCandidateText(
      String value) {
    value.getClass();
  
    candidateText_ = value;
  }

  private String language_;

  public String getLanguage() {
    return language_;
  }

  private void setLanguage(
      String value) {
    value.getClass();
  
    language_ = value;
  }

  private String pinyinInput_;

  public String getPinyinInput() {
    return pinyinInput_;
  }

  private void setPinyinInput(
      String value) {
    value.getClass();
  
    pinyinInput_ = value;
  }

  /**
   * Zero counts as unset and is not written; the value goes out as int64 under field 12, so a
   * negative value takes ten bytes as a varint.
   */
  private long timestampMillis_;

  /**
   * A primitive needs no null check; passing 0 makes the field vanish from the serialized form.
   */
  private void setTimestampMillis(long value) {
    
    timestampMillis_ = value;
  }

  private int kaomojiType_;

  private void setKaomojiType(KaomojiType value) {
    value.getClass();
  kaomojiType_ = value.getNumber();
    
  }

  private int candidateScreenStatus_;

  private void setCandidateScreenStatus(CandidateScreenStatus value) {
    value.getClass();
  candidateScreenStatus_ = value.getNumber();
    
  }

  private int sentType_;

  private void setSentType(SentType value) {
    value.getClass();
  sentType_ = value.getNumber();
    
  }


  /**
   * Writes each field under its field number in ascending order and omits defaults: a null device,
   * empty strings, a zero timestamp, and enums whose number equals the named constant's number.
   * For example, a report holding only sessionId "ab" writes tag byte 66 (field 8 << 3 | wire type
   * 2), length 2, then the two bytes.
   */
  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Tests device_ rather than getDevice(), because the getter would return the default instance
    // and the field would always be written.
    if (device_ != null) {
      output.writeMessage(1, getDevice());
    }
    if (!engineVersion_.isEmpty()) {
      output.writeString(2, getEngineVersion());
    }
    if (!appVersion_.isEmpty()) {
      output.writeString(3, getAppVersion());
    }
    // A stored number equal to this constant's number counts as unset and is skipped; the same
    // comparison must appear for this field in getSerializedSize, or the computed size and the
    // bytes written would disagree.
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      output.writeEnum(4, keyboardType_);
    }
    if (kaomojiAction_ != KaomojiAction.wt_kaomoji_action_pending_exposure.getNumber()) {
      output.writeEnum(5, kaomojiAction_);
    }
    if (!kaomojiText_.isEmpty()) {
      output.writeString(6, getKaomojiText());
    }
    if (!inputText_.isEmpty()) {
      output.writeString(7, getInputText());
    }
    if (!sessionId_.isEmpty()) {
      output.writeString(8, getSessionId());
    }
    if (!candidateText_.isEmpty()) {
      output.writeString(9, getCandidateText());
    }
    if (!language_.isEmpty()) {
      output.writeString(10, getLanguage());
    }
    if (!pinyinInput_.isEmpty()) {
      output.writeString(11, getPinyinInput());
    }
    if (timestampMillis_ != 0L) {
      output.writeInt64(12, timestampMillis_);
    }
    if (kaomojiType_ != KaomojiType.wt_stat_kaomoji_type_invalid.getNumber()) {
      output.writeEnum(13, kaomojiType_);
    }
    if (candidateScreenStatus_ != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
      output.writeEnum(14, candidateScreenStatus_);
    }
    if (sentType_ != SentType.sent_type_invalid.getNumber()) {
      output.writeEnum(15, sentType_);
    }
    
    
  }

  /**
   * Sums the same per-field sizes that writeTo produces and stores the total in
   * memoizedSerializedSize, where -1 marks it as not yet computed; later calls return the stored
   * total. For sessionId "ab" alone, computeStringSize(8, "ab") is 1 tag byte + 1 length byte + 2
   * = 4.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (device_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getDevice());
    }
    if (!engineVersion_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getEngineVersion());
    }
    if (!appVersion_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getAppVersion());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, keyboardType_);
    }
    if (kaomojiAction_ != KaomojiAction.wt_kaomoji_action_pending_exposure.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, kaomojiAction_);
    }
    if (!kaomojiText_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(6, getKaomojiText());
    }
    if (!inputText_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(7, getInputText());
    }
    if (!sessionId_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(8, getSessionId());
    }
    if (!candidateText_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(9, getCandidateText());
    }
    if (!language_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(10, getLanguage());
    }
    if (!pinyinInput_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(11, getPinyinInput());
    }
    if (timestampMillis_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(12, timestampMillis_);
    }
    if (kaomojiType_ != KaomojiType.wt_stat_kaomoji_type_invalid.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(13, kaomojiType_);
    }
    if (candidateScreenStatus_ != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(14, candidateScreenStatus_);
    }
    if (sentType_ != SentType.sent_type_invalid.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(15, sentType_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Package-private; returns the frozen instance made in the static block, with every field at its
   * default.
   */
  static InputStatReport getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Builders start from DEFAULT_INSTANCE; the first setter call copies it, so the shared default
   * is left unchanged.
   */
  public static InputStatReportBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Every setter calls copyOnWrite() before touching instance, so a message already taken from
   * this builder is not altered by later calls; each setter returns this for chaining.
   */
  public static final class InputStatReportBuilder extends
      GeneratedMessageLite.Builder<
        InputStatReport, InputStatReportBuilder>  implements
      MessageLiteOrBuilder {
    private InputStatReportBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public InputStatReportBuilder setKaomojiAction(KaomojiAction value) {
      copyOnWrite();
      instance.setKaomojiAction(value);
      return this;
    }

    public InputStatReportBuilder setLanguage(
        String value) {
      copyOnWrite();
      instance.setLanguage(value);
      return this;
    }

    public InputStatReportBuilder setDevice(ProductInfo value) {
      copyOnWrite();
      instance.setDevice(value);
      return this;
    }

    public InputStatReportBuilder setCandidateText(
        String value) {
      copyOnWrite();
      instance.setCandidateText(value);
      return this;
    }

    public InputStatReportBuilder setAppVersion(
        String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }

    public InputStatReportBuilder setEngineVersion(
        String value) {
      copyOnWrite();
      instance.setEngineVersion(value);
      return this;
    }

    public InputStatReportBuilder setSessionId(
        String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }

    /**
     * Unlike the reference-typed setters, this accepts any long with no null check, including 0,
     * which clears the field on the wire.
     */
    public InputStatReportBuilder setTimestampMillis(long value) {
      copyOnWrite();
      instance.setTimestampMillis(value);
      return this;
    }

    public InputStatReportBuilder setPinyinInput(
        String value) {
      copyOnWrite();
      instance.setPinyinInput(value);
      return this;
    }

    public InputStatReportBuilder setKaomojiType(KaomojiType value) {
      copyOnWrite();
      instance.setKaomojiType(value);
      return this;
    }

    public InputStatReportBuilder setKeyboardType(KeyboardType2 value) {
      copyOnWrite();
      instance.setKeyboardType(value);
      return this;
    }

    public InputStatReportBuilder setInputText(
        String value) {
      copyOnWrite();
      instance.setInputText(value);
      return this;
    }

    public InputStatReportBuilder setCandidateScreenStatus(CandidateScreenStatus value) {
      copyOnWrite();
      instance.setCandidateScreenStatus(value);
      return this;
    }

    public InputStatReportBuilder setKaomojiText(
        String value) {
      copyOnWrite();
      instance.setKaomojiText(value);
      return this;
    }

    public InputStatReportBuilder setSentType(SentType value) {
      copyOnWrite();
      instance.setSentType(value);
      return this;
    }

  }
  /**
   * Dispatches the protobuf-lite runtime's requests by MethodToInvoke; a value that matches no
   * case reaches the UnsupportedOperationException at the end.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      // Supplies a fresh instance with default fields, used as the target for copying and parsing.
      case NEW_MUTABLE_INSTANCE: {
        return new InputStatReport();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There are no list or map fields to freeze, so nothing is done here.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new InputStatReportBuilder();
      }
      // Combines this message with other field by field; each call passes whether each side holds
      // a non-default value (non-empty string, non-zero number) so the visitor can choose which to
      // keep. With the merge visitor, a set value in other replaces this one's.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        InputStatReport other = (InputStatReport) arg1;
        // Works on the raw fields, so null on either side means that side has no device.
        device_ = visitor.visitMessage(
            device_, other.device_);
        engineVersion_ = visitor.visitString(
            !engineVersion_.isEmpty(), engineVersion_,
            !other.engineVersion_.isEmpty(), other.engineVersion_);
        appVersion_ = visitor.visitString(
            !appVersion_.isEmpty(), appVersion_,
            !other.appVersion_.isEmpty(), other.appVersion_);
        keyboardType_ = visitor.visitInt(
            keyboardType_ != 0, keyboardType_,
            other.keyboardType_ != 0, other.keyboardType_);
        kaomojiAction_ = visitor.visitInt(
            kaomojiAction_ != 0, kaomojiAction_,
            other.kaomojiAction_ != 0, other.kaomojiAction_);
        kaomojiText_ = visitor.visitString(
            !kaomojiText_.isEmpty(), kaomojiText_,
            !other.kaomojiText_.isEmpty(), other.kaomojiText_);
        inputText_ = visitor.visitString(
            !inputText_.isEmpty(), inputText_,
            !other.inputText_.isEmpty(), other.inputText_);
        sessionId_ = visitor.visitString(
            !sessionId_.isEmpty(), sessionId_,
            !other.sessionId_.isEmpty(), other.sessionId_);
        candidateText_ = visitor.visitString(
            !candidateText_.isEmpty(), candidateText_,
            !other.candidateText_.isEmpty(), other.candidateText_);
        language_ = visitor.visitString(
            !language_.isEmpty(), language_,
            !other.language_.isEmpty(), other.language_);
        pinyinInput_ = visitor.visitString(
            !pinyinInput_.isEmpty(), pinyinInput_,
            !other.pinyinInput_.isEmpty(), other.pinyinInput_);
        timestampMillis_ = visitor.visitLong(
            timestampMillis_ != 0L, timestampMillis_,
            other.timestampMillis_ != 0L, other.timestampMillis_);
        kaomojiType_ = visitor.visitInt(
            kaomojiType_ != 0, kaomojiType_,
            other.kaomojiType_ != 0, other.kaomojiType_);
        candidateScreenStatus_ = visitor.visitInt(
            candidateScreenStatus_ != 0, candidateScreenStatus_,
            other.candidateScreenStatus_ != 0, other.candidateScreenStatus_);
        sentType_ = visitor.visitInt(
            sentType_ != 0, sentType_,
            other.sentType_ != 0, other.sentType_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {

        }
        return this;
      }
      // Reads tags until 0, the end of input, and assigns each known field, so a later occurrence
      // of a scalar field overwrites an earlier one. Each tag packs field number and wire type as
      // number << 3 | type; for example 96 = 12 << 3 | 0 is the varint timestamp and 82 = 10 << 3
      // | 2 is the length-delimited language.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Field 1, length-delimited. If a device is already present, the newly read one is
              // merged into a builder copy of it, so two device entries in one stream combine
              // instead of the second replacing the first.
              case 10: {
                ProductInfo.ProductInfoBuilder builder = null;
                if (device_ != null) {
                  builder = device_.toBuilder();
                }
                device_ = input.readMessage(
                    ProductInfo.parser(), extensionRegistry);
                if (builder != null) {
                  builder.mergeFrom(device_);
                  device_ = builder.buildPartial();
                }

                break;
              }
              case 18: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that are
                // not valid UTF-8, which is handled by the catch below.
                String s = input.readStringRequireUtf8();

                engineVersion_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                appVersion_ = s;
                break;
              }
              case 32: {
                // The raw number is stored without checking it against KeyboardType2, so a number
                // not defined there is kept and written back as is; the other enum fields are read
                // the same way.
                int rawValue = input.readEnum();

                keyboardType_ = rawValue;
                break;
              }
              case 40: {
                int rawValue = input.readEnum();

                kaomojiAction_ = rawValue;
                break;
              }
              case 50: {
                String s = input.readStringRequireUtf8();

                kaomojiText_ = s;
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                inputText_ = s;
                break;
              }
              case 66: {
                String s = input.readStringRequireUtf8();

                sessionId_ = s;
                break;
              }
              case 74: {
                String s = input.readStringRequireUtf8();

                candidateText_ = s;
                break;
              }
              case 82: {
                String s = input.readStringRequireUtf8();

                language_ = s;
                break;
              }
              case 90: {
                String s = input.readStringRequireUtf8();

                pinyinInput_ = s;
                break;
              }
              case 96: {

                // Field 12, a varint-encoded int64.
                timestampMillis_ = input.readInt64();
                break;
              }
              case 104: {
                int rawValue = input.readEnum();

                kaomojiType_ = rawValue;
                break;
              }
              case 112: {
                int rawValue = input.readEnum();

                candidateScreenStatus_ = rawValue;
                break;
              }
              case 120: {
                int rawValue = input.readEnum();

                sentType_ = rawValue;
                break;
              }
              // Unknown fields are discarded, not kept; skipField returns false on an end-group
              // tag, which also ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches this partly filled message to the parse error and rethrows it unchecked,
          // since dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Any other I/O failure is first turned into an InvalidProtocolBufferException carrying
          // the same message, so both paths throw the same wrapped type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after parsing ends control falls through
      // into this case and the call returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: PARSER is volatile, so a thread that reads it non-null sees a
      // fully built parser, and the lock lets only one thread create it.
      case GET_PARSER: {
        Parser<InputStatReport> parser = PARSER;
        if (parser == null) {
          synchronized (InputStatReport.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<InputStatReport>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Built once at class load and frozen with makeImmutable(); newBuilder, the builder constructor,
   * getDefaultInstance and the parser all start from it.
   */
  private static final InputStatReport DEFAULT_INSTANCE;
  static {
    InputStatReport defaultInstance = new InputStatReport();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Null until the first GET_PARSER request creates it.
   */
  private static volatile Parser<InputStatReport> PARSER;

}
