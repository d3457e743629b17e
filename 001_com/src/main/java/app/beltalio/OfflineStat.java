/*
 * Holds one offline statistics record as a protobuf lite message: a nested ProductInfo, several
 * strings and four enum codes stored as raw int numbers. The builder's set methods call
 * copyOnWrite and then the package-private static apply helpers, which reach the private setters;
 * each of those setters rejects null. writeTo and getSerializedSize walk the fields in number
 * order from 1 to 11 and skip any field that still holds its default. dynamicMethod answers the
 * protobuf runtime's requests for new instances, builders, merging, stream parsing and the shared
 * parser. sessionId_, appVersion_, source_ and model_ have no setter and are filled only by
 * parsing or merging.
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

public  final class OfflineStat extends
        GeneratedMessageLite<
                OfflineStat, OfflineStat.OfflineStatBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Starts every string at the empty string, so the isEmpty checks in writeTo, getSerializedSize
     * and VISIT never meet null. The enum ints start at 0 and info_ at null.
     */
    private OfflineStat() {
        sessionId_ = "";
        appVersion_ = "";
        channel_ = "";
        source_ = "";
        model_ = "";
        engineVersion_ = "";
    }

    /**
     * Null means the product info was never set. getInfo hides that by returning ProductInfo's
     * default instance, but writeTo and getSerializedSize test the field itself, so a set but
     * empty ProductInfo is still written as field 1.
     */
    private ProductInfo info_;

    public ProductInfo getInfo() {
        return info_ == null ? ProductInfo.getDefaultInstance() : info_;
    }

    private void setInfo(ProductInfo value) {
        // Rejecting null keeps null reserved for the unset state that writeTo relies on.
        if (value == null) {
            throw new NullPointerException();
        }
        info_ = value;
    }

    /* package-private */
    static void applyInfo(
            OfflineStat instance, ProductInfo value) {
        // Static bridge that lets OfflineStatBuilder reach the private setter on its instance
        // after calling copyOnWrite; the other apply methods follow the same pattern.
        instance.setInfo(value);
    }

    private String sessionId_;

    public String getSessionId() {
        return sessionId_;
    }

    private String appVersion_;

    public String getAppVersion() {
        return appVersion_;
    }

    private String channel_;

    public String getChannel() {
        return channel_;
    }

    private void setChannel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        channel_ = value;
    }

    /* package-private */
    static void applyChannel(
            OfflineStat instance, String value) {
        instance.setChannel(value);
    }

    private String source_;

    public String getSource() {
        return source_;
    }

    /**
     * Holds the enum's wire number rather than the enum constant, so a number read from the stream
     * is kept even when KeyboardType2 has no constant for it.
     */
    private int keyboardType_;

    private void setKeyboardType(KeyboardType2 value) {
        if (value == null) {
            throw new NullPointerException();
        }

        keyboardType_ = value.getNumber();
    }

    /* package-private */
    static void applyKeyboardType(
            OfflineStat instance, KeyboardType2 value) {
        instance.setKeyboardType(value);
    }

    private String model_;

    public String getModel() {
        return model_;
    }

    private String engineVersion_;

    public String getEngineVersion() {
        return engineVersion_;
    }

    private void setEngineVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        engineVersion_ = value;
    }

    /* package-private */
    static void applyEngineVersion(
            OfflineStat instance, String value) {
        instance.setEngineVersion(value);
    }

    private int offlineMode_;

    private void setOfflineMode(OfflineMode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        offlineMode_ = value.getNumber();
    }

    /* package-private */
    static void applyOfflineMode(
            OfflineStat instance, OfflineMode value) {
        instance.setOfflineMode(value);
    }

    private int tipType_;

    private void setTipType(StandaloneSource value) {
        if (value == null) {
            throw new NullPointerException();
        }

        tipType_ = value.getNumber();
    }

    /* package-private */
    static void applyTipType(
            OfflineStat instance, StandaloneSource value) {
        instance.setTipType(value);
    }

    private int exposureType_;

    private void setExposureType(ExposureType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        exposureType_ = value.getNumber();
    }

    /* package-private */
    static void applyExposureType(
            OfflineStat instance, ExposureType value) {
        instance.setExposureType(value);
    }

    /**
     * Fields must be written under exactly the same conditions that getSerializedSize counts them.
     * If the two drift apart, the size reported for this message no longer matches the bytes
     * written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (info_ != null) {
            output.writeMessage(1, getInfo());
        }
        if (!sessionId_.isEmpty()) {
            output.writeString(2, getSessionId());
        }
        if (!appVersion_.isEmpty()) {
            output.writeString(3, getAppVersion());
        }
        if (!channel_.isEmpty()) {
            output.writeString(4, getChannel());
        }
        if (!source_.isEmpty()) {
            output.writeString(5, getSource());
        }
        // Field 6 is skipped when it equals keyboard_type_full_pinyin's number, so a record
        // holding that keyboard type writes nothing for it. Fields 9, 10 and 11 below follow the
        // same rule with their own named constants.
        if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(6, keyboardType_);
        }
        if (!model_.isEmpty()) {
            output.writeString(7, getModel());
        }
        if (!engineVersion_.isEmpty()) {
            output.writeString(8, getEngineVersion());
        }
        if (offlineMode_ != OfflineMode.wt_stat_offline_open_offline_mode_download.getNumber()) {
            output.writeEnum(9, offlineMode_);
        }
        if (tipType_ != StandaloneSource.wt_stat_offline_is_tip.getNumber()) {
            output.writeEnum(10, tipType_);
        }
        if (exposureType_ != ExposureType.wt_stat_offline_exposure.getNumber()) {
            output.writeEnum(11, exposureType_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call here. After that, the stored total
        // is returned without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (info_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getInfo());
        }
        if (!sessionId_.isEmpty()) {
            // For example, a sessionId_ of "abc" adds 5 bytes: one tag byte for field 2, one
            // length byte and three UTF-8 bytes.
            size += CodedOutputStream.computeStringSize(2, getSessionId());
        }
        if (!appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getAppVersion());
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getChannel());
        }
        if (!source_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSource());
        }
        if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(6, keyboardType_);
        }
        if (!model_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getModel());
        }
        if (!engineVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getEngineVersion());
        }
        if (offlineMode_ != OfflineMode.wt_stat_offline_open_offline_mode_download.getNumber()) {
            size += CodedOutputStream.computeEnumSize(9, offlineMode_);
        }
        if (tipType_ != StandaloneSource.wt_stat_offline_is_tip.getNumber()) {
            size += CodedOutputStream.computeEnumSize(10, tipType_);
        }
        if (exposureType_ != ExposureType.wt_stat_offline_exposure.getNumber()) {
            size += CodedOutputStream.computeEnumSize(11, exposureType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each set method calls copyOnWrite before changing instance, then returns the builder so
     * calls can be chained. Only info, channel, keyboard type, engine version and the three other
     * enum fields can be set this way.
     */
    public static final class OfflineStatBuilder extends
            GeneratedMessageLite.Builder<
                    OfflineStat, OfflineStat.OfflineStatBuilder> implements
            MessageLiteOrBuilder {
        private OfflineStatBuilder() {
            super(DEFAULT_INSTANCE);
        }


        public OfflineStatBuilder setInfo(ProductInfo value) {
            copyOnWrite();
            OfflineStat.applyInfo(instance, value);
            return this;
        }


        public OfflineStatBuilder setChannel(String value) {
            copyOnWrite();
            OfflineStat.applyChannel(instance, value);
            return this;
        }


        public OfflineStatBuilder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            OfflineStat.applyKeyboardType(instance, value);
            return this;
        }


        public OfflineStatBuilder setEngineVersion(String value) {
            copyOnWrite();
            OfflineStat.applyEngineVersion(instance, value);
            return this;
        }


        public OfflineStatBuilder setOfflineMode(OfflineMode value) {
            copyOnWrite();
            OfflineStat.applyOfflineMode(instance, value);
            return this;
        }


        public OfflineStatBuilder setTipType(StandaloneSource value) {
            copyOnWrite();
            OfflineStat.applyTipType(instance, value);
            return this;
        }


        public OfflineStatBuilder setExposureType(ExposureType value) {
            copyOnWrite();
            OfflineStat.applyExposureType(instance, value);
            return this;
        }
    }

    /**
     * Single entry point the protobuf lite runtime calls with a MethodToInvoke value; any value
     * with no case here reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OfflineStat();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Returns null because the message has no lists or maps that would need freezing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new OfflineStatBuilder();
            }
            // Merges other into this message field by field, passing whether each side is
            // non-empty or non-zero. With the runtime's merge visitor, a set value in other
            // replaces this one: merging sessionId_ "b" into "a" yields "b", while an empty
            // other.sessionId_ leaves "a".
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                OfflineStat other = (OfflineStat) arg1;
                info_ = visitor.visitMessage(info_, other.info_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
                        !other.sessionId_.isEmpty(), other.sessionId_);
                appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                        !other.appVersion_.isEmpty(), other.appVersion_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
                        !other.channel_.isEmpty(), other.channel_);
                source_ = visitor.visitString(!source_.isEmpty(), source_,
                        !other.source_.isEmpty(), other.source_);
                keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_,
                        other.keyboardType_ != 0, other.keyboardType_);
                model_ = visitor.visitString(!model_.isEmpty(), model_,
                        !other.model_.isEmpty(), other.model_);
                engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_,
                        !other.engineVersion_.isEmpty(), other.engineVersion_);
                offlineMode_ = visitor.visitInt(offlineMode_ != 0, offlineMode_,
                        other.offlineMode_ != 0, other.offlineMode_);
                tipType_ = visitor.visitInt(tipType_ != 0, tipType_,
                        other.tipType_ != 0, other.tipType_);
                exposureType_ = visitor.visitInt(exposureType_ != 0, exposureType_,
                        other.exposureType_ != 0, other.exposureType_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            // Reads tags until readTag returns 0 at the end of input or skipField reports an
            // end-group tag. Each tag packs the field number shifted left by three, with the wire
            // type in the low three bits.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Java matches case labels regardless of their order, so putting
                            // default first does not stop the numbered cases below from being
                            // chosen. Unknown fields are skipped rather than stored.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). When info_ is
                            // already set, the newly read message is merged onto the old one, so
                            // repeated occurrences of field 1 combine rather than replace each
                            // other.
                            case 10: {
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (info_ != null) {
                                    subBuilder = info_.toBuilder();
                                }
                                info_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(info_);
                                    info_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, which the catch below turns into a
                                // RuntimeException.
                                String s = input.readStringRequireUtf8();

                                sessionId_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                appVersion_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                channel_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                source_ = s;
                                break;
                            }
                            case 48: {
                                // Tag 48 is field 6 as a varint (6 << 3 | 0). readEnum returns the
                                // raw number without checking it against KeyboardType2.
                                keyboardType_ = input.readEnum();

                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                model_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                engineVersion_ = s;
                                break;
                            }
                            case 72: {
                                offlineMode_ = input.readEnum();

                                break;
                            }
                            case 80: {
                                tipType_ = input.readEnum();
                                break;
                            }
                            case 88: {
                                // Tag 88 is field 11 as a varint, the highest field this message
                                // reads.
                                exposureType_ = input.readEnum();

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException, with this partly filled message attached
                        // to the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // carrying the same message text, so both kinds of failure reach the
                        // caller in the same shape.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so once its loop ends, control falls
            // into this case and returns DEFAULT_INSTANCE. That is why fallthrough warnings are
            // suppressed.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field creates at most one parser,
                // even when several threads ask at once.
                if (PARSER == null) {
                    synchronized (OfflineStat.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final OfflineStat DEFAULT_INSTANCE;

    static {
        // Built once when the class loads and then made immutable, so it can be shared as the
        // starting point for every builder and handed to the parser.
        DEFAULT_INSTANCE = new OfflineStat();
        DEFAULT_INSTANCE.makeImmutable();
    }


    static OfflineStat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static OfflineStatBuilder newBuilder() {
        // Calling toBuilder on the default instance gives a builder whose fields all hold their
        // defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<OfflineStat> PARSER;
}
