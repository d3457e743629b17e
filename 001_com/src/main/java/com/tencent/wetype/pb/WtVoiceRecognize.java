/*
 * Two protocol buffer messages built on the lite runtime: a voice recognition request and its
 * response. Each has a read-only accessor interface, an immutable message class and a Builder.
 * Callers start from newBuilder, and each Builder mutator calls copyOnWrite before it forwards to
 * a private setter on the wrapped instance. writeTo and a memoized getSerializedSize turn a
 * message into bytes, and the static parseFrom helpers go back through dynamicMethod's
 * MERGE_FROM_STREAM tag loop. One frozen DEFAULT_INSTANCE per class seeds builders, stands in for
 * unset sub-messages and backs the lazily created parser. Scalar, string and bytes fields that
 * hold their default are never written, so after a round trip they look the same as fields that
 * were never set.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the two message types and their accessor interfaces; it has no state of its own, and
 * the private constructor keeps it from being instantiated.
 */
public final class WtVoiceRecognize {
    private WtVoiceRecognize() {
    }

    /**
     * No extensions are declared for these messages, so the body is empty and the registry passed
     * in is left as it was.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read accessors shared by the request message and its Builder, so code that only reads can
     * accept either one without knowing which it holds.
     */
    public interface ImeVoiceRecognizeRequestOrBuilder extends MessageLiteOrBuilder {

        /**
         * Only the sub-message fields have a has-method; plain scalars and strings have none, and
         * their presence can only be judged by comparing against the default value.
         */
        boolean hasBaseRequest();

        BaseRequestOuterClass.BaseRequest getBaseRequest();

        String getVoiceId();

        /**
         * Returns the UTF-8 encoding of the same value that getVoiceId returns.
         */
        ByteString getVoiceIdBytes();

        int getScene();

        ByteString getVoiceData();

        int getFileEncodeType();

        boolean getIsEnd();

        int getSeq();

        ByteString getLastBuffer();

        boolean getChSimp2Trad();

        /**
         * On the message this is the internal list itself; on the Builder it is an unmodifiable
         * view of the wrapped instance's list.
         */
        List<String> getWordsList();

        int getWordsCount();

        String getWords(int index);

        ByteString getWordsBytes(int index);

        int getCurrentVoiceTotalBytes();

        List<PreviousMessageOuterClass.PreviousMessage>
        getLastSendsList();

        PreviousMessageOuterClass.PreviousMessage getLastSends(int index);

        int getLastSendsCount();

        boolean hasPreText();

        PreviousMessageOuterClass.PreviousMessage getPreText();
    }

