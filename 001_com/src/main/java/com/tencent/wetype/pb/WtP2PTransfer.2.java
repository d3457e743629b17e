package com.tencent.wetype.pb;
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

public final class WtP2PTransfer {

    /**
     * Lite protobuf message whose only content is a oneof named message, with permission check
     * (field 1) as its single member. messageCase_ holds the set member's field number (0 when
     * none) and message_ holds its value.
     */
    public final static class FlurryPeerMessage extends GeneratedMessageLite<FlurryPeerMessage, FlurryPeerMessage.Builder> implements FlurryPeerMessageOrBuilder {
        private static volatile Parser<FlurryPeerMessage> PARSER;
        private static final FlurryPeerMessage DEFAULT_INSTANCE;
        private int messageCase_ = 0;
        private Object message_;

        private FlurryPeerMessage() {
        }

        // Accessors through which the Builder reaches the private mutators.
        static void accessClearMessage(FlurryPeerMessage message) {
            message.clearMessage();
        }

        static void accessClearPermissionCheck(FlurryPeerMessage message) {
            message.clearPermissionCheck();
        }

        static void accessMergePermissionCheck(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage value) {
            message.mergePermissionCheck(value);
        }

        static void accessSetPermissionCheckBuilder(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage.Builder builderForValue) {
            message.setPermissionCheck(builderForValue);
        }

        static void accessSetPermissionCheck(FlurryPeerMessage message, FlurryPeerPermissionCheckMessage value) {
            message.setPermissionCheck(value);
        }

