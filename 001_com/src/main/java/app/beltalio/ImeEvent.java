/*
 * Holds one event record as a protobuf-lite message with eighteen fields: a nested ProductInfo,
 * eleven doubles, a timestamp, two enum numbers and three strings. Callers fill it through
 * Builder, whose setters make the builder's instance writable and then call the private field
 * setters; newBuilder starts from the immutable default instance made in the static block.
 * dynamicMethod is the hook the protobuf runtime calls to create instances, merge through a
 * visitor, parse a stream and hand out the shared parser. getSerializedSize and writeTo walk the
 * fields in the same order with the same skip rules, so a field left at its default is neither
 * counted nor written.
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

public final class ImeEvent extends GeneratedMessageLite<ImeEvent, ImeEvent.Builder> implements MessageLiteOrBuilder {
    /**
     * Presence is judged by value alone: a double equal to 0.0 (and also -0.0, since Java's !=
     * treats it as equal to 0.0) counts as unset, while NaN counts as set. So a field set
     * explicitly to zero cannot be told apart from one never set.
     */
    private double cpuUsage;
    private double diskUsage;
    private double energy;
    private double frameRate;
    private double memoryUsage;
    private double networkLatency;
    private double queueDepth;
    private double retryCount;
    private double scoreValue;
    private ProductInfo sessionInfo;
    private double timeCost;
    private double touchLatency;
    private long timestamp;
    /**
     * keyboardType and powerMode keep the raw enum number rather than the constant, so a number
     * read from a stream with no matching constant is still kept and written back.
     */
    private int keyboardType;
    private int powerMode;
    /**
     * The three strings start empty, not null, and their setters reject null. The isEmpty calls in
     * VISIT, getSerializedSize and writeTo rely on that and would throw on a null.
     */
    private String model = "";
    private String sceneId = "";
    private String traceId = "";

    /**
     * Assigned once in the static block and made immutable there. newBuilder, getDefaultInstance
     * and several dynamicMethod branches all hand out this same object.
     */
    private static final ImeEvent defaultInstance;

    /**
     * volatile so that the double-checked locking in the GET_PARSER branch publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<ImeEvent> PARSER;

    public String getModel() {
        return model;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Every setter calls copyOnWrite before touching instance, so the builder's instance is made
     * writable before the private setter changes it. Each setter returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ImeEvent, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ImeEvent.getDefaultInstance());
        }

        public Builder setSessionInfoFun(ProductInfo value) {
            copyOnWrite();
            instance.setSessionInfo(value);
            return this;
        }

        public Builder setTimestampFun(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setTraceIdFun(String value) {
            copyOnWrite();
            instance.setTraceId(value);
            return this;
        }

        public Builder setKeyboardTypeFun(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }

        public Builder setSceneIdFun(String value) {
            copyOnWrite();
            instance.setSceneId(value);
            return this;
        }

        public Builder setDiskUsageFun(double value) {
            copyOnWrite();
            instance.setDiskUsage(value);
            return this;
        }

        public Builder setNetworkLatencyFun(double value) {
            copyOnWrite();
            instance.setNetworkLatency(value);
            return this;
        }

        public Builder setFrameRateFun(double value) {
            copyOnWrite();
            instance.setFrameRate(value);
            return this;
        }

        public Builder setTouchLatencyFun(double value) {
            copyOnWrite();
            instance.setTouchLatency(value);
            return this;
        }

        public Builder setTimeCostFun(double value) {
            copyOnWrite();
            instance.setTimeCost(value);
            return this;
        }

        public Builder setQueueDepthFun(double value) {
            copyOnWrite();
            instance.setQueueDepth(value);
            return this;
        }

        public Builder setRetryCountFun(double value) {
            copyOnWrite();
            instance.setRetryCount(value);
            return this;
        }

        public Builder setScoreValueFun(double value) {
            copyOnWrite();
            instance.setScoreValue(value);
            return this;
        }

        /**
         * Despite the method name, this sets the model field, which is written as field 12.
         */
        public Builder setModel2Fun(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public Builder setCpuUsageFun(double value) {
            copyOnWrite();
            instance.setCpuUsage(value);
            return this;
        }

        public Builder setMemoryUsageFun(double value) {
            copyOnWrite();
            instance.setMemoryUsage(value);
            return this;
        }

        public Builder setEnergyFun(double value) {
            copyOnWrite();
            instance.setEnergy(value);
            return this;
        }

        public Builder setPowerModeFun(BatteryReportTag value) {
            copyOnWrite();
            instance.setPowerMode(value);
            return this;
        }
    }

    private ImeEvent() {
    }

    public String getTraceId() {
        return traceId;
    }

    private void setSessionInfo(ProductInfo value) {
        // value.getClass() throws NullPointerException for a null argument, so null is refused
        // here. sessionInfo stays null only while it has never been set or parsed.
        value.getClass();
        sessionInfo = value;
    }

    private void setTimestamp(long value) {
        timestamp = value;
    }

    private void setTraceId(String value) {
        value.getClass();
        traceId = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        // Only the enum's number is stored. The setter takes a KeyboardType2 constant, so no
        // out-of-range number can arrive through the builder.
        keyboardType = value.getNumber();
    }

    public ProductInfo getSessionInfo() {
        // Never returns null: when the field is unset, the ProductInfo default instance stands in.
        // getSerializedSize and writeTo test the field itself, so an unset sessionInfo is not
        // written even though this getter returns an object.
        return sessionInfo == null ? ProductInfo.getDefaultInstance() : sessionInfo;
    }

    private void setModel(String value) {
        value.getClass();
        model = value;
    }

    private void setDiskUsage(double value) {
        diskUsage = value;
    }

    private void setNetworkLatency(double value) {
        networkLatency = value;
    }

    private void setFrameRate(double value) {
        frameRate = value;
    }

    private void setTouchLatency(double value) {
        touchLatency = value;
    }

    private void setTimeCost(double value) {
        timeCost = value;
    }

    private void setQueueDepth(double value) {
        queueDepth = value;
    }

    private void setRetryCount(double value) {
        retryCount = value;
    }

    private void setScoreValue(double value) {
        scoreValue = value;
    }

    private void setSceneId(String value) {
        value.getClass();
        sceneId = value;
    }

    private void setCpuUsage(double value) {
        cpuUsage = value;
    }

    private void setMemoryUsage(double value) {
        memoryUsage = value;
    }

    private void setEnergy(double value) {
        energy = value;
    }

    private void setPowerMode(BatteryReportTag value) {
        value.getClass();
        powerMode = value.getNumber();
    }

    static ImeEvent getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        // Builds from the immutable default instance, so each new builder starts with every field
        // at its default.
        return defaultInstance.toBuilder();
    }

    /**
     * One entry point for runtime operations, selected by method. Branches that break out of the
     * switch fall through to the final return of defaultInstance; unknown operations throw
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // thisSet starts false and first serves as the other message's powerMode flag. It is then
        // reused for this message's flag on each later field.
        boolean thisSet = false;
        ProductInfo.ProductInfoBuilder builder;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImeEvent();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges field by field through the visitor. Each call passes whether this and the
            // other message hold a non-default value plus both values, and the visitor's result
            // replaces this message's field.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImeEvent imeEvent = (ImeEvent) arg1;
                this.sessionInfo = visitor.visitMessage(this.sessionInfo, imeEvent.sessionInfo);
                // powerMode and keyboardType count as set when non-zero here. getSerializedSize
                // and writeTo compare them with battery_cpu's and keyboard_type_full_pinyin's
                // numbers instead.
                boolean thisPowerModeSet = this.powerMode != 0;
                int thisPowerMode = this.powerMode;
                if (imeEvent.powerMode != 0) {
                    thisSet = true;
                }
                this.powerMode = visitor.visitInt(thisPowerModeSet, thisPowerMode, thisSet, imeEvent.powerMode);
                thisSet = this.cpuUsage != 0.0d;
                double thisCpuUsage = this.cpuUsage;
                boolean otherSet = imeEvent.cpuUsage != 0.0d;
                double otherDouble = imeEvent.cpuUsage;
                this.cpuUsage = visitor.visitDouble(thisSet, thisCpuUsage, otherSet, otherDouble);
                thisSet = this.memoryUsage != 0.0d;
                double thisMemoryUsage = this.memoryUsage;
                otherSet = imeEvent.memoryUsage != 0.0d;
                otherDouble = imeEvent.memoryUsage;
                this.memoryUsage = visitor.visitDouble(thisSet, thisMemoryUsage, otherSet, otherDouble);
                thisSet = this.diskUsage != 0.0d;
                double thisDouble = this.diskUsage;
                otherSet = imeEvent.diskUsage != 0.0d;
                otherDouble = imeEvent.diskUsage;
                this.diskUsage = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.networkLatency != 0.0d;
                thisDouble = this.networkLatency;
                otherSet = imeEvent.networkLatency != 0.0d;
                otherDouble = imeEvent.networkLatency;
                this.networkLatency = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.frameRate != 0.0d;
                thisDouble = this.frameRate;
                otherSet = imeEvent.frameRate != 0.0d;
                otherDouble = imeEvent.frameRate;
                this.frameRate = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.touchLatency != 0.0d;
                thisDouble = this.touchLatency;
                otherSet = imeEvent.touchLatency != 0.0d;
                otherDouble = imeEvent.touchLatency;
                this.touchLatency = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                // Strings count as set when non-empty, so an empty string is never passed as a
                // present value.
                thisSet = !this.traceId.isEmpty();
                String thisString = this.traceId;
                otherSet = !imeEvent.traceId.isEmpty();
                String otherString = imeEvent.traceId;
                this.traceId = visitor.visitString(thisSet, thisString, otherSet, otherString);
                thisSet = this.energy != 0.0d;
                thisDouble = this.energy;
                otherSet = imeEvent.energy != 0.0d;
                otherDouble = imeEvent.energy;
                this.energy = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = !this.sceneId.isEmpty();
                thisString = this.sceneId;
                otherSet = !imeEvent.sceneId.isEmpty();
                otherString = imeEvent.sceneId;
                this.sceneId = visitor.visitString(thisSet, thisString, otherSet, otherString);
                thisSet = !this.model.isEmpty();
                thisString = this.model;
                otherSet = !imeEvent.model.isEmpty();
                otherString = imeEvent.model;
                this.model = visitor.visitString(thisSet, thisString, otherSet, otherString);
                thisSet = this.timeCost != 0.0d;
                thisDouble = this.timeCost;
                otherSet = imeEvent.timeCost != 0.0d;
                otherDouble = imeEvent.timeCost;
                this.timeCost = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.queueDepth != 0.0d;
                thisDouble = this.queueDepth;
                otherSet = imeEvent.queueDepth != 0.0d;
                otherDouble = imeEvent.queueDepth;
                this.queueDepth = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.retryCount != 0.0d;
                thisDouble = this.retryCount;
                otherSet = imeEvent.retryCount != 0.0d;
                otherDouble = imeEvent.retryCount;
                this.retryCount = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.scoreValue != 0.0d;
                thisDouble = this.scoreValue;
                otherSet = imeEvent.scoreValue != 0.0d;
                otherDouble = imeEvent.scoreValue;
                this.scoreValue = visitor.visitDouble(thisSet, thisDouble, otherSet, otherDouble);
                thisSet = this.timestamp != 0;
                long thisTimestamp = this.timestamp;
                boolean otherTimestampSet = imeEvent.timestamp != 0;
                long otherTimestamp = imeEvent.timestamp;
                this.timestamp = visitor.visitLong(thisSet, thisTimestamp, otherTimestampSet, otherTimestamp);
                // Here otherSet holds this message's own keyboardType flag, and
                // otherKeyboardTypeSet holds the other message's flag.
                otherSet = this.keyboardType != 0;
                int thisKeyboardType = this.keyboardType;
                boolean otherKeyboardTypeSet = imeEvent.keyboardType != 0;
                int otherKeyboardType = imeEvent.keyboardType;
                this.keyboardType = visitor.visitInt(otherSet, thisKeyboardType, otherKeyboardTypeSet, otherKeyboardType);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                // VISIT returns this, unlike the parsing branch, which ends at the final return of
                // defaultInstance.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until the stream ends or a field cannot be skipped; each known tag
                // overwrites its field with the value just read.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3, ORed with the wire type.
                        // For example 25 = 3<<3 | 1 is field 3 as a 64-bit double, and 10 = 1<<3 |
                        // 2 is field 1, length-delimited.
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            // readTag gives 0 at the end of input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            // If sessionInfo already holds a value, the newly read message is
                            // merged onto a builder of the old one, so repeated occurrences of
                            // field 1 combine rather than replace.
                            case 10:
                                if (this.sessionInfo != null) {
                                    builder = this.sessionInfo.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.sessionInfo = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.sessionInfo);
                                    this.sessionInfo = builder.buildPartial();
                                    break;
                                }
                                break;
                            case 16:
                                // readEnum gives the raw number, and it is stored without checking
                                // it against BatteryReportTag.
                                this.powerMode = codedInputStream.readEnum();
                                break;
                            case 25:
                                this.cpuUsage = codedInputStream.readDouble();
                                break;
                            case 33:
                                this.memoryUsage = codedInputStream.readDouble();
                                break;
                            case 41:
                                this.diskUsage = codedInputStream.readDouble();
                                break;
                            case 49:
                                this.networkLatency = codedInputStream.readDouble();
                                break;
                            case 57:
                                this.frameRate = codedInputStream.readDouble();
                                break;
                            case 65:
                                this.touchLatency = codedInputStream.readDouble();
                                break;
                            case 74:
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8; the catch below wraps that in a
                                // RuntimeException.
                                this.traceId = codedInputStream.readStringRequireUtf8();
                                break;
                            case 81:
                                this.energy = codedInputStream.readDouble();
                                break;
                            case 90:
                                this.sceneId = codedInputStream.readStringRequireUtf8();
                                break;
                            case 98:
                                this.model = codedInputStream.readStringRequireUtf8();
                                break;
                            case 105:
                                this.timeCost = codedInputStream.readDouble();
                                break;
                            case 113:
                                this.queueDepth = codedInputStream.readDouble();
                                break;
                            case 121:
                                this.retryCount = codedInputStream.readDouble();
                                break;
                            // 129 = 16<<3 | 1, field 16 as a double; this is the first tag that
                            // needs two varint bytes.
                            case 129:
                                this.scoreValue = codedInputStream.readDouble();
                                break;
                            case 136:
                                // 136 = 17<<3 | 0, field 17 as a varint int64.
                                this.timestamp = codedInputStream.readInt64();
                                break;
                            case 144:
                                this.keyboardType = codedInputStream.readEnum();
                                break;
                            default:
                                // Unknown tags are skipped and parsing goes on; skipField returns
                                // false for an end-group tag, which stops the loop.
                                if (codedInputStream.skipField(readTag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, then wrapped in
                        // an unchecked RuntimeException because dynamicMethod declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // carrying the same message text, so both failure kinds reach the caller
                        // in the same form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates at most one parser, based on the default
                // instance, even when several threads ask at once.
                if (PARSER == null) {
                    synchronized (ImeEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation. After that the cached sum
        // is returned without rereading any field.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Field 1 is counted only when sessionInfo is non-null; computeMessageSize adds the tag
        // and length prefix to the nested message's own size.
        int computeMessageSize = this.sessionInfo != null ? CodedOutputStream.computeMessageSize(1, getSessionInfo()) + 0 : 0;
        // powerMode is skipped when it equals battery_cpu's number; writeTo uses the same test, so
        // the two stay in step.
        if (this.powerMode != BatteryReportTag.battery_cpu.getNumber()) {
            computeMessageSize += CodedOutputStream.computeEnumSize(2, this.powerMode);
        }
        if (this.cpuUsage != 0.0d) {
            // A double field numbered 1 to 15 costs 9 bytes: one tag byte plus eight fixed bytes.
            // For example cpuUsage = 0.5 adds 9.
            computeMessageSize += CodedOutputStream.computeDoubleSize(3, this.cpuUsage);
        }
        if (this.memoryUsage != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(4, this.memoryUsage);
        }
        if (this.diskUsage != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(5, this.diskUsage);
        }
        if (this.networkLatency != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(6, this.networkLatency);
        }
        if (this.frameRate != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(7, this.frameRate);
        }
        if (this.touchLatency != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(8, this.touchLatency);
        }
        if (!this.traceId.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(9, getTraceId());
        }
        if (this.energy != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(10, this.energy);
        }
        if (!this.sceneId.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(11, getSceneId());
        }
        if (!this.model.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(12, getModel());
        }
        if (this.timeCost != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(13, this.timeCost);
        }
        if (this.queueDepth != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(14, this.queueDepth);
        }
        if (this.retryCount != 0.0d) {
            computeMessageSize += CodedOutputStream.computeDoubleSize(15, this.retryCount);
        }
        if (this.scoreValue != 0.0d) {
            // Field 16 needs a two-byte tag (129), so this field adds 10 bytes when set.
            computeMessageSize += CodedOutputStream.computeDoubleSize(16, this.scoreValue);
        }
        if (this.timestamp != 0) {
            // The int64 varint length depends on the value: a positive timestamp takes up to 9
            // bytes and a negative one 10, plus a two-byte tag.
            computeMessageSize += CodedOutputStream.computeInt64Size(17, this.timestamp);
        }
        // keyboardType is left out when it equals keyboard_type_full_pinyin's number, matching the
        // test in writeTo.
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            computeMessageSize += CodedOutputStream.computeEnumSize(18, this.keyboardType);
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.sessionInfo != null) {
            output.writeMessage(1, getSessionInfo());
        }
        if (this.powerMode != BatteryReportTag.battery_cpu.getNumber()) {
            output.writeEnum(2, this.powerMode);
        }
        if (this.cpuUsage != 0.0d) {
            output.writeDouble(3, this.cpuUsage);
        }
        if (this.memoryUsage != 0.0d) {
            output.writeDouble(4, this.memoryUsage);
        }
        if (this.diskUsage != 0.0d) {
            output.writeDouble(5, this.diskUsage);
        }
        if (this.networkLatency != 0.0d) {
            output.writeDouble(6, this.networkLatency);
        }
        if (this.frameRate != 0.0d) {
            output.writeDouble(7, this.frameRate);
        }
        if (this.touchLatency != 0.0d) {
            output.writeDouble(8, this.touchLatency);
        }
        if (!this.traceId.isEmpty()) {
            output.writeString(9, getTraceId());
        }
        if (this.energy != 0.0d) {
            output.writeDouble(10, this.energy);
        }
        if (!this.sceneId.isEmpty()) {
            output.writeString(11, getSceneId());
        }
        if (!this.model.isEmpty()) {
            output.writeString(12, getModel());
        }
        if (this.timeCost != 0.0d) {
            output.writeDouble(13, this.timeCost);
        }
        if (this.queueDepth != 0.0d) {
            output.writeDouble(14, this.queueDepth);
        }
        if (this.retryCount != 0.0d) {
            output.writeDouble(15, this.retryCount);
        }
        if (this.scoreValue != 0.0d) {
            output.writeDouble(16, this.scoreValue);
        }
        if (this.timestamp != 0) {
            output.writeInt64(17, this.timestamp);
        }
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(18, this.keyboardType);
        }
    }

    static {
        // Builds the shared default instance and makes it immutable before any builder or parser
        // is created from it.
        ImeEvent imeEvent = new ImeEvent();
        defaultInstance = imeEvent;
        imeEvent.makeImmutable();
    }
}
