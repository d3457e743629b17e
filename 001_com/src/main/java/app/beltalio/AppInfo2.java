/*
 * Defines a Protocol Buffers lite message with eight fields: a nested ProductInfo (field 1), two
 * UTF-8 strings (2 and 5), three int64 values (3, 4 and 7) and two enum values kept as raw ints (6
 * and 8). Callers build instances through Builder, whose setters copy the instance on write and
 * then reach the private setters through the static apply helpers. The protobuf runtime drives the
 * rest through dynamicMethod: creating instances and builders, merging via a visitor, parsing a
 * stream and handing out a lazily created parser. getSerializedSize and writeTo emit the fields in
 * field-number order and skip any that hold a default value.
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

public final class AppInfo2 extends GeneratedMessageLite<AppInfo2, AppInfo2.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype instance, frozen in the static block and used as the starting point for
     * every Builder and as the seed of the parser.
     */
    private static final AppInfo2 defaultInstance = new AppInfo2();
    /**
     * Null means field 1 is absent; getSerializedSize and writeTo test for null, not for an empty
     * message.
     */
    private ProductInfo detail;
    private long duration;
    private long bytes;
    /**
     * Holds the enum's wire number rather than the enum constant, so any number read by readEnum
     * is kept as is; sceneType is stored the same way.
     */
    private int keyboardType;
    private String name = "";
    private long timestamp;
    private String appName = "";
    private int sceneType;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<AppInfo2> PARSER;

    private AppInfo2() {}

    private void setName(String value) {
        // Calling getClass on a null argument throws NullPointerException, so a null is rejected
        // before the field changes; the other reference setters use the same check.
        value.getClass();
        this.name = value;
    }

    private void setTimestamp(long value) {
        this.timestamp = value;
    }

    private void setDuration(long value) {
        this.duration = value;
    }

    private void setAppName(String value) {
        value.getClass();
        this.appName = value;
    }

    private void setSceneType(int value) {
        this.sceneType = value;
    }

    private void setBytes(long value) {
        this.bytes = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        value.getClass();
        this.keyboardType = value.getNumber();
    }

    private void setDetail(ProductInfo value) {
        value.getClass();
        this.detail = value;
    }

    /**
     * Static helpers through which the nested Builder reaches the private setters on its working
     * instance; each forwards its argument unchanged.
     */
    static void applySceneType(AppInfo2 instance, int value) {
        instance.setSceneType(value);
    }

    static void applyBytes(AppInfo2 instance, long value) {
        instance.setBytes(value);
    }

    static void applyDuration(AppInfo2 instance, long value) {
        instance.setDuration(value);
    }

    static void applyTimestamp(AppInfo2 instance, long value) {
        instance.setTimestamp(value);
    }

    static void applyName(AppInfo2 instance, String value) {
        instance.setName(value);
    }

    static void applyKeyboardType(AppInfo2 instance, KeyboardType2 value) {
        instance.setKeyboardType(value);
    }

    static void applyDetail(AppInfo2 instance, ProductInfo value) {
        instance.setDetail(value);
    }

    static void applyAppName(AppInfo2 instance, String value) {
        instance.setAppName(value);
    }

    static AppInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Each setter first calls copyOnWrite, so an instance already returned by build is not
     * altered, then applies the change and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AppInfo2, Builder> implements MessageLiteOrBuilder {
        public Builder setName(String value) {
            copyOnWrite();
            AppInfo2.applyName(this.instance, value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            AppInfo2.applyTimestamp(this.instance, value);
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            AppInfo2.applyDuration(this.instance, value);
            return this;
        }

        public Builder setAppName(String value) {
            copyOnWrite();
            AppInfo2.applyAppName(this.instance, value);
            return this;
        }

        public Builder setSceneType(int value) {
            copyOnWrite();
            AppInfo2.applySceneType(this.instance, value);
            return this;
        }

        public Builder setBytes(long value) {
            copyOnWrite();
            AppInfo2.applyBytes(this.instance, value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            AppInfo2.applyKeyboardType(this.instance, value);
            return this;
        }

        public Builder setDetail(ProductInfo value) {
            copyOnWrite();
            AppInfo2.applyDetail(this.instance, value);
            return this;
        }

        private Builder() {
            super(AppInfo2.getDefaultInstance());
        }
    }

    /**
     * The builder starts as a copy of the default instance, so every field begins empty, zero or
     * null.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each field is passed with flags telling whether it is set on this and on other,
                // where set means non-null, non-empty or non-zero; the visitor picks the result,
                // which is written back into this.
                Visitor visitor = (Visitor) arg0;
                AppInfo2 other = (AppInfo2) arg1;
                this.detail = visitor.visitMessage(this.detail, other.detail);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.timestamp = visitor.visitLong(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
                this.duration = visitor.visitLong(this.duration != 0, this.duration, other.duration != 0, other.duration);
                this.appName = visitor.visitString(!this.appName.isEmpty(), this.appName, !other.appName.isEmpty(), other.appName);
                this.sceneType = visitor.visitInt(this.sceneType != 0, this.sceneType, other.sceneType != 0, other.sceneType);
                this.bytes = visitor.visitLong(this.bytes != 0, this.bytes, other.bytes != 0, other.bytes);
                this.keyboardType = visitor.visitInt(this.keyboardType != 0, this.keyboardType, other.keyboardType != 0, other.keyboardType);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until end of input or an end-group tag; for a field seen twice
                // the later value stays, except field 1, which is merged.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left three bits plus the wire type:
                        // for example 42 = 5 << 3 | 2 is field 5, length-delimited, and 48 = 6 <<
                        // 3 | 0 is field 6, varint; readTag returns 0 at end of input.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Merge into an already present detail message instead of replacing it
                                ProductInfo.ProductInfoBuilder detailBuilder = null;
                                // The builder of the old value has to be taken before the field is
                                // overwritten by the newly read message.
                                if (this.detail != null) {
                                    detailBuilder = this.detail.toBuilder();
                                }
                                this.detail = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (detailBuilder != null) {
                                    detailBuilder.mergeFrom(this.detail);
                                    this.detail = detailBuilder.buildPartial();
                                }
                                break;
                            }
                            case 18:
                                this.name = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.timestamp = input.readInt64();
                                break;
                            case 32:
                                this.duration = input.readInt64();
                                break;
                            case 42:
                                this.appName = input.readStringRequireUtf8();
                                break;
                            case 48:
                                this.sceneType = input.readEnum();
                                break;
                            case 56:
                                this.bytes = input.readInt64();
                                break;
                            case 64:
                                this.keyboardType = input.readEnum();
                                break;
                            default:
                                // Unknown fields are skipped, not kept; skipField returns false on
                                // an end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows unchecked and attaches this partly filled message so the caller
                        // can see what was read before the failure; a plain IOException is first
                        // turned into an InvalidProtocolBufferException.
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
                // The outer test avoids the lock once the parser exists; the inner test stops two
                // threads that both passed the outer test from each creating a parser.
                if (PARSER == null) {
                    synchronized (AppInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by GET_DEFAULT_INSTANCE and after MERGE_FROM_STREAM finishes.
        return defaultInstance;
    }

    static {
        // Runs after defaultInstance is assigned, freezing it before any builder or parser uses
        // it.
        defaultInstance.makeImmutable();
    }

    /**
     * Never returns null: an absent field 1 reads as ProductInfo's default instance, while
     * getSerializedSize and writeTo still leave it out.
     */
    public ProductInfo getDetail() {
        if (this.detail == null) {
            return ProductInfo.getDefaultInstance();
        }
        return this.detail;
    }

    public String getName() {
        return this.name;
    }

    public String getAppName() {
        return this.appName;
    }

    @Override
    public int getSerializedSize() {
        // The memoized size is -1 until the first call computes and stores it; later calls return
        // the stored value without walking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.detail != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getDetail());
        }
        if (!this.name.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getName());
        }
        long value = this.timestamp;
        if (value != 0) {
            // Each compute call counts the tag, any length prefix and the payload; for example a
            // timestamp of 1 adds two bytes, one for tag 24 and one for the varint 1.
            size += CodedOutputStream.computeInt64Size(3, value);
        }
        value = this.duration;
        if (value != 0) {
            size += CodedOutputStream.computeInt64Size(4, value);
        }
        if (!this.appName.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getAppName());
        }
        // Enum fields are left out when they equal the number of a named constant,
        // candidate_scene_invalid here and keyboard_type_full_pinyin for field 8.
        if (this.sceneType != CandidateScene.candidate_scene_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(6, this.sceneType);
        }
        value = this.bytes;
        if (value != 0) {
            size += CodedOutputStream.computeInt64Size(7, value);
        }
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(8, this.keyboardType);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.detail != null) {
            output.writeMessage(1, getDetail());
        }
        if (!this.name.isEmpty()) {
            output.writeString(2, getName());
        }
        long value = this.timestamp;
        if (value != 0) {
            output.writeInt64(3, value);
        }
        value = this.duration;
        if (value != 0) {
            output.writeInt64(4, value);
        }
        if (!this.appName.isEmpty()) {
            output.writeString(5, getAppName());
        }
        if (this.sceneType != CandidateScene.candidate_scene_invalid.getNumber()) {
            output.writeEnum(6, this.sceneType);
        }
        value = this.bytes;
        if (value != 0) {
            output.writeInt64(7, value);
        }
        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(8, this.keyboardType);
        }
    }

}
