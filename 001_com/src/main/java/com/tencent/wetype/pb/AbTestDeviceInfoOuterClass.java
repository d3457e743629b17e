/*
 * Defines a protobuf-lite message holding four device fields: a model string (field 1), a brand
 * string (field 2), a performance enum stored as its raw int (field 3) and a system version string
 * (field 4), together with its read interface and builder. Callers change values only through
 * Builder, which copies its working instance on write and reaches the private setters through the
 * static *Of helpers. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod, with the
 * shared default instance as prototype. getSerializedSize and writeTo emit only fields that differ
 * from their defaults, in field-number order.
 */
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
import java.util.Objects;

public final class AbTestDeviceInfoOuterClass {
    private AbTestDeviceInfoOuterClass() {
    }

    /**
     * The *_FIELD_NUMBER constants give each field's wire number, which the tags in
     * MERGE_FROM_STREAM and the numbers passed in writeTo must match.
     */
    public static final class AbTestDeviceInfo extends GeneratedMessageLite<AbTestDeviceInfo, AbTestDeviceInfo.Builder> implements AbTestDeviceInfoOrBuilder {
        public static final int BRAND_FIELD_NUMBER = 2;
        private static final AbTestDeviceInfo DEFAULT_INSTANCE;
        public static final int DEVICEPERFORMANCE_FIELD_NUMBER = 3;
        public static final int MODEL_FIELD_NUMBER = 1;
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<AbTestDeviceInfo> PARSER = null;
        public static final int SYSTEMVERSION_FIELD_NUMBER = 4;
        /**
         * Holds the raw enum number rather than the constant, so numbers with no constant survive
         * a parse and re-serialization; 0 means HIGH and is the unset default.
         */
        private int devicePerformance_;
        /**
         * String fields start empty, and an empty string counts as unset: it is neither sized nor
         * written, and VISIT treats it as absent.
         */
        private String model_ = "";
        private String brand_ = "";
        private String systemversion_ = "";

