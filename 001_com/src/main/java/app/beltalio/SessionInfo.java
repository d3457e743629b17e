/*
 * Holds the details of one input session as a protobuf lite message: a nested product context,
 * identifier and device strings, keyboard type and candidate scene numbers, start and end times,
 * and the abTestHitInfo, candidateJson, lastSuggestedText, actionCode, editTextType and
 * aroundTextLength fields numbered 12 to 17. SessionInfoBuilder's setters copy the shared default
 * instance on first write, then either call the static apply helpers or write the instance fields
 * directly. dynamicMethod serves the runtime's parse, merge and parser requests. getSerializedSize
 * and writeTo emit only non-default fields in field number order.
 */
package app.beltalio;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * <pre>
 * 输入会话信息
 * </pre>
 */
public final class SessionInfo extends
  GeneratedMessageLite<SessionInfo, SessionInfo.SessionInfoBuilder>
  implements MessageLiteOrBuilder {
/**
 * Every string field starts empty rather than null; the three later string fields get the same
 * default from their initializers, which the isEmpty checks rely on.
 */
private SessionInfo() {
  sessionId_ = "";
  engineVersion_ = "";
  deviceId_ = "";
  modelName_ = "";
  localeTag_ = "";
  appName_ = "";
}
/**
 * Null until set or parsed; the outer getContext substitutes ProductInfo's default instance, but
 * the builder's getContext returns this field as is, possibly null.
 */
private ProductInfo context_;

static void applyContext(SessionInfo instance, ProductInfo value) {
  instance.assignContext(value);
}

static SessionInfo defaultInstance() {
  return DEFAULT_INSTANCE;
}

public static SessionInfo getDefaultInstance() {
  return DEFAULT_INSTANCE;
}

/**
 * Returns the parser lazily created in the GET_PARSER case of dynamicMethod.
 */
public static com.google.protobuf.Parser<SessionInfo> parser() {
  return DEFAULT_INSTANCE.getParserForType();
}

private void assignContext(ProductInfo value) {
  // getClass throws NullPointerException for null, the same check the other private assign and set
  // methods for object values use.
  value.getClass();
  context_ = value;
}
private String sessionId_;

static void applySessionId(SessionInfo instance, String value) {
  instance.assignSessionId(value);
}

private void assignSessionId(String value) {
  value.getClass();
  sessionId_ = value;
}
private String engineVersion_;

static void applyEngineVersion(SessionInfo instance, String value) {
  instance.setEngineVersion(value);
}

private void setEngineVersion(String value) {
  value.getClass();
  engineVersion_ = value;
}
private String deviceId_;

static void applyDeviceId(SessionInfo instance, String value) {
  instance.assignDeviceId(value);
}

private void assignDeviceId(String value) {
  value.getClass();
  deviceId_ = value;
}
/**
 * Raw KeyboardType2 number; stream parsing stores any number read, known or not.
 */
private int keyboardType_;

static void applyKeyboardType(SessionInfo instance, KeyboardType2 value) {
  instance.assignKeyboardType(value);
}

private void assignKeyboardType(KeyboardType2 value) {
  value.getClass();
  keyboardType_ = value.getNumber();
  
}
private String modelName_;

static void applyModelName(SessionInfo instance, String value) {
  instance.assignModelName(value);
}

private void assignModelName(String value) {
  value.getClass();
  modelName_ = value;
}
private String localeTag_;

static void applyLocaleTag(SessionInfo instance, String value) {
  instance.assignLocaleTag(value);
}

private void assignLocaleTag(String value) {
  value.getClass();
  localeTag_ = value;
}
private String appName_;

static void applyAppName(SessionInfo instance, String value) {
  instance.setAppName(value);
}

private void setAppName(String value) {
  value.getClass();
  appName_ = value;
}
/**
 * Set directly from an int by the builder, with no check against CandidateScene constants, but
 * serialized as an enum with field number 9.
 */
private int candidateScene_;

static void applyCandidateScene(SessionInfo instance, int value) {
  instance.assignCandidateScene(value);
}

private void assignCandidateScene(int value) {
  candidateScene_ = value;
}
private long startTime_;

static void applyStartTime(SessionInfo instance, long value) {
  instance.assignStartTime(value);
}

private void assignStartTime(long value) {
  
  startTime_ = value;
}
private long endTime_;
/**
 * These six fields have no apply helpers; the builder writes them straight into its instance after
 * copyOnWrite.
 */
private String abTestHitInfo_ = "";
private String candidateJson_ = "";
private String lastSuggestedText_ = "";
private int actionCode_;
private long editTextType_;
private int aroundTextLength_;

static void applyEndTime(SessionInfo instance, long value) {
  instance.assignEndTime(value);
}

private void assignEndTime(long value) {
  
  endTime_ = value;
}

/**
 * toBuilder on the default instance yields a builder whose fields are all at their defaults.
 */
public static SessionInfoBuilder newBuilder() {
  return DEFAULT_INSTANCE.toBuilder();
}

/**
 * <pre>
 * 输入会话信息
 * </pre>
 */
public static final class SessionInfoBuilder extends
        GeneratedMessageLite.Builder<
          SessionInfo, SessionInfoBuilder>
          implements
          MessageLiteOrBuilder {
  // Construct using app.beltalio.SessionInfo.newBuilder()
  private SessionInfoBuilder() {
    // Starts from the default instance; each setter's copyOnWrite gives the builder its own copy
    // before the first write.
    super(defaultInstance());
  }


  public SessionInfoBuilder setContext(ProductInfo value) {
    // copyOnWrite runs before the null check inside the assign method, so a null argument throws
    // only after the copy is made.
    copyOnWrite();
    applyContext(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setSessionId(String value) {
    copyOnWrite();
    applySessionId(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setEngineVersion(String value) {
    copyOnWrite();
    applyEngineVersion(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setDeviceId(String value) {
    copyOnWrite();
    applyDeviceId(instance,value);
    return this;
  }
  
  /**
   * <pre>
   * 键盘类型
   * </pre>
   */
  public SessionInfoBuilder setKeyboardType(KeyboardType2 value) {
    copyOnWrite();
    applyKeyboardType(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setModelName(String value) {
    copyOnWrite();
    applyModelName(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setLocaleTag(String value) {
    copyOnWrite();
    applyLocaleTag(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setAppName(String value) {
    copyOnWrite();
    applyAppName(instance,value);
    return this;
  }
  
  /**
   * <pre>
   * 候选场景
   * </pre>
   */
  public SessionInfoBuilder setCandidateScene(int value) {
    copyOnWrite();
    applyCandidateScene(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setStartTime(long value) {
    copyOnWrite();
    applyStartTime(instance,value);
    return this;
  }
  
  public SessionInfoBuilder setEndTime(long value) {
    copyOnWrite();
    applyEndTime(instance,value);
    return this;
  }

        /**
         * Builder getters read the current instance directly and do not trigger a copy.
         */
        public ProductInfo getContext() {
            return instance.context_;
        }

        public String getAppName() {
            return instance.appName_;
        }

        public int getCandidateScene() {
            return instance.candidateScene_;
        }

        /**
         * Converts the stored number through KeyboardType2.forNumber, so the result depends on how
         * that method treats numbers without a constant.
         */
        public KeyboardType2 getKeyboardType() {
            return KeyboardType2.forNumber(instance.keyboardType_);
        }

        public String getSessionId() {
            return instance.sessionId_;
        }

        public String getAbTestHitInfo() {
            return instance.abTestHitInfo_;
        }

        public SessionInfoBuilder setAbTestHitInfo(String value) {
            // Checks for null before copyOnWrite, unlike the apply-based setters, so a null value
            // leaves the builder's instance untouched.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.abTestHitInfo_ = value;
            return this;
        }

        public String getCandidateJson() {
            return instance.candidateJson_;
        }

        public SessionInfoBuilder setCandidateJson(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.candidateJson_ = value;
            return this;
        }

        public String getLastSuggestedText() {
            return instance.lastSuggestedText_;
        }

        public SessionInfoBuilder setLastSuggestedText(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.lastSuggestedText_ = value;
            return this;
        }

        public int getActionCode() {
            return instance.actionCode_;
        }

        /**
         * No range check: any int, including 0, is accepted, and 0 is then left out of the
         * serialized form.
         */
        public SessionInfoBuilder setActionCode(int value) {
            copyOnWrite();
            instance.actionCode_ = value;
            return this;
        }

        /**
         * Stored as long and serialized as int64 under field number 16.
         */
        public SessionInfoBuilder setEditTextType(long value) {
            copyOnWrite();
            instance.editTextType_ = value;
            return this;
        }

        public int getAroundTextLength() {
            return instance.aroundTextLength_;
        }

        public SessionInfoBuilder setAroundTextLength(int value) {
            copyOnWrite();
            instance.aroundTextLength_ = value;
            return this;
        }
}
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
protected final Object dynamicMethod(
    MethodToInvoke method,
    Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE: {
      return new SessionInfo();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      return null;
    }
    case NEW_BUILDER: {
      return new SessionInfoBuilder();
    }
    case VISIT: {
      Visitor visitor = (Visitor) arg0;
      SessionInfo other = (SessionInfo) arg1;
      // Merge rule per field: a field counts as set when non-empty or nonzero, and under a merge a
      // set value in other replaces the one here, e.g. startTime 5 merged with other's 0 stays 5.
      context_ = visitor.visitMessage(context_, other.context_);
      sessionId_ = visitor.visitString(
          !sessionId_.isEmpty(), sessionId_,
          !other.sessionId_.isEmpty(), other.sessionId_);
      engineVersion_ = visitor.visitString(
          !engineVersion_.isEmpty(), engineVersion_,
          !other.engineVersion_.isEmpty(), other.engineVersion_);
      deviceId_ = visitor.visitString(
          !deviceId_.isEmpty(), deviceId_,
          !other.deviceId_.isEmpty(), other.deviceId_);
      keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_,
          other.keyboardType_ != 0, other.keyboardType_);
      modelName_ = visitor.visitString(
          !modelName_.isEmpty(), modelName_,
          !other.modelName_.isEmpty(), other.modelName_);
      localeTag_ = visitor.visitString(
          !localeTag_.isEmpty(), localeTag_,
          !other.localeTag_.isEmpty(), other.localeTag_);
      appName_ = visitor.visitString(
          !appName_.isEmpty(), appName_,
          !other.appName_.isEmpty(), other.appName_);
      candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_,
          other.candidateScene_ != 0, other.candidateScene_);
      startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
          other.startTime_ != 0L, other.startTime_);
      endTime_ = visitor.visitLong(endTime_ != 0L, endTime_,
          other.endTime_ != 0L, other.endTime_);
      if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
          .INSTANCE) {
      }
      // The six later fields follow the same set test: non-empty for strings, nonzero for numbers.
      abTestHitInfo_ = visitor.visitString(!abTestHitInfo_.isEmpty(), abTestHitInfo_, !other.abTestHitInfo_.isEmpty(), other.abTestHitInfo_);
      candidateJson_ = visitor.visitString(!candidateJson_.isEmpty(), candidateJson_, !other.candidateJson_.isEmpty(), other.candidateJson_);
      lastSuggestedText_ = visitor.visitString(!lastSuggestedText_.isEmpty(), lastSuggestedText_, !other.lastSuggestedText_.isEmpty(), other.lastSuggestedText_);
      actionCode_ = visitor.visitInt(actionCode_ != 0, actionCode_, other.actionCode_ != 0, other.actionCode_);
      editTextType_ = visitor.visitLong(editTextType_ != 0, editTextType_, other.editTextType_ != 0, other.editTextType_);
      aroundTextLength_ = visitor.visitInt(aroundTextLength_ != 0, aroundTextLength_, other.aroundTextLength_ != 0, other.aroundTextLength_);
      return this;
    }
    case MERGE_FROM_STREAM: {
      com.google.protobuf.CodedInputStream input =
          (com.google.protobuf.CodedInputStream) arg0;
      com.google.protobuf.ExtensionRegistryLite extensionRegistry =
          (com.google.protobuf.ExtensionRegistryLite) arg1;
      try {
        boolean done = false;
        while (!done) {
          // Tags combine field number and wire type as number times eight plus type, e.g. 10 is
          // field 1 length-delimited, 40 is field 5 varint, 0 ends the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              ProductInfo.ProductInfoBuilder subBuilder = null;
              // An existing context is merged with the newly read one rather than replaced, so two
              // field 1 entries in one stream combine.
              if (context_ != null) {
                subBuilder = context_.toBuilder();
              }
              context_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(context_);
                context_ = subBuilder.buildPartial();
              }
              
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();
              
              sessionId_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();
              
              engineVersion_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();
              
              deviceId_ = s;
              break;
            }
            case 40: {
              // readEnum's raw value is stored without mapping, so unknown keyboard numbers
              // survive a parse and are written back unchanged.
              int rawValue = input.readEnum();
              
              keyboardType_ = rawValue;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();
              
              modelName_ = s;
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();
              
              localeTag_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();
              
              appName_ = s;
              break;
            }
            case 72: {
              int rawValue = input.readEnum();
              
              candidateScene_ = rawValue;
              break;
            }
            case 80: {
              
              // Read as an int64 varint; negative times take ten bytes on the wire.
              startTime_ = input.readInt64();
              break;
            }
            case 88: {
              
              endTime_ = input.readInt64();
              break;
            }
            // Fields 12 to 14 are length-delimited strings: 98 is 12 times 8 plus 2, and 106 and
            // 114 follow the same rule.
            case 98:
                abTestHitInfo_ = input.readStringRequireUtf8();
                break;
            case 106:
                candidateJson_ = input.readStringRequireUtf8();
                break;
            case 114:
                lastSuggestedText_ = input.readStringRequireUtf8();
                break;
            // Fields 15 to 17 are varints: 120 is 15 times 8, and 128 and 136 are 16 and 17 times
            // 8; 128 and above take two bytes on the wire.
            case 120:
                actionCode_ = input.readInt32();
                break;
            case 128:
                editTextType_ = input.readInt64();
                break;
            case 136:
                aroundTextLength_ = input.readInt32();
                break;
            default: {
              // Unknown tags are skipped and their data dropped; skipField returns false on an
              // end-group tag, which stops the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Both error paths rethrow unchecked, attaching the message as filled so far.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        throw new RuntimeException(
            new com.google.protobuf.InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
      }
    }
    // A successful parse falls through from MERGE_FROM_STREAM, which has no return of its own, and
    // returns the default instance from here.
    case GET_DEFAULT_INSTANCE: {
      return DEFAULT_INSTANCE;
    }
    case GET_PARSER: {
      // Double-checked locking on the volatile PARSER builds the parser at most once even under
      // concurrent first calls.
      if (PARSER == null) {    synchronized (SessionInfo.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser<SessionInfo>(
                DEFAULT_INSTANCE);
          }
        }
      }
      return PARSER;
    }
    default: {
      throw new UnsupportedOperationException();
    }
  }
}

private static final SessionInfo DEFAULT_INSTANCE;
private static volatile com.google.protobuf.Parser<SessionInfo> PARSER;

public ProductInfo getContext() {
  // Never returns null: an unset context reads as ProductInfo's default instance, though writeTo
  // still skips it.
  return context_ == null ? ProductInfo.getDefaultInstance() : context_;
} 

public String getSessionId() {
  return sessionId_;
} 

public String getEngineVersion() {
  return engineVersion_;
} 

public String getDeviceId() {
  return deviceId_;
} 

public String getModelName() {
  return modelName_;
} 

public String getLocaleTag() {
  return localeTag_;
} 

public String getAppName() {
  return appName_;
} 

@Override
public int getSerializedSize() {
  // -1 means not yet computed; afterwards the cached value is returned unchanged, so it must be
  // computed only once the fields are final.
  int size = memoizedSerializedSize;
  if (size != -1) return size;

  size = 0;
  if (context_ != null) {
    size += com.google.protobuf.CodedOutputStream
      .computeMessageSize(1, getContext());
  }
  if (!sessionId_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(2, getSessionId());
  }
  if (!engineVersion_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(3, getEngineVersion());
  }
  if (!deviceId_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(4, getDeviceId());
  }
  // Field 5 is left out when it equals keyboard_type_full_pinyin's number, and field 9 when it
  // equals candidate_scene_invalid's; writeTo repeats both tests so the size matches the output.
  if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
    size += com.google.protobuf.CodedOutputStream
      .computeEnumSize(5, keyboardType_);
  }
  if (!modelName_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(6, getModelName());
  }
  if (!localeTag_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(7, getLocaleTag());
  }
  if (!appName_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(8, getAppName());
  }
  if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
    size += com.google.protobuf.CodedOutputStream
      .computeEnumSize(9, candidateScene_);
  }
  // A start time of 0 is treated as unset and not written, so it reads back as 0 either way.
  if (startTime_ != 0L) {
    size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(10, startTime_);
  }
  if (endTime_ != 0L) {
    size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(11, endTime_);
  }
  // For strings the size covers tag, length prefix and UTF-8 bytes; for example a three-character
  // ASCII abTestHitInfo adds 1 + 1 + 3 = 5 bytes.
  if (!abTestHitInfo_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(12, abTestHitInfo_);
  if (!candidateJson_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(13, candidateJson_);
  if (!lastSuggestedText_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(14, lastSuggestedText_);
  if (actionCode_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(15, actionCode_);
  // Field 16's tag 128 needs two bytes, so a nonzero editTextType adds at least 3 bytes: two for
  // the tag and one or more for the value.
  if (editTextType_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(16, editTextType_);
  if (aroundTextLength_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(17, aroundTextLength_);
  memoizedSerializedSize = size;
  return size;
}

@Override
public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
  // Order and skip conditions match getSerializedSize field by field; a change to one must be made
  // to the other.
  if (context_ != null) {
    output.writeMessage(1, getContext());
  }
  if (!sessionId_.isEmpty()) {
    output.writeString(2, getSessionId());
  }
  if (!engineVersion_.isEmpty()) {
    output.writeString(3, getEngineVersion());
  }
  if (!deviceId_.isEmpty()) {
    output.writeString(4, getDeviceId());
  }
  if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
    output.writeEnum(5, keyboardType_);
  }
  if (!modelName_.isEmpty()) {
    output.writeString(6, getModelName());
  }
  if (!localeTag_.isEmpty()) {
    output.writeString(7, getLocaleTag());
  }
  if (!appName_.isEmpty()) {
    output.writeString(8, getAppName());
  }
  if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
    output.writeEnum(9, candidateScene_);
  }
  if (startTime_ != 0L) {
    output.writeInt64(10, startTime_);
  }
  if (endTime_ != 0L) {
    output.writeInt64(11, endTime_);
  }
  if (!abTestHitInfo_.isEmpty()) output.writeString(12, abTestHitInfo_);
  if (!candidateJson_.isEmpty()) output.writeString(13, candidateJson_);
  if (!lastSuggestedText_.isEmpty()) output.writeString(14, lastSuggestedText_);
  if (actionCode_ != 0) output.writeInt32(15, actionCode_);
  if (editTextType_ != 0) output.writeInt64(16, editTextType_);
  if (aroundTextLength_ != 0) output.writeInt32(17, aroundTextLength_);
}

static {
  // Created once at class load; newBuilder, the builder constructor and GET_DEFAULT_INSTANCE all
  // hand out this one object.
  SessionInfo defaultInstance = new SessionInfo();
  DEFAULT_INSTANCE = defaultInstance;
  defaultInstance.makeImmutable();
}


}
