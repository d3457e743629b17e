/*
 * Holds one media report as a protobuf-lite message: a nested ProductInfo, seven enum fields kept
 * as raw int numbers, three int64 values and nine strings. Values are set only through Builder,
 * whose setters call copyOnWrite and then forward to the private setters here. The protobuf
 * runtime reaches creation, merging, stream parsing, default-instance and parser lookups through
 * dynamicMethod. getSerializedSize and writeTo encode fields 1 to 20 in number order and skip any
 * field at its default, so both must apply the same test to each field for the counted size to
 * match the bytes written.
 */
package app.beltalio;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The public surface is the getters, newBuilder, getSerializedSize and writeTo; every setter on
 * this class is private.
 */
public final class MediaReport extends
        GeneratedMessageLite<MediaReport, MediaReport.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Created lazily under the class lock in the GET_PARSER case; volatile so the unlocked read in
     * that double-checked pattern sees a fully built parser.
     */
    private static volatile Parser<MediaReport> PARSER;
    /**
     * Built and made immutable in the static block; it is the base for newBuilder and the value
     * returned for GET_DEFAULT_INSTANCE.
     */
    private static final MediaReport DEFAULT_INSTANCE;

    /**
     * Null means the sub-message was never set; getMediaInfo hides this by returning ProductInfo's
     * default, while the size and write code test this field directly.
     */
    private ProductInfo mediaInfo;
    /**
     * Enum fields hold wire numbers rather than enum objects, so a number read from a stream is
     * stored as read even if no listed constant has it.
     */
    private int windowExposure;
    private long time;
    private int keyboardType;
    private int mediaSource;
    private int mediaType;
    private long position;
    private int mediaQuery;
    private int candidateStatus;
    private int gameAction;
    private long offset;
    /**
     * String fields start empty, and both the setters and the parser store non-null values, so
     * getters never return null; an empty string counts as unset and is not written.
     */
    private java.lang.String name_ = "";
    private java.lang.String engineVersion_ = "";
    private java.lang.String url_ = "";
    private java.lang.String title_ = "";
    private java.lang.String artist_ = "";
    private java.lang.String author_ = "";
    private java.lang.String album_ = "";
    private java.lang.String category_ = "";
    private java.lang.String query_ = "";

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE or parsing.
     */
    private MediaReport() {
    }

    /**
     * Called from Builder after copyOnWrite; a null argument throws NullPointerException and
     * leaves the field unchanged, the same rule every object-typed setter here follows.
     */
    private void setAuthor(java.lang.String value) {
        if (value != null) {
            this.author_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    /**
     * Stores the constant's number, so a constant whose getNumber() is 3 leaves windowExposure at
     * 3, which is then encoded as field 2.
     */
    private void setWindowExposure(WindowExposure value) {
        if (value != null) {
            this.windowExposure = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setMediaSource(WtMediaSource value) {
        if (value != null) {
            this.mediaSource = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setCategory(java.lang.String value) {
        if (value != null) {
            this.category_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    /**
     * Package-visible accessor that the Builder constructor uses as its base instance.
     */
    static MediaReport getDefaultInstance() {
        return MediaReport.DEFAULT_INSTANCE;
    }

    public java.lang.String getName() {
        return this.name_;
    }

    private void setMediaInfo(ProductInfo value) {
        if (value != null) {
            this.mediaInfo = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setQuery(java.lang.String value) {
        if (value != null) {
            this.query_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    /**
     * Every builder starts from the frozen default instance, so every field begins at its default.
     */
    public static MediaReport.Builder newBuilder() {
        return MediaReport.DEFAULT_INSTANCE
                .toBuilder();
    }

    private void setUrl(java.lang.String value) {
        if (value != null) {
            this.url_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    /**
     * Single entry point the protobuf-lite runtime calls; what arg0 and arg1 hold depends on the
     * case.
     */
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, java.lang.Object arg0,
            java.lang.Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MediaReport();
            case IS_INITIALIZED:
                return MediaReport.DEFAULT_INSTANCE;
            // There is nothing to freeze, because no field holds a list or a map.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this field by field; a field counts as present when it is
            // non-zero, non-empty or non-null, and the visitor picks the result from the two
            // presence flags and the two values.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                MediaReport other = (MediaReport) arg1;
                // For the sub-message, the visitor receives both references, including null for an
                // unset side.
                this.mediaInfo = visitor.visitMessage(this.mediaInfo, other.mediaInfo);
                this.windowExposure = visitor.visitInt(this.windowExposure != 0, this.windowExposure, other.windowExposure != 0, other.windowExposure);
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.time = visitor.visitLong(this.time != 0L, this.time, other.time != 0L, other.time);
                this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.keyboardType = visitor.visitInt(this.keyboardType != 0, this.keyboardType, other.keyboardType != 0, other.keyboardType);
                this.mediaSource = visitor.visitInt(this.mediaSource != 0, this.mediaSource, other.mediaSource != 0, other.mediaSource);
                this.mediaType = visitor.visitInt(this.mediaType != 0, this.mediaType, other.mediaType != 0, other.mediaType);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.artist_ = visitor.visitString(!this.artist_.isEmpty(), this.artist_, !other.artist_.isEmpty(), other.artist_);
                this.position = visitor.visitLong(this.position != 0L, this.position, other.position != 0L, other.position);
                this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                this.album_ = visitor.visitString(!this.album_.isEmpty(), this.album_, !other.album_.isEmpty(), other.album_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.mediaQuery = visitor.visitInt(this.mediaQuery != 0, this.mediaQuery, other.mediaQuery != 0, other.mediaQuery);
                this.query_ = visitor.visitString(!this.query_.isEmpty(), this.query_, !other.query_.isEmpty(), other.query_);
                this.candidateStatus = visitor.visitInt(this.candidateStatus != 0, this.candidateStatus, other.candidateStatus != 0, other.candidateStatus);
                this.gameAction = visitor.visitInt(this.gameAction != 0, this.gameAction, other.gameAction != 0, other.gameAction);
                this.offset = visitor.visitLong(this.offset != 0L, this.offset, other.offset != 0L, other.offset);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tag after tag from arg0 into this instance; arg1 is the extension registry and
            // is only passed on to the nested ProductInfo parser.
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;

                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;

                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs the field number and the wire type as (field << 3) | type,
                        // so 16 is field 2 with type 0 (varint) and 26 is field 3 with type 2
                        // (length-delimited).
                        int tag = input.readTag();
                        switch (tag) {

                            // Tag 0 means the input has ended.
                            case 0:
                                done = true;
                                break;
                            // Field 1, length-delimited: (1 << 3) | 2 = 10.
                            case 10: {
                                com.google.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                // When a ProductInfo is already present, the newly read one is
                                // merged over a builder of the old one, so a field 1 that appears
                                // twice combines both copies instead of replacing the first.
                                if (this.mediaInfo != null) {
                                    subBuilder = this.mediaInfo.toBuilder();
                                }

                                // Reads a length-prefixed ProductInfo with its own parser.
                                this.mediaInfo = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    ((ProductInfo.ProductInfoBuilder) subBuilder).mergeFrom(this.mediaInfo);
                                    // buildPartial keeps the merged result without an
                                    // initialization check.
                                    this.mediaInfo = (ProductInfo) (subBuilder).buildPartial();
                                }

                                continue;
                            }
                            // Scalar and string fields simply overwrite, so when a field number
                            // repeats in the input, the last value wins.
                            case 16: {
                                this.windowExposure = input.readEnum();
                                continue;
                            }
                            case 26: {
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which is handled below.
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 32: {
                                this.time = input.readInt64();
                                continue;
                            }
                            case 42: {
                                this.engineVersion_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 50: {
                                this.url_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 56: {
                                this.keyboardType = input.readEnum();
                                continue;
                            }
                            case 64: {
                                this.mediaSource = input.readEnum();
                                continue;
                            }
                            case 72: {
                                this.mediaType = input.readEnum();
                                continue;
                            }
                            case 82: {
                                this.title_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 90: {
                                this.artist_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 96: {
                                this.position = input.readInt64();
                                continue;
                            }
                            case 106: {
                                this.author_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 114: {
                                this.album_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 122: {
                                this.category_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // From field 16 on, the tag needs a two-byte varint: (16 << 3) | 0 =
                            // 128, (17 << 3) | 2 = 138 and (20 << 3) | 0 = 160.
                            case 128: {
                                this.mediaQuery = input.readEnum();
                                continue;
                            }
                            case 138: {
                                this.query_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 144: {
                                this.candidateStatus = input.readEnum();
                                continue;
                            }
                            case 152: {
                                this.gameAction = input.readEnum();
                                continue;
                            }
                            case 160: {
                                this.offset = input.readInt64();
                                continue;
                            }
                            // Unknown tags are skipped and not kept; skipField returns false on an
                            // end-group tag, which also stops the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse error leaves with the partly filled message attached and is
                        // wrapped in an unchecked RuntimeException.
                        throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message text and are then wrapped the same way.
                        throw new java.lang.RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                // Leaves the switch; the parsed data stays in this instance, and the final line of
                // the method returns the default instance.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return MediaReport.DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips the lock once the parser exists,
                // and the second test inside the lock stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (MediaReport.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(MediaReport.DEFAULT_INSTANCE);
                        }

                    }
                }
                return PARSER;
            default:
                // Any other request is rejected.
                throw new java.lang.UnsupportedOperationException();
        }
        // Reached only from MERGE_FROM_STREAM, the one case that breaks instead of returning or
        // throwing.
        return MediaReport.DEFAULT_INSTANCE;
    }

    public java.lang.String getEngineVersion() {
        return this.engineVersion_;
    }

    /**
     * Computes the encoded byte count once and caches it in memoizedSerializedSize, where -1 means
     * not yet computed; later calls return the cached value without checking the fields again.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.mediaInfo != null) {
                // Each compute*Size call counts the tag bytes plus the value bytes, and for a
                // message or a string this includes the length prefix.
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.getMediaInfo());
            }

            // An enum field is counted only when it differs from the number of the named constant,
            // and writeTo uses the same test.
            if (this.windowExposure != WindowExposure.wt_media_window_exposure.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.windowExposure);
            }

            // For a name of "ab", this adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            if (!this.name_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.getName());
            }

            // int64 values use varint encoding, so a negative time costs 10 bytes plus the tag.
            if (this.time != 0L) {
                size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, this.time);
            }

            if (!this.engineVersion_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.getEngineVersion());
            }

            if (!this.url_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, this.getUrl());
            }

            if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(7, this.keyboardType);
            }

            if (this.mediaSource != WtMediaSource.wt_media_source_invalid.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(8, this.mediaSource);
            }

            if (this.mediaType != WriteMediaType.wt_media_book.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(9, this.mediaType);
            }

            if (!this.title_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(10, this.getTitle());
            }

            if (!this.artist_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(11, this.getArtist());
            }

            if (this.position != 0L) {
                size += com.google.protobuf.CodedOutputStream.computeInt64Size(12, this.position);
            }

            if (!this.author_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(13, this.getAuthor());
            }

            if (!this.album_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(14, this.getAlbum());
            }

            if (!this.category_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(15, this.getCategory());
            }

            // From field 16 on, the tag takes two bytes, so a mediaQuery with number 1 adds 2 + 1
            // = 3 bytes.
            if (this.mediaQuery != MediaQueryStatus.wt_media_query_invalid.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(16, this.mediaQuery);
            }

            if (!this.query_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(17, this.getQuery());
            }

            if (this.candidateStatus != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(18, this.candidateStatus);
            }

            if (this.gameAction != ExtraInfo.wt_stat_game_action_text_open.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(19, this.gameAction);
            }

            if (this.offset != 0L) {
                size += com.google.protobuf.CodedOutputStream.computeInt64Size(20, this.offset);
            }

            // Stored so that repeated size queries, and the length prefix when this message is
            // nested, reuse the same count.
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public java.lang.String getAuthor() {
        return this.author_;
    }

    private void setEngineVersion(java.lang.String value) {
        if (value != null) {
            this.engineVersion_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    public java.lang.String getAlbum() {
        return this.album_;
    }

    public java.lang.String getCategory() {
        return this.category_;
    }

    private void setName(java.lang.String value) {
        if (value != null) {
            this.name_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    /**
     * Primitive setters have no null check; zero counts as unset and is left out of the encoding.
     */
    private void setOffset(long value) {
        this.offset = value;
    }

    /**
     * Writes fields in ascending number order with the same skip conditions as getSerializedSize;
     * changing one without the other makes a nested length prefix disagree with the bytes written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.mediaInfo != null) {
            // Uses getMediaInfo only after the null check, so an unset sub-message is left out
            // rather than written as an empty default.
            output.writeMessage(1, this.getMediaInfo());
        }

        if (this.windowExposure != WindowExposure.wt_media_window_exposure.getNumber()) {
            output.writeEnum(2, this.windowExposure);
        }

        if (!this.name_.isEmpty()) {
            output.writeString(3, this.getName());
        }

        if (this.time != 0L) {
            output.writeInt64(4, this.time);
        }

        if (!this.engineVersion_.isEmpty()) {
            output.writeString(5, this.getEngineVersion());
        }

        if (!this.url_.isEmpty()) {
            output.writeString(6, this.getUrl());
        }

        if (this.keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(7, this.keyboardType);
        }

        if (this.mediaSource != WtMediaSource.wt_media_source_invalid.getNumber()) {
            output.writeEnum(8, this.mediaSource);
        }

        if (this.mediaType != WriteMediaType.wt_media_book.getNumber()) {
            output.writeEnum(9, this.mediaType);
        }

        if (!this.title_.isEmpty()) {
            output.writeString(10, this.getTitle());
        }

        if (!this.artist_.isEmpty()) {
            output.writeString(11, this.getArtist());
        }

        if (this.position != 0L) {
            output.writeInt64(12, this.position);
        }

        if (!this.author_.isEmpty()) {
            output.writeString(13, this.getAuthor());
        }

        if (!this.album_.isEmpty()) {
            output.writeString(14, this.getAlbum());
        }

        if (!this.category_.isEmpty()) {
            output.writeString(15, this.getCategory());
        }

        if (this.mediaQuery != MediaQueryStatus.wt_media_query_invalid.getNumber()) {
            output.writeEnum(16, this.mediaQuery);
        }

        if (!this.query_.isEmpty()) {
            output.writeString(17, this.getQuery());
        }

        if (this.candidateStatus != CandidateScreenStatus.wt_stat_candidate_screen_status_non_first.getNumber()) {
            output.writeEnum(18, this.candidateStatus);
        }

        if (this.gameAction != ExtraInfo.wt_stat_game_action_text_open.getNumber()) {
            output.writeEnum(19, this.gameAction);
        }

        if (this.offset != 0L) {
            output.writeInt64(20, this.offset);
        }

    }

    /**
     * Never returns null: an unset sub-message reads as ProductInfo's default instance, so this
     * getter cannot tell unset apart from set-to-default.
     */
    public ProductInfo getMediaInfo() {
        return this.mediaInfo == null ? ProductInfo.getDefaultInstance() : this.mediaInfo;
    }

    public java.lang.String getQuery() {
        return this.query_;
    }

    public java.lang.String getUrl() {
        return this.url_;
    }

    private void setGameAction(ExtraInfo value) {
        if (value != null) {
            this.gameAction = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    public java.lang.String getArtist() {
        return this.artist_;
    }

    private void setCandidateStatus(CandidateScreenStatus value) {
        if (value != null) {
            this.candidateStatus = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setTitle(java.lang.String value) {
        if (value != null) {
            this.title_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setTime(long value) {
        this.time = value;
    }

    private void setAlbum(java.lang.String value) {
        if (value != null) {
            this.album_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setMediaType(WriteMediaType value) {
        if (value != null) {
            this.mediaType = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setKeyboardType(KeyboardType2 value) {
        if (value != null) {
            this.keyboardType = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setPosition(long value) {
        this.position = value;
    }

    private void setMediaQuery(MediaQueryStatus value) {
        if (value != null) {
            this.mediaQuery = value.getNumber();
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    private void setArtist(java.lang.String value) {
        if (value != null) {
            this.artist_ = value;
        } else {
            throw new java.lang.NullPointerException();
        }
    }

    public java.lang.String getTitle() {
        return this.title_;
    }

    static {
        // Created once at class load and made immutable before any builder uses it as a base.
        DEFAULT_INSTANCE = new MediaReport();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Mutable front end for MediaReport: each setter first calls the library's copyOnWrite so the
     * wrapped instance is one this builder may change, then forwards to the matching private
     * setter and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<MediaReport, Builder> implements
            MessageLiteOrBuilder {
        // Construct using MediaReport.newBuilder()
        private Builder() {
            // Starts from the shared default instance, which copyOnWrite replaces with a private
            // copy before the first write.
            super(MediaReport.getDefaultInstance());
        }

        /**
         * A null argument throws NullPointerException from the private setter after copyOnWrite
         * has already run.
         */
        public Builder setMediaSource(WtMediaSource value) {
            copyOnWrite();
            instance.setMediaSource(value);
            return this;
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }

        public Builder setQuery(String value) {
            copyOnWrite();
            instance.setQuery(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }

        public Builder setAlbum(String value) {
            copyOnWrite();
            instance.setAlbum(value);
            return this;
        }

        public Builder setMediaType(WriteMediaType value) {
            copyOnWrite();
            instance.setMediaType(value);
            return this;
        }

        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }

        /**
         * For example, setPosition(0L) stores 0, which is then treated as unset and left out of
         * the encoding.
         */
        public Builder setPosition(long value) {
            copyOnWrite();
            instance.setPosition(value);
            return this;
        }

        public Builder setMediaQuery(MediaQueryStatus value) {
            copyOnWrite();
            instance.setMediaQuery(value);
            return this;
        }

        public Builder setArtist(String value) {
            copyOnWrite();
            instance.setArtist(value);
            return this;
        }

        public Builder setCandidateStatus(CandidateScreenStatus value) {
            copyOnWrite();
            instance.setCandidateStatus(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public Builder setWindowExposure(WindowExposure value) {
            copyOnWrite();
            instance.setWindowExposure(value);
            return this;
        }

        /**
         * The ProductInfo reference is stored as given, not copied.
         */
        public Builder setMediaInfo(ProductInfo value) {
            copyOnWrite();
            instance.setMediaInfo(value);
            return this;
        }

        public Builder setAuthor(String value) {
            copyOnWrite();
            instance.setAuthor(value);
            return this;
        }

        public Builder setOffset(long value) {
            copyOnWrite();
            instance.setOffset(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setGameAction(ExtraInfo value) {
            copyOnWrite();
            instance.setGameAction(value);
            return this;
        }
    }
}
