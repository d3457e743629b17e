/*
 * Holds one report record as a lite protobuf message and converts it to and from the protobuf wire
 * format. A Builder changes its own working message after copyOnWrite, reaching the private
 * setters through the static apply helpers or writing fields directly. dynamicMethod answers the
 * runtime's requests: it parses by reading tags in a loop and storing each known field, and it
 * merges through a visitor. getSerializedSize and writeTo walk all 26 fields with matching skip
 * rules, so the cached size equals the bytes written. The frozen shared default instance seeds
 * each new Builder and the lazily created parser.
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
 * Lite protobuf message for one input statistics report. Fields 1 to 26 are written in ascending
 * order, and a field holding its default value is left off the wire.
 */
public final class BeltaLioReport extends GeneratedMessageLite<BeltaLioReport, BeltaLioReport.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared message with every field at its default: empty strings, zero numbers and a null
     * header. It is frozen in the static block, returned for GET_DEFAULT_INSTANCE and handed to
     * each new Builder and to the parser.
     */
    private static final BeltaLioReport defaultInstance = new BeltaLioReport();
    /**
     * Created on the first GET_PARSER request. It is volatile so the double-checked lock in
     * dynamicMethod publishes a fully built parser to other threads.
     */
    private static volatile Parser<BeltaLioReport> parser;
    /**
     * Null means no header. getHeader then returns ProductInfo's default instance, but the size
     * and write checks test this field, so a header that is set but empty is still sent.
     */
    private ProductInfo header_;
    private String osVersion_ = "";
    private String channel_ = "";
    private String model_ = "";
    private String region_ = "";
    private String language_ = "";
    private String packageName_ = "";
    private String imeVersion_ = "";
    private String appVersion_ = "";
    private String deviceId_ = "";
    private String engineVersion_ = "";
    private String engineVersion15_ = "";
    /**
     * Holds the wire number of a KeyboardType2 value, sent on field 17. Size, write and visit code
     * treat 0 as unset.
     */
    private int keyboardConfig_;
    private String sendId_ = "";
    private String requestId_ = "";
    private String query_ = "";
    private String itemId_ = "";
    private String bundleId_ = "";
    private String abTestHitInfo_ = "";
    private int itemIndex_;
    private String keyWord_ = "";
    private String actionContext_ = "";
    /**
     * Holds a KeyboardType2 wire number for field 4. Size and write code skip it only when it
     * equals the number of keyboard_type_full_pinyin.
     */
    private int keyboardType_;
    /**
     * Holds an EmojiAction wire number for field 5. Size and write code skip it only when it
     * equals the number of wt_stat_special_emoji_action_invalid.
     */
    private int emojiAction_;
    /**
     * startTime_ and endTime_ go out as int64 on fields 12 and 14. Zero is never written, so a
     * zero time reads back the same as an unset one.
     */
    private long startTime_;
    private long endTime_;

    static {
        // makeImmutable marks the shared default as finished. Every caller receives this same
        // object, so it must stay unchanged afterward.
        defaultInstance.makeImmutable();
    }

    private BeltaLioReport() {
    }

    private void setOsVersion(String str) {
        // getClass() throws NullPointerException on null before the assignment. String fields
        // therefore never hold null, which the isEmpty checks in getSerializedSize, writeTo and
        // VISIT depend on.
        str.getClass();
        this.osVersion_ = str;
    }

    /**
     * Only the enum's wire number is stored. A null argument is rejected by getClass before the
     * field changes.
     */
    private void setEmojiAction(EmojiAction emojiAction) {
        emojiAction.getClass();
        this.emojiAction_ = emojiAction.getNumber();
    }

    private void setChannel(String str) {
        str.getClass();
        this.channel_ = str;
    }

    /**
     * Replaces any existing header outright. Parsing behaves differently: it merges a repeated
     * header field into the one already held.
     */
    private void setHeader(ProductInfo productInfo) {
        productInfo.getClass();
        this.header_ = productInfo;
    }

    private void setModel(String str) {
        str.getClass();
        this.model_ = str;
    }

    private void setDeviceId(String str) {
        str.getClass();
        this.deviceId_ = str;
    }

    private void setRegion(String str) {
        str.getClass();
        this.region_ = str;
    }

    /**
     * Accepts any long. A negative value serializes as a 10-byte varint, and 0 is dropped on
     * write.
     */
    private void setStartTime(long j) {
        this.startTime_ = j;
    }

    private void setAppVersion(String str) {
        str.getClass();
        this.appVersion_ = str;
    }

    private void setKeyboardType(KeyboardType2 keyboardType2) {
        keyboardType2.getClass();
        this.keyboardType_ = keyboardType2.getNumber();
    }

    private void setLanguage(String str) {
        str.getClass();
        this.language_ = str;
    }

    private void setPackageName(String str) {
        str.getClass();
        this.packageName_ = str;
    }

    private void setImeVersion(String str) {
        str.getClass();
        this.imeVersion_ = str;
    }

    /**
     * These static helpers forward to the private setters for Builder and do not call copyOnWrite
     * themselves. The Builder must call it first, or a message it already built would change.
     */
    static void applyAppVersion(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setAppVersion(str);
    }

    static void applyChannel(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setChannel(str);
    }

    static void applyDeviceId(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setDeviceId(str);
    }

    static void applyEmojiAction(BeltaLioReport beltaLioReport, EmojiAction emojiAction) {
        beltaLioReport.setEmojiAction(emojiAction);
    }

    static void applyEngineVersion(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setEngineVersion(str);
    }

    static void applyHeader(BeltaLioReport beltaLioReport, ProductInfo productInfo) {
        beltaLioReport.setHeader(productInfo);
    }

    static void applyImeVersion(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setImeVersion(str);
    }

    static void applyKeyboardType(BeltaLioReport beltaLioReport, KeyboardType2 keyboardType2) {
        beltaLioReport.setKeyboardType(keyboardType2);
    }

    static void applyLanguage(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setLanguage(str);
    }

    static void applyModel(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setModel(str);
    }

    static void applyOsVersion(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setOsVersion(str);
    }

    static void applyPackageName(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setPackageName(str);
    }

    static void applyRegion(BeltaLioReport beltaLioReport, String str) {
        beltaLioReport.setRegion(str);
    }

    static void applyStartTime(BeltaLioReport beltaLioReport, long j) {
        beltaLioReport.setStartTime(j);
    }

    /**
     * Always returns the same frozen object, so callers must treat it as read-only.
     */
    static BeltaLioReport getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * The returned builder starts from the frozen default, so each field begins unset until a
     * setter runs.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    private void setEngineVersion(String str) {
        str.getClass();
        this.engineVersion_ = str;
    }

    /**
     * Single entry point the protobuf runtime uses for construction, merging, parsing and parser
     * lookup. The requested operation selects the case, and obj and obj2 carry that case's
     * arguments, which are cast accordingly.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // Returns a new, unfrozen message with every field at its default.
                return new BeltaLioReport();
            case IS_INITIALIZED:
                // This check inspects no field and hands back the shared default instance.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze, because the message has no repeated or map field.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Visits all 26 fields against another message of this type. Each call passes a
                // flag for each side saying whether the value differs from its default (non-empty
                // string, non-zero number), so a merging visitor can tell which side holds a real
                // value. The header goes through visitMessage, which receives both references,
                // including null ones.
                Visitor visitor = (Visitor) obj;
                BeltaLioReport beltaLioReport = (BeltaLioReport) obj2;
                this.header_ = visitor.visitMessage(this.header_, beltaLioReport.header_);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !beltaLioReport.engineVersion_.isEmpty(), beltaLioReport.engineVersion_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !beltaLioReport.deviceId_.isEmpty(), beltaLioReport.deviceId_);
                int i = this.keyboardType_;
                boolean z = i != 0;
                int i2 = beltaLioReport.keyboardType_;
                this.keyboardType_ = visitor.visitInt(z, i, i2 != 0, i2);
                int i3 = this.emojiAction_;
                boolean z2 = i3 != 0;
                int i4 = beltaLioReport.emojiAction_;
                this.emojiAction_ = visitor.visitInt(z2, i3, i4 != 0, i4);
                this.imeVersion_ = visitor.visitString(!this.imeVersion_.isEmpty(), this.imeVersion_, !beltaLioReport.imeVersion_.isEmpty(), beltaLioReport.imeVersion_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !beltaLioReport.packageName_.isEmpty(), beltaLioReport.packageName_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !beltaLioReport.language_.isEmpty(), beltaLioReport.language_);
                this.region_ = visitor.visitString(!this.region_.isEmpty(), this.region_, !beltaLioReport.region_.isEmpty(), beltaLioReport.region_);
                this.model_ = visitor.visitString(!this.model_.isEmpty(), this.model_, !beltaLioReport.model_.isEmpty(), beltaLioReport.model_);
                this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !beltaLioReport.osVersion_.isEmpty(), beltaLioReport.osVersion_);
                long j = this.startTime_;
                boolean z3 = j != 0;
                long j2 = beltaLioReport.startTime_;
                this.startTime_ = visitor.visitLong(z3, j, j2 != 0, j2);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !beltaLioReport.appVersion_.isEmpty(), beltaLioReport.appVersion_);
                long j3 = this.endTime_;
                boolean z4 = j3 != 0;
                long j4 = beltaLioReport.endTime_;
                this.endTime_ = visitor.visitLong(z4, j3, j4 != 0, j4);
                this.channel_ = visitor.visitString(!this.channel_.isEmpty(), this.channel_, !beltaLioReport.channel_.isEmpty(), beltaLioReport.channel_);
                engineVersion15_ = visitor.visitString(!engineVersion15_.isEmpty(), engineVersion15_, !beltaLioReport.engineVersion15_.isEmpty(), beltaLioReport.engineVersion15_);
                keyboardConfig_ = visitor.visitInt(keyboardConfig_ != 0, keyboardConfig_, beltaLioReport.keyboardConfig_ != 0, beltaLioReport.keyboardConfig_);
                sendId_ = visitor.visitString(!sendId_.isEmpty(), sendId_, !beltaLioReport.sendId_.isEmpty(), beltaLioReport.sendId_);
                requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !beltaLioReport.requestId_.isEmpty(), beltaLioReport.requestId_);
                query_ = visitor.visitString(!query_.isEmpty(), query_, !beltaLioReport.query_.isEmpty(), beltaLioReport.query_);
                itemId_ = visitor.visitString(!itemId_.isEmpty(), itemId_, !beltaLioReport.itemId_.isEmpty(), beltaLioReport.itemId_);
                bundleId_ = visitor.visitString(!bundleId_.isEmpty(), bundleId_, !beltaLioReport.bundleId_.isEmpty(), beltaLioReport.bundleId_);
                abTestHitInfo_ = visitor.visitString(!abTestHitInfo_.isEmpty(), abTestHitInfo_, !beltaLioReport.abTestHitInfo_.isEmpty(), beltaLioReport.abTestHitInfo_);
                itemIndex_ = visitor.visitInt(itemIndex_ != 0, itemIndex_, beltaLioReport.itemIndex_ != 0, beltaLioReport.itemIndex_);
                keyWord_ = visitor.visitString(!keyWord_.isEmpty(), keyWord_, !beltaLioReport.keyWord_.isEmpty(), beltaLioReport.keyWord_);
                actionContext_ = visitor.visitString(!actionContext_.isEmpty(), actionContext_, !beltaLioReport.actionContext_.isEmpty(), beltaLioReport.actionContext_);
                // Returns this message, now holding the visitor's outcome for every field.
                return this;
            case MERGE_FROM_STREAM:
                // Reads tag after tag and stores each known field in place. A tag is the field
                // number shifted left three bits, ORed with the wire type: 18 is field 2 (2<<3 |
                // 2, length-delimited) and 32 is field 4 (4<<3 | 0, varint). A later occurrence of
                // a scalar field overwrites an earlier one.
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z5 = false;
                while (!z5) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            // readTag returns 0 once the input is exhausted, which ends the loop.
                            case 0:
                                z5 = true;
                                break;
                            case 10:
                                // an already set header is merged with the one read
                                GeneratedMessageLite.Builder builder = this.header_ != null ? (ProductInfo.Builder) this.header_.toBuilder() : null;
                                // The new header is read whole and stored first. If an older one
                                // existed, its builder then takes the new values on top, and
                                // buildPartial returns the result without an initialization check.
                                this.header_ = codedInputStream.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.header_);
                                    this.header_ = (ProductInfo) builder.buildPartial();
                                    break;
                                } else {
                                    // continue and break have the same effect here, since both go
                                    // straight back to the while condition.
                                    continue;
                                }
                            case 18:
                                this.engineVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 26:
                                this.deviceId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 32:
                                // readEnum returns the raw int, so a number with no matching
                                // KeyboardType2 constant is still kept in the field.
                                this.keyboardType_ = codedInputStream.readEnum();
                                break;
                            case 40:
                                this.emojiAction_ = codedInputStream.readEnum();
                                break;
                            case 50:
                                this.imeVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 58:
                                this.packageName_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 66:
                                this.language_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 74:
                                this.region_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 82:
                                this.model_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 90:
                                this.osVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 96:
                                // The value is read as a varint and stored as a signed long.
                                // Negative times occupy ten bytes on the wire.
                                this.startTime_ = codedInputStream.readInt64();
                                break;
                            case 106:
                                this.appVersion_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 112:
                                this.endTime_ = codedInputStream.readInt64();
                                break;
                            case 122:
                                this.channel_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Tags for field 16 and above need two varint bytes. For example, 130
                            // is 16<<3 | 2, which is above the one-byte limit of 127.
                            case 130:
                                engineVersion15_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 136:
                                keyboardConfig_ = codedInputStream.readEnum();
                                break;
                            case 146:
                                sendId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 154:
                                requestId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 162:
                                query_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 170:
                                itemId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 178:
                                bundleId_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 186:
                                abTestHitInfo_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // 192 is 24<<3 | 0, so the item index is a varint, read as a signed
                            // int32.
                            case 192:
                                itemIndex_ = codedInputStream.readInt32();
                                break;
                            case 202:
                                keyWord_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 210:
                                actionContext_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Unknown fields are skipped and not retained, so writing this message
                            // back drops them. skipField returns false on an end-group tag, which
                            // stops the loop.
                            default:
                                if (codedInputStream.skipField(readTag)) {
                                    break;
                                } else {
                                    z5 = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exception, so parse errors travel
                        // wrapped in RuntimeException. setUnfinishedMessage attaches this message
                        // together with the fields read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are first converted to
                        // InvalidProtocolBufferException, so the wrapped cause always has that
                        // type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed data lives in this object. The value returned is the shared default,
                // not the parsed message.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The unsynchronized read avoids the lock once the parser exists. The second check
                // inside the lock stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (BeltaLioReport.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                // Any operation not handled above is refused.
                throw new UnsupportedOperationException();
        }
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public String getChannel() {
        return this.channel_;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    /**
     * Never returns null. Through this getter, an absent header cannot be told apart from an empty
     * one.
     */
    public ProductInfo getHeader() {
        ProductInfo productInfo = this.header_;
        return productInfo == null ? ProductInfo.getDefaultInstance() : productInfo;
    }

    public String getImeVersion() {
        return this.imeVersion_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public String getModel() {
        return this.model_;
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getPackageName() {
        return this.packageName_;
    }

    public String getRegion() {
        return this.region_;
    }

    /**
     * memoizedSerializedSize is -1 until the first call and then caches the total, so fields must
     * not change after the size is computed. Each present field adds its tag, a length prefix for
     * strings and messages, and its payload. For example, engineVersion_ "abc" adds 1 tag byte + 1
     * length byte + 3 bytes = 5.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.header_ != null) {
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (!this.engineVersion_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(2, getEngineVersion());
        }
        if (!this.deviceId_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(3, getDeviceId());
        }
        // This condition must match the one in writeTo exactly, or the cached size would differ
        // from the bytes written.
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            i2 += CodedOutputStream.computeEnumSize(4, this.keyboardType_);
        }
        if (this.emojiAction_ != EmojiAction.wt_stat_special_emoji_action_invalid.getNumber()) {
            i2 += CodedOutputStream.computeEnumSize(5, this.emojiAction_);
        }
        if (!this.imeVersion_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(6, getImeVersion());
        }
        if (!this.packageName_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(7, getPackageName());
        }
        if (!this.language_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(8, getLanguage());
        }
        if (!this.region_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(9, getRegion());
        }
        if (!this.model_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(10, getModel());
        }
        if (!this.osVersion_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(11, getOsVersion());
        }
        // computeInt64Size(12, j) counts 1 tag byte plus 1 to 10 varint bytes. Any negative j
        // takes all 10.
        long j = this.startTime_;
        if (j != 0) {
            i2 += CodedOutputStream.computeInt64Size(12, j);
        }
        if (!this.appVersion_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(13, getAppVersion());
        }
        long j2 = this.endTime_;
        if (j2 != 0) {
            i2 += CodedOutputStream.computeInt64Size(14, j2);
        }
        if (!this.channel_.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(15, getChannel());
        }
        // From field 16 on, each tag costs 2 bytes. A 3-character ASCII sendId_ on field 18 (tag
        // 146) therefore adds 2 + 1 + 3 = 6.
        if (!engineVersion15_.isEmpty()) i2 += CodedOutputStream.computeStringSize(16, engineVersion15_);
        if (keyboardConfig_ != 0) i2 += CodedOutputStream.computeEnumSize(17, keyboardConfig_);
        if (!sendId_.isEmpty()) i2 += CodedOutputStream.computeStringSize(18, sendId_);
        if (!requestId_.isEmpty()) i2 += CodedOutputStream.computeStringSize(19, requestId_);
        if (!query_.isEmpty()) i2 += CodedOutputStream.computeStringSize(20, query_);
        if (!itemId_.isEmpty()) i2 += CodedOutputStream.computeStringSize(21, itemId_);
        if (!bundleId_.isEmpty()) i2 += CodedOutputStream.computeStringSize(22, bundleId_);
        if (!abTestHitInfo_.isEmpty()) i2 += CodedOutputStream.computeStringSize(23, abTestHitInfo_);
        // int32 values are sign-extended to 64-bit varints, so a negative itemIndex_ adds 2 tag
        // bytes plus 10 value bytes.
        if (itemIndex_ != 0) i2 += CodedOutputStream.computeInt32Size(24, itemIndex_);
        if (!keyWord_.isEmpty()) i2 += CodedOutputStream.computeStringSize(25, keyWord_);
        if (!actionContext_.isEmpty()) i2 += CodedOutputStream.computeStringSize(26, actionContext_);
        // The total is cached here, so later calls return it without recounting.
        this.memoizedSerializedSize = i2;
        return i2;
    }

    /**
     * Emits fields in ascending number order with the same skip conditions as getSerializedSize,
     * whose total must equal the bytes written here. A field added to one of the two methods must
     * be added to the other with the same rule.
     */
    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The null test on header_, not getHeader(), decides presence. A header that is set but
        // empty is written as tag 10 followed by length 0.
        if (this.header_ != null) {
            codedOutputStream.writeMessage(1, getHeader());
        }
        if (!this.engineVersion_.isEmpty()) {
            codedOutputStream.writeString(2, getEngineVersion());
        }
        if (!this.deviceId_.isEmpty()) {
            codedOutputStream.writeString(3, getDeviceId());
        }
        if (this.keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            codedOutputStream.writeEnum(4, this.keyboardType_);
        }
        if (this.emojiAction_ != EmojiAction.wt_stat_special_emoji_action_invalid.getNumber()) {
            codedOutputStream.writeEnum(5, this.emojiAction_);
        }
        if (!this.imeVersion_.isEmpty()) {
            codedOutputStream.writeString(6, getImeVersion());
        }
        if (!this.packageName_.isEmpty()) {
            codedOutputStream.writeString(7, getPackageName());
        }
        if (!this.language_.isEmpty()) {
            codedOutputStream.writeString(8, getLanguage());
        }
        if (!this.region_.isEmpty()) {
            codedOutputStream.writeString(9, getRegion());
        }
        if (!this.model_.isEmpty()) {
            codedOutputStream.writeString(10, getModel());
        }
        if (!this.osVersion_.isEmpty()) {
            codedOutputStream.writeString(11, getOsVersion());
        }
        long j = this.startTime_;
        if (j != 0) {
            codedOutputStream.writeInt64(12, j);
        }
        if (!this.appVersion_.isEmpty()) {
            codedOutputStream.writeString(13, getAppVersion());
        }
        long j2 = this.endTime_;
        if (j2 != 0) {
            codedOutputStream.writeInt64(14, j2);
        }
        if (!this.channel_.isEmpty()) {
            codedOutputStream.writeString(15, getChannel());
        }
        if (!engineVersion15_.isEmpty()) codedOutputStream.writeString(16, engineVersion15_);
        if (keyboardConfig_ != 0) codedOutputStream.writeEnum(17, keyboardConfig_);
        if (!sendId_.isEmpty()) codedOutputStream.writeString(18, sendId_);
        if (!requestId_.isEmpty()) codedOutputStream.writeString(19, requestId_);
        if (!query_.isEmpty()) codedOutputStream.writeString(20, query_);
        if (!itemId_.isEmpty()) codedOutputStream.writeString(21, itemId_);
        if (!bundleId_.isEmpty()) codedOutputStream.writeString(22, bundleId_);
        if (!abTestHitInfo_.isEmpty()) codedOutputStream.writeString(23, abTestHitInfo_);
        if (itemIndex_ != 0) codedOutputStream.writeInt32(24, itemIndex_);
        if (!keyWord_.isEmpty()) codedOutputStream.writeString(25, keyWord_);
        if (!actionContext_.isEmpty()) codedOutputStream.writeString(26, actionContext_);
    }

    /**
     * Collects changes on a working message. Each setter calls copyOnWrite before changing
     * anything, so a message already returned by build() is not altered by later calls. Setters
     * return this so they can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BeltaLioReport, Builder> implements MessageLiteOrBuilder {
        /**
         * Private, so builders are obtained only through newBuilder() or the runtime's NEW_BUILDER
         * request.
         */
        private Builder() {
            super(BeltaLioReport.getDefaultInstance());
        }

        public Builder setAppVersion(String str) {
            copyOnWrite();
            BeltaLioReport.applyAppVersion(this.instance, str);
            return this;
        }

        public Builder setChannel(String str) {
            copyOnWrite();
            BeltaLioReport.applyChannel(this.instance, str);
            return this;
        }

        public Builder setDeviceId(String str) {
            copyOnWrite();
            BeltaLioReport.applyDeviceId(this.instance, str);
            return this;
        }

        public Builder setEmojiAction(EmojiAction emojiAction) {
            copyOnWrite();
            BeltaLioReport.applyEmojiAction(this.instance, emojiAction);
            return this;
        }

        public Builder setEngineVersion(String str) {
            copyOnWrite();
            BeltaLioReport.applyEngineVersion(this.instance, str);
            return this;
        }

        /**
         * Replaces the whole header rather than merging into it. A null argument is rejected by
         * the message's setter.
         */
        public Builder setHeader(ProductInfo productInfo) {
            copyOnWrite();
            BeltaLioReport.applyHeader(this.instance, productInfo);
            return this;
        }

        public Builder setImeVersion(String str) {
            copyOnWrite();
            BeltaLioReport.applyImeVersion(this.instance, str);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 keyboardType2) {
            copyOnWrite();
            BeltaLioReport.applyKeyboardType(this.instance, keyboardType2);
            return this;
        }

        public Builder setLanguage(String str) {
            copyOnWrite();
            BeltaLioReport.applyLanguage(this.instance, str);
            return this;
        }

        public Builder setModel(String str) {
            copyOnWrite();
            BeltaLioReport.applyModel(this.instance, str);
            return this;
        }

        public Builder setOsVersion(String str) {
            copyOnWrite();
            BeltaLioReport.applyOsVersion(this.instance, str);
            return this;
        }

        public Builder setPackageName(String str) {
            copyOnWrite();
            BeltaLioReport.applyPackageName(this.instance, str);
            return this;
        }

        public Builder setRegion(String str) {
            copyOnWrite();
            BeltaLioReport.applyRegion(this.instance, str);
            return this;
        }

        public Builder setStartTime(long j) {
            copyOnWrite();
            BeltaLioReport.applyStartTime(this.instance, j);
            return this;
        }

        /**
         * Returns the raw field, which is null until a header is set or parsed.
         * BeltaLioReport.getHeader, by contrast, substitutes the default instance.
         */
        public ProductInfo getHeader() {
            return instance.header_;
        }

        public String getDeviceId() {
            return instance.deviceId_;
        }

        /**
         * The field holds a raw number, which may come from parsed input with no matching
         * constant. The conversion goes through EmojiAction.forNumber.
         */
        public EmojiAction getEmojiAction() {
            return EmojiAction.forNumber(instance.emojiAction_);
        }

        public String getEngineVersion15() {
            return instance.engineVersion15_;
        }

        /**
         * Writes the field directly rather than through a private setter. The explicit null check
         * keeps the field non-null, like the getClass checks used elsewhere.
         */
        public Builder setEngineVersion15(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.engineVersion15_ = value;
            return this;
        }

        /**
         * Reads the number set by setKeyboardConfig or parsed from tag 136 (17<<3 | 0).
         */
        public KeyboardType2 getKeyboardConfig() {
            return KeyboardType2.forNumber(instance.keyboardConfig_);
        }

        /**
         * value.getNumber() throws NullPointerException on null only after copyOnWrite has run. A
         * null argument therefore still triggers the copy but leaves every field unchanged.
         */
        public Builder setKeyboardConfig(KeyboardType2 value) {
            copyOnWrite();
            instance.keyboardConfig_ = value.getNumber();
            return this;
        }

        public String getSendId() {
            return instance.sendId_;
        }

        public Builder setSendId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.sendId_ = value;
            return this;
        }

        public String getRequestId() {
            return instance.requestId_;
        }

        public Builder setRequestId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.requestId_ = value;
            return this;
        }

        public String getQuery() {
            return instance.query_;
        }

        public Builder setQuery(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.query_ = value;
            return this;
        }

        public String getItemId() {
            return instance.itemId_;
        }

        public Builder setItemId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.itemId_ = value;
            return this;
        }

        public String getBundleId() {
            return instance.bundleId_;
        }

        public Builder setBundleId(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.bundleId_ = value;
            return this;
        }

        public String getAbTestHitInfo() {
            return instance.abTestHitInfo_;
        }

        public Builder setAbTestHitInfo(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.abTestHitInfo_ = value;
            return this;
        }

        public int getItemIndex() {
            return instance.itemIndex_;
        }

        /**
         * Accepts any int. Zero is not written, and a negative value takes 10 bytes on the wire.
         */
        public Builder setItemIndex(int value) {
            copyOnWrite();
            instance.itemIndex_ = value;
            return this;
        }

        public String getKeyWord() {
            return instance.keyWord_;
        }

        public Builder setKeyWord(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.keyWord_ = value;
            return this;
        }

        public String getActionContext() {
            return instance.actionContext_;
        }

        public Builder setActionContext(String value) {
            if (value == null) throw new NullPointerException();
            copyOnWrite();
            instance.actionContext_ = value;
            return this;
        }
    }

}
