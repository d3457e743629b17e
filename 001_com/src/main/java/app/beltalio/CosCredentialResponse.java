/*
 * Holds six plain values decoded from protobuf bytes and returns them through getters. Its Builder
 * adds no setters, so filled instances come from parseFrom or the parser. The library base class
 * runs parsing by asking dynamicMethod for a new instance and then filling it in
 * MERGE_FROM_STREAM. writeTo and getSerializedSize walk the same fields in the same order and skip
 * the same empty or zero values. One frozen default instance, made in the static block, backs
 * getDefaultInstance, the parser and new builders.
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
 * The gateway's answer to an upload-credential request: where to put the file (upload url, region,
 * bucket and object key), where it can be read afterwards, and how large it may be. Fields are
 * numbered 1 to 6 in the order below; zero values and empty strings are not written.
 */
public final class CosCredentialResponse extends GeneratedMessageLite<CosCredentialResponse, CosCredentialResponse.Builder> implements MessageLiteOrBuilder {
    /**
     * Made and frozen in the static block at the end of the class; the parser and the Builder both
     * start from this one object.
     */
    private static final CosCredentialResponse defaultInstance;
    /**
     * Filled lazily in GET_PARSER; volatile so that the double-checked lock there hands other
     * threads a fully built parser.
     */
    private static volatile Parser<CosCredentialResponse> PARSER;

    /**
     * Each string starts as "" and parsing only ever assigns decoded strings, so the getters never
     * return null; "" counts as unset and is not written.
     */
    private String uploadUrl_ = "";
    private String region_ = "";
    private String bucketName_ = "";
    private String key_ = "";
    private String downloadUrl_ = "";
    /**
     * Decoded as int32, so a negative number on the wire arrives unchanged; 0 counts as unset.
     */
    private int fileSizeLimitInKB_;

    private CosCredentialResponse() {
    }

    public String getUploadUrl() {
        return uploadUrl_;
    }

    public String getRegion() {
        return region_;
    }

    public String getBucketName() {
        return bucketName_;
    }

    public String getKey() {
        return key_;
    }

    public String getDownloadUrl() {
        return downloadUrl_;
    }

    public int getFileSizeLimitInKB() {
        return fileSizeLimitInKB_;
    }

    /**
     * An empty array gives a message with every field at its default; a broken encoding, or
     * invalid UTF-8 in a string field, throws InvalidProtocolBufferException.
     */
    public static CosCredentialResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static CosCredentialResponse getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<CosCredentialResponse> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * The base class sends every per-type job through this one switch; arg0 and arg1 carry
     * whatever inputs the chosen case needs.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CosCredentialResponse();
            // A non-null answer tells the library the message is initialized, and with no required
            // fields every instance is.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // There are no lists or nested messages here, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CosCredentialResponse other = (CosCredentialResponse) arg1;
                // The flags tell the visitor whether each side holds a value; for a merging
                // visitor, when this uploadUrl is "x" and the other side's is "", the other flag
                // is false and "x" is kept.
                uploadUrl_ = visitor.visitString(!uploadUrl_.isEmpty(), uploadUrl_, !other.uploadUrl_.isEmpty(), other.uploadUrl_);
                region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
                bucketName_ = visitor.visitString(!bucketName_.isEmpty(), bucketName_, !other.bucketName_.isEmpty(), other.bucketName_);
                key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                downloadUrl_ = visitor.visitString(!downloadUrl_.isEmpty(), downloadUrl_, !other.downloadUrl_.isEmpty(), other.downloadUrl_);
                fileSizeLimitInKB_ = visitor.visitInt(fileSizeLimitInKB_ != 0, fileSizeLimitInKB_, other.fileSizeLimitInKB_ != 0, other.fileSizeLimitInKB_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number times 8 plus the wire type, and readTag gives
                        // 0 at the end of input: 10 is field 1 as a length-delimited string
                        // (1*8+2), and 48 is field 6 as a varint (6*8+0).
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                uploadUrl_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                region_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                bucketName_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                key_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                downloadUrl_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                fileSizeLimitInKB_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels on the exception; the RuntimeException
                    // wrapper lets it leave dynamicMethod, which declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (CosCredentialResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<CosCredentialResponse>(defaultInstance);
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
        // Fields are written in number order with the same empty and zero checks as
        // getSerializedSize, so the written bytes and the computed size always match.
        if (!uploadUrl_.isEmpty()) output.writeString(1, uploadUrl_);
        if (!region_.isEmpty()) output.writeString(2, region_);
        if (!bucketName_.isEmpty()) output.writeString(3, bucketName_);
        if (!key_.isEmpty()) output.writeString(4, key_);
        if (!downloadUrl_.isEmpty()) output.writeString(5, downloadUrl_);
        if (fileSizeLimitInKB_ != 0) output.writeInt32(6, fileSizeLimitInKB_);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not computed yet; once stored it is reused, which holds because
        // nothing here changes a message's fields after parsing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // A string costs the tag, a length varint and its UTF-8 bytes: "abc" as field 1 is 1 + 1 +
        // 3 = 5 bytes.
        if (!uploadUrl_.isEmpty()) size += CodedOutputStream.computeStringSize(1, uploadUrl_);
        if (!region_.isEmpty()) size += CodedOutputStream.computeStringSize(2, region_);
        if (!bucketName_.isEmpty()) size += CodedOutputStream.computeStringSize(3, bucketName_);
        if (!key_.isEmpty()) size += CodedOutputStream.computeStringSize(4, key_);
        if (!downloadUrl_.isEmpty()) size += CodedOutputStream.computeStringSize(5, downloadUrl_);
        // The tag byte plus a varint: a limit of 2048 costs 1 + 2 = 3 bytes, while any negative
        // limit costs 1 + 10.
        if (fileSizeLimitInKB_ != 0) size += CodedOutputStream.computeInt32Size(6, fileSizeLimitInKB_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new CosCredentialResponse();
        // Frozen so the shared default cannot change under the parser and the builders that start
        // from it.
        defaultInstance.makeImmutable();
    }

    /** Read only: the answer comes from the gateway. */
    public static final class Builder extends GeneratedMessageLite.Builder<CosCredentialResponse, Builder> implements MessageLiteOrBuilder {
        /**
         * Reached only through NEW_BUILDER; it starts from the shared default and has no setters
         * of its own.
         */
        private Builder() {
            super(defaultInstance);
        }
    }
}
