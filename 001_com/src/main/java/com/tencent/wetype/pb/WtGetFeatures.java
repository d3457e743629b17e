/*
 * Defines two protobuf-lite messages and the enum one of them uses. The request carries a feature
 * type and a sync key, and the response carries a new sync key and a features string. Each message
 * builds one immutable default instance when its class loads, and its builders, parsers and merges
 * all start from that instance. writeTo leaves out fields that hold their default value, and
 * getSerializedSize follows the same rule so the cached size matches the bytes written. Parsing
 * runs through the MERGE_FROM_STREAM case of dynamicMethod, which reads tags until the input ends
 * and skips any field number it does not know.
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
 * Messages of the keyboard feature switch request (cgi 4814, sub 13). Field numbers are not known
 * from the callers; they follow the order in which the callers first use the fields.
 */
public final class WtGetFeatures {
    /**
     * Holds only static nested types, so it is never instantiated.
     */
    private WtGetFeatures() {
    }

    /**
     * No extensions are declared, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Which set of features a request asks for. Numbers are not known from the callers; Keyboard is
     * given 1 so that it is always written.
     */
    public enum FeaturesType implements Internal.EnumLite {
        Keyboard(1),
        /**
         * getType returns UNRECOGNIZED for any stored number forNumber does not list, and its
         * getNumber gives -1.
         */
        UNRECOGNIZED(-1);

        /**
         * The raw wire number of Keyboard, for code that works with setTypeValue or getTypeValue.
         */
        public static final int Keyboard_VALUE = 1;

        private final int value;

        FeaturesType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Returns null for a number this enum does not list.
         */
        public static FeaturesType forNumber(int value) {
            // forNumber(1) gives Keyboard. forNumber(0), which is the value an unset request
            // holds, gives null, and so does forNumber(-1). This method never returns
            // UNRECOGNIZED.
            switch (value) {
                case 1:
                    return Keyboard;
                default:
                    return null;
            }
        }

        /**
         * Delegates to forNumber, so it also returns null for an unlisted number.
         */
        public static FeaturesType valueOf(int value) {
            return forNumber(value);
        }
    }

    public interface GetKBFeaturesReqOrBuilder extends MessageLiteOrBuilder {
        int getTypeValue();

        FeaturesType getType();

        long getSynckey();
    }

    /**
     * Asks for the feature set of one type; synckey is the key of the set held locally (0 for none).
     */
    public static final class GetKBFeaturesReq extends GeneratedMessageLite<GetKBFeaturesReq, GetKBFeaturesReq.Builder> implements GetKBFeaturesReqOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int SYNCKEY_FIELD_NUMBER = 2;
        private static final GetKBFeaturesReq DEFAULT_INSTANCE;
        private static volatile Parser<GetKBFeaturesReq> PARSER;
        /**
         * Stored as a raw int so that a number the enum does not list survives a parse and is
         * written back unchanged. 0 means unset.
         */
        private int type_;
        /**
         * 0 is the default and is left out on the wire.
         */
        private long synckey_;

