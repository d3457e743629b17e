/*
 * Holds two ProductInfo sub-messages and twenty-two 64-bit values as a protobuf-lite message.
 * Builder setters fill a copy-on-write instance, writeTo and getSerializedSize emit each field
 * only when it is non-null or nonzero, and the MERGE_FROM_STREAM branch of dynamicMethod decodes
 * the tag-keyed stream back into the same fields. The size result is cached, so its per-field
 * tests must mirror writeTo exactly. DEFAULT_INSTANCE, built and frozen in the static block, is
 * the empty starting point for newBuilder and for the parser that GET_PARSER creates lazily.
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

/**
 * Protobuf-lite message with a ProductInfo in field 1 and eleven 64-bit counters in fields 2
 * through 12, each numbered after its field; fields 13 to 24 are the hot start record's named
 * request and timings. Adding a counter means touching the field, setter,
 * builder method, writeTo, getSerializedSize, VISIT and the tag switch together.
 */
public final class KeyboardMetrics extends
        GeneratedMessageLite<KeyboardMetrics,KeyboardMetrics.Builder> implements MessageLiteOrBuilder  {
    /**
     * Shared frozen empty message; builders copy it before their first write, and the parser uses
     * it as its template.
     */
    private static final  KeyboardMetrics DEFAULT_INSTANCE;
    /**
     * Null means field 1 is absent; getDetail substitutes the default ProductInfo, but writeTo and
     * getSerializedSize test this field itself.
     */
    private ProductInfo detail_;
    /**
     * Each counter defaults to 0, and 0 doubles as absent: a zero is never written and an absent
     * field reads back as 0, so "set to zero" and "never set" cannot be told apart.
     */
    private long metric2_;
    private long metric3_;
    private long metric4_;
    private long metric5_;
    private long metric6_;
    private long metric7_;
    private long metric8_;
    private long metric9_;
    private long metric10_;
    private long metric11_;
    private long metric12_;
    /**
     * Field 13, a second ProductInfo with no getter; it is filled only by Builder.setRequest, by
     * merging, or by parsing, where a later occurrence replaces an earlier one.
     */
    private ProductInfo request_;
    /**
     * Fields 14 to 24 follow the same zero-means-absent rule as the counters, but their Builder
     * setters assign them directly instead of going through private setters.
     */
    private long createSessionTime_;
    private long sessionType_;
    private long configDictTime_;
    private long addCellDictTime_;
    private long totalTime_;
    private long dictGetTime_;
    private long firstKbTime_;
    private long clickCacheLen_;
    private long firstClickCallbackCost_;
    private long elapsedSinceStart_;
    private long clickCacheTime_;

    private KeyboardMetrics() {
    }

    public ProductInfo getDetail() {
        return detail_ == null ? ProductInfo.getDefaultInstance() : detail_;
    }

    @SuppressWarnings("unused")
    private void setDetail(ProductInfo value) {
        // Refusing null keeps a stored null from being read as absent, which would silently drop
        // field 1 from the output.
        if (value == null) {
            throw new NullPointerException();
        }
        detail_ = value;
    }
    
    /**
     * The counter setters accept any long without a range check; a negative value is still
     * written, as a ten-byte varint.
     */
    private void setMetric2(long value) {
        metric2_ = value;
    }
    
    private void setMetric3(long value) {
        metric3_ = value;
    }
    
    private void setMetric4(long value) {
        metric4_ = value;
    }
    
    private void setMetric5(long value) {
        metric5_ = value;
    }
    
    private void setMetric6(long value) {
        metric6_ = value;
    }
    private void setMetric7(long value) {
        metric7_ = value;
    }
    private void setMetric8(long value) {
        metric8_ = value;
    }
    
    private void setMetric9(long value) {
        metric9_ = value;
    }
    
    private void setMetric10(long value) {
        metric10_ = value;
    }
    
    private void setMetric11(long value) {
        metric11_ = value;
    }
    
    private void setMetric12(long value) {
            metric12_ = value;
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (detail_ != null) {
            output.writeMessage(1, getDetail());
        }
        // int64 is encoded as a plain varint, so 300 takes two bytes after the one-byte tag, while
        // any negative value takes ten bytes.
        if (metric2_ != 0) {
            output.writeInt64(2, metric2_);
        }
        if (metric3_ != 0) {
            output.writeInt64(3, metric3_);
        }
        if (metric4_ != 0) {
            output.writeInt64(4, metric4_);
        }
        if (metric5_ != 0) {
            output.writeInt64(5, metric5_);
        }
        if (metric6_ != 0) {
            output.writeInt64(6, metric6_);
        }
        if (metric7_ != 0) {
            output.writeInt64(7, metric7_);
        }
        if (metric8_ != 0) {
            output.writeInt64(8, metric8_);
        }
        if (metric9_ != 0) {
            output.writeInt64(9, metric9_);
        }
        if (metric10_ != 0) {
            output.writeInt64(10, metric10_);
        }
        if (metric11_ != 0) {
            output.writeInt64(11, metric11_);
        }
        if (metric12_ != 0) {
            output.writeInt64(12, metric12_);
        }
        // request_ is written as a length-delimited sub-message under field 13 only when it is
        // non-null; there is no getter substitution here.
        if (request_ != null) output.writeMessage(13, request_);
        if (createSessionTime_ != 0) output.writeInt64(14, createSessionTime_);
        if (sessionType_ != 0) output.writeInt64(15, sessionType_);
        // From field 16 on, the tag (16*8 = 128) no longer fits in seven bits, so each of these
        // fields costs two tag bytes instead of one.
        if (configDictTime_ != 0) output.writeInt64(16, configDictTime_);
        if (addCellDictTime_ != 0) output.writeInt64(17, addCellDictTime_);
        if (totalTime_ != 0) output.writeInt64(18, totalTime_);
        if (dictGetTime_ != 0) output.writeInt64(19, dictGetTime_);
        if (firstKbTime_ != 0) output.writeInt64(20, firstKbTime_);
        if (clickCacheLen_ != 0) output.writeInt64(21, clickCacheLen_);
        if (firstClickCallbackCost_ != 0) output.writeInt64(22, firstClickCallbackCost_);
        if (elapsedSinceStart_ != 0) output.writeInt64(23, elapsedSinceStart_);
        if (clickCacheTime_ != 0) output.writeInt64(24, clickCacheTime_);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single entry point protobuf-lite calls to create instances and builders, merge, parse
        // and fetch the parser; any other MethodToInvoke reaches the UnsupportedOperationException
        // at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyboardMetrics();
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Visits every field with the given visitor; a long counts as present only when
            // nonzero, so when merging, a zero in the other message leaves this message's value in
            // place.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                KeyboardMetrics other = (KeyboardMetrics) arg1;
                detail_ = visitor.visitMessage(detail_, other.detail_);
                metric2_ = visitor.visitLong(metric2_ != 0,
                        metric2_,
                        other.metric2_ != 0,
                        other.metric2_);
                metric3_ = visitor.visitLong(metric3_ != 0,
                        metric3_,
                        other.metric3_ != 0,
                        other.metric3_);
                metric4_ = visitor.visitLong(metric4_ != 0,
                        metric4_,
                        other.metric4_ != 0,
                        other.metric4_);
                metric5_ = visitor.visitLong(metric5_ != 0,
                        metric5_,
                        other.metric5_ != 0,
                        other.metric5_);
                metric6_ = visitor.visitLong(metric6_ != 0,
                        metric6_,
                        other.metric6_ != 0,
                        other.metric6_);
                metric7_ = visitor.visitLong(metric7_ != 0,
                        metric7_,
                        other.metric7_ != 0,
                        other.metric7_);
                metric8_ = visitor.visitLong(metric8_ != 0,
                        metric8_,
                        other.metric8_ != 0,
                        other.metric8_);
                metric9_ = visitor.visitLong(metric9_ != 0,
                        metric9_,
                        other.metric9_ != 0,
                        other.metric9_);
                metric10_ = visitor.visitLong(metric10_ != 0,
                        metric10_,
                        other.metric10_ != 0,
                        other.metric10_);
                metric11_ = visitor.visitLong(metric11_ != 0,
                        metric11_,
                        other.metric11_ != 0,
                        other.metric11_);
                metric12_ = visitor.visitLong(metric12_ != 0,
                        metric12_,
                        other.metric12_ != 0,
                        other.metric12_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {

                }
                // Each assignment reads only its own pair of fields, so visiting the sub-message
                // and fields 14 to 24 after the counters does not change the outcome.
                request_ = visitor.visitMessage(request_, other.request_);
                createSessionTime_ = visitor.visitLong(createSessionTime_ != 0, createSessionTime_, other.createSessionTime_ != 0, other.createSessionTime_);
                sessionType_ = visitor.visitLong(sessionType_ != 0, sessionType_, other.sessionType_ != 0, other.sessionType_);
                configDictTime_ = visitor.visitLong(configDictTime_ != 0, configDictTime_, other.configDictTime_ != 0, other.configDictTime_);
                addCellDictTime_ = visitor.visitLong(addCellDictTime_ != 0, addCellDictTime_, other.addCellDictTime_ != 0, other.addCellDictTime_);
                totalTime_ = visitor.visitLong(totalTime_ != 0, totalTime_, other.totalTime_ != 0, other.totalTime_);
                dictGetTime_ = visitor.visitLong(dictGetTime_ != 0, dictGetTime_, other.dictGetTime_ != 0, other.dictGetTime_);
                firstKbTime_ = visitor.visitLong(firstKbTime_ != 0, firstKbTime_, other.firstKbTime_ != 0, other.firstKbTime_);
                clickCacheLen_ = visitor.visitLong(clickCacheLen_ != 0, clickCacheLen_, other.clickCacheLen_ != 0, other.clickCacheLen_);
                firstClickCallbackCost_ = visitor.visitLong(firstClickCallbackCost_ != 0, firstClickCallbackCost_, other.firstClickCallbackCost_ != 0, other.firstClickCallbackCost_);
                elapsedSinceStart_ = visitor.visitLong(elapsedSinceStart_ != 0, elapsedSinceStart_, other.elapsedSinceStart_ != 0, other.elapsedSinceStart_);
                clickCacheTime_ = visitor.visitLong(clickCacheTime_ != 0, clickCacheTime_, other.clickCacheTime_ != 0, other.clickCacheTime_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input; otherwise the tag is field number
                        // times 8 plus wire type, so varint fields arrive as n*8 (metric12 as 96)
                        // and the sub-messages as 1*8+2 = 10 and 13*8+2 = 106.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                            switch (tag) {
                                case 10: {
                                    // A repeated field 1 is merged onto a builder copy of the
                                    // existing detail, so values from both occurrences combine.
                                    ProductInfo.ProductInfoBuilder subBuilder = null;
                                    if (detail_ != null) {
                                        subBuilder = detail_.toBuilder();
                                    }
                                    detail_ = input.readMessage(ProductInfo.parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 16: {

                                    metric2_ = input.readInt64();
                                    break;
                                }
                                case 24: {

                                    metric3_ = input.readInt64();
                                    break;
                                }
                                case 32: {

                                    metric4_ = input.readInt64();
                                    break;
                                }
                                case 40: {

                                    metric5_ = input.readInt64();
                                    break;
                                }
                                case 48: {

                                    metric6_ = input.readInt64();
                                    break;
                                }
                                case 56: {

                                    metric7_ = input.readInt64();
                                    break;
                                }
                                case 64: {

                                    metric8_ = input.readInt64();
                                    break;
                                }
                                case 72: {

                                    metric9_ = input.readInt64();
                                    break;
                                }
                                case 80: {

                                    metric10_ = input.readInt64();
                                    break;
                                }
                                case 88: {

                                    metric11_ = input.readInt64();
                                    break;
                                }
                                case 96: {

                                    metric12_ = input.readInt64();
                                    break;
                                }
                                case 106:
                                    // Unlike field 1, no existing value is merged in here: if
                                    // field 13 appears twice, only the later sub-message survives.
                                    request_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                    break;
                                case 112:
                                    createSessionTime_ = input.readInt64();
                                    break;
                                case 120:
                                    sessionType_ = input.readInt64();
                                    break;
                                // Tags 128 and above arrive as two-byte varints on the wire, but
                                // readTag has already decoded them to plain ints, so they compare
                                // like the smaller cases.
                                case 128:
                                    configDictTime_ = input.readInt64();
                                    break;
                                case 136:
                                    addCellDictTime_ = input.readInt64();
                                    break;
                                case 144:
                                    totalTime_ = input.readInt64();
                                    break;
                                case 152:
                                    dictGetTime_ = input.readInt64();
                                    break;
                                case 160:
                                    firstKbTime_ = input.readInt64();
                                    break;
                                case 168:
                                    clickCacheLen_ = input.readInt64();
                                    break;
                                case 176:
                                    firstClickCallbackCost_ = input.readInt64();
                                    break;
                                case 184:
                                    elapsedSinceStart_ = input.readInt64();
                                    break;
                                case 192:
                                    clickCacheTime_ = input.readInt64();
                                    break;
                                default: {
                                    // skipField consumes a field with an unknown tag and returns
                                    // false only for an end-group tag, which ends the loop;
                                    // skipped data is not kept.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly decoded message is attached to the exception and rethrown
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are rewrapped as InvalidProtocolBufferException with
                        // the same message, so callers see one exception kind carrying the
                        // unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e
                                .getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // noinspection ConstantConditions
                if (PARSER == null) {
                    // Double-checked locking on the class: the volatile PARSER makes the instance
                    // created inside the lock visible to other threads, and the second null check
                    // stops two racing threads from each creating one.
                    synchronized (KeyboardMetrics.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<KeyboardMetrics>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private volatile static Parser<KeyboardMetrics> PARSER;

    /**
     * Package-visible accessor for the shared empty message; callers must not try to modify what
     * it returns.
     */
    static KeyboardMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached total is returned as
        // is, so fields must not change once the size has been asked for.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (detail_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getDetail());
        }
        // Example: metric2_ = 300 gives computeInt64Size(2, 300) = 1 tag byte + 2 varint bytes =
        // 3, and metric2_ = -1 gives 1 + 10 = 11.
        if (metric2_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(2, metric2_);
        }
        if (metric3_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(3, metric3_);
        }
        if (metric4_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(4, metric4_);
        }
        if (metric5_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(5, metric5_);
        }
        if (metric6_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(6, metric6_);
        }
        if (metric7_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(7, metric7_);
        }
        if (metric8_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(8, metric8_);
        }
        if (metric9_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(9, metric9_);
        }
        if (metric10_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(10, metric10_);
        }
        if (metric11_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(11, metric11_);
        }
        if (metric12_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(12, metric12_);
        }
        // computeMessageSize counts the tag, the length prefix and the sub-message's own
        // serialized size.
        if (request_ != null) size += CodedOutputStream.computeMessageSize(13, request_);
        if (createSessionTime_ != 0) size += CodedOutputStream.computeInt64Size(14, createSessionTime_);
        if (sessionType_ != 0) size += CodedOutputStream.computeInt64Size(15, sessionType_);
        // Two tag bytes apply from field 16 on: configDictTime_ = 1 adds 2 + 1 = 3 bytes, where
        // the same value in field 15 adds 2.
        if (configDictTime_ != 0) size += CodedOutputStream.computeInt64Size(16, configDictTime_);
        if (addCellDictTime_ != 0) size += CodedOutputStream.computeInt64Size(17, addCellDictTime_);
        if (totalTime_ != 0) size += CodedOutputStream.computeInt64Size(18, totalTime_);
        if (dictGetTime_ != 0) size += CodedOutputStream.computeInt64Size(19, dictGetTime_);
        if (firstKbTime_ != 0) size += CodedOutputStream.computeInt64Size(20, firstKbTime_);
        if (clickCacheLen_ != 0) size += CodedOutputStream.computeInt64Size(21, clickCacheLen_);
        if (firstClickCallbackCost_ != 0) size += CodedOutputStream.computeInt64Size(22, firstClickCallbackCost_);
        if (elapsedSinceStart_ != 0) size += CodedOutputStream.computeInt64Size(23, elapsedSinceStart_);
        if (clickCacheTime_ != 0) size += CodedOutputStream.computeInt64Size(24, clickCacheTime_);
        // Caching here is what lets writeTo's length-prefixed callers ask for the size repeatedly
        // without recomputing every field.
        memoizedSerializedSize = size;
        return size;
    }
    
    
    /**
     * Starts from DEFAULT_INSTANCE, so every field begins absent and the first setter call copies
     * the shared default before writing.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each setter calls copyOnWrite before touching instance, so a message already returned by
     * build, together with its cached size, is never changed by later calls.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KeyboardMetrics, Builder> implements
                  MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        
        /**
         * Null is rejected inside the private setter, after copyOnWrite has already run.
         */
        public Builder setDetail(ProductInfo value) {
            copyOnWrite();
            instance.setDetail(value);
            return this;
        }
        
        public Builder setMetric2(long value) {
            copyOnWrite();
            instance.setMetric2(value);
            return this;
        }
        
        public Builder setMetric3(long value) {
            copyOnWrite();
            instance.setMetric3(value);
            return this;
        }
        
        public Builder setMetric4(long value) {
            copyOnWrite();
            instance.setMetric4(value);
            return this;
        }
        
        public Builder setMetric5(long value) {
            copyOnWrite();
            instance.setMetric5(value);
            return this;
        }
        
        public Builder setMetric6(long value) {
            copyOnWrite();
            instance.setMetric6(value);
            return this;
        }
        
        public Builder setMetric7(long value) {
            copyOnWrite();
            instance.setMetric7(value);
            return this;
        }
        
        public Builder setMetric8(long value) {
            copyOnWrite();
            instance.setMetric8(value);
            return this;
        }
        
        public Builder setMetric9(long value) {
            copyOnWrite();
            instance.setMetric9(value);
            return this;
        }
        
        public Builder setMetric10(long value) {
            copyOnWrite();
            instance.setMetric10(value);
            return this;
        }
        
        public Builder setMetric11(long value) {
            copyOnWrite();
            instance.setMetric11(value);
            return this;
        }
        
        public Builder setMetric12(long value) {
            copyOnWrite();
            instance.setMetric12(value);
            return this;
        }


        /**
         * Null is rejected before copyOnWrite, so a refused call leaves the builder as it was; the
         * value is then stored straight into the field without a private setter.
         */
        public Builder setRequest(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        /**
         * Assigns the field directly after copyOnWrite; without that call, setting a value here
         * would alter a message already built from this builder.
         */
        public Builder setCreateSessionTime(long value) {
            copyOnWrite();
            instance.createSessionTime_ = value;
            return this;
        }

        public Builder setSessionType(long value) {
            copyOnWrite();
            instance.sessionType_ = value;
            return this;
        }

        public Builder setConfigDictTime(long value) {
            copyOnWrite();
            instance.configDictTime_ = value;
            return this;
        }

        public Builder setAddCellDictTime(long value) {
            copyOnWrite();
            instance.addCellDictTime_ = value;
            return this;
        }

        public Builder setTotalTime(long value) {
            copyOnWrite();
            instance.totalTime_ = value;
            return this;
        }

        public Builder setDictGetTime(long value) {
            copyOnWrite();
            instance.dictGetTime_ = value;
            return this;
        }

        public Builder setFirstKbTime(long value) {
            copyOnWrite();
            instance.firstKbTime_ = value;
            return this;
        }

        public Builder setClickCacheLen(long value) {
            copyOnWrite();
            instance.clickCacheLen_ = value;
            return this;
        }

        public Builder setFirstClickCallbackCost(long value) {
            copyOnWrite();
            instance.firstClickCallbackCost_ = value;
            return this;
        }

        public Builder setElapsedSinceStart(long value) {
            copyOnWrite();
            instance.elapsedSinceStart_ = value;
            return this;
        }

        public Builder setClickCacheTime(long value) {
            copyOnWrite();
            instance.clickCacheTime_ = value;
            return this;
        }
    }

    static {
        // Runs at class load; makeImmutable marks the default so builders created from it copy
        // before their first write.
        DEFAULT_INSTANCE = new KeyboardMetrics();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
