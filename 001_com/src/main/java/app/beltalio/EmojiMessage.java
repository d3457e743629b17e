/*
 * Holds one record of emoji-related data and converts it to and from the protobuf binary wire
 * format. The record covers query text, item identifiers, enum codes kept as ints, URLs,
 * timestamps and a nested ProductInfo. Outside code can only set values through the nested
 * Builder, whose setters copy the instance before changing it and then forward to the private
 * setters here. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod, reached via
 * the parser returned for GET_PARSER. Serialization calls getSerializedSize and then writeTo, and
 * the two must test and order the fields the same way. A field holding its default (empty string,
 * zero number, the enum constant each check names, or a null message) is not written, so a reader
 * sees it as unset.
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
 * Message type with 39 fields, numbered 1 to 39 on the wire in the same order that
 * getSerializedSize and writeTo visit them. The MessageLiteOrBuilder interface lets the runtime
 * treat the message and its Builder alike for default-instance lookups.
 */
public final class EmojiMessage extends GeneratedMessageLite<EmojiMessage, EmojiMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty prototype: the static block makes it immutable, every Builder starts from it,
     * the parser is built around it, and several dynamicMethod branches return it. Nothing may
     * mutate it after class initialization.
     */
    private static final EmojiMessage DEFAULT_INSTANCE = new EmojiMessage();
    /**
     * Volatile so that the double-checked locking in the GET_PARSER branch publishes a fully built
     * parser to other threads; without it a thread could see a non-null but incompletely
     * constructed reference.
     */
    private static volatile Parser<EmojiMessage> PARSER = null;
    /**
     * Enum-typed fields such as this one hold the raw wire number rather than the enum object, so
     * a number the enum class does not define, read from the stream, is kept and written back
     * unchanged.
     */
    private int action_;
    private String alias_ = "";
    private String author_ = "";
    private String category_ = "";
    /**
     * Filled only by parsing field 32 (tag 256) or by the VISIT branch; no setter in this class
     * assigns it.
     */
    private long createdAt_;
    private String description_ = "";
    private long durationMs_;
    private String emojiId_ = "";
    private String engineVersion_ = "";
    private int formatType_;
    private String iconUrl_ = "";
    private String input_ = "";
    private String itemId_ = "";
    private String itemName_ = "";
    /**
     * Filled only by parsing field 12 (tag 96) or by the VISIT branch; getSerializedSize and
     * writeTo omit it when it equals EmojiItemSource.wt_emoji_itemsource_invalid's number.
     */
    private int itemSourceType_;
    private int itemType_;
    private int keyboardType_;
    private String label_ = "";
    private String language_ = "";
    private String legacyId_ = "";
    private String locale_ = "";
    private String packageName_ = "";
    private String pinyin_ = "";
    private String previewUrl_ = "";
    private String query_ = "";
    private int queryType_;
    private int requestType_;
    /**
     * Written as a fixed 64-bit double for field 16 only when it is not 0.0; since -0.0 == 0.0 in
     * Java, a negative zero is also skipped and reads back as 0.0.
     */
    private double score_;
    /**
     * Filled only by parsing field 38 (tag 306) or by VISIT, and read through getSequence_.
     */
    private String sequence_ = "";
    private String signature_ = "";
    /**
     * Null means the nested message is absent; presence is judged by null, not by content, so an
     * empty ProductInfo that was set explicitly is still written.
     */
    private ProductInfo sourceInfo_;
    private int sourceType_;
    private long startTime_;
    private String subcategory_ = "";
    private String tag_ = "";
    private String thumbnailUrl_ = "";
    private long timestamp_;
    private long updatedAt_;
    private String url_ = "";

    /**
     * Private so that instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch
     * used by parsing and copying, or a Builder.
     */
    private EmojiMessage() {
    }

    /**
     * Mutable front end for the message: each setter edits the wrapped instance and returns this
     * so calls can be chained. Once built, the result is not affected by further setter calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EmojiMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The builder starts out wrapping the shared immutable default; the first copyOnWrite
            // swaps in a mutable copy before anything is changed.
            super(EmojiMessage.DEFAULT_INSTANCE);
        }

        public Builder setSourceInfo(ProductInfo value) {
            // copyOnWrite must run before the edit; without it the write would land on
            // DEFAULT_INSTANCE or on a message already handed out by build.
            copyOnWrite();
            // Passing null fails with a NullPointerException inside the message's setter, after
            // the copy has been made but before any field changes.
            this.instance.setSourceInfo(value);
            return this;
        }

        public Builder setQuery(String value) {
            copyOnWrite();
            this.instance.setQuery(value);
            return this;
        }

        /**
         * The enum's number is stored, not the object, so the action is written as an enum varint
         * for field 3.
         */
        public Builder setAction(EmojiAction2 value) {
            copyOnWrite();
            this.instance.setAction(value);
            return this;
        }

        public Builder setInput(String value) {
            copyOnWrite();
            this.instance.setInput(value);
            return this;
        }

        public Builder setPinyin(String value) {
            copyOnWrite();
            this.instance.setPinyin(value);
            return this;
        }

        public Builder setQueryType(EmojiQuery value) {
            copyOnWrite();
            this.instance.setQueryType(value);
            return this;
        }

        public Builder setRequestType(EmojiRequestType value) {
            copyOnWrite();
            this.instance.setRequestType(value);
            return this;
        }

        public Builder setEmojiId(String value) {
            copyOnWrite();
            this.instance.setEmojiId(value);
            return this;
        }

        public Builder setSourceType(EmojiSource value) {
            copyOnWrite();
            this.instance.setSourceType(value);
            return this;
        }

        public Builder setItemId(String value) {
            copyOnWrite();
            this.instance.setItemId(value);
            return this;
        }

        public Builder setItemName(String value) {
            copyOnWrite();
            this.instance.setItemName(value);
            return this;
        }

        public Builder setFormatType(EmojiFormat value) {
            copyOnWrite();
            this.instance.setFormatType(value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            this.instance.setDescription(value);
            return this;
        }

        public Builder setTag(String value) {
            copyOnWrite();
            this.instance.setTag(value);
            return this;
        }

        /**
         * A primitive double, so there is no null check; setting 0.0 makes the field
         * indistinguishable from unset on the wire.
         */
        public Builder setScore(double value) {
            copyOnWrite();
            this.instance.setScore(value);
            return this;
        }

        public Builder setLocale(String value) {
            copyOnWrite();
            this.instance.setLocale(value);
            return this;
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            this.instance.setCategory(value);
            return this;
        }

        public Builder setSubcategory(String value) {
            copyOnWrite();
            this.instance.setSubcategory(value);
            return this;
        }

        public Builder setAuthor(String value) {
            copyOnWrite();
            this.instance.setAuthor(value);
            return this;
        }

        public Builder setThumbnailUrl(String value) {
            copyOnWrite();
            this.instance.setThumbnailUrl(value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            this.instance.setKeyboardType(value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            this.instance.setEngineVersion(value);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            this.instance.setLanguage(value);
            return this;
        }

        public Builder setItemType(EmojiItemType value) {
            copyOnWrite();
            this.instance.setItemType(value);
            return this;
        }

        /**
         * Any long is accepted; a negative value is still written as a ten-byte varint plus its
         * two-byte tag, because int64 encoding sign-extends.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public Builder setAlias(String value) {
            copyOnWrite();
            this.instance.setAlias(value);
            return this;
        }

        public Builder setIconUrl(String value) {
            copyOnWrite();
            this.instance.setIconUrl(value);
            return this;
        }

        public Builder setStartTime(long value) {
            copyOnWrite();
            this.instance.setStartTime(value);
            return this;
        }

        public Builder setSignature(String value) {
            copyOnWrite();
            this.instance.setSignature(value);
            return this;
        }

        /**
         * Duration is stored as given; no range check is made, and 0 is treated as unset when
         * serializing field 31.
         */
        public Builder setDurationMs(long value) {
            copyOnWrite();
            this.instance.setDurationMs(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            this.instance.setUrl(value);
            return this;
        }

        public Builder setUpdatedAt(long value) {
            copyOnWrite();
            this.instance.setUpdatedAt(value);
            return this;
        }

        public Builder setPreviewUrl(String value) {
            copyOnWrite();
            this.instance.setPreviewUrl(value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            this.instance.setLabel(value);
            return this;
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            this.instance.setPackageName(value);
            return this;
        }

        /**
         * Last setter in field order; sequence, createdAt and itemSourceType have no builder
         * setter and can only be filled by parsing.
         */
        public Builder setLegacyId(String value) {
            copyOnWrite();
            this.instance.setLegacyId(value);
            return this;
        }
    }

    /**
     * Single dispatch point that the protobuf-lite runtime calls for instance creation, builders,
     * merging, parsing and parser lookup. Branches that break out of the switch fall through to
     * the final return of DEFAULT_INSTANCE.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Fresh, empty, mutable instance, used by the runtime when parsing and when a builder
            // copies on write.
            case NEW_MUTABLE_INSTANCE:
                return new EmojiMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            // Reached through toBuilder and newBuilder; the private Builder constructor is only
            // called from here.
            case NEW_BUILDER:
                return new Builder();
            // Each field is handed to the visitor with a presence flag for this message and one
            // for other (non-empty string, non-zero number). The visitor returns the value to
            // keep, so the visitor's own policy decides how two messages combine.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EmojiMessage other = (EmojiMessage) arg1;
                // The nested message goes through visitMessage, so ProductInfo can be combined
                // field by field rather than replaced whole.
                this.sourceInfo_ = visitor.visitMessage(this.sourceInfo_, other.sourceInfo_);
                this.query_ = visitor.visitString(!this.query_.isEmpty(), this.query_, !other.query_.isEmpty(), other.query_);
                this.action_ = visitor.visitInt(this.action_ != 0, this.action_, other.action_ != 0, other.action_);
                this.input_ = visitor.visitString(!this.input_.isEmpty(), this.input_, !other.input_.isEmpty(), other.input_);
                this.pinyin_ = visitor.visitString(!this.pinyin_.isEmpty(), this.pinyin_, !other.pinyin_.isEmpty(), other.pinyin_);
                this.queryType_ = visitor.visitInt(this.queryType_ != 0, this.queryType_, other.queryType_ != 0, other.queryType_);
                this.requestType_ = visitor.visitInt(this.requestType_ != 0, this.requestType_, other.requestType_ != 0, other.requestType_);
                this.emojiId_ = visitor.visitString(!this.emojiId_.isEmpty(), this.emojiId_, !other.emojiId_.isEmpty(), other.emojiId_);
                this.sourceType_ = visitor.visitInt(this.sourceType_ != 0, this.sourceType_, other.sourceType_ != 0, other.sourceType_);
                this.itemId_ = visitor.visitString(!this.itemId_.isEmpty(), this.itemId_, !other.itemId_.isEmpty(), other.itemId_);
                this.itemName_ = visitor.visitString(!this.itemName_.isEmpty(), this.itemName_, !other.itemName_.isEmpty(), other.itemName_);
                this.itemSourceType_ = visitor.visitInt(this.itemSourceType_ != 0, this.itemSourceType_, other.itemSourceType_ != 0, other.itemSourceType_);
                this.formatType_ = visitor.visitInt(this.formatType_ != 0, this.formatType_, other.formatType_ != 0, other.formatType_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.tag_ = visitor.visitString(!this.tag_.isEmpty(), this.tag_, !other.tag_.isEmpty(), other.tag_);
                // Presence for the double is a comparison with 0.0, matching the rule
                // getSerializedSize uses to skip field 16.
                this.score_ = visitor.visitDouble(this.score_ != 0.0d, this.score_, other.score_ != 0.0d, other.score_);
                this.locale_ = visitor.visitString(!this.locale_.isEmpty(), this.locale_, !other.locale_.isEmpty(), other.locale_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.subcategory_ = visitor.visitString(!this.subcategory_.isEmpty(), this.subcategory_, !other.subcategory_.isEmpty(), other.subcategory_);
                this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                this.thumbnailUrl_ = visitor.visitString(!this.thumbnailUrl_.isEmpty(), this.thumbnailUrl_, !other.thumbnailUrl_.isEmpty(), other.thumbnailUrl_);
                this.keyboardType_ = visitor.visitInt(this.keyboardType_ != 0, this.keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
                this.itemType_ = visitor.visitInt(this.itemType_ != 0, this.itemType_, other.itemType_ != 0, other.itemType_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.alias_ = visitor.visitString(!this.alias_.isEmpty(), this.alias_, !other.alias_.isEmpty(), other.alias_);
                this.iconUrl_ = visitor.visitString(!this.iconUrl_.isEmpty(), this.iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
                this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                this.signature_ = visitor.visitString(!this.signature_.isEmpty(), this.signature_, !other.signature_.isEmpty(), other.signature_);
                this.durationMs_ = visitor.visitLong(this.durationMs_ != 0, this.durationMs_, other.durationMs_ != 0, other.durationMs_);
                this.createdAt_ = visitor.visitLong(this.createdAt_ != 0, this.createdAt_, other.createdAt_ != 0, other.createdAt_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.updatedAt_ = visitor.visitLong(this.updatedAt_ != 0, this.updatedAt_, other.updatedAt_ != 0, other.updatedAt_);
                this.previewUrl_ = visitor.visitString(!this.previewUrl_.isEmpty(), this.previewUrl_, !other.previewUrl_.isEmpty(), other.previewUrl_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                this.sequence_ = visitor.visitString(!this.sequence_.isEmpty(), this.sequence_, !other.sequence_.isEmpty(), other.sequence_);
                this.legacyId_ = visitor.visitString(!this.legacyId_.isEmpty(), this.legacyId_, !other.legacyId_.isEmpty(), other.legacyId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tag/value pairs into this instance until the input ends; a field that appears
            // more than once ends up with its last value, except field 1, whose occurrences are
            // merged.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop ends on tag 0, which readTag returns at the end of the input, or when
                // skipField reports an end-group tag.
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits, ORed with the wire
                        // type; for example 18 = (2 << 3) | 2 means field 2, length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 = (1 << 3) | 2: field 1, the length-delimited nested
                            // ProductInfo.
                            case 10:
                                GeneratedMessageLite.Builder subBuilder = null;
                                // If a ProductInfo was already read, its builder is captured so
                                // that a repeated field 1 merges into it instead of replacing it.
                                if (this.sourceInfo_ != null) {
                                    subBuilder = this.sourceInfo_.toBuilder();
                                }
                                // Reads the length-prefixed nested message with ProductInfo's own
                                // parser, passing the extension registry down.
                                this.sourceInfo_ = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                // Merges the newly read copy over the earlier one: fields set in
                                // the later occurrence win, and fields it leaves unset keep their
                                // earlier values.
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.sourceInfo_);
                                    this.sourceInfo_ = (ProductInfo) subBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                // Requires valid UTF-8; malformed bytes raise
                                // InvalidProtocolBufferException, which the catch below rewraps.
                                this.query_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                // Tag 24 = (3 << 3) | 0, a varint; readEnum returns the raw number
                                // without checking that EmojiAction2 defines it.
                                this.action_ = input.readEnum();
                                break;
                            case 34:
                                this.input_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.pinyin_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                this.queryType_ = input.readEnum();
                                break;
                            case 56:
                                this.requestType_ = input.readEnum();
                                break;
                            case 66:
                                this.emojiId_ = input.readStringRequireUtf8();
                                break;
                            case 72:
                                this.sourceType_ = input.readEnum();
                                break;
                            case 82:
                                this.itemId_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.itemName_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                this.itemSourceType_ = input.readEnum();
                                break;
                            case 104:
                                this.formatType_ = input.readEnum();
                                break;
                            case 114:
                                this.description_ = input.readStringRequireUtf8();
                                break;
                            case 122:
                                this.tag_ = input.readStringRequireUtf8();
                                break;
                            // Tag 129 = (16 << 3) | 1, wire type 1, the fixed eight-byte encoding
                            // a double uses.
                            case 129:
                                this.score_ = input.readDouble();
                                break;
                            case 138:
                                this.locale_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                this.category_ = input.readStringRequireUtf8();
                                break;
                            case 154:
                                this.subcategory_ = input.readStringRequireUtf8();
                                break;
                            case 162:
                                this.author_ = input.readStringRequireUtf8();
                                break;
                            case 170:
                                this.thumbnailUrl_ = input.readStringRequireUtf8();
                                break;
                            case 176:
                                this.keyboardType_ = input.readEnum();
                                break;
                            case 186:
                                this.engineVersion_ = input.readStringRequireUtf8();
                                break;
                            case 194:
                                this.language_ = input.readStringRequireUtf8();
                                break;
                            case 200:
                                this.itemType_ = input.readEnum();
                                break;
                            case 208:
                                // Tag 208 = (26 << 3) | 0; readInt64 accepts the full signed
                                // range, including ten-byte negative varints.
                                this.timestamp_ = input.readInt64();
                                break;
                            case 218:
                                this.alias_ = input.readStringRequireUtf8();
                                break;
                            case 226:
                                this.iconUrl_ = input.readStringRequireUtf8();
                                break;
                            case 232:
                                this.startTime_ = input.readInt64();
                                break;
                            case 242:
                                this.signature_ = input.readStringRequireUtf8();
                                break;
                            case 248:
                                this.durationMs_ = input.readInt64();
                                break;
                            // Tag 256 = (32 << 3) | 0 is the varint for createdAt_.
                            case 256:
                                this.createdAt_ = input.readInt64();
                                break;
                            case 266:
                                this.url_ = input.readStringRequireUtf8();
                                break;
                            case 272:
                                this.updatedAt_ = input.readInt64();
                                break;
                            case 282:
                                this.previewUrl_ = input.readStringRequireUtf8();
                                break;
                            case 290:
                                this.label_ = input.readStringRequireUtf8();
                                break;
                            case 298:
                                this.packageName_ = input.readStringRequireUtf8();
                                break;
                            case 306:
                                this.sequence_ = input.readStringRequireUtf8();
                                break;
                            // Tag 314 = (39 << 3) | 2, the highest field number this message
                            // reads.
                            case 314:
                                this.legacyId_ = input.readStringRequireUtf8();
                                break;
                            // Unknown tags are skipped so that data from a wider schema still
                            // parses; skipField returns false only for an end-group tag, which
                            // stops the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // wrapped in a RuntimeException with the partly filled message attached
                        // for the caller to inspect.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException carrying the same message, so callers see
                        // one exception type with the partial message attached.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Breaking here falls through to the final return of DEFAULT_INSTANCE; the parsed
                // data is in this instance, not in the return value.
                break;
            }
            // Breaks out so the shared default instance is returned at the end.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check skips the lock once PARSER is set; the second, inside the lock,
                // keeps two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (EmojiMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation not listed above is rejected rather than silently ignored.
            default:
                throw new UnsupportedOperationException();
        }
        // Common result for the branches that break out of the switch.
        return DEFAULT_INSTANCE;
    }

    static {
        // Freezes the shared default so that the builders and parsers that start from it cannot
        // change it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Never returns null: when field 1 is absent, ProductInfo's default instance is returned, so
     * callers cannot tell absent from empty through this getter.
     */
    public ProductInfo getSourceInfo() {
        ProductInfo productInfo = this.sourceInfo_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    private void setSourceInfo(ProductInfo value) {
        // getClass() on null throws NullPointerException, so a null value is rejected before the
        // field changes; the other object-typed setters use the same check.
        value.getClass();
        this.sourceInfo_ = value;
    }

    public String getQuery() {
        return this.query_;
    }

    private void setQuery(String value) {
        value.getClass();
        this.query_ = value;
    }

    /**
     * Stores only the enum's number, so a later getter would need to map the number back to
     * EmojiAction2.
     */
    private void setAction(EmojiAction2 value) {
        value.getClass();
        this.action_ = value.getNumber();
    }

    public String getInput() {
        return this.input_;
    }

    private void setInput(String value) {
        value.getClass();
        this.input_ = value;
    }

    private void setPinyin(String value) {
        value.getClass();
        this.pinyin_ = value;
    }

    private void setQueryType(EmojiQuery value) {
        value.getClass();
        this.queryType_ = value.getNumber();
    }

    private void setRequestType(EmojiRequestType value) {
        value.getClass();
        this.requestType_ = value.getNumber();
    }

    private void setEmojiId(String value) {
        value.getClass();
        this.emojiId_ = value;
    }

    private void setSourceType(EmojiSource value) {
        value.getClass();
        this.sourceType_ = value.getNumber();
    }

    public String getItemId() {
        return this.itemId_;
    }

    private void setItemId(String value) {
        value.getClass();
        this.itemId_ = value;
    }

    public String getItemName() {
        return this.itemName_;
    }

    private void setItemName(String value) {
        value.getClass();
        this.itemName_ = value;
    }

    private void setFormatType(EmojiFormat value) {
        value.getClass();
        this.formatType_ = value.getNumber();
    }

    private void setDescription(String value) {
        value.getClass();
        this.description_ = value;
    }

    private void setTag(String value) {
        value.getClass();
        this.tag_ = value;
    }

    /**
     * Any double is accepted, including NaN, which compares unequal to 0.0 and is therefore
     * written out.
     */
    private void setScore(double value) {
        this.score_ = value;
    }

    private void setLocale(String value) {
        value.getClass();
        this.locale_ = value;
    }

    private void setCategory(String value) {
        value.getClass();
        this.category_ = value;
    }

    private void setSubcategory(String value) {
        value.getClass();
        this.subcategory_ = value;
    }

    private void setAuthor(String value) {
        value.getClass();
        this.author_ = value;
    }

    private void setThumbnailUrl(String value) {
        value.getClass();
        this.thumbnailUrl_ = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        this.keyboardType_ = value.getNumber();
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    private void setEngineVersion(String value) {
        value.getClass();
        this.engineVersion_ = value;
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void setItemType(EmojiItemType value) {
        value.getClass();
        this.itemType_ = value.getNumber();
    }

    /**
     * Stored as is; 0 doubles as "unset", so a genuine timestamp of zero is not written.
     */
    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setAlias(String value) {
        value.getClass();
        this.alias_ = value;
    }

    public String getIconUrl() {
        return this.iconUrl_;
    }

    private void setIconUrl(String value) {
        value.getClass();
        this.iconUrl_ = value;
    }

    private void setStartTime(long value) {
        this.startTime_ = value;
    }

    private void setSignature(String value) {
        value.getClass();
        this.signature_ = value;
    }

    private void setDurationMs(long value) {
        this.durationMs_ = value;
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUpdatedAt(long value) {
        this.updatedAt_ = value;
    }

    public String getPreviewUrl() {
        return this.previewUrl_;
    }

    private void setPreviewUrl(String value) {
        value.getClass();
        this.previewUrl_ = value;
    }

    private void setLabel(String value) {
        value.getClass();
        this.label_ = value;
    }

    private void setPackageName(String value) {
        value.getClass();
        this.packageName_ = value;
    }

    /**
     * Returns the string read from field 38; empty when the field was absent.
     */
    public String getSequence_() {
        return this.sequence_;
    }

    private void setLegacyId(String value) {
        value.getClass();
        this.legacyId_ = value;
    }

    /**
     * Sums the encoded size of every field that is not at its default, using the same checks and
     * order as writeTo. The total is cached in memoizedSerializedSize.
     */
    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned at once, which relies on
        // the message not changing after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // The nested message counts whenever it is non-null; for example an empty ProductInfo
        // costs 2 bytes, one for tag 10 and one for a zero length.
        if (this.sourceInfo_ != null) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getSourceInfo());
        }
        if (!this.query_.isEmpty()) {
            // Strings cost tag + length varint + UTF-8 bytes; for example query "abc" in field 2
            // is 1 + 1 + 3 = 5 bytes.
            size2 += CodedOutputStream.computeStringSize(2, getQuery());
        }
        // Enum fields are skipped when they equal the number of the constant each check names, not
        // when they are zero, so each check must stay in step with the matching check in writeTo.
        if (this.action_ != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(3, this.action_);
        }
        if (!this.input_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getInput());
        }
        if (!this.pinyin_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(5, getPinyin());
        }
        if (this.queryType_ != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(6, this.queryType_);
        }
        if (this.requestType_ != EmojiRequestType.wt_emoji_request_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(7, this.requestType_);
        }
        if (!this.emojiId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(8, getEmojiId());
        }
        if (this.sourceType_ != EmojiSource.wt_emoji_source_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(9, this.sourceType_);
        }
        if (!this.itemId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(10, getItemId());
        }
        if (!this.itemName_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(11, getItemName());
        }
        if (this.itemSourceType_ != EmojiItemSource.wt_emoji_itemsource_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(12, this.itemSourceType_);
        }
        if (this.formatType_ != EmojiFormat.wt_emoji_format_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(13, this.formatType_);
        }
        if (!this.description_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(14, getDescription());
        }
        if (!this.tag_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(15, getTag());
        }
        // Field 16 needs a two-byte tag (129 needs two varint bytes) plus 8 value bytes, so a
        // non-zero score adds 10.
        double d = this.score_;
        if (d != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(16, d);
        }
        if (!this.locale_.isEmpty()) {
            // Field numbers from 16 up need two-byte tags; for example locale "en" in field 17
            // costs 2 + 1 + 2 = 5 bytes.
            size2 += CodedOutputStream.computeStringSize(17, getLocale());
        }
        if (!this.category_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(18, getCategory());
        }
        if (!this.subcategory_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(19, getSubcategory());
        }
        if (!this.author_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(20, getAuthor());
        }
        if (!this.thumbnailUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(21, getThumbnailUrl());
        }
        // This enum is compared with keyboard_type_full_pinyin, so that value is the one omitted
        // for field 22.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(22, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(23, getEngineVersion());
        }
        if (!this.language_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(24, getLanguage());
        }
        if (this.itemType_ != EmojiItemType.wt_emoji_item_type_invalid.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(25, this.itemType_);
        }
        // Int64 fields cost tag + varint; for example timestamp 300 in field 26 is 2 + 2 = 4
        // bytes, while -1 costs 2 + 10 = 12.
        long j = this.timestamp_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(26, j);
        }
        if (!this.alias_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(27, getAlias());
        }
        if (!this.iconUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(28, getIconUrl());
        }
        long j2 = this.startTime_;
        if (j2 != 0) {
            size2 += CodedOutputStream.computeInt64Size(29, j2);
        }
        if (!this.signature_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(30, getSignature());
        }
        long j3 = this.durationMs_;
        if (j3 != 0) {
            size2 += CodedOutputStream.computeInt64Size(31, j3);
        }
        long j4 = this.createdAt_;
        if (j4 != 0) {
            size2 += CodedOutputStream.computeInt64Size(32, j4);
        }
        if (!this.url_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(33, getUrl());
        }
        long j5 = this.updatedAt_;
        if (j5 != 0) {
            size2 += CodedOutputStream.computeInt64Size(34, j5);
        }
        if (!this.previewUrl_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(35, getPreviewUrl());
        }
        if (!this.label_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(36, getLabel());
        }
        if (!this.packageName_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(37, getPackageName());
        }
        // Sequence counts only when non-empty, like the other string fields.
        if (!this.sequence_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(38, getSequence_());
        }
        if (!this.legacyId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(39, getLegacyId());
        }
        // The result is cached so that repeated writes, and buffer sizing before a write, do not
        // recompute it.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Writes the fields in ascending field-number order under exactly the conditions
     * getSerializedSize used. If the two disagree, a buffer sized from getSerializedSize would be
     * too small or left partly unused.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The nested message is written with its length prefix whenever it is non-null, even when
        // it is empty.
        if (this.sourceInfo_ != null) {
            output.writeMessage(1, getSourceInfo());
        }
        if (!this.query_.isEmpty()) {
            output.writeString(2, getQuery());
        }
        if (this.action_ != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
            output.writeEnum(3, this.action_);
        }
        if (!this.input_.isEmpty()) {
            output.writeString(4, getInput());
        }
        if (!this.pinyin_.isEmpty()) {
            output.writeString(5, getPinyin());
        }
        if (this.queryType_ != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
            output.writeEnum(6, this.queryType_);
        }
        if (this.requestType_ != EmojiRequestType.wt_emoji_request_invalid.getNumber()) {
            output.writeEnum(7, this.requestType_);
        }
        if (!this.emojiId_.isEmpty()) {
            output.writeString(8, getEmojiId());
        }
        if (this.sourceType_ != EmojiSource.wt_emoji_source_invalid.getNumber()) {
            output.writeEnum(9, this.sourceType_);
        }
        if (!this.itemId_.isEmpty()) {
            output.writeString(10, getItemId());
        }
        if (!this.itemName_.isEmpty()) {
            output.writeString(11, getItemName());
        }
        if (this.itemSourceType_ != EmojiItemSource.wt_emoji_itemsource_invalid.getNumber()) {
            output.writeEnum(12, this.itemSourceType_);
        }
        if (this.formatType_ != EmojiFormat.wt_emoji_format_invalid.getNumber()) {
            output.writeEnum(13, this.formatType_);
        }
        if (!this.description_.isEmpty()) {
            output.writeString(14, getDescription());
        }
        if (!this.tag_.isEmpty()) {
            output.writeString(15, getTag());
        }
        // The double is copied to a local once, so the test and the write use the same value.
        double d = this.score_;
        if (d != 0.0d) {
            output.writeDouble(16, d);
        }
        if (!this.locale_.isEmpty()) {
            output.writeString(17, getLocale());
        }
        if (!this.category_.isEmpty()) {
            output.writeString(18, getCategory());
        }
        if (!this.subcategory_.isEmpty()) {
            output.writeString(19, getSubcategory());
        }
        if (!this.author_.isEmpty()) {
            output.writeString(20, getAuthor());
        }
        if (!this.thumbnailUrl_.isEmpty()) {
            output.writeString(21, getThumbnailUrl());
        }
        // Skipped for keyboard_type_full_pinyin, the same constant getSerializedSize checks for
        // field 22.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(22, this.keyboardType_);
        }
        if (!this.engineVersion_.isEmpty()) {
            output.writeString(23, getEngineVersion());
        }
        if (!this.language_.isEmpty()) {
            output.writeString(24, getLanguage());
        }
        if (this.itemType_ != EmojiItemType.wt_emoji_item_type_invalid.getNumber()) {
            output.writeEnum(25, this.itemType_);
        }
        // Each long is copied to a local and written only when non-zero, matching the size
        // calculation.
        long j = this.timestamp_;
        if (j != 0) {
            output.writeInt64(26, j);
        }
        if (!this.alias_.isEmpty()) {
            output.writeString(27, getAlias());
        }
        if (!this.iconUrl_.isEmpty()) {
            output.writeString(28, getIconUrl());
        }
        long j2 = this.startTime_;
        if (j2 != 0) {
            output.writeInt64(29, j2);
        }
        if (!this.signature_.isEmpty()) {
            output.writeString(30, getSignature());
        }
        long j3 = this.durationMs_;
        if (j3 != 0) {
            output.writeInt64(31, j3);
        }
        long j4 = this.createdAt_;
        if (j4 != 0) {
            output.writeInt64(32, j4);
        }
        if (!this.url_.isEmpty()) {
            output.writeString(33, getUrl());
        }
        long j5 = this.updatedAt_;
        if (j5 != 0) {
            output.writeInt64(34, j5);
        }
        if (!this.previewUrl_.isEmpty()) {
            output.writeString(35, getPreviewUrl());
        }
        if (!this.label_.isEmpty()) {
            output.writeString(36, getLabel());
        }
        if (!this.packageName_.isEmpty()) {
            output.writeString(37, getPackageName());
        }
        if (!this.sequence_.isEmpty()) {
            output.writeString(38, getSequence_());
        }
        // Field 39 is written last; a decoder accepts fields in any order, but keeping ascending
        // order matches the size pass.
        if (!this.legacyId_.isEmpty()) {
            output.writeString(39, getLegacyId());
        }
    }

    /**
     * Returns a builder over an empty message; the runtime reaches the NEW_BUILDER branch of
     * dynamicMethod to create it.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The string getters return the stored value directly; values from the setters or the parser
     * are never null, so an unset field reads as an empty string.
     */
    public String getAlias() {
        return this.alias_;
    }

    public String getAuthor() {
        return this.author_;
    }

    public String getCategory() {
        return this.category_;
    }

    public String getDescription() {
        return this.description_;
    }

    public String getEmojiId() {
        return this.emojiId_;
    }

    public String getLabel() {
        return this.label_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public String getLegacyId() {
        return this.legacyId_;
    }

    public String getLocale() {
        return this.locale_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getPinyin() {
        return this.pinyin_;
    }

    public String getSignature() {
        return this.signature_;
    }

    public String getSubcategory() {
        return this.subcategory_;
    }

    public String getTag() {
        return this.tag_;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl_;
    }

    /**
     * Like the other string getters, this returns "" when field 33 was absent from the input or
     * never set.
     */
    public String getUrl() {
        return this.url_;
    }
}
