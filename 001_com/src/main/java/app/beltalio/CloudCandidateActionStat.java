/*
 * Holds one flat protobuf-lite record of twelve fields: a nested ProductInfo message, two int
 * fields, two strings and seven longs, built on a shared immutable default instance. Callers fill
 * it through Builder, whose setters copy that default before the first change, and then serialize
 * it with writeTo. getSerializedSize computes and caches a byte count that has to match exactly
 * what writeTo emits. Parsing runs the other way: parser() returns one lazily built parser, which
 * fills a fresh instance tag by tag through the MERGE_FROM_STREAM branch of dynamicMethod.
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
 * Record of one exposure or click of a cloud candidate (wt_stat_cloud_candidate_action_report).
 * Fields are numbered 1 to 12 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class CloudCandidateActionStat extends GeneratedMessageLite<CloudCandidateActionStat, CloudCandidateActionStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen by makeImmutable in the static block, and used as the starting point by newBuilder,
     * parser and the Builder constructor, so it is never written to directly.
     */
    private static final CloudCandidateActionStat defaultInstance;
    /**
     * Built at most once, by the GET_PARSER branch; volatile lets the double-checked locking there
     * publish the finished parser to other threads without locking on every read.
     */
    private static volatile Parser<CloudCandidateActionStat> PARSER;

    /**
     * Null while unset. The null checks in writeTo and getSerializedSize keep it off the wire, but
     * a set yet empty message is still written, as a tag plus a zero length.
     */
    private ProductInfo request_;
    private int clientVersion_;
    /**
     * Never null, because setDictInfo rejects null and the parser always assigns a read string, so
     * isEmpty() needs no null guard anywhere.
     */
    private String dictInfo_ = "";
    /**
     * Holds the raw enum number rather than a constant; the parser stores whatever number arrives
     * without checking it.
     */
    private int sceneConfig_;
    private long action_;
    private long cloudCandidateType_;
    private long candidateLength_;
    private long candidateIndex_;
    private String sessionId_ = "";
    private long gapDuration_;
    private long cloudServiceVersion_;
    private long source_;

    private CloudCandidateActionStat() {
    }

    /**
     * toBuilder on the frozen default gives a Builder whose first setter makes a private copy, so
     * the default stays untouched.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static CloudCandidateActionStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<CloudCandidateActionStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CloudCandidateActionStat();
            // Shares the non-null return with GET_DEFAULT_INSTANCE; a non-null answer counts as
            // initialized, and with no required fields nothing can be missing.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // There are no repeated or map fields to freeze, so nothing is done here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // One walk over all twelve fields serves both equality and merging. When merging, a
            // non-zero or non-empty value in other replaces this one and a default value leaves it
            // alone, so a merge never resets a field: action_ 5 merged with 0 stays 5, merged with
            // 7 becomes 7. visitMessage merges the nested message rather than swapping it.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CloudCandidateActionStat other = (CloudCandidateActionStat) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                clientVersion_ = visitor.visitInt(clientVersion_ != 0, clientVersion_, other.clientVersion_ != 0, other.clientVersion_);
                dictInfo_ = visitor.visitString(!dictInfo_.isEmpty(), dictInfo_, !other.dictInfo_.isEmpty(), other.dictInfo_);
                sceneConfig_ = visitor.visitInt(sceneConfig_ != 0, sceneConfig_, other.sceneConfig_ != 0, other.sceneConfig_);
                action_ = visitor.visitLong(action_ != 0, action_, other.action_ != 0, other.action_);
                cloudCandidateType_ = visitor.visitLong(cloudCandidateType_ != 0, cloudCandidateType_, other.cloudCandidateType_ != 0, other.cloudCandidateType_);
                candidateLength_ = visitor.visitLong(candidateLength_ != 0, candidateLength_, other.candidateLength_ != 0, other.candidateLength_);
                candidateIndex_ = visitor.visitLong(candidateIndex_ != 0, candidateIndex_, other.candidateIndex_ != 0, other.candidateIndex_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                gapDuration_ = visitor.visitLong(gapDuration_ != 0, gapDuration_, other.gapDuration_ != 0, other.gapDuration_);
                cloudServiceVersion_ = visitor.visitLong(cloudServiceVersion_ != 0, cloudServiceVersion_, other.cloudServiceVersion_ != 0, other.cloudServiceVersion_);
                source_ = visitor.visitLong(source_ != 0, source_, other.source_ != 0, other.source_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left three bits, plus the wire type:
                        // 10 = 1<<3|2 is field 1, length-delimited; 16 = 2<<3|0 is field 2,
                        // varint; 96 = 12<<3|0 is field 12. readTag returns 0 at end of input,
                        // which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Assigned, not merged, so a second field 1 in one stream replaces
                                // the first message outright.
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                clientVersion_ = input.readInt32();
                                break;
                            case 26:
                                // readStringRequireUtf8 throws on bytes that are not valid UTF-8,
                                // and the catch below reports that.
                                dictInfo_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                // Stored as a raw number, so a value with no matching constant is
                                // kept and written back unchanged.
                                sceneConfig_ = input.readEnum();
                                break;
                            case 40:
                                // For this and every other scalar tag, a repeated occurrence
                                // overwrites the earlier one, so the last value read wins.
                                action_ = input.readInt64();
                                break;
                            case 48:
                                cloudCandidateType_ = input.readInt64();
                                break;
                            case 56:
                                candidateLength_ = input.readInt64();
                                break;
                            case 64:
                                candidateIndex_ = input.readInt64();
                                break;
                            case 74:
                                sessionId_ = input.readStringRequireUtf8();
                                break;
                            case 80:
                                gapDuration_ = input.readInt64();
                                break;
                            case 88:
                                cloudServiceVersion_ = input.readInt64();
                                break;
                            case 96:
                                source_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped and not kept, so they vanish if the
                                // record is written out again. skipField returns false on an
                                // end-group tag, which also stops the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // unchecked, with the partly filled instance attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O failure is recast as an InvalidProtocolBufferException
                    // carrying only its message text, so it leaves in the same wrapped form.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The values read sit in this instance; the returned default carries none of them.
                return defaultInstance;
            }
            case GET_PARSER:
                // The outer check skips the lock once PARSER is set. The inner check stops two
                // threads that both saw null from each building a parser.
                if (PARSER == null) {
                    synchronized (CloudCandidateActionStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<CloudCandidateActionStat>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method token fails with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in number order and only when non-default, under the same conditions
        // getSerializedSize uses. If the two drift apart, the length prefix written for an
        // enclosing message will not match these bytes.
        if (request_ != null) output.writeMessage(1, request_);
        // A negative int32 is sign-extended to a ten-byte varint: clientVersion_ -1 costs 11 bytes
        // with its tag, while 300 costs 3 (one tag byte, two value bytes).
        if (clientVersion_ != 0) output.writeInt32(2, clientVersion_);
        if (!dictInfo_.isEmpty()) output.writeString(3, dictInfo_);
        if (sceneConfig_ != 0) output.writeEnum(4, sceneConfig_);
        if (action_ != 0) output.writeInt64(5, action_);
        if (cloudCandidateType_ != 0) output.writeInt64(6, cloudCandidateType_);
        if (candidateLength_ != 0) output.writeInt64(7, candidateLength_);
        if (candidateIndex_ != 0) output.writeInt64(8, candidateIndex_);
        if (!sessionId_.isEmpty()) output.writeString(9, sessionId_);
        if (gapDuration_ != 0) output.writeInt64(10, gapDuration_);
        if (cloudServiceVersion_ != 0) output.writeInt64(11, cloudServiceVersion_);
        if (source_ != 0) output.writeInt64(12, source_);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not yet computed". After the first call, the cached total is returned without
        // reading the fields, so they must not change once the size has been taken.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (clientVersion_ != 0) size += CodedOutputStream.computeInt32Size(2, clientVersion_);
        if (!dictInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(3, dictInfo_);
        if (sceneConfig_ != 0) size += CodedOutputStream.computeEnumSize(4, sceneConfig_);
        if (action_ != 0) size += CodedOutputStream.computeInt64Size(5, action_);
        if (cloudCandidateType_ != 0) size += CodedOutputStream.computeInt64Size(6, cloudCandidateType_);
        if (candidateLength_ != 0) size += CodedOutputStream.computeInt64Size(7, candidateLength_);
        if (candidateIndex_ != 0) size += CodedOutputStream.computeInt64Size(8, candidateIndex_);
        if (!sessionId_.isEmpty()) size += CodedOutputStream.computeStringSize(9, sessionId_);
        if (gapDuration_ != 0) size += CodedOutputStream.computeInt64Size(10, gapDuration_);
        if (cloudServiceVersion_ != 0) size += CodedOutputStream.computeInt64Size(11, cloudServiceVersion_);
        if (source_ != 0) size += CodedOutputStream.computeInt64Size(12, source_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        // Static fields initialize in textual order, so this runs after PARSER is declared;
        // everything that reads defaultInstance relies on it being set and frozen here.
        defaultInstance = new CloudCandidateActionStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<CloudCandidateActionStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Starts out pointing at the shared default; each setter's copyOnWrite swaps in a
            // private copy before the first write.
            super(defaultInstance);
        }

        public Builder setRequest(ProductInfo value) {
            // Rejecting null keeps null meaning "unset" for writeTo. The message is stored by
            // reference, not copied.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.request_ = value;
            return this;
        }

        /**
         * 0 is accepted, but it leaves the field indistinguishable from unset, and it is not
         * written.
         */
        public Builder setClientVersion(int value) {
            copyOnWrite();
            instance.clientVersion_ = value;
            return this;
        }

        public Builder setDictInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.dictInfo_ = value;
            return this;
        }

        public Builder setSceneConfig(KeyboardType2 value) {
            copyOnWrite();
            // A null constant throws NullPointerException from getNumber, after copyOnWrite has
            // already run.
            instance.sceneConfig_ = value.getNumber();
            return this;
        }

        /**
         * As with every long setter here, 0 leaves the field off the wire and a negative value
         * costs a ten-byte varint.
         */
        public Builder setAction(long value) {
            copyOnWrite();
            instance.action_ = value;
            return this;
        }

        public Builder setCloudCandidateType(long value) {
            copyOnWrite();
            instance.cloudCandidateType_ = value;
            return this;
        }

        public Builder setCandidateLength(long value) {
            copyOnWrite();
            instance.candidateLength_ = value;
            return this;
        }

        public Builder setCandidateIndex(long value) {
            copyOnWrite();
            instance.candidateIndex_ = value;
            return this;
        }

        public Builder setSessionId(String value) {
            // An empty string clears the field, so writeTo skips it.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sessionId_ = value;
            return this;
        }

        public Builder setGapDuration(long value) {
            copyOnWrite();
            instance.gapDuration_ = value;
            return this;
        }

        public Builder setCloudServiceVersion(long value) {
            copyOnWrite();
            instance.cloudServiceVersion_ = value;
            return this;
        }

        public Builder setSource(long value) {
            copyOnWrite();
            instance.source_ = value;
            return this;
        }
    }
}
