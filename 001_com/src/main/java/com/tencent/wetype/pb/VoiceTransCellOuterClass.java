/*
 * Defines two protobuf-lite message types and how they read and write the protobuf wire format.
 * The first, SKBuiltinBuffer_t, holds an integer length and a byte payload. The second,
 * VoiceTransCell, holds an optional nested SKBuiltinBuffer_t, a string id and two unsigned
 * integers. The protobuf base classes route parsing, merging, copying and parser lookup into each
 * message's dynamicMethod, while getSerializedSize and writeTo produce the bytes. Callers change a
 * message only through its nested Builder, which copies its working instance before writing and
 * then calls the message's private setters. Scalar, string and byte fields holding zero or empty
 * values are left out of the output and read back as those same defaults.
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
import java.util.Objects;

/**
 * Holder class only: the private constructor blocks instantiation, and the two message types live
 * here as static nested classes.
 */
public final class VoiceTransCellOuterClass {
    private VoiceTransCellOuterClass() {
    }

    /**
     * These messages declare no extensions, so registering adds nothing to the given registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read fields from either
     * one without building first.
     */
    public interface SKBuiltinBuffer_tOrBuilder extends MessageLiteOrBuilder {
        ByteString getBuffer();

        int getILen();
    }

    /**
     * Message with a uint32 iLen at field 1 and a bytes payload at field 2; the two are stored and
     * encoded independently, and nothing here checks that iLen matches the payload's size.
     */
    public static final class SKBuiltinBuffer_t extends GeneratedMessageLite<SKBuiltinBuffer_t, SKBuiltinBuffer_t.Builder> implements SKBuiltinBuffer_tOrBuilder {
        public static final int BUFFER_FIELD_NUMBER = 2;
        /**
         * Field numbers fix the wire tags parsed below: field 1 as a varint gives tag 1<<3|0 = 8,
         * and field 2 as length-delimited bytes gives 2<<3|2 = 18.
         */
        public static final int ILEN_FIELD_NUMBER = 1;
        /**
         * Shared empty instance that getDefaultInstance returns, and that every Builder and parser
         * starts from; VoiceTransCell also returns it when its text is unset.
         */
        private static final SKBuiltinBuffer_t DEFAULT_INSTANCE = new SKBuiltinBuffer_t();
        /**
         * Created lazily in the GET_PARSER case; volatile so a thread that skips the lock still
         * sees a fully built parser.
         */
        private static volatile Parser<SKBuiltinBuffer_t> PARSER = null;
        /**
         * Starts as the shared empty constant; an empty buffer is never written out.
         */
        private ByteString buffer_ = ByteString.EMPTY;
        private int iLen_;

        static {
            // Frozen before any use so the shared default cannot be changed through the protobuf
            // base class.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SKBuiltinBuffer_t() {
        }

        private void clearBuffer() {
            // Resets to the default instance's value, which is the empty byte string.
            this.buffer_ = getDefaultInstance().getBuffer();
        }

        private void clearILen() {
            this.iLen_ = 0;
        }

        public static SKBuiltinBuffer_t getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every field of the new builder starts at zero or empty.
         */
        public static Builder newBuilder() {
            Builder builder = DEFAULT_INSTANCE.toBuilder();
            return builder;
        }

        public static Builder newBuilder(SKBuiltinBuffer_t prototype) {
            // Starts from the default and then merges the prototype, so the builder ends up
            // holding the prototype's non-default field values.
            Builder mergeFrom = DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            return mergeFrom;
        }