        static {
            // Built once at class load and frozen; every parse call and newBuilder start from this
            // shared prototype, so it must not be mutated.
            AbTestDeviceInfo defaultInstance = new AbTestDeviceInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AbTestDeviceInfo() {
        }

        /**
         * Resets to the default instance's value, which is the empty initializer, so the field
         * drops out of serialized output; brand and system version clear the same way.
         */
        private void clearModel() {
            this.model_ = getDefaultInstance().getModel();
        }

        private void clearBrand() {
            this.brand_ = getDefaultInstance().getBrand();
        }

        private void clearDevicePerformance() {
            this.devicePerformance_ = 0;
        }

        private void clearSystemversion() {
            this.systemversion_ = getDefaultInstance().getSystemversion();
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public String getModel() {
            return this.model_;
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public ByteString getModelBytes() {
            // Encodes the string afresh on each call rather than caching bytes.
            return ByteString.copyFromUtf8(this.model_);
        }

        private void setModel(String value) {
            // Null is rejected with NullPointerException; these string fields have no null state,
            // only empty.
            Objects.requireNonNull(value);
            this.model_ = value;
        }

        private void setModelBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Rejects byte strings that are not valid UTF-8 before decoding, matching
            // readStringRequireUtf8 on the parse side.
            checkByteStringIsUtf8(value);
            this.model_ = value.toStringUtf8();
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public String getBrand() {
            return this.brand_;
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public ByteString getBrandBytes() {
            return ByteString.copyFromUtf8(this.brand_);
        }

        private void setBrand(String value) {
            Objects.requireNonNull(value);
            this.brand_ = value;
        }

        private void setBrandBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.brand_ = value.toStringUtf8();
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public int getDevicePerformanceValue() {
            return this.devicePerformance_;
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public AbTestDevicePerformanceOuterClass.AbTestDevicePerformance getDevicePerformance() {
            // Maps the stored number back to a constant; a number forNumber does not know, for
            // example 7, yields UNRECOGNIZED while getDevicePerformanceValue still returns 7.
            AbTestDevicePerformanceOuterClass.AbTestDevicePerformance result = AbTestDevicePerformanceOuterClass.AbTestDevicePerformance.forNumber(this.devicePerformance_);
            if (result == null) {
                return AbTestDevicePerformanceOuterClass.AbTestDevicePerformance.UNRECOGNIZED;
            }
            return result;
        }

        /**
         * Stores any int unchecked, which lets callers set numbers that have no enum constant.
         */
        private void setDevicePerformanceValue(int value) {
            this.devicePerformance_ = value;
        }

        private void setDevicePerformance(AbTestDevicePerformanceOuterClass.AbTestDevicePerformance value) {
            Objects.requireNonNull(value);
            this.devicePerformance_ = value.getNumber();
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public String getSystemversion() {
            return this.systemversion_;
        }

        @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
        public ByteString getSystemversionBytes() {
            return ByteString.copyFromUtf8(this.systemversion_);
        }

        private void setSystemversion(String value) {
            Objects.requireNonNull(value);
            this.systemversion_ = value;
        }

        private void setSystemversionBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.systemversion_ = value.toStringUtf8();
        }

        public static AbTestDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload delegates to the library with DEFAULT_INSTANCE as
            // prototype; the library drives dynamicMethod to create and fill a fresh instance.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbTestDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AbTestDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AbTestDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AbTestDeviceInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AbTestDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several messages
         * can follow one another in one stream.
         */
        public static AbTestDeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AbTestDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AbTestDeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AbTestDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AbTestDeviceInfo prototype) {
            // Starts from the default and merges the prototype's non-default fields in, giving a
            // builder preloaded with its values.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Getters read the working instance, and every mutator calls copyOnWrite first so a
         * message already returned by build() is not changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AbTestDeviceInfo, Builder> implements AbTestDeviceInfoOrBuilder {
            private Builder() {
                super(AbTestDeviceInfo.getDefaultInstanceForBuilder());
            }

            public Builder clearModel() {
                // Must precede every write in the builder; the same pattern repeats in each setter
                // and clearer below.
                copyOnWrite();
                AbTestDeviceInfo.clearModelOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public String getModel() {
                return this.instance.getModel();
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public ByteString getModelBytes() {
                return this.instance.getModelBytes();
            }

            public Builder setModel(String value) {
                copyOnWrite();
                AbTestDeviceInfo.setModelOf(this.instance, value);
                return this;
            }

            public Builder setModelBytes(ByteString value) {
                copyOnWrite();
                AbTestDeviceInfo.setModelBytesOf(this.instance, value);
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                AbTestDeviceInfo.clearBrandOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public String getBrand() {
                return this.instance.getBrand();
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public ByteString getBrandBytes() {
                return this.instance.getBrandBytes();
            }

            public Builder setBrand(String value) {
                copyOnWrite();
                AbTestDeviceInfo.setBrandOf(this.instance, value);
                return this;
            }

            public Builder setBrandBytes(ByteString value) {
                copyOnWrite();
                AbTestDeviceInfo.setBrandBytesOf(this.instance, value);
                return this;
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public int getDevicePerformanceValue() {
                return this.instance.getDevicePerformanceValue();
            }

            public Builder setDevicePerformanceValue(int value) {
                copyOnWrite();
                AbTestDeviceInfo.setDevicePerformanceValueOf(this.instance, value);
                return this;
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public AbTestDevicePerformanceOuterClass.AbTestDevicePerformance getDevicePerformance() {
                return this.instance.getDevicePerformance();
            }

            public Builder setDevicePerformance(AbTestDevicePerformanceOuterClass.AbTestDevicePerformance value) {
                copyOnWrite();
                AbTestDeviceInfo.setDevicePerformanceOf(this.instance, value);
                return this;
            }

            public Builder clearDevicePerformance() {
                copyOnWrite();
                AbTestDeviceInfo.clearDevicePerformanceOf(this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public String getSystemversion() {
                return this.instance.getSystemversion();
            }

            @Override // com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfoOrBuilder
            public ByteString getSystemversionBytes() {
                return this.instance.getSystemversionBytes();
            }

            public Builder setSystemversion(String value) {
                copyOnWrite();
                AbTestDeviceInfo.setSystemversionOf(this.instance, value);
                return this;
            }

            public Builder setSystemversionBytes(ByteString value) {
                copyOnWrite();
                AbTestDeviceInfo.setSystemversionBytesOf(this.instance, value);
                return this;
            }

            public Builder clearSystemversion() {
                copyOnWrite();
                AbTestDeviceInfo.clearSystemversionOf(this.instance);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AbTestDeviceInfo();
                // A non-null result means initialized; with no required fields this branch always
                // reports initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: the fields are three strings and an int, with no repeated or
                // nested fields.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Merges other into this one field at a time, pairing each value with a
                    // has-flag that is true only for a non-empty string or non-zero enum number,
                    // so the visitor can tell set values from defaults.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AbTestDeviceInfo other = (AbTestDeviceInfo) arg1;
                    this.model_ = visitor.visitString(!this.model_.isEmpty(), this.model_, !other.model_.isEmpty(), other.model_);
                    this.brand_ = visitor.visitString(!this.brand_.isEmpty(), this.brand_, !other.brand_.isEmpty(), other.brand_);
                    int devicePerformance = this.devicePerformance_;
                    boolean hasDevicePerformance = devicePerformance != 0;
                    int otherDevicePerformance = other.devicePerformance_;
                    this.devicePerformance_ = visitor.visitInt(hasDevicePerformance, devicePerformance, otherDevicePerformance != 0, otherDevicePerformance);
                    // true ^ x equals !x, so this line follows the same rule as the three above.
                    this.systemversion_ = visitor.visitString(!this.systemversion_.isEmpty(), this.systemversion_, true ^ other.systemversion_.isEmpty(), other.systemversion_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag after tag until the input ends; a field seen twice keeps the later
                    // value.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Tag 0 is what readTag returns at end of input.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.model_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.brand_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                // readEnum keeps the raw number, unknown values included.
                                this.devicePerformance_ = input.readEnum();
                            } else if (tag == 34) {
                                this.systemversion_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked parse errors leave as unchecked RuntimeExceptions carrying
                            // the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException with the same message, so both paths
                            // wrap the same type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The outer test skips the lock once the parser exists; the inner one stops
                    // two threads from both creating it.
                    if (PARSER == null) {
                        synchronized (AbTestDeviceInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until first computed; later calls return the cached
            // total without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.model_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getModel());
            }
            if (!this.brand_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getBrand());
            }
            // HIGH has number 0, the default, so it is left out. A negative number such as
            // ULTRA_HIGH's -5 is sign-extended to a 10-byte varint, costing 11 bytes with its
            // 1-byte tag.
            if (this.devicePerformance_ != AbTestDevicePerformanceOuterClass.AbTestDevicePerformance.HIGH.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(3, this.devicePerformance_);
            }
            if (!this.systemversion_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getSystemversion());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must write exactly the fields getSerializedSize counted, under the same conditions,
            // or the precomputed size will not match the bytes written.
            if (!this.model_.isEmpty()) {
                output.writeString(1, getModel());
            }
            if (!this.brand_.isEmpty()) {
                output.writeString(2, getBrand());
            }
            if (this.devicePerformance_ != AbTestDevicePerformanceOuterClass.AbTestDevicePerformance.HIGH.getNumber()) {
                output.writeEnum(3, this.devicePerformance_);
            }
            if (!this.systemversion_.isEmpty()) {
                output.writeString(4, getSystemversion());
            }
        }

        public static AbTestDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AbTestDeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Package-level bridges the Builder calls to reach the message's private mutators; each
         * forwards its arguments unchanged.
         */
        static void clearModelOf(AbTestDeviceInfo info) {
            info.clearModel();
        }

        static void setModelOf(AbTestDeviceInfo info, String value) {
            info.setModel(value);
        }

        static void setModelBytesOf(AbTestDeviceInfo info, ByteString value) {
            info.setModelBytes(value);
        }

        static void clearBrandOf(AbTestDeviceInfo info) {
            info.clearBrand();
        }

        static void setBrandOf(AbTestDeviceInfo info, String value) {
            info.setBrand(value);
        }

        static void setBrandBytesOf(AbTestDeviceInfo info, ByteString value) {
            info.setBrandBytes(value);
        }

        static void setDevicePerformanceValueOf(AbTestDeviceInfo info, int value) {
            info.setDevicePerformanceValue(value);
        }

        static void setDevicePerformanceOf(AbTestDeviceInfo info, AbTestDevicePerformanceOuterClass.AbTestDevicePerformance value) {
            info.setDevicePerformance(value);
        }

        static void clearDevicePerformanceOf(AbTestDeviceInfo info) {
            info.clearDevicePerformance();
        }

        static void clearSystemversionOf(AbTestDeviceInfo info) {
            info.clearSystemversion();
        }

        static void setSystemversionOf(AbTestDeviceInfo info, String value) {
            info.setSystemversion(value);
        }

        static void setSystemversionBytesOf(AbTestDeviceInfo info, ByteString value) {
            info.setSystemversionBytes(value);
        }

        /**
         * Gives the Builder constructor the prototype it builds its working instance from.
         */
        static AbTestDeviceInfo getDefaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so callers can read either without
     * knowing which one they hold.
     */
    public interface AbTestDeviceInfoOrBuilder extends MessageLiteOrBuilder {
        String getBrand();

        ByteString getBrandBytes();

        AbTestDevicePerformanceOuterClass.AbTestDevicePerformance getDevicePerformance();

        int getDevicePerformanceValue();

        String getModel();

        ByteString getModelBytes();

        String getSystemversion();

        ByteString getSystemversionBytes();
    }

    /**
     * Empty: the message declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
