/*
 * Holds a protobuf-lite message of five fields, a nested ProductInfo and four int64 values, and
 * encodes and decodes it in the protobuf wire format. Callers build instances with
 * UsageStatsBuilder, which calls copyOnWrite before each private setter so the shared frozen
 * default is not changed. writeTo and getSerializedSize cover fields 1 to 5 in order, skipping
 * info when null and each long when zero. dynamicMethod serves the library's visit, parse, parser
 * and instance requests, and parsing fills a fresh instance through MERGE_FROM_STREAM.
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
import java.util.Objects;

public final class UsageStats extends GeneratedMessageLite<UsageStats, UsageStats.UsageStatsBuilder> implements MessageLiteOrBuilder {
    /**
     * Created during class initialization and frozen by the static block below. newBuilder, the
     * builder constructor and the parser all start from it.
     */
    private static final UsageStats defaultInstance = new UsageStats();
    /**
     * Built lazily on the first GET_PARSER request. It is volatile so other threads see the parser
     * fully constructed.
     */
    private static volatile Parser<UsageStats> parser;
    /**
     * All four long fields treat 0 as unset: VISIT reports them absent and writeTo omits them.
     */
    private long endTime_;
    /**
     * A null value means unset; getInfo substitutes ProductInfo's default instance for it.
     */
    private ProductInfo info_;
    private long lastUpdateTime_;
    private long startTime_;
    private long totalCount_;

    private UsageStats() {
    }

    static UsageStats getDefaultInstance() {
        return defaultInstance;
    }

    public static UsageStatsBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Throws NullPointerException on null, so the builder has no way to return info_ to unset.
     */
    private void setInfo(ProductInfo value) {
        Objects.requireNonNull(value);
        this.info_ = value;
    }

    /**
     * No check is made. Any long is stored, and 0 makes the field count as unset.
     */
    private void setLastUpdateTime(long value) {
        this.lastUpdateTime_ = value;
    }

    private void setTotalCount(long value) {
        this.totalCount_ = value;
    }

    private void setEndTime(long value) {
        this.endTime_ = value;
    }

    private void setStartTime(long value) {
        this.startTime_ = value;
    }

    /**
     * Dispatches each library operation. arg0 and arg1 are a visitor and another message for
     * VISIT, or a stream and extension registry for MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case IS_INITIALIZED:
                return defaultInstance;
            case VISIT:
                // Each visit call gets both presence flags, meaning nonzero for the longs, and
                // both values, and returns the value to keep.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                UsageStats usageStats = (UsageStats) arg1;
                this.info_ = visitor.visitMessage(this.info_, usageStats.info_);
                long startTime = this.startTime_;
                boolean hasStartTime = startTime != 0;
                long otherStartTime = usageStats.startTime_;
                this.startTime_ = visitor.visitLong(hasStartTime, startTime, otherStartTime != 0, otherStartTime);
                long endTime = this.endTime_;
                boolean hasEndTime = endTime != 0;
                long otherEndTime = usageStats.endTime_;
                this.endTime_ = visitor.visitLong(hasEndTime, endTime, otherEndTime != 0, otherEndTime);
                long lastUpdateTime = this.lastUpdateTime_;
                boolean hasLastUpdateTime = lastUpdateTime != 0;
                long otherLastUpdateTime = usageStats.lastUpdateTime_;
                this.lastUpdateTime_ = visitor.visitLong(hasLastUpdateTime, lastUpdateTime, otherLastUpdateTime != 0, otherLastUpdateTime);
                long totalCount = this.totalCount_;
                boolean hasTotalCount = totalCount != 0;
                long otherTotalCount = usageStats.totalCount_;
                this.totalCount_ = visitor.visitLong(hasTotalCount, totalCount, otherTotalCount != 0, otherTotalCount);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type. 10 is field 1, length-delimited. 16,
                        // 24, 32 and 40 are fields 2 to 5 as varints.
                        int tag = input.readTag();
                        // tag 0 marks the end of the input
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The builder is created fresh per tag here. A second field 1 is
                            // merged over the existing info_ rather than replacing it.
                            ProductInfo.ProductInfoBuilder builder = this.info_ != null ? this.info_.toBuilder() : null;
                            ProductInfo productInfo = input.readMessage(ProductInfo.parser(), extensionRegistry);
                            this.info_ = productInfo;
                            if (builder != null) {
                                builder.mergeFrom(productInfo);
                                this.info_ = builder.buildPartial();
                            }
                        } else if (tag == 16) {
                            this.startTime_ = input.readInt64();
                        } else if (tag == 24) {
                            this.endTime_ = input.readInt64();
                        } else if (tag == 32) {
                            this.lastUpdateTime_ = input.readInt64();
                        } else if (tag == 40) {
                            this.totalCount_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message is attached before wrapping, so the caller can see
                        // what was read up to the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures are converted to InvalidProtocolBufferException with the
                        // same message, giving callers one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking ensures only one parser is built from defaultInstance
                // under concurrent first calls.
                if (parser == null) {
                    synchronized (UsageStats.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new UsageStats();
            case NEW_BUILDER:
                return new UsageStatsBuilder();
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break out of the switch.
        return defaultInstance;
    }

    /**
     * Returns ProductInfo.getDefaultInstance() for an unset field, while writeTo still tests info_
     * for null.
     */
    public ProductInfo getInfo() {
        ProductInfo productInfo = this.info_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    /**
     * Caches the byte count in memoizedSerializedSize, with -1 meaning not computed. Example:
     * startTime 1 and totalCount 300 give (1 tag + 1 byte) + (1 tag + 2 bytes) = 5 bytes. The skip
     * conditions must match writeTo's exactly.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if (this.info_ != null) {
            total = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            total += CodedOutputStream.computeInt64Size(2, startTime);
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            total += CodedOutputStream.computeInt64Size(3, endTime);
        }
        long lastUpdateTime = this.lastUpdateTime_;
        if (lastUpdateTime != 0) {
            total += CodedOutputStream.computeInt64Size(4, lastUpdateTime);
        }
        long totalCount = this.totalCount_;
        if (totalCount != 0) {
            total += CodedOutputStream.computeInt64Size(5, totalCount);
        }
        // Stored for later calls, which return it at once.
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * Writes fields 1 to 5 in ascending order under the same null and zero tests as
     * getSerializedSize. The two methods must change together.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.info_ != null) {
            output.writeMessage(1, getInfo());
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.writeInt64(2, startTime);
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            output.writeInt64(3, endTime);
        }
        long lastUpdateTime = this.lastUpdateTime_;
        if (lastUpdateTime != 0) {
            output.writeInt64(4, lastUpdateTime);
        }
        long totalCount = this.totalCount_;
        if (totalCount != 0) {
            output.writeInt64(5, totalCount);
        }
    }

    static {
        // Freezes the shared default so that builders must copy it before writing.
        defaultInstance.makeImmutable();
    }

    /**
     * Mutable front for UsageStats. Each setter calls copyOnWrite first, then delegates to the
     * private setter of the same name and returns this for chaining.
     */
    public static final class UsageStatsBuilder extends GeneratedMessageLite.Builder<UsageStats, UsageStatsBuilder> implements MessageLiteOrBuilder {
        private UsageStatsBuilder() {
            // Seeds the builder from the frozen default, so every field starts unset.
            super(UsageStats.getDefaultInstance());
        }

        public UsageStatsBuilder setInfo(ProductInfo value) {
            copyOnWrite();
            this.instance.setInfo(value);
            return this;
        }

        public UsageStatsBuilder setStartTime(long value) {
            copyOnWrite();
            this.instance.setStartTime(value);
            return this;
        }

        public UsageStatsBuilder setEndTime(long value) {
            copyOnWrite();
            this.instance.setEndTime(value);
            return this;
        }

        public UsageStatsBuilder setLastUpdateTime(long value) {
            copyOnWrite();
            this.instance.setLastUpdateTime(value);
            return this;
        }

        public UsageStatsBuilder setTotalCount(long value) {
            copyOnWrite();
            this.instance.setTotalCount(value);
            return this;
        }
    }
}
