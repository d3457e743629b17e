/*
 * Defines protobuf-lite messages for a device benchmark exchange: GetDeviceBenchMarkRequest with
 * three scalar fields, and GetDeviceBenchMarkResponse, which nests DeviceInfo and
 * WevisionDeviceInfo, which in turn nests DeviceScore. Each message keeps one immutable default
 * instance built in its static block. Builders start from that instance, and parseFrom and
 * parser() start from it too. Decoding runs through each dynamicMethod's MERGE_FROM_STREAM branch,
 * which reads tags until the input ends. Encoding skips every field that holds its default value
 * and caches the encoded size. Only the request's builder has setters; the other messages are
 * filled by parsing.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The device benchmark request (the device key, model name and architecture) and its response: the
 * server's level and score for the device, and the GPU/CPU scores the engine uses.
 */
public final class WtGetDeviceBenchMark {
    /**
     * Only holds nested types and is never instantiated.
     */
    private WtGetDeviceBenchMark() {
    }

    /**
     * Does nothing, because no message here declares extensions, so the registry is left as it
     * was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * device (1, string), deviceModelName (2, string), wechatArch (3, int32). Defaults are not
     * written.
     */
    public static final class GetDeviceBenchMarkRequest extends GeneratedMessageLite<GetDeviceBenchMarkRequest, GetDeviceBenchMarkRequest.Builder> implements GetDeviceBenchMarkRequestOrBuilder {
        /**
         * Every field of this instance holds its default. It is assigned once in the static block
         * and then frozen, and it is the template that each Builder, newBuilder() and the parser
         * start from.
         */
        private static final GetDeviceBenchMarkRequest DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch. The volatile keyword lets a parser published by
         * one thread be seen fully built by others that skip the lock.
         */
        private static volatile Parser<GetDeviceBenchMarkRequest> PARSER = null;
        public static final int DEVICE_FIELD_NUMBER = 1;
        public static final int DEVICE_MODEL_NAME_FIELD_NUMBER = 2;
        public static final int WECHAT_ARCH_FIELD_NUMBER = 3;
        /**
         * Starts as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize and
         * VISIT never see null; setDevice keeps it that way by refusing null.
         */
        private String device_ = "";
        private String deviceModelName_ = "";
        /**
         * A value of 0 counts as absent and is neither written nor used to override during a
         * merge.
         */
        private int wechatArch_;

        private GetDeviceBenchMarkRequest() {
        }

