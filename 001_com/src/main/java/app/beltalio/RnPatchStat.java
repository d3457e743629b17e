/*
 * Holds one patch record as a protobuf lite message and encodes it. Builders from newBuilder set
 * fields through setters that each call copyOnWrite first. dynamicMethod answers the library's
 * requests to create, merge, parse and supply a parser. writeTo and getSerializedSize emit the
 * same five fields under the same skip-if-default tests, so they must change together.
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
 * Record of one RN bundle patch step: download, apply or exists, with its result. Fields are numbered 1 to 5 in the order below; zero values, empty strings and
 * unset messages are not written.
 */
public final class RnPatchStat extends GeneratedMessageLite<RnPatchStat, RnPatchStat.Builder> implements MessageLiteOrBuilder {
    /**
     * The empty, immutable instance that newBuilder, parser and the MERGE_FROM_STREAM branch hand
     * out; it is assigned in the static block at the end of the class.
     */
    private static final RnPatchStat defaultInstance;
    private static volatile Parser<RnPatchStat> PARSER;

    private ProductInfo request_;
    /**
     * Stored as raw enum numbers rather than constants, so readEnum can keep a number that no
     * constant matches and writeTo writes it back unchanged.
     */
    private int action_;
    private int status_;
    private String bundleName_ = "";
    private int bundleVersion_;

    private RnPatchStat() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static RnPatchStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<RnPatchStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RnPatchStat();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RnPatchStat other = (RnPatchStat) arg1;
                request_ = visitor.visitMessage(request_, other.request_);
                // Presence means a non-zero value, so in a merge a 0 in the other message never
                // replaces a value here: action 2 merged with 0 stays 2, and merged with 1 becomes
                // 1.
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
                bundleName_ = visitor.visitString(!bundleName_.isEmpty(), bundleName_, !other.bundleName_.isEmpty(), other.bundleName_);
                bundleVersion_ = visitor.visitInt(bundleVersion_ != 0, bundleVersion_, other.bundleVersion_ != 0, other.bundleVersion_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type: 10 and 34 are
                        // fields 1 and 4, length-delimited; 16, 24 and 40 are fields 2, 3 and 5,
                        // varints; 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                request_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 16:
                                action_ = input.readEnum();
                                break;
                            case 24:
                                status_ = input.readEnum();
                                break;
                            case 34:
                                bundleName_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                bundleVersion_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are read past and discarded, so a later writeTo
                                // does not emit them. skipField returns false on an end-group tag,
                                // which also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                // The first check skips the lock once a parser exists. The second check, inside
                // the lock, makes sure two racing threads still create only one parser.
                if (PARSER == null) {
                    synchronized (RnPatchStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RnPatchStat>(defaultInstance);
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
        // Fields are written in ascending number order. The tests must match those in
        // getSerializedSize, or the computed size will not equal the bytes written.
        if (request_ != null) output.writeMessage(1, request_);
        if (action_ != 0) output.writeEnum(2, action_);
        if (status_ != 0) output.writeEnum(3, status_);
        if (!bundleName_.isEmpty()) output.writeString(4, bundleName_);
        if (bundleVersion_ != 0) output.writeInt32(5, bundleVersion_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call the cached total is returned as is,
        // reflecting the fields as they were then.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (request_ != null) size += CodedOutputStream.computeMessageSize(1, request_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (status_ != 0) size += CodedOutputStream.computeEnumSize(3, status_);
        if (!bundleName_.isEmpty()) size += CodedOutputStream.computeStringSize(4, bundleName_);
        // Example: bundleVersion 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all. A
        // negative version costs 1 plus 10, because int32 values are sign-extended.
        if (bundleVersion_ != 0) size += CodedOutputStream.computeInt32Size(5, bundleVersion_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new RnPatchStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<RnPatchStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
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

        public Builder setAction(DownloadState value) {
            copyOnWrite();
            // A null value throws NullPointerException at getNumber. UNRECOGNIZED stores -1, which
            // writeTo emits as a 10-byte varint.
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setStatus(UpdateResult value) {
            copyOnWrite();
            instance.status_ = value.getNumber();
            return this;
        }

        public Builder setBundleName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bundleName_ = value;
            return this;
        }

        public Builder setBundleVersion(int value) {
            copyOnWrite();
            instance.bundleVersion_ = value;
            return this;
        }
    }
}
