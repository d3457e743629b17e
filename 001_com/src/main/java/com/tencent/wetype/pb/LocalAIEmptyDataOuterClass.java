/*
 * Defines a protobuf-lite message with four fields (a key string, an html string, an isUsed flag
 * and a 64-bit fetchTimestamp), along with a Builder and a read-only interface that both
 * implement. The message's setters are private, so callers change values only through Builder,
 * which copies its working instance before each write and then forwards to those private setters.
 * Parsing goes through the static parseFrom overloads, which pass the bytes and the immutable
 * DEFAULT_INSTANCE to the library; the library then calls dynamicMethod to create a fresh instance
 * and fill it tag by tag. Serialization writes only fields that differ from their defaults, and
 * caches the computed size.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Holder class only: the private constructor below keeps it from being instantiated, and all
 * content lives in the nested message and interface.
 */
public final class LocalAIEmptyDataOuterClass {
    private LocalAIEmptyDataOuterClass() {
    }

    /**
     * Adds nothing to the registry, since no extensions are declared in this file.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Its constructor is private, so new instances come only from dynamicMethod's
     * NEW_MUTABLE_INSTANCE case and the static initializer; callers obtain them through parsing,
     * getDefaultInstance or a Builder.
     */
    public static final class LocalAIEmptyData extends
            com.google.protobuf.GeneratedMessageLite<
                    LocalAIEmptyData, LocalAIEmptyData.Builder> implements
            // @@protoc_insertion_point(message_implements:LocalAIEmptyData)
            LocalAIEmptyDataOrBuilder {
        /**
         * Both strings start non-null, which the isEmpty checks in writeTo, getSerializedSize and
         * the VISIT merge depend on; the boolean and long start as false and 0 by Java defaults.
         */
        private LocalAIEmptyData() {
            key_ = "";
            html_ = "";
        }

        /**
         * These numbers must match the numbers passed to writeString, writeBool and writeInt64 and
         * the tags decoded in MERGE_FROM_STREAM; changing one without the others would read stored
         * data into the wrong field.
         */
        public static final int KEY_FIELD_NUMBER = 1;
        /**
         * Never null: the constructor, the setters' null checks and the parser's
         * readStringRequireUtf8 all keep a String here.
         */
        private String key_;

        @Override
        public String getKey() {
            return key_;
        }

        @Override
        public com.google.protobuf.ByteString
        getKeyBytes() {
            // Encodes the string to UTF-8 on every call, so each call allocates a new ByteString
            // rather than returning a cached one.
            return com.google.protobuf.ByteString.copyFromUtf8(key_);
        }

        private void setKey(
                String value) {
            // Calling getClass on the argument throws NullPointerException for null, so a null
            // never reaches the field and later isEmpty calls cannot fail.
            value.getClass();

            key_ = value;
        }

        private void clearKey() {

            // Resets to the default instance's value, the same value the constructor assigns, so a
            // cleared key is omitted from the encoded output.
            key_ = getDefaultInstance().getKey();
        }

        private void setKeyBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            // Rejects byte strings that are not valid UTF-8 by throwing before the field is
            // touched, so the field keeps its old value on failure.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            key_ = value.toStringUtf8();

        }

        public static final int HTML_FIELD_NUMBER = 2;
        private String html_;

        @Override
        public String getHtml() {
            return html_;
        }

