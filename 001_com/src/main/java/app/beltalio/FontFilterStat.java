/*
 * Nine fields describe one font filter event: a ProductInfo, an action enum number, a package
 * name, an int action type, a source string, an item count, a click flag kept as a long, and item
 * type and name strings. The protobuf-lite library reaches it through dynamicMethod to create
 * instances, merge, parse and share one parser. writeTo and getSerializedSize must list the same
 * fields under the same conditions, or the size cached in memoizedSerializedSize would not match
 * the bytes written. The Builder copies the frozen default before its first change, and its
 * getMeta reads the current ProductInfo.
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
 * Record of one action on the font filter (its item count, whether an item was clicked, and which).
 * Fields are numbered 1 to 9 in the order below; zero values, empty strings and unset messages
 * are not written.
 */
public final class FontFilterStat extends GeneratedMessageLite<FontFilterStat, FontFilterStat.Builder> implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block; builders start from it and GET_DEFAULT_INSTANCE returns it.
     */
    private static final FontFilterStat defaultInstance;
    /**
     * volatile for the double-checked creation in GET_PARSER.
     */
    private static volatile Parser<FontFilterStat> PARSER;

    /**
     * Null means unset: field 1 is then not written, and the Builder's getMeta returns null.
     */
    private ProductInfo meta_;
    /**
     * Holds the FontFilterAction number as a raw int, so a number with no constant is kept as
     * read.
     */
    private int action_;
    private String packageName_ = "";
    /**
     * A plain int32 rather than an enum; both go on the wire as varints.
     */
    private int actionType_;
    private String source_ = "";
    private long itemCount_;
    /**
     * Any non-zero value is written; a zero and an unset flag give the same bytes.
     */
    private long isClick_;
    private String itemType_ = "";
    private String itemName_ = "";

    private FontFilterStat() {
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static FontFilterStat getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<FontFilterStat> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FontFilterStat();
            // A non-null answer reports the message as initialized, since it has no required
            // fields.
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Nothing to freeze: the fields are numbers, strings and a message reference.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FontFilterStat other = (FontFilterStat) arg1;
                meta_ = visitor.visitMessage(meta_, other.meta_);
                // Numbers count as present only when non-zero and strings only when non-empty, so
                // zeros and empty strings in other never overwrite values here during a merge.
                action_ = visitor.visitInt(action_ != 0, action_, other.action_ != 0, other.action_);
                packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_, !other.packageName_.isEmpty(), other.packageName_);
                actionType_ = visitor.visitInt(actionType_ != 0, actionType_, other.actionType_ != 0, other.actionType_);
                source_ = visitor.visitString(!source_.isEmpty(), source_, !other.source_.isEmpty(), other.source_);
                itemCount_ = visitor.visitLong(itemCount_ != 0, itemCount_, other.itemCount_ != 0, other.itemCount_);
                isClick_ = visitor.visitLong(isClick_ != 0, isClick_, other.isClick_ != 0, other.isClick_);
                itemType_ = visitor.visitString(!itemType_.isEmpty(), itemType_, !other.itemType_.isEmpty(), other.itemType_);
                itemName_ = visitor.visitString(!itemName_.isEmpty(), itemName_, !other.itemName_.isEmpty(), other.itemName_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1, length-delimited (1<<3 | 2); a later occurrence
                            // replaces the earlier ProductInfo instead of merging.
                            case 10:
                                meta_ = input.readMessage(ProductInfo.parser(), registry);
                                break;
                            // Tag 16 is field 2 as a varint; readEnum keeps numbers with no
                            // FontFilterAction constant.
                            case 16:
                                action_ = input.readEnum();
                                break;
                            // Tag 26 is field 3, length-delimited (3<<3 | 2); invalid UTF-8 raises
                            // InvalidProtocolBufferException, as for every string here.
                            case 26:
                                packageName_ = input.readStringRequireUtf8();
                                break;
                            // Tag 32 is field 4 as a varint (4<<3 | 0).
                            case 32:
                                actionType_ = input.readInt32();
                                break;
                            // Tag 42 is field 5, length-delimited (5<<3 | 2).
                            case 42:
                                source_ = input.readStringRequireUtf8();
                                break;
                            // Tag 48 is field 6 and tag 56 below is field 7, both int64 varints.
                            case 48:
                                itemCount_ = input.readInt64();
                                break;
                            case 56:
                                isClick_ = input.readInt64();
                                break;
                            // Tag 66 is field 8 (8<<3 | 2) and tag 74 below is field 9 (9<<3 | 2),
                            // both length-delimited strings.
                            case 66:
                                itemType_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                itemName_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Fields with other tags are skipped and dropped; an end-group tag
                                // makes skipField return false and ends the loop.
                                done = !input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod declares no checked exceptions; the partly
                    // filled instance is attached to the error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values stay on this instance, not on the returned default.
                return defaultInstance;
            }
            case GET_PARSER:
                // The unlocked read skips the lock once the parser exists; the second check under
                // the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (FontFilterStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<FontFilterStat>(defaultInstance);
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
        if (meta_ != null) output.writeMessage(1, meta_);
        if (action_ != 0) output.writeEnum(2, action_);
        if (!packageName_.isEmpty()) output.writeString(3, packageName_);
        // A negative action type is sign-extended and takes 10 varint bytes.
        if (actionType_ != 0) output.writeInt32(4, actionType_);
        if (!source_.isEmpty()) output.writeString(5, source_);
        if (itemCount_ != 0) output.writeInt64(6, itemCount_);
        if (isClick_ != 0) output.writeInt64(7, isClick_);
        if (!itemType_.isEmpty()) output.writeString(8, itemType_);
        if (!itemName_.isEmpty()) output.writeString(9, itemName_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; the cache stays valid because setters copy the
        // instance before changing it.
        if (size != -1) return size;
        size = 0;
        if (meta_ != null) size += CodedOutputStream.computeMessageSize(1, meta_);
        if (action_ != 0) size += CodedOutputStream.computeEnumSize(2, action_);
        if (!packageName_.isEmpty()) size += CodedOutputStream.computeStringSize(3, packageName_);
        // Example: action type 5 costs 1 tag byte and 1 value byte; -2 costs 1 + 10 = 11.
        if (actionType_ != 0) size += CodedOutputStream.computeInt32Size(4, actionType_);
        if (!source_.isEmpty()) size += CodedOutputStream.computeStringSize(5, source_);
        // Example: an item count of 150 needs 2 varint bytes, so 3 with its tag.
        if (itemCount_ != 0) size += CodedOutputStream.computeInt64Size(6, itemCount_);
        if (isClick_ != 0) size += CodedOutputStream.computeInt64Size(7, isClick_);
        if (!itemType_.isEmpty()) size += CodedOutputStream.computeStringSize(8, itemType_);
        // Strings are measured in UTF-8 bytes: item name "Serif" costs 1 tag, 1 length and 5
        // bytes, 7 in all, and a 200-byte name needs 2 length bytes, 203 in all.
        if (!itemName_.isEmpty()) size += CodedOutputStream.computeStringSize(9, itemName_);
        memoizedSerializedSize = size;
        return size;
    }

    static {
        defaultInstance = new FontFilterStat();
        defaultInstance.makeImmutable();
    }

    /** Setters copy the shared default before their first change. A null string or message throws. */
    public static final class Builder extends GeneratedMessageLite.Builder<FontFilterStat, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public ProductInfo getMeta() {
            // Reads the builder's current instance directly, without copying; null until setMeta
            // has been called.
            return instance.meta_;
        }

        public Builder setMeta(ProductInfo value) {
            // The null check runs before copyOnWrite, so a rejected value leaves the instance
            // unchanged.
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.meta_ = value;
            return this;
        }

        public Builder setAction(FontFilterAction value) {
            // A null argument throws NullPointerException at getNumber after copyOnWrite has run;
            // UNRECOGNIZED stores -1, written as a 10-byte varint.
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setPackageName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.packageName_ = value;
            return this;
        }

        public Builder setActionType(int value) {
            // Any int is accepted; no range check.
            copyOnWrite();
            instance.actionType_ = value;
            return this;
        }

        public Builder setSource(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.source_ = value;
            return this;
        }

        public Builder setItemCount(long value) {
            // Any long is accepted, negatives included, which then take 10 varint bytes.
            copyOnWrite();
            instance.itemCount_ = value;
            return this;
        }

        public Builder setIsClick(long value) {
            // Any long is accepted; values other than 0 and 1 are written as given.
            copyOnWrite();
            instance.isClick_ = value;
            return this;
        }

        public Builder setItemType(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemType_ = value;
            return this;
        }

        public Builder setItemName(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemName_ = value;
            return this;
        }
    }
}