        static FlurryPeerMessage accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public enum MessageCase implements Internal.EnumLite {
            PERMISSION_CHECK(1),
            MESSAGE_NOT_SET(0);
            private final int value;

            MessageCase(int value2) {
                this.value = value2;
            }

            @Deprecated
            public static MessageCase valueOf(int value2) {
                return forNumber(value2);
            }

            /**
             * Returns null for any number other than 0 or 1.
             */
            public static MessageCase forNumber(int value2) {
                if (value2 == 0) {
                    return MESSAGE_NOT_SET;
                }
                if (value2 != 1) {
                    return null;
                }
                return PERMISSION_CHECK;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public int getNumber() {
                return this.value;
            }
        }

        @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
        public MessageCase getMessageCase() {
            return MessageCase.forNumber(this.messageCase_);
        }

        private void clearMessage() {
            this.messageCase_ = 0;
            this.message_ = null;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FlurryPeerMessage, Builder> implements FlurryPeerMessageOrBuilder {
            private Builder() {
                super(FlurryPeerMessage.accessDefaultInstance());
            }

            @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
            public MessageCase getMessageCase() {
                return ((FlurryPeerMessage) this.instance).getMessageCase();
            }

            /**
             * Each builder mutator calls copyOnWrite first, so a message already built from this
             * builder is never changed afterwards.
             */
            public Builder clearMessage() {
                copyOnWrite();
                FlurryPeerMessage.accessClearMessage((FlurryPeerMessage) this.instance);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
            public FlurryPeerPermissionCheckMessage getPermissionCheck() {
                return ((FlurryPeerMessage) this.instance).getPermissionCheck();
            }

            public Builder setPermissionCheck(FlurryPeerPermissionCheckMessage value) {
                copyOnWrite();
                FlurryPeerMessage.accessSetPermissionCheck((FlurryPeerMessage) this.instance, value);
                return this;
            }

            public Builder setPermissionCheck(FlurryPeerPermissionCheckMessage.Builder builderForValue) {
                copyOnWrite();
                FlurryPeerMessage.accessSetPermissionCheckBuilder((FlurryPeerMessage) this.instance, builderForValue);
                return this;
            }

            public Builder mergePermissionCheck(FlurryPeerPermissionCheckMessage value) {
                copyOnWrite();
                FlurryPeerMessage.accessMergePermissionCheck((FlurryPeerMessage) this.instance, value);
                return this;
            }

            public Builder clearPermissionCheck() {
                copyOnWrite();
                FlurryPeerMessage.accessClearPermissionCheck((FlurryPeerMessage) this.instance);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FlurryPeerMessage();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized, since it has no
                    // required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    FlurryPeerMessage other = (FlurryPeerMessage) arg1;
                    switch (other.getMessageCase()) {
                        case PERMISSION_CHECK:
                            this.message_ = visitor.visitOneofMessage(this.messageCase_ == 1, this.message_, other.message_);
                            break;
                        case MESSAGE_NOT_SET:
                            visitor.visitOneofNotSet(this.messageCase_ != 0);
                            break;
                    }
                    // The oneof case is copied only by a merge and only when the other message has
                    // a member set. Merging from a message with nothing set keeps this message's
                    // current member.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        int i = other.messageCase_;
                        if (i != 0) {
                            this.messageCase_ = i;
                        }
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 means the input is exhausted.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                FlurryPeerPermissionCheckMessage.Builder subBuilder = null;
                                // When field 1 appears more than once in the input, the later copy
                                // is merged into the earlier one rather than replacing it.
                                if (this.messageCase_ == 1) {
                                    subBuilder = (FlurryPeerPermissionCheckMessage.Builder) ((FlurryPeerPermissionCheckMessage) this.message_).toBuilder();
                                }
                                this.message_ = input.readMessage(FlurryPeerPermissionCheckMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((FlurryPeerPermissionCheckMessage) this.message_);
                                    this.message_ = subBuilder.buildPartial();
                                }
                                this.messageCase_ = 1;
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy creation; PARSER is volatile so other threads see a
                    // fully built parser.
                    if (PARSER == null) {
                        synchronized (FlurryPeerMessage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            FlurryPeerMessage flurryPeerMessage = new FlurryPeerMessage();
            DEFAULT_INSTANCE = flurryPeerMessage;
            flurryPeerMessage.makeImmutable();
        }

        public static FlurryPeerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final int PERMISSION_CHECK_FIELD_NUMBER = 1;

        @Override // com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerMessageOrBuilder
        public FlurryPeerPermissionCheckMessage getPermissionCheck() {
            // Never returns null. When another member or none is set, the shared empty default is
            // returned.
            if (this.messageCase_ == 1) {
                return (FlurryPeerPermissionCheckMessage) this.message_;
            }
            return FlurryPeerPermissionCheckMessage.getDefaultInstance();
        }

        private void setPermissionCheck(FlurryPeerPermissionCheckMessage value) {
            if (value != null) {
                this.message_ = value;
                this.messageCase_ = 1;
                return;
            }
            // A null value is rejected with a NullPointerException, and the message is left
            // unchanged.
            throw null;
        }

        private void setPermissionCheck(FlurryPeerPermissionCheckMessage.Builder builderForValue) {
            this.message_ = builderForValue.build();
            this.messageCase_ = 1;
        }

        private void mergePermissionCheck(FlurryPeerPermissionCheckMessage value) {
            // Replaces the value outright when field 1 is not the set member or holds only the
            // shared default. Otherwise the two values are merged field by field into a new
            // instance.
            if (this.messageCase_ != 1 || this.message_ == FlurryPeerPermissionCheckMessage.getDefaultInstance()) {
                this.message_ = value;
            } else {
                this.message_ = ((FlurryPeerPermissionCheckMessage.Builder) FlurryPeerPermissionCheckMessage.newBuilder((FlurryPeerPermissionCheckMessage) this.message_).mergeFrom(value)).buildPartial();
            }
            this.messageCase_ = 1;
        }

        private void clearPermissionCheck() {
            // Clears only when permission check is the set member. Any other member stays in
            // place.
            if (this.messageCase_ == 1) {
                this.messageCase_ = 0;
                this.message_ = null;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Nothing is written when the oneof is unset, so an empty message serializes to zero
            // bytes.
            if (this.messageCase_ == 1) {
                output.writeMessage(1, (FlurryPeerPermissionCheckMessage) this.message_);
            }
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed. This
            // relies on the message not changing after it is built.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.messageCase_ == 1) {
                // Covers the one-byte tag, the length varint and the sub-message body. For
                // example, a 3-byte body gives 1 + 1 + 3 = 5.
                size2 = 0 + CodedOutputStream.computeMessageSize(1, (FlurryPeerPermissionCheckMessage) this.message_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static FlurryPeerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FlurryPeerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FlurryPeerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FlurryPeerMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FlurryPeerMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FlurryPeerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FlurryPeerMessage prototype) {
            // Starts from the empty default and merges the prototype into it, so the builder
            // begins with the prototype's content.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<FlurryPeerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FlurryPeerMessageOrBuilder extends MessageLiteOrBuilder {
        FlurryPeerMessage.MessageCase getMessageCase();

        FlurryPeerPermissionCheckMessage getPermissionCheck();
    }
}
