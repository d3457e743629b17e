/*
 * Holds fourteen fields of one report as a protobuf-lite message and converts it to and from the
 * protobuf wire format. Instances come from the nested Builder, which edits a private copy of the
 * frozen shared default. dynamicMethod answers the library's requests to create, merge and parse
 * instances and to hand out the parser. writeTo and getSerializedSize emit and measure the same
 * fields under the same non-default tests, so a field change must be mirrored in the field list,
 * VISIT, the parse switch, both writers and its setter. The default instance and the lazily
 * created parser are shared by all threads.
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

/**
 * Record of one group clipboard action (wt_stat_group_clipboard_user_action_report): the group,
 * its members' uins, the group version and the send, upload, download and show times.
 * Fields are numbered 1 to 14 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class GroupClipboardStat extends GeneratedMessageLite<GroupClipboardStat, GroupClipboardStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Built once in the static block and frozen there; it is the empty message, the base every
     * Builder starts from, and the object several dynamicMethod branches return.
     */
    private static final GroupClipboardStat defaultInstance;
    /**
     * Stays null until the first GET_PARSER request; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<GroupClipboardStat> PARSER;

    /**
     * Field 1 and the only message-typed field; null means unset, which is why the writers test it
     * with a null check instead of against zero or empty.
     */
    private ProductInfo request_;
    private long groupId_;
    /**
     * Strings start empty rather than null, and the setters reject null, so VISIT and the writers
     * can call isEmpty without a null test.
     */
    private String content_ = "";
    private String groupVersion_ = "";
    private long type_;
    private long clipboardType_;
    private long receiveTimestamp_;
    private long uploadCost_;
    private long sendTimestamp_;
    private long receiveTimestampFromServer_;
    private long showTimestamp_;
    private long downloadCost_;
    private long state_;
    private long size_;

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing.
     */
    private GroupClipboardStat() {
    }

    /**
     * Seeded from defaultInstance, so building without calling any setter yields a message with
     * every field at its default.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static GroupClipboardStat getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Goes through the GET_PARSER branch below, so every call after the first returns the same
     * cached parser.
     */
    public static Parser<GroupClipboardStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupClipboardStat();
            // No field is required, so the initialization check gets a non-null object back for
            // every instance; the shared case supplies the default for that answer.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing needs freezing, because the message has no repeated or map fields, only
            // scalars, strings and one message reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The visitor picks each field's result from two presence flags and two values;
            // presence means non-zero or non-empty. When merging, a value present in other wins:
            // groupId_ 5 merged with other.groupId_ 0 stays 5, while other.groupId_ 7 gives 7. A
            // zero or empty value in other therefore never clears a field.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GroupClipboardStat other = (GroupClipboardStat) arg1;
                // When both sides hold a ProductInfo, a merge combines the two messages instead of
                // simply taking other's reference.
                request_ = visitor.visitMessage(request_, other.request_);
                groupId_ = visitor.visitLong(groupId_ != 0, groupId_, other.groupId_ != 0, other.groupId_);
                content_ = visitor.visitString(!content_.isEmpty(), content_, !other.content_.isEmpty(), other.content_);
                groupVersion_ = visitor.visitString(!groupVersion_.isEmpty(), groupVersion_, !other.groupVersion_.isEmpty(), other.groupVersion_);
                type_ = visitor.visitLong(type_ != 0, type_, other.type_ != 0, other.type_);
                clipboardType_ = visitor.visitLong(clipboardType_ != 0, clipboardType_, other.clipboardType_ != 0, other.clipboardType_);
                receiveTimestamp_ = visitor.visitLong(receiveTimestamp_ != 0, receiveTimestamp_, other.receiveTimestamp_ != 0, other.receiveTimestamp_);
                uploadCost_ = visitor.visitLong(uploadCost_ != 0, uploadCost_, other.uploadCost_ != 0, other.uploadCost_);
                sendTimestamp_ = visitor.visitLong(sendTimestamp_ != 0, sendTimestamp_, other.sendTimestamp_ != 0, other.sendTimestamp_);
                receiveTimestampFromServer_ = visitor.visitLong(receiveTimestampFromServer_ != 0, receiveTimestampFromServer_, other.receiveTimestampFromServer_ != 0, other.receiveTimestampFromServer_);
                showTimestamp_ = visitor.visitLong(showTimestamp_ != 0, showTimestamp_, other.showTimestamp_ != 0, other.showTimestamp_);
                downloadCost_ = visitor.visitLong(downloadCost_ != 0, downloadCost_, other.downloadCost_ != 0, other.downloadCost_);
                state_ = visitor.visitLong(state_ != 0, state_, other.state_ != 0, other.state_);
                size_ = visitor.visitLong(size_ != 0, size_, other.size_ != 0, other.size_);
                return this;
            }
            // Reads tags until readTag returns 0 at the end of input or skipField meets an
            // end-group tag. Each tag is the field number shifted left by three plus the wire
            // type: 16 = (2 << 3) | 0 is field 2 as a varint, and 26 = (3 << 3) | 2 is field 3 as
            // a length-delimited string.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Each occurrence of a tag overwrites the field, so when a field
                            // appears twice the last value read is kept.
                            case 10:
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                groupId_ = input.readInt64();
                                break;
                            case 26:
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the first catch below
                                // wraps.
                                content_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                groupVersion_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                type_ = input.readInt64();
                                break;
                            case 48:
                                clipboardType_ = input.readInt64();
                                break;
                            case 56:
                                receiveTimestamp_ = input.readInt64();
                                break;
                            case 64:
                                uploadCost_ = input.readInt64();
                                break;
                            case 72:
                                sendTimestamp_ = input.readInt64();
                                break;
                            case 80:
                                receiveTimestampFromServer_ = input.readInt64();
                                break;
                            case 88:
                                showTimestamp_ = input.readInt64();
                                break;
                            case 96:
                                downloadCost_ = input.readInt64();
                                break;
                            case 104:
                                state_ = input.readInt64();
                                break;
                            case 112:
                                size_ = input.readInt64();
                                break;
                            default:
                                // Unknown field numbers, and known numbers that arrive with
                                // another wire type, land here and are dropped, not stored.
                                // skipField returns false only for an end-group tag, and that ends
                                // the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot declare IOException, so both failures leave as a
                    // RuntimeException carrying this partly filled message; the library's parser
                    // unwraps the cause again.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values are in this instance; the returned object is not the parse
                // result.
                return defaultInstance;
            }
            // The unlocked read keeps the common path free of locking; the second check inside the
            // lock stops two racing threads from each creating a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GroupClipboardStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<GroupClipboardStat>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (request_ != null) output.writeMessage(1, request_);
        if (groupId_ != 0) output.writeInt64(2, groupId_);
        if (!content_.isEmpty()) output.writeString(3, content_);
        if (!groupVersion_.isEmpty()) output.writeString(4, groupVersion_);
        if (type_ != 0) output.writeInt64(5, type_);
        if (clipboardType_ != 0) output.writeInt64(6, clipboardType_);
        if (receiveTimestamp_ != 0) output.writeInt64(7, receiveTimestamp_);
        if (uploadCost_ != 0) output.writeInt64(8, uploadCost_);
        if (sendTimestamp_ != 0) output.writeInt64(9, sendTimestamp_);
        if (receiveTimestampFromServer_ != 0) output.writeInt64(10, receiveTimestampFromServer_);
        if (showTimestamp_ != 0) output.writeInt64(11, showTimestamp_);
        if (downloadCost_ != 0) output.writeInt64(12, downloadCost_);
        if (state_ != 0) output.writeInt64(13, state_);
        if (size_ != 0) output.writeInt64(14, size_);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call; after that the cached total is
        // returned unchanged, which relies on the message not changing once it has been measured.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        // computeInt64Size counts the one-byte tag plus the varint: groupId_ 300 takes 1 + 2 = 3
        // bytes, and any negative value takes the full 10-byte varint.
        if (groupId_ != 0) size += CodedOutputStream.computeInt64Size(2, groupId_);
        if (!content_.isEmpty()) size += CodedOutputStream.computeStringSize(3, content_);
        if (!groupVersion_.isEmpty()) size += CodedOutputStream.computeStringSize(4, groupVersion_);
        if (type_ != 0) size += CodedOutputStream.computeInt64Size(5, type_);
        if (clipboardType_ != 0) size += CodedOutputStream.computeInt64Size(6, clipboardType_);
        if (receiveTimestamp_ != 0) size += CodedOutputStream.computeInt64Size(7, receiveTimestamp_);
        if (uploadCost_ != 0) size += CodedOutputStream.computeInt64Size(8, uploadCost_);
        if (sendTimestamp_ != 0) size += CodedOutputStream.computeInt64Size(9, sendTimestamp_);
        if (receiveTimestampFromServer_ != 0) size += CodedOutputStream.computeInt64Size(10, receiveTimestampFromServer_);
        if (showTimestamp_ != 0) size += CodedOutputStream.computeInt64Size(11, showTimestamp_);
        if (downloadCost_ != 0) size += CodedOutputStream.computeInt64Size(12, downloadCost_);
        if (state_ != 0) size += CodedOutputStream.computeInt64Size(13, state_);
        if (size_ != 0) size += CodedOutputStream.computeInt64Size(14, size_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new GroupClipboardStat();
        // Freezing happens before any Builder exists, so the shared empty instance cannot be
        // changed through one.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<GroupClipboardStat, Builder> implements MessageLiteOrBuilder {
        /**
         * The base Builder keeps defaultInstance as its instance until the first copyOnWrite
         * replaces it with a private copy.
         */
        private Builder() {
            super(defaultInstance);
        }

        /**
         * The null check runs before copyOnWrite, so a rejected call leaves the builder as it was;
         * the long setters below take any value, and 0 is not written.
         */
        public Builder setRequest(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setGroupId(long value) {
            copyOnWrite();
            instance.groupId_ = value;
            return this;
        }

        public Builder setContent(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.content_ = value;
            return this;
        }

        public Builder setGroupVersion(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.groupVersion_ = value;
            return this;
        }

        public Builder setType(long value) {
            copyOnWrite();
            instance.type_ = value;
            return this;
        }

        public Builder setClipboardType(long value) {
            copyOnWrite();
            instance.clipboardType_ = value;
            return this;
        }

        public Builder setReceiveTimestamp(long value) {
            copyOnWrite();
            instance.receiveTimestamp_ = value;
            return this;
        }

        public Builder setUploadCost(long value) {
            copyOnWrite();
            instance.uploadCost_ = value;
            return this;
        }

        public Builder setSendTimestamp(long value) {
            copyOnWrite();
            instance.sendTimestamp_ = value;
            return this;
        }

        public Builder setReceiveTimestampFromServer(long value) {
            copyOnWrite();
            instance.receiveTimestampFromServer_ = value;
            return this;
        }

        public Builder setShowTimestamp(long value) {
            copyOnWrite();
            instance.showTimestamp_ = value;
            return this;
        }

        public Builder setDownloadCost(long value) {
            copyOnWrite();
            instance.downloadCost_ = value;
            return this;
        }

        public Builder setState(long value) {
            copyOnWrite();
            instance.state_ = value;
            return this;
        }

        public Builder setSize(long value) {
            copyOnWrite();
            instance.size_ = value;
            return this;
        }
    }
}
