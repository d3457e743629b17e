/*
 * A protobuf-lite message with 34 numbered fields: one nested ProductInfo, five enum values stored
 * as ints, and many string and int64 values, with its own wire encoding, decoding and merging.
 * Callers get a Builder from newBuilder() and set fields through it; each Builder setter calls
 * copyOnWrite() and then a private setter on the message, and those setters reject null. The
 * library reaches creation, merging, stream parsing and parser lookup through dynamicMethod, whose
 * stream branch maps each wire tag to one field. getSerializedSize and writeTo walk the fields in
 * the same order under the same skip rules, so the cached size matches the written bytes.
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

public final class EmojiSessionEvent extends GeneratedMessageLite<EmojiSessionEvent, EmojiSessionEvent.Builder> implements MessageLiteOrBuilder {
  /**
   * Enum-valued fields (actionType_, queryType_, sourceType_, keyboardType_, exitSourceType_) hold
   * raw wire numbers as ints. A number read from the stream is kept as it is, even when no enum
   * constant has that number.
   */
  private int actionType_;
  /**
   * String fields start as "" instead of null, and the setters, parser and visitor only assign
   * non-null strings. That is why the isEmpty() calls in VISIT, getSerializedSize and writeTo need
   * no null check.
   */
  private String query_ = "";
  /**
   * Null means the nested message was never set. getInfo() hides this by returning the default
   * instance, while the size and write code test the field directly so an unset value is not
   * encoded.
   */
  private ProductInfo info_;
  private int queryType_;
  private int sourceType_;
  private String text_ = "";
  /**
   * Long fields are encoded as int64 varints. A value of 0 is treated as unset and skipped, and a
   * negative value costs ten bytes plus its tag.
   */
  private long timestamp_;
  private String label_ = "";
  private int keyboardType_;
  private String engineVersion_ = "";
  private long sessionId_;
  private String deviceModel_ = "";
  private String locale_ = "";
  private String packageName_ = "";
  private String userId_ = "";
  private long durationMs_;
  private long sentCount_;
  private long hitCount_;
  private long errorCount_;
  private String path_ = "";
  private String imeName_ = "";
  private long latencyMs_;
  private String payload_ = "";
  private String lang_ = "";
  private String region_ = "";
  private long bytesSent_;
  private int exitSourceType_;
  private String extraInfo_ = "";
  private long startTime_;
  private long endTime_;
  private long firstTime_;
  private long lastTime_;
  private String version_ = "";
  private String note_ = "";

  /**
   * Private, so instances come only from the static default, the NEW_MUTABLE_INSTANCE branch or
   * the Builder.
   */
  private EmojiSessionEvent() {}

  public String getQuery() {
    return query_;
  }

  /**
   * value.getClass() works as a null check: a null argument throws NullPointerException before the
   * field changes, which keeps string fields non-null. Every object-taking private setter in this
   * class repeats this pattern.
   */
  private void setQuery(String value) {
      value.getClass();
      query_ = value;
  }

  public String getPath() {
    return path_;
  }

  private void setPath(String value) {
      value.getClass();
      path_ = value;
  }

  /**
   * Never returns null, so through this getter an unset info_ cannot be told apart from a set but
   * all-default ProductInfo.
   */
  public ProductInfo getInfo() {
    return info_ == null ? ProductInfo.getDefaultInstance() : info_;
  }

  /**
   * Only non-null values pass the check, so this setter cannot put info_ back to unset.
   */
  private void setInfo(ProductInfo value) {
    value.getClass();
    info_ = value;
    
  }

  public String getUserId() {
      return userId_;
  }

  private void setUserId(String value) {
      value.getClass();
      userId_ = value;
  }

  public String getLabel() {
    return label_;
  }

  private void setLabel(String value) {
      value.getClass();
      label_ = value;
  }

  public String getExtraInfo() {
      return extraInfo_;
  }

  private void setExtraInfo(String value) {
        value.getClass();
        extraInfo_ = value;
  }

