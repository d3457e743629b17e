/*
 * Defines protocol-buffer lite message types for a voice transcription exchange. A request carries
 * a payload chunk with chunk and session counters, language and client fields. A reply returns
 * recognized text, a list of cells, finished voice ids and optional error details, and there is
 * also a smaller translate request/reply pair, an error type and a two-value scene enum. Each
 * message keeps its fields in private state that only its nested Builder changes, and the Builder
 * calls copyOnWrite before every change, so a message that build() has already returned keeps its
 * values. Encoding goes through writeTo and getSerializedSize, which emit fields in ascending
 * number order and skip every singular field still at its default; decoding, merging, default
 * lookup, builder creation and freezing all dispatch through dynamicMethod. Each type shares one
 * static default instance, frozen in a static block at class load, and one lazily created parser,
 * and ErrInfo is nested into the reply as its field 12.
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
 * Serves only as a namespace for the nested message, builder, interface and enum types; its one
 * constructor is private, so no instance of it is ever created.
 */
public final class WtVoiceTrans {
    private WtVoiceTrans() {
    }

    /**
     * Has nothing to register, because none of the nested messages declares an extension; any
     * registry may be passed, and it comes back unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Translate reply. Field 1 carries the result as raw bytes with no UTF-8 check, and field 2
     * repeats ABTestHitedInfo sub-messages, one wire record per element. Like the other messages
     * here, it is changed only through its Builder, and MAKE_IMMUTABLE freezes its list on built
     * and parsed messages so the list cannot be edited afterwards.
     */
    public static final class ImeVoiceTranslateResp extends GeneratedMessageLite<ImeVoiceTranslateResp, ImeVoiceTranslateResp.Builder> implements ImeVoiceTranslateRespOrBuilder {
        /**
         * Field numbers feed the wire tag as (number << 3) | wireType. Field 2 holds
         * length-delimited messages (wire type 2), giving tag 18, and field 1 holds bytes, giving
         * tag 10; MERGE_FROM_STREAM matches exactly these two values.
         */
        public static final int AB_TEST_HITED_INFO_FIELD_NUMBER = 2;
        /**
         * Shared template for this type: returned by getDefaultInstance and GET_DEFAULT_INSTANCE,
         * passed to every new Builder and to the parser, and frozen in the static block so its
         * empty list can never gain elements.
         */
        private static final ImeVoiceTranslateResp DEFAULT_INSTANCE = new ImeVoiceTranslateResp();
        /**
         * Created on the first GET_PARSER request under a lock on the class; volatile so that a
         * thread seeing it non-null also sees the fully built parser.
         */
        private static volatile Parser<ImeVoiceTranslateResp> PARSER = null;
        public static final int TRANSLATE_RESULT_FIELD_NUMBER = 1;
        private int bitField0_;
        /**
         * Starts as the shared immutable empty list; ensureAbTestHitedInfoIsMutable or the parse
         * loop swaps in a modifiable copy before the first element is added.
         */
        private Internal.ProtobufList<ABTestHitedInfoOuterClass.ABTestHitedInfo> abTestHitedInfo_ = emptyProtobufList();
        /**
         * EMPTY means unset: writeTo and getSerializedSize skip the field while it has no bytes,
         * so a zero-length result and an absent one encode exactly the same way.
         */
        private ByteString translateResult_ = ByteString.EMPTY;

        /**
         * Private so that instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE and the
         * builder and parser paths built on them.
         */
        private ImeVoiceTranslateResp() {
        }

        /**
         * Returns the stored ByteString without copying; ByteString is immutable, so the caller
         * cannot change the message through it.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
        public ByteString getTranslateResult() {
            return this.translateResult_;
        }

        /**
         * Private and reached only through Builder.setTranslateResult, which has already called
         * copyOnWrite; null is refused with NullPointerException before anything changes.
         */
        private void setTranslateResult(ByteString byteString) {
            if (byteString != null) {
                this.translateResult_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copies the default instance's value, ByteString.EMPTY, so the field drops out of the
         * encoding again.
         */
        private void clearTranslateResult() {
            this.translateResult_ = getDefaultInstance().getTranslateResult();
        }

        /**
         * Hands back the backing list itself, not a copy; on a built or parsed message that list
         * has been made immutable, so add or set on it throws UnsupportedOperationException.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
        public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbTestHitedInfoList() {
            return this.abTestHitedInfo_;
        }

        /**
         * Same list, typed as the read-only OrBuilder view; no elements are copied.
         */
        public List<? extends ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder> getAbTestHitedInfoOrBuilderList() {
            return this.abTestHitedInfo_;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
        public int getAbTestHitedInfoCount() {
            return this.abTestHitedInfo_.size();
        }

        /**
         * The index must lie in 0..count-1; anything else fails with the list's
         * IndexOutOfBoundsException.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
        public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbTestHitedInfo(int i) {
            return this.abTestHitedInfo_.get(i);
        }

        public ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder getAbTestHitedInfoOrBuilder(int i) {
            return this.abTestHitedInfo_.get(i);
        }

        /**
         * Copy-on-first-write for the list. isModifiable is false for the shared empty list and
         * for a frozen one, and mutableCopy then yields a fresh list with the same elements, so
         * the old list, which another message may still hold, is left untouched. Every private
         * list mutator below calls this before changing anything.
         */
        private void ensureAbTestHitedInfoIsMutable() {
            if (!this.abTestHitedInfo_.isModifiable()) {
                this.abTestHitedInfo_ = GeneratedMessageLite.mutableCopy(this.abTestHitedInfo_);
            }
        }

        /**
         * Replaces element i. The null check runs before the list is copied, so a null argument
         * changes nothing, and the index must already exist: with 2 elements only 0 or 1 are
         * accepted.
         */
        private void setAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            if (aBTestHitedInfo != null) {
                ensureAbTestHitedInfoIsMutable();
                this.abTestHitedInfo_.set(i, aBTestHitedInfo);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores builder.build() as taken at this moment; later changes to that builder do not
         * reach the element stored here.
         */
        private void setAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
            ensureAbTestHitedInfoIsMutable();
            this.abTestHitedInfo_.set(i, builder.build());
        }

        /**
         * Appends at the end, so element order follows call order, and writeTo emits the elements
         * in that same order.
         */
        private void addAbTestHitedInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            if (aBTestHitedInfo != null) {
                ensureAbTestHitedInfoIsMutable();
                this.abTestHitedInfo_.add(aBTestHitedInfo);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts before position i and shifts later elements up by one; i may equal the current
         * size to append, so with 3 elements the valid range is 0..3.
         */
        private void addAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
            if (aBTestHitedInfo != null) {
                ensureAbTestHitedInfoIsMutable();
                this.abTestHitedInfo_.add(i, aBTestHitedInfo);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends a snapshot built from the builder at call time.
         */
        private void addAbTestHitedInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
            ensureAbTestHitedInfoIsMutable();
            this.abTestHitedInfo_.add(builder.build());
        }

        /**
         * Inserts a built snapshot at position i, with the same 0..size range as the message
         * overload.
         */
        private void addAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
            ensureAbTestHitedInfoIsMutable();
            this.abTestHitedInfo_.add(i, builder.build());
        }

        /**
         * Copies the list first, then appends the iterable's elements in iteration order after the
         * existing ones.
         */
        private void addAllAbTestHitedInfo(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> iterable) {
            ensureAbTestHitedInfoIsMutable();
            AbstractMessageLite.addAll(iterable, this.abTestHitedInfo_);
        }

        /**
         * Removes element i and shifts the following elements down by one, so the indices of later
         * elements change.
         */
        private void removeAbTestHitedInfo(int i) {
            ensureAbTestHitedInfoIsMutable();
            this.abTestHitedInfo_.remove(i);
        }

        /**
         * Swaps in the shared empty list instead of emptying the current one in place, so a frozen
         * list that another message may hold is never touched; the next add copies again.
         */
        private void clearAbTestHitedInfo() {
            this.abTestHitedInfo_ = emptyProtobufList();
        }

        /**
         * Emits field 1 and then field 2, in ascending field-number order; the output length must
         * equal getSerializedSize, since both apply the same skip rules.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // A zero-length result is not written at all, so a reader sees it as absent.
            if (!this.translateResult_.isEmpty()) {
                codedOutputStream.writeBytes(1, this.translateResult_);
            }
            // Writes one tag-18 record per element, each with its own length prefix; an empty list
            // writes nothing.
            for (int i = 0; i < this.abTestHitedInfo_.size(); i++) {
                codedOutputStream.writeMessage(2, this.abTestHitedInfo_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; once stored, the value is returned on later
            // calls, and it keeps matching writeTo because both skip the same default values.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.translateResult_.isEmpty()) {
                // A bytes field costs tag plus length varint plus data: a 5-byte result costs 1 +
                // 1 + 5 = 7 bytes, while a 200-byte one needs a 2-byte length, giving 1 + 2 + 200
                // = 203.
                size += CodedOutputStream.computeBytesSize(1, this.translateResult_);
            }
            for (int i = 0; i < this.abTestHitedInfo_.size(); i++) {
                // Each element costs its tag, its length varint and its own serialized size, so a
                // 3-byte element adds 1 + 1 + 3 = 5.
                size += CodedOutputStream.computeMessageSize(2, this.abTestHitedInfo_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Mutable front for building a translate reply. It wraps one instance, and every changing
         * method calls copyOnWrite first, so after build() has handed out the current instance the
         * next change works on a copy and the returned message keeps its values. Each change
         * returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeVoiceTranslateResp, Builder> implements ImeVoiceTranslateRespOrBuilder {
            /**
             * Starts on the shared default; the first change replaces it with a modifiable copy,
             * so the default itself is never altered.
             */
            private Builder() {
                super(ImeVoiceTranslateResp.DEFAULT_INSTANCE);
            }

            /**
             * Reads straight through to the wrapped instance, so it reflects every change made so
             * far through this builder, without copying.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
            public ByteString getTranslateResult() {
                return this.instance.getTranslateResult();
            }

            /**
             * copyOnWrite must come before the private setter; in the other order the write would
             * land in an instance that an earlier build() may already have returned.
             */
            public Builder setTranslateResult(ByteString byteString) {
                copyOnWrite();
                this.instance.setTranslateResult(byteString);
                return this;
            }

            /**
             * Resets the result to empty, after which build() yields a message that does not
             * encode field 1.
             */
            public Builder clearTranslateResult() {
                copyOnWrite();
                this.instance.clearTranslateResult();
                return this;
            }

            /**
             * Wrapped as unmodifiable so callers of the builder cannot add elements behind
             * copyOnWrite's back; changes must go through the add, set and remove methods.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
            public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbTestHitedInfoList() {
                return Collections.unmodifiableList(this.instance.getAbTestHitedInfoList());
            }

            /**
             * Counts the wrapped instance's list, including elements added since the last build.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
            public int getAbTestHitedInfoCount() {
                return this.instance.getAbTestHitedInfoCount();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateRespOrBuilder
            public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbTestHitedInfo(int i) {
                return this.instance.getAbTestHitedInfo(i);
            }

            /**
             * A null element is refused by the instance's setter with NullPointerException;
             * copyOnWrite has already run by then, so only the builder's private copy is involved.
             */
            public Builder setAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
                copyOnWrite();
                this.instance.setAbTestHitedInfo(i, aBTestHitedInfo);
                return this;
            }

            public Builder setAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
                copyOnWrite();
                this.instance.setAbTestHitedInfo(i, builder);
                return this;
            }

            /**
             * Appends one element; repeated calls keep their order in the built message and on the
             * wire.
             */
            public Builder addAbTestHitedInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
                copyOnWrite();
                this.instance.addAbTestHitedInfo(aBTestHitedInfo);
                return this;
            }

            /**
             * Inserts at position i in 0..count, where i equal to the count appends.
             */
            public Builder addAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo aBTestHitedInfo) {
                copyOnWrite();
                this.instance.addAbTestHitedInfo(i, aBTestHitedInfo);
                return this;
            }