        public static SKBuiltinBuffer_t parseDelimitedFrom(InputStream inputStream) throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be stored back to back in one stream.
            SKBuiltinBuffer_t buffer = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            SKBuiltinBuffer_t buffer = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Every parseFrom overload hands the default instance to the base class, which ends in
            // the MERGE_FROM_STREAM case of dynamicMethod; malformed input surfaces as
            // InvalidProtocolBufferException or IOException.
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, byteString);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(CodedInputStream codedInputStream) throws IOException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, codedInputStream);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(InputStream inputStream) throws IOException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, inputStream);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, bytes);
            return buffer;
        }

        public static SKBuiltinBuffer_t parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            SKBuiltinBuffer_t buffer = parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
            return buffer;
        }

        public static Parser<SKBuiltinBuffer_t> parser() {
            // Returns the same lazily created parser as the GET_PARSER case.
            Parser<SKBuiltinBuffer_t> parserForType = DEFAULT_INSTANCE.getParserForType();
            return parserForType;
        }

        private void setBuffer(ByteString byteString) {
            // Null is rejected here; an empty ByteString is accepted and is simply not serialized.
            Objects.requireNonNull(byteString);
            this.buffer_ = byteString;
        }

        private void setILen(int iLen) {
            // Any int is accepted, and negatives are encoded as their unsigned 32-bit value: -1
            // takes five varint bytes and reads back as -1.
            this.iLen_ = iLen;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            // Single dispatch point that the protobuf base class calls for each operation; what
            // arg0 and arg1 hold depends on the case.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh mutable instance that builders and parsers fill in.
                    return new SKBuiltinBuffer_t();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // Combines each field with other's. A field counts as present only when it is
                    // nonzero or nonempty, so a merge visitor can ignore defaults in other; for
                    // example, merging iLen 0 into iLen 7 keeps 7.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SKBuiltinBuffer_t other = (SKBuiltinBuffer_t) arg1;
                    int iLen = this.iLen_;
                    boolean hasILen = iLen != 0;
                    int otherILen = other.iLen_;
                    this.iLen_ = visitor.visitInt(hasILen, iLen, otherILen != 0, otherILen);
                    ByteString buffer = this.buffer_;
                    ByteString empty = ByteString.EMPTY;
                    boolean hasBuffer = buffer != empty;
                    ByteString otherBuffer = other.buffer_;
                    this.buffer_ = visitor.visitByteString(hasBuffer, buffer, otherBuffer != empty, otherBuffer);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until the input ends, which readTag signals by returning 0.
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag packs the field number and the wire type. A later
                            // occurrence of the same field overwrites the earlier value.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.iLen_ = codedInputStream.readUInt32();
                            } else if (readTag == 18) {
                                this.buffer_ = codedInputStream.readBytes();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped in an unchecked exception. The partly filled message is
                            // attached, so a caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into an
                            // InvalidProtocolBufferException with the same message, so both kinds
                            // of failure reach the caller in one shape.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the outer check keeps later calls lock-free, and the
                    // inner check stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (SKBuiltinBuffer_t.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any operation not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.SKBuiltinBuffer_tOrBuilder
        public ByteString getBuffer() {
            return this.buffer_;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.SKBuiltinBuffer_tOrBuilder
        public int getILen() {
            return this.iLen_;
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed;
            // nothing here clears the cache, so it assumes no field changes after the first call.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int iLen = this.iLen_;
            int size = 0;
            if (iLen != 0) {
                // For example, iLen 5 costs one tag byte plus one varint byte, 2 in all; a 3-byte
                // buffer adds tag, length and data, 1 + 1 + 3 = 5, so the total is 7.
                size = 0 + CodedOutputStream.computeUInt32Size(1, iLen);
            }
            if (!this.buffer_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.buffer_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes the fields in field-number order, using the same skip tests as
            // getSerializedSize, so the bytes written match the computed size.
            int iLen = this.iLen_;
            if (iLen != 0) {
                codedOutputStream.writeUInt32(1, iLen);
            }
            if (!this.buffer_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.buffer_);
            }
        }

        /**
         * Mutating wrapper around a working instance. Each setter or clearer calls copyOnWrite
         * first, so a message already returned from build is not changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SKBuiltinBuffer_t, SKBuiltinBuffer_t.Builder> implements SKBuiltinBuffer_tOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder clearBuffer() {
                // Copy first, then reset the payload to empty; returns this for chaining.
                copyOnWrite();
                this.instance.clearBuffer();
                return this;
            }

            public final Builder clearILen() {
                copyOnWrite();
                this.instance.clearILen();
                return this;
            }

            @Override
            public final ByteString getBuffer() {
                return this.instance.getBuffer();
            }

            @Override
            public final int getILen() {
                return this.instance.getILen();
            }

            public final Builder setBuffer(ByteString byteString) {
                // A null argument fails in the message's setter with a NullPointerException.
                copyOnWrite();
                this.instance.setBuffer(byteString);
                return this;
            }

            public final Builder setILen(int value) {
                copyOnWrite();
                this.instance.setILen(value);
                return this;
            }
        }
    }

    public interface VoiceTransCellOrBuilder extends MessageLiteOrBuilder {
        int getEndFlag();

        int getSequence();

        SKBuiltinBuffer_t getText();

        String getVoiceId();

        ByteString getVoiceIdBytes();

        boolean hasText();
    }

    /**
     * Message with an optional nested SKBuiltinBuffer_t at field 1, a UTF-8 string id at field 2,
     * and uint32 values at fields 3 and 4. Only the nested field has explicit presence, with text_
     * null when absent; the other fields treat zero or empty as unset.
     */
    public static final class VoiceTransCell extends GeneratedMessageLite<VoiceTransCell, VoiceTransCell.Builder> implements VoiceTransCellOrBuilder {
        public static final int ENDFLAG_FIELD_NUMBER = 3;
        public static final int SEQUENCE_FIELD_NUMBER = 4;
        public static final int TEXT_FIELD_NUMBER = 1;
        /**
         * Tags derived from these numbers are 1<<3|2 = 10 for the embedded message, 2<<3|2 = 18
         * for the string, and 24 and 32 for the two varints.
         */
        public static final int VOICEID_FIELD_NUMBER = 2;
        private static final VoiceTransCell DEFAULT_INSTANCE = new VoiceTransCell();
        private static volatile Parser<VoiceTransCell> PARSER;
        private int endFlag_;
        private int sequence_;
        /**
         * Null means absent: hasText tests for it, and getText substitutes the default instance,
         * so readers never get null.
         */
        private SKBuiltinBuffer_t text_;
        /**
         * An empty string means unset, and it is not written.
         */
        private String voiceId_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private VoiceTransCell() {
        }

        private void clearEndFlag() {
            this.endFlag_ = 0;
        }

        private void clearSequence() {
            this.sequence_ = 0;
        }

        private void clearText() {
            // Setting null makes hasText false; this is different from holding an empty nested
            // message, which would still be serialized.
            this.text_ = null;
        }

        private void clearVoiceId() {
            // Resets to the default instance's value, the empty string.
            this.voiceId_ = getDefaultInstance().getVoiceId();
        }

        /**
         * When a non-default text is already present, the argument's fields are merged into a copy
         * of it, so the argument's non-default values override and the others are kept. Otherwise,
         * including when the current value is the shared default, the argument is stored as is.
         * Example: current iLen 4 with no buffer, merged with a message holding only a buffer,
         * gives iLen 4 plus that buffer.
         */
        private void mergeText(SKBuiltinBuffer_t text) {
            SKBuiltinBuffer_t current = this.text_;
            if (current != null && current != SKBuiltinBuffer_t.getDefaultInstance()) {
                this.text_ = SKBuiltinBuffer_t.newBuilder(this.text_).mergeFrom(text).buildPartial();
            } else {
                this.text_ = text;
            }
        }

        public static VoiceTransCell getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            Builder builder = DEFAULT_INSTANCE.toBuilder();
            return builder;
        }

        public static Builder newBuilder(VoiceTransCell voiceTransCell) {
            // Copies every non-default field of the given cell, including its text message, into a
            // new builder.
            Builder mergeFrom = DEFAULT_INSTANCE.toBuilder().mergeFrom(voiceTransCell);
            return mergeFrom;
        }

        public static VoiceTransCell parseDelimitedFrom(InputStream inputStream) throws IOException {
            VoiceTransCell voiceTransCell = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            return voiceTransCell;
        }

        public static VoiceTransCell parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            VoiceTransCell voiceTransCell = parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, byteString);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(CodedInputStream codedInputStream) throws IOException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, codedInputStream);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(InputStream inputStream) throws IOException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, inputStream);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, bytes);
            return voiceTransCell;
        }

        public static VoiceTransCell parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            VoiceTransCell voiceTransCell = parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
            return voiceTransCell;
        }

        public static Parser<VoiceTransCell> parser() {
            Parser<VoiceTransCell> parserForType = DEFAULT_INSTANCE.getParserForType();
            return parserForType;
        }

        private void setEndFlag(int endFlag) {
            this.endFlag_ = endFlag;
        }

        private void setSequence(int sequence) {
            this.sequence_ = sequence;
        }

        private void setText(SKBuiltinBuffer_t.Builder builder) {
            // Builds the nested builder right away, so later changes to that builder do not affect
            // this cell.
            this.text_ = builder.build();
        }

        private void setText(SKBuiltinBuffer_t text) {
            // Null is rejected; clearText is the way to remove the field.
            Objects.requireNonNull(text);
            this.text_ = text;
        }

        private void setVoiceId(String str) {
            // Null is rejected; any other string is accepted, and only an empty one counts as
            // unset.
            Objects.requireNonNull(str);
            this.voiceId_ = str;
        }

        private void setVoiceIdBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            // Validates the UTF-8 first, so malformed bytes throw here instead of being replaced
            // during decoding.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.voiceId_ = byteString.toStringUtf8();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new VoiceTransCell();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // The nested message is visited by reference, with null meaning absent. The
                    // string counts as present when non-empty and the integers when nonzero, so
                    // defaults coming from other need not overwrite values set here.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    VoiceTransCell other = (VoiceTransCell) arg1;
                    this.text_ = visitor.visitMessage(this.text_, other.text_);
                    this.voiceId_ = visitor.visitString(!this.voiceId_.isEmpty(), this.voiceId_, !other.voiceId_.isEmpty(), other.voiceId_);
                    int endFlag = this.endFlag_;
                    boolean hasEndFlag = endFlag != 0;
                    int otherEndFlag = other.endFlag_;
                    this.endFlag_ = visitor.visitInt(hasEndFlag, endFlag, otherEndFlag != 0, otherEndFlag);
                    int sequence = this.sequence_;
                    boolean hasSequence = sequence != 0;
                    int otherSequence = other.sequence_;
                    this.sequence_ = visitor.visitInt(hasSequence, sequence, otherSequence != 0, otherSequence);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 may occur more than once. When text is already set, the
                                // newly read message is merged into the earlier one instead of
                                // replacing it, which is the protobuf rule for embedded message
                                // fields. Example: a first occurrence with iLen 4 and a second
                                // with only a buffer give both.
                                SKBuiltinBuffer_t.Builder builder = this.text_ != null ? this.text_.toBuilder() : null;
                                this.text_ = codedInputStream.readMessage(SKBuiltinBuffer_t.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.text_);
                                    this.text_ = builder.buildPartial();
                                }
                            } else if (readTag == 18) {
                                // Invalid UTF-8 is rejected on read, which matches the check in
                                // setVoiceIdBytes.
                                this.voiceId_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 24) {
                                // The uint32 value is read into a signed int, so values above
                                // 2147483647 come back negative.
                                this.endFlag_ = codedInputStream.readUInt32();
                            } else if (readTag == 32) {
                                this.sequence_ = codedInputStream.readUInt32();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (VoiceTransCell.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public int getEndFlag() {
            return this.endFlag_;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public int getSequence() {
            return this.sequence_;
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            // Text counts whenever it is non-null, even when empty: an empty nested message still
            // costs one tag byte plus a zero length byte, 2 in all.
            int computeMessageSize = this.text_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getText()) : 0;
            if (!this.voiceId_.isEmpty()) {
                // A string costs its UTF-8 byte length plus the tag and length prefix; for
                // example, "ab" costs 1 + 1 + 2 = 4.
                computeMessageSize += CodedOutputStream.computeStringSize(2, getVoiceId());
            }
            int endFlag = this.endFlag_;
            if (endFlag != 0) {
                computeMessageSize += CodedOutputStream.computeUInt32Size(3, endFlag);
            }
            int sequence = this.sequence_;
            if (sequence != 0) {
                computeMessageSize += CodedOutputStream.computeUInt32Size(4, sequence);
            }
            // Cached for later calls and for the length prefix when this cell is nested inside
            // another message.
            this.memoizedSerializedSize = computeMessageSize;
            return computeMessageSize;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public SKBuiltinBuffer_t getText() {
            // Falls back to the shared default so readers never get null; use hasText to tell
            // unset from empty.
            SKBuiltinBuffer_t text = this.text_;
            if (text == null) {
                text = SKBuiltinBuffer_t.getDefaultInstance();
            }
            return text;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public String getVoiceId() {
            return this.voiceId_;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public ByteString getVoiceIdBytes() {
            // Encodes the string to UTF-8 on every call, creating a new ByteString each time.
            ByteString copyFromUtf8 = ByteString.copyFromUtf8(this.voiceId_);
            return copyFromUtf8;
        }

        @Override // com.tencent.wetype.pb.VoiceTransCellOuterClass.VoiceTransCellOrBuilder
        public boolean hasText() {
            return this.text_ != null;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Uses the same order and skip tests as getSerializedSize; the nested message is
            // written with a length prefix taken from its own getSerializedSize.
            if (this.text_ != null) {
                codedOutputStream.writeMessage(1, getText());
            }
            if (!this.voiceId_.isEmpty()) {
                codedOutputStream.writeString(2, getVoiceId());
            }
            int endFlag = this.endFlag_;
            if (endFlag != 0) {
                codedOutputStream.writeUInt32(3, endFlag);
            }
            int sequence = this.sequence_;
            if (sequence != 0) {
                codedOutputStream.writeUInt32(4, sequence);
            }
        }

        /**
         * Builder for the cell, following the same copy-before-write pattern as the buffer's
         * Builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VoiceTransCell, VoiceTransCell.Builder> implements VoiceTransCellOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder clearEndFlag() {
                copyOnWrite();
                this.instance.clearEndFlag();
                return this;
            }

            public final Builder clearSequence() {
                copyOnWrite();
                this.instance.clearSequence();
                return this;
            }

            public final Builder clearText() {
                // Removes the nested message entirely, so hasText returns false afterwards.
                copyOnWrite();
                this.instance.clearText();
                return this;
            }

            public final Builder clearVoiceId() {
                copyOnWrite();
                this.instance.clearVoiceId();
                return this;
            }

            @Override
            public final int getEndFlag() {
                int endFlag = this.instance.getEndFlag();
                return endFlag;
            }

            @Override
            public final int getSequence() {
                int sequence = this.instance.getSequence();
                return sequence;
            }

            @Override
            public final SKBuiltinBuffer_t getText() {
                // Returns the default instance when text is unset, never null.
                SKBuiltinBuffer_t text = this.instance.getText();
                return text;
            }

            @Override
            public final String getVoiceId() {
                String voiceId = this.instance.getVoiceId();
                return voiceId;
            }

            @Override
            public final ByteString getVoiceIdBytes() {
                ByteString voiceIdBytes = this.instance.getVoiceIdBytes();
                return voiceIdBytes;
            }

            @Override
            public final boolean hasText() {
                boolean hasText = this.instance.hasText();
                return hasText;
            }

            public final Builder mergeText(SKBuiltinBuffer_t text) {
                // Combines the argument with any text already set, following the message's
                // mergeText rules, instead of replacing it.
                copyOnWrite();
                this.instance.mergeText(text);
                return this;
            }

            public final Builder setEndFlag(int value) {
                copyOnWrite();
                this.instance.setEndFlag(value);
                return this;
            }

            public final Builder setSequence(int value) {
                copyOnWrite();
                this.instance.setSequence(value);
                return this;
            }

            public final Builder setText(SKBuiltinBuffer_t.Builder textBuilder) {
                // Takes a snapshot by building the given builder now, so later edits to that
                // builder are not seen here.
                copyOnWrite();
                this.instance.setText(textBuilder);
                return this;
            }

            public final Builder setText(SKBuiltinBuffer_t text) {
                copyOnWrite();
                this.instance.setText(text);
                return this;
            }

            public final Builder setVoiceId(String str) {
                copyOnWrite();
                this.instance.setVoiceId(str);
                return this;
            }

            public final Builder setVoiceIdBytes(ByteString byteString) {
                // Bytes that are not valid UTF-8 are rejected before anything is stored.
                copyOnWrite();
                this.instance.setVoiceIdBytes(byteString);
                return this;
            }
        }
    }
}
