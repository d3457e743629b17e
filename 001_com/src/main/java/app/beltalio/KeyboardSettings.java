/*
 * Holds keyboard settings as a protobuf-lite message with thirty fields numbered 1 to 30: one
 * nested ProductInfo message, two strings, three enums stored as their int numbers, and int64
 * values for the rest. Callers get a SettingsBuilder from newBuilder(). Its setters copy the
 * builder's instance on write, then reach the private setters through static bridge methods. The
 * protobuf runtime drives everything else through dynamicMethod, which hands out new instances,
 * builders, the shared immutable DEFAULT_INSTANCE and a lazily made parser, and decodes wire tags
 * into fields. getSerializedSize and writeTo walk the fields in number order and leave out each
 * field that holds its default value.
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
 * Message type whose state lives only in private fields; outside code changes it through
 * SettingsBuilder, or the runtime fills it while parsing.
 */
public final class KeyboardSettings extends GeneratedMessageLite<KeyboardSettings, KeyboardSettings.SettingsBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Shared prototype for builders, the parser and unset nested lookups; the static block below
     * freezes it, so it must never be written to.
     */
    private static final KeyboardSettings DEFAULT_INSTANCE = new KeyboardSettings();
    private long ttl;
    private long lastUpdated;
    private long revision;
    private long version;
    /**
     * Field 1. Null means "not set", which is different from holding an empty ProductInfo: only a
     * non-null value gets written to the output.
     */
    private ProductInfo text;
    /**
     * Enum fields keep the raw wire number rather than the enum constant, so a number read from a
     * stream is kept even if it has no matching constant.
     */
    private int keyboardType;
    private int keyType;
    private long delayStart;
    private long delayEnd;
    private long repeatInterval;
    private long longPressTimeout;
    private long swipeThreshold;
    private long candidateLimit;
    private long cloudSyncInterval;
    private long historyLimit;
    private long cacheSize;
    private long maxEntries;
    /**
     * Field 14. Like label, it must never be null, because VISIT, getSerializedSize and writeTo
     * call isEmpty() on it without checking.
     */
    private String text2;
    private long fuzzyTolerance;
    private String label;
    private long vibrateDuration;
    private long soundVolume;
    private long popupDuration;
    private long fadeDuration;
    private long paddingWidth;
    private long iconSize;
    private long gestureSensitivity;
    private long pageTimeout;
    private int keyTypeDefault;
    private long idleTimeout;
    /**
     * Built on first GET_PARSER request; volatile makes the double-checked locking in
     * dynamicMethod publish a fully constructed parser.
     */
    private static volatile Parser<KeyboardSettings> PARSER;

    static {
        // Runs once, when the class loads, so every later reader of DEFAULT_INSTANCE sees a frozen
        // object.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Strings start empty instead of null so the isEmpty() checks elsewhere hold from the first
     * moment; number fields start at 0 and text starts at null.
     */
    private KeyboardSettings() {
        text2 = "";
        label = "";
    }

    static KeyboardSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyboardSettings.SettingsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Null is rejected here, not stored, which keeps the non-null rule on text2; an empty string
     * is accepted and simply left out of the output.
     */
    private void setText(String s) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            this.text2 = s;
        }
    }

    /**
     * A null config throws instead of clearing the field, so once set, field 1 can't be unset
     * through this path.
     */
    private void setConfig(ProductInfo productInfo) {
        if (productInfo == null) {
            throw new NullPointerException();
        } else {
            text = productInfo;
        }
    }

    /**
     * Plain int64 setters take any long. A value of 0 counts as absent: it is skipped when
     * writing, so after a round trip it reads back as 0 anyway.
     */
    private void setLongPressTimeout(long l) {
        longPressTimeout = l;
    }

    private void setSoundVolume(long l) {
        soundVolume = l;
    }

    private void setSwipeThreshold(long l) {
        swipeThreshold = l;
    }

    private void setFadeDuration(long l) {
        fadeDuration = l;
    }

    private void setMaxEntries(long l) {
        maxEntries = l;
    }

    private void setCandidateLimit(long l) {
        candidateLimit = l;
    }

    private void setLabel(String s) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            label = s;
        }
    }

    private void setDelayEnd(long l) {
        delayEnd = l;
    }

    private void setPopupDuration(long l) {
        popupDuration = l;
    }

    private void setRepeatInterval(long l) {
        repeatInterval = l;
    }

    private void setPaddingWidth(long l) {
        paddingWidth = l;
    }

    private void setPageTimeout(long l) {
        pageTimeout = l;
    }

    /**
     * Stores getNumber() of the constant; a null constant throws before the field changes.
     */
    private void setKeyType(KeyType type) {
        if (type == null) {
            throw new NullPointerException();
        } else {
            keyType = type.getNumber();
        }
    }

    private void setHistoryLimit(long l) {
        historyLimit = l;
    }

    private void setKeyboardType(KeyboardType2 type) {
        if (type == null) {
            throw new NullPointerException();
        } else {
            keyboardType = type.getNumber();
        }
    }

    private void setFuzzyTolerance(long l) {
        fuzzyTolerance = l;
    }

    private void setCloudSyncInterval(long l) {
        cloudSyncInterval = l;
    }

    private void setDelayStart(long l) {
        delayStart = l;
    }

    private void setCacheSize(long l) {
        cacheSize = l;
    }

    private void setVersion(long l) {
        version = l;
    }

    private void setGestureSensitivity(long l) {
        gestureSensitivity = l;
    }

    /**
     * Same pattern as setKeyType; when the stored number equals key_type_normal_deafutl's number,
     * field 25 is left out on write.
     */
    private void setKeyTypeDefault(DefaultKeyType type) {
        if (type == null) {
            throw new NullPointerException();
        } else {
            keyTypeDefault = type.getNumber();
        }
    }

    private void setVibrateDuration(long l) {
        vibrateDuration = l;
    }

    private void setIdleTimeout(long l) {
        idleTimeout = l;
    }

    /**
     * Package-level static bridges let the nested SettingsBuilder call the private instance
     * setters on its instance.
     */
    static void setText(KeyboardSettings settings, String s) {
        settings.setText(s);
    }

    static void setConfig(KeyboardSettings settings, ProductInfo productInfo) {
        settings.setConfig(productInfo);
    }

    static void setLongPressTimeout(KeyboardSettings settings, long l) {
        settings.setLongPressTimeout(l);
    }

    static void setSoundVolume(KeyboardSettings settings, long l) {
        settings.setSoundVolume(l);
    }

    static void setSwipeThreshold(KeyboardSettings settings, long l) {
        settings.setSwipeThreshold(l);
    }

    static void setFadeDuration(KeyboardSettings settings, long l) {
        settings.setFadeDuration(l);
    }

    static void setMaxEntries(KeyboardSettings settings, long l) {
        settings.setMaxEntries(l);
    }

    static void setCandidateLimit(KeyboardSettings settings, long l) {
        settings.setCandidateLimit(l);
    }

    static void setLabel(KeyboardSettings settings, String s) {
        settings.setLabel(s);
    }

    static void setDelayEnd(KeyboardSettings settings, long l) {
        settings.setDelayEnd(l);
    }

    static void setPopupDuration(KeyboardSettings settings, long l) {
        settings.setPopupDuration(l);
    }

    static void setRepeatInterval(KeyboardSettings settings, long l) {
        settings.setRepeatInterval(l);
    }

    static void setPaddingWidth(KeyboardSettings settings, long l) {
        settings.setPaddingWidth(l);
    }

    static void setPageTimeout(KeyboardSettings settings, long l) {
        settings.setPageTimeout(l);
    }

    static void setKeyType(KeyboardSettings settings, KeyType type) {
        settings.setKeyType(type);
    }

    static void setHistoryLimit(KeyboardSettings settings, long l) {
        settings.setHistoryLimit(l);
    }

    static void setKeyboardType(KeyboardSettings settings, KeyboardType2 type) {
        settings.setKeyboardType(type);
    }

    static void setFuzzyTolerance(KeyboardSettings settings, long l) {
        settings.setFuzzyTolerance(l);
    }

    static void setCloudSyncInterval(KeyboardSettings settings, long l) {
        settings.setCloudSyncInterval(l);
    }

    static void setDelayStart(KeyboardSettings settings, long l) {
        settings.setDelayStart(l);
    }

    static void setCacheSize(KeyboardSettings settings, long l) {
        settings.setCacheSize(l);
    }

    static void setVersion(KeyboardSettings settings, long l) {
        settings.setVersion(l);
    }

    static void setGestureSensitivity(KeyboardSettings settings, long l) {
        settings.setGestureSensitivity(l);
    }

    static void setKeyTypeDefault(KeyboardSettings settings, DefaultKeyType type) {
        settings.setKeyTypeDefault(type);
    }

    static void setVibrateDuration(KeyboardSettings settings, long l) {
        settings.setVibrateDuration(l);
    }

    static void setIdleTimeout(KeyboardSettings settings, long l) {
        settings.setIdleTimeout(l);
    }

    /**
     * Returns "" rather than null when field 14 was never set.
     */
    public String getText() {
        return text2;
    }

    /**
     * Falls back to ProductInfo's default instance, so callers get a non-null object even when
     * field 1 is unset.
     */
    public ProductInfo getConfig() {
        return text == null ? ProductInfo.getDefaultInstance() : text;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls for every generic operation; input and
     * extra change meaning with each branch.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object input, Object extra) {
        switch (method) {
            default:
                throw new UnsupportedOperationException();

            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;

            // Pairs each field with the same field of other. The presence flags passed in are
            // "non-zero" for numbers and "non-empty" for strings, so the Visitor can pick which
            // side wins.
            case VISIT:
                KeyboardSettings other = (KeyboardSettings) extra;
                // The nested message goes to visitMessage, which receives both references,
                // including when either is null.
                text = ((Visitor) input).visitMessage(text, other.text);
                keyboardType = ((Visitor) input).visitInt(keyboardType != 0, keyboardType, other.keyboardType != 0, other.keyboardType);
                keyType = ((Visitor) input).visitInt(keyType != 0, keyType, other.keyType != 0, other.keyType);
                delayStart = ((Visitor) input).visitLong(delayStart != 0L, delayStart, other.delayStart != 0L, other.delayStart);
                delayEnd = ((Visitor) input).visitLong(delayEnd != 0L, delayEnd, other.delayEnd != 0L, other.delayEnd);
                repeatInterval = ((Visitor) input).visitLong(repeatInterval != 0L, repeatInterval, other.repeatInterval != 0L, other.repeatInterval);
                longPressTimeout = ((Visitor) input).visitLong(longPressTimeout != 0L, longPressTimeout, other.longPressTimeout != 0L, other.longPressTimeout);
                swipeThreshold = ((Visitor) input).visitLong(swipeThreshold != 0L, swipeThreshold, other.swipeThreshold != 0L, other.swipeThreshold);
                candidateLimit = ((Visitor) input).visitLong(candidateLimit != 0L, candidateLimit, other.candidateLimit != 0L, other.candidateLimit);
                cloudSyncInterval = ((Visitor) input).visitLong(cloudSyncInterval != 0L, cloudSyncInterval, other.cloudSyncInterval != 0L, other.cloudSyncInterval);
                historyLimit = ((Visitor) input).visitLong(historyLimit != 0L, historyLimit, other.historyLimit != 0L, other.historyLimit);
                cacheSize = ((Visitor) input).visitLong(cacheSize != 0L, cacheSize, other.cacheSize != 0L, other.cacheSize);
                maxEntries = ((Visitor) input).visitLong(maxEntries != 0L, maxEntries, other.maxEntries != 0L, other.maxEntries);
                // String presence is judged by emptiness, so an empty string on either side counts
                // as unset.
                text2 = ((Visitor) input).visitString(!text2.isEmpty(), text2, !other.text2.isEmpty(), other.text2);
                fuzzyTolerance = ((Visitor) input).visitLong(fuzzyTolerance != 0L, fuzzyTolerance, other.fuzzyTolerance != 0L, other.fuzzyTolerance);
                label = ((Visitor) input).visitString(!label.isEmpty(), label, !other.label.isEmpty(), other.label);
                vibrateDuration = ((Visitor) input).visitLong(vibrateDuration != 0L, vibrateDuration, other.vibrateDuration != 0L, other.vibrateDuration);
                soundVolume = ((Visitor) input).visitLong(soundVolume != 0L, soundVolume, other.soundVolume != 0L, other.soundVolume);
                popupDuration = ((Visitor) input).visitLong(popupDuration != 0L, popupDuration, other.popupDuration != 0L, other.popupDuration);
                fadeDuration = ((Visitor) input).visitLong(fadeDuration != 0L, fadeDuration, other.fadeDuration != 0L, other.fadeDuration);
                paddingWidth = ((Visitor) input).visitLong(paddingWidth != 0L, paddingWidth, other.paddingWidth != 0L, other.paddingWidth);
                iconSize = ((Visitor) input).visitLong(iconSize != 0L, iconSize, other.iconSize != 0L, other.iconSize);
                gestureSensitivity = ((Visitor) input).visitLong(gestureSensitivity != 0L, gestureSensitivity, other.gestureSensitivity != 0L, other.gestureSensitivity);
                pageTimeout = ((Visitor) input).visitLong(pageTimeout != 0L, pageTimeout, other.pageTimeout != 0L, other.pageTimeout);
                keyTypeDefault = ((Visitor) input).visitInt(keyTypeDefault != 0, keyTypeDefault, other.keyTypeDefault != 0, other.keyTypeDefault);
                idleTimeout = ((Visitor) input).visitLong(idleTimeout != 0L, idleTimeout, other.idleTimeout != 0L, other.idleTimeout);
                ttl = ((Visitor) input).visitLong(ttl != 0L, ttl, other.ttl != 0L, other.ttl);
                lastUpdated = ((Visitor) input).visitLong(lastUpdated != 0L, lastUpdated, other.lastUpdated != 0L, other.lastUpdated);
                revision = ((Visitor) input).visitLong(revision != 0L, revision, other.revision != 0L, other.revision);
                version = ((Visitor) input).visitLong(version != 0L, version, other.version != 0L, other.version);
                MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;

            // Reads tag/value pairs until the input ends or an end-group tag appears, assigning
            // each known field as it is read. A later repeat of a scalar tag overwrites the
            // earlier value.
            case MERGE_FROM_STREAM: {
                CodedInputStream stream = (CodedInputStream) input;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) extra;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs (field number << 3) | wire type; readTag returns 0 at end of
                        // input, and that ends the loop through case 0.
                        int tag = stream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = (1 << 3) | 2: field 1, length-delimited, the nested
                            // ProductInfo.
                            case 10: {
                                // An already set config is merged with the one read from the stream.
                                GeneratedMessageLite.Builder builder = null;
                                // Keeps the old config in a builder before the new one is read
                                // over it.
                                if (text != null)
                                    builder = text.toBuilder();
                                text = stream.readMessage(ProductInfo.parser(), registry);
                                if (builder != null) {
                                    // The builder starts from the old values, and mergeFrom lays
                                    // the freshly read message on top. If the old config had A and
                                    // B set and the stream's has only B, the result keeps the old
                                    // A and the new B.
                                    builder.mergeFrom(text);
                                    text = (ProductInfo) builder.buildPartial();
                                }
                                break;
                            }
                            // 16 = (2 << 3) | 0: field 2 as a varint; readEnum returns the raw
                            // int, which is stored without checking it.
                            case 16:
                                keyboardType = stream.readEnum();
                                break;
                            case 24:
                                keyType = stream.readEnum();
                                break;
                            // Int64 fields use wire type 0, so their tags are field number times
                            // 8: field 4 gives 32, field 13 gives 104.
                            case 32:
                                delayStart = stream.readInt64();
                                break;
                            case 40:
                                delayEnd = stream.readInt64();
                                break;
                            case 48:
                                repeatInterval = stream.readInt64();
                                break;
                            case 56:
                                longPressTimeout = stream.readInt64();
                                break;
                            case 64:
                                swipeThreshold = stream.readInt64();
                                break;
                            case 72:
                                candidateLimit = stream.readInt64();
                                break;
                            case 80:
                                cloudSyncInterval = stream.readInt64();
                                break;
                            case 88:
                                historyLimit = stream.readInt64();
                                break;
                            case 96:
                                cacheSize = stream.readInt64();
                                break;
                            case 104:
                                maxEntries = stream.readInt64();
                                break;
                            // 114 = (14 << 3) | 2: string field 14, length-delimited.
                            case 114:
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException, and the catch below handles it.
                                text2 = stream.readStringRequireUtf8();
                                break;
                            case 120:
                                fuzzyTolerance = stream.readInt64();
                                break;
                            // 130 = (16 << 3) | 2: string field 16. Tags above 127 take two varint
                            // bytes on the wire, which readTag handles.
                            case 130:
                                label = stream.readStringRequireUtf8();
                                break;
                            case 136:
                                vibrateDuration = stream.readInt64();
                                break;
                            case 144:
                                soundVolume = stream.readInt64();
                                break;
                            case 152:
                                popupDuration = stream.readInt64();
                                break;
                            case 160:
                                fadeDuration = stream.readInt64();
                                break;
                            case 168:
                                paddingWidth = stream.readInt64();
                                break;
                            case 176:
                                iconSize = stream.readInt64();
                                break;
                            case 184:
                                gestureSensitivity = stream.readInt64();
                                break;
                            case 192:
                                pageTimeout = stream.readInt64();
                                break;
                            case 200:
                                keyTypeDefault = stream.readEnum();
                                break;
                            case 208:
                                idleTimeout = stream.readInt64();
                                break;
                            // Fields 27 to 30 (tags 216, 224, 232, 240) are declared first among
                            // the fields but carry the highest numbers.
                            case 216:
                                ttl = stream.readInt64();
                                break;
                            case 224:
                                lastUpdated = stream.readInt64();
                                break;
                            case 232:
                                revision = stream.readInt64();
                                break;
                            case 240:
                                version = stream.readInt64();
                                break;
                            // Unknown tags are skipped, so data from a newer schema still parses.
                            // skipField returns false on an end-group tag, and that stops the
                            // loop.
                            default:
                                if (!stream.skipField(tag))
                                    done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }

            // No field holds a mutable collection, so there is nothing extra to freeze.
            case MAKE_IMMUTABLE:
                return null;

            // Returns a blank message with empty strings and zero numbers, which the runtime fills
            // by copying or parsing.
            case NEW_MUTABLE_INSTANCE:
                return new KeyboardSettings();

            case NEW_BUILDER:
                return new KeyboardSettings.SettingsBuilder();

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            // Falls out of the switch to the lazy parser creation below.
            case GET_PARSER:
                break;
        }
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each building a parser.
        if (PARSER == null)
            synchronized (KeyboardSettings.class) {
                if (PARSER == null) {
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                }
            }
        return PARSER;
    }

    /**
     * Size in bytes of what writeTo will emit. It is cached in memoizedSerializedSize, where -1
     * means "not yet computed".
     */
    @Override
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        // Counted whenever the reference is non-null, even if the nested message is itself empty.
        if (text != null)
            i = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
        // An enum equal to the named constant's number is treated as the default and costs
        // nothing.
        if (keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber())
            i += CodedOutputStream.computeEnumSize(2, keyboardType);
        if (keyType != KeyType.key_type_normal.getNumber())
            i += CodedOutputStream.computeEnumSize(3, keyType);
        // Each present int64 costs a tag byte plus its varint. For example delayStart = 5 adds 1 +
        // 1 = 2 bytes, while any negative value takes a 10-byte varint.
        if (delayStart != 0L)
            i += CodedOutputStream.computeInt64Size(4, delayStart);
        if (delayEnd != 0L)
            i += CodedOutputStream.computeInt64Size(5, delayEnd);
        if (repeatInterval != 0L)
            i += CodedOutputStream.computeInt64Size(6, repeatInterval);
        if (longPressTimeout != 0L)
            i += CodedOutputStream.computeInt64Size(7, longPressTimeout);
        if (swipeThreshold != 0L)
            i += CodedOutputStream.computeInt64Size(8, swipeThreshold);
        if (candidateLimit != 0L)
            i += CodedOutputStream.computeInt64Size(9, candidateLimit);
        if (cloudSyncInterval != 0L)
            i += CodedOutputStream.computeInt64Size(10, cloudSyncInterval);
        if (historyLimit != 0L)
            i += CodedOutputStream.computeInt64Size(11, historyLimit);
        if (cacheSize != 0L)
            i += CodedOutputStream.computeInt64Size(12, cacheSize);
        if (maxEntries != 0L)
            i += CodedOutputStream.computeInt64Size(13, maxEntries);
        // Strings cost tag + length prefix + UTF-8 bytes, and only when non-empty.
        if (!text2.isEmpty())
            i += CodedOutputStream.computeStringSize(14, getText());
        if (fuzzyTolerance != 0L)
            i += CodedOutputStream.computeInt64Size(15, fuzzyTolerance);
        if (!label.isEmpty())
            i += CodedOutputStream.computeStringSize(16, getLabel());
        if (vibrateDuration != 0L)
            i += CodedOutputStream.computeInt64Size(17, vibrateDuration);
        if (soundVolume != 0L)
            i += CodedOutputStream.computeInt64Size(18, soundVolume);
        if (popupDuration != 0L)
            i += CodedOutputStream.computeInt64Size(19, popupDuration);
        if (fadeDuration != 0L)
            i += CodedOutputStream.computeInt64Size(20, fadeDuration);
        if (paddingWidth != 0L)
            i += CodedOutputStream.computeInt64Size(21, paddingWidth);
        if (iconSize != 0L)
            i += CodedOutputStream.computeInt64Size(22, iconSize);
        if (gestureSensitivity != 0L)
            i += CodedOutputStream.computeInt64Size(23, gestureSensitivity);
        if (pageTimeout != 0L)
            i += CodedOutputStream.computeInt64Size(24, pageTimeout);
        if (keyTypeDefault != DefaultKeyType.key_type_normal_deafutl.getNumber())
            i += CodedOutputStream.computeEnumSize(25, keyTypeDefault);
        if (idleTimeout != 0L)
            i += CodedOutputStream.computeInt64Size(26, idleTimeout);
        if (ttl != 0L)
            i += CodedOutputStream.computeInt64Size(27, ttl);
        if (lastUpdated != 0L)
            i += CodedOutputStream.computeInt64Size(28, lastUpdated);
        if (revision != 0L)
            i += CodedOutputStream.computeInt64Size(29, revision);
        if (version != 0L)
            i += CodedOutputStream.computeInt64Size(30, version);
        // The cache is never cleared here, so the size is only right for a message that no longer
        // changes after this call.
        memoizedSerializedSize = i;
        return i;
    }

    /**
     * Conditions and order must match getSerializedSize exactly; otherwise the memoized size and
     * the written bytes would disagree.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes the config with a length prefix taken from the nested message's own serialized
        // size.
        if (text != null)
            output.writeMessage(1, getConfig());
        if (keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber())
            output.writeEnum(2, keyboardType);
        if (keyType != KeyType.key_type_normal.getNumber())
            output.writeEnum(3, keyType);
        if (delayStart != 0L)
            output.writeInt64(4, delayStart);
        if (delayEnd != 0L)
            output.writeInt64(5, delayEnd);
        if (repeatInterval != 0L)
            output.writeInt64(6, repeatInterval);
        if (longPressTimeout != 0L)
            output.writeInt64(7, longPressTimeout);
        if (swipeThreshold != 0L)
            output.writeInt64(8, swipeThreshold);
        if (candidateLimit != 0L)
            output.writeInt64(9, candidateLimit);
        if (cloudSyncInterval != 0L)
            output.writeInt64(10, cloudSyncInterval);
        if (historyLimit != 0L)
            output.writeInt64(11, historyLimit);
        if (cacheSize != 0L)
            output.writeInt64(12, cacheSize);
        if (maxEntries != 0L)
            output.writeInt64(13, maxEntries);
        if (!text2.isEmpty())
            output.writeString(14, getText());
        if (fuzzyTolerance != 0L)
            output.writeInt64(15, fuzzyTolerance);
        if (!label.isEmpty())
            output.writeString(16, getLabel());
        if (vibrateDuration != 0L)
            output.writeInt64(17, vibrateDuration);
        if (soundVolume != 0L)
            output.writeInt64(18, soundVolume);
        if (popupDuration != 0L)
            output.writeInt64(19, popupDuration);
        if (fadeDuration != 0L)
            output.writeInt64(20, fadeDuration);
        if (paddingWidth != 0L)
            output.writeInt64(21, paddingWidth);
        if (iconSize != 0L)
            output.writeInt64(22, iconSize);
        if (gestureSensitivity != 0L)
            output.writeInt64(23, gestureSensitivity);
        if (pageTimeout != 0L)
            output.writeInt64(24, pageTimeout);
        // Field 25 is written only when it differs from the key_type_normal_deafutl number, the
        // same test getSerializedSize uses.
        if (keyTypeDefault != DefaultKeyType.key_type_normal_deafutl.getNumber())
            output.writeEnum(25, keyTypeDefault);
        if (idleTimeout != 0L)
            output.writeInt64(26, idleTimeout);
        // Fields 27 to 30 come last, which keeps the output in ascending field-number order.
        if (ttl != 0L)
            output.writeInt64(27, ttl);
        if (lastUpdated != 0L)
            output.writeInt64(28, lastUpdated);
        if (revision != 0L)
            output.writeInt64(29, revision);
        if (version != 0L)
            output.writeInt64(30, version);
    }

    /**
     * Mutable front end for KeyboardSettings. Each setter returns the builder so calls can be
     * chained before building.
     */
    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<KeyboardSettings, SettingsBuilder>
            implements  MessageLiteOrBuilder {

        /**
         * copyOnWrite runs before every change, so messages already built from this builder never
         * see later edits.
         */
        public KeyboardSettings.SettingsBuilder setKeyTypeDefault(DefaultKeyType type) {
            copyOnWrite();
            KeyboardSettings.setKeyTypeDefault(instance, type);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setVibrateDuration(long l) {
            copyOnWrite();
            KeyboardSettings.setVibrateDuration(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setIdleTimeout(long l) {
            copyOnWrite();
            KeyboardSettings.setIdleTimeout(instance, l);
            return this;
        }

        /**
         * A null string throws NullPointerException from the private setter, after copyOnWrite has
         * already run.
         */
        public KeyboardSettings.SettingsBuilder setText(String s) {
            copyOnWrite();
            KeyboardSettings.setText(instance, s);
            return this;
        }

        /**
         * The config is stored by reference; the builder does not copy the ProductInfo.
         */
        public KeyboardSettings.SettingsBuilder setConfig(ProductInfo productInfo) {
            copyOnWrite();
            KeyboardSettings.setConfig(instance, productInfo);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setLongPressTimeout(long l) {
            copyOnWrite();
            KeyboardSettings.setLongPressTimeout(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setSoundVolume(long l) {
            copyOnWrite();
            KeyboardSettings.setSoundVolume(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setSwipeThreshold(long l) {
            copyOnWrite();
            KeyboardSettings.setSwipeThreshold(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setFadeDuration(long l) {
            copyOnWrite();
            KeyboardSettings.setFadeDuration(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setMaxEntries(long l) {
            copyOnWrite();
            KeyboardSettings.setMaxEntries(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setCandidateLimit(long l) {
            copyOnWrite();
            KeyboardSettings.setCandidateLimit(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setLabel(String s) {
            copyOnWrite();
            KeyboardSettings.setLabel(instance, s);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setDelayEnd(long l) {
            copyOnWrite();
            KeyboardSettings.setDelayEnd(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setPopupDuration(long l) {
            copyOnWrite();
            KeyboardSettings.setPopupDuration(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setRepeatInterval(long l) {
            copyOnWrite();
            KeyboardSettings.setRepeatInterval(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setPaddingWidth(long l) {
            copyOnWrite();
            KeyboardSettings.setPaddingWidth(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setPageTimeout(long l) {
            copyOnWrite();
            KeyboardSettings.setPageTimeout(instance, l);
            return this;
        }

        /**
         * Passes the enum constant through; only its number ends up in the instance.
         */
        public KeyboardSettings.SettingsBuilder setKeyType(KeyType type) {
            copyOnWrite();
            KeyboardSettings.setKeyType(instance, type);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setHistoryLimit(long l) {
            copyOnWrite();
            KeyboardSettings.setHistoryLimit(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setKeyboardType(KeyboardType2 type) {
            copyOnWrite();
            KeyboardSettings.setKeyboardType(instance, type);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setFuzzyTolerance(long l) {
            copyOnWrite();
            KeyboardSettings.setFuzzyTolerance(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setCloudSyncInterval(long l) {
            copyOnWrite();
            KeyboardSettings.setCloudSyncInterval(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setDelayStart(long l) {
            copyOnWrite();
            KeyboardSettings.setDelayStart(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setCacheSize(long l) {
            copyOnWrite();
            KeyboardSettings.setCacheSize(instance, l);
            return this;
        }

        /**
         * Setting version to 0 makes field 30 disappear from the output, the same as never setting
         * it.
         */
        public KeyboardSettings.SettingsBuilder setVersion(long l) {
            copyOnWrite();
            KeyboardSettings.setVersion(instance, l);
            return this;
        }

        public KeyboardSettings.SettingsBuilder setGestureSensitivity(long l) {
            copyOnWrite();
            KeyboardSettings.setGestureSensitivity(instance, l);
            return this;
        }

        /**
         * Private so builders come only from newBuilder() or the runtime's NEW_BUILDER branch;
         * both start from the default instance.
         */
        private SettingsBuilder() {
            super(KeyboardSettings.getDefaultInstance());
        }

    }
}
