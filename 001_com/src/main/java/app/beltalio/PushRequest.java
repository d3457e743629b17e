/*
 * Defines a protobuf lite message with four fields (a nested ProductInfo, an enum number and two
 * strings) and a builder to fill them. Callers start from newBuilder, whose setters copy before
 * calling the private null-rejecting setters, so the immutable shared default instance is not
 * changed. Parsing runs through dynamicMethod's MERGE_FROM_STREAM case, which dispatches on wire
 * tags. Output runs through getSerializedSize and writeTo, which emit fields 1 to 4 in order and
 * skip any field still at its default.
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

public final class PushRequest extends
        GeneratedMessageLite<PushRequest, PushRequest.PushRequestBuilder> implements
        MessageLiteOrBuilder {
    private static final PushRequest DEFAULT_INSTANCE;
    /**
     * Created at most once, under the class lock in GET_PARSER; it is volatile so a thread that
     * sees it non-null also sees it fully built.
     */
    private static volatile Parser<PushRequest> PARSER = null;
    private int action_;
    private String message_ = "";
    /**
     * Null means unset: getTarget then returns ProductInfo's default, while writeTo and
     * getSerializedSize omit field 1.
     */
    private ProductInfo target_;
    private String token_ = "";

    private PushRequest() {
    }

    static {
        PushRequest pushRequest = new PushRequest();
        DEFAULT_INSTANCE = pushRequest;
        pushRequest.makeImmutable();
    }

    /**
     * Rejects null with NullPointerException, as do the other three setters; all four are private
     * and are reached here only through the builder.
     */
    private void setAction(PushAction pushAction) {
        if (pushAction != null) {
            this.action_ = pushAction.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setToken(String str) {
        if (str != null) {
            this.token_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setTarget(ProductInfo productInfo) {
        if (productInfo != null) {
            this.target_ = productInfo;
            return;
        }
        throw new NullPointerException();
    }

    private void setMessage(String str) {
        if (str != null) {
            this.message_ = str;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The protobuf lite runtime calls this single entry point for new instances, builders,
     * merging, stream parsing and parser lookup; any other request throws
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        GeneratedMessageLite.Visitor visitor;
        PushRequest pushRequest;
        boolean z;
        GeneratedMessageLite.MethodToInvoke methodToInvoke2 = methodToInvoke;
        switch (methodToInvoke2) {
            case NEW_MUTABLE_INSTANCE:
                return new PushRequest();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new PushRequestBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Merges field by field through the visitor, telling it for each scalar whether it is
            // non-default here and in the other message (non-zero number, non-empty string).
            case VISIT:
                visitor = (GeneratedMessageLite.Visitor) obj;
                pushRequest = (PushRequest) obj2;
                this.target_ = visitor.visitMessage(this.target_, pushRequest.target_);
                boolean z2 = this.action_ != 0;
                int i = this.action_;
                if (pushRequest.action_ != 0) {
                    z = true;
                } else {
                    z = false;
                }
                this.action_ = visitor.visitInt(z2, i, z, pushRequest.action_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !pushRequest.token_.isEmpty(), pushRequest.token_);
                this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !pushRequest.message_.isEmpty(), pushRequest.message_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Each tag is the field number shifted left three bits plus the wire type, so 10 is
            // field 1 length-delimited, 16 field 2 varint, and 26 and 34 fields 3 and 4
            // length-delimited; a tag of 0 ends input.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // merge into an already present target instead of replacing it
                            GeneratedMessageLite.Builder builder;
                            if (this.target_ != null) {
                                builder = this.target_.toBuilder();
                            } else {
                                builder = null;
                            }
                            this.target_ = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.target_);
                                this.target_ = (ProductInfo) builder.buildPartial();
                            }
                        } else if (readTag == 16) {
                            // Stores the raw number without checking it against PushAction, so
                            // unknown values survive a round trip.
                            this.action_ = codedInputStream.readEnum();
                        } else if (readTag == 26) {
                            this.token_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            this.message_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as a RuntimeException wrapping the protobuf exception with
                        // this partly filled message attached; a plain IOException is first
                        // converted to InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case MAKE_IMMUTABLE:
                return null;
            case GET_PARSER:
                // The unlocked test avoids synchronizing once the parser exists, and the locked
                // test stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (PushRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static PushRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each setter calls copyOnWrite first, so the instance shared with a default or built message
     * is copied before any change, then returns this for chaining.
     */
    public static final class PushRequestBuilder extends
            GeneratedMessageLite.Builder<PushRequest, PushRequestBuilder> implements
            MessageLiteOrBuilder {
        private PushRequestBuilder() {
            super(PushRequest.getDefaultInstance());
        }

        public PushRequestBuilder setAction(PushAction pushAction) {
            copyOnWrite();
            this.instance.setAction(pushAction);
            return this;
        }

        public PushRequestBuilder setToken(String str) {
            copyOnWrite();
            this.instance.setToken(str);
            return this;
        }

        public PushRequestBuilder setTarget(ProductInfo productInfo) {
            copyOnWrite();
            this.instance.setTarget(productInfo);
            return this;
        }

        public PushRequestBuilder setMessage(String str) {
            copyOnWrite();
            this.instance.setMessage(str);
            return this;
        }
    }

    public String getToken() {
        return this.token_;
    }

    public static PushRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Never returns null: an unset target reads as ProductInfo's default instance, so this getter
     * cannot tell unset from set-to-empty.
     */
    public ProductInfo getTarget() {
        ProductInfo productInfo = this.target_;
        if (productInfo == null) {
            return ProductInfo.getDefaultInstance();
        }
        return productInfo;
    }

    /**
     * Caches the count in memoizedSerializedSize, where -1 means not yet computed; a message
     * holding only token "abc" gives 1 tag byte + 1 length byte + 3 = 5.
     */
    @Override
    public int getSerializedSize() {
        int i;
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        if (this.target_ != null) {
            i3 = 0 + CodedOutputStream.computeMessageSize(1, getTarget());
        }
        // The enum counts only when it differs from the number of
        // PushAction.wt_push_action_invalid, the same test writeTo uses.
        if (this.action_ != PushAction.wt_push_action_invalid.getNumber()) {
            i3 += CodedOutputStream.computeEnumSize(2, this.action_);
        }
        if (!this.token_.isEmpty()) {
            i3 += CodedOutputStream.computeStringSize(3, getToken());
        }
        if (!this.message_.isEmpty()) {
            i = i3 + CodedOutputStream.computeStringSize(4, getMessage());
        } else {
            i = i3;
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    public String getMessage() {
        return this.message_;
    }

    /**
     * Writes with the same skip rules as getSerializedSize, so the two must change together or the
     * cached size will disagree with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.target_ != null) {
            codedOutputStream.writeMessage(1, getTarget());
        }
        if (this.action_ != PushAction.wt_push_action_invalid.getNumber()) {
            codedOutputStream.writeEnum(2, this.action_);
        }
        if (!this.token_.isEmpty()) {
            codedOutputStream.writeString(3, getToken());
        }
        if (!this.message_.isEmpty()) {
            codedOutputStream.writeString(4, getMessage());
        }
    }
}
