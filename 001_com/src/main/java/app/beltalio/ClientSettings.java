/*
 * Holds a protobuf-lite message of twenty-seven fields, numbered 1 to 27: one nested ProductInfo,
 * nine strings and seventeen 64-bit integers, and converts it to and from the protobuf wire
 * format. Callers set values through ClientSettingsBuilder; each builder setter first lets
 * copyOnWrite give the builder its own instance, then goes through a static applyX helper into a
 * private setter on that instance. The protobuf-lite runtime drives creation, builders, the
 * parser, visiting and stream parsing through the single dynamicMethod switch. getSerializedSize
 * and writeTo walk the same fields in the same ascending order, leaving out zero and empty values,
 * and must be kept in step with each other and with the tag cases of the parser.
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

public final class ClientSettings extends GeneratedMessageLite<ClientSettings, ClientSettings.ClientSettingsBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable template: newBuilder starts from it, the parser is built on it, and
     * dynamicMethod returns it for several operations; the static block freezes it once the class
     * loads.
     */
    private static final ClientSettings DEFAULT_INSTANCE = new ClientSettings();
    /**
     * Created lazily in the GET_PARSER case; volatile so that the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<ClientSettings> PARSER = null;
    /**
     * String fields start as "" rather than null, and every string setter rejects null, so the
     * isEmpty checks in serialization never meet a null.
     */
    private String appId_ = "";
    private String appVersion_ = "";
    /**
     * Long fields default to 0, and 0 is treated as unset: such a field is neither counted nor
     * written, so setting 0 reads back the same as never setting it.
     */
    private long apiLevel_;
    private long bucket_;
    private String carrier_ = "";
    private long firstSeen_;
    private long flags_;
    private long lastSeen_;
    private long limit_;
    private String locale_ = "";
    private long quota_;
    private long retryCount_;
    private long revision_;
    private long sampleRate_;
    private long sessionId_;
    private long timestamp_;
    private long version_;
    private long expiry_;
    private long offset_;
    private String cdnUrl_ = "";
    /**
     * Unlike the other fields this stays null until set or parsed; getConfig hides the null, but
     * serialization tests the field itself.
     */
    private ProductInfo config_;
    private String countryCode_ = "";
    private String deviceModel_ = "";
    private long durationMillis_;
    private String engineVersion_ = "";
    private long experimentGroupId_;
    private String platform_ = "";

    /**
     * Mutable front for building a ClientSettings; every setter changes the builder's own copy of
     * the message and returns the builder so calls can be chained.
     */
    public static final class ClientSettingsBuilder extends GeneratedMessageLite.Builder<ClientSettings, ClientSettingsBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; copyOnWrite in each setter gives the builder
         * its own copy before the first change, so DEFAULT_INSTANCE is never modified.
         */
        private ClientSettingsBuilder() {
            super(ClientSettings.DEFAULT_INSTANCE);
        }

        /**
         * Same three steps as every setter below: copy if needed, delegate to the static apply
         * helper, return this. Numeric setters accept any long, including 0, which clears the
         * field on the wire.
         */
        public final ClientSettingsBuilder setRetryCount(long value) {
            copyOnWrite();
            ClientSettings.applyRetryCount(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setRevision(long value) {
            copyOnWrite();
            ClientSettings.applyRevision(this.instance, value);
            return this;
        }

        /**
         * String setters pass straight to a private setter that throws NullPointerException for
         * null; pass "" to clear the field.
         */
        public final ClientSettingsBuilder setCountryCode(String value) {
            copyOnWrite();
            ClientSettings.applyCountryCode(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setVersion(long value) {
            copyOnWrite();
            ClientSettings.applyVersion(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setApiLevel(long value) {
            copyOnWrite();
            ClientSettings.applyApiLevel(this.instance, value);
            return this;
        }

        /**
         * Passing null throws NullPointerException, so once config is set through the builder it
         * cannot be set back to null this way.
         */
        public final ClientSettingsBuilder setConfig(ProductInfo value) {
            copyOnWrite();
            ClientSettings.applyConfig(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setAppId(String value) {
            copyOnWrite();
            ClientSettings.applyAppId(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setCdnUrl(String value) {
            copyOnWrite();
            ClientSettings.applyCdnUrl(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setDurationMillis(long value) {
            copyOnWrite();
            ClientSettings.applyDurationMillis(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setSessionId(long value) {
            copyOnWrite();
            ClientSettings.applySessionId(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setAppVersion(String value) {
            copyOnWrite();
            ClientSettings.applyAppVersion(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setFlags(long value) {
            copyOnWrite();
            ClientSettings.applyFlags(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setPlatform(String value) {
            copyOnWrite();
            ClientSettings.applyPlatform(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setDeviceModel(String value) {
            copyOnWrite();
            ClientSettings.applyDeviceModel(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setLocale(String value) {
            copyOnWrite();
            ClientSettings.applyLocale(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setTimestamp(long value) {
            copyOnWrite();
            ClientSettings.applyTimestamp(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setOffset(long value) {
            copyOnWrite();
            ClientSettings.applyOffset(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setLastSeen(long value) {
            copyOnWrite();
            ClientSettings.applyLastSeen(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setLimit(long value) {
            copyOnWrite();
            ClientSettings.applyLimit(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setBucket(long value) {
            copyOnWrite();
            ClientSettings.applyBucket(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setEngineVersion(String value) {
            copyOnWrite();
            ClientSettings.applyEngineVersion(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setExperimentGroupId(long value) {
            copyOnWrite();
            ClientSettings.applyExperimentGroupId(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setSampleRate(long value) {
            copyOnWrite();
            ClientSettings.applySampleRate(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setQuota(long value) {
            copyOnWrite();
            ClientSettings.applyQuota(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setExpiry(long value) {
            copyOnWrite();
            ClientSettings.applyExpiry(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setCarrier(String value) {
            copyOnWrite();
            ClientSettings.applyCarrier(this.instance, value);
            return this;
        }

        public final ClientSettingsBuilder setFirstSeen(long value) {
            copyOnWrite();
            ClientSettings.applyFirstSeen(this.instance, value);
            return this;
        }
    }

    private ClientSettings() {
    }

    /**
     * Stores the reference as given; a null argument throws before any field changes.
     */
    private void setConfig(ProductInfo value) {
        if (value != null) {
            this.config_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Same null rule as every string setter here: the old value is kept when NullPointerException
     * is thrown.
     */
    private void setEngineVersion(String value) {
        if (value != null) {
            this.engineVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPlatform(String value) {
        if (value != null) {
            this.platform_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Primitive setters need no check; any long, negative ones included, is stored as is.
     */
    private void setApiLevel(long value) {
        this.apiLevel_ = value;
    }

    private void setLocale(String value) {
        if (value != null) {
            this.locale_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setVersion(long value) {
        this.version_ = value;
    }

    private void setRevision(long value) {
        this.revision_ = value;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    private void setDeviceModel(String value) {
        if (value != null) {
            this.deviceModel_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setExperimentGroupId(long value) {
        this.experimentGroupId_ = value;
    }

    private void setCdnUrl(String value) {
        if (value != null) {
            this.cdnUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAppId(String value) {
        if (value != null) {
            this.appId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAppVersion(String value) {
        if (value != null) {
            this.appVersion_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessionId(long value) {
        this.sessionId_ = value;
    }

    private void setDurationMillis(long value) {
        this.durationMillis_ = value;
    }

    private void setRetryCount(long value) {
        this.retryCount_ = value;
    }

    private void setCarrier(String value) {
        if (value != null) {
            this.carrier_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFirstSeen(long value) {
        this.firstSeen_ = value;
    }

    private void setLastSeen(long value) {
        this.lastSeen_ = value;
    }

    private void setSampleRate(long value) {
        this.sampleRate_ = value;
    }

    private void setCountryCode(String value) {
        if (value != null) {
            this.countryCode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBucket(long value) {
        this.bucket_ = value;
    }

    private void setFlags(long value) {
        this.flags_ = value;
    }

    private void setOffset(long value) {
        this.offset_ = value;
    }

    private void setLimit(long value) {
        this.limit_ = value;
    }

    private void setQuota(long value) {
        this.quota_ = value;
    }

    private void setExpiry(long value) {
        this.expiry_ = value;
    }

    /**
     * Static bridges that the builder calls with its current instance; each one forwards to the
     * matching private setter and adds no checks of its own.
     */
    static void applyConfig(ClientSettings instance, ProductInfo value) {
        instance.setConfig(value);
    }

    static void applyEngineVersion(ClientSettings instance, String value) {
        instance.setEngineVersion(value);
    }

    static void applyPlatform(ClientSettings instance, String value) {
        instance.setPlatform(value);
    }

    static void applyApiLevel(ClientSettings instance, long value) {
        instance.setApiLevel(value);
    }

    static void applyLocale(ClientSettings instance, String value) {
        instance.setLocale(value);
    }

    static void applyVersion(ClientSettings instance, long value) {
        instance.setVersion(value);
    }

    static void applyRevision(ClientSettings instance, long value) {
        instance.setRevision(value);
    }

    static void applyTimestamp(ClientSettings instance, long value) {
        instance.setTimestamp(value);
    }

    static void applyDeviceModel(ClientSettings instance, String value) {
        instance.setDeviceModel(value);
    }

    static void applyExperimentGroupId(ClientSettings instance, long value) {
        instance.setExperimentGroupId(value);
    }

    static void applyCdnUrl(ClientSettings instance, String value) {
        instance.setCdnUrl(value);
    }

    static void applyAppId(ClientSettings instance, String value) {
        instance.setAppId(value);
    }

    static void applyAppVersion(ClientSettings instance, String value) {
        instance.setAppVersion(value);
    }

    static void applySessionId(ClientSettings instance, long value) {
        instance.setSessionId(value);
    }

    static void applyDurationMillis(ClientSettings instance, long value) {
        instance.setDurationMillis(value);
    }

    static void applyRetryCount(ClientSettings instance, long value) {
        instance.setRetryCount(value);
    }

    static void applyCarrier(ClientSettings instance, String value) {
        instance.setCarrier(value);
    }

    static void applyFirstSeen(ClientSettings instance, long value) {
        instance.setFirstSeen(value);
    }

    static void applyLastSeen(ClientSettings instance, long value) {
        instance.setLastSeen(value);
    }

    static void applySampleRate(ClientSettings instance, long value) {
        instance.setSampleRate(value);
    }

    static void applyCountryCode(ClientSettings instance, String value) {
        instance.setCountryCode(value);
    }

    static void applyBucket(ClientSettings instance, long value) {
        instance.setBucket(value);
    }

    static void applyFlags(ClientSettings instance, long value) {
        instance.setFlags(value);
    }

    static void applyOffset(ClientSettings instance, long value) {
        instance.setOffset(value);
    }

    static void applyLimit(ClientSettings instance, long value) {
        instance.setLimit(value);
    }

    static void applyQuota(ClientSettings instance, long value) {
        instance.setQuota(value);
    }

    static void applyExpiry(ClientSettings instance, long value) {
        instance.setExpiry(value);
    }

    /**
     * Never returns null: an unset config yields ProductInfo's default instance, so callers cannot
     * use this getter to tell unset from an empty message.
     */
    public final ProductInfo getConfig() {
        ProductInfo productInfo = this.config_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public final String getEngineVersion() {
        return this.engineVersion_;
    }

    public final String getPlatform() {
        return this.platform_;
    }

    public final String getLocale() {
        return this.locale_;
    }

    public final String getDeviceModel() {
        return this.deviceModel_;
    }

    public final String getCdnUrl() {
        return this.cdnUrl_;
    }

    public final String getAppId() {
        return this.appId_;
    }

    public final String getAppVersion() {
        return this.appVersion_;
    }

    public final String getCarrier() {
        return this.carrier_;
    }

    public final String getCountryCode() {
        return this.countryCode_;
    }

    /**
     * Returns the shared frozen instance, the one newBuilder copies from.
     */
    static ClientSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each call returns a new builder seeded from the default, so builders never share state.
     */
    public static ClientSettingsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Single dispatch point for the protobuf-lite runtime; the switch picks the operation, and
     * cases that break fall through to returning DEFAULT_INSTANCE at the end.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done;
        switch (method) {
            // Fresh mutable instance with all defaults; copyOnWrite and the parser start from
            // this.
            case NEW_MUTABLE_INSTANCE:
                return new ClientSettings();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing extra is frozen here; the message holds no lists or maps to lock down.
            case MAKE_IMMUTABLE:
                return null;
            // Builder created through the private constructor, seeded with DEFAULT_INSTANCE.
            case NEW_BUILDER:
                return new ClientSettingsBuilder();
            // Combines this message with other field by field through the given visitor; each call
            // passes whether each side holds a non-default value, so the visitor can choose which
            // value to keep.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ClientSettings other = (ClientSettings) arg1;
                // The nested message goes through visitMessage, which receives both references,
                // either of which may be null.
                this.config_ = visitor.visitMessage(this.config_, other.config_);
                // For strings "present" means non-empty, matching the rule used when writing.
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                this.platform_ = visitor.visitString(!this.platform_.isEmpty(), this.platform_, !other.platform_.isEmpty(), other.platform_);
                // For longs "present" means non-zero; a 0 in other is treated like an absent
                // field.
                this.apiLevel_ = visitor.visitLong(this.apiLevel_ != 0, this.apiLevel_, other.apiLevel_ != 0, other.apiLevel_);
                this.locale_ = visitor.visitString(!this.locale_.isEmpty(), this.locale_, !other.locale_.isEmpty(), other.locale_);
                this.version_ = visitor.visitLong(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.revision_ = visitor.visitLong(this.revision_ != 0, this.revision_, other.revision_ != 0, other.revision_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.deviceModel_ = visitor.visitString(!this.deviceModel_.isEmpty(), this.deviceModel_, !other.deviceModel_.isEmpty(), other.deviceModel_);
                this.experimentGroupId_ = visitor.visitLong(this.experimentGroupId_ != 0, this.experimentGroupId_, other.experimentGroupId_ != 0, other.experimentGroupId_);
                this.cdnUrl_ = visitor.visitString(!this.cdnUrl_.isEmpty(), this.cdnUrl_, !other.cdnUrl_.isEmpty(), other.cdnUrl_);
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, !other.appId_.isEmpty(), other.appId_);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                this.sessionId_ = visitor.visitLong(this.sessionId_ != 0, this.sessionId_, other.sessionId_ != 0, other.sessionId_);
                this.durationMillis_ = visitor.visitLong(this.durationMillis_ != 0, this.durationMillis_, other.durationMillis_ != 0, other.durationMillis_);
                this.retryCount_ = visitor.visitLong(this.retryCount_ != 0, this.retryCount_, other.retryCount_ != 0, other.retryCount_);
                this.carrier_ = visitor.visitString(!this.carrier_.isEmpty(), this.carrier_, !other.carrier_.isEmpty(), other.carrier_);
                this.firstSeen_ = visitor.visitLong(this.firstSeen_ != 0, this.firstSeen_, other.firstSeen_ != 0, other.firstSeen_);
                this.lastSeen_ = visitor.visitLong(this.lastSeen_ != 0, this.lastSeen_, other.lastSeen_ != 0, other.lastSeen_);
                this.sampleRate_ = visitor.visitLong(this.sampleRate_ != 0, this.sampleRate_, other.sampleRate_ != 0, other.sampleRate_);
                this.countryCode_ = visitor.visitString(!this.countryCode_.isEmpty(), this.countryCode_, !other.countryCode_.isEmpty(), other.countryCode_);
                this.bucket_ = visitor.visitLong(this.bucket_ != 0, this.bucket_, other.bucket_ != 0, other.bucket_);
                this.flags_ = visitor.visitLong(this.flags_ != 0, this.flags_, other.flags_ != 0, other.flags_);
                this.offset_ = visitor.visitLong(this.offset_ != 0, this.offset_, other.offset_ != 0, other.offset_);
                this.limit_ = visitor.visitLong(this.limit_ != 0, this.limit_, other.limit_ != 0, other.limit_);
                this.quota_ = visitor.visitLong(this.quota_ != 0, this.quota_, other.quota_ != 0, other.quota_);
                this.expiry_ = visitor.visitLong(this.expiry_ != 0, this.expiry_, other.expiry_ != 0, other.expiry_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                // Returns this message after every field has been visited.
                return this;
            // Reads tag/value pairs from input into this instance until the end of the stream or
            // an end-group tag.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                done = false;
                // A field number may appear more than once; the last value read wins for scalars,
                // while the nested config is merged.
                while (!done) {
                    try {
                        // The tag packs field number and wire type as (field << 3) | type; 0 marks
                        // the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            // End of the stream; the loop stops and the case returns
                            // DEFAULT_INSTANCE.
                            case 0:
                                done = true;
                                break;
                            // 10 = (1 << 3) | 2: field 1, length-delimited, the nested
                            // ProductInfo.
                            case 10:
                                // Keeps the config already held, if any, so a repeated field 1
                                // merges into it instead of replacing it.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (this.config_ != null) {
                                    subBuilder = this.config_.toBuilder();
                                }
                                // Parses the new occurrence on its own first, using ProductInfo's
                                // parser and the same extension registry.
                                this.config_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder == null) {
                                    break;
                                }
                                // Merges the new values over the earlier copy: non-default values
                                // in the new message win, and earlier values stay where the new
                                // message left a field at its default.
                                subBuilder.mergeFrom(this.config_);
                                this.config_ = subBuilder.buildPartial();
                                break;
                            // 18 = (2 << 3) | 2; strings must be valid UTF-8, otherwise
                            // readStringRequireUtf8 throws InvalidProtocolBufferException.
                            case 18:
                                this.engineVersion_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.platform_ = input.readStringRequireUtf8();
                                break;
                            // 32 = (4 << 3) | 0: field 4 as a varint, read as a signed 64-bit
                            // value.
                            case 32:
                                this.apiLevel_ = input.readInt64();
                                break;
                            case 42:
                                this.locale_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                this.version_ = input.readInt64();
                                break;
                            case 56:
                                this.revision_ = input.readInt64();
                                break;
                            case 64:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 74:
                                this.deviceModel_ = input.readStringRequireUtf8();
                                break;
                            case 80:
                                this.experimentGroupId_ = input.readInt64();
                                break;
                            case 90:
                                this.cdnUrl_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.appId_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                this.sessionId_ = input.readInt64();
                                break;
                            case 120:
                                this.durationMillis_ = input.readInt64();
                                break;
                            // Field 16 is the first whose tag needs two varint bytes: 128 = (16 <<
                            // 3) | 0.
                            case 128:
                                this.retryCount_ = input.readInt64();
                                break;
                            // 138 = (17 << 3) | 2: field 17, length-delimited string.
                            case 138:
                                this.carrier_ = input.readStringRequireUtf8();
                                break;
                            case 144:
                                this.firstSeen_ = input.readInt64();
                                break;
                            case 152:
                                this.lastSeen_ = input.readInt64();
                                break;
                            case 160:
                                this.sampleRate_ = input.readInt64();
                                break;
                            case 170:
                                this.countryCode_ = input.readStringRequireUtf8();
                                break;
                            case 176:
                                this.bucket_ = input.readInt64();
                                break;
                            case 184:
                                this.flags_ = input.readInt64();
                                break;
                            case 192:
                                this.offset_ = input.readInt64();
                                break;
                            case 200:
                                this.limit_ = input.readInt64();
                                break;
                            case 208:
                                this.quota_ = input.readInt64();
                                break;
                            case 216:
                                this.expiry_ = input.readInt64();
                                break;
                            // Unknown or mismatched tags are skipped here without being stored on
                            // this message; skipField returns false on an end-group tag, which
                            // ends the loop.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, carrying this partially filled
                        // message so a caller can inspect what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message text, then handled like a parse error.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            // Falls through to the final return of DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            // Lazy parser creation: the unsynchronized check skips the lock once PARSER exists,
            // and the second check inside the lock stops two threads from both creating one.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ClientSettings.class) {
                        if (PARSER == null) {
                            // The parser makes each new message from DEFAULT_INSTANCE.
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation not listed above is rejected.
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    static {
        // Frozen once the class loads, before any builder or parser can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Byte length of what writeTo emits; the result is kept in memoizedSerializedSize so later
     * calls return it without recomputing.
     */
    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Size counts tag, length prefix and nested bytes; a config left unset adds nothing even
        // though getConfig would return an instance.
        if (this.config_ != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
        }
        // Example: engineVersion "abc" adds 1 tag byte + 1 length byte + 3 data bytes = 5.
        if (!this.engineVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!this.platform_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getPlatform());
        }
        // int64 uses a plain varint: apiLevel 5 adds 1 tag byte + 1 value byte = 2, while any
        // negative value takes 10 value bytes, so 11 in all.
        if (this.apiLevel_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.apiLevel_);
        }
        if (!this.locale_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getLocale());
        }
        if (this.version_ != 0) {
            size += CodedOutputStream.computeInt64Size(6, this.version_);
        }
        if (this.revision_ != 0) {
            size += CodedOutputStream.computeInt64Size(7, this.revision_);
        }
        if (this.timestamp_ != 0) {
            size += CodedOutputStream.computeInt64Size(8, this.timestamp_);
        }
        if (!this.deviceModel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getDeviceModel());
        }
        if (this.experimentGroupId_ != 0) {
            size += CodedOutputStream.computeInt64Size(10, this.experimentGroupId_);
        }
        if (!this.cdnUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, getCdnUrl());
        }
        if (!this.appId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(12, getAppId());
        }
        if (!this.appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(13, getAppVersion());
        }
        if (this.sessionId_ != 0) {
            size += CodedOutputStream.computeInt64Size(14, this.sessionId_);
        }
        if (this.durationMillis_ != 0) {
            size += CodedOutputStream.computeInt64Size(15, this.durationMillis_);
        }
        // From field 16 on each tag takes two bytes: retryCount 1 adds 2 + 1 = 3.
        if (this.retryCount_ != 0) {
            size += CodedOutputStream.computeInt64Size(16, this.retryCount_);
        }
        if (!this.carrier_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, getCarrier());
        }
        if (this.firstSeen_ != 0) {
            size += CodedOutputStream.computeInt64Size(18, this.firstSeen_);
        }
        if (this.lastSeen_ != 0) {
            size += CodedOutputStream.computeInt64Size(19, this.lastSeen_);
        }
        if (this.sampleRate_ != 0) {
            size += CodedOutputStream.computeInt64Size(20, this.sampleRate_);
        }
        if (!this.countryCode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(21, getCountryCode());
        }
        if (this.bucket_ != 0) {
            size += CodedOutputStream.computeInt64Size(22, this.bucket_);
        }
        if (this.flags_ != 0) {
            size += CodedOutputStream.computeInt64Size(23, this.flags_);
        }
        if (this.offset_ != 0) {
            size += CodedOutputStream.computeInt64Size(24, this.offset_);
        }
        if (this.limit_ != 0) {
            size += CodedOutputStream.computeInt64Size(25, this.limit_);
        }
        if (this.quota_ != 0) {
            size += CodedOutputStream.computeInt64Size(26, this.quota_);
        }
        if (this.expiry_ != 0) {
            size += CodedOutputStream.computeInt64Size(27, this.expiry_);
        }
        // Stored for later calls; any change to which fields are written must be made in writeTo
        // as well, or the two disagree.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes the present fields in ascending field-number order, using the same presence tests as
     * getSerializedSize: config when non-null, strings when non-empty, longs when non-zero.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Uses getConfig only after the null check, so an unset config is never written as an
        // empty message.
        if (this.config_ != null) {
            output.writeMessage(1, getConfig());
        }
        if (!this.engineVersion_.isEmpty()) {
            output.writeString(2, getEngineVersion());
        }
        if (!this.platform_.isEmpty()) {
            output.writeString(3, getPlatform());
        }
        // Zero is skipped, so a reader cannot tell 0 from an absent field; both decode as 0.
        if (this.apiLevel_ != 0) {
            output.writeInt64(4, this.apiLevel_);
        }
        if (!this.locale_.isEmpty()) {
            output.writeString(5, getLocale());
        }
        if (this.version_ != 0) {
            output.writeInt64(6, this.version_);
        }
        if (this.revision_ != 0) {
            output.writeInt64(7, this.revision_);
        }
        if (this.timestamp_ != 0) {
            output.writeInt64(8, this.timestamp_);
        }
        if (!this.deviceModel_.isEmpty()) {
            output.writeString(9, getDeviceModel());
        }
        if (this.experimentGroupId_ != 0) {
            output.writeInt64(10, this.experimentGroupId_);
        }
        if (!this.cdnUrl_.isEmpty()) {
            output.writeString(11, getCdnUrl());
        }
        if (!this.appId_.isEmpty()) {
            output.writeString(12, getAppId());
        }
        if (!this.appVersion_.isEmpty()) {
            output.writeString(13, getAppVersion());
        }
        if (this.sessionId_ != 0) {
            output.writeInt64(14, this.sessionId_);
        }
        if (this.durationMillis_ != 0) {
            output.writeInt64(15, this.durationMillis_);
        }
        if (this.retryCount_ != 0) {
            output.writeInt64(16, this.retryCount_);
        }
        if (!this.carrier_.isEmpty()) {
            output.writeString(17, getCarrier());
        }
        if (this.firstSeen_ != 0) {
            output.writeInt64(18, this.firstSeen_);
        }
        if (this.lastSeen_ != 0) {
            output.writeInt64(19, this.lastSeen_);
        }
        if (this.sampleRate_ != 0) {
            output.writeInt64(20, this.sampleRate_);
        }
        if (!this.countryCode_.isEmpty()) {
            output.writeString(21, getCountryCode());
        }
        if (this.bucket_ != 0) {
            output.writeInt64(22, this.bucket_);
        }
        if (this.flags_ != 0) {
            output.writeInt64(23, this.flags_);
        }
        if (this.offset_ != 0) {
            output.writeInt64(24, this.offset_);
        }
        if (this.limit_ != 0) {
            output.writeInt64(25, this.limit_);
        }
        if (this.quota_ != 0) {
            output.writeInt64(26, this.quota_);
        }
        // Field 27 is the highest number written, matching tag 216 = (27 << 3) | 0 in the parser.
        if (this.expiry_ != 0) {
            output.writeInt64(27, this.expiry_);
        }
    }
}