        @Override
        public com.google.protobuf.ByteString
        getHtmlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(html_);
        }

        private void setHtml(
                String value) {
            value.getClass();

            html_ = value;
        }

        private void clearHtml() {

            html_ = getDefaultInstance().getHtml();
        }

        private void setHtmlBytes(
                com.google.protobuf.ByteString value) {
            value.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(value);
            html_ = value.toStringUtf8();

        }

        public static final int ISUSED_FIELD_NUMBER = 3;
        /**
         * A false value cannot be told apart from an unset one: writeTo omits it, and a parsed
         * message without field 3 reads as false.
         */
        private boolean isUsed_;

        @Override
        public boolean getIsUsed() {
            return isUsed_;
        }

        private void setIsUsed(boolean value) {

            isUsed_ = value;
        }

        private void clearIsUsed() {

            isUsed_ = false;
        }

        public static final int FETCHTIMESTAMP_FIELD_NUMBER = 4;
        /**
         * Zero is the unset value and is omitted when writing, so a stored 0 and a missing field
         * parse the same; negative values are accepted as well.
         */
        private long fetchTimestamp_;

        @Override
        public long getFetchTimestamp() {
            return fetchTimestamp_;
        }

        private void setFetchTimestamp(long value) {

            fetchTimestamp_ = value;
        }

        private void clearFetchTimestamp() {

            fetchTimestamp_ = 0L;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fields are written in ascending field number, and only when they differ from their
            // defaults, so an all-default message writes zero bytes. These cases must stay in step
            // with getSerializedSize, which sums exactly the same ones.
            if (!key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!html_.isEmpty()) {
                output.writeString(2, getHtml());
            }
            if (isUsed_) {
                output.writeBool(3, isUsed_);
            }
            // int64 uses plain varint encoding, so a negative timestamp takes ten bytes plus the
            // tag byte, while small positive ones take one or two.
            if (fetchTimestamp_ != 0L) {
                output.writeInt64(4, fetchTimestamp_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call, after which the cached sum is
            // returned without recomputing; this relies on a message's fields not changing
            // afterwards, which Builder's copy-before-write keeps true for built messages.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Worked example: key "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4, isUsed
            // true costs 1 + 1 = 2, and fetchTimestamp 1 costs 1 + 1 = 2, for 8 bytes in total,
            // with an empty html skipped.
            size = 0;
            if (!key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!html_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getHtml());
            }
            if (isUsed_) {
                size += CodedOutputStream.computeBoolSize(3, isUsed_);
            }
            if (fetchTimestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, fetchTimestamp_);
            }
            // Stored so the next call and writeTo's buffer sizing reuse the same figure.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands the input to the library with DEFAULT_INSTANCE as
         * template; the library drives dynamicMethod's MERGE_FROM_STREAM case and reports
         * malformed input, such as invalid UTF-8 in a string, as InvalidProtocolBufferException.
         */
        public static LocalAIEmptyData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LocalAIEmptyData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocalAIEmptyData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LocalAIEmptyData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocalAIEmptyData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LocalAIEmptyData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited variants first read a varint length prefix and then parse only that many
         * bytes, so several messages can sit back to back in one stream.
         */
        public static LocalAIEmptyData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LocalAIEmptyData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LocalAIEmptyData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LocalAIEmptyData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the immutable default instance; the returned builder copies it on its first
         * write.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LocalAIEmptyData
                                                 prototype) {
            // The merge copies only the prototype's non-default fields, which on a fresh builder
            // yields a copy of prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable companion to the message: each set or clear method first calls copyOnWrite, then
         * forwards to the message's private method of the same name, so the same null and UTF-8
         * checks apply; each returns this for chaining.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LocalAIEmptyData, Builder> implements
                // @@protoc_insertion_point(builder_implements:LocalAIEmptyData)
                LocalAIEmptyDataOrBuilder {
            // Construct using LocalAIEmptyDataOuterClass.LocalAIEmptyData.newBuilder()
            private Builder() {
                // The builder begins by wrapping the shared default instance, which is never
                // written to, because the first copyOnWrite replaces it with a fresh mutable copy.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getKey() {
                return instance.getKey();
            }

            /**
             * <code>string key = 1;</code>
             *
             * @param value The key to set.
             * @return This builder for chaining.
             */
            public Builder setKey(
                    String value) {
                // Needed before every write: without it the setter would change a message already
                // returned by build(), or the shared default instance. If setKey throws on null,
                // the copy has been made but the field is unchanged.
                copyOnWrite();
                instance.setKey(value);
                return this;
            }


            /**
             * <code>string key = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            /**
             * <code>string key = 1;</code>
             *
             * @return The bytes for key.
             */
            @Override
            public com.google.protobuf.ByteString
            getKeyBytes() {
                // Read-only accessors delegate straight to the working instance and need no copy.
                return instance.getKeyBytes();
            }

            /**
             * <code>string key = 1;</code>
             *
             * @param value The bytes for key to set.
             * @return This builder for chaining.
             */
            public Builder setKeyBytes(
                    com.google.protobuf.ByteString value) {
                // An invalid UTF-8 value makes instance.setKeyBytes throw, leaving the builder's
                // key as it was.
                copyOnWrite();
                instance.setKeyBytes(value);
                return this;
            }


            /**
             * <pre>
             *html页面
             * </pre>
             *
             * <code>string html = 2;</code>
             *
             * @return The html.
             */
            @Override
            public String getHtml() {
                return instance.getHtml();
            }

            /**
             * <pre>
             *html页面
             * </pre>
             *
             * <code>string html = 2;</code>
             *
             * @return The bytes for html.
             */
            @Override
            public com.google.protobuf.ByteString
            getHtmlBytes() {
                return instance.getHtmlBytes();
            }

            /**
             * <pre>
             *html页面
             * </pre>
             *
             * <code>string html = 2;</code>
             *
             * @param value The html to set.
             * @return This builder for chaining.
             */
            public Builder setHtml(
                    String value) {
                copyOnWrite();
                instance.setHtml(value);
                return this;
            }

            /**
             * <pre>
             *html页面
             * </pre>
             *
             * <code>string html = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHtml() {
                copyOnWrite();
                instance.clearHtml();
                return this;
            }

            /**
             * <pre>
             *html页面
             * </pre>
             *
             * <code>string html = 2;</code>
             *
             * @param value The bytes for html to set.
             * @return This builder for chaining.
             */
            public Builder setHtmlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setHtmlBytes(value);
                return this;
            }


            /**
             * <pre>
             *是否已被使用
             * </pre>
             *
             * <code>bool isUsed = 3;</code>
             *
             * @return The isUsed.
             */
            @Override
            public boolean getIsUsed() {
                return instance.getIsUsed();
            }

            /**
             * <pre>
             *是否已被使用
             * </pre>
             *
             * <code>bool isUsed = 3;</code>
             *
             * @param value The isUsed to set.
             * @return This builder for chaining.
             */
            public Builder setIsUsed(boolean value) {
                copyOnWrite();
                instance.setIsUsed(value);
                return this;
            }

            /**
             * <pre>
             *是否已被使用
             * </pre>
             *
             * <code>bool isUsed = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsUsed() {
                copyOnWrite();
                instance.clearIsUsed();
                return this;
            }


            /**
             * <pre>
             *上一次采集时间
             * </pre>
             *
             * <code>int64 fetchTimestamp = 4;</code>
             *
             * @return The fetchTimestamp.
             */
            @Override
            public long getFetchTimestamp() {
                return instance.getFetchTimestamp();
            }

            /**
             * <pre>
             *上一次采集时间
             * </pre>
             *
             * <code>int64 fetchTimestamp = 4;</code>
             *
             * @param value The fetchTimestamp to set.
             * @return This builder for chaining.
             */
            public Builder setFetchTimestamp(long value) {
                copyOnWrite();
                instance.setFetchTimestamp(value);
                return this;
            }

            /**
             * <pre>
             *上一次采集时间
             * </pre>
             *
             * <code>int64 fetchTimestamp = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFetchTimestamp() {
                copyOnWrite();
                instance.clearFetchTimestamp();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:LocalAIEmptyData)
        }

        /**
         * Single entry point the library uses for per-type operations. Each case answers one
         * MethodToInvoke value, and any value without a case ends at the
         * UnsupportedOperationException at the bottom.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Supplies the empty, mutable instance that parsing and builder copies are filled
                // into.
                case NEW_MUTABLE_INSTANCE: {
                    return new LocalAIEmptyData();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing further to freeze here, since the message holds only strings and
                // primitives and no nested collections.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The library uses this for field-wise operations such as mergeFrom: arg0 is the
                // visitor, arg1 the other message, and each field is passed as a pair of presence
                // flags and values from which the visitor picks the result.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    LocalAIEmptyData other = (LocalAIEmptyData) arg1;
                    // For strings, presence means non-empty, so merging in an empty key from other
                    // leaves this key as it is.
                    key_ = visitor.visitString(!key_.isEmpty(), key_,
                            !other.key_.isEmpty(), other.key_);
                    html_ = visitor.visitString(!html_.isEmpty(), html_,
                            !other.html_.isEmpty(), other.html_);
                    // The boolean's own value serves as its presence flag: true counts as set and
                    // false as unset, so merging a false never clears a true.
                    isUsed_ = visitor.visitBoolean(isUsed_, isUsed_,
                            other.isUsed_, other.isUsed_);
                    // Zero counts as unset, so merging a message whose timestamp is 0 keeps the
                    // current timestamp.
                    fetchTimestamp_ = visitor.visitLong(fetchTimestamp_ != 0L, fetchTimestamp_,
                            other.fetchTimestamp_ != 0L, other.fetchTimestamp_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until the end of input (tag 0) or until skipField refuses a tag.
                    // Each known field overwrites the current value, so if a field number appears
                    // twice, the last occurrence wins.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Each tag is the field number times 8 plus the wire type: 10 =
                                // 1*8+2 for the length-delimited key, 18 = 2*8+2 for html, and 24
                                // = 3*8+0 and 32 = 4*8+0 for the varint isUsed and fetchTimestamp.
                                case 10:
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on invalid UTF-8, which the catch below handles.
                                    key_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    html_ = input.readStringRequireUtf8();
                                    break;
                                case 24:
                                    isUsed_ = input.readBool();
                                    break;
                                case 32:
                                    fetchTimestamp_ = input.readInt64();
                                    break;
                                default:
                                    // Unknown fields are skipped; stop when they cannot be
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in an unchecked exception that carries this partly
                            // filled instance; the library unwraps it back into
                            // InvalidProtocolBufferException for parse callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors get the same treatment after conversion, keeping
                            // only the original exception's message text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    // The parsed fields live in this instance, which the caller already holds; the
                    // returned value is just the shared default.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates one shared parser using double-checked locking: the volatile
                    // read outside the lock is cheap once the parser is set, and the second read
                    // inside the lock stops two threads from each creating one.
                    com.google.protobuf.Parser<LocalAIEmptyData> parser = PARSER;
                    if (parser == null) {
                        synchronized (LocalAIEmptyData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LocalAIEmptyData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:LocalAIEmptyData)
        private static final LocalAIEmptyData DEFAULT_INSTANCE;
        static {
            // Built once at class load and then frozen; it serves as the template for the parsers
            // and builders here and is the value getDefaultInstance returns.
            DEFAULT_INSTANCE = new LocalAIEmptyData();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static LocalAIEmptyData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile, so that a parser published by one thread in GET_PARSER is seen fully
         * constructed by other threads.
         */
        private static volatile com.google.protobuf.Parser<LocalAIEmptyData> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case, so repeated calls
         * return the same lazily created parser.
         */
        public static com.google.protobuf.Parser<LocalAIEmptyData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the message and its Builder, so code that only reads can accept either.
     */
    public interface LocalAIEmptyDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:LocalAIEmptyData)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string key = 1;</code>
         *
         * @return The key.
         */
        String getKey();

        /**
         * <code>string key = 1;</code>
         *
         * @return The bytes for key.
         */
        com.google.protobuf.ByteString
        getKeyBytes();

        /**
         * <pre>
         *html页面
         * </pre>
         *
         * <code>string html = 2;</code>
         *
         * @return The html.
         */
        String getHtml();

        /**
         * <pre>
         *html页面
         * </pre>
         *
         * <code>string html = 2;</code>
         *
         * @return The bytes for html.
         */
        com.google.protobuf.ByteString
        getHtmlBytes();

        /**
         * <pre>
         *是否已被使用
         * </pre>
         *
         * <code>bool isUsed = 3;</code>
         *
         * @return The isUsed.
         */
        boolean getIsUsed();

        /**
         * <pre>
         *上一次采集时间
         * </pre>
         *
         * <code>int64 fetchTimestamp = 4;</code>
         *
         * @return The fetchTimestamp.
         */
        long getFetchTimestamp();
    }
}
