/*
 * Two protobuf lite messages: a request holding the strings wtUid (field 1) and wxUid (field 2),
 * and a response holding the string token (field 1) plus the uint64 values ts (field 2) and expire
 * (field 3). Each message is changed only through its Builder, which calls copyOnWrite and then
 * the message's private setters. writeTo and getSerializedSize emit only fields that differ from
 * their defaults. The static parseFrom overloads hand bytes to the runtime, which fills a fresh
 * instance through dynamicMethod's MERGE_FROM_STREAM branch. The static block creates one
 * immutable DEFAULT_INSTANCE that serves as the template for every builder and parser.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class GetWxToken {
    private GetWxToken() {
    }

    /**
     * Has an empty body, so calling it leaves the registry unchanged; neither message declares
     * extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Request message. Its two string fields are never null: they start as "" and every setter
     * rejects null.
     */
    public static final class GetWxTokenReq extends GeneratedMessageLite<GetWxTokenReq, GetWxTokenReq.Builder> implements GetWxTokenReqOrBuilder {
        private static final GetWxTokenReq DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch. volatile makes the reference written inside the
         * lock visible to threads that read it without locking.
         */
        private static volatile Parser<GetWxTokenReq> PARSER = null;
        public static final int WT_UID_FIELD_NUMBER = 1;
        public static final int WX_UID_FIELD_NUMBER = 2;
        /**
         * An empty string counts as unset. writeTo skips it, so a value of "" and a cleared field
         * serialize identically, as zero bytes.
         */
        private String wtUid_ = "";
        private String wxUid_ = "";

        private GetWxTokenReq() {
        }

        /**
         * Starts from the shared default instance. Every mutator calls copyOnWrite before touching
         * the instance, so neither the default nor a message already built from this builder is
         * changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetWxTokenReq, Builder> implements GetWxTokenReqOrBuilder {
            private Builder() {
                super(GetWxTokenReq.DEFAULT_INSTANCE);
            }

            @Override
            public String getWtUid() {
                return this.instance.getWtUid();
            }

            @Override
            public ByteString getWtUidBytes() {
                return this.instance.getWtUidBytes();
            }

            public Builder setWtUid(String value) {
                // Without this call the setter would write into the instance the builder currently
                // wraps, which may be the immutable DEFAULT_INSTANCE.
                copyOnWrite();
                this.instance.setWtUid(value);
                return this;
            }

            public Builder setWtUidBytes(ByteString value) {
                copyOnWrite();
                this.instance.setWtUidBytes(value);
                return this;
            }

            public Builder clearWtUid() {
                copyOnWrite();
                this.instance.clearWtUid();
                return this;
            }

            @Override
            public String getWxUid() {
                return this.instance.getWxUid();
            }

            @Override
            public ByteString getWxUidBytes() {
                return this.instance.getWxUidBytes();
            }

            public Builder setWxUid(String value) {
                copyOnWrite();
                this.instance.setWxUid(value);
                return this;
            }

            public Builder setWxUidBytes(ByteString value) {
                copyOnWrite();
                this.instance.setWxUidBytes(value);
                return this;
            }

            public Builder clearWxUid() {
                copyOnWrite();
                this.instance.clearWxUid();
                return this;
            }
        }

        @Override
        public String getWtUid() {
            return this.wtUid_;
        }

        /**
         * Encodes the string again on every call rather than caching it; for example, "ab" yields
         * a 2-byte ByteString.
         */
        @Override
        public ByteString getWtUidBytes() {
            return ByteString.copyFromUtf8(this.wtUid_);
        }

        /**
         * A null argument throws NullPointerException before any change is made. An empty string
         * is accepted and has the same wire effect as clearWtUid.
         */
        private void setWtUid(String value) {
            if (value != null) {
                this.wtUid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * checkByteStringIsUtf8 throws if the bytes are not valid UTF-8, so the field keeps its
         * old value on bad input.
         */
        private void setWtUidBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.wtUid_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearWtUid() {
            // Reads the value from the default instance, which is always "" because that instance
            // is never given a value.
            this.wtUid_ = getDefaultInstance().getWtUid();
        }

        @Override
        public String getWxUid() {
            return this.wxUid_;
        }

        @Override
        public ByteString getWxUidBytes() {
            return ByteString.copyFromUtf8(this.wxUid_);
        }

        private void setWxUid(String value) {
            if (value != null) {
                this.wxUid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setWxUidBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.wxUid_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearWxUid() {
            this.wxUid_ = getDefaultInstance().getWxUid();
        }

        /**
         * Writes the fields in field-number order and only when they are non-empty. A message with
         * both strings empty writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.wtUid_.isEmpty()) {
                output.writeString(1, getWtUid());
            }
            if (!this.wxUid_.isEmpty()) {
                output.writeString(2, getWxUid());
            }
        }

        @Override
        public int getSerializedSize() {
            // A cached value of -1 means the size has not been computed yet; any other value is
            // returned directly.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.wtUid_.isEmpty()) {
                // Example: a wtUid of "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so
                // size2 becomes 5.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getWtUid());
            }
            if (!this.wxUid_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getWxUid());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the template to the runtime.
         * Malformed input surfaces as InvalidProtocolBufferException, or as IOException for the
         * stream variants.
         */
        public static GetWxTokenReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetWxTokenReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetWxTokenReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetWxTokenReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetWxTokenReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix from the stream first, then parses only that many bytes as
         * the message. This lets several messages be read one after another from the same stream.
         */
        public static GetWxTokenReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetWxTokenReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the defaults and then merges the prototype. Only its non-empty fields are
         * copied, which yields a builder equal to the prototype.
         */
        public static Builder newBuilder(GetWxTokenReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Dispatches the operations requested by the protobuf lite runtime.
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Returns an empty mutable instance, which the parser uses as the target for
                // MERGE_FROM_STREAM.
                case NEW_MUTABLE_INSTANCE:
                    return new GetWxTokenReq();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Merges arg1 into this message. The flags passed to visitString mark a field as
                // present when it is non-empty. Under the merge visitor, a present value from
                // other replaces this one: wtUid "a" merged with "b" becomes "b", while "a" merged
                // with "" stays "a".
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetWxTokenReq other = (GetWxTokenReq) arg1;
                    this.wtUid_ = visitor.visitString(!this.wtUid_.isEmpty(), this.wtUid_, !other.wtUid_.isEmpty(), other.wtUid_);
                    this.wxUid_ = visitor.visitString(!this.wxUid_.isEmpty(), this.wxUid_, true ^ other.wxUid_.isEmpty(), other.wxUid_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Loops until readTag returns 0, which means end of input. A tag is the field
                // number shifted left by three bits, ORed with the wire type. Tag 10 is field 1
                // and tag 18 is field 2, both length-delimited.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // If field 1 appears more than once, the last occurrence wins.
                                // readStringRequireUtf8 rejects invalid UTF-8 by throwing
                                // InvalidProtocolBufferException.
                                this.wtUid_ = input.readStringRequireUtf8();
                            } else if (tag != 18) {
                                // Unknown fields are skipped and their data discarded. skipField
                                // returns false on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.wxUid_ = input.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in a RuntimeException that carries the partly filled
                            // message through setUnfinishedMessage, so the fields read so far stay
                            // reachable from the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are first converted to
                            // InvalidProtocolBufferException so callers see one exception type for
                            // both kinds of failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Breaks to the final return, which hands back DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null,
                    // and the second check stops two threads that raced past the first one from
                    // creating two parsers.
                    if (PARSER == null) {
                        synchronized (GetWxTokenReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // The default instance must exist before any Builder is constructed, because Builder
            // passes DEFAULT_INSTANCE to its superclass. makeImmutable then freezes it as the
            // shared template.
            GetWxTokenReq defaultInstance = new GetWxTokenReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetWxTokenReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reaches the same lazily created PARSER through getParserForType, which asks
         * dynamicMethod for GET_PARSER.
         */
        public static Parser<GetWxTokenReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code that only reads
     * fields can accept either one.
     */
    public interface GetWxTokenReqOrBuilder extends MessageLiteOrBuilder {
        String getWtUid();

        ByteString getWtUidBytes();

        String getWxUid();

        ByteString getWxUidBytes();
    }

    /**
     * Response message. Its string field is non-null and starts as "", and its two long fields
     * start at 0.
     */
    public static final class GetWxTokenRsp extends GeneratedMessageLite<GetWxTokenRsp, GetWxTokenRsp.Builder> implements GetWxTokenRspOrBuilder {
        public static final int EXPIRE_FIELD_NUMBER = 3;
        private static final GetWxTokenRsp DEFAULT_INSTANCE;
        private static volatile Parser<GetWxTokenRsp> PARSER = null;
        public static final int TOKEN_FIELD_NUMBER = 1;
        public static final int TS_FIELD_NUMBER = 2;
        /**
         * A value of 0 counts as unset, for expire_ and ts_ alike, and is neither written nor
         * counted in the serialized size.
         */
        private long expire_;
        private String token_ = "";
        private long ts_;

        private GetWxTokenRsp() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetWxTokenRsp, Builder> implements GetWxTokenRspOrBuilder {
            private Builder() {
                super(GetWxTokenRsp.DEFAULT_INSTANCE);
            }

            @Override
            public String getToken() {
                return this.instance.getToken();
            }

            @Override
            public ByteString getTokenBytes() {
                return this.instance.getTokenBytes();
            }

            public Builder setToken(String value) {
                copyOnWrite();
                this.instance.setToken(value);
                return this;
            }

            public Builder setTokenBytes(ByteString value) {
                copyOnWrite();
                this.instance.setTokenBytes(value);
                return this;
            }

            public Builder clearToken() {
                copyOnWrite();
                this.instance.clearToken();
                return this;
            }

            @Override
            public long getTs() {
                return this.instance.getTs();
            }

            /**
             * Accepts any long. A negative value is written as an unsigned 64-bit varint and so
             * takes 10 bytes on the wire.
             */
            public Builder setTs(long value) {
                copyOnWrite();
                this.instance.setTs(value);
                return this;
            }

            public Builder clearTs() {
                copyOnWrite();
                this.instance.clearTs();
                return this;
            }

            @Override
            public long getExpire() {
                return this.instance.getExpire();
            }

            public Builder setExpire(long value) {
                copyOnWrite();
                this.instance.setExpire(value);
                return this;
            }

            public Builder clearExpire() {
                copyOnWrite();
                this.instance.clearExpire();
                return this;
            }
        }

        @Override
        public String getToken() {
            return this.token_;
        }

        @Override
        public ByteString getTokenBytes() {
            return ByteString.copyFromUtf8(this.token_);
        }

        private void setToken(String value) {
            if (value != null) {
                this.token_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setTokenBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.token_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearToken() {
            this.token_ = getDefaultInstance().getToken();
        }

        @Override
        public long getTs() {
            return this.ts_;
        }

        private void setTs(long value) {
            this.ts_ = value;
        }

        /**
         * Setting the field back to 0 removes it from the serialized output.
         */
        private void clearTs() {
            this.ts_ = 0L;
        }

        @Override
        public long getExpire() {
            return this.expire_;
        }

        private void setExpire(long value) {
            this.expire_ = value;
        }

        private void clearExpire() {
            this.expire_ = 0L;
        }

        /**
         * Emits token, ts and expire in field-number order, skipping each one that is empty or 0.
         * A fully default response writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.token_.isEmpty()) {
                output.writeString(1, getToken());
            }
            long j = this.ts_;
            if (j != 0) {
                output.writeUInt64(2, j);
            }
            long j2 = this.expire_;
            if (j2 != 0) {
                output.writeUInt64(3, j2);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.token_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getToken());
            }
            long j = this.ts_;
            if (j != 0) {
                // Example: a ts of 300 needs 9 bits, which fit in two varint bytes; with the
                // 1-byte tag, computeUInt64Size adds 3.
                size2 += CodedOutputStream.computeUInt64Size(2, j);
            }
            long j2 = this.expire_;
            if (j2 != 0) {
                size2 += CodedOutputStream.computeUInt64Size(3, j2);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static GetWxTokenRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetWxTokenRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetWxTokenRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetWxTokenRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetWxTokenRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetWxTokenRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetWxTokenRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetWxTokenRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty token and non-zero longs onto a builder that starts
         * from the defaults.
         */
        public static Builder newBuilder(GetWxTokenRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        // Dispatches the operations requested by the protobuf lite runtime.
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetWxTokenRsp();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetWxTokenRsp other = (GetWxTokenRsp) arg1;
                    this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                    // Under the merge visitor a non-zero value from other replaces this one. A 0
                    // in other leaves the current value unchanged, so a merge can never reset a
                    // long field to 0.
                    this.ts_ = visitor.visitLong(this.ts_ != 0, this.ts_, other.ts_ != 0, other.ts_);
                    this.expire_ = visitor.visitLong(this.expire_ != 0, this.expire_, other.expire_ != 0, other.expire_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Tag 10 is field 1, length-delimited; tag 16 is field 2 and tag 24 is field 3,
                // both varints. Any other non-zero tag is skipped.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.token_ = input.readStringRequireUtf8();
                            } else if (tag != 16) {
                                if (tag != 24) {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    // readUInt64 returns a signed long, so wire values above
                                    // Long.MAX_VALUE come back negative.
                                    this.expire_ = input.readUInt64();
                                }
                            } else {
                                this.ts_ = input.readUInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Same error handling as in the request: the partly read response
                            // travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetWxTokenRsp.class) {
                            if (PARSER == null) {
                                // One parser instance is created per message class and reused for
                                // every later parse.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any GetWxTokenRsp.Builder is created. The builder constructor and
            // clearToken both read DEFAULT_INSTANCE.
            GetWxTokenRsp defaultInstance = new GetWxTokenRsp();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetWxTokenRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetWxTokenRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Shared by GetWxTokenRsp and its Builder, so readers can take either one; the long fields
     * read as 0 when unset.
     */
    public interface GetWxTokenRspOrBuilder extends MessageLiteOrBuilder {
        long getExpire();

        String getToken();

        ByteString getTokenBytes();

        long getTs();
    }
}
