/*
 * Defines a protocol-buffers lite message holding a repeated list of ImeLocalCloudDict messages
 * and one boolean flag, together with its builder and parse entry points. Callers build an
 * instance through Builder, which edits a private copy and hands it out on build, or parse one
 * from bytes through the static parseFrom methods. Both paths reach dynamicMethod, which the
 * protobuf runtime calls to create instances, merge wire data, freeze lists and supply the parser.
 * Built and parsed messages share the frozen DEFAULT_INSTANCE as their template.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the ImeLocalCloudDicts message.
 */
public final class ImeLocalCloudDictsOuterClass {
    /**
     * Private so that nothing creates an instance of the holder.
     */
    private ImeLocalCloudDictsOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads can accept
     * either.
     */
    public interface ImeLocalCloudDictsOrBuilder extends MessageLiteOrBuilder {
        List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict> getCloudDictsList();

        ImeLocalCloudDictOuterClass.ImeLocalCloudDict getCloudDicts(int index);

        int getCloudDictsCount();

        boolean getIsExperiment();
    }

    /**
     * Set of local cloud dicts: repeated cloudDicts (field 1, ImeLocalCloudDict) and isExperiment
     * (field 2, bool). Field numbers are not known from the callers; they follow the order in which
     * the callers first use the fields.
     */
    public static final class ImeLocalCloudDicts extends GeneratedMessageLite<ImeLocalCloudDicts, ImeLocalCloudDicts.Builder> implements ImeLocalCloudDictsOrBuilder {
        public static final int CLOUD_DICTS_FIELD_NUMBER = 1;
        public static final int IS_EXPERIMENT_FIELD_NUMBER = 2;
        /**
         * Frozen empty message created in the static block; builders, parsers and
         * getDefaultInstance all start from it.
         */
        private static final ImeLocalCloudDicts DEFAULT_INSTANCE;
        /**
         * Created lazily in dynamicMethod; volatile so the double-checked lock there publishes a
         * fully built parser.
         */
        private static volatile Parser<ImeLocalCloudDicts> PARSER;
        /**
         * Starts as the shared immutable empty list; the first edit replaces it with a private
         * mutable copy.
         */
        private Internal.ProtobufList<ImeLocalCloudDictOuterClass.ImeLocalCloudDict> cloudDicts_ = emptyProtobufList();
        /**
         * Defaults to false, which is also the value a reader sees when field 2 is absent from the
         * wire data.
         */
        private boolean isExperiment_;

        private ImeLocalCloudDicts() {
        }

        @Override
        public List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict> getCloudDictsList() {
            return this.cloudDicts_;
        }

        @Override
        public int getCloudDictsCount() {
            return this.cloudDicts_.size();
        }

        @Override
        public ImeLocalCloudDictOuterClass.ImeLocalCloudDict getCloudDicts(int index) {
            return this.cloudDicts_.get(index);
        }

