/*
 * Holds one counted event record and converts it to and from the protobuf wire format. Builder
 * copies the shared immutable default before its first change. writeTo and getSerializedSize emit
 * and measure only fields with non-zero or non-empty values and must test each field alike.
 * Parsing runs through MERGE_FROM_STREAM, which reads tags until the end of input, using a parser
 * created once and cached. The request_ message is parsed with ProductInfo's own parser.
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

/**
 * Record of one counted app event: its metric, a time or count, an extra text and two numbers. Fields are numbered 1 to 6 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class AppOperationStatus extends GeneratedMessageLite<AppOperationStatus, AppOperationStatus.Builder> implements MessageLiteOrBuilder {
    private static final AppOperationStatus defaultInstance;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock publishes a
     * finished parser.
     */
    private static volatile Parser<AppOperationStatus> PARSER;

    private ProductInfo request_;
    /**
     * Stores StatMetric's wire number rather than the enum object; zero means unset and is not
     * written.
     */
    private int type_;
    /**
     * Written as an int64 varint; zero is treated as absent, so a time of 0 cannot be told apart
     * from no time.
     */
    private long time_;
    private String extra_ = "";
    private long num1_;
    private long num2_;

    private AppOperationStatus() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static AppOperationStatus getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<AppOperationStatus> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppOperationStatus();
            case IS_INITIALIZED:
            // A non-null result means initialized; no field is required, so any instance passes.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppOperationStatus other = (AppOperationStatus) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                // Presence is tested as non-zero, so a merge keeps time_ when other has 0: time_
                // 1500 merged with 0 stays 1500, while 0 merged with 1500 becomes 1500.
                type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                time_ = visitor.visitLong(time_ != 0, time_, other.time_ != 0, other.time_);
                extra_ = visitor.visitString(!extra_.isEmpty(), extra_, !other.extra_.isEmpty(), other.extra_);
                num1_ = visitor.visitLong(num1_ != 0, num1_, other.num1_ != 0, other.num1_);
                num2_ = visitor.visitLong(num2_ != 0, num2_, other.num2_ != 0, other.num2_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 marks the end of input; the other cases are field number times 8
                        // plus wire type, so 24 is field 3 varint and 34 is field 4
                        // length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A second field 1 replaces the first message rather than merging
                                // into it.
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                type_ = input.readEnum();
                                break;
                            case 24:
                                time_ = input.readInt64();
                                break;
                            case 34:
                                extra_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                num1_ = input.readInt64();
                                break;
                            case 48:
                                num2_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped and discarded; skipField returns
                                // false for an end-group tag, which stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly parsed instance, wrapped unchecked because dynamicMethod
                    // declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AppOperationStatus.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppOperationStatus>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (request_ != null) output.writeMessage(1, request_);
        if (type_ != 0) output.writeEnum(2, type_);
        // A negative time_ still writes as a 10-byte varint, 11 bytes with the tag.
        if (time_ != 0) output.writeInt64(3, time_);
        if (!extra_.isEmpty()) output.writeString(4, extra_);
        if (num1_ != 0) output.writeInt64(5, num1_);
        if (num2_ != 0) output.writeInt64(6, num2_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; the first call stores the sum for reuse.
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (type_ != 0) size += CodedOutputStream.computeEnumSize(2, type_);
        if (time_ != 0) size += CodedOutputStream.computeInt64Size(3, time_);
        if (!extra_.isEmpty()) size += CodedOutputStream.computeStringSize(4, extra_);
        if (num1_ != 0) size += CodedOutputStream.computeInt64Size(5, num1_);
        if (num2_ != 0) size += CodedOutputStream.computeInt64Size(6, num2_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new AppOperationStatus();
        // The frozen default is why every setter calls copyOnWrite before any change.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AppOperationStatus, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setType(StatMetric value) {
            copyOnWrite();
            // A null metric throws on getNumber; only the number is kept.
            instance.type_ = value.getNumber();
            return this;
        }

        public Builder setTime(long value) {
            copyOnWrite();
            instance.time_ = value;
            return this;
        }

        public Builder setExtra(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.extra_ = value;
            return this;
        }

        /**
         * Zero cannot be told apart from unset and is not written.
         */
        public Builder setNum1(long value) {
            copyOnWrite();
            instance.num1_ = value;
            return this;
        }

        public Builder setNum2(long value) {
            copyOnWrite();
            instance.num2_ = value;
            return this;
        }
    }
}
