/*
 * Defines a protobuf-lite message that pairs an engine version string (field 1) with a nested
 * ImeLocalCloudDicts message (field 2), together with its Builder and a read-only accessor
 * interface. An immutable default instance, created in the static block, seeds every builder and
 * parser; builders copy it on first write and then change their own instance through the message's
 * private setters. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod, which reads
 * tags until end of input. Serialization skips an empty version string and an unset dicts message,
 * and caches the computed size.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts;

import java.io.IOException;
import java.io.InputStream;

public final class ImeLocalCloudDictsRecoveryOuterClass {
    /**
     * Holder for the nested types only; the private constructor keeps it from being instantiated.
     */
    private ImeLocalCloudDictsRecoveryOuterClass() {}

    /**
     * No extensions are declared here, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ImeLocalCloudDictsRecovery extends GeneratedMessageLite<ImeLocalCloudDictsRecovery, ImeLocalCloudDictsRecovery.Builder> implements ImeLocalCloudDictsRecoveryOrBuilder {
        /**
         * Field numbers match the wire tags used in parsing: tag = (number << 3) | 2 for
         * length-delimited fields, so field 1 gives tag 10 and field 2 gives tag 18.
         */
        public static final int DICTS_FIELD_NUMBER = 2;
        public static final int ENGINEVERSION_FIELD_NUMBER = 1;
        private static final ImeLocalCloudDictsRecovery DEFAULT_INSTANCE;
        private static volatile Parser<ImeLocalCloudDictsRecovery> PARSER;
        /**
         * Null means "not set": hasDicts tests this reference, and getDicts substitutes the
         * default instance so callers never receive null.
         */
        private ImeLocalCloudDicts dicts_;
        /**
         * Starts empty, and an empty value is treated as unset by writeTo and getSerializedSize.
         */
        private String engineVersion_ = "";

        private ImeLocalCloudDictsRecovery() {
        }

        /**
         * Dropping the reference makes hasDicts false again and stops field 2 from being written.
         */
        private void clearDicts() {
            this.dicts_ = null;
        }

        private void clearEngineVersion() {
            // Copies the default instance's value, which is the empty string from the field
            // initializer.
            this.engineVersion_ = getDefaultInstance().getEngineVersion();
        }

        public static ImeLocalCloudDictsRecovery getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * An unset or default-valued dicts is simply replaced by value; otherwise the two messages
         * are combined under protobuf merge rules on a fresh builder, so the existing message
         * object is not changed in place.
         */
        private void mergeDicts(ImeLocalCloudDicts value) {
            if (this.dicts_ == null || this.dicts_ == ImeLocalCloudDicts.getDefaultInstance()) {
                this.dicts_ = value;
            } else {
                this.dicts_ = ImeLocalCloudDicts.newBuilder(this.dicts_).mergeFrom(value).buildPartial();
            }
        }

        public static Builder newBuilder() {
            // Each builder starts as a copy of the immutable default, so builders never share
            // mutable state.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ImeLocalCloudDictsRecovery prototype) {
            // Starts from the default and merges the prototype over it, so only the prototype's
            // set fields carry across.
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static ImeLocalCloudDictsRecovery parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDictsRecovery parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImeLocalCloudDictsRecovery parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<ImeLocalCloudDictsRecovery> parser() {
            // Goes through the GET_PARSER branch, which creates the shared parser lazily.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Rejects null with NullPointerException; callers clear the field with clearDicts instead.
         */
        private void setDicts(ImeLocalCloudDicts value) {
            if (value != null) {
                this.dicts_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDicts(ImeLocalCloudDicts.Builder builderForValue) {
            // Stores the message the builder produces at the moment of the call.
            this.dicts_ = builderForValue.build();
        }

        private void setEngineVersion(String value) {
            if (value != null) {
                this.engineVersion_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The bytes must be valid UTF-8: checkByteStringIsUtf8 throws before the field changes, so
         * a bad value leaves the old string in place.
         */
        private void setEngineVersionBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.engineVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeLocalCloudDictsRecovery();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this: the visitor is given each string's "is set" flag,
                // meaning non-empty, and both dicts references.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImeLocalCloudDictsRecovery other = (ImeLocalCloudDictsRecovery) arg1;
                    this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_,
                            !other.engineVersion_.isEmpty(), other.engineVersion_);
                    this.dicts_ = visitor.visitMessage(this.dicts_, other.dicts_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads fields until tag 0 (end of input) or an end-group tag that skipField
                // refuses; unknown fields are skipped. A repeated field 1 overwrites the earlier
                // value, so the last one wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Fails with InvalidProtocolBufferException on invalid UTF-8,
                                // which the catch below wraps.
                                this.engineVersion_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // Merge into any already-present dicts message
                                ImeLocalCloudDicts.Builder subBuilder = null;
                                if (this.dicts_ != null) {
                                    subBuilder = this.dicts_.toBuilder();
                                }
                                // The parsed message replaces the field first and is then merged
                                // onto the saved copy of the old value, so repeated occurrences of
                                // field 2 combine rather than keep only the last.
                                this.dicts_ = input.readMessage(ImeLocalCloudDicts.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.dicts_);
                                    this.dicts_ = subBuilder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception records this partly filled message; RuntimeException
                            // carries it out because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and at most one is created.
                    if (PARSER == null) {
                        synchronized (ImeLocalCloudDictsRecovery.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ImeLocalCloudDictsRecovery>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
        public String getEngineVersion() {
            return this.engineVersion_;
        }

        @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
        public ByteString getEngineVersionBytes() {
            // Encodes the string anew on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(this.engineVersion_);
        }

        @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
        public boolean hasDicts() {
            return this.dicts_ != null;
        }

        @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
        public ImeLocalCloudDicts getDicts() {
            // Falls back to the default so reads need no null check; use hasDicts to tell unset
            // from empty.
            return this.dicts_ == null ? ImeLocalCloudDicts.getDefaultInstance() : this.dicts_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Proto3-style presence: an empty version is not written at all. Field 1 is written
            // before field 2, in field-number order.
            if (!this.engineVersion_.isEmpty()) {
                output.writeString(1, getEngineVersion());
            }
            // Unlike the string, the message is written whenever the reference is set, even if it
            // holds only defaults.
            if (this.dicts_ != null) {
                output.writeMessage(2, getDicts());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks "not yet computed"; later calls return the cached value.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.engineVersion_.isEmpty()) {
                // Example: version "1.0" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getEngineVersion());
            }
            if (this.dicts_ != null) {
                size2 += CodedOutputStream.computeMessageSize(2, getDicts());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        static {
            ImeLocalCloudDictsRecovery defaultInstance = new ImeLocalCloudDictsRecovery();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezing the default here is why builders must call copyOnWrite before any change.
            defaultInstance.makeImmutable();
        }

        /**
         * Each mutator first calls copyOnWrite, which gives the builder its own instance when it
         * still points at a shared one, and then delegates to the message's private method of the
         * same name.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeLocalCloudDictsRecovery, Builder> implements ImeLocalCloudDictsRecoveryOrBuilder {
            private Builder() {
                // The builder begins by referring to the shared default, and copyOnWrite copies it
                // before the first change.
                super(ImeLocalCloudDictsRecovery.DEFAULT_INSTANCE);
            }

            public Builder setEngineVersion(String value) {
                copyOnWrite();
                this.instance.setEngineVersion(value);
                return this;
            }

            public Builder setEngineVersionBytes(ByteString value) {
                copyOnWrite();
                this.instance.setEngineVersionBytes(value);
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
            public String getEngineVersion() {
                return this.instance.getEngineVersion();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
            public ByteString getEngineVersionBytes() {
                return this.instance.getEngineVersionBytes();
            }

            public Builder setDicts(ImeLocalCloudDicts.Builder builderForValue) {
                copyOnWrite();
                this.instance.setDicts(builderForValue);
                return this;
            }

            public Builder setDicts(ImeLocalCloudDicts value) {
                copyOnWrite();
                this.instance.setDicts(value);
                return this;
            }

            public Builder mergeDicts(ImeLocalCloudDicts value) {
                copyOnWrite();
                this.instance.mergeDicts(value);
                return this;
            }

            public Builder clearDicts() {
                copyOnWrite();
                this.instance.clearDicts();
                return this;
            }

            public Builder clearEngineVersion() {
                copyOnWrite();
                this.instance.clearEngineVersion();
                return this;
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
            public boolean hasDicts() {
                return this.instance.hasDicts();
            }

            @Override // com.tencent.wetype.pb.ImeLocalCloudDictsRecoveryOuterClass.ImeLocalCloudDictsRecoveryOrBuilder
            public ImeLocalCloudDicts getDicts() {
                return this.instance.getDicts();
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read either one without
     * knowing which it holds.
     */
    public interface ImeLocalCloudDictsRecoveryOrBuilder extends MessageLiteOrBuilder {
        ImeLocalCloudDicts getDicts();

        String getEngineVersion();

        ByteString getEngineVersionBytes();

        boolean hasDicts();
    }
}
