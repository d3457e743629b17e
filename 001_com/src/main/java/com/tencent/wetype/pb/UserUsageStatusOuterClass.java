/*
 * Defines a protocol-buffer lite message holding one boolean flag (field number 1), plus its
 * builder and its read-only view interface. Callers build instances with newBuilder and the
 * builder setters, or decode bytes with the static parseFrom and parseDelimitedFrom overloads;
 * both routes start from the shared, frozen default instance. The lite runtime reaches creation,
 * merging, stream parsing and parser lookup through dynamicMethod, while getSerializedSize and
 * writeTo encode the message. The flag is written only when true, so a false flag and an empty
 * message encode to the same zero bytes.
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
public final class UserUsageStatusOuterClass {
    private UserUsageStatusOuterClass() {
    }

    /**
     * No extensions are declared here, so registering with any registry adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface UserUsageStatusOrBuilder extends MessageLiteOrBuilder {
        boolean getIsInitialInstallation();
    }

    public static final class UserUsageStatus extends GeneratedMessageLite<UserUsageStatus, UserUsageStatus.Builder> implements UserUsageStatusOrBuilder {
        /**
         * Shared template with the flag false; every parse overload and both newBuilder forms
         * start from it, and the static block below freezes it.
         */
        private static final UserUsageStatus DEFAULT_INSTANCE = new UserUsageStatus();
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<UserUsageStatus> PARSER = null;
        public static final int IS_INITIAL_INSTALLATION_FIELD_NUMBER = 1;
        /**
         * False also means unset, because encoding leaves the field out when it is false.
         */
        private boolean isInitialInstallation_;

        private UserUsageStatus() {
        }

        /**
         * The private mutators are reached only through Builder, which calls copyOnWrite first.
         */
        private void clearIsInitialInstallation() {
            this.isInitialInstallation_ = false;
        }

        public static UserUsageStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public boolean getIsInitialInstallation() {
            return this.isInitialInstallation_;
        }

        private void setIsInitialInstallation(boolean value) {
            this.isInitialInstallation_ = value;
        }

        public static Builder newBuilder() {
            return (DEFAULT_INSTANCE.toBuilder());
        }

        /**
         * Copies the argument through the VISIT merge below, so only a true flag in it changes the
         * builder's starting false.
         */
        public static Builder newBuilder(UserUsageStatus userUsageStatus) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(userUsageStatus);
        }

        public static UserUsageStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserUsageStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static UserUsageStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UserUsageStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static UserUsageStatus parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserUsageStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserUsageStatus parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserUsageStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserUsageStatus parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserUsageStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<UserUsageStatus> parser() {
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
                    return new UserUsageStatus();
                // A non-null result reports the message as initialized; with no required fields
                // that holds for any content.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze, since the only field is a primitive.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    UserUsageStatus other = (UserUsageStatus) arg1;
                    boolean z = this.isInitialInstallation_;
                    boolean z2 = other.isInitialInstallation_;
                    // Each value serves as its own presence flag, so in a merge a true flag on the
                    // other message overwrites this one, and a false one leaves it: this true with
                    // other false stays true.
                    this.isInitialInstallation_ = visitor.visitBoolean(z, z, z2, z2);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag by tag until end of input (tag 0) or an end-group tag, for which
                    // skipField returns false; unknown fields are skipped, so input carrying extra
                    // fields still parses.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); if it
                                // repeats, the last value read wins.
                                this.isInitialInstallation_ = input.readBool();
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
                        synchronized (UserUsageStatus.class) {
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
         * Caches the result in memoizedSerializedSize, where -1 means not yet computed; the cache
         * stays valid because builders never change a message they have already returned. A true
         * flag gives 2 bytes (one tag byte plus one bool byte), and false gives 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            boolean z = this.isInitialInstallation_;
            if (z) {
                i = 0 + CodedOutputStream.computeBoolSize(1, z);
            }
            int i2 = i;
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Must emit exactly what getSerializedSize counted: the flag only when true.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            boolean z = this.isInitialInstallation_;
            if (z) {
                output.writeBool(1, z);
            }
        }

        /**
         * Edits a private copy of the message; copyOnWrite clones the current instance before each
         * change, so messages already returned by build stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserUsageStatus, Builder> implements UserUsageStatusOrBuilder {
            private Builder() {
                super(UserUsageStatus.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.UserUsageStatusOuterClass.UserUsageStatusOrBuilder
            public boolean getIsInitialInstallation() {
                return this.instance.getIsInitialInstallation();
            }

            public Builder setIsInitialInstallation(boolean value) {
                copyOnWrite();
                this.instance.setIsInitialInstallation(value);
                return this;
            }

            public Builder clearIsInitialInstallation() {
                copyOnWrite();
                this.instance.clearIsInitialInstallation();
                return this;
            }
        }
    }
}
