/*
 * Holds a flat record of strings, enum numbers, two longs, a double and a nested ProductInfo
 * message as a protocol buffers lite message, and converts it to and from the protobuf wire
 * format. Callers get a Builder from newBuilder(); each Builder setter copies the message on
 * write, then passes the value through a static assign helper to a private setter that rejects
 * null and stores enums as their numbers. The library calls dynamicMethod to create instances,
 * builders and the parser, to merge another message field by field, and to read fields from a
 * CodedInputStream. getSerializedSize and writeTo visit the fields in the same order, skip unset
 * values, and the size is cached after the first computation.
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
import java.util.Objects;

/**
 * Field values are changed only by the private setters, by the VISIT merge and by stream parsing
 * inside dynamicMethod. From outside, a message is produced through the Builder and read through
 * the public getters.
 */
public final class ImeStatsEvent
        extends GeneratedMessageLite<ImeStatsEvent, ImeStatsEvent.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty message, made immutable by the static block further down. Builders start from
     * it, and GET_DEFAULT_INSTANCE and IS_INITIALIZED hand it out. Because it is declared before
     * the static block, it already exists when makeImmutable() runs.
     */
    private static final ImeStatsEvent DEFAULT_INSTANCE = new ImeStatsEvent();

    /**
     * Created lazily in GET_PARSER with double-checked locking; volatile ensures other threads see
     * a fully built parser once the reference is non-null.
     */
    private static volatile Parser<ImeStatsEvent> parser;

    /**
     * String fields start as the empty string, never null, because every setter rejects null. An
     * empty value counts as unset: it is skipped when serializing and never overwrites during a
     * merge.
     */
    private String candidateText_ = "";
    private String engineVersion_ = "";
    private String inputScheme_ = "";
    private String platform_ = "";
    private String pageName_ = "";
    private String queryText_ = "";
    private String appVersion_ = "";
    private String extraInfo_ = "";
    private String query_ = "";
    private String pageTitle_ = "";
    private String mediaTitle_ = "";
    private String extraData_ = "";
    /**
     * Enum fields hold the wire number from getNumber(), not the enum object. Stream parsing
     * stores whatever number arrives, including numbers that no enum constant has.
     */
    private int windowExposure_;
    private int mediaType_;
    private int mediaSource_;
    private int queryType_;
    private int candidateScreenStatus_;
    private int keyboardType_;
    /**
     * A zero timestamp or duration is treated as unset: it is not written and does not replace a
     * value during a merge.
     */
    private long timestamp_;
    private long duration_;
    /**
     * Both 0.0 and -0.0 compare equal to 0.0D, so neither is written. NaN compares unequal and is
     * written.
     */
    private double score_;
    /**
     * Null until a device is set or parsed; getDevice() substitutes ProductInfo's default
     * instance, so readers never see null.
     */
    private ProductInfo device_;

    /**
     * Instances come only from the default instance, NEW_MUTABLE_INSTANCE and parsing, never from
     * outside the class.
     */
    private ImeStatsEvent() {
    }

    /**
     * Mutable front end for building an ImeStatsEvent. Every setter follows the same three steps
     * (copyOnWrite, assign helper, return this), so calls can be chained.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<ImeStatsEvent, Builder>
            implements MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance, so every field begins unset until a setter
         * runs.
         */
        private Builder() {
            super(ImeStatsEvent.defaultInstance());
        }

        /**
         * copyOnWrite() must come first so that the change lands in the builder's own copy, not in
         * a message that was already built. A null value fails with NullPointerException in the
         * private setter.
         */
        public Builder setQuery(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignQuery(instance, value);
            return this;
        }

        public Builder setExtraData(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignExtraData(instance, value);
            return this;
        }

        /**
         * Only the enum's number is kept. Passing null throws NullPointerException, so an enum
         * field cannot be reset through this builder.
         */
        public Builder setWindowExposure(final WindowExposure windowExposure) {
            copyOnWrite();
            ImeStatsEvent.assignWindowExposure(instance, windowExposure);
            return this;
        }

        public Builder setMediaSource(final WtMediaSource mediaSource) {
            copyOnWrite();
            ImeStatsEvent.assignMediaSource(instance, mediaSource);
            return this;
        }

        public Builder setPageTitle(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignPageTitle(instance, value);
            return this;
        }

        /**
         * The ProductInfo is stored by reference. Null is rejected, so the builder cannot clear
         * the device back to unset.
         */
        public Builder setDevice(final ProductInfo device) {
            copyOnWrite();
            ImeStatsEvent.assignDevice(instance, device);
            return this;
        }

        public Builder setMediaTitle(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignMediaTitle(instance, value);
            return this;
        }

        public Builder setInputScheme(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignInputScheme(instance, value);
            return this;
        }

        public Builder setCandidateText(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignCandidateText(instance, value);
            return this;
        }

        /**
         * Takes a primitive, so there is no null check. A score of 0.0 or -0.0 leaves the field
         * effectively unset on the wire.
         */
        public Builder setScore(final double score) {
            copyOnWrite();
            ImeStatsEvent.assignScore(instance, score);
            return this;
        }

        public Builder setEngineVersion(final String engineVersion) {
            copyOnWrite();
            ImeStatsEvent.assignEngineVersion(instance, engineVersion);
            return this;
        }

        public Builder setPlatform(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignPlatform(instance, value);
            return this;
        }

        /**
         * Any long is accepted. Zero means unset, and a negative value still costs ten bytes as an
         * int64 varint when written.
         */
        public Builder setTimestamp(final long timestamp) {
            copyOnWrite();
            ImeStatsEvent.assignTimestamp(instance, timestamp);
            return this;
        }

        public Builder setAppVersion(final String appVersion) {
            copyOnWrite();
            ImeStatsEvent.assignAppVersion(instance, appVersion);
            return this;
        }

        public Builder setMediaType(final WriteMediaType mediaType) {
            copyOnWrite();
            ImeStatsEvent.assignMediaType(instance, mediaType);
            return this;
        }

        public Builder setKeyboardType(final KeyboardType2 keyboardType) {
            copyOnWrite();
            ImeStatsEvent.assignKeyboardType(instance, keyboardType);
            return this;
        }

        public Builder setDuration(final long duration) {
            copyOnWrite();
            ImeStatsEvent.assignDuration(instance, duration);
            return this;
        }

        public Builder setQueryText(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignQueryText(instance, value);
            return this;
        }

        public Builder setQueryType(final MediaQueryStatus queryType) {
            copyOnWrite();
            ImeStatsEvent.assignQueryType(instance, queryType);
            return this;
        }

        public Builder setPageName(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignPageName(instance, value);
            return this;
        }

        public Builder setCandidateScreenStatus(final CandidateScreenStatus statStatus) {
            copyOnWrite();
            ImeStatsEvent.assignCandidateScreenStatus(instance, statStatus);
            return this;
        }

        public Builder setExtraInfo(final String value) {
            copyOnWrite();
            ImeStatsEvent.assignExtraInfo(instance, value);
            return this;
        }
    }

    /**
     * toBuilder() on the default instance obtains a Builder through dynamicMethod's NEW_BUILDER
     * case, so each call returns a new, independent builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The private setters are the only place, apart from parsing and merging, that writes the
     * fields. Each one enforces non-null before storing.
     */
    private void setQuery(final String value) {
        Objects.requireNonNull(value);
        query_ = value;
    }

    /**
     * Static bridge that lets the Builder apply a change to the instance it is editing. It adds no
     * logic beyond the private setter.
     */
    static void assignQuery(final ImeStatsEvent instance, final String value) {
        instance.setQuery(value);
    }

    private void setExtraData(final String value) {
        Objects.requireNonNull(value);
        extraData_ = value;
    }

    static void assignExtraData(final ImeStatsEvent instance, final String value) {
        instance.setExtraData(value);
    }

    /**
     * Converts the enum to its number at set time. For example, a constant whose getNumber() is 3
     * is stored as the int 3 and written with tag field 7.
     */
    private void setWindowExposure(final WindowExposure windowExposure) {
        Objects.requireNonNull(windowExposure);
        windowExposure_ = windowExposure.getNumber();
    }

    static void assignWindowExposure(final ImeStatsEvent instance, final WindowExposure value) {
        instance.setWindowExposure(value);
    }

    private void setMediaSource(final WtMediaSource mediaSource) {
        Objects.requireNonNull(mediaSource);
        mediaSource_ = mediaSource.getNumber();
    }

    static void assignMediaSource(final ImeStatsEvent instance, final WtMediaSource value) {
        instance.setMediaSource(value);
    }

    private void setPageTitle(final String value) {
        Objects.requireNonNull(value);
        pageTitle_ = value;
    }

    static void assignPageTitle(final ImeStatsEvent instance, final String value) {
        instance.setPageTitle(value);
    }

    /**
     * Keeps the given object itself; later merges of field 1 from a stream build a new ProductInfo
     * rather than editing this reference.
     */
    private void setDevice(final ProductInfo value) {
        Objects.requireNonNull(value);
        device_ = value;
    }

    static void assignDevice(final ImeStatsEvent instance, final ProductInfo value) {
        instance.setDevice(value);
    }

    private void setMediaTitle(final String value) {
        Objects.requireNonNull(value);
        mediaTitle_ = value;
    }

    static void assignMediaTitle(final ImeStatsEvent instance, final String value) {
        instance.setMediaTitle(value);
    }

    private void setInputScheme(final String value) {
        Objects.requireNonNull(value);
        inputScheme_ = value;
    }

    static void assignInputScheme(final ImeStatsEvent instance, final String value) {
        instance.setInputScheme(value);
    }

    private void setCandidateText(final String value) {
        Objects.requireNonNull(value);
        candidateText_ = value;
    }

    static void assignCandidateText(final ImeStatsEvent instance, final String value) {
        instance.setCandidateText(value);
    }

    /**
     * No validation; every double, including NaN and infinities, is stored as given.
     */
    private void setScore(final double score) {
        score_ = score;
    }

    static void assignScore(final ImeStatsEvent instance, final double value) {
        instance.setScore(value);
    }

    private void setEngineVersion(final String engineVersion) {
        Objects.requireNonNull(engineVersion);
        engineVersion_ = engineVersion;
    }

    static void assignEngineVersion(final ImeStatsEvent instance, final String value) {
        instance.setEngineVersion(value);
    }

    private void setPlatform(final String value) {
        Objects.requireNonNull(value);
        platform_ = value;
    }

    static void assignPlatform(final ImeStatsEvent instance, final String value) {
        instance.setPlatform(value);
    }

    private void setTimestamp(final long value) {
        timestamp_ = value;
    }

    static void assignTimestamp(final ImeStatsEvent instance, final long timestamp) {
        instance.setTimestamp(timestamp);
    }

    private void setAppVersion(final String value) {
        Objects.requireNonNull(value);
        appVersion_ = value;
    }

    static void assignAppVersion(final ImeStatsEvent instance, final String value) {
        instance.setAppVersion(value);
    }

    private void setMediaType(final WriteMediaType mediaType) {
        Objects.requireNonNull(mediaType);
        mediaType_ = mediaType.getNumber();
    }

    static void assignMediaType(final ImeStatsEvent instance, final WriteMediaType mediaType) {
        instance.setMediaType(mediaType);
    }

    private void setKeyboardType(final KeyboardType2 keyboardType) {
        Objects.requireNonNull(keyboardType);
        keyboardType_ = keyboardType.getNumber();
    }

    static void assignKeyboardType(final ImeStatsEvent instance, final KeyboardType2 value) {
        instance.setKeyboardType(value);
    }

    private void setDuration(final long value) {
        duration_ = value;
    }

    static void assignDuration(final ImeStatsEvent instance, final long duration) {
        instance.setDuration(duration);
    }

    private void setQueryText(final String value) {
        Objects.requireNonNull(value);
        queryText_ = value;
    }

    static void assignQueryText(final ImeStatsEvent instance, final String value) {
        instance.setQueryText(value);
    }

    private void setQueryType(final MediaQueryStatus queryType) {
        Objects.requireNonNull(queryType);
        queryType_ = queryType.getNumber();
    }

    static void assignQueryType(final ImeStatsEvent instance, final MediaQueryStatus value) {
        instance.setQueryType(value);
    }

    private void setPageName(final String value) {
        Objects.requireNonNull(value);
        pageName_ = value;
    }

    static void assignPageName(final ImeStatsEvent instance, final String value) {
        instance.setPageName(value);
    }

    private void setCandidateScreenStatus(final CandidateScreenStatus statStatus) {
        Objects.requireNonNull(statStatus);
        candidateScreenStatus_ = statStatus.getNumber();
    }

    static void assignCandidateScreenStatus(final ImeStatsEvent instance, final CandidateScreenStatus value) {
        instance.setCandidateScreenStatus(value);
    }

    private void setExtraInfo(final String value) {
        Objects.requireNonNull(value);
        extraInfo_ = value;
    }

    static void assignExtraInfo(final ImeStatsEvent instance, final String value) {
        instance.setExtraInfo(value);
    }

    /**
     * Single dispatch point the protobuf lite runtime calls for instance creation, merging,
     * parsing and parser lookup. Any operation not listed reaches the
     * UnsupportedOperationException at the end.
     */
    @Override
    protected final Object dynamicMethod(
            final MethodToInvoke method,
            final Object arg0,
            final Object arg1) {
        switch (method) {
            // Gives parsing and copy-on-write a new, empty instance with every field at its
            // default.
            case NEW_MUTABLE_INSTANCE:
                return new ImeStatsEvent();
            // A non-null answer is taken to mean the message is initialized. The message has no
            // required fields, so it always reports initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze: the fields are plain values and the nested message is itself
            // immutable, so no work is needed.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines this message with other, one field per call. Each field passes two "is set"
            // flags (non-empty string, non-zero number, non-null device) so the visitor can
            // choose. With the merging visitor, a set value in other replaces this one, while an
            // unset value in other leaves this one as it was.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ImeStatsEvent other = (ImeStatsEvent) arg1;
                // visitMessage receives both possibly null references and decides how the nested
                // ProductInfo values are combined.
                device_ = visitor.visitMessage(device_, other.device_);
                // For example, merging a message whose engineVersion_ is empty into one that holds
                // a non-empty value keeps the existing value, because other's flag is false.
                engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_,
                        !other.engineVersion_.isEmpty(), other.engineVersion_);
                candidateText_ = visitor.visitString(!candidateText_.isEmpty(), candidateText_,
                        !other.candidateText_.isEmpty(), other.candidateText_);
                // Enum numbers count as set only when non-zero, so merging a 0 from other never
                // clears an existing value.
                keyboardType_ =
                        visitor.visitInt(keyboardType_ != 0, keyboardType_,
                                other.keyboardType_ != 0, other.keyboardType_);
                inputScheme_ =
                        visitor.visitString(!inputScheme_.isEmpty(), inputScheme_,
                                !other.inputScheme_.isEmpty(), other.inputScheme_);
                pageName_ = visitor.visitString(!pageName_.isEmpty(), pageName_,
                        !other.pageName_.isEmpty(), other.pageName_);
                windowExposure_ =
                        visitor.visitInt(windowExposure_ != 0, windowExposure_, other.windowExposure_ != 0,
                                other.windowExposure_);
                queryText_ = visitor.visitString(!queryText_.isEmpty(), queryText_,
                        !other.queryText_.isEmpty(), other.queryText_);
                mediaType_ =
                        visitor.visitInt(mediaType_ != 0, mediaType_, other.mediaType_ != 0,
                                other.mediaType_);
                platform_ = visitor.visitString(!platform_.isEmpty(), platform_,
                        !other.platform_.isEmpty(), other.platform_);
                // Long fields use the same rule: other.timestamp_ of 0L leaves this timestamp_
                // untouched.
                timestamp_ =
                        visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L,
                                other.timestamp_);
                // Double flags use != 0.0D, so a -0.0 in other does not replace an existing score.
                score_ = visitor.visitDouble(score_ != 0.0D, score_, other.score_ != 0.0D, other.score_);
                appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                        !other.appVersion_.isEmpty(), other.appVersion_);
                mediaSource_ =
                        visitor.visitInt(mediaSource_ != 0, mediaSource_, other.mediaSource_ != 0,
                                other.mediaSource_);
                extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_,
                        !other.extraInfo_.isEmpty(), other.extraInfo_);
                duration_ =
                        visitor.visitLong(duration_ != 0L, duration_, other.duration_ != 0L,
                                other.duration_);
                query_ = visitor.visitString(!query_.isEmpty(), query_,
                        !other.query_.isEmpty(), other.query_);
                pageTitle_ = visitor.visitString(!pageTitle_.isEmpty(), pageTitle_,
                        !other.pageTitle_.isEmpty(), other.pageTitle_);
                queryType_ =
                        visitor.visitInt(queryType_ != 0, queryType_, other.queryType_ != 0,
                                other.queryType_);
                mediaTitle_ = visitor.visitString(!mediaTitle_.isEmpty(), mediaTitle_,
                        !other.mediaTitle_.isEmpty(), other.mediaTitle_);
                candidateScreenStatus_ =
                        visitor.visitInt(candidateScreenStatus_ != 0, candidateScreenStatus_,
                                other.candidateScreenStatus_ != 0, other.candidateScreenStatus_);
                extraData_ = visitor.visitString(!extraData_.isEmpty(), extraData_,
                        !other.extraData_.isEmpty(), other.extraData_);
                // Both branches return this; the merged result is the current instance, already
                // changed in place.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    return this;
                }
                return this;
            // Reads tag-value pairs from the stream into this instance until the input ends or an
            // end-group tag arrives. A field that is repeated in the stream overwrites the earlier
            // value, apart from device_, which is merged.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean isDone = false;
                // isDone is set by tag 0 (end of input) or by a skipField() that returns false.
                // Every other tag consumes its value and keeps the loop running.
                while (!isDone) {
                    try {
                        // Each tag is the field number shifted left by three bits, OR-ed with the
                        // wire type, as in the protobuf encoding. The case labels below therefore
                        // pair with the field numbers used in writeTo.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag() returns 0 when the input is exhausted, which ends the loop
                            // normally.
                            case 0:
                                isDone = true;
                                break;
                            // Tag 10 = (1 << 3) | 2: field 1, length-delimited, which is the
                            // nested device message.
                            case 10:
                                ProductInfo.ProductInfoBuilder productInfoBuilder = null;
                                // If a device was already present, its builder is captured first
                                // so the incoming message can be merged on top of it instead of
                                // replacing it.
                                if (device_ != null) {
                                    productInfoBuilder = device_.toBuilder();
                                }
                                // Parses the nested message with ProductInfo's own parser and the
                                // same extension registry.
                                device_ = input
                                        .readMessage(ProductInfo.parser(), extensionRegistry);
                                // Combines the earlier value with the new one. buildPartial() then
                                // returns the merged ProductInfo, and set fields from the later
                                // occurrence take precedence.
                                if (productInfoBuilder != null) {
                                    productInfoBuilder.mergeFrom(device_);
                                    device_ = productInfoBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                // String fields use readStringRequireUtf8, which throws
                                // InvalidProtocolBufferException on bytes that are not valid UTF-8
                                // instead of substituting characters.
                                engineVersion_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                candidateText_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                // Tag 32 = (4 << 3) | 0, a varint. readEnum() keeps the raw
                                // number, so values unknown to KeyboardType2 are stored unchanged.
                                keyboardType_ = input.readEnum();
                                break;
                            case 42:
                                inputScheme_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                pageName_ = input.readStringRequireUtf8();
                                break;
                            case 56:
                                windowExposure_ = input.readEnum();
                                break;
                            case 66:
                                queryText_ = input.readStringRequireUtf8();
                                break;
                            case 72:
                                mediaType_ = input.readEnum();
                                break;
                            case 82:
                                platform_ = input.readStringRequireUtf8();
                                break;
                            case 88:
                                // Tag 88 = (11 << 3) | 0; the varint is read as a signed 64-bit
                                // value, matching writeInt64 in writeTo.
                                timestamp_ = input.readInt64();
                                break;
                            // Tag 97 = (12 << 3) | 1, wire type 1 being a fixed 64-bit value,
                            // which is how a double is encoded.
                            case 97:
                                score_ = input.readDouble();
                                break;
                            case 106:
                                appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                mediaSource_ = input.readEnum();
                                break;
                            case 122:
                                extraInfo_ = input.readStringRequireUtf8();
                                break;
                            // Tag 128 = (16 << 3) | 0. From field 16 on, the tag itself takes two
                            // varint bytes on the wire.
                            case 128:
                                duration_ = input.readInt64();
                                break;
                            case 138:
                                query_ = input.readStringRequireUtf8();
                                break;
                            case 146:
                                pageTitle_ = input.readStringRequireUtf8();
                                break;
                            case 152:
                                queryType_ = input.readEnum();
                                break;
                            case 162:
                                mediaTitle_ = input.readStringRequireUtf8();
                                break;
                            case 168:
                                candidateScreenStatus_ = input.readEnum();
                                break;
                            case 178:
                                extraData_ = input.readStringRequireUtf8();
                                break;
                            // Tags with no matching case are skipped and not stored, so their data
                            // is not kept in this object. skipField returns false only for an
                            // end-group tag, which ends parsing.
                            default:
                                if (!input.skipField(tag)) {
                                    isDone = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop finishes there is no return, so control falls through to this
            // case and returns DEFAULT_INSTANCE. The parsed data is held in this instance, not in
            // the value returned.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the first check avoids taking the lock once the parser
            // exists, and the second check stops two threads that both saw null from creating two
            // parsers.
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ImeStatsEvent.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ImeStatsEvent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
        }
        // Reached only by MethodToInvoke values that no case above handles.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the shared ProductInfo default instead of null when no device was set or parsed.
     */
    public ProductInfo getDevice() {
        return (device_ == null) ? ProductInfo.getDefaultInstance() : device_;
    }

    /**
     * String getters return the stored value directly, and it is never null; an unset field reads
     * as the empty string.
     */
    public String getEngineVersion() {
        return engineVersion_;
    }

    public String getInputScheme() {
        return inputScheme_;
    }

    public String getPageName() {
        return pageName_;
    }

    public String getQueryText() {
        return queryText_;
    }

    public String getPlatform() {
        return platform_;
    }

    public String getAppVersion() {
        return appVersion_;
    }

    public String getExtraInfo() {
        return extraInfo_;
    }

    /**
     * Package-level access to the shared default, used by the Builder constructor.
     */
    static ImeStatsEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getQuery() {
        return query_;
    }

    public String getExtraData() {
        return extraData_;
    }

    public String getPageTitle() {
        return pageTitle_;
    }

    public String getMediaTitle() {
        return mediaTitle_;
    }

    public String getCandidateText() {
        return candidateText_;
    }

    static {
        // Freezes the default instance once class initialization reaches this point, after
        // DEFAULT_INSTANCE has been assigned above.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Sums the encoded size of each set field, with the same conditions and the same order as
     * writeTo, so the computed size matches the bytes written.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // memoizedSerializedSize is -1 until the first computation. After that the cached value is
        // returned, which depends on the fields not changing afterwards.
        if (size != -1) return size;
        size = 0;
        // A set device costs one tag byte, plus the varint length prefix, plus the nested
        // message's own serialized size.
        if (device_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getDevice());
        }
        if (!engineVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!candidateText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getCandidateText());
        }
        // Enum fields are left out when they equal the number of the named constant used for
        // comparison, not when they equal a fixed 0. An enum holding a negative number costs a
        // ten-byte varint.
        if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += CodedOutputStream.computeEnumSize(4, keyboardType_);
        }
        if (!inputScheme_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getInputScheme());
        }
        if (!pageName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getPageName());
        }
        if (windowExposure_ != WindowExposure.wt_media_window_exposure.getNumber()) {
            size += CodedOutputStream.computeEnumSize(7, windowExposure_);
        }
        if (!queryText_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getQueryText());
        }
        if (mediaType_ != WriteMediaType.wt_media_book.getNumber()) {
            size += CodedOutputStream.computeEnumSize(9, mediaType_);
        }
        if (!platform_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getPlatform());
        }
        // For example, a timestamp of 1 adds 2 bytes: one for tag 88 and one for the varint 1.
        // Negative values add 11.
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(11, timestamp_);
        }
        // A set double always adds 9 bytes: a one-byte tag and eight fixed bytes.
        if (score_ != 0.0D) {
            size += CodedOutputStream.computeDoubleSize(12, score_);
        }
        if (!appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, getAppVersion());
        }
        if (mediaSource_ != WtMediaSource.wt_media_source_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(14, mediaSource_);
        }
        if (!extraInfo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(15, getExtraInfo());
        }
        if (duration_ != 0L) {
            size += CodedOutputStream.computeInt64Size(16, duration_);
        }
        if (!query_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, getQuery());
        }
        if (!pageTitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(18, getPageTitle());
        }
        if (queryType_ != MediaQueryStatus.wt_media_query_invalid.getNumber()) {
            size += CodedOutputStream.computeEnumSize(19, queryType_);
        }
        if (!mediaTitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(20, getMediaTitle());
        }
        if (candidateScreenStatus_ != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
            size += CodedOutputStream.computeEnumSize(21, candidateScreenStatus_);
        }
        if (!extraData_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(22, getExtraData());
        }
        // Stores the result for later calls. Nothing here resets the cache, so a later change to
        // the fields leaves the stored size out of date.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Emits fields in increasing field-number order, using exactly the "is set" tests of
     * getSerializedSize. Unset fields produce no bytes, so the default instance writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The nested message is written length-prefixed under field 1; getDevice() returns device_
        // here because the null case is already excluded.
        if (device_ != null) {
            output.writeMessage(1, getDevice());
        }
        if (!engineVersion_.isEmpty()) {
            output.writeString(2, getEngineVersion());
        }
        if (!candidateText_.isEmpty()) {
            output.writeString(3, getCandidateText());
        }
        // The stored number is written as is, even if it matches no constant of KeyboardType2.
        if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(4, keyboardType_);
        }
        if (!inputScheme_.isEmpty()) {
            output.writeString(5, getInputScheme());
        }
        if (!pageName_.isEmpty()) {
            output.writeString(6, getPageName());
        }
        if (windowExposure_ != WindowExposure.wt_media_window_exposure.getNumber()) {
            output.writeEnum(7, windowExposure_);
        }
        if (!queryText_.isEmpty()) {
            output.writeString(8, getQueryText());
        }
        if (mediaType_ != WriteMediaType.wt_media_book.getNumber()) {
            output.writeEnum(9, mediaType_);
        }
        if (!platform_.isEmpty()) {
            output.writeString(10, getPlatform());
        }
        if (timestamp_ != 0L) {
            output.writeInt64(11, timestamp_);
        }
        if (score_ != 0.0D) {
            output.writeDouble(12, score_);
        }
        if (!appVersion_.isEmpty()) {
            output.writeString(13, getAppVersion());
        }
        if (mediaSource_ != WtMediaSource.wt_media_source_invalid.getNumber()) {
            output.writeEnum(14, mediaSource_);
        }
        if (!extraInfo_.isEmpty()) {
            output.writeString(15, getExtraInfo());
        }
        if (duration_ != 0L) {
            output.writeInt64(16, duration_);
        }
        if (!query_.isEmpty()) {
            output.writeString(17, getQuery());
        }
        if (!pageTitle_.isEmpty()) {
            output.writeString(18, getPageTitle());
        }
        if (queryType_ != MediaQueryStatus.wt_media_query_invalid.getNumber()) {
            output.writeEnum(19, queryType_);
        }
        if (!mediaTitle_.isEmpty()) {
            output.writeString(20, getMediaTitle());
        }
        if (candidateScreenStatus_ != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
            output.writeEnum(21, candidateScreenStatus_);
        }
        // Field 22 is last; its tag (22 << 3) | 2 = 178 needs two varint bytes, matching case 178
        // when reading.
        if (!extraData_.isEmpty()) {
            output.writeString(22, getExtraData());
        }
    }
}