        /**
         * Holds a private working instance, and every setter forwards to the message's private
         * setter after copyOnWrite. The OrBuilder getters read that same working instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetDeviceBenchMarkRequest, Builder> implements GetDeviceBenchMarkRequestOrBuilder {
            private Builder() {
                // Points at the shared default instance, so the first setter call must copy it
                // before writing.
                super(GetDeviceBenchMarkRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getDevice() {
                return this.instance.getDevice();
            }

            public Builder setDevice(String value) {
                // Copies the working instance before mutating it if that instance is still shared,
                // as with the default or an already built message. Without this,
                // newBuilder().setDevice("x") would change DEFAULT_INSTANCE for every user.
                copyOnWrite();
                // A null value throws NullPointerException here, after the copy; the builder keeps
                // its previous device string.
                this.instance.setDevice(value);
                return this;
            }

            @Override
            public String getDeviceModelName() {
                return this.instance.getDeviceModelName();
            }

            public Builder setDeviceModelName(String value) {
                copyOnWrite();
                this.instance.setDeviceModelName(value);
                return this;
            }

            @Override
            public int getWechatArch() {
                return this.instance.getWechatArch();
            }

            public Builder setWechatArch(int value) {
                // Any int is accepted, including negatives, which cost 10 bytes on the wire when
                // written.
                copyOnWrite();
                this.instance.setWechatArch(value);
                return this;
            }
        }

        @Override
        public String getDevice() {
            return this.device_;
        }

        /**
         * Reached only through Builder. Rejecting null keeps device_ non-null, which the
         * serialization code depends on.
         */
        private void setDevice(String value) {
            if (value != null) {
                this.device_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public String getDeviceModelName() {
            return this.deviceModelName_;
        }

        /**
         * Follows the same null rule as setDevice, so deviceModelName_ is never null.
         */
        private void setDeviceModelName(String value) {
            if (value != null) {
                this.deviceModelName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public int getWechatArch() {
            return this.wechatArch_;
        }

        private void setWechatArch(int value) {
            this.wechatArch_ = value;
        }

        /**
         * Writes fields in field-number order and leaves out default values. For example, with
         * device "ab", an empty model name and arch 0, the output is just the tag byte 0x0A, the
         * length 0x02 and the two UTF-8 bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.device_.isEmpty()) {
                output.writeString(1, getDevice());
            }
            if (!this.deviceModelName_.isEmpty()) {
                output.writeString(2, getDeviceModelName());
            }
            // Zero is skipped, so a decoded message cannot tell an arch of 0 from one that was
            // never set. A negative value is written as a 10-byte varint.
            if (this.wechatArch_ != 0) {
                output.writeInt32(3, this.wechatArch_);
            }
        }

        /**
         * Caches the result in memoizedSerializedSize, which starts at -1 to mean not yet
         * computed. The first call sums the sizes of the non-default fields and stores the total;
         * later calls return the stored total unchanged.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.device_.isEmpty()) {
                // This is a plain assignment because this is the first term. For "ab" it is 1 tag
                // byte + 1 length byte + 2 data bytes = 4.
                size2 = CodedOutputStream.computeStringSize(1, getDevice());
            }
            if (!this.deviceModelName_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getDeviceModelName());
            }
            if (this.wechatArch_ != 0) {
                // This adds 1 tag byte plus the varint length: for example 2 for an arch of 3, 3
                // for 300, and 11 for any negative value.
                size2 += CodedOutputStream.computeInt32Size(3, this.wechatArch_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Parses the whole array as one message. Fields that are missing keep their defaults, so
         * an empty array yields a message equal to the default instance. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static GetDeviceBenchMarkRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Returns a Builder whose working instance is the default, ready for copy-on-write.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The single hook the lite base class calls for object creation, freezing, equality,
         * hashing, merging and parsing. Each MethodToInvoke value selects one branch.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetDeviceBenchMarkRequest();
                case NEW_BUILDER:
                    return new Builder();
                // Returns null and does nothing else, since there are no repeated or map fields to
                // freeze.
                case MAKE_IMMUTABLE:
                    return null;
                // A non-null result is read as initialized. No field here is required, so every
                // instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Serves equals, hashCode and merge through the visitor. Each call passes whether
                // the field is non-default on this side and on the other side. When merging, a
                // non-default value from other replaces this one; otherwise this one stays. For
                // example, this device "a" merged with other device "" stays "a".
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetDeviceBenchMarkRequest other = (GetDeviceBenchMarkRequest) arg1;
                    this.device_ = visitor.visitString(!this.device_.isEmpty(), this.device_, !other.device_.isEmpty(), other.device_);
                    this.deviceModelName_ = visitor.visitString(!this.deviceModelName_.isEmpty(), this.deviceModelName_, !other.deviceModelName_.isEmpty(), other.deviceModelName_);
                    this.wechatArch_ = visitor.visitInt(this.wechatArch_ != 0, this.wechatArch_, other.wechatArch_ != 0, other.wechatArch_);
                    return this;
                // Each tag is the field number shifted left 3 bits, OR the wire type. So 10 is
                // field 1 and 18 is field 2, both length-delimited, and 24 is field 3 as a varint.
                // A scalar field that repeats keeps its last value.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of the input, which is the normal way
                            // out of the loop.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Rejects bytes that are not valid UTF-8 by throwing
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.device_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.deviceModelName_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                this.wechatArch_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                // skipField returns false only on an end-group tag, which ends
                                // this message. Any other unknown field is skipped and dropped, so
                                // it is not kept for re-encoding.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps the exception in a
                            // RuntimeException to leave this method. The lite parse path unwraps
                            // it and rethrows the InvalidProtocolBufferException to the caller of
                            // parseFrom.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Turns any other I/O failure into an InvalidProtocolBufferException
                            // that keeps the same message, so callers see one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Breaks out of the switch so the shared return below hands back DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test skips the lock once the parser
                    // exists, and the second test stops two threads that both saw null from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (GetDeviceBenchMarkRequest.class) {
                            if (PARSER == null) {
                                // This parser builds each result as a new mutable instance
                                // obtained from the default, then fills it through
                                // MERGE_FROM_STREAM.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by the branches that break: MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs when the class initializes, before any Builder can read DEFAULT_INSTANCE.
            // makeImmutable then calls the MAKE_IMMUTABLE branch and marks the instance as built.
            GetDeviceBenchMarkRequest defaultInstance = new GetDeviceBenchMarkRequest();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetDeviceBenchMarkRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetDeviceBenchMarkRequest> parser() {
            // Returns the same lazily created PARSER that the GET_PARSER branch builds.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Implemented by both the message and its Builder, so code that reads values works on either
     * one.
     */
    public interface GetDeviceBenchMarkRequestOrBuilder extends MessageLiteOrBuilder {
        String getDevice();

        String getDeviceModelName();

        int getWechatArch();
    }

    /**
     * deviceInfo (1, DeviceInfo), wevisionDeviceInfo (2, WevisionDeviceInfo). An absent message
     * reads as its default instance.
     */
    public static final class GetDeviceBenchMarkResponse extends GeneratedMessageLite<GetDeviceBenchMarkResponse, GetDeviceBenchMarkResponse.Builder> implements GetDeviceBenchMarkResponseOrBuilder {
        private static final GetDeviceBenchMarkResponse DEFAULT_INSTANCE;
        private static volatile Parser<GetDeviceBenchMarkResponse> PARSER = null;
        public static final int DEVICE_INFO_FIELD_NUMBER = 1;
        public static final int WEVISION_DEVICE_INFO_FIELD_NUMBER = 2;
        /**
         * null means the field is absent. The getter substitutes the default instance, but writeTo
         * checks this field directly, so presence stays separate from empty content.
         */
        private DeviceInfo deviceInfo_;
        /**
         * Follows the same null-means-absent rule as deviceInfo_.
         */
        private WevisionDeviceInfo wevisionDeviceInfo_;

        private GetDeviceBenchMarkResponse() {
        }

        /**
         * Exposes only getters that read its working instance, so this message is filled by
         * parsing rather than by building.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetDeviceBenchMarkResponse, Builder> implements GetDeviceBenchMarkResponseOrBuilder {
            private Builder() {
                super(GetDeviceBenchMarkResponse.DEFAULT_INSTANCE);
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            @Override
            public WevisionDeviceInfo getWevisionDeviceInfo() {
                return this.instance.getWevisionDeviceInfo();
            }
        }

        @Override
        public DeviceInfo getDeviceInfo() {
            // Never returns null. For example, getDeviceInfo().getValue() gives 0 when field 1 was
            // absent, with no null check needed.
            return this.deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : this.deviceInfo_;
        }

        @Override
        public WevisionDeviceInfo getWevisionDeviceInfo() {
            return this.wevisionDeviceInfo_ == null ? WevisionDeviceInfo.getDefaultInstance() : this.wevisionDeviceInfo_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Tests the field rather than the getter, so a DeviceInfo that is present but empty is
            // still written, as tag 0x0A and length 0 (2 bytes).
            if (this.deviceInfo_ != null) {
                output.writeMessage(1, getDeviceInfo());
            }
            if (this.wevisionDeviceInfo_ != null) {
                output.writeMessage(2, getWevisionDeviceInfo());
            }
        }

        /**
         * Each nested message costs its tag, a varint length and its own cached size. For example,
         * a DeviceInfo holding only value 5 is 2 bytes inside, so it adds 1 + 1 + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.deviceInfo_ != null) {
                size2 = CodedOutputStream.computeMessageSize(1, getDeviceInfo());
            }
            if (this.wevisionDeviceInfo_ != null) {
                size2 += CodedOutputStream.computeMessageSize(2, getWevisionDeviceInfo());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static GetDeviceBenchMarkResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetDeviceBenchMarkResponse();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // visitMessage merges both sides recursively when both are present; when only one
                // side is present, that one is used.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetDeviceBenchMarkResponse other = (GetDeviceBenchMarkResponse) arg1;
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.wevisionDeviceInfo_ = visitor.visitMessage(this.wevisionDeviceInfo_, other.wevisionDeviceInfo_);
                    return this;
                // The extension registry from arg1 is passed down to the nested readMessage calls;
                // this branch does not use it otherwise.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A repeated message field is merged into the earlier one.
                                DeviceInfo.Builder subBuilder = this.deviceInfo_ != null ? this.deviceInfo_.toBuilder() : null;
                                // Reads a length and parses exactly that many bytes as a
                                // DeviceInfo through its parser, so the child cannot read past its
                                // own bytes.
                                this.deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // Layers the new record over the earlier one. For example, a
                                    // first record with value 5 and deviceLevel 2, followed by a
                                    // second with only value 7, gives value 7 and deviceLevel 2.
                                    subBuilder.mergeFrom(this.deviceInfo_);
                                    this.deviceInfo_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                // Field 2 follows the same rule. A first record with a
                                // deviceScore, followed by a second record holding only a
                                // non-empty needRunScore, keeps that deviceScore and gains the
                                // string.
                                WevisionDeviceInfo.Builder subBuilder = this.wevisionDeviceInfo_ != null ? this.wevisionDeviceInfo_.toBuilder() : null;
                                this.wevisionDeviceInfo_ = input.readMessage(WevisionDeviceInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.wevisionDeviceInfo_);
                                    this.wevisionDeviceInfo_ = subBuilder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetDeviceBenchMarkResponse.class) {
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

        static {
            GetDeviceBenchMarkResponse defaultInstance = new GetDeviceBenchMarkResponse();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static GetDeviceBenchMarkResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetDeviceBenchMarkResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetDeviceBenchMarkResponseOrBuilder extends MessageLiteOrBuilder {
        DeviceInfo getDeviceInfo();

        WevisionDeviceInfo getWevisionDeviceInfo();
    }

    /**
     * The server's view of the device: displayName (1, string), value (2, int32, the benchmark
     * score), deviceLevel (3, int32), modelLevel (4, int32), benchmarklevel (5, int32). A level of
     * 0 means unset.
     */
    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements DeviceInfoOrBuilder {
        private static final DeviceInfo DEFAULT_INSTANCE;
        private static volatile Parser<DeviceInfo> PARSER = null;
        public static final int DISPLAY_NAME_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        public static final int DEVICE_LEVEL_FIELD_NUMBER = 3;
        public static final int MODEL_LEVEL_FIELD_NUMBER = 4;
        public static final int BENCHMARKLEVEL_FIELD_NUMBER = 5;
        /**
         * Starts as "" so the isEmpty checks never meet null. Parsing is the only thing that
         * replaces it.
         */
        private String displayName_ = "";
        private int value_;
        private int deviceLevel_;
        private int modelLevel_;
        private int benchmarklevel_;

        private DeviceInfo() {
        }

        /**
         * Has no setters, so its working instance stays the default unless it is filled by
         * merging.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder> implements DeviceInfoOrBuilder {
            private Builder() {
                super(DeviceInfo.DEFAULT_INSTANCE);
            }

            @Override
            public String getDisplayName() {
                return this.instance.getDisplayName();
            }

            @Override
            public int getValue() {
                return this.instance.getValue();
            }

            @Override
            public int getDeviceLevel() {
                return this.instance.getDeviceLevel();
            }

            @Override
            public int getModelLevel() {
                return this.instance.getModelLevel();
            }

            @Override
            public int getBenchmarklevel() {
                return this.instance.getBenchmarklevel();
            }
        }

        @Override
        public String getDisplayName() {
            return this.displayName_;
        }

        @Override
        public int getValue() {
            return this.value_;
        }

        @Override
        public int getDeviceLevel() {
            return this.deviceLevel_;
        }

        @Override
        public int getModelLevel() {
            return this.modelLevel_;
        }

        @Override
        public int getBenchmarklevel() {
            return this.benchmarklevel_;
        }

        /**
         * Skips each field that holds 0 or an empty string. For example, value 5 with all other
         * fields at default encodes as just 0x10 0x05, because tag 16 is field 2 as a varint.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.displayName_.isEmpty()) {
                output.writeString(1, getDisplayName());
            }
            if (this.value_ != 0) {
                // A negative value would take 10 bytes here, the same as any negative int32.
                output.writeInt32(2, this.value_);
            }
            if (this.deviceLevel_ != 0) {
                output.writeInt32(3, this.deviceLevel_);
            }
            if (this.modelLevel_ != 0) {
                output.writeInt32(4, this.modelLevel_);
            }
            if (this.benchmarklevel_ != 0) {
                output.writeInt32(5, this.benchmarklevel_);
            }
        }

        /**
         * Uses the same caching as the request. The total feeds computeMessageSize when this
         * message is nested in a response.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.displayName_.isEmpty()) {
                size2 = CodedOutputStream.computeStringSize(1, getDisplayName());
            }
            if (this.value_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, this.value_);
            }
            if (this.deviceLevel_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(3, this.deviceLevel_);
            }
            if (this.modelLevel_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, this.modelLevel_);
            }
            if (this.benchmarklevel_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(5, this.benchmarklevel_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // A field counts as present only when it is non-default, so merging a record whose
                // level is 0 cannot reset an earlier non-zero level.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    this.displayName_ = visitor.visitString(!this.displayName_.isEmpty(), this.displayName_, !other.displayName_.isEmpty(), other.displayName_);
                    this.value_ = visitor.visitInt(this.value_ != 0, this.value_, other.value_ != 0, other.value_);
                    this.deviceLevel_ = visitor.visitInt(this.deviceLevel_ != 0, this.deviceLevel_, other.deviceLevel_ != 0, other.deviceLevel_);
                    this.modelLevel_ = visitor.visitInt(this.modelLevel_ != 0, this.modelLevel_, other.modelLevel_ != 0, other.modelLevel_);
                    this.benchmarklevel_ = visitor.visitInt(this.benchmarklevel_ != 0, this.benchmarklevel_, other.benchmarklevel_ != 0, other.benchmarklevel_);
                    return this;
                // Tags 16, 24, 32 and 40 are fields 2 to 5 with varint wire type, matching the
                // int32 fields. Tag 10 is the length-delimited string in field 1.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.displayName_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                this.value_ = input.readInt32();
                            } else if (tag == 24) {
                                this.deviceLevel_ = input.readInt32();
                            } else if (tag == 32) {
                                this.modelLevel_ = input.readInt32();
                            } else if (tag == 40) {
                                this.benchmarklevel_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                // An unknown field is skipped and lost. An end-group tag ends this
                                // message.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial DeviceInfo is attached here. Inside a response, the
                            // exception travels out through the outer readMessage call.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (DeviceInfo.class) {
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

        static {
            DeviceInfo defaultInstance = new DeviceInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {
        String getDisplayName();

        int getValue();

        int getDeviceLevel();

        int getModelLevel();

        int getBenchmarklevel();
    }

    /**
     * deviceScore (1, DeviceScore), needRunScore (2, string). A non-empty needRunScore means the
     * server has no usable scores and the device must score itself.
     */
    public static final class WevisionDeviceInfo extends GeneratedMessageLite<WevisionDeviceInfo, WevisionDeviceInfo.Builder> implements WevisionDeviceInfoOrBuilder {
        private static final WevisionDeviceInfo DEFAULT_INSTANCE;
        private static volatile Parser<WevisionDeviceInfo> PARSER = null;
        public static final int DEVICE_SCORE_FIELD_NUMBER = 1;
        public static final int NEED_RUN_SCORE_FIELD_NUMBER = 2;
        /**
         * null means absent. The getter turns that into DeviceScore's default, whose scores are
         * both 0.0f.
         */
        private DeviceScore deviceScore_;
        /**
         * Starts as "" so it is left out of the output unless parsing set some other string.
         */
        private String needRunScore_ = "";

        private WevisionDeviceInfo() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WevisionDeviceInfo, Builder> implements WevisionDeviceInfoOrBuilder {
            private Builder() {
                super(WevisionDeviceInfo.DEFAULT_INSTANCE);
            }

            @Override
            public DeviceScore getDeviceScore() {
                return this.instance.getDeviceScore();
            }

            @Override
            public String getNeedRunScore() {
                return this.instance.getNeedRunScore();
            }
        }

        @Override
        public DeviceScore getDeviceScore() {
            // Never returns null. For example,
            // getWevisionDeviceInfo().getDeviceScore().getGpuScore() is 0.0f when either level is
            // missing.
            return this.deviceScore_ == null ? DeviceScore.getDefaultInstance() : this.deviceScore_;
        }

        @Override
        public String getNeedRunScore() {
            return this.needRunScore_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Like the response, this tests the field directly. A present DeviceScore with both
            // scores at 0 is written as 2 bytes: tag 0x0A and length 0.
            if (this.deviceScore_ != null) {
                output.writeMessage(1, getDeviceScore());
            }
            if (!this.needRunScore_.isEmpty()) {
                output.writeString(2, getNeedRunScore());
            }
        }

        /**
         * A DeviceScore holding both floats adds 1 + 1 + 10 = 12 bytes here, and a non-empty
         * needRunScore adds its string size.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.deviceScore_ != null) {
                size2 = CodedOutputStream.computeMessageSize(1, getDeviceScore());
            }
            if (!this.needRunScore_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getNeedRunScore());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WevisionDeviceInfo();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WevisionDeviceInfo other = (WevisionDeviceInfo) arg1;
                    // Merges the score recursively when both sides hold one. needRunScore is
                    // replaced only by a non-empty string from other.
                    this.deviceScore_ = visitor.visitMessage(this.deviceScore_, other.deviceScore_);
                    this.needRunScore_ = visitor.visitString(!this.needRunScore_.isEmpty(), this.needRunScore_, !other.needRunScore_.isEmpty(), other.needRunScore_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                DeviceScore.Builder subBuilder = this.deviceScore_ != null ? this.deviceScore_.toBuilder() : null;
                                // Parses a length-delimited DeviceScore. If one was already read,
                                // the lines below layer the new scores over it, so a later 0.0f
                                // cannot erase an earlier score.
                                this.deviceScore_ = input.readMessage(DeviceScore.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.deviceScore_);
                                    this.deviceScore_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                // Replaces any earlier value, and invalid UTF-8 fails the whole
                                // parse.
                                this.needRunScore_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (WevisionDeviceInfo.class) {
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

        static {
            WevisionDeviceInfo defaultInstance = new WevisionDeviceInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static WevisionDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WevisionDeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WevisionDeviceInfoOrBuilder extends MessageLiteOrBuilder {
        DeviceScore getDeviceScore();

        String getNeedRunScore();
    }

    /**
     * cpuScore (1, float), gpuScore (2, float); each a fixed 4 bytes on the wire.
     */
    public static final class DeviceScore extends GeneratedMessageLite<DeviceScore, DeviceScore.Builder> implements DeviceScoreOrBuilder {
        private static final DeviceScore DEFAULT_INSTANCE;
        private static volatile Parser<DeviceScore> PARSER = null;
        public static final int CPU_SCORE_FIELD_NUMBER = 1;
        public static final int GPU_SCORE_FIELD_NUMBER = 2;
        /**
         * 0.0f doubles as "absent", both when writing and when merging.
         */
        private float cpuScore_;
        private float gpuScore_;

        private DeviceScore() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeviceScore, Builder> implements DeviceScoreOrBuilder {
            private Builder() {
                super(DeviceScore.DEFAULT_INSTANCE);
            }

            @Override
            public float getCpuScore() {
                return this.instance.getCpuScore();
            }

            @Override
            public float getGpuScore() {
                return this.instance.getGpuScore();
            }
        }

        /**
         * Returns 0.0f when field 1 never appeared on the wire.
         */
        @Override
        public float getCpuScore() {
            return this.cpuScore_;
        }

        @Override
        public float getGpuScore() {
            return this.gpuScore_;
        }

        /**
         * Writes each non-zero float as 1 tag byte plus 4 bytes. -0.0f compares equal to 0.0f and
         * is skipped, while NaN compares unequal and is written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.cpuScore_ != 0.0f) {
                output.writeFloat(1, this.cpuScore_);
            }
            if (this.gpuScore_ != 0.0f) {
                output.writeFloat(2, this.gpuScore_);
            }
        }

        /**
         * Each score that is present adds 5 bytes, so a message with both scores is 10 bytes and
         * one with neither is 0.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.cpuScore_ != 0.0f) {
                size2 = CodedOutputStream.computeFloatSize(1, this.cpuScore_);
            }
            if (this.gpuScore_ != 0.0f) {
                size2 += CodedOutputStream.computeFloatSize(2, this.gpuScore_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceScore();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DeviceScore other = (DeviceScore) arg1;
                    // In a merge, other's score replaces this one only if it is non-zero. For
                    // example, this gpuScore 1.5 merged with other gpuScore 0.0 stays 1.5.
                    this.cpuScore_ = visitor.visitFloat(this.cpuScore_ != 0.0f, this.cpuScore_, other.cpuScore_ != 0.0f, other.cpuScore_);
                    this.gpuScore_ = visitor.visitFloat(this.gpuScore_ != 0.0f, this.gpuScore_, other.gpuScore_ != 0.0f, other.gpuScore_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 13 is field 1 and 21 field 2, both 32-bit fixed.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 13) {
                                // readFloat reads 4 little-endian bytes. A record with a different
                                // wire type for field 1 does not match this tag and is skipped as
                                // unknown.
                                this.cpuScore_ = input.readFloat();
                            } else if (tag == 21) {
                                this.gpuScore_ = input.readFloat();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Any read failure, such as input ending inside the 4 bytes, surfaces
                            // as InvalidProtocolBufferException carrying the partly read scores.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (DeviceScore.class) {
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

        static {
            DeviceScore defaultInstance = new DeviceScore();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static DeviceScore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceScore> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Shared by DeviceScore and its Builder, so reading code can accept either one.
     */
    public interface DeviceScoreOrBuilder extends MessageLiteOrBuilder {
        float getCpuScore();

        float getGpuScore();
    }
}
