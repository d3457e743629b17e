/*
 * Holds one cache statistics record as an immutable protobuf-lite message with 21 fields, numbered
 * 1 to 21, and converts it to and from the wire format. Callers fill it through Builder. Each
 * Builder setter calls copyOnWrite and then either goes through a private setter on the message or
 * writes the field directly. dynamicMethod is the single hook the library calls for new instances,
 * merging, stream parsing and parser lookup. Bytes come out through getSerializedSize, which
 * caches its sum, and writeTo; both must test the same fields under the same numbers. Zero numbers
 * and empty strings are never written, so they read back as unset.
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

public final class CacheStatsEvent extends GeneratedMessageLite<CacheStatsEvent, CacheStatsEvent.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; it backs getDefaultInstance, the parser
     * and every new Builder, so it must never be changed in place.
     */
    private static final CacheStatsEvent defaultInstance = new CacheStatsEvent();
    /**
     * Created lazily in GET_PARSER under the class lock; volatile lets the unlocked first check
     * see a fully constructed parser.
     */
    private static volatile Parser<CacheStatsEvent> parser;

    /**
     * Stays null until set or read from the stream; null means field 1 is neither sized nor
     * written, while getHeader hides it behind ProductInfo's default instance.
     */
    private ProductInfo header;
    private long sizeBytes;
    private long hitCount;
    private long missCount;
    private long evictCount;
    /**
     * String fields start empty rather than null so the isEmpty presence checks in VISIT,
     * getSerializedSize and writeTo never meet null; the setters keep that by rejecting null.
     */
    private String storageKey = "";
    private long loadMillis;
    private long queueMillis;
    private String context = "";
    private long retryCount;
    private String errorMessage = "";
    /**
     * The four int fields go out as int32 varints; a negative value still costs ten payload bytes
     * because it is sign-extended to 64 bits.
     */
    private int localErrorCode;
    private int errType;
    private int errCode;
    private int pid;
    private String deviceInfo = "";
    private long failureTime;
    private long recoveryTime;
    private String context4 = "";
    private long isOffline;
    private String requestId = "";

    static {
        // Frozen before any builder or parser can reach it, which is why a Builder must copy
        // before its first change.
        defaultInstance.makeImmutable();
    }

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE, the parser, or a builder working
     * on a copy of the default instance.
     */
    private CacheStatsEvent() {}

    static CacheStatsEvent getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        // The returned builder wraps the shared default instance; its first setter call makes a
        // private copy, leaving the shared one untouched.
        return defaultInstance.toBuilder();
    }

    /**
     * throw null raises a NullPointerException, so a null header is rejected and the field keeps
     * its previous value; the String setters below follow the same rule.
     */
    private void setHeader(ProductInfo value) {
        if (value != null) {
            this.header = value;
            return;
        }
        throw null;
    }

    private void setStorageKey(String value) {
        if (value != null) {
            this.storageKey = value;
            return;
        }
        throw null;
    }

    /**
     * Numeric setters take any value, including negatives; zero makes the field count as unset, so
     * it is neither sized nor written.
     */
    private void setMissCount(long value) {
        this.missCount = value;
    }

    private void setContext(String value) {
        if (value != null) {
            this.context = value;
            return;
        }
        throw null;
    }

    private void setHitCount(long value) {
        this.hitCount = value;
    }

    private void setLoadMillis(long value) {
        this.loadMillis = value;
    }

    private void setRetryCount(long value) {
        this.retryCount = value;
    }

    private void setSizeBytes(long value) {
        this.sizeBytes = value;
    }

    private void setEvictCount(long value) {
        this.evictCount = value;
    }

    private void setQueueMillis(long value) {
        this.queueMillis = value;
    }

    private void setErrorMessage(String value) {
        if (value != null) {
            this.errorMessage = value;
            return;
        }
        throw null;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CacheStatsEvent();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; no field is checked.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // No field holds a list or map, so there is nothing further to freeze here.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Merges other into this field by field; each boolean tells the visitor whether
                // that side holds a non-default value (non-zero or non-empty), so a value set in
                // other can replace the one here.
                Visitor visitor = (Visitor) arg0;
                CacheStatsEvent other = (CacheStatsEvent) arg1;
                this.header = visitor.visitMessage(this.header, other.header);
                this.sizeBytes = visitor.visitLong(this.sizeBytes != 0, this.sizeBytes, other.sizeBytes != 0, other.sizeBytes);
                this.hitCount = visitor.visitLong(this.hitCount != 0, this.hitCount, other.hitCount != 0, other.hitCount);
                this.missCount = visitor.visitLong(this.missCount != 0, this.missCount, other.missCount != 0, other.missCount);
                this.evictCount = visitor.visitLong(this.evictCount != 0, this.evictCount, other.evictCount != 0, other.evictCount);
                this.storageKey = visitor.visitString(!this.storageKey.isEmpty(), this.storageKey, !other.storageKey.isEmpty(), other.storageKey);
                this.loadMillis = visitor.visitLong(this.loadMillis != 0, this.loadMillis, other.loadMillis != 0, other.loadMillis);
                this.queueMillis = visitor.visitLong(this.queueMillis != 0, this.queueMillis, other.queueMillis != 0, other.queueMillis);
                this.context = visitor.visitString(!this.context.isEmpty(), this.context, !other.context.isEmpty(), other.context);
                this.retryCount = visitor.visitLong(this.retryCount != 0, this.retryCount, other.retryCount != 0, other.retryCount);
                this.errorMessage = visitor.visitString(!this.errorMessage.isEmpty(), this.errorMessage, !other.errorMessage.isEmpty(), other.errorMessage);
                localErrorCode = visitor.visitInt(localErrorCode != 0, localErrorCode, other.localErrorCode != 0, other.localErrorCode);
                errType = visitor.visitInt(errType != 0, errType, other.errType != 0, other.errType);
                errCode = visitor.visitInt(errCode != 0, errCode, other.errCode != 0, other.errCode);
                pid = visitor.visitInt(pid != 0, pid, other.pid != 0, other.pid);
                deviceInfo = visitor.visitString(!deviceInfo.isEmpty(), deviceInfo, !other.deviceInfo.isEmpty(), other.deviceInfo);
                failureTime = visitor.visitLong(failureTime != 0, failureTime, other.failureTime != 0, other.failureTime);
                recoveryTime = visitor.visitLong(recoveryTime != 0, recoveryTime, other.recoveryTime != 0, other.recoveryTime);
                context4 = visitor.visitString(!context4.isEmpty(), context4, !other.context4.isEmpty(), other.context4);
                isOffline = visitor.visitLong(isOffline != 0, isOffline, other.isOffline != 0, other.isOffline);
                requestId = visitor.visitString(!requestId.isEmpty(), requestId, !other.requestId.isEmpty(), other.requestId);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensions = (ExtensionRegistryLite) arg1;
                // Reads tag after tag until the stream ends with tag 0 or skipField reports an
                // end-group tag; each tag is fieldNumber * 8 + wireType.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = 1 * 8 + 2, field 1 sent length-delimited.
                            case 10:
                                // An already present header is merged with the one read.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }
                                this.header = (ProductInfo) input.readMessage((Parser)ProductInfo.parser(), extensions);
                                if (subBuilder == null) {
                                    break;
                                }
                                // The fresh header was parsed on its own; mergeFrom lays its set
                                // fields over the old ones, so stream values win and unset ones
                                // keep the old values, and buildPartial skips any initialization
                                // check.
                                subBuilder.mergeFrom(this.header);
                                this.header = subBuilder.buildPartial();
                                break;
                            // Varints use wire type 0, so 16 = 2 * 8 is field 2; the same steps of
                            // eight run up to 120 for field 15.
                            case 16:
                                this.sizeBytes = input.readInt64();
                                break;
                            case 24:
                                this.hitCount = input.readInt64();
                                break;
                            case 32:
                                this.missCount = input.readInt64();
                                break;
                            case 40:
                                this.evictCount = input.readInt64();
                                break;
                            case 50:
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with InvalidProtocolBufferException, which the catch below
                                // wraps.
                                this.storageKey = input.readStringRequireUtf8();
                                break;
                            case 56:
                                this.loadMillis = input.readInt64();
                                break;
                            case 64:
                                this.queueMillis = input.readInt64();
                                break;
                            case 74:
                                this.context = input.readStringRequireUtf8();
                                break;
                            case 80:
                                this.retryCount = input.readInt64();
                                break;
                            case 90:
                                this.errorMessage = input.readStringRequireUtf8();
                                break;
                            case 96:
                                localErrorCode = input.readInt32();
                                break;
                            case 104:
                                errType = input.readInt32();
                                break;
                            case 112:
                                errCode = input.readInt32();
                                break;
                            case 120:
                                pid = input.readInt32();
                                break;
                            // Fields 16 and above need a two-byte tag: 130 = 16 * 8 + 2 for
                            // deviceInfo, and 170 = 21 * 8 + 2 for requestId.
                            case 130:
                                deviceInfo = input.readStringRequireUtf8();
                                break;
                            case 136:
                                failureTime = input.readInt64();
                                break;
                            case 144:
                                recoveryTime = input.readInt64();
                                break;
                            case 154:
                                context4 = input.readStringRequireUtf8();
                                break;
                            case 160:
                                isOffline = input.readInt64();
                                break;
                            case 170:
                                requestId = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // only for an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message rides along as the unfinished message; the
                        // exception is wrapped in RuntimeException because dynamicMethod declares
                        // no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // so callers unwrap a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the read loop ends, control falls through into this case, so MERGE_FROM_STREAM
            // returns the default instance, not this.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once the parser exists,
                // the inner one stops two threads from both creating it.
                if (parser == null) {
                    synchronized (CacheStatsEvent.class) {
                        if (parser == null) {
                            // The parser creates each message through NEW_MUTABLE_INSTANCE on the
                            // default instance and fills it through MERGE_FROM_STREAM.
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getContext() {
        return this.context;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the first call stores its sum in
        // memoizedSerializedSize, and later calls reuse it because a built message is not changed
        // afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2;
        // Each present field adds its tag plus payload; for example, sizeBytes = 300 costs 3 bytes
        // (one tag byte, two varint bytes), and deviceInfo = "ab" at field 16 costs 5 (two tag
        // bytes, one length byte, two data bytes).
        if (this.header != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        } else {
            size2 = 0;
        }
        if (this.sizeBytes != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, this.sizeBytes);
        }
        if (this.hitCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, this.hitCount);
        }
        if (this.missCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(4, this.missCount);
        }
        if (this.evictCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(5, this.evictCount);
        }
        if (!this.storageKey.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(6, getStorageKey());
        }
        if (this.loadMillis != 0) {
            size2 += CodedOutputStream.computeInt64Size(7, this.loadMillis);
        }
        if (this.queueMillis != 0) {
            size2 += CodedOutputStream.computeInt64Size(8, this.queueMillis);
        }
        if (!this.context.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(9, getContext());
        }
        if (this.retryCount != 0) {
            size2 += CodedOutputStream.computeInt64Size(10, this.retryCount);
        }
        if (!this.errorMessage.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(11, getErrorMessage());
        }
        // These conditions and field numbers must match writeTo exactly; otherwise the length
        // written ahead of this message inside an enclosing one would disagree with its actual
        // bytes.
        if (localErrorCode != 0) size2 += CodedOutputStream.computeInt32Size(12, localErrorCode);
        if (errType != 0) size2 += CodedOutputStream.computeInt32Size(13, errType);
        if (errCode != 0) size2 += CodedOutputStream.computeInt32Size(14, errCode);
        if (pid != 0) size2 += CodedOutputStream.computeInt32Size(15, pid);
        if (!deviceInfo.isEmpty()) size2 += CodedOutputStream.computeStringSize(16, deviceInfo);
        if (failureTime != 0) size2 += CodedOutputStream.computeInt64Size(17, failureTime);
        if (recoveryTime != 0) size2 += CodedOutputStream.computeInt64Size(18, recoveryTime);
        if (!context4.isEmpty()) size2 += CodedOutputStream.computeStringSize(19, context4);
        if (isOffline != 0) size2 += CodedOutputStream.computeInt64Size(20, isOffline);
        if (!requestId.isEmpty()) size2 += CodedOutputStream.computeStringSize(21, requestId);
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Never returns null: an unset header comes back as ProductInfo's default instance, so this
     * method cannot tell an unset header from an empty one.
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

    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending number order and skips the same default values that
        // getSerializedSize skips, so the two stay in step.
        if (this.header != null) {
            output.writeMessage(1, getHeader());
        }
        if (this.sizeBytes != 0) {
            output.writeInt64(2, this.sizeBytes);
        }
        if (this.hitCount != 0) {
            output.writeInt64(3, this.hitCount);
        }
        if (this.missCount != 0) {
            output.writeInt64(4, this.missCount);
        }
        if (this.evictCount != 0) {
            output.writeInt64(5, this.evictCount);
        }
        if (!this.storageKey.isEmpty()) {
            output.writeString(6, getStorageKey());
        }
        if (this.loadMillis != 0) {
            output.writeInt64(7, this.loadMillis);
        }
        if (this.queueMillis != 0) {
            output.writeInt64(8, this.queueMillis);
        }
        if (!this.context.isEmpty()) {
            output.writeString(9, getContext());
        }
        if (this.retryCount != 0) {
            output.writeInt64(10, this.retryCount);
        }
        if (!this.errorMessage.isEmpty()) {
            output.writeString(11, getErrorMessage());
        }
        if (localErrorCode != 0) output.writeInt32(12, localErrorCode);
        if (errType != 0) output.writeInt32(13, errType);
        if (errCode != 0) output.writeInt32(14, errCode);
        if (pid != 0) output.writeInt32(15, pid);
        if (!deviceInfo.isEmpty()) output.writeString(16, deviceInfo);
        if (failureTime != 0) output.writeInt64(17, failureTime);
        if (recoveryTime != 0) output.writeInt64(18, recoveryTime);
        if (!context4.isEmpty()) output.writeString(19, context4);
        if (isOffline != 0) output.writeInt64(20, isOffline);
        if (!requestId.isEmpty()) output.writeString(21, requestId);
    }

    /**
     * copyOnWrite runs before every change so that the shared default instance and any message
     * already built from this builder keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CacheStatsEvent, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CacheStatsEvent.getDefaultInstance());
        }

        /**
         * Each setter returns this for chaining; a null header or string fails in the message's
         * private setter, after the copy has already been made.
         */
        public Builder setHeader(ProductInfo value) {
            copyOnWrite();
            this.instance.setHeader(value);
            return this;
        }

        public Builder setContext(String value) {
            copyOnWrite();
            this.instance.setContext(value);
            return this;
        }

        public Builder setStorageKey(String value) {
            copyOnWrite();
            this.instance.setStorageKey(value);
            return this;
        }

        public Builder setMissCount(long value) {
            copyOnWrite();
            this.instance.setMissCount(value);
            return this;
        }

        public Builder setHitCount(long value) {
            copyOnWrite();
            this.instance.setHitCount(value);
            return this;
        }

        public Builder setLoadMillis(long value) {
            copyOnWrite();
            this.instance.setLoadMillis(value);
            return this;
        }

        public Builder setRetryCount(long value) {
            copyOnWrite();
            this.instance.setRetryCount(value);
            return this;
        }

        public Builder setSizeBytes(long value) {
            copyOnWrite();
            this.instance.setSizeBytes(value);
            return this;
        }

        public Builder setEvictCount(long value) {
            copyOnWrite();
            this.instance.setEvictCount(value);
            return this;
        }

        public Builder setQueueMillis(long value) {
            copyOnWrite();
            this.instance.setQueueMillis(value);
            return this;
        }

        public Builder setErrorMessage(String value) {
            copyOnWrite();
            this.instance.setErrorMessage(value);
            return this;
        }

        /**
         * Returns the raw field, so unlike the message's getHeader it gives null when no header is
         * set.
         */
        public ProductInfo getHeader() {
            return instance.header;
        }

        public int getLocalErrorCode() {
            return instance.localErrorCode;
        }

        /**
         * These later setters write instance fields directly instead of going through private
         * message setters, but each still calls copyOnWrite first.
         */
        public Builder setLocalErrorCode(int value) {
            copyOnWrite();
            instance.localErrorCode = value;
            return this;
        }

        public int getErrType() {
            return instance.errType;
        }

        public Builder setErrType(int value) {
            copyOnWrite();
            instance.errType = value;
            return this;
        }

        public int getErrCode() {
            return instance.errCode;
        }

        public Builder setErrCode(int value) {
            copyOnWrite();
            instance.errCode = value;
            return this;
        }

        public int getPid() {
            return instance.pid;
        }

        public Builder setPid(int value) {
            copyOnWrite();
            instance.pid = value;
            return this;
        }

        public String getDeviceInfo() {
            return instance.deviceInfo;
        }

        public Builder setDeviceInfo(String value) {
            // The null check runs before copyOnWrite, so a rejected null leaves the builder's
            // state as it was.
            if (value == null) throw null;
            copyOnWrite();
            instance.deviceInfo = value;
            return this;
        }

        public long getFailureTime() {
            return instance.failureTime;
        }

        public Builder setFailureTime(long value) {
            copyOnWrite();
            instance.failureTime = value;
            return this;
        }

        public long getRecoveryTime() {
            return instance.recoveryTime;
        }

        public Builder setRecoveryTime(long value) {
            copyOnWrite();
            instance.recoveryTime = value;
            return this;
        }

        public String getContext4() {
            return instance.context4;
        }

        public Builder setContext4(String value) {
            if (value == null) throw null;
            copyOnWrite();
            instance.context4 = value;
            return this;
        }

        public long getIsOffline() {
            return instance.isOffline;
        }

        public Builder setIsOffline(long value) {
            copyOnWrite();
            instance.isOffline = value;
            return this;
        }

        public String getRequestId() {
            return instance.requestId;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw null;
            copyOnWrite();
            instance.requestId = value;
            return this;
        }
    }
}
