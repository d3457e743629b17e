package com.tencent.wetype.pb;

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
 * Grouping class only: it has no instances of its own, as the private constructor below shows, and
 * all behaviour lives in the nested types.
 */
public final class ImeDictDownloadItemOuterClass {
    private ImeDictDownloadItemOuterClass() {
    }

    /**
     * Read-only view implemented by both the message and its Builder, so code can read a field the
     * same way from a finished message or from one still being built. Each enum field appears
     * twice: as the typed getter and as a *Value getter that returns the raw stored number.
     */
    public interface ImeDictDownloadItemOrBuilder extends MessageLiteOrBuilder {
        CompressionAlgorithmOuterClass.CompressionAlgorithm getAlgorithm();

        int getAlgorithmValue();

        int getBaseVersion();

        ByteString getCdnKey();

        String getCdnUrl();

        ByteString getCdnUrlBytes();

        String getCompressionMd5();

        ByteString getCompressionMd5Bytes();

        String getDecryptMd5();

        ByteString getDecryptMd5Bytes();

        long getDictSizeInByte();

        EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithm();

        int getEncryptAlgorithmValue();

        String getEncryptMd5();

        ByteString getEncryptMd5Bytes();

        String getMd5();

        ByteString getMd5Bytes();
    }

    /**
     * Empty because the message declares no extensions, so calling it leaves the registry
     * unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class ImeDictDownloadItem extends GeneratedMessageLite<ImeDictDownloadItem, ImeDictDownloadItem.Builder> implements ImeDictDownloadItemOrBuilder {
        /**
         * Field numbers on the wire. Each combines with a wire type into the tag matched in
         * MERGE_FROM_STREAM as number << 3 | type, so field 5 (varint, type 0) becomes 40 and
         * field 1 (length-delimited, type 2) becomes 10.
         */
        public static final int ALGORITHM_FIELD_NUMBER = 5;
        public static final int BASEVERSION_FIELD_NUMBER = 7;
        public static final int CDNKEY_FIELD_NUMBER = 3;
        public static final int CDNURL_FIELD_NUMBER = 1;
        public static final int COMPRESSIONMD5_FIELD_NUMBER = 6;
        /**
         * Shared template used as the parse prototype, as the Builder's starting point and as the
         * source of each field's default; the static block below freezes it.
         */
        private static final ImeDictDownloadItem DEFAULT_INSTANCE = new ImeDictDownloadItem();
        public static final int DECRYPTMD5_FIELD_NUMBER = 4;
        public static final int DICTSIZEINBYTE_FIELD_NUMBER = 10;
        public static final int ENCRYPTALGORITHM_FIELD_NUMBER = 8;
        public static final int ENCRYPTMD5_FIELD_NUMBER = 9;
        public static final int MD5_FIELD_NUMBER = 2;
        /**
         * Created lazily in GET_PARSER; it is volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<ImeDictDownloadItem> PARSER;
        /**
         * Holds the raw enum number rather than the constant, so a number unknown to the enum
         * survives a parse followed by a re-serialize unchanged.
         */
        private int algorithm_;
        private int baseVersion_;
        private ByteString cdnKey_ = ByteString.EMPTY;
        private String cdnUrl_ = "";
        private String compressionMd5_ = "";
        private String decryptMd5_ = "";
        /**
         * Carried as uint64 on the wire but held in a signed long, so a wire value above
         * Long.MAX_VALUE reads back as negative.
         */
        private long dictSizeInByte_;
        private int encryptAlgorithm_;
        private String encryptMd5_ = "";
        private String md5_ = "";

