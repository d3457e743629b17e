/*
 * Holds one set of start-up measurements as a protobuf-lite message that is filled through
 * Builder, written with writeTo and read back through parser(). Every protobuf step reaches the
 * class through dynamicMethod, which creates instances and builders, merges another message field
 * by field, and decodes a stream tag by tag into the private fields. The frozen defaultInstance
 * made in the static block is the shared starting point for builders and parsing. writeTo and
 * getSerializedSize must test exactly the same fields, because the size computed by one frames the
 * bytes written by the other inside any enclosing message.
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
 * Timings of one keyboard process start (wt_process_start), each in the unit its caller measured.
 * Fields are numbered 1 to 14 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class ProcessStartInfo extends GeneratedMessageLite<ProcessStartInfo, ProcessStartInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Built once in the static block and frozen; every builder starts from it, and
     * GET_DEFAULT_INSTANCE and IS_INITIALIZED both return it.
     */
    private static final ProcessStartInfo defaultInstance;
    /**
     * Created lazily under GET_PARSER; volatile so that a thread seeing it non-null also sees a
     * fully built parser.
     */
    private static volatile Parser<ProcessStartInfo> PARSER;

    /**
     * Field 1, a nested message; null is how this code marks it unset, and writeTo,
     * getSerializedSize and VISIT all test for that null.
     */
    private ProductInfo requestInfo_;
    /**
     * Fields 2, 3 and 5 to 14 are int64 varints, so small positive values stay short: 300 takes
     * two bytes plus a one-byte tag.
     */
    private long initializeTime_;
    private long createSessionTime_;
    /**
     * Field 4 is the only 32-bit field; it is written as int32, so a negative value still costs
     * ten varint bytes, like a negative long.
     */
    private int sessionType_;
    private long configDictTime_;
    private long addCellDictTime_;
    private long initNetworkTime_;
    private long totalTime_;
    private long processStartTime_;
    private long dictGetTime_;
    private long firstKbTime_;
    private long clickCacheLen_;
    private long firstClickCallbackCost_;
    private long clickCacheTime_;

    private ProcessStartInfo() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static ProcessStartInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ProcessStartInfo> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Protobuf-lite calls this for each step of a message's life; the meaning of arg0 and arg1
     * depends on the step, a visitor and the other message for VISIT, a stream and an extension
     * registry for MERGE_FROM_STREAM.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProcessStartInfo();
            // A non-null answer means initialized; no field here is required, so every instance
            // passes.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing to freeze, as the message holds no lists or maps.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges or compares other into this one field at a time; each scalar passes "value !=
            // 0" as its presence flag, so in a merge a zero in other leaves this field alone, e.g.
            // totalTime_ 5 merged with other's 0 stays 5, with other's 7 becomes 7.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ProcessStartInfo other = (ProcessStartInfo) arg1;
                requestInfo_ = visitor.visitMessage(requestInfo_, other.requestInfo_);
                initializeTime_ = visitor.visitLong(initializeTime_ != 0, initializeTime_, other.initializeTime_ != 0, other.initializeTime_);
                createSessionTime_ = visitor.visitLong(createSessionTime_ != 0, createSessionTime_, other.createSessionTime_ != 0, other.createSessionTime_);
                sessionType_ = visitor.visitInt(sessionType_ != 0, sessionType_, other.sessionType_ != 0, other.sessionType_);
                configDictTime_ = visitor.visitLong(configDictTime_ != 0, configDictTime_, other.configDictTime_ != 0, other.configDictTime_);
                addCellDictTime_ = visitor.visitLong(addCellDictTime_ != 0, addCellDictTime_, other.addCellDictTime_ != 0, other.addCellDictTime_);
                initNetworkTime_ = visitor.visitLong(initNetworkTime_ != 0, initNetworkTime_, other.initNetworkTime_ != 0, other.initNetworkTime_);
                totalTime_ = visitor.visitLong(totalTime_ != 0, totalTime_, other.totalTime_ != 0, other.totalTime_);
                processStartTime_ = visitor.visitLong(processStartTime_ != 0, processStartTime_, other.processStartTime_ != 0, other.processStartTime_);
                dictGetTime_ = visitor.visitLong(dictGetTime_ != 0, dictGetTime_, other.dictGetTime_ != 0, other.dictGetTime_);
                firstKbTime_ = visitor.visitLong(firstKbTime_ != 0, firstKbTime_, other.firstKbTime_ != 0, other.firstKbTime_);
                clickCacheLen_ = visitor.visitLong(clickCacheLen_ != 0, clickCacheLen_, other.clickCacheLen_ != 0, other.clickCacheLen_);
                firstClickCallbackCost_ = visitor.visitLong(firstClickCallbackCost_ != 0, firstClickCallbackCost_, other.firstClickCallbackCost_ != 0, other.firstClickCallbackCost_);
                clickCacheTime_ = visitor.visitLong(clickCacheTime_ != 0, clickCacheTime_, other.clickCacheTime_ != 0, other.clickCacheTime_);
                return this;
            }
            // Reads tags until tag 0 at the end of input; a tag is field number times 8 plus wire
            // type, so 10 is field 1 length-delimited and 16, 24 up to 112 are fields 2 to 14 as
            // varints. A field seen twice keeps its last value, and a second field 1 replaces the
            // first rather than merging into it.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                requestInfo_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                initializeTime_ = input.readInt64();
                                break;
                            case 24:
                                createSessionTime_ = input.readInt64();
                                break;
                            case 32:
                                sessionType_ = input.readInt32();
                                break;
                            case 40:
                                configDictTime_ = input.readInt64();
                                break;
                            case 48:
                                addCellDictTime_ = input.readInt64();
                                break;
                            case 56:
                                initNetworkTime_ = input.readInt64();
                                break;
                            case 64:
                                totalTime_ = input.readInt64();
                                break;
                            case 72:
                                processStartTime_ = input.readInt64();
                                break;
                            case 80:
                                dictGetTime_ = input.readInt64();
                                break;
                            case 88:
                                firstKbTime_ = input.readInt64();
                                break;
                            case 96:
                                clickCacheLen_ = input.readInt64();
                                break;
                            case 104:
                                firstClickCallbackCost_ = input.readInt64();
                                break;
                            case 112:
                                clickCacheTime_ = input.readInt64();
                                break;
                            default:
                                // Unknown numbers, and known numbers arriving with another wire
                                // type (field 2 as tag 18, say), are skipped and dropped;
                                // skipField returns false on an end-group tag, which ends the
                                // loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so decode errors leave as a
                    // RuntimeException carrying the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures are first turned into InvalidProtocolBufferException so
                    // callers meet a single exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            // Double-checked locking: the outer test keeps later calls lock-free, and the inner
            // one stops two threads that both saw null from each making a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ProcessStartInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ProcessStartInfo>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Writes in ascending field order with the same zero and null tests as getSerializedSize;
     * changing a test in one and not the other makes the length prefix of an enclosing message
     * disagree with the bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (requestInfo_ != null) output.writeMessage(1, requestInfo_);
        if (initializeTime_ != 0) output.writeInt64(2, initializeTime_);
        if (createSessionTime_ != 0) output.writeInt64(3, createSessionTime_);
        if (sessionType_ != 0) output.writeInt32(4, sessionType_);
        if (configDictTime_ != 0) output.writeInt64(5, configDictTime_);
        if (addCellDictTime_ != 0) output.writeInt64(6, addCellDictTime_);
        if (initNetworkTime_ != 0) output.writeInt64(7, initNetworkTime_);
        if (totalTime_ != 0) output.writeInt64(8, totalTime_);
        if (processStartTime_ != 0) output.writeInt64(9, processStartTime_);
        if (dictGetTime_ != 0) output.writeInt64(10, dictGetTime_);
        if (firstKbTime_ != 0) output.writeInt64(11, firstKbTime_);
        if (clickCacheLen_ != 0) output.writeInt64(12, clickCacheLen_);
        if (firstClickCallbackCost_ != 0) output.writeInt64(13, firstClickCallbackCost_);
        if (clickCacheTime_ != 0) output.writeInt64(14, clickCacheTime_);
    }

    /**
     * memoizedSerializedSize is -1 until the first call, then the cached sum is returned. Example:
     * with only initializeTime_ = 300 set the size is 1 tag byte plus 2 varint bytes, so 3; a
     * negative int64 would add 10 varint bytes plus the tag.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (requestInfo_ != null) size += CodedOutputStream.computeMessageSize(1, requestInfo_);
        if (initializeTime_ != 0) size += CodedOutputStream.computeInt64Size(2, initializeTime_);
        if (createSessionTime_ != 0) size += CodedOutputStream.computeInt64Size(3, createSessionTime_);
        if (sessionType_ != 0) size += CodedOutputStream.computeInt32Size(4, sessionType_);
        if (configDictTime_ != 0) size += CodedOutputStream.computeInt64Size(5, configDictTime_);
        if (addCellDictTime_ != 0) size += CodedOutputStream.computeInt64Size(6, addCellDictTime_);
        if (initNetworkTime_ != 0) size += CodedOutputStream.computeInt64Size(7, initNetworkTime_);
        if (totalTime_ != 0) size += CodedOutputStream.computeInt64Size(8, totalTime_);
        if (processStartTime_ != 0) size += CodedOutputStream.computeInt64Size(9, processStartTime_);
        if (dictGetTime_ != 0) size += CodedOutputStream.computeInt64Size(10, dictGetTime_);
        if (firstKbTime_ != 0) size += CodedOutputStream.computeInt64Size(11, firstKbTime_);
        if (clickCacheLen_ != 0) size += CodedOutputStream.computeInt64Size(12, clickCacheLen_);
        if (firstClickCallbackCost_ != 0) size += CodedOutputStream.computeInt64Size(13, firstClickCallbackCost_);
        if (clickCacheTime_ != 0) size += CodedOutputStream.computeInt64Size(14, clickCacheTime_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new ProcessStartInfo();
        // Frozen so that builders copy it before their first write instead of changing the shared
        // object.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<ProcessStartInfo, Builder> implements MessageLiteOrBuilder {
        /**
         * Starts on the shared default; the first setter call makes the private copy.
         */
        private Builder() {
            super(defaultInstance);
        }

        /**
         * Null is refused because the message uses null to mean field 1 is unset.
         */
        public Builder setRequestInfo(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestInfo_ = value;
            return this;
        }

        /**
         * Setting 0 is allowed and simply leaves the field off the wire, the same as never setting
         * it.
         */
        public Builder setInitializeTime(long value) {
            copyOnWrite();
            instance.initializeTime_ = value;
            return this;
        }

        public Builder setCreateSessionTime(long value) {
            copyOnWrite();
            instance.createSessionTime_ = value;
            return this;
        }

        /**
         * Stored as given; no check ties the number to any enum.
         */
        public Builder setSessionType(int value) {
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

        public Builder setInitNetworkTime(long value) {
            copyOnWrite();
            instance.initNetworkTime_ = value;
            return this;
        }

        public Builder setTotalTime(long value) {
            copyOnWrite();
            instance.totalTime_ = value;
            return this;
        }

        public Builder setProcessStartTime(long value) {
            copyOnWrite();
            instance.processStartTime_ = value;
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

        public Builder setClickCacheTime(long value) {
            copyOnWrite();
            instance.clickCacheTime_ = value;
            return this;
        }
    }
}
