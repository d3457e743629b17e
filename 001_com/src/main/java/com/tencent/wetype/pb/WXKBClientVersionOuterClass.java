/*
 * Defines a protocol-buffer lite message with four unsigned 32-bit integer fields, numbered 1 to 4
 * and each read through its own getter, plus its builder and its read-only view interface. Values
 * are assembled with newBuilder and the builder's set and clear methods, or decoded by the static
 * parseFrom and parseDelimitedFrom overloads, which all start from the shared, frozen default
 * instance. The lite runtime drives creation, merging, stream parsing and parser lookup through
 * dynamicMethod, and getSerializedSize and writeTo encode the message. A field equal to zero is
 * never written, so after a round trip zero and absent look the same.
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

/**
 * Holds the message types only; the private constructor keeps it from being instantiated.
 */
public final class WXKBClientVersionOuterClass {
    private WXKBClientVersionOuterClass() {
    }

    /**
     * No extensions are declared here, so registering with any registry adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface WXKBClientVersionOrBuilder extends MessageLiteOrBuilder {
        int getFix();

        int getMajor();

        int getMinor();

        int getPatch();
    }

    public static final class WXKBClientVersion extends GeneratedMessageLite<WXKBClientVersion, WXKBClientVersion.Builder> implements WXKBClientVersionOrBuilder {
        /**
         * Shared template with all four fields at 0; every parse overload and both newBuilder
         * forms start from it, and the static block below freezes it.
         */
        private static final WXKBClientVersion DEFAULT_INSTANCE = new WXKBClientVersion();
        /**
         * These numbers form the wire tags as number << 3 with varint wire type 0, so field 4
         * appears as tag 32 in the parser below.
         */
        public static final int FIX_FIELD_NUMBER = 4;
        public static final int MAJOR_FIELD_NUMBER = 1;
        public static final int MINOR_FIELD_NUMBER = 2;
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<WXKBClientVersion> PARSER = null;
        public static final int PATCH_FIELD_NUMBER = 3;
        /**
         * Each of the four fields treats 0 as unset and is left off the wire at that value.
         */
        private int fix_;
        private int major_;
        private int minor_;
        private int patch_;

        private WXKBClientVersion() {
        }

        /**
         * The private set and clear methods are reached only through Builder, which calls
         * copyOnWrite before each one.
         */
        private void clearMajor() {
            this.major_ = 0;
        }

        public int getMajor() {
            return this.major_;
        }

        private void setMajor(int value) {
            this.major_ = value;
        }

        private void clearMinor() {
            this.minor_ = 0;
        }

        public int getMinor() {
            return this.minor_;
        }

        private void setMinor(int value) {
            this.minor_ = value;
        }

        private void clearPatch() {
            this.patch_ = 0;
        }

        public int getPatch() {
            return this.patch_;
        }

        private void setPatch(int value) {
            this.patch_ = value;
        }

        private void clearFix() {
            this.fix_ = 0;
        }

        public int getFix() {
            return this.fix_;
        }

        private void setFix(int value) {
            this.fix_ = value;
        }

