/*
 * Defines the protobuf-lite messages of the AI page requests as pairs of request and reply types.
 * Every bytes field is opaque here: no class parses another's body or data, so a caller picks the
 * inner type to parse by the command number it sent. Every message leaves each field at its
 * default off the wire, and its getSerializedSize tests the same conditions as its writeTo.
 * Builders wrap a private mutable instance and call copyOnWrite before each change, so a message
 * already built never changes. Parsing goes through each dynamicMethod's MERGE_FROM_STREAM. There
 * a repeated scalar or bytes field replaces the earlier one, and a repeated embedded options
 * message is merged into it.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of the AI chat page requests: the AI envelope, the ask command and the page requests
 * it carries. Field and enum numbers are not known from the callers; they follow the order in
 * which the callers first use them.
 */
public final class RequestAiStartUp {
    /**
     * Holder only; the private constructor keeps it from being created.
     */
    private RequestAiStartUp() {
    }

    /**
     * Empty: nothing here declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The ask commands: the multi-turn chat page for the app and the common web page of the AI plugin
     * in the keyboard.
     */
    public enum AskCmdId implements Internal.EnumLite {
        /**
         * Listed numbers start at 1; a stored 0 means no command and is left off the wire by
         * AskCmdReq.writeTo.
         */
        AskCmdTypeMultiTurn(1),
        CmdTypePluginAI(2),
        /**
         * forNumber never returns this constant; getCmdId hands it out for a stored number this
         * enum does not list, such as 0 or 3.
         */
        UNRECOGNIZED(-1);

        /**
         * Plain int constants let callers compare or switch on the wire numbers without going
         * through the enum.
         */
        public static final int AskCmdTypeMultiTurn_VALUE = 1;
        public static final int CmdTypePluginAI_VALUE = 2;

        private final int value;

        AskCmdId(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // Returns the number given to the constant, -1 for UNRECOGNIZED.
            return value;
        }

