/*
 * Defines a lite protocol buffer message with five proto3 scalar fields: a UTF-8 string (1), raw
 * bytes (2) and three unsigned 32-bit integers (3, 4, 5). Callers build instances through the
 * nested Builder, which copies its working instance on write and reaches the private mutators
 * through package-level static helpers. getSerializedSize and writeTo both skip any field that
 * holds its default (empty or zero) and emit the rest in field-number order, so an all-default
 * message encodes to zero bytes. For parsing, the library calls dynamicMethod with
 * MERGE_FROM_STREAM on a fresh instance, which reads tags until end of input. A shared immutable
 * DEFAULT_INSTANCE is the prototype for builders, parsers and cleared fields.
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

/**
 * Holder only: the private constructor blocks instantiation, and all content lives in the nested
 * types.
 */
public final class ImeVoiceTransCellOuterClass {
    private ImeVoiceTransCellOuterClass() {
    }

    /**
     * Has nothing to register, because the message declares no extensions; callers may still pass
     * any registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Message type whose fields are private and change only through the private setters, which the
     * Builder reaches via the static helpers below.
     */
    public static final class ImeVoiceTransCell extends GeneratedMessageLite<ImeVoiceTransCell, ImeVoiceTransCell.Builder> implements ImeVoiceTransCellOrBuilder {
        public static final int ENDFLAG_FIELD_NUMBER = 4;
        /**
         * Created lazily under double-checked locking in the GET_PARSER branch of dynamicMethod;
         * volatile so other threads see the fully built parser.
         */
        private static volatile Parser<ImeVoiceTransCell> PARSER = null;
        public static final int SEQ_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 5;
        public static final int TEXT_FIELD_NUMBER = 2;
        public static final int VOICEID_FIELD_NUMBER = 1;
        /**
         * Prototype for every parse and builder; frozen in the static block, and the clear methods
         * read their default values from it.
         */
        private static final ImeVoiceTransCell DEFAULT_INSTANCE = new ImeVoiceTransCell();
        /**
         * The three int fields hold uint32 wire values, so a negative int is written as a large
         * unsigned number and takes five varint bytes.
         */
        private int endflag_;
        private int seq_;
        private int status_;
        /**
         * The empty string and ByteString.EMPTY are the defaults that mark these fields as absent
         * on the wire.
         */
        private String voiceid_ = "";
        private ByteString text_ = ByteString.EMPTY;

        static {
            // Freezes the shared default so no caller can mutate the prototype through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ImeVoiceTransCell() {
        }

        // Static accessors used by the Builder to reach the private mutators
        static void clearEndflagOf(ImeVoiceTransCell imeVoiceTransCell) {
            imeVoiceTransCell.clearEndflag();
        }

        static void clearSeqOf(ImeVoiceTransCell imeVoiceTransCell) {
            imeVoiceTransCell.clearSeq();
        }

        static void clearStatusOf(ImeVoiceTransCell imeVoiceTransCell) {
            imeVoiceTransCell.clearStatus();
        }

        static void clearTextOf(ImeVoiceTransCell imeVoiceTransCell) {
            imeVoiceTransCell.clearText();
        }

        static void clearVoiceidOf(ImeVoiceTransCell imeVoiceTransCell) {
            imeVoiceTransCell.clearVoiceid();
        }

        static void setEndflagOf(ImeVoiceTransCell imeVoiceTransCell, int i) {
            imeVoiceTransCell.setEndflag(i);
        }

        static void setSeqOf(ImeVoiceTransCell imeVoiceTransCell, int i) {
            imeVoiceTransCell.setSeq(i);
        }

        static void setStatusOf(ImeVoiceTransCell imeVoiceTransCell, int i) {
            imeVoiceTransCell.setStatus(i);
        }

        static void setTextOf(ImeVoiceTransCell imeVoiceTransCell, ByteString byteString) {
            imeVoiceTransCell.setText(byteString);
        }

        static void setVoiceidOf(ImeVoiceTransCell imeVoiceTransCell, String str) {
            imeVoiceTransCell.setVoiceid(str);
        }

        static void setVoiceidBytesOf(ImeVoiceTransCell imeVoiceTransCell, ByteString byteString) {
            imeVoiceTransCell.setVoiceidBytes(byteString);
        }

        /**
         * Package-level access to the default so the Builder constructor can start from it.
         */
        static ImeVoiceTransCell defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ImeVoiceTransCell getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getVoiceid() {
            return this.voiceid_;
        }

        /**
         * Encodes the stored string afresh on each call, so each call allocates a new ByteString
         * rather than returning a cached one.
         */
        @Override
        public ByteString getVoiceidBytes() {
            return ByteString.copyFromUtf8(this.voiceid_);
        }

        /**
         * getClass() on the argument throws NullPointerException for null, so a null never reaches
         * the field.
         */
        private void setVoiceid(String str) {
            str.getClass();
            this.voiceid_ = str;
        }

