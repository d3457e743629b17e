/*
 * Holds one request record, a header plus five scalar fields, as a lite protobuf message. Builder
 * setters call copyOnWrite and then the static apply helpers, which reach the private setters.
 * dynamicMethod parses by walking tags in a loop and merges through a visitor. getSerializedSize
 * and writeTo share the same skip rules (empty string, zero timestamp, null header), so the
 * computed size matches the bytes written. The frozen default instance seeds new builders and the
 * lazily created parser.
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

public final class InputAuthRequest extends GeneratedMessageLite<InputAuthRequest, InputAuthRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared, frozen message with empty strings, a zero timestamp and a null header. It is
     * returned for GET_DEFAULT_INSTANCE and is the starting point of each Builder.
     */
    private static final InputAuthRequest defaultInstance = new InputAuthRequest();
    /**
     * Built on the first GET_PARSER request. It is volatile so the double-checked lock publishes a
     * fully constructed parser.
     */
    private static volatile Parser<InputAuthRequest> parser;
    /**
     * Wire numbers follow writeTo, not the order of these declarations: header 1, appId 2, userId
     * 3, sessionId 4, token 5 and timestamp 6.
     */
    private String appId_ = "";
    private long timestamp_;
    /**
     * Null means no header. The size and write checks test this field directly, while getHeader
     * substitutes the default.
     */
    private ProductInfo header_;
    private String userId_ = "";
    private String sessionId_ = "";
    private String token_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private InputAuthRequest() {
    }

    /**
     * These helpers forward to the private setters without calling copyOnWrite, so the Builder
     * must call it first.
     */
    static void applyAppId(InputAuthRequest inputAuthRequest, String str) {
        inputAuthRequest.setAppId(str);
    }

    static void applyHeader(InputAuthRequest inputAuthRequest, ProductInfo productInfo) {
        inputAuthRequest.setHeader(productInfo);
    }

    static void applySessionId(InputAuthRequest inputAuthRequest, String str) {
        inputAuthRequest.setSessionId(str);
    }

    static void applyTimestamp(InputAuthRequest inputAuthRequest, long j) {
        inputAuthRequest.setTimestamp(j);
    }

    static void applyToken(InputAuthRequest inputAuthRequest, String str) {
        inputAuthRequest.setToken(str);
    }

    static void applyUserId(InputAuthRequest inputAuthRequest, String str) {
        inputAuthRequest.setUserId(str);
    }

    static InputAuthRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    private void setAppId(String str) {
        // getClass() rejects null with NullPointerException, keeping string fields non-null for
        // the isEmpty checks used when sizing and writing.
        str.getClass();
        this.appId_ = str;
    }

    private void setHeader(ProductInfo productInfo) {
        productInfo.getClass();
        this.header_ = productInfo;
    }

    private void setSessionId(String str) {
        str.getClass();
        this.sessionId_ = str;
    }

    /**
     * A zero timestamp is never written, so after a round trip it cannot be told apart from an
     * unset one.
     */
    private void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    private void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    private void setUserId(String str) {
        str.getClass();
        this.userId_ = str;
    }

    /**
     * Runtime hook that selects an operation by methodToInvoke and casts obj and obj2 as that
     * operation requires.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new InputAuthRequest();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Each field is passed with flags telling whether this side and the other side
                // hold a non-default value, so a merging visitor can keep a set value over a
                // default one.
                Visitor visitor = (Visitor) obj;
                InputAuthRequest inputAuthRequest = (InputAuthRequest) obj2;
                this.header_ = visitor.visitMessage(this.header_, inputAuthRequest.header_);
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, !inputAuthRequest.appId_.isEmpty(), inputAuthRequest.appId_);
                this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !inputAuthRequest.userId_.isEmpty(), inputAuthRequest.userId_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !inputAuthRequest.sessionId_.isEmpty(), inputAuthRequest.sessionId_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !inputAuthRequest.token_.isEmpty(), inputAuthRequest.token_);
                long j = this.timestamp_;
                boolean z = j != 0;
                long j2 = inputAuthRequest.timestamp_;
                this.timestamp_ = visitor.visitLong(z, j, j2 != 0, j2);
                return this;
            case MERGE_FROM_STREAM:
                // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2
                // (length-delimited). Tag 48 is field 6 (6<<3 | 0), read as a varint.
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z2 = false;
                while (!z2) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z2 = true;
                        } else if (readTag == 10) {
                            // an already set header is merged with the one read
                            GeneratedMessageLite.Builder builder = this.header_ != null ? (ProductInfo.Builder) this.header_.toBuilder() : null;
                            // The new header is read whole first. When an older one existed, the
                            // new values are merged on top of it and buildPartial returns the
                            // result without an initialization check.
                            this.header_ = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.header_);
                                this.header_ = (ProductInfo) builder.buildPartial();
                            }
                        } else if (readTag == 18) {
                            this.appId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.userId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.sessionId_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 42) {
                            this.token_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 48) {
                            this.timestamp_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            z2 = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in an unchecked exception because this method
                        // declares none. The partly filled message is attached to the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed data stays in this object; the return value is the shared default.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The outer check skips locking once the parser exists. The inner check keeps two
                // threads from each creating one.
                if (parser == null) {
                    synchronized (InputAuthRequest.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getToken() {
        return this.token_;
    }

    public String getUserId() {
        return this.userId_;
    }

    /**
     * The cached size is reused once computed, so fields must not change afterward. For example, a
     * 4-character ASCII userId adds 1 + 1 + 4 = 6 bytes, and a timestamp of 300 adds 1 tag byte
     * plus 2 varint bytes = 3.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.header_ != null) {
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (!this.appId_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(2, getAppId());
        }
        if (!this.userId_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(3, getUserId());
        }
        if (!this.sessionId_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(4, getSessionId());
        }
        if (!this.token_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(5, getToken());
        }
        long j = this.timestamp_;
        if (j != 0) {
            i2 += CodedOutputStream.computeInt64Size(6, j);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    /**
     * Never returns null, so an absent header and an empty one look the same through this getter.
     */
    public ProductInfo getHeader() {
        ProductInfo productInfo = this.header_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public String getAppId() {
        return this.appId_;
    }

    /**
     * Writes the fields in number order under exactly the conditions getSerializedSize counts. A
     * change to one method must be mirrored in the other.
     */
    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.header_ != null) {
            codedOutputStream.writeMessage(1, getHeader());
        }
        if (!this.appId_.isEmpty()) {
            codedOutputStream.writeString(2, getAppId());
        }
        if (!this.userId_.isEmpty()) {
            codedOutputStream.writeString(3, getUserId());
        }
        if (!this.sessionId_.isEmpty()) {
            codedOutputStream.writeString(4, getSessionId());
        }
        if (!this.token_.isEmpty()) {
            codedOutputStream.writeString(5, getToken());
        }
        long j = this.timestamp_;
        if (j != 0) {
            codedOutputStream.writeInt64(6, j);
        }
    }

    /**
     * Each setter calls copyOnWrite before changing its working message, so messages already built
     * are left as they were.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<InputAuthRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(InputAuthRequest.getDefaultInstance());
        }

        public Builder setAppId(String str) {
            copyOnWrite();
            InputAuthRequest.applyAppId(this.instance, str);
            return this;
        }

        public Builder setSessionId(String str) {
            copyOnWrite();
            InputAuthRequest.applySessionId(this.instance, str);
            return this;
        }

        public Builder setTimestamp(long j) {
            copyOnWrite();
            InputAuthRequest.applyTimestamp(this.instance, j);
            return this;
        }

        /**
         * Replaces any earlier header instead of merging with it. Null is rejected by the private
         * setter.
         */
        public Builder setHeader(ProductInfo productInfo) {
            copyOnWrite();
            InputAuthRequest.applyHeader(this.instance, productInfo);
            return this;
        }

        public Builder setToken(String str) {
            copyOnWrite();
            InputAuthRequest.applyToken(this.instance, str);
            return this;
        }

        public Builder setUserId(String str) {
            copyOnWrite();
            InputAuthRequest.applyUserId(this.instance, str);
            return this;
        }
    }

}