        static {
            // Freezes the shared default so the parser and the builders, which all start from it,
            // cannot alter it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE in
         * dynamicMethod, or from builders.
         */
        private ImeDictDownloadItem() {
        }

        public String getCdnUrl() {
            return this.cdnUrl_;
        }

        /**
         * Encodes the string to UTF-8 on every call and returns a new ByteString each time,
         * instead of caching the bytes.
         */
        public ByteString getCdnUrlBytes() {
            return ByteString.copyFromUtf8(this.cdnUrl_);
        }

        /**
         * Reached only from Builder through applyCdnUrl. Null is rejected with
         * NullPointerException, and the empty string is the default, so setting it makes writeTo
         * skip field 1.
         */
        private void setCdnUrl(String value) {
            if (value != null) {
                this.cdnUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Checks that the bytes are valid UTF-8 before decoding, so malformed input fails here
         * instead of turning into replacement characters; null still throws NullPointerException.
         */
        private void setCdnUrlBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.cdnUrl_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearCdnUrl() {
            // Takes the empty string from DEFAULT_INSTANCE, so writeTo omits the field afterwards.
            this.cdnUrl_ = getDefaultInstance().getCdnUrl();
        }

        public String getMd5() {
            return this.md5_;
        }

        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(this.md5_);
        }

        /**
         * Follows the same rules as setCdnUrl: null throws, and empty means unset on the wire.
         */
        private void setMd5(String value) {
            if (value != null) {
                this.md5_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them as text.
         */
        private void setMd5Bytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.md5_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearMd5() {
            this.md5_ = getDefaultInstance().getMd5();
        }

        /**
         * Returns the stored ByteString itself; ByteString is immutable, so callers cannot change
         * the field through it.
         */
        public ByteString getCdnKey() {
            return this.cdnKey_;
        }

        /**
         * Accepts any bytes with no UTF-8 check, unlike the string setters; null throws
         * NullPointerException.
         */
        private void setCdnKey(ByteString value) {
            if (value != null) {
                this.cdnKey_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearCdnKey() {
            this.cdnKey_ = getDefaultInstance().getCdnKey();
        }

        public String getDecryptMd5() {
            return this.decryptMd5_;
        }

        public ByteString getDecryptMd5Bytes() {
            return ByteString.copyFromUtf8(this.decryptMd5_);
        }

        /**
         * Null throws; empty leaves field 4 unwritten.
         */
        private void setDecryptMd5(String value) {
            if (value != null) {
                this.decryptMd5_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Validates UTF-8 before the value replaces decryptMd5_.
         */
        private void setDecryptMd5Bytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.decryptMd5_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearDecryptMd5() {
            this.decryptMd5_ = getDefaultInstance().getDecryptMd5();
        }

        /**
         * Gives the stored number even when it matches no CompressionAlgorithm constant.
         */
        public int getAlgorithmValue() {
            return this.algorithm_;
        }

        /**
         * Stores any int without validation; getAlgorithm then reports UNRECOGNIZED for a number
         * the enum does not define.
         */
        private void setAlgorithmValue(int value) {
            this.algorithm_ = value;
        }

        /**
         * Maps the raw number through forNumber and turns a null result, which means no constant
         * has that number, into UNRECOGNIZED instead of null. Example: if no constant uses 99, a
         * stored 99 gives UNRECOGNIZED here while getAlgorithmValue still returns 99.
         */
        public CompressionAlgorithmOuterClass.CompressionAlgorithm getAlgorithm() {
            CompressionAlgorithmOuterClass.CompressionAlgorithm result = CompressionAlgorithmOuterClass.CompressionAlgorithm.forNumber(this.algorithm_);
            return result == null ? CompressionAlgorithmOuterClass.CompressionAlgorithm.UNRECOGNIZED : result;
        }

        /**
         * Stores the constant's wire number; null throws NullPointerException.
         */
        private void setAlgorithm(CompressionAlgorithmOuterClass.CompressionAlgorithm value) {
            if (value != null) {
                this.algorithm_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearAlgorithm() {
            // Writes 0 directly rather than reading DEFAULT_INSTANCE, which also holds 0 for this
            // int field.
            this.algorithm_ = 0;
        }

        public String getCompressionMd5() {
            return this.compressionMd5_;
        }

        public ByteString getCompressionMd5Bytes() {
            return ByteString.copyFromUtf8(this.compressionMd5_);
        }

        /**
         * Null throws; empty leaves field 6 unwritten.
         */
        private void setCompressionMd5(String value) {
            if (value != null) {
                this.compressionMd5_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Validates UTF-8 before the value replaces compressionMd5_.
         */
        private void setCompressionMd5Bytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.compressionMd5_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearCompressionMd5() {
            this.compressionMd5_ = getDefaultInstance().getCompressionMd5();
        }

        public int getBaseVersion() {
            return this.baseVersion_;
        }

        /**
         * No range check: a negative value is accepted, and writeInt32 sign-extends it to a
         * ten-byte varint on the wire.
         */
        private void setBaseVersion(int value) {
            this.baseVersion_ = value;
        }

        private void clearBaseVersion() {
            this.baseVersion_ = 0;
        }

        public int getEncryptAlgorithmValue() {
            return this.encryptAlgorithm_;
        }

        /**
         * Stores any int unchecked, just like setAlgorithmValue.
         */
        private void setEncryptAlgorithmValue(int value) {
            this.encryptAlgorithm_ = value;
        }

        /**
         * Uses the same fallback as getAlgorithm: an undefined number yields UNRECOGNIZED and
         * never null.
         */
        public EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithm() {
            EncryptAlgorithmOuterClass.EncryptAlgorithm result = EncryptAlgorithmOuterClass.EncryptAlgorithm.forNumber(this.encryptAlgorithm_);
            return result == null ? EncryptAlgorithmOuterClass.EncryptAlgorithm.UNRECOGNIZED : result;
        }

        /**
         * Stores the constant's number; null throws NullPointerException.
         */
        private void setEncryptAlgorithm(EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            if (value != null) {
                this.encryptAlgorithm_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearEncryptAlgorithm() {
            this.encryptAlgorithm_ = 0;
        }

        public String getEncryptMd5() {
            return this.encryptMd5_;
        }

        public ByteString getEncryptMd5Bytes() {
            return ByteString.copyFromUtf8(this.encryptMd5_);
        }

        /**
         * Null throws; empty leaves field 9 unwritten.
         */
        private void setEncryptMd5(String value) {
            if (value != null) {
                this.encryptMd5_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Validates UTF-8 before the value replaces encryptMd5_.
         */
        private void setEncryptMd5Bytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.encryptMd5_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearEncryptMd5() {
            this.encryptMd5_ = getDefaultInstance().getEncryptMd5();
        }

        public long getDictSizeInByte() {
            return this.dictSizeInByte_;
        }

        /**
         * No sign check: a negative long is accepted and written as an unsigned varint of ten
         * bytes.
         */
        private void setDictSizeInByte(long value) {
            this.dictSizeInByte_ = value;
        }

        private void clearDictSizeInByte() {
            this.dictSizeInByte_ = 0;
        }

        /**
         * Package-level bridges through which Builder reaches the private setters of the message
         * it wraps. Each forwards one call unchanged, so the null and UTF-8 checks stay in the
         * private setters.
         */
        static void applyCdnUrl(ImeDictDownloadItem item, String value) {
            item.setCdnUrl(value);
        }

        static void applyCdnUrlBytes(ImeDictDownloadItem item, ByteString value) {
            item.setCdnUrlBytes(value);
        }

        static void resetCdnUrl(ImeDictDownloadItem item) {
            item.clearCdnUrl();
        }

        static void applyMd5(ImeDictDownloadItem item, String value) {
            item.setMd5(value);
        }

        static void applyMd5Bytes(ImeDictDownloadItem item, ByteString value) {
            item.setMd5Bytes(value);
        }

        static void resetMd5(ImeDictDownloadItem item) {
            item.clearMd5();
        }

        static void applyCdnKey(ImeDictDownloadItem item, ByteString value) {
            item.setCdnKey(value);
        }

        static void resetCdnKey(ImeDictDownloadItem item) {
            item.clearCdnKey();
        }

        static void applyDecryptMd5(ImeDictDownloadItem item, String value) {
            item.setDecryptMd5(value);
        }

        static void applyDecryptMd5Bytes(ImeDictDownloadItem item, ByteString value) {
            item.setDecryptMd5Bytes(value);
        }

        static void resetDecryptMd5(ImeDictDownloadItem item) {
            item.clearDecryptMd5();
        }

        static void applyAlgorithmValue(ImeDictDownloadItem item, int value) {
            item.setAlgorithmValue(value);
        }

        /**
         * Forwards the enum constant; the conversion to its number happens in setAlgorithm.
         */
        static void applyAlgorithm(ImeDictDownloadItem item, CompressionAlgorithmOuterClass.CompressionAlgorithm value) {
            item.setAlgorithm(value);
        }

        static void resetAlgorithm(ImeDictDownloadItem item) {
            item.clearAlgorithm();
        }

        static void applyCompressionMd5(ImeDictDownloadItem item, String value) {
            item.setCompressionMd5(value);
        }

        static void applyCompressionMd5Bytes(ImeDictDownloadItem item, ByteString value) {
            item.setCompressionMd5Bytes(value);
        }

        static void resetCompressionMd5(ImeDictDownloadItem item) {
            item.clearCompressionMd5();
        }

        static void applyBaseVersion(ImeDictDownloadItem item, int value) {
            item.setBaseVersion(value);
        }

        static void resetBaseVersion(ImeDictDownloadItem item) {
            item.clearBaseVersion();
        }

        /**
         * Raw-number bridge; the value is not checked against EncryptAlgorithm.
         */
        static void applyEncryptAlgorithmValue(ImeDictDownloadItem item, int value) {
            item.setEncryptAlgorithmValue(value);
        }

        static void applyEncryptAlgorithm(ImeDictDownloadItem item, EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            item.setEncryptAlgorithm(value);
        }

        static void resetEncryptAlgorithm(ImeDictDownloadItem item) {
            item.clearEncryptAlgorithm();
        }

        static void applyEncryptMd5(ImeDictDownloadItem item, String value) {
            item.setEncryptMd5(value);
        }

        static void applyEncryptMd5Bytes(ImeDictDownloadItem item, ByteString value) {
            item.setEncryptMd5Bytes(value);
        }

        static void resetEncryptMd5(ImeDictDownloadItem item) {
            item.clearEncryptMd5();
        }

        /**
         * Forwards the long unchanged, negative values included.
         */
        static void applyDictSizeInByte(ImeDictDownloadItem item, long value) {
            item.setDictSizeInByte(value);
        }

        static void resetDictSizeInByte(ImeDictDownloadItem item) {
            item.clearDictSizeInByte();
        }

        /**
         * Writes fields in ascending field-number order and skips any field at its default. These
         * conditions must match getSerializedSize exactly, or the cached size will disagree with
         * the bytes written. Example: with only cdnUrl "abc" and baseVersion 7 set, the output is
         * 0A 03 61 62 63 38 07, seven bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.cdnUrl_.isEmpty()) {
                output.writeString(1, getCdnUrl());
            }
            if (!this.md5_.isEmpty()) {
                output.writeString(2, getMd5());
            }
            // Tests emptiness rather than identity, so any zero-length key is left out of the
            // output.
            if (!this.cdnKey_.isEmpty()) {
                output.writeBytes(3, this.cdnKey_);
            }
            if (!this.decryptMd5_.isEmpty()) {
                output.writeString(4, getDecryptMd5());
            }
            // An algorithm equal to the number of CompressionAlgorithm.None counts as unset and is
            // not written.
            if (this.algorithm_ != CompressionAlgorithmOuterClass.CompressionAlgorithm.None.getNumber()) {
                output.writeEnum(5, this.algorithm_);
            }
            if (!this.compressionMd5_.isEmpty()) {
                output.writeString(6, getCompressionMd5());
            }
            if (this.baseVersion_ != 0) {
                output.writeInt32(7, this.baseVersion_);
            }
            // Applies the same rule, with ENCRYPT_ALGORITHM_UNDEFINE as the unset value.
            if (this.encryptAlgorithm_ != EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_UNDEFINE.getNumber()) {
                output.writeEnum(8, this.encryptAlgorithm_);
            }
            if (!this.encryptMd5_.isEmpty()) {
                output.writeString(9, getEncryptMd5());
            }
            // Any nonzero long, negative included, is written as an unsigned varint.
            if (this.dictSizeInByte_ != 0) {
                output.writeUInt64(10, this.dictSizeInByte_);
            }
        }

        /**
         * Caches the total in memoizedSerializedSize, where -1 means not yet computed; the cache
         * stays valid because the message has no public setters. Example: cdnUrl "abc" on its own
         * costs 1 tag byte + 1 length byte + 3 data bytes = 5.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.cdnUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getCdnUrl());
            }
            if (!this.md5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getMd5());
            }
            if (!this.cdnKey_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.cdnKey_);
            }
            if (!this.decryptMd5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getDecryptMd5());
            }
            if (this.algorithm_ != CompressionAlgorithmOuterClass.CompressionAlgorithm.None.getNumber()) {
                size += CodedOutputStream.computeEnumSize(5, this.algorithm_);
            }
            if (!this.compressionMd5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getCompressionMd5());
            }
            if (this.baseVersion_ != 0) {
                // A negative baseVersion costs 10 varint bytes plus its 1 tag byte.
                size += CodedOutputStream.computeInt32Size(7, this.baseVersion_);
            }
            if (this.encryptAlgorithm_ != EncryptAlgorithmOuterClass.EncryptAlgorithm.ENCRYPT_ALGORITHM_UNDEFINE.getNumber()) {
                size += CodedOutputStream.computeEnumSize(8, this.encryptAlgorithm_);
            }
            if (!this.encryptMd5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getEncryptMd5());
            }
            if (this.dictSizeInByte_ != 0) {
                // Example: 300 needs a two-byte varint, so with its one-byte tag the field costs 3
                // bytes; a negative value costs 10 + 1.
                size += CodedOutputStream.computeUInt64Size(10, this.dictSizeInByte_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each overload parses a whole message from its source, using DEFAULT_INSTANCE as the
         * prototype the library copies and fills through dynamicMethod.
         */
        public static ImeDictDownloadItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is accepted for API uniformity, though this message declares no extensions.
         */
        public static ImeDictDownloadItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeDictDownloadItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImeDictDownloadItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeDictDownloadItem parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeDictDownloadItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * written back to back can be read in turn from one stream.
         */
        public static ImeDictDownloadItem parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeDictDownloadItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeDictDownloadItem parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeDictDownloadItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen DEFAULT_INSTANCE; the builder copies before its first change, so
         * the default is never altered.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ImeDictDownloadItem prototype) {
            // Copies every non-default field of prototype into the new builder through the VISIT
            // merge; a field left at its default in prototype keeps the builder's default.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps one message instance. Every setter calls copyOnWrite before touching it, so a
         * message already handed out is not changed by later builder calls. Getters read straight
         * through to the wrapped instance, and setters return this for chaining.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ImeDictDownloadItem, Builder> implements ImeDictDownloadItemOrBuilder {
            private Builder() {
                // Begins from DEFAULT_INSTANCE, so a fresh builder reports every field at its
                // default.
                super(ImeDictDownloadItem.DEFAULT_INSTANCE);
            }

            public String getCdnUrl() {
                return this.instance.getCdnUrl();
            }

            public ByteString getCdnUrlBytes() {
                return this.instance.getCdnUrlBytes();
            }

            public Builder setCdnUrl(String value) {
                // Must run before the apply call; otherwise the change would land on an instance
                // that may already be shared.
                copyOnWrite();
                ImeDictDownloadItem.applyCdnUrl(this.instance, value);
                return this;
            }

            public Builder setCdnUrlBytes(ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is rejected inside the message's private setter, after copyOnWrite
                // has already run.
                ImeDictDownloadItem.applyCdnUrlBytes(this.instance, value);
                return this;
            }

            public Builder clearCdnUrl() {
                copyOnWrite();
                ImeDictDownloadItem.resetCdnUrl(this.instance);
                return this;
            }

            public String getMd5() {
                return this.instance.getMd5();
            }

            public ByteString getMd5Bytes() {
                return this.instance.getMd5Bytes();
            }

            public Builder setMd5(String value) {
                copyOnWrite();
                ImeDictDownloadItem.applyMd5(this.instance, value);
                return this;
            }

            public Builder setMd5Bytes(ByteString value) {
                copyOnWrite();
                ImeDictDownloadItem.applyMd5Bytes(this.instance, value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                ImeDictDownloadItem.resetMd5(this.instance);
                return this;
            }

            public ByteString getCdnKey() {
                return this.instance.getCdnKey();
            }

            /**
             * Stores the bytes as given, with no encoding check.
             */
            public Builder setCdnKey(ByteString value) {
                copyOnWrite();
                ImeDictDownloadItem.applyCdnKey(this.instance, value);
                return this;
            }

            public Builder clearCdnKey() {
                copyOnWrite();
                ImeDictDownloadItem.resetCdnKey(this.instance);
                return this;
            }

            public String getDecryptMd5() {
                return this.instance.getDecryptMd5();
            }

            public ByteString getDecryptMd5Bytes() {
                return this.instance.getDecryptMd5Bytes();
            }

            public Builder setDecryptMd5(String value) {
                copyOnWrite();
                ImeDictDownloadItem.applyDecryptMd5(this.instance, value);
                return this;
            }

            public Builder setDecryptMd5Bytes(ByteString value) {
                copyOnWrite();
                ImeDictDownloadItem.applyDecryptMd5Bytes(this.instance, value);
                return this;
            }

            public Builder clearDecryptMd5() {
                copyOnWrite();
                ImeDictDownloadItem.resetDecryptMd5(this.instance);
                return this;
            }

            public int getAlgorithmValue() {
                return this.instance.getAlgorithmValue();
            }

            /**
             * Accepts numbers outside the enum, in which case getAlgorithm then reports
             * UNRECOGNIZED.
             */
            public Builder setAlgorithmValue(int value) {
                copyOnWrite();
                ImeDictDownloadItem.applyAlgorithmValue(this.instance, value);
                return this;
            }

            public CompressionAlgorithmOuterClass.CompressionAlgorithm getAlgorithm() {
                return this.instance.getAlgorithm();
            }

            /**
             * Null throws NullPointerException from the message's setter.
             */
            public Builder setAlgorithm(CompressionAlgorithmOuterClass.CompressionAlgorithm value) {
                copyOnWrite();
                ImeDictDownloadItem.applyAlgorithm(this.instance, value);
                return this;
            }

            public Builder clearAlgorithm() {
                copyOnWrite();
                ImeDictDownloadItem.resetAlgorithm(this.instance);
                return this;
            }

            public String getCompressionMd5() {
                return this.instance.getCompressionMd5();
            }

            public ByteString getCompressionMd5Bytes() {
                return this.instance.getCompressionMd5Bytes();
            }

            public Builder setCompressionMd5(String value) {
                copyOnWrite();
                ImeDictDownloadItem.applyCompressionMd5(this.instance, value);
                return this;
            }

            public Builder setCompressionMd5Bytes(ByteString value) {
                copyOnWrite();
                ImeDictDownloadItem.applyCompressionMd5Bytes(this.instance, value);
                return this;
            }

            public Builder clearCompressionMd5() {
                copyOnWrite();
                ImeDictDownloadItem.resetCompressionMd5(this.instance);
                return this;
            }

            public int getBaseVersion() {
                return this.instance.getBaseVersion();
            }

            /**
             * Any int, negative included, is kept as given.
             */
            public Builder setBaseVersion(int value) {
                copyOnWrite();
                ImeDictDownloadItem.applyBaseVersion(this.instance, value);
                return this;
            }

            public Builder clearBaseVersion() {
                copyOnWrite();
                ImeDictDownloadItem.resetBaseVersion(this.instance);
                return this;
            }

            public int getEncryptAlgorithmValue() {
                return this.instance.getEncryptAlgorithmValue();
            }

            /**
             * Unvalidated raw number, like setAlgorithmValue.
             */
            public Builder setEncryptAlgorithmValue(int value) {
                copyOnWrite();
                ImeDictDownloadItem.applyEncryptAlgorithmValue(this.instance, value);
                return this;
            }

            public EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithm() {
                return this.instance.getEncryptAlgorithm();
            }

            public Builder setEncryptAlgorithm(EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
                copyOnWrite();
                ImeDictDownloadItem.applyEncryptAlgorithm(this.instance, value);
                return this;
            }

            public Builder clearEncryptAlgorithm() {
                copyOnWrite();
                ImeDictDownloadItem.resetEncryptAlgorithm(this.instance);
                return this;
            }

            public String getEncryptMd5() {
                return this.instance.getEncryptMd5();
            }

            public ByteString getEncryptMd5Bytes() {
                return this.instance.getEncryptMd5Bytes();
            }

            public Builder setEncryptMd5(String value) {
                copyOnWrite();
                ImeDictDownloadItem.applyEncryptMd5(this.instance, value);
                return this;
            }

            public Builder setEncryptMd5Bytes(ByteString value) {
                copyOnWrite();
                ImeDictDownloadItem.applyEncryptMd5Bytes(this.instance, value);
                return this;
            }

            public Builder clearEncryptMd5() {
                copyOnWrite();
                ImeDictDownloadItem.resetEncryptMd5(this.instance);
                return this;
            }

            public long getDictSizeInByte() {
                return this.instance.getDictSizeInByte();
            }

            /**
             * No sign check; a negative value serializes as a ten-byte unsigned varint.
             */
            public Builder setDictSizeInByte(long value) {
                copyOnWrite();
                ImeDictDownloadItem.applyDictSizeInByte(this.instance, value);
                return this;
            }

            public Builder clearDictSizeInByte() {
                copyOnWrite();
                ImeDictDownloadItem.resetDictSizeInByte(this.instance);
                return this;
            }
        }

        /**
         * Single entry point the protobuf-lite runtime calls for creation, merging, parsing and
         * parser lookup; the MethodToInvoke value selects the task, and arg0 and arg1 carry its
         * inputs.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeDictDownloadItem();
                // A non-null result reports the message as initialized; no field here is required,
                // so this check always passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: the message has no repeated or map fields, only immutable
                // values.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this message field by field. The visitor receives presence
                // flags for both sides and returns the value to keep. With a merging visitor a
                // non-default value in other replaces this one, so merging {cdnUrl "a"} into
                // {cdnUrl "b", md5 "m"} gives {cdnUrl "a", md5 "m"}.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ImeDictDownloadItem other = (ImeDictDownloadItem) arg1;
                    this.cdnUrl_ = visitor.visitString(!this.cdnUrl_.isEmpty(), this.cdnUrl_,
                            !other.cdnUrl_.isEmpty(), other.cdnUrl_);
                    this.md5_ = visitor.visitString(!this.md5_.isEmpty(), this.md5_,
                            !other.md5_.isEmpty(), other.md5_);
                    // Presence here is identity with ByteString.EMPTY, not emptiness, so a
                    // distinct zero-length ByteString counts as set.
                    this.cdnKey_ = visitor.visitByteString(this.cdnKey_ != ByteString.EMPTY, this.cdnKey_,
                            other.cdnKey_ != ByteString.EMPTY, other.cdnKey_);
                    this.decryptMd5_ = visitor.visitString(!this.decryptMd5_.isEmpty(), this.decryptMd5_,
                            !other.decryptMd5_.isEmpty(), other.decryptMd5_);
                    // Zero counts as absent for both enum fields and for the two numeric fields
                    // below.
                    this.algorithm_ = visitor.visitInt(this.algorithm_ != 0, this.algorithm_,
                            other.algorithm_ != 0, other.algorithm_);
                    this.compressionMd5_ = visitor.visitString(!this.compressionMd5_.isEmpty(), this.compressionMd5_,
                            !other.compressionMd5_.isEmpty(), other.compressionMd5_);
                    this.baseVersion_ = visitor.visitInt(this.baseVersion_ != 0, this.baseVersion_,
                            other.baseVersion_ != 0, other.baseVersion_);
                    this.encryptAlgorithm_ = visitor.visitInt(this.encryptAlgorithm_ != 0, this.encryptAlgorithm_,
                            other.encryptAlgorithm_ != 0, other.encryptAlgorithm_);
                    this.encryptMd5_ = visitor.visitString(!this.encryptMd5_.isEmpty(), this.encryptMd5_,
                            !other.encryptMd5_.isEmpty(), other.encryptMd5_);
                    this.dictSizeInByte_ = visitor.visitLong(this.dictSizeInByte_ != 0, this.dictSizeInByte_,
                            other.dictSizeInByte_ != 0, other.dictSizeInByte_);
                    return this;
                }
                // Reads tags until readTag returns 0 at the end of input and stores each known
                // field. A repeated tag overwrites the earlier value, so the last occurrence wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2);
                                // readStringRequireUtf8 fails on invalid UTF-8 rather than
                                // substituting characters.
                                case 10:
                                    this.cdnUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.md5_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    // Tag 26 is field 3, read as raw bytes without a UTF-8 check.
                                    this.cdnKey_ = input.readBytes();
                                    break;
                                case 34:
                                    this.decryptMd5_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    // Stores the raw number, even one the enum does not define.
                                    this.algorithm_ = input.readEnum();
                                    break;
                                case 50:
                                    this.compressionMd5_ = input.readStringRequireUtf8();
                                    break;
                                case 56:
                                    // Tag 56 is field 7 with wire type 0 (7 << 3 | 0).
                                    this.baseVersion_ = input.readInt32();
                                    break;
                                case 64:
                                    this.encryptAlgorithm_ = input.readEnum();
                                    break;
                                case 74:
                                    this.encryptMd5_ = input.readStringRequireUtf8();
                                    break;
                                case 80:
                                    // Tag 80 is field 10 with wire type 0 (10 << 3 | 0); the
                                    // unsigned value lands in a signed long.
                                    this.dictSizeInByte_ = input.readUInt64();
                                    break;
                                default:
                                    // Unknown fields are skipped; stop when the field cannot be skipped.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the outer check avoids the lock once PARSER exists,
                    // and the inner one keeps two threads that both saw null from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (ImeDictDownloadItem.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any other MethodToInvoke value is unsupported.
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns the frozen shared instance, whose fields all hold their defaults.
         */
        public static ImeDictDownloadItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Hands out the parser for this message type, obtained from the shared default instance.
         */
        public static Parser<ImeDictDownloadItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