public String getVersion() {
    return version_;
}

  private void setVersion(String value) {
        value.getClass();
        version_ = value;
  }

  public String getPackageName() {
      return packageName_;
  }

  private void setPackageName(String value) {
        value.getClass();
        packageName_ = value;
  }

  public String getImeName() {
      return imeName_;
  }

  private void setImeName(String value) {
        value.getClass();
        imeName_ = value;
  }

  public String getLang() {
      return lang_;
  }

  private void setLang(String value) {
        value.getClass();
        lang_ = value;
  }

  public String getRegion() {
      return region_;
  }

  private void setRegion(String value) {
        value.getClass();
        region_ = value;
  }

  public String getPayload() {
    return payload_;
  }

    private void setPayload(String value) {
      value.getClass();
      payload_ = value;
    }

  public String getLocale(){
        return locale_;
    }

    private void setLocale(String locale) {
        locale.getClass();
        this.locale_ = locale;
    }

    public String getDeviceModel() {
        return deviceModel_;
    }

    private void setDeviceModel(String deviceModel) {
        deviceModel.getClass();
        this.deviceModel_ = deviceModel;
    }

    public String getText() {
      return text_;
    }

    private void setText(String value) {
      value.getClass();
      text_ = value;
    }

    public String getNote() {
      return note_;
    }

    private void setNote(String value) {
      value.getClass();
      note_ = value;
    }

  /**
   * Stores the constant's wire number rather than the enum object. getSerializedSize and writeTo
   * later compare that number with the invalid constant's number to decide whether to encode it.
   */
  private void setActionType(EmojiAction2 value) {
    value.getClass();
    actionType_ = value.getNumber();
  }

  private void setQueryType(EmojiQuery value) {
    value.getClass();
    queryType_ = value.getNumber();
  }

  private void setSourceType(EmojiSource value) {
    value.getClass();
    sourceType_ = value.getNumber();
  }

  /**
   * For this field, getSerializedSize and writeTo skip the value equal to
   * keyboard_type_full_pinyin's number, whereas the VISIT merge treats only 0 as unset.
   */
  private void setKeyboardType(KeyboardType2 value) {
    value.getClass();
    keyboardType_ = value.getNumber();
  }

  /**
   * Primitive setters accept any value without a check. Storing 0 makes the field count as unset
   * for encoding and for merging.
   */
  private void setTimestamp(long value) {
    timestamp_ = value;
  }

  private void setSessionId(long value) {
    sessionId_ = value;
  }

  private void setDurationMs(long value) {
    durationMs_ = value;
  }

  private void setSentCount(long value) {
    sentCount_ = value;
  }

  private void setHitCount(long value) {
    hitCount_ = value;
  }

  private void setErrorCount(long value) {
    errorCount_ = value;
  }

  private void setLatencyMs(long value) {
    latencyMs_ = value;
  }

  private void setBytesSent(long value) {
    bytesSent_ = value;
  }

  private void setStartTime(long value) {
    startTime_ = value;
  }

  private void setEndTime(long value) {
    endTime_ = value;
  }

  private void setFirstTime(long value) {
    firstTime_ = value;
  }

  private void setLastTime(long value) {
    lastTime_ = value;
  }

  /**
   * The single hook the protobuf-lite runtime calls for object creation, merging, parsing and
   * parser lookup; the MethodToInvoke value picks the branch. arg0 and arg1 carry either a visitor
   * and another message, or an input stream and an extension registry. Any value without a case
   * ends in UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EmojiSessionEvent();
      }
      // A non-null answer means initialized. No field is checked here, so this branch returns the
      // default instance unconditionally.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There is nothing to freeze: every field is a scalar, a string or one nested message, with
      // no list that would need making unmodifiable.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // Each field is passed with a flag saying whether it counts as set (non-zero or
        // non-empty). With the library's merge visitor, other's value wins only when other's flag
        // is true, so zeros and empty strings in other never clear a field. Example:
        // this.timestamp_ = 5 with other.timestamp_ = 0 keeps 5; with other.timestamp_ = 9 it
        // becomes 9.
        Visitor visitor = (Visitor) arg0;
        EmojiSessionEvent other = (EmojiSessionEvent) arg1;
        // visitMessage combines the two nested messages rather than choosing one, so fields set in
        // either ProductInfo can survive the merge.
        info_ = visitor.visitMessage(info_, other.info_);
        actionType_ = visitor.visitInt(actionType_ != 0, actionType_,
            other.actionType_ != 0, other.actionType_);
        queryType_ = visitor.visitInt(queryType_ != 0, queryType_,
            other.queryType_ != 0, other.queryType_);
        sourceType_ = visitor.visitInt(sourceType_ != 0, sourceType_,
            other.sourceType_ != 0, other.sourceType_);
        text_ = visitor.visitString(!text_.isEmpty(), text_,
            !other.text_.isEmpty(), other.text_);
        timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_,
            other.timestamp_ != 0, other.timestamp_);
        label_ = visitor.visitString(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_,
            other.keyboardType_ != 0, other.keyboardType_);
        engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_,
            !other.engineVersion_.isEmpty(), other.engineVersion_);
        sessionId_ = visitor.visitLong(sessionId_ != 0, sessionId_,
            other.sessionId_ != 0, other.sessionId_);
        deviceModel_ = visitor.visitString(!deviceModel_.isEmpty(), deviceModel_,
            !other.deviceModel_.isEmpty(), other.deviceModel_);
        locale_ = visitor.visitString(!locale_.isEmpty(), locale_,
            !other.locale_.isEmpty(), other.locale_);
        packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_,
            !other.packageName_.isEmpty(), other.packageName_);
        userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
            !other.userId_.isEmpty(), other.userId_);
        durationMs_ = visitor.visitLong(durationMs_ != 0, durationMs_,
            other.durationMs_ != 0, other.durationMs_);
        sentCount_ = visitor.visitLong(sentCount_ != 0, sentCount_,
            other.sentCount_ != 0, other.sentCount_);
        hitCount_ = visitor.visitLong(hitCount_ != 0, hitCount_,
            other.hitCount_ != 0, other.hitCount_);
        errorCount_ = visitor.visitLong(errorCount_ != 0, errorCount_,
            other.errorCount_ != 0, other.errorCount_);
        path_ = visitor.visitString(!path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        imeName_ = visitor.visitString(!imeName_.isEmpty(), imeName_,
            !other.imeName_.isEmpty(), other.imeName_);
        latencyMs_ = visitor.visitLong(latencyMs_ != 0, latencyMs_,
            other.latencyMs_ != 0, other.latencyMs_);
        payload_ = visitor.visitString(!payload_.isEmpty(), payload_,
            !other.payload_.isEmpty(), other.payload_);
        query_ = visitor.visitString(!query_.isEmpty(), query_,
            !other.query_.isEmpty(), other.query_);
        lang_ = visitor.visitString(!lang_.isEmpty(), lang_,
            !other.lang_.isEmpty(), other.lang_);
        region_ = visitor.visitString(!region_.isEmpty(), region_,
            !other.region_.isEmpty(), other.region_);
        bytesSent_ = visitor.visitLong(bytesSent_ != 0, bytesSent_,
            other.bytesSent_ != 0, other.bytesSent_);
        exitSourceType_ = visitor.visitInt(exitSourceType_ != 0, exitSourceType_,
            other.exitSourceType_ != 0, other.exitSourceType_);
        extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_,
            !other.extraInfo_.isEmpty(), other.extraInfo_);
        startTime_ = visitor.visitLong(startTime_ != 0, startTime_,
                other.startTime_ != 0, other.startTime_);
        endTime_ = visitor.visitLong(endTime_ != 0, endTime_,
                other.endTime_ != 0, other.endTime_);
        firstTime_ = visitor.visitLong(firstTime_ != 0, firstTime_,
                other.firstTime_ != 0, other.firstTime_);
        lastTime_ = visitor.visitLong(lastTime_ != 0, lastTime_,
                other.lastTime_ != 0, other.lastTime_);
        version_ = visitor.visitString(!version_.isEmpty(), version_,
            !other.version_.isEmpty(), other.version_);
        note_ = visitor.visitString(!note_.isEmpty(), note_, !other.note_.isEmpty(), other.note_);

        if (visitor == MergeFromVisitor
            .INSTANCE) {

        }
        // The merge writes into the current object, so that object is the result.
        return this;
      }
      case MERGE_FROM_STREAM: {
        // The loop reads tags until readTag() returns 0 at end of input. Each tag packs the field
        // number and wire type as (field << 3) | type, so 10 is field 1 length-delimited (1 << 3 |
        // 2) and 16 is field 2 varint (2 << 3 | 0).
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A second occurrence of field 1 is merged into the info_ already read instead of
              // replacing it. The old value's builder absorbs the new message and buildPartial()
              // produces the result, so fields set only in the first copy survive.
              case 10: {
                ProductInfo.ProductInfoBuilder subBuilder = null;
                if (info_ != null) {
                  subBuilder = info_.toBuilder();
                }
                info_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(info_);
                  info_ = subBuilder.buildPartial();
                }

                break;
              }
              case 16: {

                // readEnum returns the raw number without checking it against EmojiAction2.
                actionType_ = input.readEnum();
                break;
              }
              case 24: {

                queryType_ = input.readEnum();
                break;
              }
              case 32: {

                sourceType_ = input.readEnum();
                break;
              }
              // 42 is field 5 with wire type 2. readStringRequireUtf8 throws
              // InvalidProtocolBufferException on bytes that are not valid UTF-8, and the catch
              // below wraps that exception.
              case 42: {
                String s = input.readStringRequireUtf8();

                text_ = s;
                break;
              }
              case 48: {

                // 48 is field 6, a varint. A later occurrence of the same scalar tag overwrites
                // the earlier value, so the last one wins.
                timestamp_ = input.readInt64();
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              case 64: {
                keyboardType_ = input.readEnum();
                break;
              }
              case 74: {
                String s = input.readStringRequireUtf8();
                engineVersion_ = s;
                break;
              }
              case 80: {
                sessionId_ = input.readInt64();
                break;
              }
              case 90: {
                String s = input.readStringRequireUtf8();
                deviceModel_ = s;
                break;
              }
              case 98: {
                String s = input.readStringRequireUtf8();
                locale_ = s;
                break;
              }
              case 106: {
                String s = input.readStringRequireUtf8();

                packageName_ = s;
                break;
              }
              case 114: {
                String s = input.readStringRequireUtf8();

                userId_ = s;
                break;
              }
              case 120: {

                durationMs_ = input.readInt64();
                break;
              }
              // From field 16 on, a tag takes two varint bytes on the wire (128 = 16 << 3 | 0).
              // readTag returns the decoded int, so the switch still compares plain numbers.
              case 128: {

                sentCount_ = input.readInt64();
                break;
              }
              case 136: {

                hitCount_ = input.readInt64();
                break;
              }
              case 144: {

                errorCount_ = input.readInt64();
                break;
              }
              case 154: {
                String s = input.readStringRequireUtf8();

                path_ = s;
                break;
              }
              case 162: {
                String s = input.readStringRequireUtf8();
                imeName_ = s;
                break;
              }
              case 168: {
                latencyMs_ = input.readInt64();
                break;
              }
              case 178: {
                String s = input.readStringRequireUtf8();
                payload_ = s;
                break;
              }
              case 186: {
                String s = input.readStringRequireUtf8();

                query_ = s;
                break;
              }
                case 194: {
                  String s = input.readStringRequireUtf8();
                  lang_ = s;
                  break;
                }
                case 202: {
                  String s = input.readStringRequireUtf8();
                  region_ = s;
                  break;
                }
              case 208: {

                bytesSent_ = input.readInt64();
                break;
              }
              case 216: {
                exitSourceType_ = input.readEnum();
                break;
              }
              case 226: {
                String s = input.readStringRequireUtf8();

                extraInfo_ = s;
                break;
              }
              case 232: {
                startTime_ = input.readInt64();
                break;
              }
              case 240: {
                endTime_ = input.readInt64();
                break;
              }
              case 248: {
                  firstTime_ = input.readInt64();
                  break;
              }
              // 256 = 32 << 3 | 0, the varint tag of lastTime_.
              case 256: {
                lastTime_ = input.readInt64();
                break;
              }
                // 266 = 33 << 3 | 2 and 274 = 34 << 3 | 2 are the length-delimited tags of fields
                // 33 and 34.
                case 266: {
                    String s = input.readStringRequireUtf8();

                    version_ = s;
                    break;
                }
                case 274: {
                  String s = input.readStringRequireUtf8();

                  note_ = s;
                  break;
                }

              // Unknown fields are skipped and not kept, so encoding this object again leaves them
              // out. skipField returns false on an end-group tag, which also stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled object rides on the exception so the caller can see what was read
            // before the failure. The exception is wrapped in RuntimeException because
            // dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException with the same message
            // before wrapping, so callers see one exception type for both kinds of failure.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Reached directly, and by fall-through from MERGE_FROM_STREAM once its loop ends, since
      // that branch has no return of its own. The parsed data stays in this, not in the returned
      // value.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on a volatile field: the outer check skips the lock once PARSER
        // exists, and the inner check stops two racing threads from each installing a parser.
        if (PARSER == null) {
          synchronized (EmojiSessionEvent.class) {
            if (PARSER == null) {
              // The parser uses DEFAULT_INSTANCE as its template, gets new instances from it and
              // fills them through the MERGE_FROM_STREAM branch above.
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  public String getEngineVersion(){
      return engineVersion_;
    }

    /**
     * The parameter shadows the field of the same name, so the assignment needs this. to reach the
     * field. Without it the parameter would be assigned to itself and engineVersion_ would stay
     * unchanged.
     */
    private void setEngineVersion(String engineVersion_) {
        engineVersion_.getClass();
        this.engineVersion_ = engineVersion_;
     }

  /**
   * Must test exactly the same conditions as writeTo, field by field, because the library uses
   * this value as the length prefix when this message is nested or written delimited; any mismatch
   * yields bytes that parse wrongly. The total is cached in the inherited memoizedSerializedSize,
   * where -1 means not yet computed, so fields must not change after the first call.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Each entry is tag bytes plus payload: fields 1 to 15 take one tag byte and fields 16 to 34
    // take two. For example, text_ = "abc" adds 1 + 1 length byte + 3 = 5, sentCount_ = 5 adds 2 +
    // 1 = 3, and timestamp_ = -1 adds 1 + 10 = 11.
    size = 0;
    // Tests info_ directly rather than through getInfo(), which never returns null, so an unset
    // nested message adds nothing.
    if (info_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getInfo());
    }
    // Each enum is skipped when it equals its sentinel constant's number, under the same test as
    // in writeTo.
    if (actionType_ != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, actionType_);
    }
    if (queryType_ != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(3, queryType_);
    }
    if (sourceType_ != EmojiSource.wt_emoji_source_invalid.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(4, sourceType_);
    }
    if (!text_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getText());
    }
    if (timestamp_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(6, timestamp_);
    }
    if (!label_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(7, getLabel());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, keyboardType_);
    }
    if (!engineVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(9, getEngineVersion());
    }
    if (sessionId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(10, sessionId_);
    }
    if (!deviceModel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(11, getDeviceModel());
    }
    if (! locale_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(12, getLocale());
    }
    if (!packageName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(13, getPackageName());
    }
    if (!userId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(14, getUserId());
    }
    if (durationMs_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(15, durationMs_);
    }
    if (sentCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(16, sentCount_);
    }
    if (hitCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(17, hitCount_);
    }
    if (errorCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(18, errorCount_);
    }
    if (!path_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(19, getPath());
    }
    if (!imeName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(20, getImeName());
    }
    if (latencyMs_ != 0) {
        size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(21, latencyMs_);
    }
    if (!payload_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(22, getPayload());
    }
    if (!query_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(23, getQuery());
    }
    if (!lang_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(24, getLang());
    }
    if (!region_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(25, getRegion());
    }
    if (bytesSent_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(26, bytesSent_);
    }
    // Field 27 follows the same rule against the exit-source sentinel. Its value comes from tag
    // 216 in the stream or from a VISIT merge.
    if (exitSourceType_ != ExitSourceType.wt_emoj_exit_source_invalid.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(27, exitSourceType_);
    }
    if (!extraInfo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
            .computeStringSize(28, getExtraInfo());
    }
    if (startTime_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(29, startTime_);
    }
    if (endTime_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(30, endTime_);
    }
    if (firstTime_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(31, firstTime_);
    }
    if (lastTime_ != 0) {
        size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(32, lastTime_);
    }
    if (!version_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream.computeStringSize(33, getVersion());
    }
    if (!note_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(34, getNote());
    }

    // The first call pays for the full walk; later calls return at the -1 check above.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes fields in ascending field-number order under the same skip conditions as
   * getSerializedSize, so the byte count matches the cached size. A message with every field at
   * its default writes zero bytes.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    if (info_ != null) {
      // writeMessage first writes a length prefix taken from the nested message's own
      // getSerializedSize, then its body.
      output.writeMessage(1, getInfo());
    }
    if (actionType_ != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
      output.writeEnum(2, actionType_);
    }
    if (queryType_ != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
      output.writeEnum(3, queryType_);
    }
    if (sourceType_ != EmojiSource.wt_emoji_source_invalid.getNumber()) {
      output.writeEnum(4, sourceType_);
    }
    if (!text_.isEmpty()) {
      output.writeString(5, getText());
    }
    if (timestamp_ != 0) {
      output.writeInt64(6, timestamp_);
    }
    if (!label_.isEmpty()) {
      output.writeString(7, getLabel());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
        output.writeEnum(8, keyboardType_);
    }
    if (!engineVersion_.isEmpty()) {
        output.writeString(9, getEngineVersion());
    }
    if (sessionId_ != 0) {
        output.writeInt64(10, sessionId_);
    }
    if (!deviceModel_.isEmpty()) {
        output.writeString(11, getDeviceModel());
    }
    if (! locale_.isEmpty()) {
        output.writeString(12, getLocale());
    }
    if (!packageName_.isEmpty()) {
        output.writeString(13, getPackageName());
    }
    if (!userId_.isEmpty()) {
        output.writeString(14, getUserId());
    }
    if (durationMs_ != 0) {
        output.writeInt64(15, durationMs_);
    }
    if (sentCount_ != 0) {
        output.writeInt64(16, sentCount_);
    }
    if (hitCount_ != 0) {
        output.writeInt64(17, hitCount_);
    }
    if (errorCount_ != 0) {
        output.writeInt64(18, errorCount_);
    }
    if (!path_.isEmpty()) {
        output.writeString(19, getPath());
    }
    if (!imeName_.isEmpty()) {
        output.writeString(20, getImeName());
    }
    if (latencyMs_ != 0) {
        output.writeInt64(21, latencyMs_);
    }
    if (!payload_.isEmpty()) {
        output.writeString(22, getPayload());
    }
    if (!query_.isEmpty()) {
        output.writeString(23, getQuery());
    }
    if (!lang_.isEmpty()) {
        output.writeString(24, getLang());
    }
    if (!region_.isEmpty()) {
        output.writeString(25, getRegion());
    }
    if (bytesSent_ != 0) {
        output.writeInt64(26, bytesSent_);
    }
    if (exitSourceType_ != ExitSourceType.wt_emoj_exit_source_invalid.getNumber()) {
        output.writeEnum(27, exitSourceType_);
    }
    if (!extraInfo_.isEmpty()) {
        output.writeString(28, getExtraInfo());
    }
    if (startTime_ != 0) {
        output.writeInt64(29, startTime_);
    }
    if (endTime_ != 0) {
        output.writeInt64(30, endTime_);
    }
    if (firstTime_ != 0) {
        output.writeInt64(31, firstTime_);
    }
    if (lastTime_ != 0) {
        output.writeInt64(32, lastTime_);
    }
    if (!version_.isEmpty()) {
        output.writeString(33, getVersion());
    }
    if (!note_.isEmpty()) {
        output.writeString(34, getNote());
    }
  }

  /**
   * The shared all-default instance. The Builder, the parser and GET_DEFAULT_INSTANCE all use it,
   * while NEW_MUTABLE_INSTANCE creates separate objects, so this one is never filled with data.
   */
  private static final EmojiSessionEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new EmojiSessionEvent();
    // Runs once at class load, before any builder or parser can reach the instance.
    DEFAULT_INSTANCE.makeImmutable();
  }

  static EmojiSessionEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily on the first GET_PARSER call. volatile lets the double-checked lock in
   * dynamicMethod publish a fully constructed parser.
   */
  private static volatile Parser<EmojiSessionEvent> PARSER;

  /**
   * Each public setter calls copyOnWrite() first, so a message already built from this builder is
   * not changed by later calls. It then delegates to the message's private setter, whose null
   * check makes a null argument throw NullPointerException.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        EmojiSessionEvent, Builder> implements
      MessageLiteOrBuilder {
    // Construct using app.beltalio.EmojiSessionEvent.newBuilder()
    private Builder() {
      // Hands DEFAULT_INSTANCE to the library, which uses it to create this builder's working
      // message.
      super(DEFAULT_INSTANCE);
    }


    public Builder setActionType(EmojiAction2 value) {
      copyOnWrite();
      instance.setActionType(value);
      return this;
    }


    public Builder setQuery(String value) {
      copyOnWrite();
      instance.setQuery(value);
      return this;
    }

    public Builder setPath(String value) {
      copyOnWrite();
      instance.setPath(value);
      return this;
    }

    public Builder setInfo(ProductInfo value) {
      copyOnWrite();
      instance.setInfo(value);
      return this;
    }

    public Builder setUserId(String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
    }

    public Builder setLabel(String value) {
        copyOnWrite();
        instance.setLabel(value);
        return this;
    }


    public Builder setExtraInfo(String value) {
      copyOnWrite();
      instance.setExtraInfo(value);
      return this;
    }

    public Builder setVersion(String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
    }

    /**
     * Sets engineVersion_ (field 9). Its name is the only builder method name that differs from
     * the private setter it calls.
     */
    public Builder setEngineVersion20(String value) {
      copyOnWrite();
      instance.setEngineVersion(value);
      return this;
    }

    public Builder setPackageName(String value) {
        copyOnWrite();
        instance.setPackageName(value);
        return this;
    }

    public Builder setImeName(String value) {
      copyOnWrite();
      instance.setImeName(value);
      return this;
    }


    public Builder setLang(String value) {
      copyOnWrite();
      instance.setLang(value);
      return this;
    }

    public Builder setRegion(String value) {
        copyOnWrite();
        instance.setRegion(value);
        return this;
    }


    public Builder setKeyboardType(KeyboardType2 value) {
      copyOnWrite();
      instance.setKeyboardType(value);
      return this;
    }
    public Builder setPayload(String value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }

    public  Builder setLocale(String value){
        copyOnWrite();
        instance.setLocale(value);
        return this;
    }

    public Builder setDeviceModel(String value){
        copyOnWrite();
        instance.setDeviceModel(value);
        return this;
    }

      public Builder setQueryType(EmojiQuery value) {
        copyOnWrite();
        instance.setQueryType(value);
        return this;
      }

    public Builder setSourceType(EmojiSource value) {
            copyOnWrite();
            instance.setSourceType(value);
            return this;
        }

    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }

    public Builder setText(String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }

    public Builder setSessionId(long value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
    }

    public Builder setDurationMs(long value) {
        copyOnWrite();
        instance.setDurationMs(value);
        return this;
    }

    public Builder setSentCount(long value) {
        copyOnWrite();
        instance.setSentCount(value);
        return this;
    }

    public Builder setHitCount(long value) {
        copyOnWrite();
        instance.setHitCount(value);
        return this;
    }

    public Builder setErrorCount(long value) {
        copyOnWrite();
        instance.setErrorCount(value);
        return this;
    }

    public Builder setLatencyMs(long value) {
        copyOnWrite();
        instance.setLatencyMs(value);
        return this;
    }

    public Builder setBytesSent(long value) {
      copyOnWrite();
      instance.setBytesSent(value);
      return this;
    }

    public Builder setStartTime(long value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
    }
    public Builder setEndTime(long value) {
        copyOnWrite();
        instance.setEndTime(value);
        return this;
    }

    public Builder setFirstTime(long value) {
        copyOnWrite();
        instance.setFirstTime(value);
        return this;
    }

    public Builder setLastTime(long value) {
        copyOnWrite();
        instance.setLastTime(value);
        return this;
    }
      public Builder setNote(String value) {
        copyOnWrite();
        instance.setNote(value);
        return this;
      }
  }

  /**
   * Builders come from the default instance, so a new builder starts with every field unset and
   * info_ null.
   */
  public static EmojiSessionEvent.Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

}
