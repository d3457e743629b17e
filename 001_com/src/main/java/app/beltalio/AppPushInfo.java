/*
 * Holds a device's push token record with a header message and converts it to and from the
 * protobuf wire format. Builder copies the shared immutable default before any change. writeTo and
 * getSerializedSize skip an unset header and empty strings using the same tests. MERGE_FROM_STREAM
 * reads tags until the end of input, and the parser is created once and cached.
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
 * Record of this device's push token (wt_stat_user_devicetoken_info).
 * Fields are numbered 1 to 3 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class AppPushInfo extends GeneratedMessageLite<AppPushInfo, AppPushInfo.Builder> implements MessageLiteOrBuilder {
    private static final AppPushInfo defaultInstance;
    private static volatile Parser<AppPushInfo> PARSER;

    /**
     * Read with ProductInfo's parser; null means absent and nothing is written for field 1.
     */
    private ProductInfo header_;
    private String deviceInfo_ = "";
    /**
     * An empty token counts as absent, so it is neither written nor able to replace a token during
     * a merge.
     */
    private String token_ = "";

    private AppPushInfo() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static AppPushInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<AppPushInfo> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppPushInfo();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppPushInfo other = (AppPushInfo) arg1;
                // Strings count as present only when non-empty, so merging a record with an empty
                // token keeps this token; header_ goes through visitMessage with null meaning
                // absent.
                header_ = visitor.visitMessage(header_, other.header_);
                deviceInfo_ = visitor.visitString(!deviceInfo_.isEmpty(), deviceInfo_, !other.deviceInfo_.isEmpty(), other.deviceInfo_);
                token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2
                        // (length-delimited), each being number times 8 plus 2; 0 means end of
                        // input.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                header_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            case 18:
                                // Invalid UTF-8 makes readStringRequireUtf8 throw, and the catch
                                // below wraps it.
                                deviceInfo_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                token_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; an end-group tag makes
                                // skipField return false and ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Carries the partly filled instance out as the unfinished message inside an
                    // unchecked wrapper.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AppPushInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppPushInfo>(defaultInstance);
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
        if (header_ != null) output.writeMessage(1, header_);
        if (!deviceInfo_.isEmpty()) output.writeString(2, deviceInfo_);
        // Example: a 20-character ASCII token writes one tag byte, one length byte and 20 data
        // bytes, 22 in all, the same count computeStringSize gives below.
        if (!token_.isEmpty()) output.writeString(3, token_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks no cached size; the first call computes and stores it.
        if (size != -1) return size;
        size = 0;
        if (header_ != null) size += CodedOutputStream.computeMessageSize(1, header_);
        if (!deviceInfo_.isEmpty()) size += CodedOutputStream.computeStringSize(2, deviceInfo_);
        if (!token_.isEmpty()) size += CodedOutputStream.computeStringSize(3, token_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new AppPushInfo();
        // Freezing the default means every setter must call copyOnWrite before changing instance.
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<AppPushInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setHeader(ProductInfo value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.header_ = value;
            return this;
        }

        public Builder setDeviceInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.deviceInfo_ = value;
            return this;
        }

        public Builder setToken(String value) {
            // Null throws before copyOnWrite runs, so a failed call leaves the builder unchanged.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.token_ = value;
            return this;
        }
    }
}
