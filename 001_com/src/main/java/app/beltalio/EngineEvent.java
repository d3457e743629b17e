/*
 * Holds one engine event as a protobuf lite message with a nested product context, an engine
 * version, an event type number, a timestamp and an event name. EngineEventBuilder's setters copy
 * the shared default instance on first write, then go through the static apply helpers to the
 * private assign methods. dynamicMethod serves the runtime's parse, merge and parser requests.
 * getSerializedSize and writeTo emit only fields that differ from their defaults, in field number
 * order.
 */
package app.beltalio;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * <pre>
 * 引擎事件
 * </pre>
 */
public final class EngineEvent extends
  GeneratedMessageLite<EngineEvent, EngineEvent.EngineEventBuilder>
  implements MessageLiteOrBuilder {
/**
 * Strings start empty, not null, because the isEmpty checks in VISIT, getSerializedSize and
 * writeTo call methods on them.
 */
private EngineEvent() {
  engineVersion_ = "";
  eventName_ = "";
}
/**
 * Stays null until set or parsed; getContext substitutes ProductInfo's default instance, while
 * serialization tests this field for null directly.
 */
private ProductInfo context_;

static void applyContext(EngineEvent instance, ProductInfo value) {
  instance.assignContext(value);
}

static EngineEvent defaultInstance() {
  return DEFAULT_INSTANCE;
}

private void assignContext(ProductInfo value) {
  // getClass throws NullPointerException on a null value, so a null context is rejected before
  // assignment.
  value.getClass();
  context_ = value;
}
private String engineVersion_;

static void applyEngineVersion(EngineEvent instance, String value) {
  instance.setEngineVersion(value);
}

private void setEngineVersion(String value) {
  value.getClass();
  engineVersion_ = value;
}
/**
 * Stored as the raw enum number, so a number read from the stream that matches no EventType
 * constant is kept as is.
 */
private int eventType_;

static void applyEventType(EngineEvent instance, EventType value) {
  instance.assignEventType(value);
}

private void assignEventType(EventType value) {
  value.getClass();
  eventType_ = value.getNumber();
  
}
private long timestamp_;

static void applyTimestamp(EngineEvent instance, long value) {
  instance.assignTimestamp(value);
}

private void assignTimestamp(long value) {
  
  timestamp_ = value;
}
private String eventName_;

static void applyEventName(EngineEvent instance, String value) {
  instance.assignEventName(value);
}

private void assignEventName(String value) {
  value.getClass();
  eventName_ = value;
}

public static EngineEventBuilder newBuilder() {
  return DEFAULT_INSTANCE.toBuilder();
}

/**
 * <pre>
 * 引擎事件
 * </pre>
 */
public static final class EngineEventBuilder extends
        GeneratedMessageLite.Builder<
          EngineEvent, EngineEventBuilder>
          implements
          MessageLiteOrBuilder {
  // Construct using app.beltalio.EngineEvent.newBuilder()
  private EngineEventBuilder() {
    // Starts from the shared default instance; the copyOnWrite in each setter makes a private copy
    // before the first change.
    super(defaultInstance());
  }


  public EngineEventBuilder setContext(ProductInfo value) {
    // Must run before the apply call so the write lands on the builder's own copy, not on a shared
    // instance.
    copyOnWrite();
    applyContext(instance,value);
    return this;
  }
  
  public EngineEventBuilder setTimestamp(long value) {
    copyOnWrite();
    applyTimestamp(instance,value);
    return this;
  }
  
  public EngineEventBuilder setEngineVersion(String value) {
    copyOnWrite();
    applyEngineVersion(instance,value);
    return this;
  }
  
  public EngineEventBuilder setEventType(EventType value) {
    copyOnWrite();
    applyEventType(instance,value);
    return this;
  }
  
  public EngineEventBuilder setEventName(String value) {
    copyOnWrite();
    applyEventName(instance,value);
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
      return new EngineEvent();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      return null;
    }
    case NEW_BUILDER: {
      return new EngineEventBuilder();
    }
    case VISIT: {
      Visitor visitor = (Visitor) arg0;
      EngineEvent other = (EngineEvent) arg1;
      // For each scalar field the visitor gets a has-value flag, here nonzero or non-empty, for
      // both this and other; under a merge, a set value in other replaces this one.
      context_ = visitor.visitMessage(context_, other.context_);
      engineVersion_ = visitor.visitString(
          !engineVersion_.isEmpty(), engineVersion_,
          !other.engineVersion_.isEmpty(), other.engineVersion_);
      eventType_ = visitor.visitInt(eventType_ != 0, eventType_,
          other.eventType_ != 0, other.eventType_);
      timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
          other.timestamp_ != 0L, other.timestamp_);
      eventName_ = visitor.visitString(
          !eventName_.isEmpty(), eventName_,
          !other.eventName_.isEmpty(), other.eventName_);
      if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
          .INSTANCE) {
      }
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
          // Each tag is the field number shifted left by three ORed with the wire type, e.g. 10 is
          // field 1 length-delimited and 24 is field 3 varint; 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              ProductInfo.ProductInfoBuilder subBuilder = null;
              // When a context was already present, the parsed one is merged into a builder of the
              // old one, so repeated field 1 entries combine instead of the last one replacing the
              // rest.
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
              
              engineVersion_ = s;
              break;
            }
            case 24: {
              int rawValue = input.readEnum();
              
              eventType_ = rawValue;
              break;
            }
            case 32: {
              
              timestamp_ = input.readInt64();
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();
              
              eventName_ = s;
              break;
            }
            default: {
              // Unknown fields are skipped and dropped; skipField returns false on an end-group
              // tag, which ends this message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        throw new RuntimeException(
            new com.google.protobuf.InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
      }
    }
    // After a normal end of input the MERGE_FROM_STREAM case has no return and falls through to
    // here, returning the default instance.
    case GET_DEFAULT_INSTANCE: {
      return DEFAULT_INSTANCE;
    }
    case GET_PARSER: {
      // Double-checked locking on the volatile PARSER creates the parser once, even when threads
      // race on the first request.
      if (PARSER == null) {    synchronized (EngineEvent.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser<EngineEvent>(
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

private static final EngineEvent DEFAULT_INSTANCE;
private static volatile com.google.protobuf.Parser<EngineEvent> PARSER;

public ProductInfo getContext() {
  return context_ == null ? ProductInfo.getDefaultInstance() : context_;
} 

public String getEngineVersion() {
  return engineVersion_;
} 

public String getEventName() {
  return eventName_;
} 

@Override
public int getSerializedSize() {
  // -1 marks the size as not yet computed; once stored it is returned unchanged, so fields must
  // not change after the first call.
  int size = memoizedSerializedSize;
  if (size != -1) return size;

  size = 0;
  if (context_ != null) {
    size += com.google.protobuf.CodedOutputStream
      .computeMessageSize(1, getContext());
  }
  if (!engineVersion_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(2, getEngineVersion());
  }
  // The event type is written only when it differs from event_type_static_lib_init's number; the
  // same tests are repeated in writeTo so the computed size matches the bytes written.
  if (eventType_ != EventType.event_type_static_lib_init.getNumber()) {
    size += com.google.protobuf.CodedOutputStream
      .computeEnumSize(3, eventType_);
  }
  if (timestamp_ != 0L) {
    size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(4, timestamp_);
  }
  if (!eventName_.isEmpty()) {
    size += com.google.protobuf.CodedOutputStream
      .computeStringSize(5, getEventName());
  }
  memoizedSerializedSize = size;
  return size;
}

@Override
public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
  // Field order and skip conditions mirror getSerializedSize; changing one without the other makes
  // the size disagree with the output.
  if (context_ != null) {
    output.writeMessage(1, getContext());
  }
  if (!engineVersion_.isEmpty()) {
    output.writeString(2, getEngineVersion());
  }
  if (eventType_ != EventType.event_type_static_lib_init.getNumber()) {
    output.writeEnum(3, eventType_);
  }
  if (timestamp_ != 0L) {
    output.writeInt64(4, timestamp_);
  }
  if (!eventName_.isEmpty()) {
    output.writeString(5, getEventName());
  }
}

static {
  EngineEvent defaultInstance = new EngineEvent();
  DEFAULT_INSTANCE = defaultInstance;
  defaultInstance.makeImmutable();
}


}