        /**
         * Returns null for a number this enum does not list.
         */
        public static AskCmdId forNumber(int value) {
            // Maps only 1 and 2; every other number, 0 and -1 included, gives null.
            switch (value) {
                case 1:
                    return AskCmdTypeMultiTurn;
                case 2:
                    return CmdTypePluginAI;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as forNumber, null included; it is an int overload beside the enum's
         * built-in valueOf(String), which looks up by constant name.
         */
        public static AskCmdId valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * Read view shared by the envelope and its builder.
     */
    public interface RequestAIBaseReqOrBuilder extends MessageLiteOrBuilder {
        long getUin();

        int getCmd();

        ByteString getBody();
    }

    /**
     * Envelope of an AI request (cgi 13060): the user, the command and the command's own request bytes.
     */
    public static final class RequestAIBaseReq extends GeneratedMessageLite<RequestAIBaseReq, RequestAIBaseReq.Builder> implements RequestAIBaseReqOrBuilder {
        /**
         * Field numbers; on the wire each key is the number shifted left by three, plus the wire
         * type.
         */
        public static final int UIN_FIELD_NUMBER = 1;
        public static final int CMD_FIELD_NUMBER = 2;
        public static final int BODY_FIELD_NUMBER = 3;
        /**
         * Shared frozen envelope with uin 0, cmd 0 and an empty body.
         */
        private static final RequestAIBaseReq DEFAULT_INSTANCE;
        /**
         * Built on the first GET_PARSER request; volatile for the double-checked lock.
         */
        private static volatile Parser<RequestAIBaseReq> PARSER;
        /**
         * User id; 0 when unset, and written as int64, so a negative id takes ten bytes.
         */
        private long uin_;
        /**
         * Command number of the envelope; 0 means none and is left off the wire.
         */
        private int cmd_;
        /**
         * Serialized inner message; empty means none and writes nothing.
         */
        private ByteString body_ = ByteString.EMPTY;

        static {
            // Assigned before makeImmutable so the frozen instance is the one every builder
            // copies.
            RequestAIBaseReq defaultInstance = new RequestAIBaseReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private RequestAIBaseReq() {
        }

        public static RequestAIBaseReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getUin() {
            return uin_;
        }

        private void setUin(long value) {
            // Private: only the builder changes this field, after copyOnWrite has given it its own
            // copy.
            uin_ = value;
        }

        private void clearUin() {
            uin_ = 0L;
        }

        @Override
        public int getCmd() {
            return cmd_;
        }

        private void setCmd(int value) {
            cmd_ = value;
        }

        private void clearCmd() {
            cmd_ = 0;
        }

        @Override
        public ByteString getBody() {
            return body_;
        }

        private void setBody(ByteString value) {
            // Null is refused with NullPointerException; clearBody is the way back to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            body_ = value;
        }

        private void clearBody() {
            // Resets to the default's empty ByteString, so writeTo drops field 3 again.
            body_ = getDefaultInstance().getBody();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in number order, each only when not at its default.
            if (uin_ != 0L) {
                output.writeInt64(1, uin_);
            }
            if (cmd_ != 0) {
                output.writeInt32(2, cmd_);
            }
            if (!body_.isEmpty()) {
                // writeBytes emits key 26 ((3 << 3) | 2), the length as a varint and then the raw
                // bytes.
                output.writeBytes(3, body_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (uin_ != 0L) {
                // For uin 1, cmd 300 and a 5-byte body: 2 bytes for uin, 3 for cmd (key plus a
                // two-byte varint), and 1 + 1 + 5 = 7 for the body, 12 in all.
                size += CodedOutputStream.computeInt64Size(1, uin_);
            }
            if (cmd_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, cmd_);
            }
            if (!body_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, body_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static RequestAIBaseReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; empty input gives the
            // all-default envelope.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseReq parseFrom(InputStream data) throws IOException {
            // Reads the stream to its end as one message; no length prefix is expected in front.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseReq parseFrom(CodedInputStream data) throws IOException {
            // Reads from the stream's current position up to its end or current limit.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RequestAIBaseReq prototype) {
            // Starts from the empty default and merges prototype in; the merge takes every
            // non-default field, so the builder ends up equal to prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<RequestAIBaseReq> parser() {
            // The same lazily created parser that GET_PARSER returns.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestAIBaseReq();
                case IS_INITIALIZED:
                    // A non-null answer counts as initialized; there are no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the fields are primitives and a ByteString, which cannot
                    // be changed.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RequestAIBaseReq other = (RequestAIBaseReq) arg1;
                    // Merge rule per field: a value set in other replaces this one; one unset in
                    // other keeps this one.
                    uin_ = visitor.visitLong(uin_ != 0L, uin_, other.uin_ != 0L, other.uin_);
                    cmd_ = visitor.visitInt(cmd_ != 0, cmd_, other.cmd_ != 0, other.cmd_);
                    body_ = visitor.visitByteString(body_ != ByteString.EMPTY, body_, other.body_ != ByteString.EMPTY, other.body_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 8:
                                    // Key 8 is field 1 as a varint; 16 and 26 below are field 2 as
                                    // a varint and field 3 length-delimited.
                                    uin_ = input.readInt64();
                                    break;
                                case 16:
                                    cmd_ = input.readInt32();
                                    break;
                                case 26:
                                    // readBytes reads the length prefix, then that many bytes; a
                                    // second field 3 replaces the first body.
                                    body_ = input.readBytes();
                                    break;
                                default:
                                    // Unknown fields are skipped; an end-group tag makes skipField
                                    // return false and stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The runtime exception carries the partly read envelope.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the second null test under the class lock keeps two
                    // threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (RequestAIBaseReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestAIBaseReq, Builder> implements RequestAIBaseReqOrBuilder {
            private Builder() {
                // Starts from a mutable message made from the default instance.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getUin() {
                return instance.getUin();
            }

            public Builder setUin(long value) {
                // copyOnWrite first, so a message already returned by build keeps its old uin.
                copyOnWrite();
                instance.setUin(value);
                return this;
            }

            public Builder clearUin() {
                // Back to 0, which removes field 1 from the output.
                copyOnWrite();
                instance.clearUin();
                return this;
            }

            @Override
            public int getCmd() {
                return instance.getCmd();
            }

            public Builder setCmd(int value) {
                // No check against any list of commands: any int is stored.
                copyOnWrite();
                instance.setCmd(value);
                return this;
            }

            public Builder clearCmd() {
                copyOnWrite();
                instance.clearCmd();
                return this;
            }

            @Override
            public ByteString getBody() {
                return instance.getBody();
            }

            public Builder setBody(ByteString value) {
                // copyOnWrite runs before the null check in setBody, so a null argument throws
                // after the copy with the body unchanged.
                copyOnWrite();
                instance.setBody(value);
                return this;
            }

            public Builder clearBody() {
                copyOnWrite();
                instance.clearBody();
                return this;
            }
        }
    }

    public interface RequestAIBaseRspOrBuilder extends MessageLiteOrBuilder {
        ByteString getBody();
    }

    /**
     * Envelope of an AI reply; body holds the command's reply bytes.
     */
    public static final class RequestAIBaseRsp extends GeneratedMessageLite<RequestAIBaseRsp, RequestAIBaseRsp.Builder> implements RequestAIBaseRspOrBuilder {
        /**
         * Single field; key 10 on the wire ((1 << 3) | 2).
         */
        public static final int BODY_FIELD_NUMBER = 1;
        private static final RequestAIBaseRsp DEFAULT_INSTANCE;
        private static volatile Parser<RequestAIBaseRsp> PARSER;
        /**
         * Serialized reply of the inner command; empty until read or set.
         */
        private ByteString body_ = ByteString.EMPTY;

        static {
            RequestAIBaseRsp defaultInstance = new RequestAIBaseRsp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private RequestAIBaseRsp() {
        }

        public static RequestAIBaseRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ByteString getBody() {
            return body_;
        }

        private void setBody(ByteString value) {
            // Null is refused with NullPointerException; clearBody is the way back to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            body_ = value;
        }

        private void clearBody() {
            // Resets to the default's empty ByteString.
            body_ = getDefaultInstance().getBody();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty body writes nothing, so a reply envelope with no body is zero bytes long.
            if (!body_.isEmpty()) {
                output.writeBytes(1, body_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // A 10-byte body gives 1 key byte + 1 length byte + 10 = 12; a 200-byte body needs a
            // two-byte length, so 203.
            if (!body_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, body_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static RequestAIBaseRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; empty input gives an empty
            // body.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseRsp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestAIBaseRsp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RequestAIBaseRsp prototype) {
            // Merges prototype into a fresh builder; the result equals prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<RequestAIBaseRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RequestAIBaseRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the one field is a ByteString, which cannot be changed.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RequestAIBaseRsp other = (RequestAIBaseRsp) arg1;
                    // A body set in other replaces this one; the bytes are never concatenated.
                    body_ = visitor.visitByteString(body_ != ByteString.EMPTY, body_, other.body_ != ByteString.EMPTY, other.body_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 10:
                                    // Key 10 is field 1, length-delimited; a second occurrence
                                    // replaces the first.
                                    body_ = input.readBytes();
                                    break;
                                default:
                                    // Unknown fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (RequestAIBaseRsp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RequestAIBaseRsp, Builder> implements RequestAIBaseRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getBody() {
                return instance.getBody();
            }

            public Builder setBody(ByteString value) {
                // copyOnWrite first, so a body already built into a message stays as it was.
                copyOnWrite();
                instance.setBody(value);
                return this;
            }

            public Builder clearBody() {
                // Back to empty, which removes field 1 from the output.
                copyOnWrite();
                instance.clearBody();
                return this;
            }
        }
    }

    public interface AskCmdReqOrBuilder extends MessageLiteOrBuilder {
        int getCmdIdValue();

        AskCmdId getCmdId();

        ByteString getData();
    }

    /**
     * An ask command (cmd 49) and its own request bytes.
     */
    public static final class AskCmdReq extends GeneratedMessageLite<AskCmdReq, AskCmdReq.Builder> implements AskCmdReqOrBuilder {
        /**
         * Field numbers; cmd_id goes out under key 8, data under key 18.
         */
        public static final int CMD_ID_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 2;
        private static final AskCmdReq DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdReq> PARSER;
        /**
         * Raw enum number, kept as an int so a number AskCmdId does not list survives a parse and
         * is written back unchanged.
         */
        private int cmdId_;
        /**
         * Serialized page request of the chosen command; empty means none.
         */
        private ByteString data_ = ByteString.EMPTY;

        static {
            AskCmdReq defaultInstance = new AskCmdReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdReq() {
        }

        public static AskCmdReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getCmdIdValue() {
            // Gives the stored number as is, including ones AskCmdId does not list.
            return cmdId_;
        }

        /**
         * A number this build does not know reads as UNRECOGNIZED.
         */
        @Override
        public AskCmdId getCmdId() {
            // For 0, the unset value, forNumber gives null, so an empty request reads as
            // UNRECOGNIZED.
            AskCmdId result = AskCmdId.forNumber(cmdId_);
            return result == null ? AskCmdId.UNRECOGNIZED : result;
        }

        private void setCmdIdValue(int value) {
            // Any int is taken as is, without checking it against AskCmdId.
            cmdId_ = value;
        }

        private void setCmdId(AskCmdId value) {
            // A null enum is refused; to unset the id, clearCmdId stores 0.
            if (value == null) {
                throw new NullPointerException();
            }
            // Stores the constant's number: 1 or 2 for the listed commands, -1 for UNRECOGNIZED.
            cmdId_ = value.getNumber();
        }

        private void clearCmdId() {
            // 0 is the default and is left off the wire.
            cmdId_ = 0;
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            data_ = value;
        }

        private void clearData() {
            data_ = getDefaultInstance().getData();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (cmdId_ != 0) {
                // writeEnum encodes the number as an int32 varint, so CmdTypePluginAI is the two
                // bytes 8, 2.
                output.writeEnum(1, cmdId_);
            }
            if (!data_.isEmpty()) {
                output.writeBytes(2, data_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (cmdId_ != 0) {
                // For cmd id 2 and 3 bytes of data: 2 + (1 + 1 + 3) = 7 bytes.
                size += CodedOutputStream.computeEnumSize(1, cmdId_);
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; empty input gives cmd id 0 and
            // empty data.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdReq prototype) {
            // Merges prototype into a fresh builder; the result equals prototype, raw cmd id
            // included.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: an int and a ByteString.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdReq other = (AskCmdReq) arg1;
                    // A non-zero cmd id or non-empty data in other wins; data bytes are never
                    // combined.
                    cmdId_ = visitor.visitInt(cmdId_ != 0, cmdId_, other.cmdId_ != 0, other.cmdId_);
                    data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_, other.data_ != ByteString.EMPTY, other.data_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 8:
                                    // readEnum keeps any number, listed or not; getCmdId maps
                                    // unknown ones to UNRECOGNIZED.
                                    cmdId_ = input.readEnum();
                                    break;
                                case 18:
                                    // Key 18 is field 2, length-delimited; a repeat replaces the
                                    // earlier data.
                                    data_ = input.readBytes();
                                    break;
                                default:
                                    // Unknown fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AskCmdReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdReq, Builder> implements AskCmdReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getCmdIdValue() {
                return instance.getCmdIdValue();
            }

            @Override
            public AskCmdId getCmdId() {
                return instance.getCmdId();
            }

            public Builder setCmdIdValue(int value) {
                // Stores the raw number, for ids this enum may not list.
                copyOnWrite();
                instance.setCmdIdValue(value);
                return this;
            }

            public Builder setCmdId(AskCmdId value) {
                // copyOnWrite runs before the null check, so a null enum throws after the copy
                // with the id unchanged.
                copyOnWrite();
                instance.setCmdId(value);
                return this;
            }

            public Builder clearCmdId() {
                copyOnWrite();
                instance.clearCmdId();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                // Back to empty data, which removes field 2 from the output.
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }
    }

    public interface AskCmdRespOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();
    }

    /**
     * The reply to an ask command; data holds the command-specific reply.
     */
    public static final class AskCmdResp extends GeneratedMessageLite<AskCmdResp, AskCmdResp.Builder> implements AskCmdRespOrBuilder {
        /**
         * Single field; key 10 on the wire.
         */
        public static final int DATA_FIELD_NUMBER = 1;
        private static final AskCmdResp DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdResp> PARSER;
        /**
         * Serialized page reply of the command; empty until read or set.
         */
        private ByteString data_ = ByteString.EMPTY;

        static {
            AskCmdResp defaultInstance = new AskCmdResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdResp() {
        }

        public static AskCmdResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        private void setData(ByteString value) {
            // Null is refused with NullPointerException.
            if (value == null) {
                throw new NullPointerException();
            }
            data_ = value;
        }

        private void clearData() {
            // Resets to the default's empty ByteString.
            data_ = getDefaultInstance().getData();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty data writes nothing, so the reply can be zero bytes long.
            if (!data_.isEmpty()) {
                output.writeBytes(1, data_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!data_.isEmpty()) {
                // A 200-byte data field costs 1 key byte + 2 length bytes (200 is above 127) + 200
                // = 203.
                size += CodedOutputStream.computeBytesSize(1, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; empty input gives empty data.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdResp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdResp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdResp prototype) {
            // Merges prototype into a fresh builder; the result equals prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdResp other = (AskCmdResp) arg1;
                    // Data set in other replaces this one; nothing is appended.
                    data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_, other.data_ != ByteString.EMPTY, other.data_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 10:
                                    // Key 10 is field 1, length-delimited; a second occurrence
                                    // replaces the first.
                                    data_ = input.readBytes();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AskCmdResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdResp, Builder> implements AskCmdRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString value) {
                // copyOnWrite first, then the null check in setData.
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }
    }

    public interface AskCmdMultiTurnReqOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Asks for the multi-turn chat page; it carries no fields.
     */
    public static final class AskCmdMultiTurnReq extends GeneratedMessageLite<AskCmdMultiTurnReq, AskCmdMultiTurnReq.Builder> implements AskCmdMultiTurnReqOrBuilder {
        /**
         * Shared frozen message; with no fields every instance equals it.
         */
        private static final AskCmdMultiTurnReq DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdMultiTurnReq> PARSER;

        static {
            AskCmdMultiTurnReq defaultInstance = new AskCmdMultiTurnReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdMultiTurnReq() {
        }

        public static AskCmdMultiTurnReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Nothing to write: with no fields the message serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Set as an AskCmdReq's data, these zero bytes make that data empty, and
            // AskCmdReq.writeTo then leaves field 2 out.
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdMultiTurnReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Well-formed input of any content parses to an empty message, since every field is
            // unknown here and skipped.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdMultiTurnReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdMultiTurnReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdMultiTurnReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdMultiTurnReq other = (AskCmdMultiTurnReq) arg1;
                    // No fields, so merging changes nothing.
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                default:
                                    // Every nonzero tag lands here; skipField passes the field
                                    // over, and an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AskCmdMultiTurnReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdMultiTurnReq, Builder> implements AskCmdMultiTurnReqOrBuilder {
            private Builder() {
                // No setters; build gives an empty message.
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public interface AskCmdMultiTurnRespOrBuilder extends MessageLiteOrBuilder {
        String getHtml();

        ByteString getHtmlBytes();

        String getBuildId();

        ByteString getBuildIdBytes();
    }

    /**
     * The multi-turn chat page and the build it comes from.
     */
    public static final class AskCmdMultiTurnResp extends GeneratedMessageLite<AskCmdMultiTurnResp, AskCmdMultiTurnResp.Builder> implements AskCmdMultiTurnRespOrBuilder {
        /**
         * Field numbers; html goes out under key 10, build_id under key 18.
         */
        public static final int HTML_FIELD_NUMBER = 1;
        public static final int BUILD_ID_FIELD_NUMBER = 2;
        private static final AskCmdMultiTurnResp DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdMultiTurnResp> PARSER;
        /**
         * Page markup as text; empty when unset.
         */
        private String html_ = "";
        /**
         * Build id of the page as text; empty when unset.
         */
        private String buildId_ = "";

        static {
            AskCmdMultiTurnResp defaultInstance = new AskCmdMultiTurnResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdMultiTurnResp() {
        }

        public static AskCmdMultiTurnResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getHtml() {
            return html_;
        }

        @Override
        public ByteString getHtmlBytes() {
            // Encodes the string to UTF-8 anew on each call; nothing is cached.
            return ByteString.copyFromUtf8(html_);
        }

        private void setHtml(String value) {
            // Null is refused; clearHtml is the way back to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            html_ = value;
        }

        private void clearHtml() {
            // Resets to the default's empty string, so writeTo drops field 1.
            html_ = getDefaultInstance().getHtml();
        }

        @Override
        public String getBuildId() {
            return buildId_;
        }

        @Override
        public ByteString getBuildIdBytes() {
            return ByteString.copyFromUtf8(buildId_);
        }

        private void setBuildId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            buildId_ = value;
        }

        private void clearBuildId() {
            buildId_ = getDefaultInstance().getBuildId();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // writeString emits the key, the UTF-8 byte length and the UTF-8 bytes; an empty
            // string is left out.
            if (!html_.isEmpty()) {
                output.writeString(1, html_);
            }
            if (!buildId_.isEmpty()) {
                output.writeString(2, buildId_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!html_.isEmpty()) {
                // Size counts UTF-8 bytes, not chars: three chars of which one needs two bytes
                // cost 1 + 1 + 4 = 6.
                size += CodedOutputStream.computeStringSize(1, html_);
            }
            if (!buildId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, buildId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdMultiTurnResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnResp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdMultiTurnResp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdMultiTurnResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdMultiTurnResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdMultiTurnResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdMultiTurnResp other = (AskCmdMultiTurnResp) arg1;
                    // A non-empty string in other replaces this one; an empty one keeps it.
                    html_ = visitor.visitString(!html_.isEmpty(), html_, !other.html_.isEmpty(), other.html_);
                    buildId_ = visitor.visitString(!buildId_.isEmpty(), buildId_, !other.buildId_.isEmpty(), other.buildId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 10:
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with InvalidProtocolBufferException, caught below.
                                    html_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    // Key 18 is field 2, length-delimited, and gets the same UTF-8
                                    // check.
                                    buildId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AskCmdMultiTurnResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdMultiTurnResp, Builder> implements AskCmdMultiTurnRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getHtml() {
                return instance.getHtml();
            }

            @Override
            public ByteString getHtmlBytes() {
                return instance.getHtmlBytes();
            }

            public Builder setHtml(String value) {
                // copyOnWrite first, then the null check in setHtml.
                copyOnWrite();
                instance.setHtml(value);
                return this;
            }

            public Builder clearHtml() {
                copyOnWrite();
                instance.clearHtml();
                return this;
            }

            @Override
            public String getBuildId() {
                return instance.getBuildId();
            }

            @Override
            public ByteString getBuildIdBytes() {
                return instance.getBuildIdBytes();
            }

            public Builder setBuildId(String value) {
                copyOnWrite();
                // A null id throws after the copy, with the stored id unchanged.
                instance.setBuildId(value);
                return this;
            }

            public Builder clearBuildId() {
                // Back to empty, which removes field 2 from the output.
                copyOnWrite();
                instance.clearBuildId();
                return this;
            }
        }
    }

    public interface CmdCommonWebReqOptionsOrBuilder extends MessageLiteOrBuilder {
        boolean getPaddingLess();
    }

    /**
     * How the common web page is laid out; paddingLess asks for it without outer padding.
     */
    public static final class CmdCommonWebReqOptions extends GeneratedMessageLite<CmdCommonWebReqOptions, CmdCommonWebReqOptions.Builder> implements CmdCommonWebReqOptionsOrBuilder {
        /**
         * Single field; key 8 on the wire.
         */
        public static final int PADDING_LESS_FIELD_NUMBER = 1;
        private static final CmdCommonWebReqOptions DEFAULT_INSTANCE;
        private static volatile Parser<CmdCommonWebReqOptions> PARSER;
        /**
         * false by default, and false is never written, so a false option cannot be told apart
         * from an unset one.
         */
        private boolean paddingLess_;

        static {
            CmdCommonWebReqOptions defaultInstance = new CmdCommonWebReqOptions();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private CmdCommonWebReqOptions() {
        }

        public static CmdCommonWebReqOptions getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean getPaddingLess() {
            return paddingLess_;
        }

        private void setPaddingLess(boolean value) {
            // Private: only the builder sets it, after copyOnWrite.
            paddingLess_ = value;
        }

        private void clearPaddingLess() {
            paddingLess_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Only true is written: key 8 and then the single byte 1.
            if (paddingLess_) {
                output.writeBool(1, paddingLess_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (paddingLess_) {
                // true costs 2 bytes, false 0.
                size += CodedOutputStream.computeBoolSize(1, paddingLess_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static CmdCommonWebReqOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CmdCommonWebReqOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CmdCommonWebReqOptions parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CmdCommonWebReqOptions parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CmdCommonWebReqOptions prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<CmdCommonWebReqOptions> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CmdCommonWebReqOptions();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    CmdCommonWebReqOptions other = (CmdCommonWebReqOptions) arg1;
                    // The value doubles as the presence flag, so under merge a true on either side
                    // gives true: true merged with false stays true.
                    paddingLess_ = visitor.visitBoolean(paddingLess_, paddingLess_, other.paddingLess_, other.paddingLess_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 8:
                                    // readBool treats any non-zero varint as true.
                                    paddingLess_ = input.readBool();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (CmdCommonWebReqOptions.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CmdCommonWebReqOptions, Builder> implements CmdCommonWebReqOptionsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean getPaddingLess() {
                return instance.getPaddingLess();
            }

            public Builder setPaddingLess(boolean value) {
                // copyOnWrite first, so a message already built keeps its old flag.
                copyOnWrite();
                instance.setPaddingLess(value);
                return this;
            }

            public Builder clearPaddingLess() {
                // Back to false, which writes nothing.
                copyOnWrite();
                instance.clearPaddingLess();
                return this;
            }
        }
    }

    public interface AskCmdCommonWebReqOrBuilder extends MessageLiteOrBuilder {
        boolean hasOptions();

        CmdCommonWebReqOptions getOptions();
    }

    /**
     * Asks for the common web page of the AI plugin.
     */
    public static final class AskCmdCommonWebReq extends GeneratedMessageLite<AskCmdCommonWebReq, AskCmdCommonWebReq.Builder> implements AskCmdCommonWebReqOrBuilder {
        /**
         * Single field; the options message goes out under key 10.
         */
        public static final int OPTIONS_FIELD_NUMBER = 1;
        private static final AskCmdCommonWebReq DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdCommonWebReq> PARSER;
        /**
         * null means unset; unlike the scalar fields in this file, this one can be present while
         * holding only defaults.
         */
        private CmdCommonWebReqOptions options_;

        static {
            AskCmdCommonWebReq defaultInstance = new AskCmdCommonWebReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdCommonWebReq() {
        }

        public static AskCmdCommonWebReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean hasOptions() {
            // True even when the set options hold only default values.
            return options_ != null;
        }

        /**
         * Unset reads as the default instance, never null.
         */
        @Override
        public CmdCommonWebReqOptions getOptions() {
            return options_ == null ? CmdCommonWebReqOptions.getDefaultInstance() : options_;
        }

        private void setOptions(CmdCommonWebReqOptions value) {
            // Null is refused; clearOptions is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }
            options_ = value;
        }

        private void setOptions(CmdCommonWebReqOptions.Builder builderForValue) {
            // Builds the given builder now; later changes to that builder do not reach this field.
            options_ = builderForValue.build();
        }

        private void clearOptions() {
            // Unset again, so writeTo leaves field 1 out and getOptions gives the default
            // instance.
            options_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (options_ != null) {
                // Options set but all default are still written, as key 10 and a zero length, so
                // hasOptions is true again after a parse.
                output.writeMessage(1, getOptions());
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (options_ != null) {
                // Default options cost 2 bytes (key and zero length); with paddingLess true, 1 + 1
                // + 2 = 4.
                size += CodedOutputStream.computeMessageSize(1, getOptions());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdCommonWebReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdCommonWebReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdCommonWebReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdCommonWebReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze here; a set options message is itself a built message.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdCommonWebReq other = (AskCmdCommonWebReq) arg1;
                    // Under merge, options set on both sides are merged field by field; set on one
                    // side only, that side's message is kept.
                    options_ = visitor.visitMessage(options_, other.options_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 10: {
                                    // If options came earlier in the stream, the new occurrence is
                                    // merged into the old one instead of replacing it: paddingLess
                                    // true followed by an empty options message still gives true.
                                    CmdCommonWebReqOptions.Builder subBuilder = options_ != null ? options_.toBuilder() : null;
                                    // readMessage reads the length prefix and parses the options
                                    // within that limit with their own parser.
                                    options_ = input.readMessage(CmdCommonWebReqOptions.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(options_);
                                        // buildPartial builds without the initialization check;
                                        // the options have no required fields.
                                        options_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    // Unknown fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AskCmdCommonWebReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdCommonWebReq, Builder> implements AskCmdCommonWebReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasOptions() {
                return instance.hasOptions();
            }

            @Override
            public CmdCommonWebReqOptions getOptions() {
                return instance.getOptions();
            }

            public Builder setOptions(CmdCommonWebReqOptions value) {
                // copyOnWrite first, then the null check in setOptions.
                copyOnWrite();
                instance.setOptions(value);
                return this;
            }

            public Builder setOptions(CmdCommonWebReqOptions.Builder builderForValue) {
                copyOnWrite();
                // Copies before building the given builder into the field.
                instance.setOptions(builderForValue);
                return this;
            }

            public Builder clearOptions() {
                // Unset, not set to default: hasOptions becomes false.
                copyOnWrite();
                instance.clearOptions();
                return this;
            }
        }
    }

    public interface AskCmdCommonWebRespOrBuilder extends MessageLiteOrBuilder {
        String getHtml();

        ByteString getHtmlBytes();

        String getBuildId();

        ByteString getBuildIdBytes();
    }

    /**
     * The common web page of the AI plugin and the build it comes from.
     */
    public static final class AskCmdCommonWebResp extends GeneratedMessageLite<AskCmdCommonWebResp, AskCmdCommonWebResp.Builder> implements AskCmdCommonWebRespOrBuilder {
        /**
         * Field numbers; html under key 10, build_id under key 18.
         */
        public static final int HTML_FIELD_NUMBER = 1;
        public static final int BUILD_ID_FIELD_NUMBER = 2;
        private static final AskCmdCommonWebResp DEFAULT_INSTANCE;
        private static volatile Parser<AskCmdCommonWebResp> PARSER;
        /**
         * Page markup as text; empty when unset.
         */
        private String html_ = "";
        /**
         * Build id of the page as text; empty when unset.
         */
        private String buildId_ = "";

        static {
            AskCmdCommonWebResp defaultInstance = new AskCmdCommonWebResp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AskCmdCommonWebResp() {
        }

        public static AskCmdCommonWebResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getHtml() {
            return html_;
        }

        @Override
        public ByteString getHtmlBytes() {
            // Encodes anew on each call; a long page is copied every time.
            return ByteString.copyFromUtf8(html_);
        }

        private void setHtml(String value) {
            // Null is refused; clearHtml is the way back to empty.
            if (value == null) {
                throw new NullPointerException();
            }
            html_ = value;
        }

        private void clearHtml() {
            // Resets to the default's empty string.
            html_ = getDefaultInstance().getHtml();
        }

        @Override
        public String getBuildId() {
            return buildId_;
        }

        @Override
        public ByteString getBuildIdBytes() {
            return ByteString.copyFromUtf8(buildId_);
        }

        private void setBuildId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            buildId_ = value;
        }

        private void clearBuildId() {
            buildId_ = getDefaultInstance().getBuildId();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each string is written only when non-empty, as key, UTF-8 length and bytes.
            if (!html_.isEmpty()) {
                output.writeString(1, html_);
            }
            if (!buildId_.isEmpty()) {
                output.writeString(2, buildId_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // An html of 200 ASCII chars costs 1 + 2 + 200 = 203 bytes, since a length above 127
            // needs two varint bytes.
            if (!html_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, html_);
            }
            if (!buildId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, buildId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static AskCmdCommonWebResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebResp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AskCmdCommonWebResp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AskCmdCommonWebResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AskCmdCommonWebResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AskCmdCommonWebResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AskCmdCommonWebResp other = (AskCmdCommonWebResp) arg1;
                    // A non-empty string in other replaces this one; an empty one keeps it.
                    html_ = visitor.visitString(!html_.isEmpty(), html_, !other.html_.isEmpty(), other.html_);
                    buildId_ = visitor.visitString(!buildId_.isEmpty(), buildId_, !other.buildId_.isEmpty(), other.buildId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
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
                                case 10:
                                    // Bytes that are not valid UTF-8 make readStringRequireUtf8
                                    // throw, and parsing stops.
                                    html_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    // Key 18 is field 2, length-delimited.
                                    buildId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the second null test under the class lock keeps two
                    // threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (AskCmdCommonWebResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AskCmdCommonWebResp, Builder> implements AskCmdCommonWebRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getHtml() {
                return instance.getHtml();
            }

            @Override
            public ByteString getHtmlBytes() {
                return instance.getHtmlBytes();
            }

            public Builder setHtml(String value) {
                // copyOnWrite first, so a page already built stays as it was.
                copyOnWrite();
                instance.setHtml(value);
                return this;
            }

            public Builder clearHtml() {
                copyOnWrite();
                instance.clearHtml();
                return this;
            }

            @Override
            public String getBuildId() {
                return instance.getBuildId();
            }

            @Override
            public ByteString getBuildIdBytes() {
                return instance.getBuildIdBytes();
            }

            public Builder setBuildId(String value) {
                // A null id throws after the copy, with the stored id unchanged.
                copyOnWrite();
                instance.setBuildId(value);
                return this;
            }

            public Builder clearBuildId() {
                copyOnWrite();
                instance.clearBuildId();
                return this;
            }
        }
    }

}
