/*
 * Holds one sticker picture request record as a protobuf lite message with eighteen fields: a
 * ProductInfo message, a request id string, longs for times, durations, length, success and
 * synthesis status, int codes, and an EmojiSource kept as a raw int. Builders from newBuilder set
 * fields one at a time, and each setter calls copyOnWrite before writing. dynamicMethod answers
 * the library's requests to create instances, merge through a visitor, parse from a stream and
 * supply a lazily made parser. The VISIT branch, the parse switch, writeTo and getSerializedSize
 * each list every field, so adding or renumbering a field means editing all four.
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
 * Record of one sticker picture request (wt_picture_network_request): its times, durations and outcome.
 * Fields are numbered 1 to 18 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class StickerPictureLoadStat extends GeneratedMessageLite<StickerPictureLoadStat, StickerPictureLoadStat.Builder> implements MessageLiteOrBuilder {
    /**
     * The empty, immutable instance assigned in the static block at the end of the class.
     * newBuilder, parser and the MERGE_FROM_STREAM branch all hand it out, so it must not be
     * changed.
     */
    private static final StickerPictureLoadStat defaultInstance;
    /**
     * Null until the first GET_PARSER request. It is volatile so that the double-checked lock
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<StickerPictureLoadStat> PARSER;

    /**
     * Null means unset; both writers skip field 1 while it is null.
     */
    private ProductInfo request_;
    private int pictureId_;
    private String requestId_ = "";
    /**
     * The time and duration fields are longs written as int64 varints. A value of 0 is never
     * written, so a real 0 reads back the same as unset.
     */
    private long requestStartTime_;
    private long requestEndTime_;
    private long responseStartTime_;
    private long responseEndTime_;
    private long totalDuration_;
    private long dnsDuration_;
    private long connectDuration_;
    private long firstByteDuration_;
    private long downloadDuration_;
    private long contentLength_;
    /**
     * A long rather than a flag: any non-zero value is stored and written as given, and 0 is left
     * off the wire.
     */
    private long success_;
    private int statusCode_;
    /**
     * Holds the raw EmojiSource number, so a parsed number with no matching constant is kept and
     * written back unchanged.
     */
    private int enterSource_;
    private int errorCode_;
    private long realSynthesisStatus_;

    private StickerPictureLoadStat() {
    }

    public static Builder newBuilder() {
        // The returned builder starts with every field at its default.
        return defaultInstance.toBuilder();
    }

    public static StickerPictureLoadStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<StickerPictureLoadStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StickerPictureLoadStat();
            // A non-null answer tells the base class the message is initialized. With no required
            // fields here, every instance qualifies.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the message holds no lists or maps.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StickerPictureLoadStat other = (StickerPictureLoadStat) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                // Presence means non-zero or non-empty, so in a merge another message's 0 or empty
                // string never replaces a value here: pictureId 5 merged with 0 stays 5, and
                // merged with 9 becomes 9.
                pictureId_ = visitor.visitInt(pictureId_ != 0, pictureId_, other.pictureId_ != 0, other.pictureId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
                requestStartTime_ = visitor.visitLong(requestStartTime_ != 0, requestStartTime_, other.requestStartTime_ != 0, other.requestStartTime_);
                requestEndTime_ = visitor.visitLong(requestEndTime_ != 0, requestEndTime_, other.requestEndTime_ != 0, other.requestEndTime_);
                responseStartTime_ = visitor.visitLong(responseStartTime_ != 0, responseStartTime_, other.responseStartTime_ != 0, other.responseStartTime_);
                responseEndTime_ = visitor.visitLong(responseEndTime_ != 0, responseEndTime_, other.responseEndTime_ != 0, other.responseEndTime_);
                totalDuration_ = visitor.visitLong(totalDuration_ != 0, totalDuration_, other.totalDuration_ != 0, other.totalDuration_);
                dnsDuration_ = visitor.visitLong(dnsDuration_ != 0, dnsDuration_, other.dnsDuration_ != 0, other.dnsDuration_);
                connectDuration_ = visitor.visitLong(connectDuration_ != 0, connectDuration_, other.connectDuration_ != 0, other.connectDuration_);
                firstByteDuration_ = visitor.visitLong(firstByteDuration_ != 0, firstByteDuration_, other.firstByteDuration_ != 0, other.firstByteDuration_);
                downloadDuration_ = visitor.visitLong(downloadDuration_ != 0, downloadDuration_, other.downloadDuration_ != 0, other.downloadDuration_);
                contentLength_ = visitor.visitLong(contentLength_ != 0, contentLength_, other.contentLength_ != 0, other.contentLength_);
                success_ = visitor.visitLong(success_ != 0, success_, other.success_ != 0, other.success_);
                statusCode_ = visitor.visitInt(statusCode_ != 0, statusCode_, other.statusCode_ != 0, other.statusCode_);
                enterSource_ = visitor.visitInt(enterSource_ != 0, enterSource_, other.enterSource_ != 0, other.enterSource_);
                errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_, other.errorCode_ != 0, other.errorCode_);
                realSynthesisStatus_ = visitor.visitLong(realSynthesisStatus_ != 0, realSynthesisStatus_, other.realSynthesisStatus_ != 0, other.realSynthesisStatus_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type. 10 and 26 are
                        // fields 1 and 3, length-delimited; every other case is a varint, from 16
                        // for field 2 up in steps of 8 to 144 for field 18. Tags from 128 on take
                        // two bytes on the wire because they pass 127.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                pictureId_ = input.readInt32();
                                break;
                            case 26:
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException, which the first catch below
                                // wraps.
                                requestId_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                requestStartTime_ = input.readInt64();
                                break;
                            case 40:
                                requestEndTime_ = input.readInt64();
                                break;
                            case 48:
                                responseStartTime_ = input.readInt64();
                                break;
                            case 56:
                                responseEndTime_ = input.readInt64();
                                break;
                            case 64:
                                totalDuration_ = input.readInt64();
                                break;
                            case 72:
                                dnsDuration_ = input.readInt64();
                                break;
                            case 80:
                                connectDuration_ = input.readInt64();
                                break;
                            case 88:
                                firstByteDuration_ = input.readInt64();
                                break;
                            case 96:
                                downloadDuration_ = input.readInt64();
                                break;
                            case 104:
                                contentLength_ = input.readInt64();
                                break;
                            case 112:
                                success_ = input.readInt64();
                                break;
                            case 120:
                                statusCode_ = input.readInt32();
                                break;
                            case 128:
                                // Stores whatever number arrives; nothing here checks it against
                                // EmojiSource.
                                enterSource_ = input.readEnum();
                                break;
                            case 136:
                                errorCode_ = input.readInt32();
                                break;
                            case 144:
                                realSynthesisStatus_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are read past and discarded, so writeTo never
                                // emits them. skipField returns false on an end-group tag, which
                                // also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error leaves
                    // wrapped in a RuntimeException that carries this partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // The first check skips the lock once a parser exists. The second check, inside
                // the lock, makes sure threads racing here create only one parser.
                if (PARSER == null) {
                    synchronized (StickerPictureLoadStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<StickerPictureLoadStat>(defaultInstance);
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
        // Fields are written in ascending number order, each only when it is non-zero, non-empty
        // or non-null. The same tests must hold in getSerializedSize, or the computed size will
        // not equal the bytes written.
        if (request_ != null) output.writeMessage(1, request_);
        if (pictureId_ != 0) output.writeInt32(2, pictureId_);
        if (!requestId_.isEmpty()) output.writeString(3, requestId_);
        if (requestStartTime_ != 0) output.writeInt64(4, requestStartTime_);
        if (requestEndTime_ != 0) output.writeInt64(5, requestEndTime_);
        if (responseStartTime_ != 0) output.writeInt64(6, responseStartTime_);
        if (responseEndTime_ != 0) output.writeInt64(7, responseEndTime_);
        if (totalDuration_ != 0) output.writeInt64(8, totalDuration_);
        if (dnsDuration_ != 0) output.writeInt64(9, dnsDuration_);
        if (connectDuration_ != 0) output.writeInt64(10, connectDuration_);
        if (firstByteDuration_ != 0) output.writeInt64(11, firstByteDuration_);
        if (downloadDuration_ != 0) output.writeInt64(12, downloadDuration_);
        if (contentLength_ != 0) output.writeInt64(13, contentLength_);
        if (success_ != 0) output.writeInt64(14, success_);
        if (statusCode_ != 0) output.writeInt32(15, statusCode_);
        if (enterSource_ != 0) output.writeEnum(16, enterSource_);
        if (errorCode_ != 0) output.writeInt32(17, errorCode_);
        if (realSynthesisStatus_ != 0) output.writeInt64(18, realSynthesisStatus_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call the cached total is returned as is,
        // reflecting the fields as they were at that call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (pictureId_ != 0) size += CodedOutputStream.computeInt32Size(2, pictureId_);
        if (!requestId_.isEmpty()) size += CodedOutputStream.computeStringSize(3, requestId_);
        // Example: requestStartTime 1000 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
        // Any negative long costs 1 plus 10 bytes.
        if (requestStartTime_ != 0) size += CodedOutputStream.computeInt64Size(4, requestStartTime_);
        if (requestEndTime_ != 0) size += CodedOutputStream.computeInt64Size(5, requestEndTime_);
        if (responseStartTime_ != 0) size += CodedOutputStream.computeInt64Size(6, responseStartTime_);
        if (responseEndTime_ != 0) size += CodedOutputStream.computeInt64Size(7, responseEndTime_);
        if (totalDuration_ != 0) size += CodedOutputStream.computeInt64Size(8, totalDuration_);
        if (dnsDuration_ != 0) size += CodedOutputStream.computeInt64Size(9, dnsDuration_);
        if (connectDuration_ != 0) size += CodedOutputStream.computeInt64Size(10, connectDuration_);
        if (firstByteDuration_ != 0) size += CodedOutputStream.computeInt64Size(11, firstByteDuration_);
        if (downloadDuration_ != 0) size += CodedOutputStream.computeInt64Size(12, downloadDuration_);
        if (contentLength_ != 0) size += CodedOutputStream.computeInt64Size(13, contentLength_);
        if (success_ != 0) size += CodedOutputStream.computeInt64Size(14, success_);
        if (statusCode_ != 0) size += CodedOutputStream.computeInt32Size(15, statusCode_);
        // Example: enterSource 3 costs 2 tag bytes plus 1 value byte, 3 in all. Fields 16 to 18
        // always pay the two-byte tag.
        if (enterSource_ != 0) size += CodedOutputStream.computeEnumSize(16, enterSource_);
        if (errorCode_ != 0) size += CodedOutputStream.computeInt32Size(17, errorCode_);
        if (realSynthesisStatus_ != 0) size += CodedOutputStream.computeInt64Size(18, realSynthesisStatus_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new StickerPictureLoadStat();
        // Freezes the shared default, so changes must go through a builder.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<StickerPictureLoadStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Starts the builder from the shared default, so unset fields keep their zero, empty
            // or null values.
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            // Must come before every field write, so that a message already built from this
            // builder is not changed.
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        public Builder setPictureId(int value) {
            copyOnWrite();
            instance.pictureId_ = value;
            return this;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public Builder setRequestStartTime(long value) {
            copyOnWrite();
            instance.requestStartTime_ = value;
            return this;
        }

        public Builder setRequestEndTime(long value) {
            copyOnWrite();
            instance.requestEndTime_ = value;
            return this;
        }

        public Builder setResponseStartTime(long value) {
            copyOnWrite();
            instance.responseStartTime_ = value;
            return this;
        }

        public Builder setResponseEndTime(long value) {
            copyOnWrite();
            instance.responseEndTime_ = value;
            return this;
        }

        public Builder setTotalDuration(long value) {
            copyOnWrite();
            // No check ties the total to the start and end times or to the other durations; each
            // field is stored exactly as given.
            instance.totalDuration_ = value;
            return this;
        }

        public Builder setDnsDuration(long value) {
            copyOnWrite();
            instance.dnsDuration_ = value;
            return this;
        }

        public Builder setConnectDuration(long value) {
            copyOnWrite();
            instance.connectDuration_ = value;
            return this;
        }

        public Builder setFirstByteDuration(long value) {
            copyOnWrite();
            instance.firstByteDuration_ = value;
            return this;
        }

        public Builder setDownloadDuration(long value) {
            copyOnWrite();
            instance.downloadDuration_ = value;
            return this;
        }

        public Builder setContentLength(long value) {
            copyOnWrite();
            instance.contentLength_ = value;
            return this;
        }

        public Builder setSuccess(long value) {
            copyOnWrite();
            // Setting 0 is the same as leaving success unset, because 0 is never written.
            instance.success_ = value;
            return this;
        }

        public Builder setStatusCode(int value) {
            copyOnWrite();
            instance.statusCode_ = value;
            return this;
        }

        public Builder setEnterSource(EmojiSource value) {
            copyOnWrite();
            // A null value throws NullPointerException at getNumber. UNRECOGNIZED stores -1, which
            // writeTo then emits after a two-byte tag as a 10-byte varint.
            instance.enterSource_ = value.getNumber();
            return this;
        }

        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.errorCode_ = value;
            return this;
        }

        public Builder setRealSynthesisStatus(long value) {
            copyOnWrite();
            instance.realSynthesisStatus_ = value;
            return this;
        }
    }
}