    /**
     * Immutable request message; every setter is private and is reached only through Builder
     * (after copyOnWrite) or, during parsing, directly from MERGE_FROM_STREAM.
     */
    public static final class ImeVoiceRecognizeRequest extends
            GeneratedMessageLite<
                    ImeVoiceRecognizeRequest, ImeVoiceRecognizeRequest.Builder>
            implements ImeVoiceRecognizeRequestOrBuilder {
        private ImeVoiceRecognizeRequest() {
        }

        private int bitField0_;

        /**
         * Field numbers combine with the wire type to form the tags matched in MERGE_FROM_STREAM:
         * tag = number << 3 | wire type, so field 1 as a length-delimited message gives 1 << 3 | 2
         * = 10.
         */
        public static final int BASEREQUEST_FIELD_NUMBER = 1;
        /**
         * Null means unset; hasBaseRequest, writeTo and getSerializedSize all test this reference
         * directly instead of calling the getter.
         */
        private BaseRequestOuterClass.BaseRequest baseRequest_;

        @Override
        public boolean hasBaseRequest() {
            return baseRequest_ != null;
        }

        @Override
        public BaseRequestOuterClass.BaseRequest getBaseRequest() {
            // Never returns null: an unset field yields the shared default instance, so callers
            // can chain getters, but only hasBaseRequest tells "unset" apart from "set to an empty
            // message".
            return baseRequest_ == null
                    ? BaseRequestOuterClass.BaseRequest.getDefaultInstance()
                    : baseRequest_;
        }

        private void setBaseRequest(BaseRequestOuterClass.BaseRequest value) {
            // Calling getClass on a null reference throws NullPointerException, so a null value is
            // refused before the field is touched.
            value.getClass();
            baseRequest_ = value;
        }

        private void setBaseRequest(
                BaseRequestOuterClass.BaseRequest.Builder builderForValue) {
            // There is no separate null check here; a null builder fails on the build() call
            // instead.
            baseRequest_ = builderForValue.build();
        }

        private void mergeBaseRequest(BaseRequestOuterClass.BaseRequest value) {
            // An unset field, or one still holding the shared default instance, is simply
            // replaced; otherwise the two messages are combined field by field, so with current {A
            // set} and value {B set} the result has both A and B.
            if (baseRequest_ != null &&
                    baseRequest_ != BaseRequestOuterClass.BaseRequest.getDefaultInstance()) {
                baseRequest_ =
                        BaseRequestOuterClass.BaseRequest.newBuilder(baseRequest_).mergeFrom(value).buildPartial();
            } else {
                baseRequest_ = value;
            }
        }

        private void clearBaseRequest() {
            // Setting the reference to null, rather than to the default instance, makes
            // hasBaseRequest false again and makes writeTo omit field 1.
            baseRequest_ = null;
        }

        public static final int VOICE_ID_FIELD_NUMBER = 2;
        /**
         * Starts out as the empty string, which is the default that writeTo and getSerializedSize
         * skip.
         */
        private String voiceId_ = "";

        @Override
        public String getVoiceId() {
            return voiceId_;
        }

        @Override
        public ByteString getVoiceIdBytes() {
            // Encodes afresh on every call; nothing is cached, so repeated calls allocate a new
            // ByteString each time.
            return ByteString.copyFromUtf8(voiceId_);
        }

        private void setVoiceId(
                String value) {
            value.getClass();

            voiceId_ = value;
        }

        private void clearVoiceId() {

            // Resets to the value held by the default instance, which is the same initial value
            // the field is given on construction.
            voiceId_ = getDefaultInstance().getVoiceId();
        }

        private void setVoiceIdBytes(
                ByteString value) {
            value.getClass();
            // Bytes that are not valid UTF-8 are refused here instead of being decoded with
            // replacement characters.
            checkByteStringIsUtf8(value);
            voiceId_ = value.toStringUtf8();

        }

        public static final int SCENE_FIELD_NUMBER = 3;
        /**
         * Sent as an unsigned 32-bit varint; zero is the default and is not written.
         */
        private int scene_;

        @Override
        public int getScene() {
            return scene_;
        }

        private void setScene(int value) {

            scene_ = value;
        }

        private void clearScene() {

            scene_ = 0;
        }

        public static final int VOICE_DATA_FIELD_NUMBER = 4;
        /**
         * Raw bytes, starting as ByteString.EMPTY; an empty value is never written to the wire.
         */
        private ByteString voiceData_ = ByteString.EMPTY;

        @Override
        public ByteString getVoiceData() {
            return voiceData_;
        }

        private void setVoiceData(ByteString value) {
            value.getClass();

            voiceData_ = value;
        }

        private void clearVoiceData() {

            // Resets to the default instance's bytes, so the field is empty again and writeTo
            // leaves out field 4.
            voiceData_ = getDefaultInstance().getVoiceData();
        }

        public static final int FILE_ENCODE_TYPE_FIELD_NUMBER = 5;
        /**
         * Sent with writeUInt32 like scene_ and seq_; a zero value is omitted.
         */
        private int fileEncodeType_;

        @Override
        public int getFileEncodeType() {
            return fileEncodeType_;
        }

        private void setFileEncodeType(int value) {

            fileEncodeType_ = value;
        }

        private void clearFileEncodeType() {

            fileEncodeType_ = 0;
        }

        public static final int IS_END_FIELD_NUMBER = 6;
        /**
         * Only a true value is written; false is the default and produces no bytes.
         */
        private boolean isEnd_;

        @Override
        public boolean getIsEnd() {
            return isEnd_;
        }

        private void setIsEnd(boolean value) {

            isEnd_ = value;
        }

        private void clearIsEnd() {

            isEnd_ = false;
        }

        public static final int SEQ_FIELD_NUMBER = 7;
        /**
         * Unsigned 32-bit varint on the wire; like the other scalars, zero is indistinguishable
         * from unset after parsing.
         */
        private int seq_;

        @Override
        public int getSeq() {
            return seq_;
        }

        private void setSeq(int value) {

            seq_ = value;
        }

        private void clearSeq() {

            seq_ = 0;
        }

        public static final int LAST_BUFFER_FIELD_NUMBER = 8;
        /**
         * Raw bytes carried as field 8; the response type has a field of the same name and number.
         */
        private ByteString lastBuffer_ = ByteString.EMPTY;

        @Override
        public ByteString getLastBuffer() {
            return lastBuffer_;
        }

        private void setLastBuffer(ByteString value) {
            value.getClass();

            lastBuffer_ = value;
        }

        private void clearLastBuffer() {

            lastBuffer_ = getDefaultInstance().getLastBuffer();
        }

        public static final int CH_SIMP2TRAD_FIELD_NUMBER = 9;
        /**
         * Written only when true, as field 9.
         */
        private boolean chSimp2Trad_;

        @Override
        public boolean getChSimp2Trad() {
            return chSimp2Trad_;
        }

        private void setChSimp2Trad(boolean value) {

            chSimp2Trad_ = value;
        }

        private void clearChSimp2Trad() {

            chSimp2Trad_ = false;
        }

        public static final int WORDS_FIELD_NUMBER = 10;
        /**
         * Repeated string field; each element is written with its own tag, so the list order is
         * kept on the wire and an empty string element is still sent.
         */
        private Internal.ProtobufList<String> words_ = emptyProtobufList();

        @Override
        public List<String>
        getWordsList() {
            // Returns the backing list without wrapping; once MAKE_IMMUTABLE has frozen it, writes
            // through this reference are rejected by the list itself.
            return words_;
        }

        @Override
        public int getWordsCount() {
            return words_.size();
        }

        @Override
        public String getWords(int index) {
            // Delegates to List.get, so an index outside 0..size-1 throws
            // IndexOutOfBoundsException.
            return words_.get(index);
        }

        @Override
        public ByteString
        getWordsBytes(int index) {
            // Encodes the element afresh on every call.
            return ByteString.copyFromUtf8(words_.get(index));
        }

        /**
         * The list may be unmodifiable (for instance after MAKE_IMMUTABLE froze it), so it is
         * replaced by a mutable copy before the first write; every words_ mutator, including the
         * parse loop, calls this first.
         */
        private void ensureWordsIsMutable() {
            if (!words_.isModifiable()) {
                words_ =
                        GeneratedMessageLite.mutableCopy(words_);
            }
        }

        private void setWords(
                int index, String value) {
            // Null elements are refused before the list is copied or modified.
            value.getClass();
            ensureWordsIsMutable();
            words_.set(index, value);
        }

        private void addWords(
                String value) {
            value.getClass();
            ensureWordsIsMutable();
            words_.add(value);
        }

        private void addAllWords(
                Iterable<String> values) {
            ensureWordsIsMutable();
            // Appends the values in iteration order after the existing elements; nothing already
            // in the list is removed.
            AbstractMessageLite.addAll(
                    values, words_);
        }

        private void clearWords() {
            // The reference is swapped for a new empty list rather than cleared in place, so a
            // list object handed out earlier by getWordsList keeps its contents.
            words_ = emptyProtobufList();
        }

        private void addWordsBytes(
                ByteString value) {
            value.getClass();
            // Checks UTF-8 validity first, so an invalid value leaves the list unchanged.
            checkByteStringIsUtf8(value);
            ensureWordsIsMutable();
            words_.add(value.toStringUtf8());
        }

        public static final int CURRENT_VOICE_TOTAL_BYTES_FIELD_NUMBER = 11;
        /**
         * Unlike the other integers this one is sent with writeInt32, so a negative value takes
         * ten bytes on the wire while a positive one takes one to five.
         */
        private int currentVoiceTotalBytes_;

        @Override
        public int getCurrentVoiceTotalBytes() {
            return currentVoiceTotalBytes_;
        }

        private void setCurrentVoiceTotalBytes(int value) {

            currentVoiceTotalBytes_ = value;
        }

        private void clearCurrentVoiceTotalBytes() {

            currentVoiceTotalBytes_ = 0;
        }

        public static final int LAST_SENDS_FIELD_NUMBER = 12;
        /**
         * Repeated sub-message field 12; each element is its own length-delimited record on the
         * wire.
         */
        private Internal.ProtobufList<PreviousMessageOuterClass.PreviousMessage> lastSends_ =
                emptyProtobufList();

        @Override
        public List<PreviousMessageOuterClass.PreviousMessage> getLastSendsList() {
            return lastSends_;
        }

        /**
         * Same backing list typed as the read-only interface; it is not part of the accessor
         * interface, so only the message class offers it.
         */
        public List<? extends PreviousMessageOuterClass.PreviousMessageOrBuilder>
        getLastSendsOrBuilderList() {
            return lastSends_;
        }

        @Override
        public int getLastSendsCount() {
            return lastSends_.size();
        }

        @Override
        public PreviousMessageOuterClass.PreviousMessage getLastSends(int index) {
            return lastSends_.get(index);
        }

        public PreviousMessageOuterClass.PreviousMessageOrBuilder getLastSendsOrBuilder(
                int index) {
            return lastSends_.get(index);
        }

        /**
         * Same copy-before-write rule as ensureWordsIsMutable: every lastSends_ mutator and the
         * parse loop call this before changing the list.
         */
        private void ensureLastSendsIsMutable() {
            if (!lastSends_.isModifiable()) {
                lastSends_ =
                        GeneratedMessageLite.mutableCopy(lastSends_);
            }
        }

        private void setLastSends(
                int index, PreviousMessageOuterClass.PreviousMessage value) {
            value.getClass();
            ensureLastSendsIsMutable();
            // Replaces the element at index; an index outside 0..size-1 throws from List.set.
            lastSends_.set(index, value);
        }

        private void setLastSends(
                int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
            ensureLastSendsIsMutable();
            // The builder is turned into a message at once, and that message is what the list
            // stores.
            lastSends_.set(index, builderForValue.build());
        }

        private void addLastSends(PreviousMessageOuterClass.PreviousMessage value) {
            value.getClass();
            ensureLastSendsIsMutable();
            lastSends_.add(value);
        }

        private void addLastSends(
                int index, PreviousMessageOuterClass.PreviousMessage value) {
            value.getClass();
            ensureLastSendsIsMutable();
            // Inserts at index and shifts the element there and all later ones one position to the
            // right; index may equal the size to append.
            lastSends_.add(index, value);
        }

        private void addLastSends(
                PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
            ensureLastSendsIsMutable();
            lastSends_.add(builderForValue.build());
        }

        private void addLastSends(
                int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
            ensureLastSendsIsMutable();
            lastSends_.add(index, builderForValue.build());
        }

        private void addAllLastSends(
                Iterable<? extends PreviousMessageOuterClass.PreviousMessage> values) {
            ensureLastSendsIsMutable();
            AbstractMessageLite.addAll(
                    values, lastSends_);
        }

        /**
         * Swaps in a new empty list instead of clearing in place, so earlier views of the old list
         * are left unchanged.
         */
        private void clearLastSends() {
            lastSends_ = emptyProtobufList();
        }

        /**
         * Removes the element and shifts later ones left; the copy step runs first so a frozen
         * list is never modified.
         */
        private void removeLastSends(int index) {
            ensureLastSendsIsMutable();
            lastSends_.remove(index);
        }

        public static final int PRE_TEXT_FIELD_NUMBER = 13;
        /**
         * Null means unset; hasPreText and the serialization code test this reference directly.
         */
        private PreviousMessageOuterClass.PreviousMessage preText_;

        @Override
        public boolean hasPreText() {
            return preText_ != null;
        }

        @Override
        public PreviousMessageOuterClass.PreviousMessage getPreText() {
            // Falls back to the shared default instance when unset, so the result is never null.
            return preText_ == null ? PreviousMessageOuterClass.PreviousMessage.getDefaultInstance() : preText_;
        }

        private void setPreText(PreviousMessageOuterClass.PreviousMessage value) {
            value.getClass();
            preText_ = value;
        }

        private void setPreText(
                PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
            preText_ = builderForValue.build();
        }

        private void mergePreText(PreviousMessageOuterClass.PreviousMessage value) {
            // Same rule as mergeBaseRequest: replace when unset or still the default instance,
            // otherwise merge field by field and keep fields that value does not set.
            if (preText_ != null &&
                    preText_ != PreviousMessageOuterClass.PreviousMessage.getDefaultInstance()) {
                preText_ =
                        PreviousMessageOuterClass.PreviousMessage.newBuilder(preText_).mergeFrom(value).buildPartial();
            } else {
                preText_ = value;
            }
        }

        private void clearPreText() {
            // Null, not the default instance, so hasPreText becomes false and field 13 is no
            // longer written.
            preText_ = null;
        }

        /**
         * Writes the fields in ascending field-number order and skips each default value; every
         * branch must match a branch in getSerializedSize, or the size reported before writing
         * will be wrong.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (baseRequest_ != null) {
                // The getter is safe to call here because the null check just above guarantees a
                // real sub-message rather than the default.
                output.writeMessage(1, getBaseRequest());
            }
            if (!voiceId_.isEmpty()) {
                output.writeString(2, getVoiceId());
            }
            if (scene_ != 0) {
                // writeUInt32 encodes the int as unsigned, so a negative value such as -1 is sent
                // as 4294967295 in five varint bytes.
                output.writeUInt32(3, scene_);
            }
            if (!voiceData_.isEmpty()) {
                output.writeBytes(4, voiceData_);
            }
            if (fileEncodeType_ != 0) {
                output.writeUInt32(5, fileEncodeType_);
            }
            if (isEnd_) {
                // Example: isEnd_ true produces the tag byte 48 (6 << 3 | 0) followed by a single
                // byte 1.
                output.writeBool(6, isEnd_);
            }
            if (seq_ != 0) {
                // Example: seq_ = 5 produces the tag byte 56 (7 << 3 | 0) followed by the varint
                // byte 5, two bytes in all.
                output.writeUInt32(7, seq_);
            }
            if (!lastBuffer_.isEmpty()) {
                output.writeBytes(8, lastBuffer_);
            }
            if (chSimp2Trad_) {
                output.writeBool(9, chSimp2Trad_);
            }
            // Each element is written with tag 82 (10 << 3 | 2), a length varint and the UTF-8
            // bytes, whether or not the string is empty.
            for (int i = 0; i < words_.size(); i++) {
                output.writeString(10, words_.get(i));
            }
            if (currentVoiceTotalBytes_ != 0) {
                output.writeInt32(11, currentVoiceTotalBytes_);
            }
            // Each element is written as its own tagged, length-prefixed sub-message, in list
            // order.
            for (int i = 0; i < lastSends_.size(); i++) {
                output.writeMessage(12, lastSends_.get(i));
            }
            if (preText_ != null) {
                output.writeMessage(13, getPreText());
            }
        }

        /**
         * Sums the same fields, under the same conditions, that writeTo emits, then caches the
         * total in memoizedSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached value other than -1 is returned straight away; the cache holds because
            // Builder mutators call copyOnWrite before touching any field.
            if (size != -1) {
                return size;
            }

            size = 0;
            if (baseRequest_ != null) {
                // computeMessageSize covers the tag, the length varint and the nested message's
                // own bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, getBaseRequest());
            }
            if (!voiceId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getVoiceId());
            }
            if (scene_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, scene_);
            }
            if (!voiceData_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(4, voiceData_);
            }
            if (fileEncodeType_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(5, fileEncodeType_);
            }
            if (isEnd_) {
                size += CodedOutputStream
                        .computeBoolSize(6, isEnd_);
            }
            if (seq_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(7, seq_);
            }
            if (!lastBuffer_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(8, lastBuffer_);
            }
            if (chSimp2Trad_) {
                size += CodedOutputStream
                        .computeBoolSize(9, chSimp2Trad_);
            }
            {
                // The string sizes are summed without tags first, then one byte per element is
                // added for tag 82, which fits in a single varint byte; for ["ab", "c"] that is (1
                // + 2) + (1 + 1) = 5, plus 2 tag bytes, giving 7.
                int dataSize = 0;
                for (int i = 0; i < words_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(words_.get(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getWordsList().size();
            }
            if (currentVoiceTotalBytes_ != 0) {
                // computeInt32Size counts ten value bytes for a negative number, matching the
                // writeInt32 call in writeTo.
                size += CodedOutputStream
                        .computeInt32Size(11, currentVoiceTotalBytes_);
            }
            // Each element contributes its own tag, length prefix and body, so an empty list adds
            // nothing.
            for (int i = 0; i < lastSends_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(12, lastSends_.get(i));
            }
            if (preText_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(13, getPreText());
            }
            // Caches the total so later calls, including the one made while serializing, skip the
            // recomputation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the library, which creates a new
         * instance and fills it through dynamicMethod's MERGE_FROM_STREAM branch; malformed input
         * surfaces as InvalidProtocolBufferException.
         */
        public static ImeVoiceRecognizeRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ImeVoiceRecognizeRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeVoiceRecognizeRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ImeVoiceRecognizeRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so the stream cannot carry anything after
         * it.
         */
        public static ImeVoiceRecognizeRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix followed by that many message bytes, which lets several
         * messages share one stream; at a clean end of stream the library returns null instead of
         * a message.
         */
        public static ImeVoiceRecognizeRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already holds, so the caller keeps control of
         * its limits and position.
         */
        public static ImeVoiceRecognizeRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts as a copy of the frozen default instance, so every field begins at
         * its default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fields set in prototype are merged onto the defaults; defaults in prototype are not
         * copied over.
         */
        public static Builder newBuilder(ImeVoiceRecognizeRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable wrapper around one message instance; each mutator calls copyOnWrite first so
         * that messages already built from this builder are not changed by later calls, and each
         * returns this for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ImeVoiceRecognizeRequest, Builder>
                implements
                ImeVoiceRecognizeRequestOrBuilder {
            // Construct using WtVoiceRecognize.ImeVoiceRecognizeRequest.newBuilder()
            private Builder() {
                // The library uses this default instance as the template for the instance the
                // builder edits.
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasBaseRequest() {
                // Reads go straight to the wrapped instance, so they reflect every change made
                // through this builder so far.
                return instance.hasBaseRequest();
            }

            @Override
            public BaseRequestOuterClass.BaseRequest getBaseRequest() {
                return instance.getBaseRequest();
            }

            public Builder setBaseRequest(BaseRequestOuterClass.BaseRequest value) {
                // copyOnWrite must come before the private setter; without it, the setter could
                // change a message an earlier build() already returned.
                copyOnWrite();
                instance.setBaseRequest(value);
                return this;
            }

            public Builder setBaseRequest(
                    BaseRequestOuterClass.BaseRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setBaseRequest(builderForValue);
                return this;
            }

            public Builder mergeBaseRequest(BaseRequestOuterClass.BaseRequest value) {
                copyOnWrite();
                // Follows the message-level merge rule: replaced when unset, otherwise combined
                // field by field.
                instance.mergeBaseRequest(value);
                return this;
            }

            /**
             * Makes hasBaseRequest false on this builder and on anything built from it afterwards.
             */
            public Builder clearBaseRequest() {
                copyOnWrite();
                instance.clearBaseRequest();
                return this;
            }

            @Override
            public String getVoiceId() {
                return instance.getVoiceId();
            }

            @Override
            public ByteString
            getVoiceIdBytes() {
                return instance.getVoiceIdBytes();
            }

            public Builder setVoiceId(
                    String value) {
                copyOnWrite();
                // A null value throws NullPointerException from the private setter, after
                // copyOnWrite has already run.
                instance.setVoiceId(value);
                return this;
            }

            public Builder clearVoiceId() {
                copyOnWrite();
                instance.clearVoiceId();
                return this;
            }

            public Builder setVoiceIdBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is refused by the private setter, so the builder keeps its
                // previous voice id.
                instance.setVoiceIdBytes(value);
                return this;
            }

            @Override
            public int getScene() {
                return instance.getScene();
            }

            public Builder setScene(int value) {
                copyOnWrite();
                instance.setScene(value);
                return this;
            }

            public Builder clearScene() {
                copyOnWrite();
                instance.clearScene();
                return this;
            }

            @Override
            public ByteString getVoiceData() {
                return instance.getVoiceData();
            }

            public Builder setVoiceData(ByteString value) {
                copyOnWrite();
                // A null argument throws inside the private setter.
                instance.setVoiceData(value);
                return this;
            }

            public Builder clearVoiceData() {
                copyOnWrite();
                instance.clearVoiceData();
                return this;
            }

            @Override
            public int getFileEncodeType() {
                return instance.getFileEncodeType();
            }

            public Builder setFileEncodeType(int value) {
                copyOnWrite();
                instance.setFileEncodeType(value);
                return this;
            }

            public Builder clearFileEncodeType() {
                copyOnWrite();
                instance.clearFileEncodeType();
                return this;
            }

            @Override
            public boolean getIsEnd() {
                return instance.getIsEnd();
            }

            public Builder setIsEnd(boolean value) {
                copyOnWrite();
                // Setting false has the same wire effect as clearIsEnd, since false is never
                // written.
                instance.setIsEnd(value);
                return this;
            }

            public Builder clearIsEnd() {
                copyOnWrite();
                instance.clearIsEnd();
                return this;
            }

            @Override
            public int getSeq() {
                return instance.getSeq();
            }

            public Builder setSeq(int value) {
                // Setting 0 is the same on the wire as clearSeq, because zero is skipped by
                // writeTo.
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }

            public Builder clearSeq() {
                copyOnWrite();
                instance.clearSeq();
                return this;
            }

            @Override
            public ByteString getLastBuffer() {
                return instance.getLastBuffer();
            }

            public Builder setLastBuffer(ByteString value) {
                copyOnWrite();
                instance.setLastBuffer(value);
                return this;
            }

            public Builder clearLastBuffer() {
                copyOnWrite();
                instance.clearLastBuffer();
                return this;
            }

            @Override
            public boolean getChSimp2Trad() {
                return instance.getChSimp2Trad();
            }

            public Builder setChSimp2Trad(boolean value) {
                copyOnWrite();
                instance.setChSimp2Trad(value);
                return this;
            }

            public Builder clearChSimp2Trad() {
                copyOnWrite();
                instance.clearChSimp2Trad();
                return this;
            }

            @Override
            public List<String>
            getWordsList() {
                // The view blocks writes by the caller, but changes made later through this
                // builder still show through it.
                return Collections.unmodifiableList(
                        instance.getWordsList());
            }

            @Override
            public int getWordsCount() {
                return instance.getWordsCount();
            }

            @Override
            public String getWords(int index) {
                return instance.getWords(index);
            }

            @Override
            public ByteString
            getWordsBytes(int index) {
                return instance.getWordsBytes(index);
            }

            public Builder setWords(
                    int index, String value) {
                copyOnWrite();
                // Goes through ensureWordsIsMutable, so a list frozen by an earlier build() is
                // copied rather than modified.
                instance.setWords(index, value);
                return this;
            }

            public Builder addWords(
                    String value) {
                copyOnWrite();
                instance.addWords(value);
                return this;
            }

            public Builder addAllWords(
                    Iterable<String> values) {
                copyOnWrite();
                // The values are appended after any words already present; call clearWords first
                // to replace the list.
                instance.addAllWords(values);
                return this;
            }

            public Builder clearWords() {
                copyOnWrite();
                instance.clearWords();
                return this;
            }

            public Builder addWordsBytes(
                    ByteString value) {
                copyOnWrite();
                // Validates UTF-8 before adding, so a bad value leaves the list unchanged.
                instance.addWordsBytes(value);
                return this;
            }

            @Override
            public int getCurrentVoiceTotalBytes() {
                return instance.getCurrentVoiceTotalBytes();
            }

            public Builder setCurrentVoiceTotalBytes(int value) {
                // Stored as is; a negative value is legal but costs ten bytes on the wire.
                copyOnWrite();
                instance.setCurrentVoiceTotalBytes(value);
                return this;
            }

            public Builder clearCurrentVoiceTotalBytes() {
                copyOnWrite();
                instance.clearCurrentVoiceTotalBytes();
                return this;
            }

            @Override
            public List<PreviousMessageOuterClass.PreviousMessage> getLastSendsList() {
                // Read-only view over the wrapped instance's list, which tracks later changes made
                // through this builder.
                return Collections.unmodifiableList(
                        instance.getLastSendsList());
            }

            @Override
            public int getLastSendsCount() {
                return instance.getLastSendsCount();
            }

            @Override
            public PreviousMessageOuterClass.PreviousMessage getLastSends(int index) {
                return instance.getLastSends(index);
            }

            public Builder setLastSends(
                    int index, PreviousMessageOuterClass.PreviousMessage value) {
                copyOnWrite();
                instance.setLastSends(index, value);
                return this;
            }

            public Builder setLastSends(
                    int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
                copyOnWrite();
                // The builder argument is built immediately, so later edits to it do not reach the
                // stored element.
                instance.setLastSends(index, builderForValue);
                return this;
            }

            public Builder addLastSends(PreviousMessageOuterClass.PreviousMessage value) {
                copyOnWrite();
                instance.addLastSends(value);
                return this;
            }

            public Builder addLastSends(
                    int index, PreviousMessageOuterClass.PreviousMessage value) {
                copyOnWrite();
                // Insertion shifts later elements right; an index above the current size throws
                // from the list.
                instance.addLastSends(index, value);
                return this;
            }

            public Builder addLastSends(
                    PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
                copyOnWrite();
                instance.addLastSends(builderForValue);
                return this;
            }

            public Builder addLastSends(
                    int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
                copyOnWrite();
                instance.addLastSends(index, builderForValue);
                return this;
            }

            public Builder addAllLastSends(
                    Iterable<? extends PreviousMessageOuterClass.PreviousMessage> values) {
                copyOnWrite();
                // Appends after the existing elements in iteration order.
                instance.addAllLastSends(values);
                return this;
            }

            public Builder clearLastSends() {
                copyOnWrite();
                instance.clearLastSends();
                return this;
            }

            public Builder removeLastSends(int index) {
                copyOnWrite();
                // An index outside 0..size-1 throws from List.remove after the copy-on-write step
                // has run.
                instance.removeLastSends(index);
                return this;
            }

            @Override
            public boolean hasPreText() {
                return instance.hasPreText();
            }

            @Override
            public PreviousMessageOuterClass.PreviousMessage getPreText() {
                return instance.getPreText();
            }

            public Builder setPreText(PreviousMessageOuterClass.PreviousMessage value) {
                copyOnWrite();
                // A null value throws NullPointerException in the private setter.
                instance.setPreText(value);
                return this;
            }

            public Builder setPreText(
                    PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
                copyOnWrite();
                instance.setPreText(builderForValue);
                return this;
            }

            public Builder mergePreText(PreviousMessageOuterClass.PreviousMessage value) {
                copyOnWrite();
                // Merges onto any pre-text already set instead of replacing it, unless the field
                // is unset or still the default instance.
                instance.mergePreText(value);
                return this;
            }

            public Builder clearPreText() {
                copyOnWrite();
                instance.clearPreText();
                return this;
            }
        }

        /**
         * Single entry point the lite runtime calls for instance creation, freezing, merging,
         * parsing and parser lookup, chosen by the MethodToInvoke value.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable instance used by the library for parsing and by builders when
                    // they copy.
                    return new ImeVoiceRecognizeRequest();
                }
                case IS_INITIALIZED: {
                    // There are no required fields to check, so a non-null result is returned
                    // unconditionally.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes both repeated lists so later writes must go through the
                    // ensure-mutable copy; the scalar fields need no such step.
                    words_.makeImmutable();
                    lastSends_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Each call produces a new builder.
                    return new Builder();
                }
                case VISIT: {
                    // Scalars count as present when they differ from their default value.
                    Visitor visitor = (Visitor) arg0;
                    ImeVoiceRecognizeRequest other = (ImeVoiceRecognizeRequest) arg1;
                    baseRequest_ = visitor.visitMessage(baseRequest_, other.baseRequest_);
                    voiceId_ = visitor.visitString(!voiceId_.isEmpty(), voiceId_,
                            !other.voiceId_.isEmpty(), other.voiceId_);
                    scene_ = visitor.visitInt(scene_ != 0, scene_,
                            other.scene_ != 0, other.scene_);
                    voiceData_ = visitor.visitByteString(voiceData_ != ByteString.EMPTY, voiceData_,
                            other.voiceData_ != ByteString.EMPTY, other.voiceData_);
                    fileEncodeType_ = visitor.visitInt(fileEncodeType_ != 0, fileEncodeType_,
                            other.fileEncodeType_ != 0, other.fileEncodeType_);
                    isEnd_ = visitor.visitBoolean(isEnd_, isEnd_,
                            other.isEnd_, other.isEnd_);
                    seq_ = visitor.visitInt(seq_ != 0, seq_,
                            other.seq_ != 0, other.seq_);
                    lastBuffer_ = visitor.visitByteString(lastBuffer_ != ByteString.EMPTY, lastBuffer_,
                            other.lastBuffer_ != ByteString.EMPTY, other.lastBuffer_);
                    chSimp2Trad_ = visitor.visitBoolean(chSimp2Trad_, chSimp2Trad_,
                            other.chSimp2Trad_, other.chSimp2Trad_);
                    words_ = visitor.visitList(words_, other.words_);
                    currentVoiceTotalBytes_ = visitor.visitInt(currentVoiceTotalBytes_ != 0, currentVoiceTotalBytes_,
                            other.currentVoiceTotalBytes_ != 0, other.currentVoiceTotalBytes_);
                    lastSends_ = visitor.visitList(lastSends_, other.lastSends_);
                    preText_ = visitor.visitMessage(preText_, other.preText_);
                    // The presence bits are combined only when merging; other visitors leave them
                    // as they are.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads one tag per pass and dispatches on it until end of input or an
                    // end-group tag stops the loop.
                    while (!done) {
                        try {
                            // readTag returns 0 when the input is exhausted, which case 0 below
                            // turns into the end of the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // end of input
                                    done = true;
                                    break;
                                case 10: {
                                    BaseRequestOuterClass.BaseRequest.Builder subBuilder = null;
                                    // If field 1 has already been seen, its current value is
                                    // captured so the newly read copy is merged onto it; repeated
                                    // occurrences of a sub-message field combine rather than
                                    // replace.
                                    if (baseRequest_ != null) {
                                        subBuilder = baseRequest_.toBuilder();
                                    }
                                    baseRequest_ = input.readMessage(BaseRequestOuterClass.BaseRequest.parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(baseRequest_);
                                        baseRequest_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18:
                                    // Fails with InvalidProtocolBufferException on invalid UTF-8,
                                    // which the catch below wraps.
                                    voiceId_ = input.readStringRequireUtf8();
                                    break;
                                case 24:
                                    // For scalar fields a later occurrence in the stream
                                    // overwrites an earlier one, so the last value wins.
                                    scene_ = input.readUInt32();
                                    break;
                                case 34:
                                    // Tag 34 is 4 << 3 | 2: a length-delimited bytes payload.
                                    voiceData_ = input.readBytes();
                                    break;
                                case 40:
                                    // Tag 40 is 5 << 3 | 0, a varint.
                                    fileEncodeType_ = input.readUInt32();
                                    break;
                                case 48:
                                    isEnd_ = input.readBool();
                                    break;
                                case 56:
                                    seq_ = input.readUInt32();
                                    break;
                                case 66:
                                    lastBuffer_ = input.readBytes();
                                    break;
                                case 72:
                                    chSimp2Trad_ = input.readBool();
                                    break;
                                case 82: {
                                    // Tag 82 (10 << 3 | 2) appends one word per occurrence, so
                                    // words keep their stream order.
                                    String s = input.readStringRequireUtf8();
                                    ensureWordsIsMutable();
                                    words_.add(s);
                                    break;
                                }
                                case 88:
                                    // Tag 88 is 11 << 3 | 0, read as a signed 32-bit varint to
                                    // match writeInt32.
                                    currentVoiceTotalBytes_ = input.readInt32();
                                    break;
                                case 98: {
                                    // Tag 98 (12 << 3 | 2) adds one element per occurrence; each
                                    // is parsed on its own and never merged with its neighbours.
                                    ensureLastSendsIsMutable();
                                    lastSends_.add(input.readMessage(
                                            PreviousMessageOuterClass.PreviousMessage.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 106 is 13 << 3 | 2; as with field 1, a second occurrence is
                                // merged onto the first.
                                case 106: {
                                    PreviousMessageOuterClass.PreviousMessage.Builder subBuilder = null;
                                    if (preText_ != null) {
                                        subBuilder = preText_.toBuilder();
                                    }
                                    preText_ = input.readMessage(PreviousMessageOuterClass.PreviousMessage.parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(preText_);
                                        preText_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    // Unknown tags are skipped and their bytes dropped, so they do
                                    // not reappear when the message is written again; skipField
                                    // returns false on an end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so a caller catching the error
                            // can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are rewrapped as InvalidProtocolBufferException
                            // carrying the same text, so callers see one exception type for both
                            // cases.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read skips the lock once a parser
                    // exists, and the second read inside the lock keeps two threads from each
                    // creating one.
                    com.google.protobuf.Parser<ImeVoiceRecognizeRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ImeVoiceRecognizeRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ImeVoiceRecognizeRequest>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any other operation value is unsupported by this message and fails loudly.
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Shared, frozen template for new instances, unset sub-message getters, builders and the
         * parser.
         */
        private static final ImeVoiceRecognizeRequest DEFAULT_INSTANCE;

        static {
            // Built and frozen once during class initialization, before any other thread can see
            // it.
            DEFAULT_INSTANCE = new ImeVoiceRecognizeRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ImeVoiceRecognizeRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so a parser published inside the lock is seen fully constructed by threads
         * reading outside it.
         */
        private static volatile Parser<ImeVoiceRecognizeRequest> PARSER;

        public static Parser<ImeVoiceRecognizeRequest> parser() {
            // Goes through dynamicMethod's GET_PARSER branch, so the same lazily created parser is
            // returned on every call.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read accessors shared by the response message and its Builder.
     */
    public interface ImeVoiceRecognizeResponseOrBuilder extends MessageLiteOrBuilder {

        boolean hasBaseResponse();

        BaseResponseOuterClass.BaseResponse getBaseResponse();

        String getVoiceId();

        ByteString getVoiceIdBytes();

        int getSeq();

        /**
         * Returns the plain recognition text; the polished variant is kept in a separate field.
         */
        String getResultText();

        ByteString getResultTextBytes();

        int getEndFlag();

        int getInterval();

        int getMaxPacketSize();

        ByteString getLastBuffer();

        List<String>
        getUsedWordsList();

        int getUsedWordsCount();

        String getUsedWords(int index);

        ByteString
        getUsedWordsBytes(int index);

        int getRecordingFrame();

        String getPolishedResultText();

        ByteString
        getPolishedResultTextBytes();
    }

    /**
     * Immutable response message with the same structure as the request: private setters reached
     * through Builder after copyOnWrite, or directly by the parse loop.
     */
    public static final class ImeVoiceRecognizeResponse extends
            GeneratedMessageLite<
                    ImeVoiceRecognizeResponse, ImeVoiceRecognizeResponse.Builder>
            implements ImeVoiceRecognizeResponseOrBuilder {
        private ImeVoiceRecognizeResponse() {
        }

        private int bitField0_;

        public static final int BASERESPONSE_FIELD_NUMBER = 1;
        /**
         * Null means unset; hasBaseResponse and the serialization code test the reference
         * directly.
         */
        private BaseResponseOuterClass.BaseResponse baseResponse_;

        @Override
        public boolean hasBaseResponse() {
            return baseResponse_ != null;
        }

        @Override
        public BaseResponseOuterClass.BaseResponse getBaseResponse() {
            // Falls back to the shared default instance so the result is never null; use
            // hasBaseResponse to detect absence.
            return baseResponse_ == null
                    ? BaseResponseOuterClass.BaseResponse.getDefaultInstance()
                    : baseResponse_;
        }

        private void setBaseResponse(BaseResponseOuterClass.BaseResponse value) {
            // A null value throws NullPointerException here, before anything is stored.
            value.getClass();
            baseResponse_ = value;
        }

        private void setBaseResponse(
                BaseResponseOuterClass.BaseResponse.Builder builderForValue) {
            baseResponse_ = builderForValue.build();
        }

        private void mergeBaseResponse(BaseResponseOuterClass.BaseResponse value) {
            // Replaced outright when unset or still the default instance, otherwise merged field
            // by field so fields not set in value are kept.
            if (baseResponse_ != null &&
                    baseResponse_ != BaseResponseOuterClass.BaseResponse.getDefaultInstance()) {
                baseResponse_ =
                        BaseResponseOuterClass.BaseResponse.newBuilder(baseResponse_).mergeFrom(value).buildPartial();
            } else {
                baseResponse_ = value;
            }
        }

        private void clearBaseResponse() {
            baseResponse_ = null;
        }

        public static final int VOICE_ID_FIELD_NUMBER = 2;
        /**
         * Field 2 in both messages; here it is parsed from tag 18 like the request's voice id.
         */
        private String voiceId_ = "";

        @Override
        public String getVoiceId() {
            return voiceId_;
        }

        @Override
        public ByteString getVoiceIdBytes() {
            return ByteString.copyFromUtf8(voiceId_);
        }

        private void setVoiceId(
                String value) {
            value.getClass();

            voiceId_ = value;
        }

        private void clearVoiceId() {

            voiceId_ = getDefaultInstance().getVoiceId();
        }

        private void setVoiceIdBytes(
                ByteString value) {
            value.getClass();
            // Invalid UTF-8 is refused, so the stored String can be encoded back to bytes.
            checkByteStringIsUtf8(value);
            voiceId_ = value.toStringUtf8();

        }

        public static final int SEQ_FIELD_NUMBER = 3;
        /**
         * Unsigned 32-bit varint; zero is never written.
         */
        private int seq_;

        @Override
        public int getSeq() {
            return seq_;
        }

        private void setSeq(int value) {

            seq_ = value;
        }

        private void clearSeq() {

            seq_ = 0;
        }

        public static final int RESULT_TEXT_FIELD_NUMBER = 4;
        /**
         * Field 4, a UTF-8 string; empty is the default and is left off the wire.
         */
        private String resultText_ = "";

        @Override
        public String getResultText() {
            return resultText_;
        }

        @Override
        public ByteString getResultTextBytes() {
            return ByteString.copyFromUtf8(resultText_);
        }

        private void setResultText(
                String value) {
            value.getClass();

            resultText_ = value;
        }

        private void clearResultText() {

            resultText_ = getDefaultInstance().getResultText();
        }

        private void setResultTextBytes(
                ByteString value) {
            value.getClass();
            // Checks UTF-8 before decoding, so the old text is kept when the bytes are invalid.
            checkByteStringIsUtf8(value);
            resultText_ = value.toStringUtf8();

        }

        public static final int END_FLAG_FIELD_NUMBER = 5;
        /**
         * Sent with writeUInt32; a negative int is written as its unsigned value in five bytes.
         */
        private int endFlag_;

        @Override
        public int getEndFlag() {
            return endFlag_;
        }

        private void setEndFlag(int value) {

            endFlag_ = value;
        }

        private void clearEndFlag() {

            endFlag_ = 0;
        }

        public static final int INTERVAL_FIELD_NUMBER = 6;
        /**
         * Zero is skipped on the wire like every other scalar default.
         */
        private int interval_;

        @Override
        public int getInterval() {
            return interval_;
        }

        private void setInterval(int value) {

            interval_ = value;
        }

        private void clearInterval() {

            interval_ = 0;
        }

        public static final int MAX_PACKET_SIZE_FIELD_NUMBER = 7;
        /**
         * Unsigned varint field 7; zero cannot be told apart from unset once parsed.
         */
        private int maxPacketSize_;

        @Override
        public int getMaxPacketSize() {
            return maxPacketSize_;
        }

        private void setMaxPacketSize(int value) {

            maxPacketSize_ = value;
        }

        private void clearMaxPacketSize() {

            maxPacketSize_ = 0;
        }

        public static final int LAST_BUFFER_FIELD_NUMBER = 8;
        /**
         * Bytes field 8, carried with the same number as the request's field of the same name.
         */
        private ByteString lastBuffer_ = ByteString.EMPTY;

        @Override
        public ByteString getLastBuffer() {
            return lastBuffer_;
        }

        private void setLastBuffer(ByteString value) {
            value.getClass();

            lastBuffer_ = value;
        }

        private void clearLastBuffer() {

            lastBuffer_ = getDefaultInstance().getLastBuffer();
        }

        public static final int USED_WORDS_FIELD_NUMBER = 9;
        /**
         * Repeated string field 9; elements keep their order and each gets its own tag on the
         * wire.
         */
        private Internal.ProtobufList<String> usedWords_ = emptyProtobufList();

        @Override
        public List<String>
        getUsedWordsList() {
            // Backing list returned as is; after MAKE_IMMUTABLE it rejects changes made through
            // this reference.
            return usedWords_;
        }

        @Override
        public int getUsedWordsCount() {
            return usedWords_.size();
        }

        @Override
        public String getUsedWords(int index) {
            return usedWords_.get(index);
        }

        @Override
        public ByteString
        getUsedWordsBytes(int index) {
            return ByteString.copyFromUtf8(usedWords_.get(index));
        }

        /**
         * Copies the list before the first write whenever it is not modifiable, so a frozen list
         * shared with a built message is never changed.
         */
        private void ensureUsedWordsIsMutable() {
            if (!usedWords_.isModifiable()) {
                usedWords_ =
                        GeneratedMessageLite.mutableCopy(usedWords_);
            }
        }

        private void setUsedWords(
                int index, String value) {
            value.getClass();
            ensureUsedWordsIsMutable();
            usedWords_.set(index, value);
        }

        private void addUsedWords(
                String value) {
            value.getClass();
            ensureUsedWordsIsMutable();
            usedWords_.add(value);
        }

        private void addAllUsedWords(
                Iterable<String> values) {
            ensureUsedWordsIsMutable();
            // Appends in iteration order after the existing elements.
            AbstractMessageLite.addAll(
                    values, usedWords_);
        }

        private void clearUsedWords() {
            // Swaps in a new empty list; earlier references to the old list keep their elements.
            usedWords_ = emptyProtobufList();
        }

        private void addUsedWordsBytes(
                ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            ensureUsedWordsIsMutable();
            usedWords_.add(value.toStringUtf8());
        }

        public static final int RECORDING_FRAME_FIELD_NUMBER = 12;
        /**
         * Field 12, written with writeInt32; a negative value costs ten bytes. No fields numbered
         * 10 or 11 are declared in this message.
         */
        private int recordingFrame_;

        @Override
        public int getRecordingFrame() {
            return recordingFrame_;
        }

        private void setRecordingFrame(int value) {

            recordingFrame_ = value;
        }

        private void clearRecordingFrame() {

            recordingFrame_ = 0;
        }

        public static final int POLISHED_RESULT_TEXT_FIELD_NUMBER = 13;
        /**
         * Field 13, a second UTF-8 text alongside resultText_; each is written only when
         * non-empty.
         */
        private String polishedResultText_ = "";

        @Override
        public String getPolishedResultText() {
            return polishedResultText_;
        }

        @Override
        public ByteString
        getPolishedResultTextBytes() {
            return ByteString.copyFromUtf8(polishedResultText_);
        }

        private void setPolishedResultText(
                String value) {
            value.getClass();

            polishedResultText_ = value;
        }

        private void clearPolishedResultText() {

            polishedResultText_ = getDefaultInstance().getPolishedResultText();
        }

        private void setPolishedResultTextBytes(
                ByteString value) {
            value.getClass();
            // Invalid UTF-8 is refused before the field changes.
            checkByteStringIsUtf8(value);
            polishedResultText_ = value.toStringUtf8();

        }

        /**
         * Writes the fields in ascending field-number order and skips defaults; it must stay in
         * step with getSerializedSize, branch for branch.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (baseResponse_ != null) {
                output.writeMessage(1, getBaseResponse());
            }
            if (!voiceId_.isEmpty()) {
                output.writeString(2, getVoiceId());
            }
            if (seq_ != 0) {
                output.writeUInt32(3, seq_);
            }
            if (!resultText_.isEmpty()) {
                // Tag byte 34 (4 << 3 | 2), a length varint, then the UTF-8 bytes.
                output.writeString(4, getResultText());
            }
            if (endFlag_ != 0) {
                output.writeUInt32(5, endFlag_);
            }
            if (interval_ != 0) {
                output.writeUInt32(6, interval_);
            }
            if (maxPacketSize_ != 0) {
                output.writeUInt32(7, maxPacketSize_);
            }
            if (!lastBuffer_.isEmpty()) {
                output.writeBytes(8, lastBuffer_);
            }
            // Each used word is written with tag 74 (9 << 3 | 2), empty strings included.
            for (int i = 0; i < usedWords_.size(); i++) {
                output.writeString(9, usedWords_.get(i));
            }
            if (recordingFrame_ != 0) {
                // Tag 96 is 12 << 3 | 0, still a single byte, so this field needs no wider tag.
                output.writeInt32(12, recordingFrame_);
            }
            if (!polishedResultText_.isEmpty()) {
                output.writeString(13, getPolishedResultText());
            }
        }

        /**
         * Memoized size computation mirroring writeTo; the value is cached in
         * memoizedSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks "not yet computed"; any other cached value is returned without recounting.
            if (size != -1) {
                return size;
            }

            size = 0;
            if (baseResponse_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBaseResponse());
            }
            if (!voiceId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getVoiceId());
            }
            if (seq_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, seq_);
            }
            if (!resultText_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getResultText());
            }
            if (endFlag_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(5, endFlag_);
            }
            if (interval_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(6, interval_);
            }
            if (maxPacketSize_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(7, maxPacketSize_);
            }
            if (!lastBuffer_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(8, lastBuffer_);
            }
            {
                // String sizes without tags are summed, then one byte per element is added for tag
                // 74; for ["x"] that gives (1 + 1) + 1 = 3.
                int dataSize = 0;
                for (int i = 0; i < usedWords_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(usedWords_.get(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getUsedWordsList().size();
            }
            if (recordingFrame_ != 0) {
                // Counts ten value bytes for a negative number, matching writeInt32 in writeTo.
                size += CodedOutputStream
                        .computeInt32Size(12, recordingFrame_);
            }
            if (!polishedResultText_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(13, getPolishedResultText());
            }
            // Caches the total for later calls.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE, which fills a
         * new instance through the MERGE_FROM_STREAM branch below.
         */
        public static ImeVoiceRecognizeResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ImeVoiceRecognizeResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeVoiceRecognizeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ImeVoiceRecognizeResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ImeVoiceRecognizeResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes; at a clean end of stream the
         * library returns null.
         */
        public static ImeVoiceRecognizeResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ImeVoiceRecognizeResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ImeVoiceRecognizeResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from a copy of the frozen default, with every field at its default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ImeVoiceRecognizeResponse prototype) {
            // Fields set in prototype are merged onto the defaults.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable wrapper around one response instance; every mutator calls copyOnWrite before
         * forwarding, so messages already built stay unchanged, and returns this for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ImeVoiceRecognizeResponse, Builder>
                implements
                ImeVoiceRecognizeResponseOrBuilder {
            // Construct using WtVoiceRecognize.ImeVoiceRecognizeResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasBaseResponse() {
                // Reads the wrapped instance directly, including changes not yet built.
                return instance.hasBaseResponse();
            }

            @Override
            public BaseResponseOuterClass.BaseResponse getBaseResponse() {
                return instance.getBaseResponse();
            }

            public Builder setBaseResponse(BaseResponseOuterClass.BaseResponse value) {
                // copyOnWrite has to run before the setter, or a previously built message would
                // share the change.
                copyOnWrite();
                instance.setBaseResponse(value);
                return this;
            }

            public Builder setBaseResponse(
                    BaseResponseOuterClass.BaseResponse.Builder builderForValue) {
                copyOnWrite();
                instance.setBaseResponse(builderForValue);
                return this;
            }

            public Builder mergeBaseResponse(BaseResponseOuterClass.BaseResponse value) {
                copyOnWrite();
                // Combines with an existing non-default base response rather than replacing it.
                instance.mergeBaseResponse(value);
                return this;
            }

            public Builder clearBaseResponse() {
                copyOnWrite();
                instance.clearBaseResponse();
                return this;
            }

            @Override
            public String getVoiceId() {
                return instance.getVoiceId();
            }

            @Override
            public ByteString
            getVoiceIdBytes() {
                return instance.getVoiceIdBytes();
            }

            public Builder setVoiceId(
                    String value) {
                copyOnWrite();
                instance.setVoiceId(value);
                return this;
            }

            public Builder clearVoiceId() {
                copyOnWrite();
                instance.clearVoiceId();
                return this;
            }

            public Builder setVoiceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVoiceIdBytes(value);
                return this;
            }

            @Override
            public int getSeq() {
                return instance.getSeq();
            }

            public Builder setSeq(int value) {
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }

            public Builder clearSeq() {
                copyOnWrite();
                instance.clearSeq();
                return this;
            }

            @Override
            public String getResultText() {
                return instance.getResultText();
            }

            @Override
            public ByteString
            getResultTextBytes() {
                return instance.getResultTextBytes();
            }

            public Builder setResultText(
                    String value) {
                copyOnWrite();
                // A null text throws from the private setter after the copy step.
                instance.setResultText(value);
                return this;
            }

            public Builder clearResultText() {
                copyOnWrite();
                instance.clearResultText();
                return this;
            }

            public Builder setResultTextBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes that are not valid UTF-8 are refused and the previous text is kept.
                instance.setResultTextBytes(value);
                return this;
            }

            @Override
            public int getEndFlag() {
                return instance.getEndFlag();
            }

            public Builder setEndFlag(int value) {
                copyOnWrite();
                // Setting 0 has the same wire effect as clearEndFlag.
                instance.setEndFlag(value);
                return this;
            }

            public Builder clearEndFlag() {
                copyOnWrite();
                instance.clearEndFlag();
                return this;
            }

            @Override
            public int getInterval() {
                return instance.getInterval();
            }

            public Builder setInterval(int value) {
                copyOnWrite();
                instance.setInterval(value);
                return this;
            }

            public Builder clearInterval() {
                copyOnWrite();
                instance.clearInterval();
                return this;
            }

            @Override
            public int getMaxPacketSize() {
                return instance.getMaxPacketSize();
            }

            public Builder setMaxPacketSize(int value) {
                copyOnWrite();
                instance.setMaxPacketSize(value);
                return this;
            }

            public Builder clearMaxPacketSize() {
                copyOnWrite();
                instance.clearMaxPacketSize();
                return this;
            }

            @Override
            public ByteString getLastBuffer() {
                return instance.getLastBuffer();
            }

            public Builder setLastBuffer(ByteString value) {
                copyOnWrite();
                instance.setLastBuffer(value);
                return this;
            }

            public Builder clearLastBuffer() {
                copyOnWrite();
                instance.clearLastBuffer();
                return this;
            }

            @Override
            public List<String>
            getUsedWordsList() {
                // Read-only view; changes made later through this builder still show through it.
                return Collections.unmodifiableList(
                        instance.getUsedWordsList());
            }

            @Override
            public int getUsedWordsCount() {
                return instance.getUsedWordsCount();
            }

            @Override
            public String getUsedWords(int index) {
                return instance.getUsedWords(index);
            }

            @Override
            public ByteString
            getUsedWordsBytes(int index) {
                return instance.getUsedWordsBytes(index);
            }

            public Builder setUsedWords(
                    int index, String value) {
                copyOnWrite();
                instance.setUsedWords(index, value);
                return this;
            }

            public Builder addUsedWords(
                    String value) {
                copyOnWrite();
                instance.addUsedWords(value);
                return this;
            }

            public Builder addAllUsedWords(
                    Iterable<String> values) {
                copyOnWrite();
                // Appends after the words already present; clearUsedWords first to replace them.
                instance.addAllUsedWords(values);
                return this;
            }

            public Builder clearUsedWords() {
                copyOnWrite();
                instance.clearUsedWords();
                return this;
            }

            public Builder addUsedWordsBytes(
                    ByteString value) {
                copyOnWrite();
                // Validates UTF-8 before the list is touched.
                instance.addUsedWordsBytes(value);
                return this;
            }

            @Override
            public int getRecordingFrame() {
                return instance.getRecordingFrame();
            }

            public Builder setRecordingFrame(int value) {
                copyOnWrite();
                // Stored unchanged; negative values are legal but large on the wire.
                instance.setRecordingFrame(value);
                return this;
            }

            public Builder clearRecordingFrame() {
                copyOnWrite();
                instance.clearRecordingFrame();
                return this;
            }

            @Override
            public String getPolishedResultText() {
                return instance.getPolishedResultText();
            }

            @Override
            public ByteString
            getPolishedResultTextBytes() {
                return instance.getPolishedResultTextBytes();
            }

            public Builder setPolishedResultText(
                    String value) {
                copyOnWrite();
                instance.setPolishedResultText(value);
                return this;
            }

            public Builder clearPolishedResultText() {
                copyOnWrite();
                instance.clearPolishedResultText();
                return this;
            }

            public Builder setPolishedResultTextBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is refused, leaving the current polished text in place.
                instance.setPolishedResultTextBytes(value);
                return this;
            }
        }

        /**
         * Library dispatch for the response, with the same branch layout as the request's
         * dynamicMethod.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ImeVoiceRecognizeResponse();
                }
                case IS_INITIALIZED: {
                    // No required fields are declared, so a non-null result is returned in every
                    // case.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // usedWords_ is the only repeated field here, so it is the only list that
                    // needs freezing.
                    usedWords_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Scalars count as present when they differ from their default value.
                    Visitor visitor = (Visitor) arg0;
                    ImeVoiceRecognizeResponse other = (ImeVoiceRecognizeResponse) arg1;
                    baseResponse_ = visitor.visitMessage(baseResponse_, other.baseResponse_);
                    voiceId_ = visitor.visitString(!voiceId_.isEmpty(), voiceId_,
                            !other.voiceId_.isEmpty(), other.voiceId_);
                    seq_ = visitor.visitInt(seq_ != 0, seq_,
                            other.seq_ != 0, other.seq_);
                    resultText_ = visitor.visitString(!resultText_.isEmpty(), resultText_,
                            !other.resultText_.isEmpty(), other.resultText_);
                    endFlag_ = visitor.visitInt(endFlag_ != 0, endFlag_,
                            other.endFlag_ != 0, other.endFlag_);
                    interval_ = visitor.visitInt(interval_ != 0, interval_,
                            other.interval_ != 0, other.interval_);
                    maxPacketSize_ = visitor.visitInt(maxPacketSize_ != 0, maxPacketSize_,
                            other.maxPacketSize_ != 0, other.maxPacketSize_);
                    lastBuffer_ = visitor.visitByteString(lastBuffer_ != ByteString.EMPTY, lastBuffer_,
                            other.lastBuffer_ != ByteString.EMPTY, other.lastBuffer_);
                    usedWords_ = visitor.visitList(usedWords_, other.usedWords_);
                    recordingFrame_ = visitor.visitInt(recordingFrame_ != 0, recordingFrame_,
                            other.recordingFrame_ != 0, other.recordingFrame_);
                    polishedResultText_ = visitor.visitString(!polishedResultText_.isEmpty(), polishedResultText_,
                            !other.polishedResultText_.isEmpty(), other.polishedResultText_);
                    // Presence bits are combined only by the merging visitor.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A return value of 0 means the input is exhausted and ends the loop
                            // through case 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    // end of input
                                    done = true;
                                    break;
                                case 10: {
                                    BaseResponseOuterClass.BaseResponse.Builder subBuilder = null;
                                    // A second occurrence of field 1 is merged onto the first
                                    // instead of replacing it.
                                    if (baseResponse_ != null) {
                                        subBuilder = baseResponse_.toBuilder();
                                    }
                                    baseResponse_ = input.readMessage(BaseResponseOuterClass.BaseResponse.parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(baseResponse_);
                                        baseResponse_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18:
                                    voiceId_ = input.readStringRequireUtf8();
                                    break;
                                case 24:
                                    seq_ = input.readUInt32();
                                    break;
                                case 34:
                                    // Tag 34 here is resultText_, read with strict UTF-8 checking.
                                    resultText_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    endFlag_ = input.readUInt32();
                                    break;
                                case 48:
                                    // Tag 48 (6 << 3 | 0); the last occurrence wins, as for every
                                    // scalar here.
                                    interval_ = input.readUInt32();
                                    break;
                                case 56:
                                    maxPacketSize_ = input.readUInt32();
                                    break;
                                case 66:
                                    lastBuffer_ = input.readBytes();
                                    break;
                                case 74: {
                                    // Tag 74 (9 << 3 | 2) adds one element per occurrence, in
                                    // stream order.
                                    String s = input.readStringRequireUtf8();
                                    ensureUsedWordsIsMutable();
                                    usedWords_.add(s);
                                    break;
                                }
                                case 96:
                                    // Tag 96 (12 << 3 | 0), read as signed to match writeInt32.
                                    recordingFrame_ = input.readInt32();
                                    break;
                                case 106:
                                    // Tag 106 (13 << 3 | 2) holds the polished text; a later
                                    // occurrence overwrites an earlier one.
                                    polishedResultText_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Fields 10 and 11 and any other unknown tags come here; they
                                    // are skipped and dropped, and an end-group tag stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed response is attached to the exception for
                            // inspection by the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are reported as InvalidProtocolBufferException with the
                            // same text, wrapped like parse errors.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking around the volatile field, so only one parser is
                    // created even under concurrent first use.
                    com.google.protobuf.Parser<ImeVoiceRecognizeResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ImeVoiceRecognizeResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ImeVoiceRecognizeResponse>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }


        /**
         * Frozen template shared by builders, unset sub-message getters and the parser.
         */
        private static final ImeVoiceRecognizeResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ImeVoiceRecognizeResponse();
            // Freezing here also freezes usedWords_, so builders that start from it copy the list
            // before their first write.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ImeVoiceRecognizeResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Volatile so the lock-free read in GET_PARSER sees a fully built parser.
         */
        private static volatile Parser<ImeVoiceRecognizeResponse> PARSER;

        public static Parser<ImeVoiceRecognizeResponse> parser() {
            // Returns the lazily created parser through the GET_PARSER branch, the same object on
            // every call.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
