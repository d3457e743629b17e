/*
 * Stores on the device six resource version numbers as a flat protobuf-lite message of int32
 * fields. writeTo leaves out each field whose value is 0. Builders write fields directly on their
 * own copy after copyOnWrite. writeTo and getSerializedSize apply the same six zero tests in the
 * same order, so the computed size matches the bytes written. Parsing runs through dynamicMethod's
 * MERGE_FROM_STREAM, where a later occurrence of a field replaces an earlier one and unknown
 * fields are skipped.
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
 * Holder only; the private constructor keeps it from being created.
 */
public final class NormalResCompatibleVersionOuterClass {
    private NormalResCompatibleVersionOuterClass() {
    }

    /**
     * Empty: nothing here declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The compatible versions of the normal resources (offline voice libraries and models, the
     * blessing card model) that the stored resources were fetched for, kept on the device: six
     * int32 fields, numbered 1 to 6 in the order below; 0 is never written.
     */
    public static final class NormalResCompatibleVersion extends GeneratedMessageLite<NormalResCompatibleVersion, NormalResCompatibleVersion.Builder> implements NormalResCompatibleVersionOrBuilder {
        /**
         * Shared frozen message with all six versions 0; builders and parsers start from copies of
         * it.
         */
        private static final NormalResCompatibleVersion DEFAULT_INSTANCE;
        /**
         * Built on the first GET_PARSER request; volatile so the double-checked lock publishes it
         * whole.
         */
        private static volatile Parser<NormalResCompatibleVersion> PARSER = null;
        /**
         * 0 reads the same as absent: a field never set and one set to 0 produce identical bytes,
         * and a parse of either gives 0.
         */
        private int offlineVoiceVersion_;
        private int offlineVoiceDecoderSoVersion_;
        private int offlineVoiceDecoderModelVersion_;
        private int offlineVoiceTextProcessSoVersion_;
        private int offlineVoiceTextProcessModelVersion_;
        private int blessingCardModelVersion_;

        private NormalResCompatibleVersion() {
        }

