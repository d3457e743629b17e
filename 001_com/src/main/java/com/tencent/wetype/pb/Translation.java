/*
 * Defines two Protocol Buffers lite messages: a list message holding repeated Item entries under
 * field 1, and Item, which carries three strings (enName, cnName, code) and an int id. Callers get
 * immutable messages from parseFrom or from a Builder. Each Builder edits a private instance
 * through the message's private setters, calling copyOnWrite first, and build() hands that
 * instance out. Encoding runs through writeTo and a memoized getSerializedSize. Decoding runs
 * through the MERGE_FROM_STREAM branch of dynamicMethod, which the library's parser calls. Each
 * message keeps one frozen DEFAULT_INSTANCE that seeds builders and parsers and supplies cleared
 * values.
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
import java.util.Collections;
import java.util.List;

/**
 * Holder type only: the private constructor blocks instances, and the messages are nested inside
 * it.
 */
public final class Translation {

    /**
     * Read-only view shared by the list message and its Builder, so code can read entries without
     * knowing which of the two it holds.
     */
    public interface TranslateSupportLangOrBuilder extends MessageLiteOrBuilder {
        TranslateSupportLang.Item getLangInfo(int i);

        int getLangInfoCount();

        List<TranslateSupportLang.Item> getLangInfoList();
    }

    /**
     * No extensions are declared here, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite it) {
    }

    private Translation() {
    }

    /**
     * An empty list writes zero bytes, so an empty message and the default encode identically.
     */
    public static final class TranslateSupportLang extends GeneratedMessageLite<TranslateSupportLang, TranslateSupportLang.Builder> implements TranslateSupportLangOrBuilder {
        public static final int LANG_INFO_FIELD_NUMBER = 1;
        /**
         * Shared empty message, frozen by the static block below; it is the prototype for parsing
         * and builders and is the answer for GET_DEFAULT_INSTANCE.
         */
        private static final TranslateSupportLang DEFAULT_INSTANCE = new TranslateSupportLang();
        /**
         * Created lazily in dynamicMethod; volatile so that the double-checked lock publishes a
         * fully built parser to other threads.
         */
        private static volatile Parser<TranslateSupportLang> PARSER;
        /**
         * Starts as the library's shared empty list, which is not modifiable, so every mutator
         * goes through ensureLangInfoIsMutable before writing.
         */
        private Internal.ProtobufList<Item> langInfo_ = emptyProtobufList();

        private TranslateSupportLang() {
        }

        /**
         * Returns the backing list itself, not a copy; on a built or parsed message that list has
         * been frozen by MAKE_IMMUTABLE, so writes through it are rejected.
         */
        public List<Item> getLangInfoList() {
            return this.langInfo_;
        }

        public List<? extends ItemOrBuilder> getLangInfoOrBuilderList() {
            return this.langInfo_;
        }

        public int getLangInfoCount() {
            return this.langInfo_.size();
        }

        /**
         * The backing list rejects an index outside 0 to count minus one.
         */
        public Item getLangInfo(int index) {
            return this.langInfo_.get(index);
        }

        public ItemOrBuilder getLangInfoOrBuilder(int index) {
            return this.langInfo_.get(index);
        }

        /**
         * Swaps in a modifiable copy when the list is the shared empty list or has been frozen;
         * without this, set or add on those lists would fail.
         */
        private void ensureLangInfoIsMutable() {
            if (!this.langInfo_.isModifiable()) {
                this.langInfo_ = GeneratedMessageLite.mutableCopy(this.langInfo_);
            }
        }