        /**
         * Rejects null the same way and throws IllegalArgumentException for bytes that are not
         * valid UTF-8, before decoding them into the string field.
         */
        private void setVoiceidBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.voiceid_ = byteString.toStringUtf8();
        }

        /**
         * Resets to the default instance's value, the empty string from the field initializer, so
         * the field drops out of serialization.
         */
        private void clearVoiceid() {
            this.voiceid_ = getDefaultInstance().getVoiceid();
        }

        @Override
        public ByteString getText() {
            return this.text_;
        }

        /**
         * Stores the argument as given, without a copy; getClass() rejects null.
         */
        private void setText(ByteString byteString) {
            byteString.getClass();
            this.text_ = byteString;
        }

        private void clearText() {
            this.text_ = getDefaultInstance().getText();
        }

        @Override
        public int getSeq() {
            return this.seq_;
        }

        private void setSeq(int i) {
            this.seq_ = i;
        }

        private void clearSeq() {
            this.seq_ = 0;
        }

        @Override
        public int getEndflag() {
            return this.endflag_;
        }

        private void setEndflag(int i) {
            this.endflag_ = i;
        }

        private void clearEndflag() {
            this.endflag_ = 0;
        }

        @Override
        public int getStatus() {
            return this.status_;
        }

        private void setStatus(int i) {
            this.status_ = i;
        }

        private void clearStatus() {
            this.status_ = 0;
        }

