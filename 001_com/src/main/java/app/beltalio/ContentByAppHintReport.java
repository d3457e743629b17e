/*
 * Holds one protobuf-lite record of five fields: a nested ProductInfo message, three strings and
 * one long. Builders start from a shared frozen default and copy it on their first change. Parsing
 * uses one lazily built parser, which fills a fresh instance through the MERGE_FROM_STREAM branch
 * of dynamicMethod. writeTo emits only non-default fields, and getSerializedSize must count the
 * same bytes; it caches the result.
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
 * Record of one content action offered by an app's input hint.
 * Fields are numbered 1 to 5 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class ContentByAppHintReport extends GeneratedMessageLite<ContentByAppHintReport, ContentByAppHintReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block; newBuilder, parser and the Builder constructor all start from
     * it.
     */
    private static final ContentByAppHintReport defaultInstance;
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes the parser safely across
     * threads.
     */
    private static volatile Parser<ContentByAppHintReport> PARSER;

    /**
     * Null while unset, which keeps it off the wire; the three strings below start as "" and never
     * become null.
     */
    private ProductInfo statPacket_;
    private String packageName_ = "";
    private String hint_ = "";
    private String action_ = "";
    /**
     * Signed 64-bit value; 0 counts as unset and is not written.
     */
    private long costTime_;

    private ContentByAppHintReport() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ContentByAppHintReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ContentByAppHintReport> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContentByAppHintReport();
            // A non-null result counts as initialized, since no field is required.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // One walk serves equality and merging. When merging, a non-default value in other
            // replaces this one: costTime_ 40 merged with 0 stays 40, merged with 90 becomes 90.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ContentByAppHintReport other = (ContentByAppHintReport) arg1;
                statPacket_ = visitor.visitMessage(statPacket_, other.statPacket_);
                packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_, !other.packageName_.isEmpty(), other.packageName_);
                hint_ = visitor.visitString(!hint_.isEmpty(), hint_, !other.hint_.isEmpty(), other.hint_);
                action_ = visitor.visitString(!action_.isEmpty(), action_, !other.action_.isEmpty(), other.action_);
                costTime_ = visitor.visitLong(costTime_ != 0, costTime_, other.costTime_ != 0, other.costTime_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag = field number << 3 | wire type: 18 = 2<<3|2 is field 2, a string;
                        // 40 = 5<<3|0 is field 5, a varint. 0 ends the loop at end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Assigned, not merged, so a repeated field 1 keeps only the last
                                // message.
                                statPacket_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Throws on invalid UTF-8; a repeated string tag overwrites the
                                // earlier value.
                                packageName_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                hint_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                action_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                costTime_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are dropped, not kept. An end-group tag makes
                                // skipField return false and stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked, with the partial instance attached, because dynamicMethod
                    // declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The values read are in this instance; the returned default holds none of them.
                return defaultInstance;
            }
            case GET_PARSER:
                // The outer test skips the lock once the parser exists; the inner one prevents two
                // being built.
                if (PARSER == null) {
                    synchronized (ContentByAppHintReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ContentByAppHintReport>(defaultInstance);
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
        // Same order and skip conditions as getSerializedSize; the two must change together.
        if (statPacket_ != null) output.writeMessage(1, statPacket_);
        if (!packageName_.isEmpty()) output.writeString(2, packageName_);
        if (!hint_.isEmpty()) output.writeString(3, hint_);
        if (!action_.isEmpty()) output.writeString(4, action_);
        // costTime_ 1500 needs 11 bits, so two varint bytes plus one tag byte make 3; any negative
        // value takes a ten-byte varint.
        if (costTime_ != 0) output.writeInt64(5, costTime_);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not computed". The cached total is reused afterwards, so the fields must stay
        // fixed once it is taken.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (statPacket_ != null) size += CodedOutputStream.computeMessageSize(1, statPacket_);
        if (!packageName_.isEmpty()) size += CodedOutputStream.computeStringSize(2, packageName_);
        if (!hint_.isEmpty()) size += CodedOutputStream.computeStringSize(3, hint_);
        if (!action_.isEmpty()) size += CodedOutputStream.computeStringSize(4, action_);
        if (costTime_ != 0) size += CodedOutputStream.computeInt64Size(5, costTime_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Builds and freezes the shared default before any builder or parser can use it.
        defaultInstance = new ContentByAppHintReport();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<ContentByAppHintReport, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Points at the shared default until the first setter's copyOnWrite makes a private
            // copy.
            super(defaultInstance);
        }

        public Builder setStatPacket(ProductInfo value) {
            // Null is rejected so null keeps meaning "unset"; the message is kept by reference.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.statPacket_ = value;
            return this;
        }

        public Builder setPackageName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.packageName_ = value;
            return this;
        }

        public Builder setHint(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.hint_ = value;
            return this;
        }

        /**
         * Takes free text rather than an enum constant; null throws, and "" clears the field.
         */
        public Builder setAction(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.action_ = value;
            return this;
        }

        /**
         * 0 is accepted but leaves the field off the wire.
         */
        public Builder setCostTime(long value) {
            copyOnWrite();
            instance.costTime_ = value;
            return this;
        }
    }
}
