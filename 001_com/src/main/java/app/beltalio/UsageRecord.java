/*
 * Holds a usage count as an immutable protobuf-lite message with three fields: a nested
 * ProductInfo, and count and total as int64. Builder setters copy the wrapped instance, then call
 * static apply helpers that reach the private setters. dynamicMethod serves the runtime's
 * requests, and writeTo and getSerializedSize skip a null info and zero numbers under the same
 * conditions.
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

public final class UsageRecord extends
        GeneratedMessageLite<UsageRecord, UsageRecord.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Created lazily under the class lock and volatile, so a thread that sees it non-null sees a
     * complete parser.
     */
    private static volatile Parser<UsageRecord> PARSER;
    private static final UsageRecord defaultInstance;
    /**
     * Zero means unset for count_ and total_. A zero value is neither written nor passed as
     * present when visiting.
     */
    private long count_;
    /**
     * Null means unset. getInfo substitutes ProductInfo's default instance, but serialization
     * tests this reference.
     */
    private ProductInfo info_;
    private long total_;

    private UsageRecord() {
    }

    /**
     * Package-level bridges that Builder calls after copying. They change the given record in
     * place with no checks of their own.
     */
    static void applyInfo(UsageRecord usageRecord, ProductInfo value) {
        usageRecord.setInfo(value);
    }

    static void applyCount(UsageRecord usageRecord, long value) {
        usageRecord.setCount(value);
    }

    static void applyTotal(UsageRecord usageRecord, long value) {
        usageRecord.setTotal(value);
    }

    static UsageRecord defaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    private void setInfo(ProductInfo value) {
        if (value != null) {
            this.info_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * No range check is made. Negative values are stored and later written as ten-byte varints.
     */
    private void setCount(long value) {
        this.count_ = value;
    }

    private void setTotal(long value) {
        this.total_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UsageRecord();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Merges field by field through the runtime's visitor. z is the presence flag for
            // this.total_ and becomes true only when it is non-zero; count_ uses the same test
            // inline.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                UsageRecord other = (UsageRecord) arg1;
                this.info_ = visitor.visitMessage(this.info_, other.info_);
                boolean z = false;
                this.count_ = visitor.visitLong(this.count_ != 0, this.count_,
                        other.count_ != 0, other.count_);
                if (this.total_ != 0) {
                    z = true;
                }
                this.total_ = visitor.visitLong(z, this.total_,
                        other.total_ != 0, other.total_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The nested ifs act as a tag switch. 0 ends input, 10 is field 1 (1 << 3 | 2),
                // and 16 and 24 are fields 2 and 3 with varint wire type 0.
                while (!done) {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            if (readTag != 10) {
                                if (readTag != 16) {
                                    if (readTag == 24) {
                                        this.total_ = input.readInt64();
                                    } else if (!input.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    this.count_ = input.readInt64();
                                }
                            } else {
                                // An info already set is merged with the newly read one, so a
                                // repeated field 1 combines both parts instead of replacing the
                                // first.
                                ProductInfo.Builder subBuilder = this.info_ != null ? (ProductInfo.Builder) this.info_.toBuilder()
                                        : null;
                                this.info_ = input.readMessage(
                                        ProductInfo.parser(),
                                        extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.info_);
                                    this.info_ = (ProductInfo) subBuilder
                                            .buildPartial();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e2.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (UsageRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only the stream-merge case breaks out of the switch and reaches this return.
        return defaultInstance;
    }

    public ProductInfo getInfo() {
        ProductInfo productInfo = this.info_;
        return productInfo == null ? ProductInfo.getDefaultInstance()
                : productInfo;
    }

    /**
     * Writes fields 1 to 3 in order and leaves out a null info and zero numbers. The size
     * computation must keep the same tests.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.info_ != null) {
            output.writeMessage(1, getInfo());
        }
        long j = this.count_;
        if (j != 0) {
            output.writeInt64(2, j);
        }
        long j2 = this.total_;
        if (j2 != 0) {
            output.writeInt64(3, j2);
        }
    }

    /**
     * Memoized, with -1 meaning not yet computed. Example: info unset, count 5 and total 300 give
     * 2 + (1 tag byte + 2 varint bytes) = 5.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.info_ != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
        }
        long j = this.count_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, j);
        }
        long j2 = this.total_;
        if (j2 != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, j2);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    static {
        // Builds and freezes the shared default once at class load.
        UsageRecord usageRecord = new UsageRecord();
        defaultInstance = usageRecord;
        usageRecord.makeImmutable();
    }

    /**
     * Mutable wrapper whose setters call copyOnWrite before changing the wrapped copy, so built
     * messages and the default stay unchanged. Each setter returns this for chaining.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<UsageRecord, Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            super(UsageRecord.defaultInstance());
        }

        public Builder setInfo(ProductInfo value) {
            copyOnWrite();
            UsageRecord.applyInfo(this.instance, value);
            return this;
        }

        /**
         * Accepts any long, and 0 makes count indistinguishable from unset once serialized.
         */
        public Builder setCount(long value) {
            copyOnWrite();
            UsageRecord.applyCount(this.instance, value);
            return this;
        }

        public Builder setTotal(long value) {
            copyOnWrite();
            UsageRecord.applyTotal(this.instance, value);
            return this;
        }
    }
}