        /**
         * Copies the list before the first change, so a list shared with the default instance or
         * frozen by makeImmutable is never edited in place.
         */
        private void ensureCloudDictsIsMutable() {
            if (!this.cloudDicts_.isModifiable()) {
                this.cloudDicts_ = GeneratedMessageLite.mutableCopy(this.cloudDicts_);
            }
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, and
         * NullPointerException for a null value.
         */
        private void setCloudDicts(int index, ImeLocalCloudDictOuterClass.ImeLocalCloudDict value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCloudDictsIsMutable();
            this.cloudDicts_.set(index, value);
        }

        private void addCloudDicts(ImeLocalCloudDictOuterClass.ImeLocalCloudDict value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCloudDictsIsMutable();
            this.cloudDicts_.add(value);
        }

        private void addCloudDicts(ImeLocalCloudDictOuterClass.ImeLocalCloudDict.Builder builderForValue) {
            ensureCloudDictsIsMutable();
            this.cloudDicts_.add(builderForValue.build());
        }

        /**
         * Appends in iteration order; null elements in values are rejected by the protobuf helper.
         */
        private void addAllCloudDicts(Iterable<? extends ImeLocalCloudDictOuterClass.ImeLocalCloudDict> values) {
            ensureCloudDictsIsMutable();
            AbstractMessageLite.addAll(values, this.cloudDicts_);
        }

        /**
         * Swaps in the shared empty list rather than clearing, so the next add goes through
         * ensureCloudDictsIsMutable and copies it.
         */
        private void clearCloudDicts() {
            this.cloudDicts_ = emptyProtobufList();
        }

        /**
         * Later elements shift down by one, so indexes held from before the call move.
         */
        private void removeCloudDicts(int index) {
            ensureCloudDictsIsMutable();
            this.cloudDicts_.remove(index);
        }

        @Override
        public boolean getIsExperiment() {
            return this.isExperiment_;
        }

        private void setIsExperiment(boolean value) {
            this.isExperiment_ = value;
        }

        private void clearIsExperiment() {
            this.isExperiment_ = false;
        }

        /**
         * Writes each dict as a length-delimited field 1 in list order, followed by field 2.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.cloudDicts_.size(); i++) {
                output.writeMessage(1, this.cloudDicts_.get(i));
            }
            // A false flag is left out, so a message with no dicts and a false flag serializes to
            // zero bytes.
            if (this.isExperiment_) {
                output.writeBool(2, this.isExperiment_);
            }
        }

        /**
         * The size is cached in memoizedSerializedSize, with -1 meaning not computed yet. Example:
         * one dict whose own size is 5 bytes costs 1 tag byte, 1 length byte and 5 bytes, which is
         * 7; a true flag adds 1 tag byte and 1 value byte, giving 9.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // The cache is reused without checking for edits, which holds because only a builder's
            // private copy is changed after creation.
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.cloudDicts_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.cloudDicts_.get(i));
            }
            if (this.isExperiment_) {
                size += CodedOutputStream.computeBoolSize(2, this.isExperiment_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload parses through DEFAULT_INSTANCE and ends in the
         * MERGE_FROM_STREAM case of dynamicMethod.
         */
        public static ImeLocalCloudDicts parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImeLocalCloudDicts parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeLocalCloudDicts parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ImeLocalCloudDicts parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeLocalCloudDicts parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDicts parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeLocalCloudDicts parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDicts parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can be read back to back from one stream.
         */
        public static ImeLocalCloudDicts parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeLocalCloudDicts parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the fields of prototype into a new builder; the repeated dicts of prototype are
         * appended to the builder's empty list.
         */
        public static Builder newBuilder(ImeLocalCloudDicts prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already built from this builder is
         * not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ImeLocalCloudDicts, Builder> implements ImeLocalCloudDictsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public List<ImeLocalCloudDictOuterClass.ImeLocalCloudDict> getCloudDictsList() {
                // Wrapped read-only so callers cannot change the builder's list without going
                // through copyOnWrite.
                return Collections.unmodifiableList(instance.getCloudDictsList());
            }

            @Override
            public int getCloudDictsCount() {
                return instance.getCloudDictsCount();
            }

            @Override
            public ImeLocalCloudDictOuterClass.ImeLocalCloudDict getCloudDicts(int index) {
                return instance.getCloudDicts(index);
            }

            /**
             * Returns this so calls chain, as every mutator below does.
             */
            public Builder setCloudDicts(int index, ImeLocalCloudDictOuterClass.ImeLocalCloudDict value) {
                copyOnWrite();
                instance.setCloudDicts(index, value);
                return this;
            }

            public Builder addCloudDicts(ImeLocalCloudDictOuterClass.ImeLocalCloudDict value) {
                copyOnWrite();
                instance.addCloudDicts(value);
                return this;
            }

            public Builder addCloudDicts(ImeLocalCloudDictOuterClass.ImeLocalCloudDict.Builder builderForValue) {
                copyOnWrite();
                instance.addCloudDicts(builderForValue);
                return this;
            }

            public Builder addAllCloudDicts(Iterable<? extends ImeLocalCloudDictOuterClass.ImeLocalCloudDict> values) {
                copyOnWrite();
                instance.addAllCloudDicts(values);
                return this;
            }

            public Builder clearCloudDicts() {
                copyOnWrite();
                instance.clearCloudDicts();
                return this;
            }

            public Builder removeCloudDicts(int index) {
                copyOnWrite();
                instance.removeCloudDicts(index);
                return this;
            }

            @Override
            public boolean getIsExperiment() {
                return instance.getIsExperiment();
            }

            public Builder setIsExperiment(boolean value) {
                copyOnWrite();
                instance.setIsExperiment(value);
                return this;
            }

            public Builder clearIsExperiment() {
                copyOnWrite();
                instance.clearIsExperiment();
                return this;
            }
        }

        /**
         * The protobuf runtime calls this hook with a MethodToInvoke code; arg0 and arg1 mean
         * different things for each case.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeLocalCloudDicts();
                // Returning non-null reports the message as initialized, because it has no
                // required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the list so a built or parsed message can no longer be changed through
                // it.
                case MAKE_IMMUTABLE:
                    this.cloudDicts_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // During a merge, visitList appends the dicts of other to ours.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ImeLocalCloudDicts other = (ImeLocalCloudDicts) arg1;
                    this.cloudDicts_ = visitor.visitList(this.cloudDicts_, other.cloudDicts_);
                    // The values double as presence flags, so a false flag in other counts as
                    // absent. Example: merging other true into this false gives true, while
                    // merging other false into this true keeps true.
                    this.isExperiment_ = visitor.visitBoolean(this.isExperiment_, this.isExperiment_, other.isExperiment_, other.isExperiment_);
                    return this;
                }
                // Reads tags until end of input or an end-group tag, appending each field 1
                // message and overwriting the flag for each field 2.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 shifted left three bits, plus wire type 2
                                // (length-delimited).
                                case 10: {
                                    if (!this.cloudDicts_.isModifiable()) {
                                        this.cloudDicts_ = GeneratedMessageLite.mutableCopy(this.cloudDicts_);
                                    }
                                    this.cloudDicts_.add(input.readMessage(ImeLocalCloudDictOuterClass.ImeLocalCloudDict.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 16 is field 2 shifted left three bits, plus wire type 0
                                // (varint); when it repeats, the last value read wins.
                                case 16: {
                                    this.isExperiment_ = input.readBool();
                                    break;
                                }
                                // Unknown fields are skipped so data written with more fields
                                // still parses; skipField returns false on an end-group tag, which
                                // ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception before wrapping
                            // it, so the caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are turned into InvalidProtocolBufferException so
                            // that every failure comes out as a single kind of exception.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking builds at most one parser per class loader.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ImeLocalCloudDicts.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ImeLocalCloudDicts>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM; the runtime ignores the return value in that
            // case.
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any parse or newBuilder call, because both read DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new ImeLocalCloudDicts();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ImeLocalCloudDicts getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser that dynamicMethod creates under GET_PARSER.
         */
        public static Parser<ImeLocalCloudDicts> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