        /**
         * Caches the size in memoizedSerializedSize, where -1 means not yet computed; once cached,
         * later field changes on the same instance are not reflected. For example, voiceid "ab"
         * costs 1 tag byte + 1 length byte + 2 = 4, and seq 300 costs 1 tag byte + 2 varint bytes
         * = 3, giving 7.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Counts each field only when it is non-empty or non-zero, the same conditions writeTo
            // uses; the two must stay in step or the written length will disagree with the
            // reported size.
            int computeStringSize = !this.voiceid_.isEmpty() ? CodedOutputStream.computeStringSize(1, getVoiceid()) + 0 : 0;
            if (!this.text_.isEmpty()) {
                computeStringSize += CodedOutputStream.computeBytesSize(2, this.text_);
            }
            int i2 = this.seq_;
            if (i2 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(3, i2);
            }
            int i3 = this.endflag_;
            if (i3 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(4, i3);
            }
            int i4 = this.status_;
            if (i4 != 0) {
                computeStringSize += CodedOutputStream.computeUInt32Size(5, i4);
            }
            this.memoizedSerializedSize = computeStringSize;
            return computeStringSize;
        }

        /**
         * Writes fields in ascending field-number order, using the same skip rules as
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.voiceid_.isEmpty()) {
                codedOutputStream.writeString(1, getVoiceid());
            }
            if (!this.text_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.text_);
            }
            int i = this.seq_;
            if (i != 0) {
                codedOutputStream.writeUInt32(3, i);
            }
            int i2 = this.endflag_;
            if (i2 != 0) {
                codedOutputStream.writeUInt32(4, i2);
            }
            int i3 = this.status_;
            if (i3 != 0) {
                codedOutputStream.writeUInt32(5, i3);
            }
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; the
         * library fills a new instance through dynamicMethod and throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static ImeVoiceTransCell parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ImeVoiceTransCell parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ImeVoiceTransCell parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ImeVoiceTransCell parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static ImeVoiceTransCell parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransCell parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * messages can sit back to back on one stream.
         */
        public static ImeVoiceTransCell parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ImeVoiceTransCell parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ImeVoiceTransCell parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ImeVoiceTransCell parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts from the default instance, so every field begins empty or zero.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * mergeFrom copies the given message's non-default fields onto the new builder's defaults.
         */
        public static Builder newBuilder(ImeVoiceTransCell imeVoiceTransCell) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(imeVoiceTransCell);
        }

        /**
         * Mutates its own working instance, and copyOnWrite runs before every change so a message
         * already returned by build() is not altered afterwards.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ImeVoiceTransCell, Builder> implements ImeVoiceTransCellOrBuilder {
            private Builder() {
                super(ImeVoiceTransCell.defaultInstance());
            }

            @Override
            public String getVoiceid() {
                return this.instance.getVoiceid();
            }

            @Override
            public ByteString getVoiceidBytes() {
                return this.instance.getVoiceidBytes();
            }

            /**
             * Applies the same null check as the message setter; null throws NullPointerException
             * after the copy has been made.
             */
            public Builder setVoiceid(String str) {
                copyOnWrite();
                ImeVoiceTransCell.setVoiceidOf(this.instance, str);
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException from the message setter.
             */
            public Builder setVoiceidBytes(ByteString byteString) {
                copyOnWrite();
                ImeVoiceTransCell.setVoiceidBytesOf(this.instance, byteString);
                return this;
            }

            public Builder clearVoiceid() {
                copyOnWrite();
                ImeVoiceTransCell.clearVoiceidOf(this.instance);
                return this;
            }

            @Override
            public ByteString getText() {
                return this.instance.getText();
            }

            public Builder setText(ByteString byteString) {
                copyOnWrite();
                ImeVoiceTransCell.setTextOf(this.instance, byteString);
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                ImeVoiceTransCell.clearTextOf(this.instance);
                return this;
            }

            @Override
            public int getSeq() {
                return this.instance.getSeq();
            }

            public Builder setSeq(int i) {
                copyOnWrite();
                ImeVoiceTransCell.setSeqOf(this.instance, i);
                return this;
            }

            public Builder clearSeq() {
                copyOnWrite();
                ImeVoiceTransCell.clearSeqOf(this.instance);
                return this;
            }

            @Override
            public int getEndflag() {
                return this.instance.getEndflag();
            }

            public Builder setEndflag(int i) {
                copyOnWrite();
                ImeVoiceTransCell.setEndflagOf(this.instance, i);
                return this;
            }

            public Builder clearEndflag() {
                copyOnWrite();
                ImeVoiceTransCell.clearEndflagOf(this.instance);
                return this;
            }

            @Override
            public int getStatus() {
                return this.instance.getStatus();
            }

            public Builder setStatus(int i) {
                copyOnWrite();
                ImeVoiceTransCell.setStatusOf(this.instance, i);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                ImeVoiceTransCell.clearStatusOf(this.instance);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            // Single entry point the library uses for creation, merging, parsing and parser
            // lookup; branches that break fall through to returning DEFAULT_INSTANCE.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeVoiceTransCell();
                // A non-null result reports the message as initialized, and since no field here is
                // required it always is.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze, since no field holds a mutable collection.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Used by merge and equality: for each field the visitor gets whether this message
                // and the other hold a non-default value, plus both values, and returns the value
                // to keep. Text presence is judged by reference to ByteString.EMPTY rather than by
                // length.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    ImeVoiceTransCell imeVoiceTransCell = (ImeVoiceTransCell) obj2;
                    this.voiceid_ = visitor.visitString(!this.voiceid_.isEmpty(), this.voiceid_, !imeVoiceTransCell.voiceid_.isEmpty(), imeVoiceTransCell.voiceid_);
                    this.text_ = visitor.visitByteString(this.text_ != ByteString.EMPTY, this.text_, imeVoiceTransCell.text_ != ByteString.EMPTY, imeVoiceTransCell.text_);
                    this.seq_ = visitor.visitInt(this.seq_ != 0, this.seq_, imeVoiceTransCell.seq_ != 0, imeVoiceTransCell.seq_);
                    this.endflag_ = visitor.visitInt(this.endflag_ != 0, this.endflag_, imeVoiceTransCell.endflag_ != 0, imeVoiceTransCell.endflag_);
                    this.status_ = visitor.visitInt(this.status_ != 0, this.status_, imeVoiceTransCell.status_ != 0, imeVoiceTransCell.status_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    // Loops until tag 0 (end of input) or a tag that skipField cannot skip, such
                    // as an end-group tag.
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // A tag is the field number shifted left by three plus the wire
                                // type: 10 = 1<<3|2 is field 1 length-delimited, 18 is field 2,
                                // and 24, 32 and 40 are fields 3, 4 and 5 as varints. A later
                                // value for the same field overwrites an earlier one.
                                if (readTag == 10) {
                                    // Fails with InvalidProtocolBufferException if the bytes are
                                    // not valid UTF-8.
                                    this.voiceid_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                if (readTag == 18) {
                                    this.text_ = codedInputStream.readBytes();
                                    continue;
                                }
                                if (readTag == 24) {
                                    this.seq_ = codedInputStream.readUInt32();
                                    continue;
                                }
                                if (readTag == 32) {
                                    this.endflag_ = codedInputStream.readUInt32();
                                    continue;
                                }
                                if (readTag == 40) {
                                    this.status_ = codedInputStream.readUInt32();
                                    continue;
                                }
                                // Unknown fields are skipped and discarded, not kept on the
                                // message.
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            z = true;
                        } catch (InvalidProtocolBufferException e2) {
                            // Wraps parse errors in RuntimeException with this partly filled
                            // message attached, because dynamicMethod cannot throw checked
                            // exceptions.
                            throw new RuntimeException(e2.setUnfinishedMessage(this));
                        } catch (IOException e3) {
                            // Converts other I/O failures to InvalidProtocolBufferException
                            // carrying the original message text, then wraps them the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Falls through to the shared return of DEFAULT_INSTANCE below.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked: the unsynchronized test avoids locking once the parser
                    // exists, and the second test inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (ImeVoiceTransCell.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser as the GET_PARSER branch.
         */
        public static Parser<ImeVoiceTransCell> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read fields from either
     * without knowing which it holds.
     */
    public interface ImeVoiceTransCellOrBuilder extends MessageLiteOrBuilder {
        int getEndflag();

        int getSeq();

        int getStatus();

        ByteString getText();

        String getVoiceid();

        /**
         * Returns the voiceid string encoded as UTF-8 bytes.
         */
        ByteString getVoiceidBytes();
    }
}