        static {
            // Built and frozen once. newBuilder, parser and the merge in newBuilder(prototype) all
            // start from this instance.
            GetKBFeaturesReq defaultInstance = new GetKBFeaturesReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private GetKBFeaturesReq() {
        }

        public static GetKBFeaturesReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * A number this build does not know reads as UNRECOGNIZED.
         */
        @Override
        public FeaturesType getType() {
            FeaturesType result = FeaturesType.forNumber(type_);
            // Worked example: type_ 1 gives Keyboard, while type_ 0 or 7 both give UNRECOGNIZED.
            return result == null ? FeaturesType.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * Rejects null before storing, so type_ only ever receives the number of a real constant.
         */
        private void setType(FeaturesType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type_ = value.getNumber();
        }

        /**
         * 0 is the default, so a cleared type is not written by writeTo.
         */
        private void clearType() {
            type_ = 0;
        }

        @Override
        public long getSynckey() {
            return synckey_;
        }

        private void setSynckey(long value) {
            synckey_ = value;
        }

        private void clearSynckey() {
            synckey_ = 0L;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // A request with type 0 and synckey 0 serializes to zero bytes.
            if (type_ != 0) {
                // Field 1 written as a varint gives tag 8, which is the tag that case 8 in
                // MERGE_FROM_STREAM reads.
                output.writeEnum(1, type_);
            }
            if (synckey_ != 0L) {
                // Field 2 written as a varint gives tag 16, which matches case 16 when parsing. A
                // negative synckey takes ten varint bytes.
                output.writeInt64(2, synckey_);
            }
        }

        /**
         * Skips exactly the default values writeTo skips, and caches the result, since a built message
         * never changes.
         */
        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is returned directly.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (type_ != 0) {
                // Worked example: Keyboard (1) takes one tag byte and one value byte, so it adds
                // 2.
                size += CodedOutputStream.computeEnumSize(1, type_);
            }
            if (synckey_ != 0L) {
                // Worked example: a synckey of 300 takes a two-byte varint plus one tag byte, so
                // it adds 3. With Keyboard also set, the total is 5.
                size += CodedOutputStream.computeInt64Size(2, synckey_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static GetKBFeaturesReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload fills a new mutable instance through the MERGE_FROM_STREAM
            // case of dynamicMethod.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesReq parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesReq parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // toBuilder reaches the NEW_BUILDER case. The Builder it returns wraps
            // DEFAULT_INSTANCE until its first setter makes a copy.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetKBFeaturesReq prototype) {
            // mergeFrom applies the VISIT case, so each nonzero field of prototype replaces the
            // default.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<GetKBFeaturesReq> parser() {
            // The GET_PARSER case creates the parser on the first call and returns that same
            // parser on every later call.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetKBFeaturesReq();
                // A non-null answer reports the message as initialized. No field is required here.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Both fields are primitives, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetKBFeaturesReq other = (GetKBFeaturesReq) arg1;
                    // The visitor receives each side's value and whether that value is
                    // non-default. In a merge, a nonzero value from other replaces this one, and a
                    // zero from other leaves this one unchanged. For example, merging 0 into 5
                    // leaves 5.
                    type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                    synckey_ = visitor.visitLong(synckey_ != 0L, synckey_, other.synckey_ != 0L, other.synckey_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // The loop stops when readTag returns 0 at the end of input, or when skipField
                    // returns false for an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // readEnum keeps the raw number without checking it, so
                                    // getType may later show UNRECOGNIZED.
                                    type_ = input.readEnum();
                                    break;
                                case 16:
                                    synckey_ = input.readInt64();
                                    break;
                                default:
                                    // Skipped fields are read past and dropped, not kept, so
                                    // writing the message out again loses them.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the error is
                            // wrapped in a RuntimeException. setUnfinishedMessage attaches the
                            // fields read so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException so that both failure paths carry the
                            // same type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the return of DEFAULT_INSTANCE at the end of the method.
                    break;
                case GET_PARSER:
                    // Double-checked locking on the class. Because PARSER is volatile, another
                    // thread sees either null or a fully built parser.
                    if (PARSER == null) {
                        synchronized (GetKBFeaturesReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not listed above is rejected.
                    throw new UnsupportedOperationException();
            }
            // Reached only from MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetKBFeaturesReq, Builder> implements GetKBFeaturesReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            @Override
            public FeaturesType getType() {
                return instance.getType();
            }

            public Builder setTypeValue(int value) {
                // copyOnWrite copies the wrapped message before the first change, so
                // DEFAULT_INSTANCE and messages already built are never altered.
                copyOnWrite();
                // Stores any int, including numbers FeaturesType does not list.
                instance.setTypeValue(value);
                return this;
            }

            public Builder setType(FeaturesType value) {
                // setType on the message throws NullPointerException for null, after the copy has
                // already been made.
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            @Override
            public long getSynckey() {
                return instance.getSynckey();
            }

            public Builder setSynckey(long value) {
                copyOnWrite();
                instance.setSynckey(value);
                return this;
            }

            public Builder clearSynckey() {
                copyOnWrite();
                instance.clearSynckey();
                return this;
            }
        }
    }

    public interface GetKBFeaturesRspOrBuilder extends MessageLiteOrBuilder {
        long getSynckey();

        String getFeatures();

        ByteString getFeaturesBytes();
    }

    /**
     * The current key and, as a JSON object of name to value strings, the features themselves.
     */
    public static final class GetKBFeaturesRsp extends GeneratedMessageLite<GetKBFeaturesRsp, GetKBFeaturesRsp.Builder> implements GetKBFeaturesRspOrBuilder {
        public static final int SYNCKEY_FIELD_NUMBER = 1;
        public static final int FEATURES_FIELD_NUMBER = 2;
        private static final GetKBFeaturesRsp DEFAULT_INSTANCE;
        private static volatile Parser<GetKBFeaturesRsp> PARSER;
        private long synckey_;
        /**
         * Starts as the empty string, and setFeatures rejects null, so features_ is never null.
         */
        private String features_ = "";

        static {
            GetKBFeaturesRsp defaultInstance = new GetKBFeaturesRsp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private GetKBFeaturesRsp() {
        }

        public static GetKBFeaturesRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getSynckey() {
            return synckey_;
        }

        private void setSynckey(long value) {
            synckey_ = value;
        }

        private void clearSynckey() {
            synckey_ = 0L;
        }

        @Override
        public String getFeatures() {
            return features_;
        }

        @Override
        public ByteString getFeaturesBytes() {
            // Encodes a new UTF-8 ByteString on every call. Nothing is cached.
            return ByteString.copyFromUtf8(features_);
        }

        private void setFeatures(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            features_ = value;
        }

        private void clearFeatures() {
            // Restores the empty string held by the default instance.
            features_ = getDefaultInstance().getFeatures();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (synckey_ != 0L) {
                output.writeInt64(1, synckey_);
            }
            // An empty features string is the default and is skipped. A response with synckey 0
            // and no features serializes to zero bytes.
            if (!features_.isEmpty()) {
                // Field 2 written as length-delimited gives tag 18, which matches case 18 when
                // parsing.
                output.writeString(2, features_);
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
            if (synckey_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, synckey_);
            }
            if (!features_.isEmpty()) {
                // Worked example: features "{}" adds one tag byte, one length byte and two data
                // bytes, so 4 in total.
                size += CodedOutputStream.computeStringSize(2, features_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static GetKBFeaturesRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesRsp parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetKBFeaturesRsp parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetKBFeaturesRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<GetKBFeaturesRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetKBFeaturesRsp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GetKBFeaturesRsp other = (GetKBFeaturesRsp) arg1;
                    synckey_ = visitor.visitLong(synckey_ != 0L, synckey_, other.synckey_ != 0L, other.synckey_);
                    // Strings count as present when non-empty, so merging an empty features string
                    // keeps the current one.
                    features_ = visitor.visitString(!features_.isEmpty(), features_, !other.features_.isEmpty(), other.features_);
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
                                    // In the response, synckey is field 1, while in the request it
                                    // is field 2.
                                    synckey_ = input.readInt64();
                                    break;
                                case 18:
                                    // readStringRequireUtf8 fails the parse on invalid UTF-8
                                    // rather than replacing the bad bytes.
                                    features_ = input.readStringRequireUtf8();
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
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetKBFeaturesRsp.class) {
                            if (PARSER == null) {
                                // Built once under the class lock. Every later call reuses it.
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

        public static final class Builder extends GeneratedMessageLite.Builder<GetKBFeaturesRsp, Builder> implements GetKBFeaturesRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getSynckey() {
                return instance.getSynckey();
            }

            public Builder setSynckey(long value) {
                copyOnWrite();
                instance.setSynckey(value);
                return this;
            }

            public Builder clearSynckey() {
                copyOnWrite();
                instance.clearSynckey();
                return this;
            }

            @Override
            public String getFeatures() {
                return instance.getFeatures();
            }

            @Override
            public ByteString getFeaturesBytes() {
                return instance.getFeaturesBytes();
            }

            public Builder setFeatures(String value) {
                copyOnWrite();
                // Throws NullPointerException for null after copyOnWrite has already run.
                instance.setFeatures(value);
                return this;
            }

            public Builder clearFeatures() {
                copyOnWrite();
                instance.clearFeatures();
                return this;
            }
        }
    }

}