        /**
         * Builder over a private mutable message; each setter copies first if build has already
         * handed that message out.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NormalResCompatibleVersion, Builder> implements NormalResCompatibleVersionOrBuilder {
            private Builder() {
                // Starts from a mutable message made from the default instance, not the frozen
                // default itself.
                super(DEFAULT_INSTANCE);
            }

            public int getOfflineVoiceVersion() {
                return instance.getOfflineVoiceVersion();
            }

            public Builder setOfflineVoiceVersion(int value) {
                // copyOnWrite detaches the builder from any message it already built, so the
                // direct field write below cannot reach that message.
                copyOnWrite();
                // No range check: a negative version is stored as given and later written as a
                // ten-byte varint.
                instance.offlineVoiceVersion_ = value;
                return this;
            }

            public int getOfflineVoiceDecoderSoVersion() {
                return instance.getOfflineVoiceDecoderSoVersion();
            }

            public Builder setOfflineVoiceDecoderSoVersion(int value) {
                // Same copy-then-write order as the other setters; a value of 0 here removes field
                // 2 from the output.
                copyOnWrite();
                instance.offlineVoiceDecoderSoVersion_ = value;
                return this;
            }

            public int getOfflineVoiceDecoderModelVersion() {
                return instance.getOfflineVoiceDecoderModelVersion();
            }

            public Builder setOfflineVoiceDecoderModelVersion(int value) {
                // Setting field 3 to 0 makes it vanish from the bytes and read back as 0.
                copyOnWrite();
                instance.offlineVoiceDecoderModelVersion_ = value;
                return this;
            }

            public int getOfflineVoiceTextProcessSoVersion() {
                return instance.getOfflineVoiceTextProcessSoVersion();
            }

            public Builder setOfflineVoiceTextProcessSoVersion(int value) {
                // Order matters: writing before copyOnWrite would change a message already
                // returned by build.
                copyOnWrite();
                instance.offlineVoiceTextProcessSoVersion_ = value;
                return this;
            }

            public int getOfflineVoiceTextProcessModelVersion() {
                return instance.getOfflineVoiceTextProcessModelVersion();
            }

            public Builder setOfflineVoiceTextProcessModelVersion(int value) {
                // Like the others, this setter returns the builder so calls can be chained.
                copyOnWrite();
                instance.offlineVoiceTextProcessModelVersion_ = value;
                return this;
            }

            public int getBlessingCardModelVersion() {
                return instance.getBlessingCardModelVersion();
            }

            public Builder setBlessingCardModelVersion(int value) {
                copyOnWrite();
                // Setting 0 makes writeTo leave field 6 out entirely.
                instance.blessingCardModelVersion_ = value;
                return this;
            }
        }

        public int getOfflineVoiceVersion() {
            return offlineVoiceVersion_;
        }

        public int getOfflineVoiceDecoderSoVersion() {
            return offlineVoiceDecoderSoVersion_;
        }

        public int getOfflineVoiceDecoderModelVersion() {
            return offlineVoiceDecoderModelVersion_;
        }

        public int getOfflineVoiceTextProcessSoVersion() {
            return offlineVoiceTextProcessSoVersion_;
        }

        public int getOfflineVoiceTextProcessModelVersion() {
            return offlineVoiceTextProcessModelVersion_;
        }

        public int getBlessingCardModelVersion() {
            return blessingCardModelVersion_;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in number order 1 to 6; the reader below accepts them in any order.
            if (offlineVoiceVersion_ != 0) {
                // writeInt32 emits the key 8 ((1 << 3) | 0) and then the value as a varint.
                output.writeInt32(1, offlineVoiceVersion_);
            }
            if (offlineVoiceDecoderSoVersion_ != 0) {
                output.writeInt32(2, offlineVoiceDecoderSoVersion_);
            }
            if (offlineVoiceDecoderModelVersion_ != 0) {
                output.writeInt32(3, offlineVoiceDecoderModelVersion_);
            }
            if (offlineVoiceTextProcessSoVersion_ != 0) {
                output.writeInt32(4, offlineVoiceTextProcessSoVersion_);
            }
            if (offlineVoiceTextProcessModelVersion_ != 0) {
                output.writeInt32(5, offlineVoiceTextProcessModelVersion_);
            }
            if (blessingCardModelVersion_ != 0) {
                // Key 48 is field 6 with wire type 0: 6 << 3.
                output.writeInt32(6, blessingCardModelVersion_);
            }
        }

        public int getSerializedSize() {
            // A built message does not change, so the first computed size is cached and returned
            // from then on.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (offlineVoiceVersion_ != 0) {
                // Each present field costs one key byte plus its varint: a version of 7 adds 2
                // bytes, 300 adds 3, and -1 adds 11.
                size += CodedOutputStream.computeInt32Size(1, offlineVoiceVersion_);
            }
            if (offlineVoiceDecoderSoVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, offlineVoiceDecoderSoVersion_);
            }
            if (offlineVoiceDecoderModelVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, offlineVoiceDecoderModelVersion_);
            }
            if (offlineVoiceTextProcessSoVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, offlineVoiceTextProcessSoVersion_);
            }
            if (offlineVoiceTextProcessModelVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, offlineVoiceTextProcessModelVersion_);
            }
            if (blessingCardModelVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, blessingCardModelVersion_);
            }
            // With offlineVoiceVersion 7, blessingCardModelVersion 300 and the rest 0, the cached
            // total is 2 + 3 = 5.
            memoizedSerializedSize = size;
            return size;
        }

        public static NormalResCompatibleVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; empty input gives a message
            // with every version 0.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Returns a builder whose fields start at 0.
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NormalResCompatibleVersion();
                case IS_INITIALIZED:
                    // A non-null answer counts as initialized; there are no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: every field is a primitive.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NormalResCompatibleVersion other = (NormalResCompatibleVersion) arg1;
                    // With the merge visitor a non-zero value in other replaces this one and 0 in
                    // other keeps this one: merging 3 with 0 gives 3, 3 with 5 gives 5.
                    offlineVoiceVersion_ = visitor.visitInt(offlineVoiceVersion_ != 0, offlineVoiceVersion_, other.offlineVoiceVersion_ != 0, other.offlineVoiceVersion_);
                    offlineVoiceDecoderSoVersion_ = visitor.visitInt(offlineVoiceDecoderSoVersion_ != 0, offlineVoiceDecoderSoVersion_, other.offlineVoiceDecoderSoVersion_ != 0, other.offlineVoiceDecoderSoVersion_);
                    offlineVoiceDecoderModelVersion_ = visitor.visitInt(offlineVoiceDecoderModelVersion_ != 0, offlineVoiceDecoderModelVersion_, other.offlineVoiceDecoderModelVersion_ != 0, other.offlineVoiceDecoderModelVersion_);
                    offlineVoiceTextProcessSoVersion_ = visitor.visitInt(offlineVoiceTextProcessSoVersion_ != 0, offlineVoiceTextProcessSoVersion_, other.offlineVoiceTextProcessSoVersion_ != 0, other.offlineVoiceTextProcessSoVersion_);
                    offlineVoiceTextProcessModelVersion_ = visitor.visitInt(offlineVoiceTextProcessModelVersion_ != 0, offlineVoiceTextProcessModelVersion_, other.offlineVoiceTextProcessModelVersion_ != 0, other.offlineVoiceTextProcessModelVersion_);
                    blessingCardModelVersion_ = visitor.visitInt(blessingCardModelVersion_ != 0, blessingCardModelVersion_, other.blessingCardModelVersion_ != 0, other.blessingCardModelVersion_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The try wraps the whole loop, so any read failure ends parsing at once.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Each key is field << 3 with wire type 0, so fields 1 to 6 arrive
                                // as 8, 16, 24, 32, 40 and 48.
                                case 8:
                                    // A repeated field overwrites: if field 1 comes with 2 and
                                    // then with 5, the result is 5.
                                    offlineVoiceVersion_ = input.readInt32();
                                    break;
                                case 16:
                                    offlineVoiceDecoderSoVersion_ = input.readInt32();
                                    break;
                                case 24:
                                    offlineVoiceDecoderModelVersion_ = input.readInt32();
                                    break;
                                case 32:
                                    offlineVoiceTextProcessSoVersion_ = input.readInt32();
                                    break;
                                case 40:
                                    offlineVoiceTextProcessModelVersion_ = input.readInt32();
                                    break;
                                case 48:
                                    blessingCardModelVersion_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped so newer writers stay readable;
                                    // an end-group tag makes skipField return false and stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The runtime exception carries the message read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the second null test under the class lock keeps two
                    // threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (NormalResCompatibleVersion.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Only MERGE_FROM_STREAM falls through to here; the parsed values live in this
            // instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Frozen right after creation; builders and parsers copy from it instead of changing
            // it.
            DEFAULT_INSTANCE = new NormalResCompatibleVersion();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NormalResCompatibleVersion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read view shared by the message and its builder.
     */
    public interface NormalResCompatibleVersionOrBuilder extends MessageLiteOrBuilder {
        int getOfflineVoiceVersion();

        int getOfflineVoiceDecoderSoVersion();

        int getOfflineVoiceDecoderModelVersion();

        int getOfflineVoiceTextProcessSoVersion();

        int getOfflineVoiceTextProcessModelVersion();

        int getBlessingCardModelVersion();
    }
}