            public Builder addAbTestHitedInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
                copyOnWrite();
                this.instance.addAbTestHitedInfo(builder);
                return this;
            }

            public Builder addAbTestHitedInfo(int i, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builder) {
                copyOnWrite();
                this.instance.addAbTestHitedInfo(i, builder);
                return this;
            }

            /**
             * Adds the iterable's elements after the existing ones, in iteration order.
             */
            public Builder addAllAbTestHitedInfo(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> iterable) {
                copyOnWrite();
                this.instance.addAllAbTestHitedInfo(iterable);
                return this;
            }

            /**
             * Removes element i; later indices shift down by one.
             */
            public Builder removeAbTestHitedInfo(int i) {
                copyOnWrite();
                this.instance.removeAbTestHitedInfo(i);
                return this;
            }

            /**
             * Drops all elements by switching the instance to the shared empty list.
             */
            public Builder clearAbTestHitedInfo() {
                copyOnWrite();
                this.instance.clearAbTestHitedInfo();
                return this;
            }
        }

        /**
         * Dispatch point that the library calls for every generic operation on this type, chosen
         * by methodToInvoke; obj and obj2 carry the operation's arguments, whose types depend on
         * the case, and most cases return the value the library asked for.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean done = false;
            switch (methodToInvoke) {
                // No field is checked here: the case returns the shared default at once.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // obj is the visitor and obj2 the other message. Each field is passed with a
                // presence flag for both sides and the visitor picks the value to keep; when
                // merging, set values from the other message win over this one's and lists are
                // joined.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeVoiceTranslateResp imeVoiceTranslateResp = (ImeVoiceTranslateResp) obj2;
                    // Presence is judged by identity with ByteString.EMPTY, not by length; for
                    // example a 4-byte result on the other side replaces this side's value during
                    // a merge.
                    this.translateResult_ = visitor.visitByteString(this.translateResult_ != ByteString.EMPTY, this.translateResult_, imeVoiceTranslateResp.translateResult_ != ByteString.EMPTY, imeVoiceTranslateResp.translateResult_);
                    // For a merge, the other message's elements are appended after this one's, so
                    // merging replies with 1 and 2 elements gives 3.
                    this.abTestHitedInfo_ = visitor.visitList(this.abTestHitedInfo_, imeVoiceTranslateResp.abTestHitedInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= imeVoiceTranslateResp.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    // Reads tag by tag until the input ends or an end-group tag is met; a singular
                    // field seen more than once keeps its last value, while list elements
                    // accumulate.
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // readTag yields 0 when no bytes remain in the current input or limit,
                            // which ends the message normally.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2; a
                                // later occurrence replaces the bytes read earlier.
                                this.translateResult_ = codedInputStream.readBytes();
                            } else if (readTag == 18) {
                                // Tag 18 is field 2. The list may still be the shared empty one or
                                // a frozen one, so it is copied before the first add.
                                if (!this.abTestHitedInfo_.isModifiable()) {
                                    this.abTestHitedInfo_ = GeneratedMessageLite.mutableCopy(this.abTestHitedInfo_);
                                }
                                // Each tag-18 record is one length-delimited ABTestHitedInfo,
                                // parsed with its own parser and the same registry; two such
                                // records give a list of size 2, in stream order.
                                this.abTestHitedInfo_.add(codedInputStream.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Reached for unknown tags whose skipField call returns false,
                                // which happens only for an end-group tag; other unknown fields
                                // are skipped and their data dropped.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // leaves wrapped in RuntimeException, carrying this partly filled
                            // message as the unfinished one.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Any other I/O failure becomes an InvalidProtocolBufferException with
                            // the same message text and is then wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaving the switch ends in the shared return of DEFAULT_INSTANCE after it.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation: the unsynchronized test keeps later calls
                    // lock-free, and the second test inside the lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (ImeVoiceTranslateResp.class) {
                            if (PARSER == null) {
                                // A parser built on the default instance makes each result through
                                // NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_MUTABLE_INSTANCE:
                    // A fresh instance with all defaults, used by the library as the target of
                    // parsing and of builder copies.
                    return new ImeVoiceTranslateResp();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // Freezes the repeated field so later add, set or remove on it throws; scalar
                    // fields need no freezing because only private setters reach them.
                    this.abTestHitedInfo_.makeImmutable();
                    return null;
                default:
                    // Any operation not listed above is refused with
                    // UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default as soon as the class loads, before any builder or parser
            // can use it, so every later change has to go through a copy.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared frozen default, whose result is empty and whose list has no elements.
         */
        public static ImeVoiceTranslateResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through GET_PARSER, so the first call creates the parser and later calls return the
         * same one.
         */
        public static Parser<ImeVoiceTranslateResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Decodes one complete message from the ByteString; malformed input raises
         * InvalidProtocolBufferException, and fields absent from the input keep their defaults.
         */
        public static ImeVoiceTranslateResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Same as the one-argument form, with the registry passed on to nested ABTestHitedInfo
         * parsing.
         */
        public static ImeVoiceTranslateResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Decodes the whole array as one message; an empty array yields a message with every field
         * at its default.
         */
        public static ImeVoiceTranslateResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeVoiceTranslateResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream up to its end as one message, so the stream must hold nothing else
         * after it.
         */
        public static ImeVoiceTranslateResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTranslateResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length first and then exactly that many bytes as the message, which lets
         * several messages share one stream; when the stream is already at its end the library
         * returns null instead of a message.
         */
        public static ImeVoiceTranslateResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTranslateResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses from the coded stream up to its current limit or end.
         */
        public static ImeVoiceTranslateResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeVoiceTranslateResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * New builder over the shared default; its first change makes the private copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder preloaded by merging the given message into a fresh copy; the given message is
         * left as it was.
         */
        public static Builder newBuilder(ImeVoiceTranslateResp imeVoiceTranslateResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeVoiceTranslateResp);
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads can take
     * either one.
     */
    public interface ImeVoiceTranslateRespOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfoOuterClass.ABTestHitedInfo getAbTestHitedInfo(int i);

        int getAbTestHitedInfoCount();

        List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbTestHitedInfoList();

        ByteString getTranslateResult();
    }

    /**
     * Translate request holding only raw voice bytes in field 1, tag 10, with no other field and
     * no repeated data.
     */
    public static final class ImeVoiceTranslateReq extends GeneratedMessageLite<ImeVoiceTranslateReq, ImeVoiceTranslateReq.Builder> implements ImeVoiceTranslateReqOrBuilder {
        private static final ImeVoiceTranslateReq DEFAULT_INSTANCE = new ImeVoiceTranslateReq();
        private static volatile Parser<ImeVoiceTranslateReq> PARSER = null;
        public static final int VOICE_DATA_FIELD_NUMBER = 1;
        /**
         * EMPTY means nothing to send: writeTo leaves the field out while it holds no bytes.
         */
        private ByteString voiceData_ = ByteString.EMPTY;

        /**
         * Private; instances come from the default, the parser and builder copies.
         */
        private ImeVoiceTranslateReq() {
        }

        /**
         * Returns the stored immutable ByteString directly.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateReqOrBuilder
        public ByteString getVoiceData() {
            return this.voiceData_;
        }

        /**
         * Reached only through the Builder after copyOnWrite; null throws NullPointerException and
         * keeps the old bytes.
         */
        private void setVoiceData(ByteString byteString) {
            if (byteString != null) {
                this.voiceData_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Restores the default EMPTY value, so the field is omitted from the encoding.
         */
        private void clearVoiceData() {
            this.voiceData_ = getDefaultInstance().getVoiceData();
        }

        /**
         * With no voice data the encoded message is zero bytes long.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.voiceData_.isEmpty()) {
                codedOutputStream.writeBytes(1, this.voiceData_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Worked size: 1000 bytes of audio need a 2-byte length varint because 1000 exceeds
            // 127, so the field costs 1 + 2 + 1000 = 1003 bytes.
            if (!this.voiceData_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.voiceData_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for the request; setVoiceData and clearVoiceData each call copyOnWrite before
         * changing the wrapped instance, so a message already built keeps its bytes.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeVoiceTranslateReq, Builder> implements ImeVoiceTranslateReqOrBuilder {
            /**
             * Begins on the shared default, which is copied on the first change.
             */
            private Builder() {
                super(ImeVoiceTranslateReq.DEFAULT_INSTANCE);
            }

            /**
             * Reads the wrapped instance without copying.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTranslateReqOrBuilder
            public ByteString getVoiceData() {
                return this.instance.getVoiceData();
            }

            /**
             * Copy first, then set; a null argument throws and leaves the builder's copy with its
             * previous bytes.
             */
            public Builder setVoiceData(ByteString byteString) {
                copyOnWrite();
                this.instance.setVoiceData(byteString);
                return this;
            }

            /**
             * After clearing, build() yields a message with empty voice data that encodes to
             * nothing.
             */
            public Builder clearVoiceData() {
                copyOnWrite();
                this.instance.clearVoiceData();
                return this;
            }
        }

        /**
         * Same dispatch as in the other messages, reduced to a single bytes field.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeVoiceTranslateReq imeVoiceTranslateReq = (ImeVoiceTranslateReq) obj2;
                    // Keeps the other message's voice data when it is not the EMPTY instance;
                    // otherwise this side's value stays.
                    this.voiceData_ = visitor.visitByteString(this.voiceData_ != ByteString.EMPTY, this.voiceData_, imeVoiceTranslateReq.voiceData_ != ByteString.EMPTY, imeVoiceTranslateReq.voiceData_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // No sub-message exists here, so the registry argument in obj2 is not needed while
                // parsing.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1 as bytes; a second occurrence replaces the
                                // first.
                                this.voiceData_ = codedInputStream.readBytes();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Ends the loop when skipField returns false, which happens only
                                // for an end-group tag; other unknown fields are skipped and
                                // dropped.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave wrapped in RuntimeException with the partial
                            // message attached, because dynamicMethod throws no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O errors become InvalidProtocolBufferException carrying the
                            // original message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Parser created once, lazily, under the class lock.
                    if (PARSER == null) {
                        synchronized (ImeVoiceTranslateReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_MUTABLE_INSTANCE:
                    // Fresh all-default instance for parsing and builder copies.
                    return new ImeVoiceTranslateReq();
                case NEW_BUILDER:
                    return new Builder();
                // Nothing to freeze: the type has no repeated field, and its bytes field is itself
                // immutable.
                case MAKE_IMMUTABLE:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the default at class load so no builder can change the shared instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The default has empty voice data.
         */
        public static ImeVoiceTranslateReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Lazily created parser, shared by all callers.
         */
        public static Parser<ImeVoiceTranslateReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Parses a full message from a ByteString; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static ImeVoiceTranslateReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ImeVoiceTranslateReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Treats the whole array as one message.
         */
        public static ImeVoiceTranslateReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeVoiceTranslateReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end as one message.
         */
        public static ImeVoiceTranslateReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTranslateReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length prefix before the message bytes; at end of stream the library
         * returns null.
         */
        public static ImeVoiceTranslateReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTranslateReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads from the coded stream up to its limit or end.
         */
        public static ImeVoiceTranslateReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeVoiceTranslateReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the shared default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder preloaded with a merged copy of the given request.
         */
        public static Builder newBuilder(ImeVoiceTranslateReq imeVoiceTranslateReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeVoiceTranslateReq);
        }
    }

    /**
     * Read access to the voice data, shared by the request and its builder.
     */
    public interface ImeVoiceTranslateReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getVoiceData();
    }

    /**
     * Error details: an int32 code in field 1, tag 8, and a raw-bytes message in field 2, tag 18.
     * ImeVoiceTransResponse carries one of these as its field 12, and getErrInfo there falls back
     * to this type's default when none is stored.
     */
    public static final class ErrInfo extends GeneratedMessageLite<ErrInfo, ErrInfo.Builder> implements ErrInfoOrBuilder {
        public static final int ERRCODE_FIELD_NUMBER = 1;
        public static final int ERRMSG_FIELD_NUMBER = 2;
        private static final ErrInfo DEFAULT_INSTANCE = new ErrInfo();
        private static volatile Parser<ErrInfo> PARSER;
        /**
         * 0 is the default and is never written, so a reader cannot tell code 0 from an absent
         * code.
         */
        private int errcode_;
        /**
         * Kept as bytes, so no UTF-8 check is made on set or parse.
         */
        private ByteString errmsg_ = ByteString.EMPTY;

        /**
         * Private; instances come from the default, the parser and builder copies.
         */
        private ErrInfo() {
        }

        /**
         * Returns 0 when the code was never set or was absent from the parsed input.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ErrInfoOrBuilder
        public int getErrcode() {
            return this.errcode_;
        }

        /**
         * Any int is accepted, negative values included; writeTo shows their wire cost.
         */
        private void setErrcode(int i) {
            this.errcode_ = i;
        }

        /**
         * Resets to 0, which removes field 1 from the encoding.
         */
        private void clearErrcode() {
            this.errcode_ = 0;
        }

        /**
         * Returns the stored ByteString, EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ErrInfoOrBuilder
        public ByteString getErrmsg() {
            return this.errmsg_;
        }

        /**
         * Reached only through the Builder; a null argument throws and leaves the message bytes as
         * they were.
         */
        private void setErrmsg(ByteString byteString) {
            if (byteString != null) {
                this.errmsg_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Restores ByteString.EMPTY from the default instance.
         */
        private void clearErrmsg() {
            this.errmsg_ = getDefaultInstance().getErrmsg();
        }

        /**
         * Emits the code and then the text, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.errcode_ != 0) {
                // writeInt32 sign-extends negatives to 64 bits, so -1 takes a 10-byte varint and
                // the field costs 11 bytes, while code 5 costs 2.
                codedOutputStream.writeInt32(1, this.errcode_);
            }
            if (!this.errmsg_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.errmsg_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.errcode_ != 0) {
                // Must agree with writeTo: code 300 needs a 2-byte varint, giving 1 + 2 = 3 bytes,
                // and any negative code gives 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(1, this.errcode_);
            }
            if (!this.errmsg_.isEmpty()) {
                // An error text of 12 bytes adds 1 + 1 + 12 = 14.
                size += CodedOutputStream.computeBytesSize(2, this.errmsg_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for error details; each setter and clear method copies the wrapped instance
         * before changing it, and getters read through without copying.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ErrInfo, Builder> implements ErrInfoOrBuilder {
            private Builder() {
                super(ErrInfo.DEFAULT_INSTANCE);
            }

            /**
             * Reads the wrapped instance's code.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ErrInfoOrBuilder
            public int getErrcode() {
                return this.instance.getErrcode();
            }

            /**
             * Copy before set, so a message built earlier keeps its old code.
             */
            public Builder setErrcode(int i) {
                copyOnWrite();
                this.instance.setErrcode(i);
                return this;
            }

            /**
             * Back to 0, so the built message will not encode field 1.
             */
            public Builder clearErrcode() {
                copyOnWrite();
                this.instance.clearErrcode();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ErrInfoOrBuilder
            public ByteString getErrmsg() {
                return this.instance.getErrmsg();
            }

            /**
             * Copy, then store; null throws NullPointerException from the instance's setter.
             */
            public Builder setErrmsg(ByteString byteString) {
                copyOnWrite();
                this.instance.setErrmsg(byteString);
                return this;
            }

            /**
             * Clears the text to EMPTY.
             */
            public Builder clearErrmsg() {
                copyOnWrite();
                this.instance.clearErrmsg();
                return this;
            }
        }

        /**
         * Dispatch for ErrInfo, covering one varint and one bytes field.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ErrInfo errInfo = (ErrInfo) obj2;
                    // Presence for the code is non-zero, so when merging, a non-zero code from the
                    // other message replaces this one and a zero code never does.
                    this.errcode_ = visitor.visitInt(this.errcode_ != 0, this.errcode_, errInfo.errcode_ != 0, errInfo.errcode_);
                    // Text presence is identity with ByteString.EMPTY; a merge keeps the other
                    // message's text when it is not that instance.
                    this.errmsg_ = visitor.visitByteString(this.errmsg_ != ByteString.EMPTY, this.errmsg_, errInfo.errmsg_ != ByteString.EMPTY, errInfo.errmsg_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // No nested message exists, so the registry argument is not read.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits,
                                // so the 10-byte encoding of -1 comes back as -1.
                                this.errcode_ = codedInputStream.readInt32();
                            } else if (readTag == 18) {
                                // Tag 18 is field 2 as length-delimited bytes; a later occurrence
                                // replaces the earlier text.
                                this.errmsg_ = codedInputStream.readBytes();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Only an end-group tag, for which skipField returns false, stops
                                // here; other unknown fields are skipped and discarded.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped so it can leave dynamicMethod, with the partial ErrInfo
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O errors are converted with their message text kept.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazy, lock-guarded parser creation, done once per class.
                    if (PARSER == null) {
                        synchronized (ErrInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_MUTABLE_INSTANCE:
                    // Fresh ErrInfo with code 0 and empty text.
                    return new ErrInfo();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // No repeated field, so there is nothing to freeze.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the default ErrInfo at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Shared default with code 0 and empty text, which is also what
         * ImeVoiceTransResponse.getErrInfo returns when no error is stored.
         */
        public static ErrInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser, created on first use.
         */
        public static Parser<ErrInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Decodes one ErrInfo; malformed input throws InvalidProtocolBufferException.
         */
        public static ErrInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ErrInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Decodes the whole array as one ErrInfo.
         */
        public static ErrInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ErrInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end.
         */
        public static ErrInfo parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ErrInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed read; returns null at end of stream.
         */
        public static ErrInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ErrInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads up to the coded stream's limit.
         */
        public static ErrInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ErrInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder preloaded from the given ErrInfo by merge.
         */
        public static Builder newBuilder(ErrInfo errInfo) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(errInfo);
        }
    }

    /**
     * Read access shared by ErrInfo and its Builder.
     */
    public interface ErrInfoOrBuilder extends MessageLiteOrBuilder {
        int getErrcode();

        ByteString getErrmsg();
    }

    /**
     * Transcription reply with thirteen fields. The two sub-message fields, base response (1) and
     * error details (12), count as absent while null and fall back to their type's default on
     * read. The two repeated fields, cells (2) and finished voice ids (7), are frozen when the
     * message is made immutable. Texts are raw bytes except the last finished voice id and the
     * finished voice ids, which are UTF-8 strings.
     */
    public static final class ImeVoiceTransResponse extends GeneratedMessageLite<ImeVoiceTransResponse, ImeVoiceTransResponse.Builder> implements ImeVoiceTransResponseOrBuilder {
        /**
         * Field numbers here run from 1 to 13, all small enough for one-byte tags: field 13 as
         * bytes gives (13 << 3) | 2 = 106.
         */
        public static final int BASERESPONSE_FIELD_NUMBER = 1;
        private static final ImeVoiceTransResponse DEFAULT_INSTANCE = new ImeVoiceTransResponse();
        public static final int ERR_INFO_FIELD_NUMBER = 12;
        public static final int INTERVAL_FIELD_NUMBER = 3;
        public static final int LAST_FINISHED_VOICE_ID_FIELD_NUMBER = 9;
        public static final int MAXPACKETSIZE_FIELD_NUMBER = 4;
        private static volatile Parser<ImeVoiceTransResponse> PARSER = null;
        public static final int REPORT_INFO_FIELD_NUMBER = 13;
        public static final int SESSION_FINISHED_SESSION_TEXT_FIELD_NUMBER = 8;
        public static final int SESSION_FINISHED_VOICEIDS_FIELD_NUMBER = 7;
        public static final int SESSION_TRANS_ENDFLAG_FIELD_NUMBER = 6;
        public static final int SESSION_TRANS_TEXT_FIELD_NUMBER = 5;
        public static final int SESSION_VAD1_CANDIDATE_TEXT_FIELD_NUMBER = 10;
        public static final int SESSION_VAD1_TEXT_LEN_FIELD_NUMBER = 11;
        public static final int VTLIST_FIELD_NUMBER = 2;
        /**
         * null means absent; hasBaseResponse reports this and getBaseResponse substitutes the
         * type's default.
         */
        private BaseResponseOuterClass.BaseResponse baseResponse_;
        private int bitField0_;
        /**
         * null means no error details; hasErrInfo tells absence from an all-default value.
         */
        private ErrInfo errInfo_;
        private int interval_;
        /**
         * UTF-8 text; parsing rejects invalid UTF-8 for it.
         */
        private String lastFinishedVoiceId_ = "";
        private int maxPacketSize_;
        private ByteString reportInfo_ = ByteString.EMPTY;
        /**
         * Set to EMPTY in the constructor rather than in an initializer.
         */
        private ByteString sessionFinishedSessionText_;
        /**
         * Repeated UTF-8 strings, starting as the shared immutable empty list.
         */
        private Internal.ProtobufList<String> sessionFinishedVoiceids_ = emptyProtobufList();
        /**
         * Unsigned 64-bit on the wire, held in a signed long, so values above Long.MAX_VALUE read
         * back as negative.
         */
        private long sessionTransEndflag_;
        private ByteString sessionTransText_;
        private ByteString sessionVad1CandidateText_;
        private int sessionVad1TextLen_;
        /**
         * Repeated ImeVoiceTransCell records, starting as the shared immutable empty list.
         */
        private Internal.ProtobufList<ImeVoiceTransCellOuterClass.ImeVoiceTransCell> vtList_ = emptyProtobufList();

        /**
         * Sets three bytes fields to EMPTY through one local; the effect matches a field
         * initializer for each.
         */
        private ImeVoiceTransResponse() {
            ByteString byteString = ByteString.EMPTY;
            this.sessionTransText_ = byteString;
            this.sessionFinishedSessionText_ = byteString;
            this.sessionVad1CandidateText_ = byteString;
        }

        /**
         * True whenever a value is stored, even the default instance: after
         * setBaseResponse(BaseResponse.getDefaultInstance()) this returns true and writeTo emits
         * an empty field-1 record of 2 bytes, tag plus zero length.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public boolean hasBaseResponse() {
            return this.baseResponse_ != null;
        }

        /**
         * Never returns null: with nothing stored, the type's default instance comes back, so
         * callers must use hasBaseResponse to tell absence from an empty value.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public BaseResponseOuterClass.BaseResponse getBaseResponse() {
            BaseResponseOuterClass.BaseResponse baseResponse = this.baseResponse_;
            return baseResponse == null ? BaseResponseOuterClass.BaseResponse.getDefaultInstance() : baseResponse;
        }

        /**
         * Stores the given message as it is; null throws NullPointerException.
         */
        private void setBaseResponse(BaseResponseOuterClass.BaseResponse baseResponse) {
            if (baseResponse != null) {
                this.baseResponse_ = baseResponse;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores builder.build() as of now; later builder changes are not seen here.
         */
        private void setBaseResponse(BaseResponseOuterClass.BaseResponse.Builder builder) {
            this.baseResponse_ = builder.build();
        }

        /**
         * When nothing or only the default instance is stored, the argument is taken over whole;
         * otherwise its set fields are merged over the stored ones through a builder, and
         * buildPartial skips any required-field check. So a stored message with field a set,
         * merged with one that sets field b, ends with both, and where both set the same field the
         * argument's value wins.
         */
        private void mergeBaseResponse(BaseResponseOuterClass.BaseResponse baseResponse) {
            BaseResponseOuterClass.BaseResponse currentBaseResponse = this.baseResponse_;
            if (currentBaseResponse == null || currentBaseResponse == BaseResponseOuterClass.BaseResponse.getDefaultInstance()) {
                this.baseResponse_ = baseResponse;
            } else {
                this.baseResponse_ = BaseResponseOuterClass.BaseResponse.newBuilder(this.baseResponse_).mergeFrom(baseResponse).buildPartial();
            }
        }

        /**
         * Back to absent, so hasBaseResponse is false and field 1 is not written.
         */
        private void clearBaseResponse() {
            this.baseResponse_ = null;
        }

        /**
         * Backing list itself; it is frozen on built or parsed messages.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public List<ImeVoiceTransCellOuterClass.ImeVoiceTransCell> getVtListList() {
            return this.vtList_;
        }

        /**
         * Same list seen through the read-only OrBuilder type.
         */
        public List<? extends ImeVoiceTransCellOuterClass.ImeVoiceTransCellOrBuilder> getVtListOrBuilderList() {
            return this.vtList_;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public int getVtListCount() {
            return this.vtList_.size();
        }

        /**
         * The index must be in 0..count-1.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ImeVoiceTransCellOuterClass.ImeVoiceTransCell getVtList(int i) {
            return this.vtList_.get(i);
        }

        public ImeVoiceTransCellOuterClass.ImeVoiceTransCellOrBuilder getVtListOrBuilder(int i) {
            return this.vtList_.get(i);
        }

        /**
         * Copies the list before the first change when it is the shared empty one or a frozen one;
         * the old list is left untouched for any message still holding it.
         */
        private void ensureVtListIsMutable() {
            if (!this.vtList_.isModifiable()) {
                this.vtList_ = GeneratedMessageLite.mutableCopy(this.vtList_);
            }
        }

        /**
         * Null is refused before the list is copied, and the index must already exist.
         */
        private void setVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
            if (imeVoiceTransCell != null) {
                ensureVtListIsMutable();
                this.vtList_.set(i, imeVoiceTransCell);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores a snapshot built from the builder at this moment.
         */
        private void setVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
            ensureVtListIsMutable();
            this.vtList_.set(i, builder.build());
        }

        /**
         * Appends; elements keep call order on the wire.
         */
        private void addVtList(ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
            if (imeVoiceTransCell != null) {
                ensureVtListIsMutable();
                this.vtList_.add(imeVoiceTransCell);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts before index i, which may run from 0 up to the current size.
         */
        private void addVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
            if (imeVoiceTransCell != null) {
                ensureVtListIsMutable();
                this.vtList_.add(i, imeVoiceTransCell);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends a freshly built snapshot.
         */
        private void addVtList(ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
            ensureVtListIsMutable();
            this.vtList_.add(builder.build());
        }

        /**
         * Inserts a built snapshot at i.
         */
        private void addVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
            ensureVtListIsMutable();
            this.vtList_.add(i, builder.build());
        }

        /**
         * Copies first, then appends the iterable's elements in order.
         */
        private void addAllVtList(Iterable<? extends ImeVoiceTransCellOuterClass.ImeVoiceTransCell> iterable) {
            ensureVtListIsMutable();
            AbstractMessageLite.addAll(iterable, this.vtList_);
        }

        /**
         * Removes element i, shifting later elements down.
         */
        private void removeVtList(int i) {
            ensureVtListIsMutable();
            this.vtList_.remove(i);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, leaving any frozen list
         * untouched.
         */
        private void clearVtList() {
            this.vtList_ = emptyProtobufList();
        }

        /**
         * Unsigned 32-bit on the wire but held in an int, so a value above 2^31-1 reads back
         * negative.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public int getInterval() {
            return this.interval_;
        }

        /**
         * Any int is accepted; 0 means unset and is not encoded.
         */
        private void setInterval(int i) {
            this.interval_ = i;
        }

        private void clearInterval() {
            this.interval_ = 0;
        }

        /**
         * Same unsigned handling as interval; 0 counts as unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public int getMaxPacketSize() {
            return this.maxPacketSize_;
        }

        private void setMaxPacketSize(int i) {
            this.maxPacketSize_ = i;
        }

        private void clearMaxPacketSize() {
            this.maxPacketSize_ = 0;
        }

        /**
         * Raw bytes with no UTF-8 check; EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getSessionTransText() {
            return this.sessionTransText_;
        }

        /**
         * Null throws NullPointerException; only the Builder reaches this.
         */
        private void setSessionTransText(ByteString byteString) {
            if (byteString != null) {
                this.sessionTransText_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Restores EMPTY so field 5 is not written.
         */
        private void clearSessionTransText() {
            this.sessionTransText_ = getDefaultInstance().getSessionTransText();
        }

        /**
         * Raw 64 bits of an unsigned field; 0 means unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public long getSessionTransEndflag() {
            return this.sessionTransEndflag_;
        }

        /**
         * Any long is accepted; negative values encode as 10-byte varints.
         */
        private void setSessionTransEndflag(long j) {
            this.sessionTransEndflag_ = j;
        }

        /**
         * 0 drops field 6 from the encoding.
         */
        private void clearSessionTransEndflag() {
            this.sessionTransEndflag_ = 0;
        }

        /**
         * Backing list; frozen on built or parsed messages.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public List<String> getSessionFinishedVoiceidsList() {
            return this.sessionFinishedVoiceids_;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public int getSessionFinishedVoiceidsCount() {
            return this.sessionFinishedVoiceids_.size();
        }

        /**
         * The index must be in 0..count-1.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public String getSessionFinishedVoiceids(int i) {
            return this.sessionFinishedVoiceids_.get(i);
        }

        /**
         * Encodes the string to UTF-8 on every call, making a new ByteString each time; a
         * 3-character ASCII id yields 3 bytes.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getSessionFinishedVoiceidsBytes(int i) {
            return ByteString.copyFromUtf8(this.sessionFinishedVoiceids_.get(i));
        }

        /**
         * Copies the string list before its first change if it is shared or frozen.
         */
        private void ensureSessionFinishedVoiceidsIsMutable() {
            if (!this.sessionFinishedVoiceids_.isModifiable()) {
                this.sessionFinishedVoiceids_ = GeneratedMessageLite.mutableCopy(this.sessionFinishedVoiceids_);
            }
        }

        /**
         * Null is refused before any copy, and the index must already exist.
         */
        private void setSessionFinishedVoiceids(int i, String str) {
            if (str != null) {
                ensureSessionFinishedVoiceidsIsMutable();
                this.sessionFinishedVoiceids_.set(i, str);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends one id; duplicates are kept, each written as its own field-7 record.
         */
        private void addSessionFinishedVoiceids(String str) {
            if (str != null) {
                ensureSessionFinishedVoiceidsIsMutable();
                this.sessionFinishedVoiceids_.add(str);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copies first, then appends the iterable's strings in order.
         */
        private void addAllSessionFinishedVoiceids(Iterable<String> iterable) {
            ensureSessionFinishedVoiceidsIsMutable();
            AbstractMessageLite.addAll(iterable, this.sessionFinishedVoiceids_);
        }

        /**
         * Checks the bytes are valid UTF-8 before copying the list, so invalid input throws
         * IllegalArgumentException and the list keeps its contents; valid bytes are stored as the
         * decoded String.
         */
        private void addSessionFinishedVoiceidsBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureSessionFinishedVoiceidsIsMutable();
                this.sessionFinishedVoiceids_.add(byteString.toStringUtf8());
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Switches to the shared empty list rather than clearing in place.
         */
        private void clearSessionFinishedVoiceids() {
            this.sessionFinishedVoiceids_ = emptyProtobufList();
        }

        /**
         * Raw bytes, EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getSessionFinishedSessionText() {
            return this.sessionFinishedSessionText_;
        }

        /**
         * Null is refused; only the Builder reaches this.
         */
        private void setSessionFinishedSessionText(ByteString byteString) {
            if (byteString != null) {
                this.sessionFinishedSessionText_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to EMPTY so field 8 is omitted.
         */
        private void clearSessionFinishedSessionText() {
            this.sessionFinishedSessionText_ = getDefaultInstance().getSessionFinishedSessionText();
        }

        /**
         * Empty string when unset; an empty id and an absent one encode the same.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public String getLastFinishedVoiceId() {
            return this.lastFinishedVoiceId_;
        }

        /**
         * Encodes the id as UTF-8 anew on each call.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getLastFinishedVoiceIdBytes() {
            return ByteString.copyFromUtf8(this.lastFinishedVoiceId_);
        }

        /**
         * Null is refused with NullPointerException.
         */
        private void setLastFinishedVoiceId(String str) {
            if (str != null) {
                this.lastFinishedVoiceId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Back to the default empty string, so field 9 is not written.
         */
        private void clearLastFinishedVoiceId() {
            this.lastFinishedVoiceId_ = getDefaultInstance().getLastFinishedVoiceId();
        }

        /**
         * Validates UTF-8 first, so invalid bytes throw IllegalArgumentException and keep the old
         * id; valid bytes are decoded and stored as a String.
         */
        private void setLastFinishedVoiceIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.lastFinishedVoiceId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Raw bytes, EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getSessionVad1CandidateText() {
            return this.sessionVad1CandidateText_;
        }

        /**
         * Null is refused; reached only through the Builder.
         */
        private void setSessionVad1CandidateText(ByteString byteString) {
            if (byteString != null) {
                this.sessionVad1CandidateText_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to EMPTY, omitting field 10.
         */
        private void clearSessionVad1CandidateText() {
            this.sessionVad1CandidateText_ = getDefaultInstance().getSessionVad1CandidateText();
        }

        /**
         * Unsigned 32-bit on the wire, held in an int; 0 means unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public int getSessionVad1TextLen() {
            return this.sessionVad1TextLen_;
        }

        /**
         * Any int is accepted; 0 is not encoded.
         */
        private void setSessionVad1TextLen(int i) {
            this.sessionVad1TextLen_ = i;
        }

        private void clearSessionVad1TextLen() {
            this.sessionVad1TextLen_ = 0;
        }

        /**
         * True whenever an ErrInfo is stored, even an all-default one, which then encodes as an
         * empty field-12 record of 2 bytes.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public boolean hasErrInfo() {
            return this.errInfo_ != null;
        }

        /**
         * Never null: falls back to ErrInfo's default, with code 0 and empty text, so use
         * hasErrInfo to detect absence.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ErrInfo getErrInfo() {
            ErrInfo errInfo = this.errInfo_;
            return errInfo == null ? ErrInfo.getDefaultInstance() : errInfo;
        }

        /**
         * Stores the ErrInfo as it is; null is refused.
         */
        private void setErrInfo(ErrInfo errInfo) {
            if (errInfo != null) {
                this.errInfo_ = errInfo;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the builder's state as built now.
         */
        private void setErrInfo(ErrInfo.Builder builder) {
            this.errInfo_ = builder.build();
        }

        /**
         * Takes the argument whole when nothing or only the default is stored; otherwise merges it
         * over the stored one. So a stored code 7 with text a, merged with code 0 and text b,
         * gives code 7 and text b, because the zero code counts as unset.
         */
        private void mergeErrInfo(ErrInfo errInfo) {
            ErrInfo currentErrInfo = this.errInfo_;
            if (currentErrInfo == null || currentErrInfo == ErrInfo.getDefaultInstance()) {
                this.errInfo_ = errInfo;
            } else {
                this.errInfo_ = ErrInfo.newBuilder(this.errInfo_).mergeFrom(errInfo).buildPartial();
            }
        }

        /**
         * Back to absent; field 12 is no longer written.
         */
        private void clearErrInfo() {
            this.errInfo_ = null;
        }

        /**
         * Raw bytes, EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
        public ByteString getReportInfo() {
            return this.reportInfo_;
        }

        /**
         * Null is refused; reached through the Builder only.
         */
        private void setReportInfo(ByteString byteString) {
            if (byteString != null) {
                this.reportInfo_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to EMPTY so field 13 is omitted.
         */
        private void clearReportInfo() {
            this.reportInfo_ = getDefaultInstance().getReportInfo();
        }

        /**
         * Emits fields 1 to 13 in ascending order, skipping null sub-messages, empty bytes and
         * strings, and zero numbers; repeated fields write one record per element.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.baseResponse_ != null) {
                // baseResponse_ is non-null here, so getBaseResponse returns it rather than the
                // default.
                codedOutputStream.writeMessage(1, getBaseResponse());
            }
            for (int i = 0; i < this.vtList_.size(); i++) {
                // One tag-18 record per cell, each with its own length prefix.
                codedOutputStream.writeMessage(2, this.vtList_.get(i));
            }
            if (this.interval_ != 0) {
                // writeUInt32 treats the int as unsigned: interval 200 takes a 2-byte varint, so
                // the field costs 3 bytes, and any negative int costs 1 + 5 = 6.
                codedOutputStream.writeUInt32(3, this.interval_);
            }
            if (this.maxPacketSize_ != 0) {
                codedOutputStream.writeUInt32(4, this.maxPacketSize_);
            }
            if (!this.sessionTransText_.isEmpty()) {
                codedOutputStream.writeBytes(5, this.sessionTransText_);
            }
            if (this.sessionTransEndflag_ != 0L) {
                // writeUInt64 writes the raw 64 bits; a value of 1 costs 2 bytes in total.
                codedOutputStream.writeUInt64(6, this.sessionTransEndflag_);
            }
            for (int i = 0; i < this.sessionFinishedVoiceids_.size(); i++) {
                // Each id is a separate field-7 record, and an empty string in the list is still
                // written as tag plus zero length, unlike the singular string fields.
                codedOutputStream.writeString(7, this.sessionFinishedVoiceids_.get(i));
            }
            if (!this.sessionFinishedSessionText_.isEmpty()) {
                codedOutputStream.writeBytes(8, this.sessionFinishedSessionText_);
            }
            if (!this.lastFinishedVoiceId_.isEmpty()) {
                // Skipped when empty; otherwise written as UTF-8 with tag 74.
                codedOutputStream.writeString(9, getLastFinishedVoiceId());
            }
            if (!this.sessionVad1CandidateText_.isEmpty()) {
                codedOutputStream.writeBytes(10, this.sessionVad1CandidateText_);
            }
            if (this.sessionVad1TextLen_ != 0) {
                codedOutputStream.writeUInt32(11, this.sessionVad1TextLen_);
            }
            if (this.errInfo_ != null) {
                // Written whenever an ErrInfo is stored, even an all-default one.
                codedOutputStream.writeMessage(12, getErrInfo());
            }
            if (!this.reportInfo_.isEmpty()) {
                // Last field, tag 106, written only when non-empty.
                codedOutputStream.writeBytes(13, this.reportInfo_);
            }
        }

        /**
         * Must produce exactly the byte count writeTo emits, field by field.
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; a cached value is returned directly and keeps matching
            // writeTo because both apply the same skip rules.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.baseResponse_ != null) {
                // Nested size plus a 1-byte tag and its length varint; an empty BaseResponse still
                // costs 2.
                size += CodedOutputStream.computeMessageSize(1, getBaseResponse());
            }
            for (int i = 0; i < this.vtList_.size(); i++) {
                // Each cell adds its tag, its length and its own size.
                size += CodedOutputStream.computeMessageSize(2, this.vtList_.get(i));
            }
            if (this.interval_ != 0) {
                // Unsigned varint size: 127 takes 1 byte, 128 takes 2 and a negative int 5, each
                // plus the 1-byte tag.
                size += CodedOutputStream.computeUInt32Size(3, this.interval_);
            }
            if (this.maxPacketSize_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.maxPacketSize_);
            }
            if (!this.sessionTransText_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(5, this.sessionTransText_);
            }
            if (this.sessionTransEndflag_ != 0L) {
                // A UInt64 value takes 1 to 10 bytes plus the tag.
                size += CodedOutputStream.computeUInt64Size(6, this.sessionTransEndflag_);
            }
            // Sums the length prefix and UTF-8 bytes of every id, without tags; for ids "a1" and
            // "b22" that is (1 + 2) + (1 + 3) = 7, and the two tag bytes bring the field to 9.
            int voiceIdsSize = 0;
            for (int i = 0; i < this.sessionFinishedVoiceids_.size(); i++) {
                voiceIdsSize += CodedOutputStream.computeStringSizeNoTag(this.sessionFinishedVoiceids_.get(i));
            }
            // one tag byte per repeated entry of field 7
            size = size + voiceIdsSize + getSessionFinishedVoiceidsList().size() * 1;
            if (!this.sessionFinishedSessionText_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(8, this.sessionFinishedSessionText_);
            }
            if (!this.lastFinishedVoiceId_.isEmpty()) {
                // String size counts UTF-8 bytes, not characters: one character outside ASCII can
                // take 2 or 3 bytes.
                size += CodedOutputStream.computeStringSize(9, getLastFinishedVoiceId());
            }
            if (!this.sessionVad1CandidateText_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(10, this.sessionVad1CandidateText_);
            }
            if (this.sessionVad1TextLen_ != 0) {
                // Same unsigned varint rules as interval.
                size += CodedOutputStream.computeUInt32Size(11, this.sessionVad1TextLen_);
            }
            if (this.errInfo_ != null) {
                // Nested ErrInfo size plus tag and length; an ErrInfo with code -1 and no text is
                // 11 bytes, so this adds 13.
                size += CodedOutputStream.computeMessageSize(12, getErrInfo());
            }
            if (!this.reportInfo_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(13, this.reportInfo_);
            }
            // Caches the total for the next call.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for the reply; every mutator calls copyOnWrite before delegating to the wrapped
         * instance's private method, and every getter reads the wrapped instance directly, so
         * reads see all earlier changes without copying.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeVoiceTransResponse, Builder> implements ImeVoiceTransResponseOrBuilder {
            /**
             * Starts on the shared default, copied on the first change.
             */
            private Builder() {
                super(ImeVoiceTransResponse.DEFAULT_INSTANCE);
            }

            /**
             * True once any BaseResponse has been set or merged in.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public boolean hasBaseResponse() {
                return this.instance.hasBaseResponse();
            }

            /**
             * Returns the default BaseResponse when none is set, never null.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public BaseResponseOuterClass.BaseResponse getBaseResponse() {
                return this.instance.getBaseResponse();
            }

            /**
             * Copy first, so a message already built keeps its old base response.
             */
            public Builder setBaseResponse(BaseResponseOuterClass.BaseResponse baseResponse) {
                copyOnWrite();
                this.instance.setBaseResponse(baseResponse);
                return this;
            }

            /**
             * Stores what the given builder holds at this moment.
             */
            public Builder setBaseResponse(BaseResponseOuterClass.BaseResponse.Builder builder) {
                copyOnWrite();
                this.instance.setBaseResponse(builder);
                return this;
            }

            /**
             * Merges into the builder's copy following the instance's rule, which takes the
             * argument whole when nothing but the default is stored.
             */
            public Builder mergeBaseResponse(BaseResponseOuterClass.BaseResponse baseResponse) {
                copyOnWrite();
                this.instance.mergeBaseResponse(baseResponse);
                return this;
            }

            /**
             * Makes field 1 absent again.
             */
            public Builder clearBaseResponse() {
                copyOnWrite();
                this.instance.clearBaseResponse();
                return this;
            }

            /**
             * Unmodifiable view, so cells cannot be added past copyOnWrite; the add methods must
             * be used instead.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public List<ImeVoiceTransCellOuterClass.ImeVoiceTransCell> getVtListList() {
                return Collections.unmodifiableList(this.instance.getVtListList());
            }

            /**
             * Includes cells added since the last build.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public int getVtListCount() {
                return this.instance.getVtListCount();
            }

            /**
             * The index must be in 0..count-1.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ImeVoiceTransCellOuterClass.ImeVoiceTransCell getVtList(int i) {
                return this.instance.getVtList(i);
            }

            /**
             * Copies, then replaces cell i; null throws NullPointerException from the instance.
             */
            public Builder setVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
                copyOnWrite();
                this.instance.setVtList(i, imeVoiceTransCell);
                return this;
            }

            /**
             * Replaces cell i with a snapshot built from the given builder now.
             */
            public Builder setVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
                copyOnWrite();
                this.instance.setVtList(i, builder);
                return this;
            }

            /**
             * Appends one cell; cells keep call order.
             */
            public Builder addVtList(ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
                copyOnWrite();
                this.instance.addVtList(imeVoiceTransCell);
                return this;
            }

            /**
             * Inserts at i in 0..count.
             */
            public Builder addVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell imeVoiceTransCell) {
                copyOnWrite();
                this.instance.addVtList(i, imeVoiceTransCell);
                return this;
            }

            public Builder addVtList(ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
                copyOnWrite();
                this.instance.addVtList(builder);
                return this;
            }

            public Builder addVtList(int i, ImeVoiceTransCellOuterClass.ImeVoiceTransCell.Builder builder) {
                copyOnWrite();
                this.instance.addVtList(i, builder);
                return this;
            }

            /**
             * Appends all cells from the iterable in order.
             */
            public Builder addAllVtList(Iterable<? extends ImeVoiceTransCellOuterClass.ImeVoiceTransCell> iterable) {
                copyOnWrite();
                this.instance.addAllVtList(iterable);
                return this;
            }

            /**
             * Removes cell i; later cells shift down.
             */
            public Builder removeVtList(int i) {
                copyOnWrite();
                this.instance.removeVtList(i);
                return this;
            }

            /**
             * Removes all cells by swapping in the shared empty list.
             */
            public Builder clearVtList() {
                copyOnWrite();
                this.instance.clearVtList();
                return this;
            }

            /**
             * 0 when unset.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public int getInterval() {
                return this.instance.getInterval();
            }

            /**
             * Copy, then store; storing 0 encodes the same as clearing.
             */
            public Builder setInterval(int i) {
                copyOnWrite();
                this.instance.setInterval(i);
                return this;
            }

            public Builder clearInterval() {
                copyOnWrite();
                this.instance.clearInterval();
                return this;
            }

            /**
             * 0 when unset.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public int getMaxPacketSize() {
                return this.instance.getMaxPacketSize();
            }

            /**
             * Copy before storing; a value of 0 encodes like a cleared field.
             */
            public Builder setMaxPacketSize(int i) {
                copyOnWrite();
                this.instance.setMaxPacketSize(i);
                return this;
            }

            public Builder clearMaxPacketSize() {
                copyOnWrite();
                this.instance.clearMaxPacketSize();
                return this;
            }

            /**
             * EMPTY when unset.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getSessionTransText() {
                return this.instance.getSessionTransText();
            }

            /**
             * Copy before storing; null throws.
             */
            public Builder setSessionTransText(ByteString byteString) {
                copyOnWrite();
                this.instance.setSessionTransText(byteString);
                return this;
            }

            public Builder clearSessionTransText() {
                copyOnWrite();
                this.instance.clearSessionTransText();
                return this;
            }

            /**
             * 0 when unset.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public long getSessionTransEndflag() {
                return this.instance.getSessionTransEndflag();
            }

            /**
             * Copy, then store the raw 64 bits.
             */
            public Builder setSessionTransEndflag(long j) {
                copyOnWrite();
                this.instance.setSessionTransEndflag(j);
                return this;
            }

            public Builder clearSessionTransEndflag() {
                copyOnWrite();
                this.instance.clearSessionTransEndflag();
                return this;
            }

            /**
             * Unmodifiable view over the instance's id list.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public List<String> getSessionFinishedVoiceidsList() {
                return Collections.unmodifiableList(this.instance.getSessionFinishedVoiceidsList());
            }

            /**
             * Includes ids added since the last build.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public int getSessionFinishedVoiceidsCount() {
                return this.instance.getSessionFinishedVoiceidsCount();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public String getSessionFinishedVoiceids(int i) {
                return this.instance.getSessionFinishedVoiceids(i);
            }

            /**
             * UTF-8 bytes of id i, encoded on each call.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getSessionFinishedVoiceidsBytes(int i) {
                return this.instance.getSessionFinishedVoiceidsBytes(i);
            }

            /**
             * Copy, then replace id i; null throws.
             */
            public Builder setSessionFinishedVoiceids(int i, String str) {
                copyOnWrite();
                this.instance.setSessionFinishedVoiceids(i, str);
                return this;
            }

            /**
             * Appends one id; duplicates are kept.
             */
            public Builder addSessionFinishedVoiceids(String str) {
                copyOnWrite();
                this.instance.addSessionFinishedVoiceids(str);
                return this;
            }

            /**
             * Appends every string from the iterable.
             */
            public Builder addAllSessionFinishedVoiceids(Iterable<String> iterable) {
                copyOnWrite();
                this.instance.addAllSessionFinishedVoiceids(iterable);
                return this;
            }

            /**
             * Copies, then adds the decoded id after a UTF-8 check; invalid bytes throw
             * IllegalArgumentException.
             */
            public Builder addSessionFinishedVoiceidsBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.addSessionFinishedVoiceidsBytes(byteString);
                return this;
            }

            /**
             * Drops all ids.
             */
            public Builder clearSessionFinishedVoiceids() {
                copyOnWrite();
                this.instance.clearSessionFinishedVoiceids();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getSessionFinishedSessionText() {
                return this.instance.getSessionFinishedSessionText();
            }

            /**
             * Copy before storing; null throws.
             */
            public Builder setSessionFinishedSessionText(ByteString byteString) {
                copyOnWrite();
                this.instance.setSessionFinishedSessionText(byteString);
                return this;
            }

            public Builder clearSessionFinishedSessionText() {
                copyOnWrite();
                this.instance.clearSessionFinishedSessionText();
                return this;
            }

            /**
             * Empty string when unset.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public String getLastFinishedVoiceId() {
                return this.instance.getLastFinishedVoiceId();
            }

            /**
             * UTF-8 bytes of the id, encoded on each call.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getLastFinishedVoiceIdBytes() {
                return this.instance.getLastFinishedVoiceIdBytes();
            }

            /**
             * Copy, then store; null throws.
             */
            public Builder setLastFinishedVoiceId(String str) {
                copyOnWrite();
                this.instance.setLastFinishedVoiceId(str);
                return this;
            }

            public Builder clearLastFinishedVoiceId() {
                copyOnWrite();
                this.instance.clearLastFinishedVoiceId();
                return this;
            }

            /**
             * Copy, then check UTF-8 and store the decoded String.
             */
            public Builder setLastFinishedVoiceIdBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setLastFinishedVoiceIdBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getSessionVad1CandidateText() {
                return this.instance.getSessionVad1CandidateText();
            }

            /**
             * Copy before storing.
             */
            public Builder setSessionVad1CandidateText(ByteString byteString) {
                copyOnWrite();
                this.instance.setSessionVad1CandidateText(byteString);
                return this;
            }

            public Builder clearSessionVad1CandidateText() {
                copyOnWrite();
                this.instance.clearSessionVad1CandidateText();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public int getSessionVad1TextLen() {
                return this.instance.getSessionVad1TextLen();
            }

            /**
             * Copy, then store.
             */
            public Builder setSessionVad1TextLen(int i) {
                copyOnWrite();
                this.instance.setSessionVad1TextLen(i);
                return this;
            }

            public Builder clearSessionVad1TextLen() {
                copyOnWrite();
                this.instance.clearSessionVad1TextLen();
                return this;
            }

            /**
             * True once an ErrInfo has been set or merged in, even an all-default one.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public boolean hasErrInfo() {
                return this.instance.hasErrInfo();
            }

            /**
             * Returns ErrInfo's default, never null, when none is stored.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ErrInfo getErrInfo() {
                return this.instance.getErrInfo();
            }

            /**
             * Copy first; null throws from the instance's setter.
             */
            public Builder setErrInfo(ErrInfo errInfo) {
                copyOnWrite();
                this.instance.setErrInfo(errInfo);
                return this;
            }

            /**
             * Stores the given builder's current state as a built ErrInfo.
             */
            public Builder setErrInfo(ErrInfo.Builder builder) {
                copyOnWrite();
                this.instance.setErrInfo(builder);
                return this;
            }

            /**
             * Merges over any stored ErrInfo, where a zero code in the argument keeps the stored
             * code.
             */
            public Builder mergeErrInfo(ErrInfo errInfo) {
                copyOnWrite();
                this.instance.mergeErrInfo(errInfo);
                return this;
            }

            /**
             * Makes error details absent again.
             */
            public Builder clearErrInfo() {
                copyOnWrite();
                this.instance.clearErrInfo();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransResponseOrBuilder
            public ByteString getReportInfo() {
                return this.instance.getReportInfo();
            }

            /**
             * Copy before storing the report bytes.
             */
            public Builder setReportInfo(ByteString byteString) {
                copyOnWrite();
                this.instance.setReportInfo(byteString);
                return this;
            }

            public Builder clearReportInfo() {
                copyOnWrite();
                this.instance.clearReportInfo();
                return this;
            }
        }

        /**
         * Dispatch for the reply, covering all thirteen fields in each case that touches fields.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeVoiceTransResponse imeVoiceTransResponse = (ImeVoiceTransResponse) obj2;
                    // visitMessage merges the nested messages when both sides hold one, and
                    // otherwise keeps whichever one exists.
                    this.baseResponse_ = visitor.visitMessage(this.baseResponse_, imeVoiceTransResponse.baseResponse_);
                    this.vtList_ = visitor.visitList(this.vtList_, imeVoiceTransResponse.vtList_);
                    // Ints use non-zero as presence, so a merge never lets a 0 from the other
                    // message overwrite a set value.
                    this.interval_ = visitor.visitInt(this.interval_ != 0, this.interval_, imeVoiceTransResponse.interval_ != 0, imeVoiceTransResponse.interval_);
                    this.maxPacketSize_ = visitor.visitInt(this.maxPacketSize_ != 0, this.maxPacketSize_, imeVoiceTransResponse.maxPacketSize_ != 0, imeVoiceTransResponse.maxPacketSize_);
                    this.sessionTransText_ = visitor.visitByteString(this.sessionTransText_ != ByteString.EMPTY, this.sessionTransText_, imeVoiceTransResponse.sessionTransText_ != ByteString.EMPTY, imeVoiceTransResponse.sessionTransText_);
                    // Same rule for the 64-bit end flag: only a non-zero value from the other
                    // message replaces this one.
                    this.sessionTransEndflag_ = visitor.visitLong(this.sessionTransEndflag_ != 0L, this.sessionTransEndflag_, imeVoiceTransResponse.sessionTransEndflag_ != 0L, imeVoiceTransResponse.sessionTransEndflag_);
                    // Finished voice id lists are joined, with this side's ids first.
                    this.sessionFinishedVoiceids_ = visitor.visitList(this.sessionFinishedVoiceids_, imeVoiceTransResponse.sessionFinishedVoiceids_);
                    this.sessionFinishedSessionText_ = visitor.visitByteString(this.sessionFinishedSessionText_ != ByteString.EMPTY, this.sessionFinishedSessionText_, imeVoiceTransResponse.sessionFinishedSessionText_ != ByteString.EMPTY, imeVoiceTransResponse.sessionFinishedSessionText_);
                    // Strings count as present when non-empty.
                    this.lastFinishedVoiceId_ = visitor.visitString(!this.lastFinishedVoiceId_.isEmpty(), this.lastFinishedVoiceId_, !imeVoiceTransResponse.lastFinishedVoiceId_.isEmpty(), imeVoiceTransResponse.lastFinishedVoiceId_);
                    this.sessionVad1CandidateText_ = visitor.visitByteString(this.sessionVad1CandidateText_ != ByteString.EMPTY, this.sessionVad1CandidateText_, imeVoiceTransResponse.sessionVad1CandidateText_ != ByteString.EMPTY, imeVoiceTransResponse.sessionVad1CandidateText_);
                    this.sessionVad1TextLen_ = visitor.visitInt(this.sessionVad1TextLen_ != 0, this.sessionVad1TextLen_, imeVoiceTransResponse.sessionVad1TextLen_ != 0, imeVoiceTransResponse.sessionVad1TextLen_);
                    // ErrInfo merges like the base response: a nested merge when both exist.
                    this.errInfo_ = visitor.visitMessage(this.errInfo_, imeVoiceTransResponse.errInfo_);
                    this.reportInfo_ = visitor.visitByteString(this.reportInfo_ != ByteString.EMPTY, this.reportInfo_, imeVoiceTransResponse.reportInfo_ != ByteString.EMPTY, imeVoiceTransResponse.reportInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= imeVoiceTransResponse.bitField0_;
                    }
                    return this;
                }
                // Stream parse for the reply, one case per wire tag; the registry in obj2 is
                // passed down to nested message parsing.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            switch (readTag) {
                                // 0 means no more bytes in the current input or limit.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // If a base response was already read, it is kept as a
                                    // builder, the new record is parsed, and the new one is merged
                                    // over the old, so two field-1 records combine rather than the
                                    // second replacing the first.
                                    BaseResponseOuterClass.BaseResponse.Builder baseResponseBuilder = this.baseResponse_ != null ? this.baseResponse_.toBuilder() : null;
                                    this.baseResponse_ = codedInputStream.readMessage(BaseResponseOuterClass.BaseResponse.parser(), extensionRegistryLite);
                                    if (baseResponseBuilder != null) {
                                        baseResponseBuilder.mergeFrom(this.baseResponse_);
                                        this.baseResponse_ = baseResponseBuilder.buildPartial();
                                    }
                                    break;
                                case 18:
                                    // The list is copied before its first add, since it may be
                                    // shared or frozen.
                                    if (!this.vtList_.isModifiable()) {
                                        this.vtList_ = GeneratedMessageLite.mutableCopy(this.vtList_);
                                    }
                                    // Tag 18: one length-delimited ImeVoiceTransCell per record,
                                    // appended in stream order.
                                    this.vtList_.add(codedInputStream.readMessage(ImeVoiceTransCellOuterClass.ImeVoiceTransCell.parser(), extensionRegistryLite));
                                    break;
                                case 24:
                                    // Tag 24, field 3 varint; readUInt32 keeps 32 bits, so values
                                    // above 2^31-1 become negative ints.
                                    this.interval_ = codedInputStream.readUInt32();
                                    break;
                                case 32:
                                    // Tag 32, field 4, read the same way.
                                    this.maxPacketSize_ = codedInputStream.readUInt32();
                                    break;
                                case 42:
                                    // Tag 42, field 5 bytes; a later record replaces an earlier
                                    // one.
                                    this.sessionTransText_ = codedInputStream.readBytes();
                                    break;
                                case 48:
                                    // Tag 48, field 6 as an unsigned 64-bit varint.
                                    this.sessionTransEndflag_ = codedInputStream.readUInt64();
                                    break;
                                case 58:
                                    // Tag 58, field 7; invalid UTF-8 throws
                                    // InvalidProtocolBufferException before the list is touched,
                                    // and each valid record adds one id.
                                    String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                    if (!this.sessionFinishedVoiceids_.isModifiable()) {
                                        this.sessionFinishedVoiceids_ = GeneratedMessageLite.mutableCopy(this.sessionFinishedVoiceids_);
                                    }
                                    this.sessionFinishedVoiceids_.add(readStringRequireUtf8);
                                    break;
                                case 66:
                                    // Tag 66, field 8 bytes.
                                    this.sessionFinishedSessionText_ = codedInputStream.readBytes();
                                    break;
                                case 74:
                                    // Tag 74, field 9; must be valid UTF-8.
                                    this.lastFinishedVoiceId_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 82:
                                    // Tag 82, field 10 bytes.
                                    this.sessionVad1CandidateText_ = codedInputStream.readBytes();
                                    break;
                                case 88:
                                    // Tag 88, field 11 varint.
                                    this.sessionVad1TextLen_ = codedInputStream.readUInt32();
                                    break;
                                case 98:
                                    // Tag 98: same merge rule as the base response, so repeated
                                    // field-12 records combine into one ErrInfo.
                                    ErrInfo.Builder errInfoBuilder = this.errInfo_ != null ? this.errInfo_.toBuilder() : null;
                                    this.errInfo_ = codedInputStream.readMessage(ErrInfo.parser(), extensionRegistryLite);
                                    if (errInfoBuilder != null) {
                                        errInfoBuilder.mergeFrom(this.errInfo_);
                                        this.errInfo_ = errInfoBuilder.buildPartial();
                                    }
                                    break;
                                case 106:
                                    // Tag 106, field 13 bytes.
                                    this.reportInfo_ = codedInputStream.readBytes();
                                    break;
                                default:
                                    // Unknown tags are skipped and dropped; an end-group tag, for
                                    // which skipField returns false, ends the loop.
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped to leave dynamicMethod, with the partial reply attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O errors are converted, keeping their message text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Leaves the switch and returns DEFAULT_INSTANCE below.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Created once, lazily, under the class lock.
                    if (PARSER == null) {
                        synchronized (ImeVoiceTransResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_MUTABLE_INSTANCE:
                    // Fresh reply with all fields at their defaults.
                    return new ImeVoiceTransResponse();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // Freezes both repeated fields so later add, set or remove on them throws.
                    this.vtList_.makeImmutable();
                    this.sessionFinishedVoiceids_.makeImmutable();
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Shared default: no sub-messages, empty lists, zero numbers and empty texts.
         */
        public static ImeVoiceTransResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared lazily created parser.
         */
        public static Parser<ImeVoiceTransResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Decodes one reply; malformed input throws InvalidProtocolBufferException.
         */
        public static ImeVoiceTransResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * The registry is passed on to nested BaseResponse, cell and ErrInfo parsing.
         */
        public static ImeVoiceTransResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Whole array as one reply.
         */
        public static ImeVoiceTransResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeVoiceTransResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end.
         */
        public static ImeVoiceTransResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed; returns null at end of stream.
         */
        public static ImeVoiceTransResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads to the coded stream's limit.
         */
        public static ImeVoiceTransResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeVoiceTransResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder preloaded by merging the given reply into a fresh copy.
         */
        public static Builder newBuilder(ImeVoiceTransResponse imeVoiceTransResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeVoiceTransResponse);
        }
    }

    /**
     * Read access shared by the reply and its Builder; the has methods are the only way to tell an
     * absent sub-message from an empty one.
     */
    public interface ImeVoiceTransResponseOrBuilder extends MessageLiteOrBuilder {
        BaseResponseOuterClass.BaseResponse getBaseResponse();

        ErrInfo getErrInfo();

        int getInterval();

        String getLastFinishedVoiceId();

        ByteString getLastFinishedVoiceIdBytes();

        int getMaxPacketSize();

        ByteString getReportInfo();

        ByteString getSessionFinishedSessionText();

        String getSessionFinishedVoiceids(int i);

        ByteString getSessionFinishedVoiceidsBytes(int i);

        int getSessionFinishedVoiceidsCount();

        List<String> getSessionFinishedVoiceidsList();

        long getSessionTransEndflag();

        ByteString getSessionTransText();

        ByteString getSessionVad1CandidateText();

        int getSessionVad1TextLen();

        ImeVoiceTransCellOuterClass.ImeVoiceTransCell getVtList(int i);

        int getVtListCount();

        List<ImeVoiceTransCellOuterClass.ImeVoiceTransCell> getVtListList();

        boolean hasBaseResponse();

        boolean hasErrInfo();
    }

    /**
     * Transcription request with twenty-two fields numbered 1 to 22: an optional base request in
     * field 1, payload bytes in field 6, chunk counters and flags, session fields from 16 up,
     * client details, and a repeated list of voice ids in field 11. Only the base request is
     * tracked by null; every other singular field counts as unset while it holds its zero, false
     * or empty value.
     */
    public static final class ImeVoiceTransRequest extends GeneratedMessageLite<ImeVoiceTransRequest, ImeVoiceTransRequest.Builder> implements ImeVoiceTransRequestOrBuilder {
        public static final int BASEREQUEST_FIELD_NUMBER = 1;
        /**
         * Field 12 is a bool, written only when true, with tag 96.
         */
        public static final int CH_SIMP2TRAD_FIELD_NUMBER = 12;
        public static final int CLIENT_FUSION_RESULT_FIELD_NUMBER = 20;
        public static final int CLIENT_FUSION_RESULT_SEQ_FIELD_NUMBER = 21;
        private static final ImeVoiceTransRequest DEFAULT_INSTANCE = new ImeVoiceTransRequest();
        public static final int DATA_FIELD_NUMBER = 6;
        public static final int ENCODETYPE_FIELD_NUMBER = 9;
        public static final int ENDFLAG_FIELD_NUMBER = 8;
        public static final int EXPERIMENT_LABEL_FIELD_NUMBER = 22;
        public static final int FETCHVOICEIDS_FIELD_NUMBER = 11;
        public static final int IME_CLIENT_DEVICE_TYPE_FIELD_NUMBER = 15;
        public static final int IME_CLIENT_VERSION_FIELD_NUMBER = 14;
        public static final int IME_UIN_FIELD_NUMBER = 13;
        public static final int LANGUAGETYPE_FIELD_NUMBER = 3;
        public static final int LANGUAGE_FIELD_NUMBER = 2;
        private static volatile Parser<ImeVoiceTransRequest> PARSER = null;
        public static final int SCENE_FIELD_NUMBER = 4;
        public static final int SEQ_FIELD_NUMBER = 7;
        /**
         * Field 16 as a string gives tag (16 << 3) | 2 = 130, above 127, so its tag takes two
         * bytes on the wire, and so does every field from 16 to 22.
         */
        public static final int SESSIONID_FIELD_NUMBER = 16;
        public static final int SESSION_ENDFLAG_FIELD_NUMBER = 18;
        public static final int SESSION_MIXMODE_FIELD_NUMBER = 19;
        public static final int SESSION_SEQ_FIELD_NUMBER = 17;
        public static final int VADVERSION_FIELD_NUMBER = 10;
        public static final int VOICEID_FIELD_NUMBER = 5;
        /**
         * null means absent; see hasBaseRequest.
         */
        private BaseRequestOuterClass.BaseRequest baseRequest_;
        private int bitField0_;
        /**
         * false is the default and is never encoded.
         */
        private boolean chSimp2Trad_;
        /**
         * Raw bytes with no UTF-8 check; EMPTY when unset.
         */
        private ByteString clientFusionResult_ = ByteString.EMPTY;
        private int clientFusionResultSeq_;
        /**
         * Payload bytes of field 6; EMPTY when unset.
         */
        private ByteString data_ = ByteString.EMPTY;
        private int encodeType_;
        private int endFlag_;
        private int experimentLabel_;
        /**
         * Repeated UTF-8 strings, starting as the shared immutable empty list.
         */
        private Internal.ProtobufList<String> fetchVoiceIds_ = emptyProtobufList();
        private int imeClientDeviceType_;
        private String imeClientVersion_ = "";
        /**
         * Unsigned 64-bit on the wire, held in a signed long.
         */
        private long imeUin_;
        /**
         * This and the other String fields default to empty and are written only when non-empty.
         */
        private String language_ = "";
        private int languageType_;
        private int scene_;
        private int seq_;
        private String sessionid_ = "";
        private int sessionEndflag_;
        private int sessionMixmode_;
        private int sessionSeq_;
        /**
         * Bytes, not a string, so no UTF-8 check applies.
         */
        private ByteString vadVersion_ = ByteString.EMPTY;
        private String voiceid_ = "";

        /**
         * Private; instances come from the default, the parser and builder copies.
         */
        private ImeVoiceTransRequest() {
        }

        /**
         * True whenever a BaseRequest is stored, even the default one, which then encodes as a
         * 2-byte empty record.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public boolean hasBaseRequest() {
            return this.baseRequest_ != null;
        }

        /**
         * Never null; falls back to the type's default.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public BaseRequestOuterClass.BaseRequest getBaseRequest() {
            BaseRequestOuterClass.BaseRequest baseRequest = this.baseRequest_;
            return baseRequest == null ? BaseRequestOuterClass.BaseRequest.getDefaultInstance() : baseRequest;
        }

        /**
         * Stores the message as it is; null throws.
         */
        private void setBaseRequest(BaseRequestOuterClass.BaseRequest baseRequest) {
            if (baseRequest != null) {
                this.baseRequest_ = baseRequest;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores a snapshot built now; later builder changes are not seen.
         */
        private void setBaseRequest(BaseRequestOuterClass.BaseRequest.Builder builder) {
            this.baseRequest_ = builder.build();
        }

        /**
         * Takes the argument whole when nothing or only the default is stored; otherwise merges it
         * field by field over the stored one through a builder and buildPartial.
         */
        private void mergeBaseRequest(BaseRequestOuterClass.BaseRequest baseRequest) {
            BaseRequestOuterClass.BaseRequest currentBaseRequest = this.baseRequest_;
            if (currentBaseRequest == null || currentBaseRequest == BaseRequestOuterClass.BaseRequest.getDefaultInstance()) {
                this.baseRequest_ = baseRequest;
            } else {
                this.baseRequest_ = BaseRequestOuterClass.BaseRequest.newBuilder(this.baseRequest_).mergeFrom(baseRequest).buildPartial();
            }
        }

        /**
         * Back to absent; field 1 is not written.
         */
        private void clearBaseRequest() {
            this.baseRequest_ = null;
        }

        /**
         * Empty string when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public String getLanguage() {
            return this.language_;
        }

        /**
         * UTF-8 encoded anew on each call.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(this.language_);
        }

        /**
         * Null is refused; reached through the Builder only.
         */
        private void setLanguage(String str) {
            if (str != null) {
                this.language_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Back to the empty default, so field 2 is omitted.
         */
        private void clearLanguage() {
            this.language_ = getDefaultInstance().getLanguage();
        }

        /**
         * UTF-8 is checked first, so invalid bytes throw IllegalArgumentException and leave the
         * language as it was.
         */
        private void setLanguageBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.language_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Unsigned 32-bit on the wire, held in an int; 0 means unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getLanguageType() {
            return this.languageType_;
        }

        private void setLanguageType(int i) {
            this.languageType_ = i;
        }

        private void clearLanguageType() {
            this.languageType_ = 0;
        }

        /**
         * A plain int, not a SceneFlag; 0 is the default and is not encoded.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getScene() {
            return this.scene_;
        }

        /**
         * Any int is accepted, including numbers with no SceneFlag constant.
         */
        private void setScene(int i) {
            this.scene_ = i;
        }

        private void clearScene() {
            this.scene_ = 0;
        }

        /**
         * Empty string when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public String getVoiceid() {
            return this.voiceid_;
        }

        /**
         * UTF-8 encoded per call.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getVoiceidBytes() {
            return ByteString.copyFromUtf8(this.voiceid_);
        }

        /**
         * Null is refused.
         */
        private void setVoiceid(String str) {
            if (str != null) {
                this.voiceid_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void clearVoiceid() {
            this.voiceid_ = getDefaultInstance().getVoiceid();
        }

        /**
         * Validates UTF-8 before storing the decoded String.
         */
        private void setVoiceidBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.voiceid_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getData() {
            return this.data_;
        }

        /**
         * Stores the ByteString itself; null is refused.
         */
        private void setData(ByteString byteString) {
            if (byteString != null) {
                this.data_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to EMPTY so field 6 is omitted.
         */
        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        /**
         * 0 when unset, so a seq of 0 is never sent.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getSeq() {
            return this.seq_;
        }

        /**
         * Any int; with uint32 encoding, negatives cost 5 varint bytes.
         */
        private void setSeq(int i) {
            this.seq_ = i;
        }

        private void clearSeq() {
            this.seq_ = 0;
        }

        /**
         * 0 when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getEndFlag() {
            return this.endFlag_;
        }

        /**
         * Any int; 0 is not encoded.
         */
        private void setEndFlag(int i) {
            this.endFlag_ = i;
        }

        private void clearEndFlag() {
            this.endFlag_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getEncodeType() {
            return this.encodeType_;
        }

        private void setEncodeType(int i) {
            this.encodeType_ = i;
        }

        private void clearEncodeType() {
            this.encodeType_ = 0;
        }

        /**
         * EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getVadVersion() {
            return this.vadVersion_;
        }

        private void setVadVersion(ByteString byteString) {
            if (byteString != null) {
                this.vadVersion_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        private void clearVadVersion() {
            this.vadVersion_ = getDefaultInstance().getVadVersion();
        }

        /**
         * Backing list, frozen on built or parsed requests.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public List<String> getFetchVoiceIdsList() {
            return this.fetchVoiceIds_;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getFetchVoiceIdsCount() {
            return this.fetchVoiceIds_.size();
        }

        /**
         * The index must be in 0..count-1.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public String getFetchVoiceIds(int i) {
            return this.fetchVoiceIds_.get(i);
        }

        /**
         * UTF-8 bytes of id i, built on each call.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getFetchVoiceIdsBytes(int i) {
            return ByteString.copyFromUtf8(this.fetchVoiceIds_.get(i));
        }

        /**
         * Copies before the first change if the list is shared or frozen.
         */
        private void ensureFetchVoiceIdsIsMutable() {
            if (!this.fetchVoiceIds_.isModifiable()) {
                this.fetchVoiceIds_ = GeneratedMessageLite.mutableCopy(this.fetchVoiceIds_);
            }
        }

        /**
         * Null is refused before copying; the index must already exist.
         */
        private void setFetchVoiceIds(int i, String str) {
            if (str != null) {
                ensureFetchVoiceIdsIsMutable();
                this.fetchVoiceIds_.set(i, str);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Appends one id; duplicates stay, each a separate field-11 record.
         */
        private void addFetchVoiceIds(String str) {
            if (str != null) {
                ensureFetchVoiceIdsIsMutable();
                this.fetchVoiceIds_.add(str);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Copies, then appends every string from the iterable.
         */
        private void addAllFetchVoiceIds(Iterable<String> iterable) {
            ensureFetchVoiceIdsIsMutable();
            AbstractMessageLite.addAll(iterable, this.fetchVoiceIds_);
        }

        /**
         * UTF-8 check first, so invalid bytes throw and the list stays unchanged.
         */
        private void addFetchVoiceIdsBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureFetchVoiceIdsIsMutable();
                this.fetchVoiceIds_.add(byteString.toStringUtf8());
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The shared empty list is swapped in; nothing is cleared in place.
         */
        private void clearFetchVoiceIds() {
            this.fetchVoiceIds_ = emptyProtobufList();
        }

        /**
         * false when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public boolean getChSimp2Trad() {
            return this.chSimp2Trad_;
        }

        /**
         * Only true is encoded; false equals unset.
         */
        private void setChSimp2Trad(boolean z) {
            this.chSimp2Trad_ = z;
        }

        private void clearChSimp2Trad() {
            this.chSimp2Trad_ = false;
        }

        /**
         * 0 when unset; raw 64 bits of an unsigned field.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public long getImeUin() {
            return this.imeUin_;
        }

        /**
         * Any long; negative values take a 10-byte varint.
         */
        private void setImeUin(long j) {
            this.imeUin_ = j;
        }

        private void clearImeUin() {
            this.imeUin_ = 0;
        }

        /**
         * Empty when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public String getImeClientVersion() {
            return this.imeClientVersion_;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getImeClientVersionBytes() {
            return ByteString.copyFromUtf8(this.imeClientVersion_);
        }

        private void setImeClientVersion(String str) {
            if (str != null) {
                this.imeClientVersion_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void clearImeClientVersion() {
            this.imeClientVersion_ = getDefaultInstance().getImeClientVersion();
        }

        /**
         * UTF-8 checked before storing.
         */
        private void setImeClientVersionBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.imeClientVersion_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Signed int32 on the wire, unlike the uint32 fields around it, so -1 encodes as 10 bytes
         * after the tag.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getImeClientDeviceType() {
            return this.imeClientDeviceType_;
        }

        private void setImeClientDeviceType(int i) {
            this.imeClientDeviceType_ = i;
        }

        private void clearImeClientDeviceType() {
            this.imeClientDeviceType_ = 0;
        }

        /**
         * Empty when unset; field 16 is then omitted.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public String getSessionid() {
            return this.sessionid_;
        }

        /**
         * UTF-8 encoded per call.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getSessionidBytes() {
            return ByteString.copyFromUtf8(this.sessionid_);
        }

        private void setSessionid(String str) {
            if (str != null) {
                this.sessionid_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void clearSessionid() {
            this.sessionid_ = getDefaultInstance().getSessionid();
        }

        /**
         * UTF-8 checked before storing.
         */
        private void setSessionidBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.sessionid_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getSessionSeq() {
            return this.sessionSeq_;
        }

        private void setSessionSeq(int i) {
            this.sessionSeq_ = i;
        }

        private void clearSessionSeq() {
            this.sessionSeq_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getSessionEndflag() {
            return this.sessionEndflag_;
        }

        private void setSessionEndflag(int i) {
            this.sessionEndflag_ = i;
        }

        private void clearSessionEndflag() {
            this.sessionEndflag_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getSessionMixmode() {
            return this.sessionMixmode_;
        }

        private void setSessionMixmode(int i) {
            this.sessionMixmode_ = i;
        }

        private void clearSessionMixmode() {
            this.sessionMixmode_ = 0;
        }

        /**
         * EMPTY when unset.
         */
        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public ByteString getClientFusionResult() {
            return this.clientFusionResult_;
        }

        /**
         * Null is refused.
         */
        private void setClientFusionResult(ByteString byteString) {
            if (byteString != null) {
                this.clientFusionResult_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        private void clearClientFusionResult() {
            this.clientFusionResult_ = getDefaultInstance().getClientFusionResult();
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getClientFusionResultSeq() {
            return this.clientFusionResultSeq_;
        }

        private void setClientFusionResultSeq(int i) {
            this.clientFusionResultSeq_ = i;
        }

        private void clearClientFusionResultSeq() {
            this.clientFusionResultSeq_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
        public int getExperimentLabel() {
            return this.experimentLabel_;
        }

        private void setExperimentLabel(int i) {
            this.experimentLabel_ = i;
        }

        private void clearExperimentLabel() {
            this.experimentLabel_ = 0;
        }

        /**
         * Writes fields 1 to 22 in ascending order, skipping each that holds its default; the
         * repeated id list writes one record per element.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.baseRequest_ != null) {
                // baseRequest_ is non-null here, so the stored message is written.
                codedOutputStream.writeMessage(1, getBaseRequest());
            }
            if (!this.language_.isEmpty()) {
                // Written as UTF-8 with tag 18 only when non-empty.
                codedOutputStream.writeString(2, getLanguage());
            }
            if (this.languageType_ != 0) {
                // Unsigned varint: 1 byte for 0..127, 5 bytes for any negative int.
                codedOutputStream.writeUInt32(3, this.languageType_);
            }
            if (this.scene_ != 0) {
                codedOutputStream.writeUInt32(4, this.scene_);
            }
            if (!this.voiceid_.isEmpty()) {
                codedOutputStream.writeString(5, getVoiceid());
            }
            if (!this.data_.isEmpty()) {
                // Payload with tag 50; a 320-byte chunk costs 1 + 2 + 320 = 323.
                codedOutputStream.writeBytes(6, this.data_);
            }
            if (this.seq_ != 0) {
                // Tag 56; seq 1 costs 2 bytes.
                codedOutputStream.writeUInt32(7, this.seq_);
            }
            if (this.endFlag_ != 0) {
                codedOutputStream.writeUInt32(8, this.endFlag_);
            }
            if (this.encodeType_ != 0) {
                codedOutputStream.writeUInt32(9, this.encodeType_);
            }
            if (!this.vadVersion_.isEmpty()) {
                codedOutputStream.writeBytes(10, this.vadVersion_);
            }
            for (int i = 0; i < this.fetchVoiceIds_.size(); i++) {
                // One field-11 record per id, empty strings included.
                codedOutputStream.writeString(11, this.fetchVoiceIds_.get(i));
            }
            // Only true is written, as tag 96 plus one byte.
            if (this.chSimp2Trad_) {
                codedOutputStream.writeBool(12, this.chSimp2Trad_);
            }
            if (this.imeUin_ != 0L) {
                // Tag 104 with up to 10 varint bytes.
                codedOutputStream.writeUInt64(13, this.imeUin_);
            }
            if (!this.imeClientVersion_.isEmpty()) {
                codedOutputStream.writeString(14, getImeClientVersion());
            }
            if (this.imeClientDeviceType_ != 0) {
                // writeInt32 sign-extends, so -1 takes 10 bytes after the tag.
                codedOutputStream.writeInt32(15, this.imeClientDeviceType_);
            }
            if (!this.sessionid_.isEmpty()) {
                // From here on tags need two bytes: field 16 gives 130.
                codedOutputStream.writeString(16, getSessionid());
            }
            if (this.sessionSeq_ != 0) {
                codedOutputStream.writeUInt32(17, this.sessionSeq_);
            }
            if (this.sessionEndflag_ != 0) {
                codedOutputStream.writeUInt32(18, this.sessionEndflag_);
            }
            if (this.sessionMixmode_ != 0) {
                codedOutputStream.writeUInt32(19, this.sessionMixmode_);
            }
            if (!this.clientFusionResult_.isEmpty()) {
                // Tag 162 takes two bytes, so a 10-byte result costs 2 + 1 + 10 = 13.
                codedOutputStream.writeBytes(20, this.clientFusionResult_);
            }
            if (this.clientFusionResultSeq_ != 0) {
                codedOutputStream.writeUInt32(21, this.clientFusionResultSeq_);
            }
            if (this.experimentLabel_ != 0) {
                // Last field, tag 176, two bytes.
                codedOutputStream.writeUInt32(22, this.experimentLabel_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size uncomputed; later calls return the cached value, which keeps
            // matching writeTo because both use the same skip rules.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.baseRequest_ != null) {
                // Nested BaseRequest size plus tag and length.
                size += CodedOutputStream.computeMessageSize(1, getBaseRequest());
            }
            if (!this.language_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLanguage());
            }
            if (this.languageType_ != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.languageType_);
            }
            if (this.scene_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.scene_);
            }
            if (!this.voiceid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getVoiceid());
            }
            if (!this.data_.isEmpty()) {
                // Bytes size: tag, length varint and data.
                size += CodedOutputStream.computeBytesSize(6, this.data_);
            }
            if (this.seq_ != 0) {
                size += CodedOutputStream.computeUInt32Size(7, this.seq_);
            }
            if (this.endFlag_ != 0) {
                size += CodedOutputStream.computeUInt32Size(8, this.endFlag_);
            }
            if (this.encodeType_ != 0) {
                size += CodedOutputStream.computeUInt32Size(9, this.encodeType_);
            }
            if (!this.vadVersion_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(10, this.vadVersion_);
            }
            // Sums length prefix plus UTF-8 bytes for each id, without tags; ids "v1", "v2", "v3"
            // give 3 × 3 = 9, and three tag bytes make 12.
            int voiceIdsSize = 0;
            for (int i = 0; i < this.fetchVoiceIds_.size(); i++) {
                voiceIdsSize += CodedOutputStream.computeStringSizeNoTag(this.fetchVoiceIds_.get(i));
            }
            // one tag byte per repeated entry of field 11
            size = size + voiceIdsSize + getFetchVoiceIdsList().size() * 1;
            if (this.chSimp2Trad_) {
                // A true flag costs 2 bytes: tag 96 and value 1.
                size += CodedOutputStream.computeBoolSize(12, this.chSimp2Trad_);
            }
            if (this.imeUin_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(13, this.imeUin_);
            }
            if (!this.imeClientVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getImeClientVersion());
            }
            if (this.imeClientDeviceType_ != 0) {
                // Int32 size: 1 to 5 bytes for non-negative values, 10 for any negative, plus the
                // tag.
                size += CodedOutputStream.computeInt32Size(15, this.imeClientDeviceType_);
            }
            if (!this.sessionid_.isEmpty()) {
                // computeStringSize counts the 2-byte tag of field 16, so a 20-byte ASCII id costs
                // 2 + 1 + 20 = 23.
                size += CodedOutputStream.computeStringSize(16, getSessionid());
            }
            if (this.sessionSeq_ != 0) {
                // Tag 136 takes two bytes; a value of 1 gives 3 in all.
                size += CodedOutputStream.computeUInt32Size(17, this.sessionSeq_);
            }
            if (this.sessionEndflag_ != 0) {
                size += CodedOutputStream.computeUInt32Size(18, this.sessionEndflag_);
            }
            if (this.sessionMixmode_ != 0) {
                size += CodedOutputStream.computeUInt32Size(19, this.sessionMixmode_);
            }
            if (!this.clientFusionResult_.isEmpty()) {
                // Two-byte tag 162 plus length and data.
                size += CodedOutputStream.computeBytesSize(20, this.clientFusionResult_);
            }
            if (this.clientFusionResultSeq_ != 0) {
                size += CodedOutputStream.computeUInt32Size(21, this.clientFusionResultSeq_);
            }
            if (this.experimentLabel_ != 0) {
                // Tag 176 plus the unsigned varint.
                size += CodedOutputStream.computeUInt32Size(22, this.experimentLabel_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for the request; each mutator runs copyOnWrite before delegating, so requests
         * already built keep their values while the next one is prepared, and getters read the
         * wrapped instance directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeVoiceTransRequest, Builder> implements ImeVoiceTransRequestOrBuilder {
            /**
             * Starts on the shared default; the first change copies it.
             */
            private Builder() {
                super(ImeVoiceTransRequest.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public boolean hasBaseRequest() {
                return this.instance.hasBaseRequest();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public BaseRequestOuterClass.BaseRequest getBaseRequest() {
                return this.instance.getBaseRequest();
            }

            /**
             * Copy first, then store; null throws.
             */
            public Builder setBaseRequest(BaseRequestOuterClass.BaseRequest baseRequest) {
                copyOnWrite();
                this.instance.setBaseRequest(baseRequest);
                return this;
            }

            /**
             * Stores the given builder's state built now.
             */
            public Builder setBaseRequest(BaseRequestOuterClass.BaseRequest.Builder builder) {
                copyOnWrite();
                this.instance.setBaseRequest(builder);
                return this;
            }

            /**
             * Follows the instance's merge rule: takes the argument whole when nothing real is
             * stored.
             */
            public Builder mergeBaseRequest(BaseRequestOuterClass.BaseRequest baseRequest) {
                copyOnWrite();
                this.instance.mergeBaseRequest(baseRequest);
                return this;
            }

            /**
             * Makes field 1 absent.
             */
            public Builder clearBaseRequest() {
                copyOnWrite();
                this.instance.clearBaseRequest();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public String getLanguage() {
                return this.instance.getLanguage();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getLanguageBytes() {
                return this.instance.getLanguageBytes();
            }

            /**
             * Copy, then store; null throws.
             */
            public Builder setLanguage(String str) {
                copyOnWrite();
                this.instance.setLanguage(str);
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                this.instance.clearLanguage();
                return this;
            }

            /**
             * Copy, then check UTF-8 and store.
             */
            public Builder setLanguageBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setLanguageBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getLanguageType() {
                return this.instance.getLanguageType();
            }

            public Builder setLanguageType(int i) {
                copyOnWrite();
                this.instance.setLanguageType(i);
                return this;
            }

            public Builder clearLanguageType() {
                copyOnWrite();
                this.instance.clearLanguageType();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getScene() {
                return this.instance.getScene();
            }

            /**
             * Copy, then store any int.
             */
            public Builder setScene(int i) {
                copyOnWrite();
                this.instance.setScene(i);
                return this;
            }

            public Builder clearScene() {
                copyOnWrite();
                this.instance.clearScene();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public String getVoiceid() {
                return this.instance.getVoiceid();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getVoiceidBytes() {
                return this.instance.getVoiceidBytes();
            }

            public Builder setVoiceid(String str) {
                copyOnWrite();
                this.instance.setVoiceid(str);
                return this;
            }

            public Builder clearVoiceid() {
                copyOnWrite();
                this.instance.clearVoiceid();
                return this;
            }

            /**
             * Copy, check UTF-8, store.
             */
            public Builder setVoiceidBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setVoiceidBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getData() {
                return this.instance.getData();
            }

            /**
             * Copy, then keep the given ByteString.
             */
            public Builder setData(ByteString byteString) {
                copyOnWrite();
                this.instance.setData(byteString);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                this.instance.clearData();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getSeq() {
                return this.instance.getSeq();
            }

            public Builder setSeq(int i) {
                copyOnWrite();
                this.instance.setSeq(i);
                return this;
            }

            public Builder clearSeq() {
                copyOnWrite();
                this.instance.clearSeq();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getEndFlag() {
                return this.instance.getEndFlag();
            }

            public Builder setEndFlag(int i) {
                copyOnWrite();
                this.instance.setEndFlag(i);
                return this;
            }

            public Builder clearEndFlag() {
                copyOnWrite();
                this.instance.clearEndFlag();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getEncodeType() {
                return this.instance.getEncodeType();
            }

            public Builder setEncodeType(int i) {
                copyOnWrite();
                this.instance.setEncodeType(i);
                return this;
            }

            public Builder clearEncodeType() {
                copyOnWrite();
                this.instance.clearEncodeType();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getVadVersion() {
                return this.instance.getVadVersion();
            }

            public Builder setVadVersion(ByteString byteString) {
                copyOnWrite();
                this.instance.setVadVersion(byteString);
                return this;
            }

            public Builder clearVadVersion() {
                copyOnWrite();
                this.instance.clearVadVersion();
                return this;
            }

            /**
             * Unmodifiable view; the add methods must be used to change it.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public List<String> getFetchVoiceIdsList() {
                return Collections.unmodifiableList(this.instance.getFetchVoiceIdsList());
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getFetchVoiceIdsCount() {
                return this.instance.getFetchVoiceIdsCount();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public String getFetchVoiceIds(int i) {
                return this.instance.getFetchVoiceIds(i);
            }

            /**
             * UTF-8 bytes of id i, encoded per call.
             */
            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getFetchVoiceIdsBytes(int i) {
                return this.instance.getFetchVoiceIdsBytes(i);
            }

            /**
             * Copy, then replace id i.
             */
            public Builder setFetchVoiceIds(int i, String str) {
                copyOnWrite();
                this.instance.setFetchVoiceIds(i, str);
                return this;
            }

            /**
             * Copy, then append one id.
             */
            public Builder addFetchVoiceIds(String str) {
                copyOnWrite();
                this.instance.addFetchVoiceIds(str);
                return this;
            }

            /**
             * Copy, then append all.
             */
            public Builder addAllFetchVoiceIds(Iterable<String> iterable) {
                copyOnWrite();
                this.instance.addAllFetchVoiceIds(iterable);
                return this;
            }

            /**
             * Copy, then UTF-8 check and append.
             */
            public Builder addFetchVoiceIdsBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.addFetchVoiceIdsBytes(byteString);
                return this;
            }

            /**
             * Copy, then empty the list.
             */
            public Builder clearFetchVoiceIds() {
                copyOnWrite();
                this.instance.clearFetchVoiceIds();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public boolean getChSimp2Trad() {
                return this.instance.getChSimp2Trad();
            }

            /**
             * Copy, then store; false equals clearing.
             */
            public Builder setChSimp2Trad(boolean z) {
                copyOnWrite();
                this.instance.setChSimp2Trad(z);
                return this;
            }

            public Builder clearChSimp2Trad() {
                copyOnWrite();
                this.instance.clearChSimp2Trad();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public long getImeUin() {
                return this.instance.getImeUin();
            }

            /**
             * Copy, then store the raw 64 bits.
             */
            public Builder setImeUin(long j) {
                copyOnWrite();
                this.instance.setImeUin(j);
                return this;
            }

            public Builder clearImeUin() {
                copyOnWrite();
                this.instance.clearImeUin();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public String getImeClientVersion() {
                return this.instance.getImeClientVersion();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getImeClientVersionBytes() {
                return this.instance.getImeClientVersionBytes();
            }

            public Builder setImeClientVersion(String str) {
                copyOnWrite();
                this.instance.setImeClientVersion(str);
                return this;
            }

            public Builder clearImeClientVersion() {
                copyOnWrite();
                this.instance.clearImeClientVersion();
                return this;
            }

            /**
             * Copy, check UTF-8, store.
             */
            public Builder setImeClientVersionBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setImeClientVersionBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getImeClientDeviceType() {
                return this.instance.getImeClientDeviceType();
            }

            /**
             * Copy, then store a signed int32.
             */
            public Builder setImeClientDeviceType(int i) {
                copyOnWrite();
                this.instance.setImeClientDeviceType(i);
                return this;
            }

            public Builder clearImeClientDeviceType() {
                copyOnWrite();
                this.instance.clearImeClientDeviceType();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public String getSessionid() {
                return this.instance.getSessionid();
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getSessionidBytes() {
                return this.instance.getSessionidBytes();
            }

            public Builder setSessionid(String str) {
                copyOnWrite();
                this.instance.setSessionid(str);
                return this;
            }

            public Builder clearSessionid() {
                copyOnWrite();
                this.instance.clearSessionid();
                return this;
            }

            /**
             * Copy, check UTF-8, store.
             */
            public Builder setSessionidBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setSessionidBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getSessionSeq() {
                return this.instance.getSessionSeq();
            }

            public Builder setSessionSeq(int i) {
                copyOnWrite();
                this.instance.setSessionSeq(i);
                return this;
            }

            public Builder clearSessionSeq() {
                copyOnWrite();
                this.instance.clearSessionSeq();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getSessionEndflag() {
                return this.instance.getSessionEndflag();
            }

            public Builder setSessionEndflag(int i) {
                copyOnWrite();
                this.instance.setSessionEndflag(i);
                return this;
            }

            public Builder clearSessionEndflag() {
                copyOnWrite();
                this.instance.clearSessionEndflag();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getSessionMixmode() {
                return this.instance.getSessionMixmode();
            }

            public Builder setSessionMixmode(int i) {
                copyOnWrite();
                this.instance.setSessionMixmode(i);
                return this;
            }

            public Builder clearSessionMixmode() {
                copyOnWrite();
                this.instance.clearSessionMixmode();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public ByteString getClientFusionResult() {
                return this.instance.getClientFusionResult();
            }

            public Builder setClientFusionResult(ByteString byteString) {
                copyOnWrite();
                this.instance.setClientFusionResult(byteString);
                return this;
            }

            public Builder clearClientFusionResult() {
                copyOnWrite();
                this.instance.clearClientFusionResult();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getClientFusionResultSeq() {
                return this.instance.getClientFusionResultSeq();
            }

            public Builder setClientFusionResultSeq(int i) {
                copyOnWrite();
                this.instance.setClientFusionResultSeq(i);
                return this;
            }

            public Builder clearClientFusionResultSeq() {
                copyOnWrite();
                this.instance.clearClientFusionResultSeq();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtVoiceTrans.ImeVoiceTransRequestOrBuilder
            public int getExperimentLabel() {
                return this.instance.getExperimentLabel();
            }

            public Builder setExperimentLabel(int i) {
                copyOnWrite();
                this.instance.setExperimentLabel(i);
                return this;
            }

            public Builder clearExperimentLabel() {
                copyOnWrite();
                this.instance.clearExperimentLabel();
                return this;
            }
        }

        /**
         * Dispatch for the request, handling all twenty-two fields in each case that touches
         * fields.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean done = false;
            switch (methodToInvoke) {
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeVoiceTransRequest imeVoiceTransRequest = (ImeVoiceTransRequest) obj2;
                    // Nested merge when both sides hold a base request; otherwise whichever
                    // exists.
                    this.baseRequest_ = visitor.visitMessage(this.baseRequest_, imeVoiceTransRequest.baseRequest_);
                    // Strings count as present when non-empty, so an empty language from the other
                    // message never replaces a set one.
                    this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !imeVoiceTransRequest.language_.isEmpty(), imeVoiceTransRequest.language_);
                    this.languageType_ = visitor.visitInt(this.languageType_ != 0, this.languageType_, imeVoiceTransRequest.languageType_ != 0, imeVoiceTransRequest.languageType_);
                    this.scene_ = visitor.visitInt(this.scene_ != 0, this.scene_, imeVoiceTransRequest.scene_ != 0, imeVoiceTransRequest.scene_);
                    this.voiceid_ = visitor.visitString(!this.voiceid_.isEmpty(), this.voiceid_, !imeVoiceTransRequest.voiceid_.isEmpty(), imeVoiceTransRequest.voiceid_);
                    this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, imeVoiceTransRequest.data_ != ByteString.EMPTY, imeVoiceTransRequest.data_);
                    this.seq_ = visitor.visitInt(this.seq_ != 0, this.seq_, imeVoiceTransRequest.seq_ != 0, imeVoiceTransRequest.seq_);
                    this.endFlag_ = visitor.visitInt(this.endFlag_ != 0, this.endFlag_, imeVoiceTransRequest.endFlag_ != 0, imeVoiceTransRequest.endFlag_);
                    this.encodeType_ = visitor.visitInt(this.encodeType_ != 0, this.encodeType_, imeVoiceTransRequest.encodeType_ != 0, imeVoiceTransRequest.encodeType_);
                    this.vadVersion_ = visitor.visitByteString(this.vadVersion_ != ByteString.EMPTY, this.vadVersion_, imeVoiceTransRequest.vadVersion_ != ByteString.EMPTY, imeVoiceTransRequest.vadVersion_);
                    // Voice id lists are joined, with this side's first.
                    this.fetchVoiceIds_ = visitor.visitList(this.fetchVoiceIds_, imeVoiceTransRequest.fetchVoiceIds_);
                    // A bool's presence flag is its own value: only true from the other message
                    // overrides, so merging false into true keeps true.
                    this.chSimp2Trad_ = visitor.visitBoolean(this.chSimp2Trad_, this.chSimp2Trad_, imeVoiceTransRequest.chSimp2Trad_, imeVoiceTransRequest.chSimp2Trad_);
                    // 64-bit presence is non-zero.
                    this.imeUin_ = visitor.visitLong(this.imeUin_ != 0L, this.imeUin_, imeVoiceTransRequest.imeUin_ != 0L, imeVoiceTransRequest.imeUin_);
                    this.imeClientVersion_ = visitor.visitString(!this.imeClientVersion_.isEmpty(), this.imeClientVersion_, !imeVoiceTransRequest.imeClientVersion_.isEmpty(), imeVoiceTransRequest.imeClientVersion_);
                    this.imeClientDeviceType_ = visitor.visitInt(this.imeClientDeviceType_ != 0, this.imeClientDeviceType_, imeVoiceTransRequest.imeClientDeviceType_ != 0, imeVoiceTransRequest.imeClientDeviceType_);
                    this.sessionid_ = visitor.visitString(!this.sessionid_.isEmpty(), this.sessionid_, !imeVoiceTransRequest.sessionid_.isEmpty(), imeVoiceTransRequest.sessionid_);
                    this.sessionSeq_ = visitor.visitInt(this.sessionSeq_ != 0, this.sessionSeq_, imeVoiceTransRequest.sessionSeq_ != 0, imeVoiceTransRequest.sessionSeq_);
                    this.sessionEndflag_ = visitor.visitInt(this.sessionEndflag_ != 0, this.sessionEndflag_, imeVoiceTransRequest.sessionEndflag_ != 0, imeVoiceTransRequest.sessionEndflag_);
                    this.sessionMixmode_ = visitor.visitInt(this.sessionMixmode_ != 0, this.sessionMixmode_, imeVoiceTransRequest.sessionMixmode_ != 0, imeVoiceTransRequest.sessionMixmode_);
                    this.clientFusionResult_ = visitor.visitByteString(this.clientFusionResult_ != ByteString.EMPTY, this.clientFusionResult_, imeVoiceTransRequest.clientFusionResult_ != ByteString.EMPTY, imeVoiceTransRequest.clientFusionResult_);
                    this.clientFusionResultSeq_ = visitor.visitInt(this.clientFusionResultSeq_ != 0, this.clientFusionResultSeq_, imeVoiceTransRequest.clientFusionResultSeq_ != 0, imeVoiceTransRequest.clientFusionResultSeq_);
                    this.experimentLabel_ = visitor.visitInt(this.experimentLabel_ != 0, this.experimentLabel_, imeVoiceTransRequest.experimentLabel_ != 0, imeVoiceTransRequest.experimentLabel_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= imeVoiceTransRequest.bitField0_;
                    }
                    return this;
                }
                // Stream parse, one case per tag; obj2's registry goes to nested BaseRequest
                // parsing.
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            switch (readTag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // An earlier base request is kept as a builder and the new
                                    // record is merged over it, so repeated field-1 records
                                    // combine.
                                    BaseRequestOuterClass.BaseRequest.Builder builder = this.baseRequest_ != null ? this.baseRequest_.toBuilder() : null;
                                    this.baseRequest_ = codedInputStream.readMessage(BaseRequestOuterClass.BaseRequest.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom(this.baseRequest_);
                                        this.baseRequest_ = builder.buildPartial();
                                    }
                                    break;
                                case 18:
                                    // Tag 18, field 2; invalid UTF-8 throws
                                    // InvalidProtocolBufferException.
                                    this.language_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 24:
                                    // Tag 24, field 3, unsigned 32 bits into an int.
                                    this.languageType_ = codedInputStream.readUInt32();
                                    break;
                                case 32:
                                    this.scene_ = codedInputStream.readUInt32();
                                    break;
                                case 42:
                                    this.voiceid_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 50:
                                    // Tag 50, field 6; a later record replaces the earlier bytes.
                                    this.data_ = codedInputStream.readBytes();
                                    break;
                                case 56:
                                    // Tag 56, field 7.
                                    this.seq_ = codedInputStream.readUInt32();
                                    break;
                                case 64:
                                    this.endFlag_ = codedInputStream.readUInt32();
                                    break;
                                case 72:
                                    this.encodeType_ = codedInputStream.readUInt32();
                                    break;
                                case 82:
                                    this.vadVersion_ = codedInputStream.readBytes();
                                    break;
                                case 90:
                                    // Tag 90, field 11; each record adds one id after UTF-8
                                    // validation.
                                    String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                    if (!this.fetchVoiceIds_.isModifiable()) {
                                        this.fetchVoiceIds_ = GeneratedMessageLite.mutableCopy(this.fetchVoiceIds_);
                                    }
                                    this.fetchVoiceIds_.add(readStringRequireUtf8);
                                    break;
                                case 96:
                                    // Tag 96, field 12; any non-zero varint reads as true.
                                    this.chSimp2Trad_ = codedInputStream.readBool();
                                    break;
                                case 104:
                                    // Tag 104, field 13, full 64 bits.
                                    this.imeUin_ = codedInputStream.readUInt64();
                                    break;
                                case 114:
                                    this.imeClientVersion_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 120:
                                    // Tag 120, field 15 as signed int32.
                                    this.imeClientDeviceType_ = codedInputStream.readInt32();
                                    break;
                                case 130:
                                    // Tag 130, the first two-byte tag, field 16.
                                    this.sessionid_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 136:
                                    // Tag 136, field 17.
                                    this.sessionSeq_ = codedInputStream.readUInt32();
                                    break;
                                case 144:
                                    this.sessionEndflag_ = codedInputStream.readUInt32();
                                    break;
                                case 152:
                                    this.sessionMixmode_ = codedInputStream.readUInt32();
                                    break;
                                case 162:
                                    // Tag 162, field 20 bytes.
                                    this.clientFusionResult_ = codedInputStream.readBytes();
                                    break;
                                case 168:
                                    this.clientFusionResultSeq_ = codedInputStream.readUInt32();
                                    break;
                                case 176:
                                    // Tag 176, field 22.
                                    this.experimentLabel_ = codedInputStream.readUInt32();
                                    break;
                                default:
                                    // Unknown tags are skipped and dropped; only an end-group tag,
                                    // for which skipField returns false, ends the loop here.
                                    if (codedInputStream.skipField(readTag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped, with the partial request attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O errors are converted, keeping their text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazy parser creation under the class lock.
                    if (PARSER == null) {
                        synchronized (ImeVoiceTransRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case NEW_MUTABLE_INSTANCE:
                    // Fresh request at its defaults.
                    return new ImeVoiceTransRequest();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // Freezes the one repeated field, the id list.
                    this.fetchVoiceIds_.makeImmutable();
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Default: no base request, empty strings and bytes, zeros, false and no ids.
         */
        public static ImeVoiceTransRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser.
         */
        public static Parser<ImeVoiceTransRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Decodes one request; malformed input throws.
         */
        public static ImeVoiceTransRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ImeVoiceTransRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Whole array as one request.
         */
        public static ImeVoiceTransRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeVoiceTransRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Stream read to its end.
         */
        public static ImeVoiceTransRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed; null at end of stream.
         */
        public static ImeVoiceTransRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads to the coded stream's limit.
         */
        public static ImeVoiceTransRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeVoiceTransRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder preloaded from the given request by merge.
         */
        public static Builder newBuilder(ImeVoiceTransRequest imeVoiceTransRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeVoiceTransRequest);
        }
    }

    /**
     * Read access shared by the request and its Builder.
     */
    public interface ImeVoiceTransRequestOrBuilder extends MessageLiteOrBuilder {
        BaseRequestOuterClass.BaseRequest getBaseRequest();

        boolean getChSimp2Trad();

        ByteString getClientFusionResult();

        int getClientFusionResultSeq();

        ByteString getData();

        int getEncodeType();

        int getEndFlag();

        int getExperimentLabel();

        String getFetchVoiceIds(int i);

        ByteString getFetchVoiceIdsBytes(int i);

        int getFetchVoiceIdsCount();

        List<String> getFetchVoiceIdsList();

        int getImeClientDeviceType();

        String getImeClientVersion();

        ByteString getImeClientVersionBytes();

        long getImeUin();

        String getLanguage();

        ByteString getLanguageBytes();

        int getLanguageType();

        int getScene();

        int getSeq();

        int getSessionEndflag();

        int getSessionMixmode();

        int getSessionSeq();

        String getSessionid();

        ByteString getSessionidBytes();

        ByteString getVadVersion();

        String getVoiceid();

        ByteString getVoiceidBytes();

        boolean hasBaseRequest();
    }

    /**
     * Scene codes with numbers 0 and 1, plus UNRECOGNIZED at -1; the request's scene field is
     * stored as a plain int, so conversion between the two goes through getNumber and forNumber.
     */
    public enum SceneFlag implements Internal.EnumLite {
        SceneNone(0),
        SceneEmoji(1),
        /**
         * UNRECOGNIZED carries -1, but forNumber never returns it.
         */
        UNRECOGNIZED(-1);

        /**
         * Numeric constants for places that need an int, such as a switch or the request's scene
         * field.
         */
        public static final int SceneEmoji_VALUE = 1;
        public static final int SceneNone_VALUE = 0;
        /**
         * Lookup map handed to the library through internalGetValueMap; it simply delegates to
         * forNumber, so unknown numbers map to null.
         */
        private static final Internal.EnumLiteMap<SceneFlag> internalValueMap = new Internal.EnumLiteMap<SceneFlag>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public SceneFlag findValueByNumber(int i) {
                return SceneFlag.forNumber(i);
            }
        };
        /**
         * Wire number of each constant, fixed by its constructor argument.
         */
        private final int value;

        /**
         * Returns the stored number, -1 for UNRECOGNIZED, with no check.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias that forwards to forNumber unchanged.
         */
        @Deprecated
        public static SceneFlag valueOf(int i) {
            return forNumber(i);
        }

        /**
         * 0 gives SceneNone, 1 gives SceneEmoji, and every other number, including -1, gives null,
         * so forNumber(2) returns null and callers must handle that.
         */
        public static SceneFlag forNumber(int i) {
            if (i == 0) {
                return SceneNone;
            }
            if (i != 1) {
                return null;
            }
            return SceneEmoji;
        }

        /**
         * Returns the shared map built above.
         */
        public static Internal.EnumLiteMap<SceneFlag> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Enum constructors are implicitly private; this one stores the number.
         */
        private SceneFlag(int i) {
            this.value = i;
        }
    }
}
