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

public final class WtP2PTransfer {
    private WtP2PTransfer() {
    }

    /**
     * No extensions are defined, so nothing is registered.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public interface P2PTransferControlEnvelopeOrBuilder extends MessageLiteOrBuilder {
        int getCmd();

        ByteString getData();

        long getId();
    }

    /**
     * Control message with id (field 1, uint64), cmd (field 2, int32) and data (field 3, bytes).
     * Instances are immutable to callers; the mutators are private and reached only through the
     * Builder.
     */
    public static final class P2PTransferControlEnvelope extends GeneratedMessageLite<P2PTransferControlEnvelope, P2PTransferControlEnvelope.Builder> implements P2PTransferControlEnvelopeOrBuilder {
        public static final int CMD_FIELD_NUMBER = 2;
        private static final P2PTransferControlEnvelope DEFAULT_INSTANCE = new P2PTransferControlEnvelope();
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<P2PTransferControlEnvelope> PARSER;
        private int cmd_;
        private ByteString data_ = ByteString.EMPTY;
        private long id_;

        private P2PTransferControlEnvelope() {
        }

        // Static accessors used by the Builder to reach the private mutators.
        static void accessClearCmd(P2PTransferControlEnvelope envelope) {
            envelope.clearCmd();
        }

        static void accessClearData(P2PTransferControlEnvelope envelope) {
            envelope.clearData();
        }

        static void accessClearId(P2PTransferControlEnvelope envelope) {
            envelope.clearId();
        }

        static void accessSetCmd(P2PTransferControlEnvelope envelope, int cmd) {
            envelope.setCmd(cmd);
        }

        static void accessSetData(P2PTransferControlEnvelope envelope, ByteString data) {
            envelope.setData(data);
        }

        static void accessSetId(P2PTransferControlEnvelope envelope, long id) {
            envelope.setId(id);
        }

        static P2PTransferControlEnvelope accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void clearId() {
            this.id_ = 0;
        }

        private void setId(long id) {
            this.id_ = id;
        }

        @Override
        public long getId() {
            return this.id_;
        }

        private void clearCmd() {
            this.cmd_ = 0;
        }

        private void setCmd(int cmd) {
            this.cmd_ = cmd;
        }

        @Override
        public int getCmd() {
            return this.cmd_;
        }

        private void clearData() {
            // Resets to the default instance's value, ByteString.EMPTY.
            this.data_ = getDefaultInstance().getData();
        }

        private void setData(ByteString byteString) {
            // Null is rejected; use clearData to reset to empty.
            if (byteString != null) {
                this.data_ = byteString;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size assumes the instance no longer changes;
            // the Builder copies before each write.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Zero and empty values are not written at all, so a default field costs no bytes. For
            // id=1, cmd=2 and 3 data bytes, the size is 2 + 2 + 5 = 9.
            if (this.id_ != 0) {
                // id is written as unsigned, so a negative long takes the full 10 varint bytes.
                size += CodedOutputStream.computeUInt64Size(1, this.id_);
            }
            if (this.cmd_ != 0) {
                // A negative cmd is encoded as int32 with sign extension to 10 bytes, so cmd=-1
                // takes 11 bytes with its tag.
                size += CodedOutputStream.computeInt32Size(2, this.cmd_);
            }
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.id_ != 0) {
                codedOutputStream.writeUInt64(1, this.id_);
            }
            if (this.cmd_ != 0) {
                codedOutputStream.writeInt32(2, this.cmd_);
            }
            if (!this.data_.isEmpty()) {
                codedOutputStream.writeBytes(3, this.data_);
            }
        }

        public static P2PTransferControlEnvelope parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static P2PTransferControlEnvelope parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static P2PTransferControlEnvelope parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static P2PTransferControlEnvelope parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static P2PTransferControlEnvelope parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static P2PTransferControlEnvelope parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static P2PTransferControlEnvelope parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The given message is merged onto a fresh default, so its nonzero fields are copied.
         */
        public static Builder newBuilder(P2PTransferControlEnvelope p2PTransferControlEnvelope) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(p2PTransferControlEnvelope);
        }

        /**
         * Mutable wrapper around a private instance. Each setter copies first, so messages already
         * built from this Builder stay unchanged.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<P2PTransferControlEnvelope, Builder> implements P2PTransferControlEnvelopeOrBuilder {
            private Builder() {
                super(P2PTransferControlEnvelope.accessDefaultInstance());
            }

            @Override
            public long getId() {
                return this.instance.getId();
            }

            public Builder setId(long id) {
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetId(this.instance, id);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearId(this.instance);
                return this;
            }

            @Override
            public int getCmd() {
                return this.instance.getCmd();
            }

            public Builder setCmd(int cmd) {
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetCmd(this.instance, cmd);
                return this;
            }

            public Builder clearCmd() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearCmd(this.instance);
                return this;
            }

            @Override
            public ByteString getData() {
                return this.instance.getData();
            }

            public Builder setData(ByteString byteString) {
                copyOnWrite();
                P2PTransferControlEnvelope.accessSetData(this.instance, byteString);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                P2PTransferControlEnvelope.accessClearData(this.instance);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new P2PTransferControlEnvelope();
                // There are no required fields, so a non-null result always reports initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No repeated or nested fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    P2PTransferControlEnvelope other = (P2PTransferControlEnvelope) obj2;
                    this.id_ = visitor.visitLong(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                    this.cmd_ = visitor.visitInt(this.cmd_ != 0, this.cmd_, other.cmd_ != 0, other.cmd_);
                    // Presence here is identity with ByteString.EMPTY, not isEmpty() as in
                    // getSerializedSize and writeTo. A distinct zero-length ByteString counts as
                    // set.
                    boolean thisHasData = this.data_ != ByteString.EMPTY;
                    ByteString byteString = this.data_;
                    boolean otherHasData = true;
                    if (other.data_ == ByteString.EMPTY) {
                        otherHasData = false;
                    }
                    this.data_ = visitor.visitByteString(thisHasData, byteString, otherHasData, other.data_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are (field number << 3) | wire type: 8 is field 1 varint, 16 is
                            // field 2 varint, 26 is field 3 length-delimited ((3 << 3) | 2). Tag 0
                            // means input ended. A known field number with an unexpected wire type
                            // falls through to skipField.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.id_ = codedInputStream.readUInt64();
                            } else if (readTag == 16) {
                                this.cmd_ = codedInputStream.readInt32();
                            } else if (readTag == 26) {
                                this.data_ = codedInputStream.readBytes();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER, so concurrent callers share
                    // one parser.
                    if (PARSER == null) {
                        synchronized (P2PTransferControlEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static P2PTransferControlEnvelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<P2PTransferControlEnvelope> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