        /**
         * Private because only the Builder calls these mutators, after copyOnWrite, so a message
         * seen from outside does not change. A null value throws NullPointerException before the
         * list is touched.
         */
        private void setLangInfo(int index, Item value) {
            if (value != null) {
                ensureLangInfoIsMutable();
                this.langInfo_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the item at this moment, so later edits to builderForValue do not reach this
         * list; a null builder throws NullPointerException at build().
         */
        private void setLangInfo(int index, Item.Builder builderForValue) {
            ensureLangInfoIsMutable();
            this.langInfo_.set(index, builderForValue.build());
        }

        private void addLangInfo(Item value) {
            if (value != null) {
                ensureLangInfoIsMutable();
                this.langInfo_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * index may range from 0 to count; later entries shift up, e.g. adding x at 0 to [a, b]
         * gives [x, a, b].
         */
        private void addLangInfo(int index, Item value) {
            if (value != null) {
                ensureLangInfoIsMutable();
                this.langInfo_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addLangInfo(Item.Builder builderForValue) {
            ensureLangInfoIsMutable();
            this.langInfo_.add(builderForValue.build());
        }

        private void addLangInfo(int index, Item.Builder builderForValue) {
            ensureLangInfoIsMutable();
            this.langInfo_.add(index, builderForValue.build());
        }

        /**
         * AbstractMessageLite.addAll copies the values into the list and throws
         * NullPointerException on a null element.
         */
        private void addAllLangInfo(Iterable<? extends Item> values) {
            ensureLangInfoIsMutable();
            AbstractMessageLite.addAll(values, this.langInfo_);
        }

        /**
         * Resets to the shared empty list instead of clearing in place; the next add gets a fresh
         * mutable copy through ensureLangInfoIsMutable.
         */
        private void clearLangInfo() {
            this.langInfo_ = emptyProtobufList();
        }

        /**
         * Later entries shift down by one; an index outside 0 to count minus one throws.
         */
        private void removeLangInfo(int index) {
            ensureLangInfoIsMutable();
            this.langInfo_.remove(index);
        }

        /**
         * Each entry is written as field 1, length-delimited, in list order; parsing appends in
         * the same order, so entry order survives a round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.langInfo_.size(); i++) {
                output.writeMessage(1, this.langInfo_.get(i));
            }
        }

        /**
         * Caches the total in memoizedSerializedSize, where -1 means not yet computed; nothing
         * here resets the cache, so this depends on the message not changing once built. Each
         * entry costs 1 tag byte, a length varint and its body: an Item of 10 bytes adds 1 + 1 +
         * 10 = 12, so two such entries give 24.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.langInfo_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.langInfo_.get(i));
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the type prototype;
         * the result is frozen, and malformed bytes throw InvalidProtocolBufferException.
         */
        public static TranslateSupportLang parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TranslateSupportLang parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TranslateSupportLang parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TranslateSupportLang parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TranslateSupportLang parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TranslateSupportLang parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then that many bytes; returns null if the stream is
         * already at its end before the prefix.
         */
        public static TranslateSupportLang parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TranslateSupportLang parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TranslateSupportLang parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TranslateSupportLang parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder over a fresh mutable instance, so edits never reach DEFAULT_INSTANCE.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's entries into the new Builder, leaving the prototype itself
         * unchanged.
         */
        public static Builder newBuilder(TranslateSupportLang prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first; that copies the private instance if build() has
         * already handed it out, so messages that are already built never change afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TranslateSupportLang, Builder> implements TranslateSupportLangOrBuilder {
            private Builder() {
                super(TranslateSupportLang.DEFAULT_INSTANCE);
            }

            /**
             * Wrapped as unmodifiable so callers cannot change the instance's list without going
             * through copyOnWrite.
             */
            public List<Item> getLangInfoList() {
                return Collections.unmodifiableList(this.instance.getLangInfoList());
            }

            public int getLangInfoCount() {
                return this.instance.getLangInfoCount();
            }

            public Item getLangInfo(int index) {
                return this.instance.getLangInfo(index);
            }

            public Builder setLangInfo(int index, Item value) {
                copyOnWrite();
                this.instance.setLangInfo(index, value);
                return this;
            }

            public Builder setLangInfo(int index, Item.Builder builderForValue) {
                copyOnWrite();
                this.instance.setLangInfo(index, builderForValue);
                return this;
            }

            public Builder addLangInfo(Item value) {
                copyOnWrite();
                this.instance.addLangInfo(value);
                return this;
            }

            public Builder addLangInfo(int index, Item value) {
                copyOnWrite();
                this.instance.addLangInfo(index, value);
                return this;
            }

            public Builder addLangInfo(Item.Builder builderForValue) {
                copyOnWrite();
                this.instance.addLangInfo(builderForValue);
                return this;
            }

            public Builder addLangInfo(int index, Item.Builder builderForValue) {
                copyOnWrite();
                this.instance.addLangInfo(index, builderForValue);
                return this;
            }

            public Builder addAllLangInfo(Iterable<? extends Item> values) {
                copyOnWrite();
                this.instance.addAllLangInfo(values);
                return this;
            }

            public Builder clearLangInfo() {
                copyOnWrite();
                this.instance.clearLangInfo();
                return this;
            }

            public Builder removeLangInfo(int index) {
                copyOnWrite();
                this.instance.removeLangInfo(index);
                return this;
            }
        }

        /**
         * Single entry point the library uses for type-specific work, chosen by method; arg0 and
         * arg1 mean different things in each case.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TranslateSupportLang();
                // Answers non-null unconditionally, which the library reads as initialized;
                // nothing here checks for required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the entry list when build() or parsing finishes; after that,
                // ensureLangInfoIsMutable must copy the list before any change.
                case MAKE_IMMUTABLE:
                    this.langInfo_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // With the library's merge visitor, other's entries are appended after this
                    // message's own; when this list is empty it may take other's list as is, which
                    // stays unmodifiable until copied.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TranslateSupportLang other = (TranslateSupportLang) arg1;
                    this.langInfo_ = visitor.visitList(this.langInfo_, other.langInfo_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tag by tag until input ends. Tag 10 is field 1 with wire type 2 (1 << 3 |
                // 2), and each such tag adds one parsed Item. Any other tag is skipped and its
                // data dropped.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of input or at the current limit.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                if (!this.langInfo_.isModifiable()) {
                                    this.langInfo_ = GeneratedMessageLite.mutableCopy(this.langInfo_);
                                }
                                this.langInfo_.add(input.readMessage(Item.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The failure is wrapped in RuntimeException with the partly filled
                            // message attached; the library's parse methods unwrap it into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures become InvalidProtocolBufferException with the
                            // same message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking creates a single parser for this class on first use.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TranslateSupportLang.class) {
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
            // Freezes the shared default before callers can reach it, so its empty list can never
            // be filled.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static TranslateSupportLang getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TranslateSupportLang> parser() {
            // Returns the same parser that the GET_PARSER case creates.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Read-only view of one entry, shared by Item and its Builder; each String getter has a
         * Bytes twin that returns its UTF-8 encoding.
         */
        public interface ItemOrBuilder extends MessageLiteOrBuilder {
            String getCnName();

            ByteString getCnNameBytes();

            String getCode();

            ByteString getCodeBytes();

            String getEnName();

            ByteString getEnNameBytes();

            int getId();
        }

        /**
         * Wire fields: enName 1, cnName 2, code 3 (strings) and id 4 (int32). Empty strings and 0
         * count as absent and are not written.
         */
        public static final class Item extends GeneratedMessageLite<Item, Item.Builder> implements ItemOrBuilder {
            public static final int CN_NAME_FIELD_NUMBER = 2;
            public static final int CODE_FIELD_NUMBER = 3;
            /**
             * Shared default, used as the parse prototype and as the source for the clear methods;
             * it is declared above the static block, so it exists when that block runs.
             */
            private static final Item DEFAULT_INSTANCE = new Item();
            public static final int EN_NAME_FIELD_NUMBER = 1;
            public static final int ID_FIELD_NUMBER = 4;
            private static volatile Parser<Item> PARSER;
            /**
             * Kept non-null: setters reject null and parsing assigns decoded strings, so the
             * isEmpty checks below need no null test.
             */
            private String enName_ = "";
            private String cnName_ = "";
            private String code_ = "";
            /**
             * Plain int defaulting to 0, with no presence flag, so 0 cannot be told apart from
             * unset.
             */
            private int id_;

            private Item() {
            }

            public String getEnName() {
                return this.enName_;
            }

            /**
             * Encodes on every call and returns a new ByteString each time.
             */
            public ByteString getEnNameBytes() {
                return ByteString.copyFromUtf8(this.enName_);
            }

            private void setEnName(String value) {
                if (value != null) {
                    this.enName_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default instance's value, the empty string, so the field is left out
             * of the next write.
             */
            private void clearEnName() {
                this.enName_ = getDefaultInstance().getEnName();
            }

            /**
             * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing,
             * so the field can always be encoded again as a string.
             */
            private void setEnNameBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.enName_ = value.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            public String getCnName() {
                return this.cnName_;
            }

            public ByteString getCnNameBytes() {
                return ByteString.copyFromUtf8(this.cnName_);
            }

            private void setCnName(String value) {
                if (value != null) {
                    this.cnName_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearCnName() {
                this.cnName_ = getDefaultInstance().getCnName();
            }

            private void setCnNameBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.cnName_ = value.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            public String getCode() {
                return this.code_;
            }

            public ByteString getCodeBytes() {
                return ByteString.copyFromUtf8(this.code_);
            }

            private void setCode(String value) {
                if (value != null) {
                    this.code_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearCode() {
                this.code_ = getDefaultInstance().getCode();
            }

            private void setCodeBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.code_ = value.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            public int getId() {
                return this.id_;
            }

            /**
             * Any int is accepted; 0 is the same as clearId and is not written, so an id of 0
             * parses back as 0.
             */
            private void setId(int value) {
                this.id_ = value;
            }

            private void clearId() {
                this.id_ = 0;
            }

            /**
             * Fields go out in number order 1 to 4, and empty strings and a zero id are skipped,
             * so a default Item writes zero bytes. A negative id is written by writeInt32 as a
             * 10-byte varint.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!this.enName_.isEmpty()) {
                    output.writeString(1, getEnName());
                }
                if (!this.cnName_.isEmpty()) {
                    output.writeString(2, getCnName());
                }
                if (!this.code_.isEmpty()) {
                    output.writeString(3, getCode());
                }
                int i = this.id_;
                if (i != 0) {
                    output.writeInt32(4, i);
                }
            }

            /**
             * Example: an enName of 5 ASCII characters costs 1 tag + 1 length + 5 = 7 bytes, and
             * id 300 costs 1 tag + 2 varint bytes = 3, for a total of 10. The total is cached in
             * memoizedSerializedSize, where -1 means not yet computed.
             */
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (!this.enName_.isEmpty()) {
                    size2 = 0 + CodedOutputStream.computeStringSize(1, getEnName());
                }
                if (!this.cnName_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(2, getCnName());
                }
                if (!this.code_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(3, getCode());
                }
                int i = this.id_;
                if (i != 0) {
                    size2 += CodedOutputStream.computeInt32Size(4, i);
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }

            /**
             * Same delegation as the list message's parse methods, with Item's own default as the
             * prototype; parseDelimitedFrom likewise returns null on a stream already at its end.
             */
            public static Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Item parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Item parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Item parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Item parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Item parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Item parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Item parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Item parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Item prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Mirrors Item's private setters; each change calls copyOnWrite first, so an Item
             * already returned by build() is left unchanged.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
                private Builder() {
                    super(Item.DEFAULT_INSTANCE);
                }

                public String getEnName() {
                    return this.instance.getEnName();
                }

                public ByteString getEnNameBytes() {
                    return this.instance.getEnNameBytes();
                }

                public Builder setEnName(String value) {
                    copyOnWrite();
                    this.instance.setEnName(value);
                    return this;
                }

                public Builder clearEnName() {
                    copyOnWrite();
                    this.instance.clearEnName();
                    return this;
                }

                /**
                 * The UTF-8 check runs in the instance after copyOnWrite, so a rejected value
                 * leaves the builder holding a fresh copy with unchanged fields.
                 */
                public Builder setEnNameBytes(ByteString value) {
                    copyOnWrite();
                    this.instance.setEnNameBytes(value);
                    return this;
                }

                public String getCnName() {
                    return this.instance.getCnName();
                }

                public ByteString getCnNameBytes() {
                    return this.instance.getCnNameBytes();
                }

                public Builder setCnName(String value) {
                    copyOnWrite();
                    this.instance.setCnName(value);
                    return this;
                }

                public Builder clearCnName() {
                    copyOnWrite();
                    this.instance.clearCnName();
                    return this;
                }

                public Builder setCnNameBytes(ByteString value) {
                    copyOnWrite();
                    this.instance.setCnNameBytes(value);
                    return this;
                }

                public String getCode() {
                    return this.instance.getCode();
                }

                public ByteString getCodeBytes() {
                    return this.instance.getCodeBytes();
                }

                public Builder setCode(String value) {
                    copyOnWrite();
                    this.instance.setCode(value);
                    return this;
                }

                public Builder clearCode() {
                    copyOnWrite();
                    this.instance.clearCode();
                    return this;
                }

                public Builder setCodeBytes(ByteString value) {
                    copyOnWrite();
                    this.instance.setCodeBytes(value);
                    return this;
                }

                public int getId() {
                    return this.instance.getId();
                }

                public Builder setId(int value) {
                    copyOnWrite();
                    this.instance.setId(value);
                    return this;
                }

                public Builder clearId() {
                    copyOnWrite();
                    this.instance.clearId();
                    return this;
                }
            }

            /**
             * Same dispatch as the list message's dynamicMethod; Item holds only strings and an
             * int, so MAKE_IMMUTABLE has nothing to freeze.
             */
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Item();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        // With the merge visitor, each field takes other's value only when that
                        // value is non-empty or non-zero; e.g. merging {code "x", id 0} into {code
                        // "y", id 5} gives code "x" and id 5.
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Item other = (Item) arg1;
                        this.enName_ = visitor.visitString(!this.enName_.isEmpty(), this.enName_, !other.enName_.isEmpty(), other.enName_);
                        this.cnName_ = visitor.visitString(!this.cnName_.isEmpty(), this.cnName_, !other.cnName_.isEmpty(), other.cnName_);
                        this.code_ = visitor.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                        this.id_ = visitor.visitInt(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    // A tag is the field number shifted left by 3 plus the wire type: 10 = 1 << 3
                    // | 2, 18 = 2 << 3 | 2 and 26 = 3 << 3 | 2 for the strings, and 32 = 4 << 3 |
                    // 0 for the varint id. A repeated field number overwrites the earlier value,
                    // so the last occurrence wins.
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8.
                                    this.enName_ = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    this.cnName_ = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    this.code_ = input.readStringRequireUtf8();
                                } else if (tag == 32) {
                                    this.id_ = input.readInt32();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        break;
                    case GET_DEFAULT_INSTANCE:
                        break;
                    // Lazily creates Item's own parser, separate from the list message's.
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Item.class) {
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
                // Freezes the shared default before any caller can reach it.
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static Item getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Item> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }
    }
}
