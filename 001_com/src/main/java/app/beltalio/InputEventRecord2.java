/*
 * Carries one input event record as a protobuf lite message: a ProductInfo common header, timing
 * and count values, text fields, error codes, a process id, device and audio strings, and failure,
 * recovery and offline values. Builder collects values, copying its working instance before each
 * change, and the protobuf runtime drives creation, merging and parsing through dynamicMethod.
 * Parsing reads field numbers 1 to 20 into the fields. getSerializedSize and writeTo emit only
 * non-zero and non-empty fields in the same order, so the two must be changed together. Builder
 * sets fields 12 to 20 directly on the instance rather than through static helpers and private
 * setters.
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

public final class InputEventRecord2 extends GeneratedMessageLite<InputEventRecord2, InputEventRecord2.Builder> implements MessageLiteOrBuilder {
    /**
     * The field initializer runs before the static block below, so the instance exists when
     * makeImmutable is called on it.
     */
    private static final InputEventRecord2 defaultInstance = new InputEventRecord2();
    /**
     * Filled lazily in GET_PARSER; volatile lets the unlocked check see a parser published by
     * another thread.
     */
    private static volatile Parser<InputEventRecord2> PARSER = null;
    /**
     * Null until set or parsed; getCommonInfo returns the default ProductInfo in that case, but
     * serialization tests this field directly and omits it.
     */
    private ProductInfo commonInfo;
    /**
     * The int64 fields here default to 0, and 0 means not present: such values are neither written
     * nor counted in the size.
     */
    private long cost;
    private long count;
    private long endTime;
    private long extra;
    private long flags;
    private long startTime;

    /**
     * String fields start empty rather than null, and the setters reject null, so the isEmpty
     * checks in serialization can rely on a non-null value.
     */
    private String text = "";
    private long seq;
    private String context = "";
    private String pageUrl = "";
    private int localErrorCode;
    private int errType;
    private int errCode;
    private int pid;
    private String deviceInfo = "";
    private long failureTime;
    private long recoveryTime;
    private long isOffline;
    private String audioMsg = "";

    static
    {
        defaultInstance.makeImmutable();
    }

    private InputEventRecord2()
    {
    }

    /**
     * Static helpers give Builder access to the private setters of its working instance; only the
     * first eleven fields go through them.
     */
    static void setPageUrlOf(InputEventRecord2 input, String s)
    {
        input.setPageUrl(s);
    }

    static void setCommonInfoOf(InputEventRecord2 input, ProductInfo product)
    {
        input.setCommonInfo(product);
    }

    static void setContextOf(InputEventRecord2 input, String s)
    {
        input.setContext(s);
    }

    static void setTextOf(InputEventRecord2 input, String s)
    {
        input.setText(s);
    }

    static void setCountOf(InputEventRecord2 input, long l)
    {
        input.setCount(l);
    }

    static void setEndTimeOf(InputEventRecord2 input, long l)
    {
        input.setEndTime(l);
    }

    static void setCostOf(InputEventRecord2 input, long l)
    {
        input.setCost(l);
    }

    static void setExtraOf(InputEventRecord2 input, long l)
    {
        input.setExtra(l);
    }

    static void setStartTimeOf(InputEventRecord2 input, long l)
    {
        input.setStartTime(l);
    }

    static void setFlagsOf(InputEventRecord2 input, long l)
    {
        input.setFlags(l);
    }

    static void setSeqOf(InputEventRecord2 input, long l)
    {
        input.setSeq(l);
    }

    static InputEventRecord2 getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Builder newBuilder()
    {
        return (defaultInstance.toBuilder());
    }

    /**
     * Throws NullPointerException before touching the field, so a rejected call leaves the old
     * value in place.
     */
    private void setPageUrl(String s)
    {
        if (s == null)
        {
            throw new NullPointerException();
        } else
        {
            pageUrl = s;
            return;
        }
    }

    private void setCommonInfo(ProductInfo product)
    {
        if (product == null)
        {
            throw new NullPointerException();
        } else
        {
            commonInfo = product;
            return;
        }
    }

    private void setText(String s)
    {
        if (s == null)
        {
            throw new NullPointerException();
        } else
        {
            text = s;
            return;
        }
    }

    private void setContext(String s)
    {
        if (s == null)
        {
            throw new NullPointerException();
        } else
        {
            context = s;
            return;
        }
    }

    /**
     * Numeric setters take any long, including 0, which makes the field count as absent when
     * serialized.
     */
    private void setCount(long l)
    {
        count = l;
    }

    private void setEndTime(long l)
    {
        endTime = l;
    }

    private void setCost(long l)
    {
        cost = l;
    }

    private void setExtra(long l)
    {
        extra = l;
    }

    private void setStartTime(long l)
    {
        startTime = l;
    }

    private void setFlags(long l)
    {
        flags = l;
    }

    private void setSeq(long l)
    {
        seq = l;
    }

    /**
     * Single entry point for the protobuf runtime; the branches that break, MERGE_FROM_STREAM and
     * GET_DEFAULT_INSTANCE, fall through to returning the shared default instance.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object second)
    {
        // Loop flag for MERGE_FROM_STREAM, set on tag 0 or when skipField returns false.
        boolean done = false;
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
            return new InputEventRecord2();
        case IS_INITIALIZED:
            return defaultInstance;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new Builder();
        // Merges another record into this one: for each field the visitor learns whether each side
        // holds a non-zero or non-empty value and returns the value to keep, while commonInfo goes
        // through visitMessage.
        case VISIT:
        {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)first;
            InputEventRecord2 other = (InputEventRecord2)second;
            commonInfo = visitor.visitMessage(commonInfo, other.commonInfo);
            startTime = visitor.visitLong(startTime != 0L, startTime, other.startTime != 0L, other.startTime);
            endTime = visitor.visitLong(endTime != 0L, endTime, other.endTime != 0L, other.endTime);
            count = visitor.visitLong(count != 0L, count, other.count != 0L, other.count);
            flags = visitor.visitLong(flags != 0L, flags, other.flags != 0L, other.flags);
            text = visitor.visitString(!text.isEmpty(), text, !other.text.isEmpty(), other.text);
            cost = visitor.visitLong(cost != 0L, cost, other.cost != 0L, other.cost);
            seq = visitor.visitLong(seq != 0L, seq, other.seq != 0L, other.seq);
            context = visitor.visitString(!context.isEmpty(), context, !other.context.isEmpty(), other.context);
            extra = visitor.visitLong(extra != 0L, extra, other.extra != 0L, other.extra);
            pageUrl = visitor.visitString(!pageUrl.isEmpty(), pageUrl, !other.pageUrl.isEmpty(), other.pageUrl);
            GeneratedMessageLite.MergeFromVisitor mergefromvisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
            localErrorCode = visitor.visitInt(localErrorCode != 0, localErrorCode, other.localErrorCode != 0, other.localErrorCode);
            errType = visitor.visitInt(errType != 0, errType, other.errType != 0, other.errType);
            errCode = visitor.visitInt(errCode != 0, errCode, other.errCode != 0, other.errCode);
            pid = visitor.visitInt(pid != 0, pid, other.pid != 0, other.pid);
            deviceInfo = visitor.visitString(!deviceInfo.isEmpty(), deviceInfo, !other.deviceInfo.isEmpty(), other.deviceInfo);
            // failureTime, recoveryTime and isOffline are compared with int 0, which Java widens
            // to long, so the test is the same as against 0L.
            failureTime = visitor.visitLong(failureTime != 0, failureTime, other.failureTime != 0, other.failureTime);
            recoveryTime = visitor.visitLong(recoveryTime != 0, recoveryTime, other.recoveryTime != 0, other.recoveryTime);
            isOffline = visitor.visitLong(isOffline != 0, isOffline, other.isOffline != 0, other.isOffline);
            audioMsg = visitor.visitString(!audioMsg.isEmpty(), audioMsg, !other.audioMsg.isEmpty(), other.audioMsg);
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            CodedInputStream input = (CodedInputStream)first;
            ExtensionRegistryLite registry = (ExtensionRegistryLite)second;
            // Read fields until the end of input or a tag that cannot be skipped.
            while (!done)
            {
                try
                {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch (tag)
                    {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); an existing commonInfo is
                    // turned into a builder and the newly read one merged into it, so repeated
                    // occurrences combine.
                    case 10:
                    {
                        ProductInfo.Builder builder;
                        if (commonInfo != null)
                        {
                            builder = (ProductInfo.Builder)commonInfo.toBuilder();
                        } else
                        {
                            builder = null;
                        }
                        commonInfo = input.readMessage(ProductInfo.parser(), registry);
                        // Fields set in the newly read header win, while values the older header
                        // had and the new one leaves unset are kept.
                        if (builder != null)
                        {
                            builder.mergeFrom(commonInfo);
                            commonInfo = (ProductInfo)builder.buildPartial();
                        }
                        break;
                    }
                    // Varint tags are the field number times 8: 16 is field 2, 24 is field 3, and
                    // so on up to 64 for field 8.
                    case 16:
                        startTime = input.readInt64();
                        break;
                    case 24:
                        endTime = input.readInt64();
                        break;
                    case 32:
                        count = input.readInt64();
                        break;
                    case 40:
                        flags = input.readInt64();
                        break;
                    // Tag 50 is field 6 as a string (6 * 8 + 2); readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on invalid UTF-8.
                    case 50:
                        text = input.readStringRequireUtf8();
                        break;
                    case 56:
                        cost = input.readInt64();
                        break;
                    case 64:
                        seq = input.readInt64();
                        break;
                    case 74:
                        context = input.readStringRequireUtf8();
                        break;
                    case 80:
                        extra = input.readInt64();
                        break;
                    case 90:
                        pageUrl = input.readStringRequireUtf8();
                        break;
                    // Tags 96 to 120 are fields 12 to 15 read as int32 varints; 96 is 12 * 8.
                    case 96:
                        localErrorCode = input.readInt32();
                        break;
                    case 104:
                        errType = input.readInt32();
                        break;
                    case 112:
                        errCode = input.readInt32();
                        break;
                    case 120:
                        pid = input.readInt32();
                        break;
                    // Field numbers from 16 on need two-byte tags: 130 is 16 * 8 + 2 for a string,
                    // and 136 is 17 * 8 for a varint.
                    case 130:
                        deviceInfo = input.readStringRequireUtf8();
                        break;
                    case 136:
                        failureTime = input.readInt64();
                        break;
                    case 144:
                        recoveryTime = input.readInt64();
                        break;
                    case 152:
                        isOffline = input.readInt64();
                        break;
                    // Tag 162 is field 20 as a string, 20 * 8 + 2.
                    case 162:
                        audioMsg = input.readStringRequireUtf8();
                        break;
                    // Unknown fields are skipped and not kept, so they disappear if the record is
                    // written out again; a false result from skipField ends the loop.
                    default:
                        if (!input.skipField(tag))
                        {
                            done = true;
                        }
                        break;
                    }
                }
                catch (InvalidProtocolBufferException e)
                {
                    // The partly read record is attached to the exception so what was parsed
                    // before the error stays reachable from it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                }
                catch (IOException e)
                {
                    // Other I/O failures are turned into InvalidProtocolBufferException first and
                    // then get the same unchecked wrapping.
                    throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                }
            }
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            // Double-checked locking creates the parser only once across threads.
            if (PARSER == null)
            {
                synchronized (InputEventRecord2.class)
                {
                    if (PARSER == null)
                    {
                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                    }
                }
            }
            return PARSER;
        default:
            throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE after their break.
        return defaultInstance;
    }

    public String getContext()
    {
        return context;
    }

    @Override
    public int getSerializedSize()
    {
        // A stored size other than -1 is returned at once; otherwise the total is computed and
        // stored before returning.
        int i = memoizedSerializedSize;
        if (i != -1)
        {
            return i;
        }
        // i and j alternate as running totals for fields 1 to 11; from field 12 onward j alone
        // accumulates.
        int j = 0;
        if (commonInfo != null)
        {
            j = 0 + CodedOutputStream.computeMessageSize(1, getCommonInfo());
        }
        i = j;
        // Worked example: startTime 1 adds 1 tag byte plus 1 varint byte, 2 in total, while a
        // negative int64 always takes 10 varint bytes plus the tag.
        if (startTime != 0L)
        {
            i = j + CodedOutputStream.computeInt64Size(2, startTime);
        }
        j = i;
        if (endTime != 0L)
        {
            j = i + CodedOutputStream.computeInt64Size(3, endTime);
        }
        i = j;
        if (count != 0L)
        {
            i = j + CodedOutputStream.computeInt64Size(4, count);
        }
        j = i;
        if (flags != 0L)
        {
            j = i + CodedOutputStream.computeInt64Size(5, flags);
        }
        i = j;
        if (!text.isEmpty())
        {
            i = j + CodedOutputStream.computeStringSize(6, getText());
        }
        j = i;
        if (cost != 0L)
        {
            j = i + CodedOutputStream.computeInt64Size(7, cost);
        }
        i = j;
        if (seq != 0L)
        {
            i = j + CodedOutputStream.computeInt64Size(8, seq);
        }
        j = i;
        if (!context.isEmpty())
        {
            j = i + CodedOutputStream.computeStringSize(9, getContext());
        }
        i = j;
        if (extra != 0L)
        {
            i = j + CodedOutputStream.computeInt64Size(10, extra);
        }
        j = i;
        if (!pageUrl.isEmpty())
        {
            j = i + CodedOutputStream.computeStringSize(11, getPageUrl());
        }
        // Fields 12 to 20 add to j directly; each condition must match its counterpart in writeTo,
        // or the declared size and the bytes written will differ.
        if (localErrorCode != 0) j += CodedOutputStream.computeInt32Size(12, localErrorCode);
        if (errType != 0) j += CodedOutputStream.computeInt32Size(13, errType);
        if (errCode != 0) j += CodedOutputStream.computeInt32Size(14, errCode);
        if (pid != 0) j += CodedOutputStream.computeInt32Size(15, pid);
        // Fields 16 and above use a 2-byte tag, so an 8-character ASCII deviceInfo adds 2 + 1 + 8
        // = 11 bytes.
        if (!deviceInfo.isEmpty()) j += CodedOutputStream.computeStringSize(16, deviceInfo);
        if (failureTime != 0) j += CodedOutputStream.computeInt64Size(17, failureTime);
        if (recoveryTime != 0) j += CodedOutputStream.computeInt64Size(18, recoveryTime);
        if (isOffline != 0) j += CodedOutputStream.computeInt64Size(19, isOffline);
        if (!audioMsg.isEmpty()) j += CodedOutputStream.computeStringSize(20, audioMsg);
        memoizedSerializedSize = j;
        return j;
    }

    public String getPageUrl()
    {
        return pageUrl;
    }

    /**
     * Returns the default ProductInfo when unset, so callers cannot tell an unset header from an
     * empty one through this getter.
     */
    public ProductInfo getCommonInfo()
    {
        if (commonInfo == null)
        {
            return ProductInfo.getDefaultInstance();
        } else
        {
            return commonInfo;
        }
    }

    public String getText()
    {
        return text;
    }

    @Override
    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Writes fields in ascending number order 1 to 20, skipping null, 0 and empty values under
        // the same tests getSerializedSize uses.
        if (commonInfo != null)
        {
            codedoutputstream.writeMessage(1, getCommonInfo());
        }
        if (startTime != 0L)
        {
            codedoutputstream.writeInt64(2, startTime);
        }
        if (endTime != 0L)
        {
            codedoutputstream.writeInt64(3, endTime);
        }
        if (count != 0L)
        {
            codedoutputstream.writeInt64(4, count);
        }
        if (flags != 0L)
        {
            codedoutputstream.writeInt64(5, flags);
        }
        if (!text.isEmpty())
        {
            codedoutputstream.writeString(6, getText());
        }
        if (cost != 0L)
        {
            codedoutputstream.writeInt64(7, cost);
        }
        if (seq != 0L)
        {
            codedoutputstream.writeInt64(8, seq);
        }
        if (!context.isEmpty())
        {
            codedoutputstream.writeString(9, getContext());
        }
        if (extra != 0L)
        {
            codedoutputstream.writeInt64(10, extra);
        }
        if (!pageUrl.isEmpty())
        {
            codedoutputstream.writeString(11, getPageUrl());
        }
        if (localErrorCode != 0) codedoutputstream.writeInt32(12, localErrorCode);
        if (errType != 0) codedoutputstream.writeInt32(13, errType);
        if (errCode != 0) codedoutputstream.writeInt32(14, errCode);
        if (pid != 0) codedoutputstream.writeInt32(15, pid);
        if (!deviceInfo.isEmpty()) codedoutputstream.writeString(16, deviceInfo);
        if (failureTime != 0) codedoutputstream.writeInt64(17, failureTime);
        if (recoveryTime != 0) codedoutputstream.writeInt64(18, recoveryTime);
        if (isOffline != 0) codedoutputstream.writeInt64(19, isOffline);
        if (!audioMsg.isEmpty()) codedoutputstream.writeString(20, audioMsg);
    }

    /**
     * Mutates a private copy of the record: copyOnWrite runs before each change, so the shared
     * default and records already built stay as they were.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<InputEventRecord2, Builder>
        implements MessageLiteOrBuilder
    {

        public Builder setPageUrl(String s)
        {
            copyOnWrite();
            InputEventRecord2.setPageUrlOf(instance, s);
            return this;
        }

        public Builder setCommonInfo(ProductInfo product)
        {
            copyOnWrite();
            InputEventRecord2.setCommonInfoOf(instance, product);
            return this;
        }

        /**
         * Stores s in the context field, written as field 9, and rejects null with
         * NullPointerException.
         */
        public Builder setContext3(String s)
        {
            copyOnWrite();
            InputEventRecord2.setContextOf(instance, s);
            return this;
        }

        public Builder setText(String s)
        {
            copyOnWrite();
            InputEventRecord2.setTextOf(instance, s);
            return this;
        }

        public Builder setCount(long l)
        {
            copyOnWrite();
            InputEventRecord2.setCountOf(instance, l);
            return this;
        }

        public Builder setEndTime(long l)
        {
            copyOnWrite();
            InputEventRecord2.setEndTimeOf(instance, l);
            return this;
        }

        public Builder setCost(long l)
        {
            copyOnWrite();
            InputEventRecord2.setCostOf(instance, l);
            return this;
        }

        public Builder setExtra(long l)
        {
            copyOnWrite();
            InputEventRecord2.setExtraOf(instance, l);
            return this;
        }

        public Builder setStartTime(long l)
        {
            copyOnWrite();
            InputEventRecord2.setStartTimeOf(instance, l);
            return this;
        }

        public Builder setFlags(long l)
        {
            copyOnWrite();
            InputEventRecord2.setFlagsOf(instance, l);
            return this;
        }

        public Builder setSeq(long l)
        {
            copyOnWrite();
            InputEventRecord2.setSeqOf(instance, l);
            return this;
        }

        /**
         * Begins from the immutable default instance; the first setter call makes a mutable copy.
         */
        private Builder()
        {
            super(InputEventRecord2.getDefaultInstance());
        }


        /**
         * Fields 12 to 20 are assigned on the copied instance directly, bypassing the private
         * setters used above.
         */
        public Builder setLocalErrorCode(int value) {
            copyOnWrite();
            instance.localErrorCode = value;
            return this;
        }

        public Builder setErrType(int value) {
            copyOnWrite();
            instance.errType = value;
            return this;
        }

        public Builder setErrCode(int value) {
            copyOnWrite();
            instance.errCode = value;
            return this;
        }

        public Builder setPid(int value) {
            copyOnWrite();
            instance.pid = value;
            return this;
        }

        public Builder setDeviceInfo(String value) {
            // The null check comes before copyOnWrite, so a rejected call leaves the builder
            // unchanged and makes no copy.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceInfo = value;
            return this;
        }

        /**
         * Time values are stored as given; no unit or range check is applied.
         */
        public Builder setFailureTime(long value) {
            copyOnWrite();
            instance.failureTime = value;
            return this;
        }

        public Builder setRecoveryTime(long value) {
            copyOnWrite();
            instance.recoveryTime = value;
            return this;
        }

        /**
         * isOffline is a long; any non-zero value is written as field 19, and 0 is left out.
         */
        public Builder setIsOffline(long value) {
            copyOnWrite();
            instance.isOffline = value;
            return this;
        }

        public Builder setAudioMsg(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.audioMsg = value;
            return this;
        }
    }

}
