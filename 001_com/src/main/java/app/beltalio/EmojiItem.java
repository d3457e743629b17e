/*
 * Holds one emoji item as a protobuf-lite message: a ProductInfo metadata sub-message plus title,
 * content, link and version. Values enter through EmojiItemBuilder, whose setters copy the
 * instance and then call package-level with* bridges into private setters. Those setters throw on
 * null references. The runtime parses, merges, copies and looks up the parser through
 * dynamicMethod. writeTo emits fields 1–5 in order and skips defaults, and getSerializedSize
 * computes the same total once and caches it.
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

public final class EmojiItem extends GeneratedMessageLite<EmojiItem, EmojiItem.EmojiItemBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block; newBuilder, the parser and several dynamicMethod branches start
     * from or return it.
     */
    private static final EmojiItem defaultInstance = new EmojiItem();
    private static volatile Parser<EmojiItem> parser;
    private String content_ = "";
    private String link_ = "";
    /**
     * Null means "not set"; getMetadata substitutes ProductInfo's default instance, while writeTo
     * tests this field directly.
     */
    private ProductInfo metadata_;
    private String title_ = "";
    private long version_;

    public static final class EmojiItemBuilder extends Builder<EmojiItem, EmojiItemBuilder> implements MessageLiteOrBuilder {
        private EmojiItemBuilder() {
            super(EmojiItem.getDefaultInstance());
        }

        public EmojiItemBuilder setMetadata(ProductInfo value) {
            // copyOnWrite makes the builder work on its own copy, so messages already built from
            // it stay unchanged.
            copyOnWrite();
            EmojiItem.withMetadata(this.instance, value);
            return this;
        }

        public EmojiItemBuilder setContent2(String value) {
            copyOnWrite();
            EmojiItem.withContent(this.instance, value);
            return this;
        }

        public EmojiItemBuilder setLink(String value) {
            copyOnWrite();
            EmojiItem.withLink(this.instance, value);
            return this;
        }

        public EmojiItemBuilder setTitle(String value) {
            copyOnWrite();
            EmojiItem.withTitle(this.instance, value);
            return this;
        }

        public EmojiItemBuilder setVersion(long value) {
            copyOnWrite();
            EmojiItem.withVersion(this.instance, value);
            return this;
        }
    }

    /**
     * Bridges from the builder to the private setters; they add no checks themselves.
     */
    static void withContent(EmojiItem instance, String value) {
        instance.setContent(value);
    }

    static void withLink(EmojiItem instance, String value) {
        instance.setLink(value);
    }

    static void withMetadata(EmojiItem instance, ProductInfo value) {
        instance.setMetadata(value);
    }

    static void withTitle(EmojiItem instance, String value) {
        instance.setTitle(value);
    }

    static void withVersion(EmojiItem instance, long value) {
        instance.setVersion(value);
    }

    private EmojiItem() {
    }

    static {
        defaultInstance.makeImmutable();
    }

    /**
     * Null is rejected with NullPointerException, and the same holds for the string setters;
     * setVersion accepts any long, and 0 is then not written.
     */
    private void setMetadata(ProductInfo value) {
        if (value != null) {
            this.metadata_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setContent(String value) {
        if (value != null) {
            this.content_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLink(String value) {
        if (value != null) {
            this.link_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setVersion(long value) {
        this.version_ = value;
    }

    static EmojiItem getDefaultInstance() {
        return defaultInstance;
    }

    public ProductInfo getMetadata() {
        // Callers get ProductInfo's default instance in place of null, so this getter cannot show
        // whether field 1 was set.
        return this.metadata_ == null ? ProductInfo.getDefaultInstance() : this.metadata_;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getContent() {
        return this.content_;
    }

    public String getLink() {
        return this.link_;
    }

    public static EmojiItemBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Returns a non-null value without checking any field, which the runtime reads as
            // "initialized".
            case IS_INITIALIZED:
                return defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                EmojiItem other = (EmojiItem) arg1;
                // The presence flags (non-empty string, non-zero version) let a merging visitor
                // keep this side's value when the other side holds only the default.
                this.metadata_ = visitor.visitMessage(this.metadata_, other.metadata_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.content_ = visitor.visitString(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                this.link_ = visitor.visitString(!this.link_.isEmpty(), this.link_, !other.link_.isEmpty(), other.link_);
                this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 marks the end of input and stops the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag = (field << 3) | wire type: 10 is field 1 length-delimited, 18,
                            // 26 and 34 are string fields 2–4, and 40 is field 5 as a varint.
                            if (tag == 10) {
                                // A repeated field 1 is merged into the metadata already read
                                // instead of replacing it.
                                ProductInfo.ProductInfoBuilder subBuilder = this.metadata_ != null ? this.metadata_.toBuilder() : null;
                                this.metadata_ = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.metadata_);
                                    this.metadata_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 18) {
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.content_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.link_ = input.readStringRequireUtf8();
                            } else if (tag == 40) {
                                this.version_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unchecked wrapper carries this partly parsed message so callers can
                        // inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class with the volatile field creates the parser
                // at most once.
                if (parser == null) {
                    synchronized (EmojiItem.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new EmojiItem();
            case NEW_BUILDER:
                return new EmojiItemBuilder();
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the field rather than the getter so that unset metadata is not written as an empty
        // sub-message.
        if (this.metadata_ != null) {
            output.writeMessage(1, getMetadata());
        }
        if (!this.title_.isEmpty()) {
            output.writeString(2, getTitle());
        }
        if (!this.content_.isEmpty()) {
            output.writeString(3, getContent());
        }
        if (!this.link_.isEmpty()) {
            output.writeString(4, getLink());
        }
        // Version 0 is indistinguishable from "unset" and is not written.
        if (this.version_ != 0) {
            output.writeInt64(5, this.version_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not computed"; later calls return the cached total, which stays right only
        // while no field changes after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.metadata_ != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getMetadata());
        }
        if (!this.title_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getTitle());
        }
        if (!this.content_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(3, getContent());
        }
        if (!this.link_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getLink());
        }
        if (this.version_ != 0) {
            size2 += CodedOutputStream.computeInt64Size(5, this.version_);
        }
        // Caches the sum so repeated size queries during nested serialization do no recomputation.
        this.memoizedSerializedSize = size2;
        return size2;
    }
}
