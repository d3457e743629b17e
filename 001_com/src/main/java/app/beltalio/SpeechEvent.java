/*
 * Holds one speech input event as a protobuf lite message: a nested ProductInfo, two enum codes
 * kept as raw ints, a timestamp, a text context and a duration in milliseconds. Builder set
 * methods call copyOnWrite and then the package-private static apply helpers that reach the
 * private setters. writeTo and getSerializedSize emit fields 1 through 6 only when they differ
 * from their defaults. dynamicMethod serves the runtime's requests for instances, builders,
 * merging, stream parsing and the shared parser.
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

public  final class SpeechEvent extends
        GeneratedMessageLite<
                SpeechEvent, SpeechEvent.SpeechEventBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Only context_ needs a starting value, since the longs and enum ints default to 0 and info_
     * to null. The empty string keeps the isEmpty checks from meeting null.
     */
    private SpeechEvent() {
        context_ = "";
    }

    /**
     * Null marks an unset product info. getInfo returns ProductInfo's default instance instead,
     * while writeTo checks the field directly and writes field 1 only when it was set.
     */
    private ProductInfo info_;

    public ProductInfo getInfo() {
        return info_ == null ? ProductInfo.getDefaultInstance() : info_;
    }

    private void setInfo(ProductInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info_ = value;
    }

    /* package-private */
    static void applyInfo(
            SpeechEvent instance, ProductInfo value) {
        instance.setInfo(value);
    }

    /**
     * Stores SpaceType's wire number, so parsing can keep a number that has no matching constant;
     * there is no getter for it in this class.
     */
    private int spaceType_;

    private void setSpaceType(SpaceType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        spaceType_ = value.getNumber();
    }

    /* package-private */
    static void applySpaceType(
            SpeechEvent instance, SpaceType value) {
        instance.setSpaceType(value);
    }

    private int pcmType_;

    private void setPcmType(PcmType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        pcmType_ = value.getNumber();
    }

    /* package-private */
    static void applyPcmType(
            SpeechEvent instance, PcmType value) {
        instance.setPcmType(value);
    }

    private long timestamp_;

    /**
     * No null check is needed for a primitive long. Any value, including a negative one, is
     * accepted, and 0 is treated as unset when writing.
     */
    private void setTimestamp(long value) {

        timestamp_ = value;
    }

    /* package-private */
    static void applyTimestamp(
            SpeechEvent instance, long value) {
        instance.setTimestamp(value);
    }

    private String context_;

    public String getContext() {
        return context_;
    }

    private void setContext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        context_ = value;
    }

    /* package-private */
    static void applyContext(
            SpeechEvent instance, String value) {
        instance.setContext(value);
    }

    private long durationMs_;

    private void setDurationMs(long value) {

        durationMs_ = value;
    }

    /* package-private */
    static void applyDurationMs(
            SpeechEvent instance, long value) {
        instance.setDurationMs(value);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (info_ != null) {
            output.writeMessage(1, getInfo());
        }
        // Field 2 is skipped when it equals space_long_click's number, and field 3 when it equals
        // pcm_data_ready's, so those values produce no bytes.
        if (spaceType_ != SpaceType.space_long_click.getNumber()) {
            output.writeEnum(2, spaceType_);
        }
        if (pcmType_ != PcmType.pcm_data_ready.getNumber()) {
            output.writeEnum(3, pcmType_);
        }
        // A timestamp of 0 is not written, so a parsed copy cannot tell 0 apart from an unset
        // timestamp.
        if (timestamp_ != 0L) {
            output.writeInt64(4, timestamp_);
        }
        if (!context_.isEmpty()) {
            output.writeString(5, getContext());
        }
        if (durationMs_ != 0L) {
            output.writeInt64(6, durationMs_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize starts at -1, meaning not yet computed, and holds the total after
        // the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (info_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getInfo());
        }
        if (spaceType_ != SpaceType.space_long_click.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, spaceType_);
        }
        if (pcmType_ != PcmType.pcm_data_ready.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, pcmType_);
        }
        if (timestamp_ != 0L) {
            // int64 values are sized as varints. A value of at least 2^35 but below 2^42 needs 6
            // bytes plus 1 tag byte, and any negative value needs 10 bytes plus the tag.
            size += CodedOutputStream.computeInt64Size(4, timestamp_);
        }
        if (!context_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getContext());
        }
        if (durationMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, durationMs_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Chainable builder in which setContext5 is the method that sets context_. Each setter calls
     * copyOnWrite before changing the underlying instance.
     */
    public static final class SpeechEventBuilder extends
            GeneratedMessageLite.Builder<
                    SpeechEvent, SpeechEvent.SpeechEventBuilder> implements
            MessageLiteOrBuilder {
        private SpeechEventBuilder() {
            super(DEFAULT_INSTANCE);
        }


        public SpeechEventBuilder setInfo(ProductInfo value) {
            copyOnWrite();
            SpeechEvent.applyInfo(instance, value);
            return this;
        }


        public SpeechEventBuilder setTimestamp(long value) {
            copyOnWrite();
            SpeechEvent.applyTimestamp(instance, value);
            return this;
        }


        public SpeechEventBuilder setContext5(String value) {
            copyOnWrite();
            SpeechEvent.applyContext(instance, value);
            return this;
        }


        public SpeechEventBuilder setDurationMs(long value) {
            copyOnWrite();
            SpeechEvent.applyDurationMs(instance, value);
            return this;
        }

        public SpeechEventBuilder setSpaceType(SpaceType value) {
            copyOnWrite();
            SpeechEvent.applySpaceType(instance, value);
            return this;
        }

        public SpeechEventBuilder setPcmType(PcmType value) {
            copyOnWrite();
            SpeechEvent.applyPcmType(instance, value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeechEvent();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new SpeechEventBuilder();
            }
            // Merges other into this message one field at a time. The presence flags are non-empty
            // for the string and non-zero for the numbers, so with the merge visitor a non-zero
            // other.durationMs_ replaces this value, while a zero one keeps it.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SpeechEvent other = (SpeechEvent) arg1;
                info_ = visitor.visitMessage(info_, other.info_);
                spaceType_ = visitor.visitInt(spaceType_ != 0, spaceType_,
                        other.spaceType_ != 0, other.spaceType_);
                pcmType_ = visitor.visitInt(pcmType_ != 0, pcmType_,
                        other.pcmType_ != 0, other.pcmType_);
                timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                context_ = visitor.visitString(!context_.isEmpty(), context_,
                        !other.context_.isEmpty(), other.context_);
                durationMs_ = visitor.visitLong(durationMs_ != 0L, durationMs_,
                        other.durationMs_ != 0L, other.durationMs_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops over tags until 0 marks the end of input or skipField reports an end-group
                // tag. Each tag is the field number times eight plus the wire type.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            ProductInfo.ProductInfoBuilder subBuilder = null;
                            if (info_ != null) {
                                subBuilder = info_.toBuilder();
                            }
                            info_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(info_);
                                info_ = subBuilder.buildPartial();
                            }

                        } else if (tag == 16) {
                            spaceType_ = input.readEnum();

                        } else if (tag == 24) {
                            pcmType_ = input.readEnum();

                        } else if (tag == 32) {
                            // Tag 32 is field 4 as a varint (4 << 3 | 0), and readInt64 decodes it
                            // as a signed 64-bit value.
                            timestamp_ = input.readInt64();

                        } else if (tag == 42) {
                            // Tag 42 is field 5 with wire type 2. Malformed UTF-8 makes
                            // readStringRequireUtf8 throw, which the catch below wraps.
                            String s = input.readStringRequireUtf8();

                            context_ = s;
                        } else if (tag == 48) {
                            durationMs_ = input.readInt64();

                        } else {
                            // Unknown tags are skipped and dropped. skipField returning false
                            // means an end-group tag, which ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException because dynamicMethod declares
                        // no checked exceptions; the partly filled message rides along on the
                        // cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the parse loop ends, MERGE_FROM_STREAM falls through to here and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking with the volatile PARSER creates a single shared parser
                // across threads.
                if (PARSER == null) {
                    synchronized (SpeechEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final SpeechEvent DEFAULT_INSTANCE;

    static {
        // Created and frozen once at class load; newBuilder and the parser both start from this
        // instance.
        DEFAULT_INSTANCE = new SpeechEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }


    static SpeechEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SpeechEventBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<SpeechEvent> PARSER;
}
