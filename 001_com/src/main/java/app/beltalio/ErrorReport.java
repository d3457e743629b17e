/*
 * Holds one error record as an immutable protobuf-lite message with 12 fields, numbered 1 to 12;
 * it is built through ErrorReportBuilder and converted to and from the wire format. dynamicMethod
 * serves the library's calls for new instances, merging, stream parsing and parser lookup.
 * getSerializedSize and writeTo produce the bytes and must test the same fields under the same
 * numbers. Two fields are enums kept as raw ints: errorKind (field 2) is left out when it equals
 * ExceptionType.exception_stuck's number, and errorCode (field 8) when it equals
 * CacheOverloadType.exception_cache_storage_overload_app's. All other fields are left out when
 * zero or empty.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ErrorReport extends GeneratedMessageLite<ErrorReport, ErrorReport.ErrorReportBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block and shared by getDefaultInstance, the parser and each new
     * builder, so it is never edited in place.
     */
    private static final ErrorReport defaultInstance = new ErrorReport();
    private static volatile Parser<ErrorReport> parser;
    /**
     * Declaration order does not follow field numbers: header 1, errorKind 2, hitCount 3,
     * loadMillis 4, evictCount 5, storageKey 6, errorMessage 7, errorCode 8, extraInfo 9,
     * stackTrace 10, sizeBytes 11, durationMs 12, as used in writeTo and the tag switch.
     */
    private ProductInfo header;
    private String storageKey = "";
    private long evictCount;
    private long hitCount;
    private long loadMillis;
    /**
     * Holds an ExceptionType number rather than the enum; parsing stores whatever number readEnum
     * returns, even one the enum does not list.
     */
    private int errorKind;
    private String errorMessage = "";
    /**
     * Holds a CacheOverloadType number; the builder has no setter for it, so it changes only
     * through parsing or merging.
     */
    private int errorCode;
    private String extraInfo = "";
    private String stackTrace = "";
    private long sizeBytes;
    private long durationMs;

    static {
        defaultInstance.makeImmutable();
    }

    private ErrorReport() {
    }

    static ErrorReport getDefaultInstance() {
        return defaultInstance;
    }

    public static ErrorReportBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    private void setHeader(ProductInfo value) {
        if (value != null) {
            this.header = value;
            return;
        }
        throw null;
    }

    private void setHitCount(long value) {
        this.hitCount = value;
    }

    private void setSizeBytes(long value) {
        this.sizeBytes = value;
    }

    private void setEvictCount(long value) {
        this.evictCount = value;
    }

    private void setErrorMessage(String value) {
        if (value != null) {
            this.errorMessage = value;
            return;
        }
        throw null;
    }

    /**
     * Stores the enum's getNumber(); a null enum raises NullPointerException through throw null
     * and leaves the field as it was.
     */
    private void setErrorKind(ExceptionType value) {
        if (value != null) {
            this.errorKind = value.getNumber();
            return;
        }
        throw null;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ErrorReport();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ErrorReportBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ErrorReport other = (ErrorReport) arg1;
                // Merges other into this; a side counts as present when its value is non-zero or
                // non-empty, and the calls' order differs from field order without effect because
                // each field is handled on its own.
                this.header = visitor.visitMessage(this.header, other.header);
                this.errorKind = visitor.visitInt(this.errorKind != 0, this.errorKind, other.errorKind != 0, other.errorKind);
                this.hitCount = visitor.visitLong(this.hitCount != 0, this.hitCount, other.hitCount != 0, other.hitCount);
                this.loadMillis = visitor.visitLong(this.loadMillis != 0, this.loadMillis, other.loadMillis != 0, other.loadMillis);
                this.evictCount = visitor.visitLong(this.evictCount != 0, this.evictCount, other.evictCount != 0, other.evictCount);
                this.storageKey = visitor.visitString(!this.storageKey.isEmpty(), this.storageKey, !other.storageKey.isEmpty(), other.storageKey);
                this.errorMessage = visitor.visitString(!this.errorMessage.isEmpty(), this.errorMessage, !other.errorMessage.isEmpty(), other.errorMessage);
                this.errorCode = visitor.visitInt(this.errorCode != 0, this.errorCode, other.errorCode != 0, other.errorCode);
                this.extraInfo = visitor.visitString(!this.extraInfo.isEmpty(), this.extraInfo, !other.extraInfo.isEmpty(), other.extraInfo);
                this.stackTrace = visitor.visitString(!this.stackTrace.isEmpty(), this.stackTrace, !other.stackTrace.isEmpty(), other.stackTrace);
                this.sizeBytes = visitor.visitLong(this.sizeBytes != 0, this.sizeBytes, other.sizeBytes != 0, other.sizeBytes);
                this.durationMs = visitor.visitLong(this.durationMs != 0, this.durationMs, other.durationMs != 0, other.durationMs);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensions = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags are fieldNumber * 8 + wireType: 10 is field 1 length-delimited,
                            // 16 is field 2 as a varint, and 96 is field 12.
                            case 10:
                                // An already present header is merged with the one read.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }
                                this.header = (ProductInfo) input.readMessage((Parser) ProductInfo.parser(), extensions);
                                if (subBuilder == null) {
                                    break;
                                }
                                subBuilder.mergeFrom(this.header);
                                this.header = subBuilder.buildPartial();
                                break;
                            case 16:
                                // readEnum returns the raw number with no check against
                                // ExceptionType.
                                this.errorKind = input.readEnum();
                                break;
                            case 24:
                                this.hitCount = input.readInt64();
                                break;
                            case 32:
                                this.loadMillis = input.readInt64();
                                break;
                            case 40:
                                this.evictCount = input.readInt64();
                                break;
                            case 50:
                                this.storageKey = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.errorMessage = input.readStringRequireUtf8();
                                break;
                            case 64:
                                // 64 = 8 * 8, field 8 as a varint, read as a raw CacheOverloadType
                                // number.
                                this.errorCode = input.readEnum();
                                break;
                            case 74:
                                this.extraInfo = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.stackTrace = input.readStringRequireUtf8();
                                break;
                            case 88:
                                this.sizeBytes = input.readInt64();
                                break;
                            case 96:
                                this.durationMs = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped and discarded; a false return means
                                // an end-group tag, which stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message and wraps the exception unchecked,
                        // since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through to here after its loop, so it returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile field: only the first callers take the
                // lock, and only one parser is ever stored.
                if (parser == null) {
                    synchronized (ErrorReport.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the stored sum stays valid because a built message is not
        // changed afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2;
        if (this.header != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        } else {
            size2 = 0;
        }
        // errorKind is skipped when it equals exception_stuck's number, the value this code treats
        // as its default; any other number costs one tag byte plus its varint.
        if (this.errorKind != ExceptionType.exception_stuck.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(2, this.errorKind);
        }
        if (this.hitCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, this.hitCount);
        }
        if (this.loadMillis != 0) {
            size2 += CodedOutputStream.computeInt64Size(4, this.loadMillis);
        }
        if (this.evictCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(5, this.evictCount);
        }
        if (!this.storageKey.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getStorageKey());
        }
        if (!this.errorMessage.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(7, getErrorMessage());
        }
        // The same rule for errorCode, with exception_cache_storage_overload_app's number as the
        // value that is left out.
        if (this.errorCode != CacheOverloadType.exception_cache_storage_overload_app.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(8, this.errorCode);
        }
        if (!this.extraInfo.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getExtraInfo());
        }
        if (!this.stackTrace.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(10, getStackTrace());
        }
        if (this.sizeBytes != 0) {
            size2 += CodedOutputStream.computeInt64Size(11, this.sizeBytes);
        }
        // For example, durationMs = 1500 adds 3 bytes: one tag byte and a two-byte varint, since
        // 1500 is below 16384.
        if (this.durationMs != 0) {
            size2 += CodedOutputStream.computeInt64Size(12, this.durationMs);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * An unset header reads as ProductInfo's default instance, never null.
     */
    public ProductInfo getHeader() {
        if (this.header == null) {
            return ProductInfo.getDefaultInstance();
        }
        return this.header;
    }

    public String getStorageKey() {
        return this.storageKey;
    }

    public String getStackTrace() {
        return this.stackTrace;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Must test the same conditions, in the same field order, as getSerializedSize, so the
        // size it reports matches the bytes written here.
        if (this.header != null) {
            output.writeMessage(1, getHeader());
        }
        if (this.errorKind != ExceptionType.exception_stuck.getNumber()) {
            output.writeEnum(2, this.errorKind);
        }
        if (this.hitCount != 0) {
            output.writeInt64(3, this.hitCount);
        }
        if (this.loadMillis != 0) {
            output.writeInt64(4, this.loadMillis);
        }
        if (this.evictCount != 0) {
            output.writeInt64(5, this.evictCount);
        }
        if (!this.storageKey.isEmpty()) {
            output.writeString(6, getStorageKey());
        }
        if (!this.errorMessage.isEmpty()) {
            output.writeString(7, getErrorMessage());
        }
        if (this.errorCode != CacheOverloadType.exception_cache_storage_overload_app.getNumber()) {
            output.writeEnum(8, this.errorCode);
        }
        if (!this.extraInfo.isEmpty()) {
            output.writeString(9, getExtraInfo());
        }
        if (!this.stackTrace.isEmpty()) {
            output.writeString(10, getStackTrace());
        }
        if (this.sizeBytes != 0) {
            output.writeInt64(11, this.sizeBytes);
        }
        if (this.durationMs != 0) {
            output.writeInt64(12, this.durationMs);
        }
    }

    /**
     * Every setter calls copyOnWrite first, so the shared default instance and messages already
     * built keep their values; calls chain by returning this.
     */
    public static final class ErrorReportBuilder extends Builder<ErrorReport, ErrorReportBuilder> implements MessageLiteOrBuilder {
        private ErrorReportBuilder() {
            super(ErrorReport.getDefaultInstance());
        }

        public ErrorReportBuilder setHeader(ProductInfo value) {
            copyOnWrite();
            this.instance.setHeader(value);
            return this;
        }

        public ErrorReportBuilder setHitCount(long value) {
            copyOnWrite();
            this.instance.setHitCount(value);
            return this;
        }

        public ErrorReportBuilder setSizeBytes(long value) {
            copyOnWrite();
            this.instance.setSizeBytes(value);
            return this;
        }

        public ErrorReportBuilder setEvictCount(long value) {
            copyOnWrite();
            this.instance.setEvictCount(value);
            return this;
        }

        public ErrorReportBuilder setErrorMessage(String value) {
            copyOnWrite();
            this.instance.setErrorMessage(value);
            return this;
        }

        /**
         * Takes the enum rather than a number; null fails with NullPointerException after the copy
         * has already been made.
         */
        public ErrorReportBuilder setErrorKind(ExceptionType value) {
            copyOnWrite();
            this.instance.setErrorKind(value);
            return this;
        }
    }
}
