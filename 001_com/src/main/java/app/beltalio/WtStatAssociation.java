/*
 * Holds one stat-association record as a protobuf-lite message with nine numbered fields: a
 * ProductInfo header, two int64 values and six strings. Callers fill it through Builder. Each
 * Builder setter copies on write and then calls the matching private setter on its instance.
 * dynamicMethod is the single entry point the library base class uses to create instances and
 * builders, merge two messages, parse from a CodedInputStream and hand out the parser. writeTo and
 * getSerializedSize both skip any field left at its default (null header, zero, empty string), so
 * their field order and guards must stay in step.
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

public final class WtStatAssociation extends
        GeneratedMessageLite<
                WtStatAssociation, WtStatAssociation.Builder> implements
        // @@protoc_insertion_point(message_implements:WtStatAssociation)
        MessageLiteOrBuilder {
    /**
     * Starts every string at "" so no string field is ever null; writeTo, getSerializedSize and
     * VISIT call isEmpty on them without a null check.
     */
    private WtStatAssociation() {
        name_ = "";
        description_ = "";
        engineVersion_ = "";
        station_ = "";
        target_ = "";
        remark_ = "";
    }

    /**
     * Null means the header is absent: getHeader then returns the ProductInfo default instance,
     * and writeTo and getSerializedSize leave out field 1.
     */
    private ProductInfo header_;

    public ProductInfo getHeader() {
        return header_ == null ? ProductInfo.getDefaultInstance() : header_;
    }

    private void setHeader(ProductInfo value) {
        // getClass() throws NullPointerException for a null argument, so null is rejected before
        // header_ changes; every string setter below uses the same check.
        value.getClass();
        header_ = value;

    }

    /**
     * Field 2; a value of zero counts as unset and is not written to the wire.
     */
    private long timestamp_;

    private void setTimestamp(long value) {

        timestamp_ = value;
    }

    private String name_;

    public String getName() {
        return name_;
    }

    /**
     * Private, like every setter here, so outside code changes fields only through Builder.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    private String description_;

    public String getDescription() {
        return description_;
    }

    private void setDescription(
            String value) {
        value.getClass();

        description_ = value;
    }

    private String engineVersion_;

    public String getEngineVersion() {
        return engineVersion_;
    }

    private void setEngineVersion(
            String value) {
        value.getClass();

        engineVersion_ = value;
    }

    /**
     * Field 6; as with timestamp_, zero is treated as unset and not serialized.
     */
    private long count_;

    private void setCount(long value) {

        count_ = value;
    }

    private String station_;

    public String getStation() {
        return station_;
    }

    private void setStation(
            String value) {
        value.getClass();

        station_ = value;
    }

    private String target_;

    public String getTarget() {
        return target_;
    }

    private void setTarget(
            String value) {
        value.getClass();

        target_ = value;
    }

    private String remark_;

    public String getRemark() {
        return remark_;
    }

    private void setRemark(
            String value) {
        value.getClass();

        remark_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in ascending number order, and each guard skips a default value. For
        // example, timestamp_ = 0 emits nothing for field 2, and a message with every field at its
        // default serializes to zero bytes.
        if (header_ != null) {
            output.writeMessage(1, getHeader());
        }
        if (timestamp_ != 0L) {
            output.writeInt64(2, timestamp_);
        }
        if (!name_.isEmpty()) {
            output.writeString(3, getName());
        }
        if (!description_.isEmpty()) {
            output.writeString(4, getDescription());
        }
        if (!engineVersion_.isEmpty()) {
            output.writeString(5, getEngineVersion());
        }
        if (count_ != 0L) {
            output.writeInt64(6, count_);
        }
        if (!station_.isEmpty()) {
            output.writeString(7, getStation());
        }
        if (!target_.isEmpty()) {
            output.writeString(8, getTarget());
        }
        if (!remark_.isEmpty()) {
            output.writeString(9, getRemark());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once the full pass below has run, the total is stored
        // and later calls return it at once.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (header_ != null) {
            // The computed size covers the tag, the length prefix and the header's own serialized
            // size.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        if (timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, timestamp_);
        }
        if (!name_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getName());
        }
        if (!description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getDescription());
        }
        if (!engineVersion_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getEngineVersion());
        }
        if (count_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, count_);
        }
        if (!station_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(7, getStation());
        }
        if (!target_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(8, getTarget());
        }
        if (!remark_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(9, getRemark());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts from the immutable default instance, so a fresh builder begins with every field at
     * its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    WtStatAssociation, Builder> implements
            // @@protoc_insertion_point(builder_implements:WtStatAssociation)
            MessageLiteOrBuilder {
        // Construct using WtStatAssociation.newBuilder()
        private Builder() {
            // The builder works on a copy seeded from DEFAULT_INSTANCE, never on the shared
            // default itself.
            super(DEFAULT_INSTANCE);
        }


        public Builder setStation(
                String value) {
            // copyOnWrite runs before each change so that a message already returned from the
            // builder keeps its values. The call then goes to the private setter, which also
            // rejects null.
            copyOnWrite();
            instance.setStation(value);
            return this;
        }

        public Builder setHeader(ProductInfo value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }


        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }


        public Builder setTarget(
                String value) {
            copyOnWrite();
            instance.setTarget(value);
            return this;
        }


        public Builder setCount(long value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }


        public Builder setEngineVersion(
                String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }


        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }


        public Builder setDescription(
                String value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }


        public Builder setRemark(
                String value) {
            copyOnWrite();
            instance.setRemark(value);
            return this;
        }
        // @@protoc_insertion_point(builder_scope:WtStatAssociation)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Each MethodToInvoke the base class requests is answered by one case; any other value
        // reaches the exception at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WtStatAssociation();
            }
            // A non-null result signals the message is initialized; with no required fields, this
            // case answers that way unconditionally.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Merges other into this field by field, passing each side's "is set" flag:
                // nonzero for longs, non-empty for strings. The visitor chooses which value
                // survives, and visitMessage combines the two headers.
                Visitor visitor = (Visitor) arg0;
                WtStatAssociation other = (WtStatAssociation) arg1;
                header_ = visitor.visitMessage(header_, other.header_);
                timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                name_ = visitor.visitString(!name_.isEmpty(), name_,
                        !other.name_.isEmpty(), other.name_);
                description_ = visitor.visitString(!description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_,
                        !other.engineVersion_.isEmpty(), other.engineVersion_);
                count_ = visitor.visitLong(count_ != 0L, count_,
                        other.count_ != 0L, other.count_);
                station_ = visitor.visitString(!station_.isEmpty(), station_,
                        !other.station_.isEmpty(), other.station_);
                target_ = visitor.visitString(!target_.isEmpty(), target_,
                        !other.target_.isEmpty(), other.target_);
                remark_ = visitor.visitString(!remark_.isEmpty(), remark_,
                        !other.remark_.isEmpty(), other.remark_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input. Otherwise the tag is the field
                        // number shifted left by 3 plus the wire type: 10 = 1<<3|2
                        // (length-delimited header), 16 = 2<<3|0 (varint), 26 = 3<<3|2, and so on
                        // up to 74 = 9<<3|2.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // If a header is already present, the newly read one is merged
                                // into it, so a header appearing twice in the stream combines its
                                // fields instead of the second replacing the first.
                                ProductInfo.Builder subBuilder = null;
                                if (header_ != null) {
                                    subBuilder = (ProductInfo.Builder) header_.toBuilder();
                                }

                                header_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header_);
                                    header_ = (ProductInfo) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 16: {

                                // A scalar field that repeats in the stream keeps its last value.
                                timestamp_ = input.readInt64();
                                break;
                            }
                            case 26: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8; the catch below turns that into the parse
                                // failure.
                                String s = input.readStringRequireUtf8();

                                name_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                description_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                engineVersion_ = s;
                                break;
                            }
                            case 48: {

                                count_ = input.readInt64();
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                station_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                target_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                remark_ = s;
                                break;
                            }
                            default: {
                                // Unknown tags are skipped and their data is not kept; skipField
                                // returns false on an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Failures surface as RuntimeException wrapping an
                    // InvalidProtocolBufferException that carries this partly filled message.
                    // Plain IOExceptions are first wrapped as InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // A parse that ends normally falls through from the stream case into this one, so it
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // also sees a fully built parser, and at most one parser is created.
                if (PARSER == null) {
                    synchronized (WtStatAssociation.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:WtStatAssociation)
    private static final WtStatAssociation DEFAULT_INSTANCE;

    static {
        // Built once at class load and made immutable; getDefaultInstance, newBuilder,
        // IS_INITIALIZED and GET_DEFAULT_INSTANCE all share this object.
        WtStatAssociation defaultInstance = new WtStatAssociation();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static WtStatAssociation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WtStatAssociation> PARSER;
}
