/*
 * Defines a protobuf-lite message with one ProductInfo, two enum codes and four strings as fields
 * 1 to 7. Values enter through Builder, whose setters copy the instance before writing and then
 * call the private null-checking setters. writeTo and getSerializedSize emit only the fields that
 * differ from their default, and they must agree field by field because the size is cached.
 * Decoding runs through the MERGE_FROM_STREAM branch of dynamicMethod, reached via a parser built
 * lazily from DEFAULT_INSTANCE, which the static block creates and freezes as the shared empty
 * template.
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

public final class KeyboardEvent extends
        GeneratedMessageLite<KeyboardEvent,KeyboardEvent.Builder> implements MessageLiteOrBuilder  {
    /**
     * Shared empty message, frozen in the static block; newBuilder, getDefaultInstance and the
     * parser all start from it, so it must never be written to.
     */
    private static final  KeyboardEvent DEFAULT_INSTANCE;
    /**
     * Held as the raw enum number rather than a SceneType, so a decoded number with no matching
     * constant is still kept and written back out unchanged.
     */
    private int scene_;     
    /**
     * Null means field 1 was never set; getDetail hides that from callers, while writeTo and
     * getSerializedSize test the field itself to decide whether to emit it.
     */
    private ProductInfo detail_;
    /**
     * String fields start empty, never null, because the setters reject null and the encoders
     * treat an empty string as absent.
     */
    private String sourceUrl_ = "";
    private String targetId_ = "";
    /**
     * Raw KeyboardAction number, kept as an int for the same reason as scene_.
     */
    private int action_;
    private String category_ = "";
    private String label_ = "";

    private KeyboardEvent() {
    }
    
    public String getSourceUrl() {
        return sourceUrl_;
    }

    @SuppressWarnings("unused")
    private void setSourceUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sourceUrl_ = value;
    }
    
    public String getTargetId() {
        return targetId_;
    }

    @SuppressWarnings("unused")
    private void setTargetId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        targetId_ = value;
    }
    
    public ProductInfo getDetail() {
        // Falling back to the default instance means callers never get null, but an unset detail
        // and one set to an empty ProductInfo look alike through this getter.
        return detail_ == null ? ProductInfo.getDefaultInstance() : detail_;
    }

    @SuppressWarnings("unused")
    private void setDetail(ProductInfo value) {
        // A stored null would read as absent and silently drop field 1 from the output, so it is
        // refused with a NullPointerException instead.
        if (value == null) {
            throw new NullPointerException();
        }
        detail_ = value;
    }
    
    @SuppressWarnings("unused")
    private void setScene(SceneType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only the number is stored; choosing scene_keyboard makes the value equal to the one
        // writeTo skips, so field 2 is then not written at all.
        scene_ = value.getNumber();
    }
    
    private void setAction(KeyboardAction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // keyboard_action_invalid's number is the value writeTo treats as absent, so setting that
        // action leaves field 3 out of the output.
        action_ = value.getNumber();
    }
    
    public String getCategory() {
        return category_;
    }
    
    @SuppressWarnings("unused")
    private void setCategory(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        category_ = value;
    }
    
    public String getLabel() {
        return label_;
    }
    
    @SuppressWarnings("unused")
    private void setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        label_ = value;
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (detail_ != null) {
            output.writeMessage(1, getDetail());
        }
        // This test has to match the one in getSerializedSize exactly, or the cached size and the
        // bytes actually written would disagree.
        if (scene_ != SceneType.scene_keyboard.getNumber()) {
            output.writeEnum(2, scene_);
        }
        if (action_ != KeyboardAction.keyboard_action_invalid.getNumber()) {
            output.writeEnum(3, action_);
        }
        // Empty strings are skipped, so setting "" produces the same bytes as never setting the
        // field.
        if (!sourceUrl_.isEmpty()) {
            output.writeString(4, getSourceUrl());
        }
        if (!targetId_.isEmpty()) {
            output.writeString(5, getTargetId());
            }
        if (!category_.isEmpty()) {
            output.writeString(6, getCategory());
        }
        if (!label_.isEmpty()) {
            output.writeString(7, getLabel());
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single entry point protobuf-lite calls to create instances and builders, merge, parse
        // and fetch the parser; any MethodToInvoke not handled here ends in
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyboardEvent();
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Walks every field through the given visitor; an int counts as present when nonzero
            // and a string when non-empty, so when merging, zero or "" in the other message never
            // overwrites a value here.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                KeyboardEvent other = (KeyboardEvent) arg1;
                detail_ = visitor.visitMessage(detail_, other.detail_);
                scene_ = visitor.visitInt(scene_ != 0,
                        scene_,
                        other.scene_ != 0,
                        other.scene_);
                action_ = visitor.visitInt(action_ != 0,
                        action_,
                        other.action_ != 0,
                        other.action_);
                sourceUrl_ = visitor.visitString(!sourceUrl_.isEmpty(), sourceUrl_,
                        !other.sourceUrl_.isEmpty(), other.sourceUrl_);
                targetId_ = visitor.visitString(!targetId_.isEmpty(), targetId_,
                        !other.targetId_.isEmpty(), other.targetId_);
            
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                label_ = visitor.visitString(!label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop; each tag is the
                        // field number times 8 plus the wire type, so field 4 as a
                        // length-delimited string (type 2) arrives as 4*8+2 = 34.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                            switch (tag) {
                                case 10: {
                                    // When field 1 has already been read, the new occurrence is
                                    // merged onto a builder copy of the old one, so repeated
                                    // field-1 entries combine rather than the last one replacing
                                    // the first.
                                    ProductInfo.ProductInfoBuilder subBuilder = null;
                                    if (detail_ != null) {
                                        subBuilder = detail_.toBuilder();
                                    }
                                    detail_ = input.readMessage(ProductInfo.parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // 16 is field 2 with varint wire type 0 (2*8+0); readEnum keeps
                                // the raw number even if no SceneType has it.
                                case 16: {
                                    scene_ = input.readEnum();
                                    break;
                                }
                                case 24: {
                                    action_ = input.readEnum();
                                    break;
                                }
                                case 34: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which the catch below turns into a
                                    // RuntimeException.
                                    String s = input.readStringRequireUtf8();
                                    sourceUrl_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();
                                    targetId_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();
                                    category_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();
                                    label_ = s;
                                    break;
                                }
                                default: {
                                    // skipField consumes a field with an unknown tag and returns
                                    // false only for an end-group tag, which stops parsing;
                                    // skipped fields are not stored anywhere.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception and rethrown
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first rewrapped as InvalidProtocolBufferException
                        // with the same message, so callers only see one exception type carrying
                        // the unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e
                                .getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // noinspection ConstantConditions
                if (PARSER == null) {    
                    synchronized (KeyboardEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<KeyboardEvent>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private volatile static Parser<KeyboardEvent> PARSER;

    static KeyboardEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once computed it is reused, so the fields must not
        // change after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: with only label_ = "ab" set, field 7 costs one tag byte, one length byte and
        // two data bytes, 4 bytes in total.
        size = 0;
        if (detail_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getDetail());
        }
        if (scene_ != SceneType.scene_keyboard.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, scene_);
        }
        if (action_ != KeyboardAction.keyboard_action_invalid.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, action_);
        }
        if (!sourceUrl_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getSourceUrl());
        }
        if (!targetId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getTargetId());
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getCategory());
        }
        if (!label_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getLabel());
        }
        memoizedSerializedSize = size;
        return size;
    }
    
    /**
     * Builds on DEFAULT_INSTANCE, so the builder starts with every field at its default and copies
     * before its first write instead of changing the shared default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each setter calls copyOnWrite before touching instance, so a message already returned by
     * build stays unchanged and its cached size stays valid; the null check in the private setter
     * runs only after that copy.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KeyboardEvent, Builder> implements
            MessageLiteOrBuilder {
        // Construct using app.beltalio.KeyboardEvent.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAction(KeyboardAction value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }
        
        public Builder setSourceUrl(String value) {
            copyOnWrite();
            instance.setSourceUrl(value);
            return this;
        }
        
        public Builder setTargetId(String value) {
            copyOnWrite();
            instance.setTargetId(value);
            return this;
        }
       
        public Builder setDetail(ProductInfo value) {
            copyOnWrite();
            instance.setDetail(value);
            return this;
        }
        
        public Builder setScene(SceneType value) {
            copyOnWrite();
            instance.setScene(value);
            return this;
        }
        
        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }
        
        public Builder setLabel(String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }
    }

    static {
        // Runs when the class loads; makeImmutable marks the default so anything built from it
        // copies before writing.
        DEFAULT_INSTANCE = new KeyboardEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
