/*
 * Defines DictTypeFilter, a protobuf-lite message with three scalar fields: a dictionary type
 * (field 1, stored as its raw enum number), a compatible version (field 2) and an engine version
 * string (field 3). Changes go through Builder, which copies its wrapped instance before each
 * write and then calls the message's private setters. The static parseFrom overloads hand
 * DEFAULT_INSTANCE to protobuf-lite, which calls dynamicMethod to create an instance and read tags
 * from the stream. writeTo and getSerializedSize skip any field equal to its default, so they must
 * stay in step.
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
import com.tencent.wetype.pb.DictTypeOuterClass.DictType;

import java.io.IOException;
import java.io.InputStream;

public final class DictTypeFilterOuterClass {
    private DictTypeFilterOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read fields from either
     * one.
     */
    public interface DictTypeFilterOrBuilder extends MessageLiteOrBuilder {
        int getCompatibleVersion();

        DictType getDictType();

        int getDictTypeValue();

        String getEngineVersion();

        ByteString getEngineVersionBytes();
    }

    public static final class DictTypeFilter extends GeneratedMessageLite<DictTypeFilter, DictTypeFilter.Builder> implements DictTypeFilterOrBuilder {
        /**
         * Wire field numbers. Each tag read in dynamicMethod is the field number times 8 plus the
         * wire type.
         */
        public static final int COMPATIBLEVERSION_FIELD_NUMBER = 2;
        public static final int DICTTYPE_FIELD_NUMBER = 1;
        public static final int ENGINEVERSION_FIELD_NUMBER = 3;
        /**
         * Shared empty message: every parse and every newBuilder starts from it, and the static
         * block below freezes it.
         */
        private static final DictTypeFilter DEFAULT_INSTANCE = new DictTypeFilter();
        /**
         * Created lazily under a class lock in dynamicMethod; volatile so that other threads see
         * the fully constructed parser.
         */
        private static volatile Parser<DictTypeFilter> PARSER;
        private int compatibleVersion_;
        /**
         * Raw enum number kept as an int, so a number with no DictType constant survives a parse
         * and a re-serialize unchanged.
         */
        private int dictType_;
        private String engineVersion_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private DictTypeFilter() {
        }

        @Override
        public int getDictTypeValue() {
            return this.dictType_;
        }

        private void setDictTypeValue(int i) {
            this.dictType_ = i;
        }

        @Override
        public DictType getDictType() {
            // An unknown stored number such as 50 maps to UNRECOGNIZED rather than null, while
            // getDictTypeValue still returns 50.
            DictType forNumber = DictType.forNumber(this.dictType_);
            return forNumber == null ? DictType.UNRECOGNIZED : forNumber;
        }

        private void setDictType(DictType dictType) {
            // Called only for its side effect: it throws NullPointerException on a null argument
            // before anything is stored.
            dictType.getClass();
            this.dictType_ = dictType.getNumber();
        }

        private void clearDictType() {
            this.dictType_ = 0;
        }

        @Override
        public int getCompatibleVersion() {
            return this.compatibleVersion_;
        }

        private void setCompatibleVersion(int i) {
            this.compatibleVersion_ = i;
        }

        private void clearCompatibleVersion() {
            this.compatibleVersion_ = 0;
        }

        @Override
        public String getEngineVersion() {
            return this.engineVersion_;
        }

        @Override
        public ByteString getEngineVersionBytes() {
            // Encodes the string to UTF-8 again on every call; no encoded copy is cached.
            return ByteString.copyFromUtf8(this.engineVersion_);
        }

        private void setEngineVersion(String str) {
            // Same null check as in setDictType, so a null string is rejected rather than stored.
            str.getClass();
            this.engineVersion_ = str;
        }

        private void clearEngineVersion() {
            // Resets to whatever the default instance holds, which is this field's initializer
            // value.
            this.engineVersion_ = getDefaultInstance().getEngineVersion();
        }

        private void setEngineVersionBytes(ByteString byteString) {
            byteString.getClass();
            // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so in that
            // case the field keeps its old value.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.engineVersion_ = byteString.toStringUtf8();
        }

        /**
         * Every parseFrom overload delegates to protobuf-lite with DEFAULT_INSTANCE as the
         * prototype. The library builds a fresh instance through dynamicMethod and throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static DictTypeFilter parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DictTypeFilter parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DictTypeFilter parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DictTypeFilter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static DictTypeFilter parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DictTypeFilter parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then that many bytes as one message, so several
         * messages can follow one another in a single stream.
         */
        public static DictTypeFilter parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DictTypeFilter parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DictTypeFilter parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DictTypeFilter parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges in the given message. Any field left at its
         * default in the argument stays at its default in the builder.
         */
        public static Builder newBuilder(DictTypeFilter dictTypeFilter) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(dictTypeFilter);
        }

        /**
         * Mutable wrapper around a private instance. Each setter calls copyOnWrite first, so a
         * message already returned from build() is not altered by later changes.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DictTypeFilter, Builder> implements DictTypeFilterOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder
            public int getDictTypeValue() {
                return this.instance.getDictTypeValue();
            }

            public Builder setDictTypeValue(int i) {
                // Stores any int without a check; a number outside DictType reads back through
                // getDictType as UNRECOGNIZED.
                copyOnWrite();
                this.instance.setDictTypeValue(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder
            public DictType getDictType() {
                return this.instance.getDictType();
            }

            public Builder setDictType(DictType dictType) {
                copyOnWrite();
                this.instance.setDictType(dictType);
                return this;
            }

            public Builder clearDictType() {
                copyOnWrite();
                this.instance.clearDictType();
                return this;
            }

            @Override // com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder
            public int getCompatibleVersion() {
                return this.instance.getCompatibleVersion();
            }

            public Builder setCompatibleVersion(int i) {
                copyOnWrite();
                this.instance.setCompatibleVersion(i);
                return this;
            }

            public Builder clearCompatibleVersion() {
                copyOnWrite();
                this.instance.clearCompatibleVersion();
                return this;
            }

            @Override // com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder
            public String getEngineVersion() {
                return this.instance.getEngineVersion();
            }

            @Override // com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder
            public ByteString getEngineVersionBytes() {
                return this.instance.getEngineVersionBytes();
            }

            public Builder setEngineVersion(String str) {
                copyOnWrite();
                this.instance.setEngineVersion(str);
                return this;
            }

            public Builder clearEngineVersion() {
                copyOnWrite();
                this.instance.clearEngineVersion();
                return this;
            }

            public Builder setEngineVersionBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setEngineVersionBytes(byteString);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // protobuf-lite calls this for each generic operation it performs on the message,
            // choosing the case by the MethodToInvoke constant.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DictTypeFilter();
                case IS_INITIALIZED:
                    // Returns a non-null value; the three scalar fields give nothing to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // There are no repeated or nested fields, so nothing needs freezing.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DictTypeFilter other = (DictTypeFilter) arg1;
                    // Each visit call is told whether this message and the other hold a
                    // non-default value, and the visitor picks the result. For a merge, a non-zero
                    // or non-empty field in the other message replaces the current one.
                    this.dictType_ = visitor.visitInt(this.dictType_ != 0, this.dictType_,
                            other.dictType_ != 0, other.dictType_);
                    this.compatibleVersion_ = visitor.visitInt(this.compatibleVersion_ != 0, this.compatibleVersion_,
                            other.compatibleVersion_ != 0, other.compatibleVersion_);
                    this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_,
                            !other.engineVersion_.isEmpty(), other.engineVersion_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until end of input (tag 0) or until skipField refuses a tag, such
                    // as an end-group marker. Fields with unknown numbers are skipped, not kept.
                    while (!done) {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint (1*8+0), 16 is field 2 as a varint
                                // (2*8+0), and 26 is field 3 as length-delimited data (3*8+2).
                                if (tag == 8) {
                                    // readEnum keeps the raw number even when DictType has no
                                    // constant for it.
                                    this.dictType_ = codedInputStream.readEnum();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.compatibleVersion_ = codedInputStream.readInt32();
                                    continue;
                                }
                                if (tag == 26) {
                                    // Invalid UTF-8 in field 3 fails the parse instead of storing
                                    // a damaged string.
                                    this.engineVersion_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                if (codedInputStream.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in a RuntimeException that carries the
                            // partly filled message, so whatever was read before the error stays
                            // reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message, so the cause always has one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    // After the break, control reaches the final return of DEFAULT_INSTANCE; the
                    // parsed data lives in this instance, not in the returned value.
                    break;
                }
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test skips the lock once the parser
                    // exists, and the second test inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (DictTypeFilter.class) {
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

        public static DictTypeFilter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DictTypeFilter> parser() {
            // Goes through the GET_PARSER case of dynamicMethod, so every call returns the same
            // lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // A field equal to its default is not written. DictTypeGeneral has number 0, so a
            // filter with every field at its default serializes to zero bytes.
            if (this.dictType_ != DictType.DictTypeGeneral.getNumber()) {
                codedOutputStream.writeEnum(1, this.dictType_);
            }
            int compatibleVersion = this.compatibleVersion_;
            if (compatibleVersion != 0) {
                codedOutputStream.writeInt32(2, compatibleVersion);
            }
            if (!this.engineVersion_.isEmpty()) {
                codedOutputStream.writeString(3, getEngineVersion());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the size is first computed; after that the cached
            // value is returned without recounting.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            // Mirrors writeTo field by field, so both must change together. Example: dictType 1
            // with the other fields at their defaults gives 2 bytes (tag 8 and value 1). Adding
            // engineVersion "ab" adds a tag byte, a length byte and 2 data bytes, for 6 in total.
            int dictType = this.dictType_;
            int size = 0;
            if (dictType != DictType.DictTypeGeneral.getNumber()) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.dictType_);
            }
            int compatibleVersion = this.compatibleVersion_;
            if (compatibleVersion != 0) {
                size += CodedOutputStream.computeInt32Size(2, compatibleVersion);
            }
            if (!this.engineVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getEngineVersion());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}
