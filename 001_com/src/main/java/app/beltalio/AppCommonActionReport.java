/*
 * Holds one action record and converts it to and from the protobuf wire format. Builder copies the
 * shared immutable default before its first change and fills the fields. writeTo and
 * getSerializedSize emit and measure only fields with a non-zero or non-empty value, so both must
 * test each field the same way. Parsing enters dynamicMethod with MERGE_FROM_STREAM, which reads
 * tags until the end of input, using a parser created once and cached in PARSER. The request_
 * message is the only nested value and is read with ProductInfo's own parser.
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
 * Record of one action on a page of the app (wt_stat_app_common_action_report); the plus page
 * adds the state of its switches.
 * Fields are numbered 1 to 11 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class AppCommonActionReport extends GeneratedMessageLite<AppCommonActionReport, AppCommonActionReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, made immutable in the static block; getDefaultInstance, parser() and
     * every new Builder start from it.
     */
    private static final AppCommonActionReport defaultInstance;
    /**
     * Created lazily on the first GET_PARSER request; volatile so that the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<AppCommonActionReport> PARSER;

    private ProductInfo request_;
    /**
     * Holds the enum's wire number, not the enum object, so numbers unknown to ReportScene still
     * parse and write back unchanged; zero means unset and is not written.
     */
    private int scene_;
    private int action_;
    private String actionContext_ = "";
    private String actionContextExtra_ = "";
    private long flag1_;
    private long flag2_;
    /**
     * flag4_ through flag7_ are written as fields 8 to 11, so the digit in each name differs from
     * its field number; match on the number when reading encoded bytes.
     */
    private long flag4_;
    private long flag5_;
    private long flag6_;
    private long flag7_;

    private AppCommonActionReport() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static AppCommonActionReport getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<AppCommonActionReport> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppCommonActionReport();
            case IS_INITIALIZED:
            // A non-null result reports the message as initialized; no field is required, so every
            // instance qualifies and the default is returned for both requests.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, since the fields are plain values and one message
                // reference.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppCommonActionReport other = (AppCommonActionReport) arg1;
                // Presence is passed as a non-zero or non-empty test, so in a merge a zero or
                // empty value in other never overwrites this one: scene_ 2 here and 0 in other
                // stays 2. visitMessage handles request_ on its own, with null meaning absent.
                request_ = visitor.visitMessage(request_, other.request_);
                scene_ = visitor.visitInt(scene_ != 0, scene_, other.scene_ != 0, other.scene_);
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !other.actionContext_.isEmpty(), other.actionContext_);
                actionContextExtra_ = visitor.visitString(!actionContextExtra_.isEmpty(), actionContextExtra_, !other.actionContextExtra_.isEmpty(), other.actionContextExtra_);
                flag1_ = visitor.visitLong(flag1_ != 0, flag1_, other.flag1_ != 0, other.flag1_);
                flag2_ = visitor.visitLong(flag2_ != 0, flag2_, other.flag2_ != 0, other.flag2_);
                flag4_ = visitor.visitLong(flag4_ != 0, flag4_, other.flag4_ != 0, other.flag4_);
                flag5_ = visitor.visitLong(flag5_ != 0, flag5_, other.flag5_ != 0, other.flag5_);
                flag6_ = visitor.visitLong(flag6_ != 0, flag6_, other.flag6_ != 0, other.flag6_);
                flag7_ = visitor.visitLong(flag7_ != 0, flag7_, other.flag7_ != 0, other.flag7_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which ends the loop; any
                        // other tag is field number times 8 plus wire type, so 10 is field 1
                        // length-delimited and 16 is field 2 varint.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A later field 1 in the same input replaces the earlier request_
                                // here instead of merging into it.
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                scene_ = input.readEnum();
                                break;
                            case 24:
                                action_ = input.readEnum();
                                break;
                            case 34:
                                // The bytes must be valid UTF-8, otherwise an
                                // InvalidProtocolBufferException ends the parse.
                                actionContext_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                actionContextExtra_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                flag1_ = input.readInt64();
                                break;
                            case 56:
                                flag2_ = input.readInt64();
                                break;
                            case 64:
                                flag4_ = input.readInt64();
                                break;
                            case 72:
                                flag5_ = input.readInt64();
                                break;
                            case 80:
                                flag6_ = input.readInt64();
                                break;
                            case 88:
                                flag7_ = input.readInt64();
                                break;
                            default:
                                // Unknown tags are skipped and not kept; skipField returns false
                                // only for an end-group tag, which also stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled instance travels on the exception, wrapped in a
                    // RuntimeException because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain IOException is first turned into the protobuf exception type, so
                    // callers see one kind of failure with the partial message attached.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values are stored on this instance; the returned object does not
                // carry them.
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AppCommonActionReport.class) {
                        if (PARSER == null) {
                            // The parser builds each new message from the default instance through
                            // NEW_MUTABLE_INSTANCE and then MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser<AppCommonActionReport>(defaultInstance);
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
        if (scene_ != 0) output.writeEnum(2, scene_);
        if (action_ != 0) output.writeEnum(3, action_);
        if (!actionContext_.isEmpty()) output.writeString(4, actionContext_);
        if (!actionContextExtra_.isEmpty()) output.writeString(5, actionContextExtra_);
        if (flag1_ != 0) output.writeInt64(6, flag1_);
        if (flag2_ != 0) output.writeInt64(7, flag2_);
        if (flag4_ != 0) output.writeInt64(8, flag4_);
        if (flag5_ != 0) output.writeInt64(9, flag5_);
        if (flag6_ != 0) output.writeInt64(10, flag6_);
        if (flag7_ != 0) output.writeInt64(11, flag7_);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the first call stores the sum and later calls reuse
        // it.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (scene_ != 0) size += CodedOutputStream.computeEnumSize(2, scene_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(3, action_);
        if (!actionContext_.isEmpty()) size += CodedOutputStream.computeStringSize(4, actionContext_);
        if (!actionContextExtra_.isEmpty()) size += CodedOutputStream.computeStringSize(5, actionContextExtra_);
        // Int64 values are varints of up to 10 bytes, so a negative flag costs 11 bytes with its
        // tag while flag1_ = 5 costs 2.
        if (flag1_ != 0) size += CodedOutputStream.computeInt64Size(6, flag1_);
        if (flag2_ != 0) size += CodedOutputStream.computeInt64Size(7, flag2_);
        if (flag4_ != 0) size += CodedOutputStream.computeInt64Size(8, flag4_);
        if (flag5_ != 0) size += CodedOutputStream.computeInt64Size(9, flag5_);
        if (flag6_ != 0) size += CodedOutputStream.computeInt64Size(10, flag6_);
        if (flag7_ != 0) size += CodedOutputStream.computeInt64Size(11, flag7_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new AppCommonActionReport();
        // Because the default is frozen, Builder setters must call copyOnWrite before touching
        // instance.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AppCommonActionReport, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // Rejecting null keeps writeTo's null test meaning only that the field was never set.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setScene(ReportScene value) {
            copyOnWrite();
            // Only the number is stored; a null value throws NullPointerException on getNumber.
            instance.scene_ = value.getNumber();
            return this;
        }

        public Builder setAction(ReportAction value) {
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }

        /**
         * Reads the builder's current instance without copying, so it sees values set earlier on
         * this builder.
         */
        public String getActionContextExtra() {
            return instance.actionContextExtra_;
        }

        public Builder setActionContextExtra(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContextExtra_ = value;
            return this;
        }

        /**
         * Setting 0 makes the field look unset: it is not written and is overwritten by any
         * non-zero value merged in.
         */
        public Builder setFlag1(long value) {
            copyOnWrite();
            instance.flag1_ = value;
            return this;
        }

        public Builder setFlag2(long value) {
            copyOnWrite();
            instance.flag2_ = value;
            return this;
        }

        public Builder setFlag4(long value) {
            copyOnWrite();
            instance.flag4_ = value;
            return this;
        }

        public Builder setFlag5(long value) {
            copyOnWrite();
            instance.flag5_ = value;
            return this;
        }

        public Builder setFlag6(long value) {
            copyOnWrite();
            instance.flag6_ = value;
            return this;
        }

        public Builder setFlag7(long value) {
            copyOnWrite();
            instance.flag7_ = value;
            return this;
        }
    }
}