        public static WXKBClientVersion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (DEFAULT_INSTANCE.toBuilder());
        }

        /**
         * Copies the argument through the VISIT merge below, so only its nonzero fields reach the
         * builder; zero fields keep the builder's starting 0.
         */
        public static Builder newBuilder(WXKBClientVersion wXKBClientVersion) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wXKBClientVersion);
        }

        public static WXKBClientVersion parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static WXKBClientVersion parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static WXKBClientVersion parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static WXKBClientVersion parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static WXKBClientVersion parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WXKBClientVersion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WXKBClientVersion parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WXKBClientVersion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WXKBClientVersion parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WXKBClientVersion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<WXKBClientVersion> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single dispatch point the lite runtime calls for each operation; the branches that break
         * fall through to return the default instance.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WXKBClientVersion();
                // A non-null result reports the message as initialized; with no required fields
                // that holds for any content.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze, since every field is a primitive int.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    WXKBClientVersion other = (WXKBClientVersion) arg1;
                    // Presence is taken as "nonzero" for each field. In a merge, the other
                    // message's value wins only when it is nonzero: this major 2 with other major
                    // 0 gives 2, and with other major 5 gives 5. The same rule repeats for the
                    // next three fields.
                    int major = this.major_;
                    int otherMajor = other.major_;
                    this.major_ = visitor.visitInt(major != 0, major, otherMajor != 0, otherMajor);
                    int minor = this.minor_;
                    int otherMinor = other.minor_;
                    this.minor_ = visitor.visitInt(minor != 0, minor, otherMinor != 0, otherMinor);
                    int patch = this.patch_;
                    int otherPatch = other.patch_;
                    this.patch_ = visitor.visitInt(patch != 0, patch, otherPatch != 0, otherPatch);
                    int fix = this.fix_;
                    int otherFix = other.fix_;
                    this.fix_ = visitor.visitInt(fix != 0, fix, otherFix != 0, otherFix);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag by tag until end of input (tag 0) or an end-group tag, for which
                    // skipField returns false; unknown tags are skipped, so input carrying extra
                    // fields still parses.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // readUInt32 keeps the varint's low 32 bits in a Java int, so
                                // values above 2147483647 read as negative, and writeUInt32 emits
                                // them unchanged. If a field repeats in the input, the last value
                                // read wins.
                                this.major_ = input.readUInt32();
                            } else if (tag == 16) {
                                this.minor_ = input.readUInt32();
                            } else if (tag == 24) {
                                this.patch_ = input.readUInt32();
                            } else if (tag == 32) {
                                this.fix_ = input.readUInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so errors leave
                            // wrapped in RuntimeException with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures become the protocol exception first, so both
                            // paths carry the same exception type inside the wrapper.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the second null test stops two threads that both
                    // passed the first test from each creating a parser.
                    if (PARSER == null) {
                        synchronized (WXKBClientVersion.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
            // Runs after DEFAULT_INSTANCE is assigned; freezing it means builders that start from
            // it clone it in copyOnWrite instead of changing the shared copy.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Caches the result in memoizedSerializedSize, where -1 means not yet computed. Each
         * nonzero field costs one tag byte plus its varint length. For example, fields 1 to 4 set
         * to 1, 2, 0 and 300 give 2 + 2 + 0 + 3 = 7 bytes, since 300 needs two varint bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            int i2 = this.major_;
            if (i2 != 0) {
                i = 0 + CodedOutputStream.computeUInt32Size(1, i2);
            }
            int i3 = this.minor_;
            if (i3 != 0) {
                i += CodedOutputStream.computeUInt32Size(2, i3);
            }
            int i4 = this.patch_;
            if (i4 != 0) {
                i += CodedOutputStream.computeUInt32Size(3, i4);
            }
            int i5 = this.fix_;
            if (i5 != 0) {
                i += CodedOutputStream.computeUInt32Size(4, i5);
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        /**
         * Writes fields in ascending number order and skips zeros, matching exactly what
         * getSerializedSize counted.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.major_;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            int i2 = this.minor_;
            if (i2 != 0) {
                output.writeUInt32(2, i2);
            }
            int i3 = this.patch_;
            if (i3 != 0) {
                output.writeUInt32(3, i3);
            }
            int i4 = this.fix_;
            if (i4 != 0) {
                output.writeUInt32(4, i4);
            }
        }

        /**
         * Edits a private copy of the message; copyOnWrite clones the current instance before each
         * change, so messages already returned by build stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WXKBClientVersion, Builder> implements WXKBClientVersionOrBuilder {
            private Builder() {
                super(WXKBClientVersion.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WXKBClientVersionOuterClass.WXKBClientVersionOrBuilder
            public int getMajor() {
                return this.instance.getMajor();
            }

            /**
             * Returns this so that calls can be chained; setting 0 produces the same encoding as
             * never setting the field.
             */
            public Builder setMajor(int value) {
                copyOnWrite();
                this.instance.setMajor(value);
                return this;
            }

            /**
             * Resets the field to 0, which the encoder then leaves out, just as for a field that
             * was never set.
             */
            public Builder clearMajor() {
                copyOnWrite();
                this.instance.clearMajor();
                return this;
            }

            @Override // com.tencent.wetype.pb.WXKBClientVersionOuterClass.WXKBClientVersionOrBuilder
            public int getMinor() {
                return this.instance.getMinor();
            }

            public Builder setMinor(int value) {
                copyOnWrite();
                this.instance.setMinor(value);
                return this;
            }

            public Builder clearMinor() {
                copyOnWrite();
                this.instance.clearMinor();
                return this;
            }

            @Override // com.tencent.wetype.pb.WXKBClientVersionOuterClass.WXKBClientVersionOrBuilder
            public int getPatch() {
                return this.instance.getPatch();
            }

            public Builder setPatch(int value) {
                copyOnWrite();
                this.instance.setPatch(value);
                return this;
            }

            public Builder clearPatch() {
                copyOnWrite();
                this.instance.clearPatch();
                return this;
            }

            @Override // com.tencent.wetype.pb.WXKBClientVersionOuterClass.WXKBClientVersionOrBuilder
            public int getFix() {
                return this.instance.getFix();
            }

            public Builder setFix(int value) {
                copyOnWrite();
                this.instance.setFix(value);
                return this;
            }

            public Builder clearFix() {
                copyOnWrite();
                this.instance.clearFix();
                return this;
            }
        }
    }
}
