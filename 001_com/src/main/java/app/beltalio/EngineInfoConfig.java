/*
 * Holds a three-field protobuf lite message and implements its wire handling by hand: a nested
 * ProductInfo as field 1, an enum kept as a raw int as field 2, and a UTF-8 string as field 3.
 * dynamicMethod parses and merges, while writeTo and getSerializedSize emit and measure the same
 * fields and skip each one left at its default. Callers fill values through Builder, and one
 * frozen DEFAULT_INSTANCE serves as the empty value, the builder template and the parser's seed.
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

public final class EngineInfoConfig extends GeneratedMessageLite<EngineInfoConfig, EngineInfoConfig.Builder> implements MessageLiteOrBuilder {
    /**
     * Created on first GET_PARSER request; volatile so the double-checked locking there hands
     * other threads a fully built parser.
     */
    private static volatile Parser<EngineInfoConfig> PARSER = null;
    private static final EngineInfoConfig DEFAULT_INSTANCE = new EngineInfoConfig();
    private ProductInfo engineInfo_;
    /**
     * Stores the raw enum number, so numbers that KeyboardType2 does not know survive a parse and
     * a later write unchanged.
     */
    private int keyboardType_;
    private String text_ = "";

    private EngineInfoConfig() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists here;
        // freezing it keeps builders that start from it from changing the shared template.
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EngineInfoConfig();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EngineInfoConfig other = (EngineInfoConfig) arg1;
                // Each visit passes whether this and other hold a non-default value (non-null,
                // non-zero or non-empty), so the visitor can choose per field which value to keep.
                this.engineInfo_ = visitor.visitMessage(this.engineInfo_, other.engineInfo_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, true ^ other.text_.isEmpty(), other.text_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number times 8 plus wire type: 10 is field 1
                        // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited,
                        // and 0 means the input is exhausted.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // If field 1 appears again, the new value is merged into the earlier
                            // one instead of replacing it, as protobuf requires for repeated
                            // embedded messages.
                            ProductInfo.ProductInfoBuilder subBuilder = this.engineInfo_ != null ? this.engineInfo_.toBuilder() : null;
                            ProductInfo productInfo = input.readMessage(ProductInfo.parser(), extensionRegistry);
                            this.engineInfo_ = productInfo;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(productInfo);
                                this.engineInfo_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 16) {
                            this.keyboardType_ = input.readEnum();
                        } else if (tag == 26) {
                            this.text_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures leave as
                        // RuntimeException, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EngineInfoConfig.class) {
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

    /**
     * Never returns null: an unset field reads as ProductInfo's default instance, while writeTo
     * tests the raw field to decide whether to emit it.
     */
    public ProductInfo getEngineInfo() {
        ProductInfo productInfo = this.engineInfo_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    private void setEngineInfo(ProductInfo value) {
        // Throws NullPointerException on a null argument before the field is assigned.
        value.getClass();
        this.engineInfo_ = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        this.keyboardType_ = value.getNumber();
    }

    public String getText() {
        return this.text_;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.engineInfo_ != null) {
            output.writeMessage(1, getEngineInfo());
        }
        // Field 2 is left out whenever it equals the keyboard_type_full_pinyin number.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(2, this.keyboardType_);
        }
        if (!this.text_.isEmpty()) {
            output.writeString(3, getText());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached value is returned, so the
        // message must not change afterwards. With only text "hi" set the size is 4: one tag byte,
        // one length byte, two text bytes.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (this.engineInfo_ != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getEngineInfo());
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.keyboardType_);
        }
        if (!this.text_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getText());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every setter calls copyOnWrite first, so messages already built from this builder keep their
     * values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EngineInfoConfig, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EngineInfoConfig.DEFAULT_INSTANCE);
        }

        public Builder setEngineInfo(ProductInfo value) {
            copyOnWrite();
            instance.setEngineInfo(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }
    }
}
