/*
 * Defines five protobuf-lite message types and their builders: a request carrying one string, a
 * response holding a repeated list of result items plus three strings, and the item, meta-info and
 * hint messages nested inside each item. Each message keeps its fields in private members and
 * writes them in proto3 wire format through writeTo and getSerializedSize. It reads them back in
 * the MERGE_FROM_STREAM branch of dynamicMethod, starting from an immutable shared default
 * instance. Callers change values only through a Builder, which copies the message on write and
 * then calls static helpers that reach the private setters. Parsing descends from the response
 * into each item and then into its meta-info and hint.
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
 * Holder for the message classes, which are all static nested types; the private constructor keeps
 * the holder itself from being instantiated.
 */
public final class WtGetSearchResult {
    private WtGetSearchResult() {
    }

    /**
     * No extensions are declared among these messages, so there is nothing to add to the registry;
     * callers may still pass one to the parseFrom overloads that take it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by SearchResultItemHint and its Builder, so code that only reads the
     * two strings can accept either. The String and ByteString getters describe the same value;
     * the byte form is the UTF-8 encoding of the string.
     */
    public interface SearchResultItemHintOrBuilder extends MessageLiteOrBuilder {
        String getText();

        ByteString getTextBytes();

        String getType();

        ByteString getTypeBytes();
    }

    /**
     * Read view of a result item. The nested messages have presence tests, hasHint and
     * hasMetaInfo, because the getters in the implementing classes return an empty default
     * instance rather than null when nothing is set; only the has methods tell an unset field from
     * a set but empty one.
     */
    public interface SearchResultItemInfoOrBuilder extends MessageLiteOrBuilder {
        SearchResultItemHint getHint();

        SearchResultMetaInfo getMetaInfo();

        String getMinProgramCover();

        ByteString getMinProgramCoverBytes();

        String getName();

        ByteString getNameBytes();

        String getSource();

        ByteString getSourceBytes();

        String getType();

        ByteString getTypeBytes();

        String getWxaPath();

        ByteString getWxaPathBytes();

        boolean hasHint();

        boolean hasMetaInfo();
    }

    /**
     * Read view of the meta-info message: nine string fields, each offered as a String and as
     * UTF-8 bytes. There are no has methods, so an empty string and a field that never arrived
     * look exactly the same to callers.
     */
    public interface SearchResultMetaInfoOrBuilder extends MessageLiteOrBuilder {
        String getAuthor();

        ByteString getAuthorBytes();

        String getCover();

        ByteString getCoverBytes();

        String getId();

        ByteString getIdBytes();

        String getMovieDuration();

        ByteString getMovieDurationBytes();

        String getMovieReleaseTime();

        ByteString getMovieReleaseTimeBytes();

        String getRateScore();

        ByteString getRateScoreBytes();

        String getShortLink();

        ByteString getShortLinkBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getType();

        ByteString getTypeBytes();
    }

    /**
     * Read view of the response. getResultList(i) indexes into the item list, valid for 0 up to
     * getResultListCount() minus one; getResultListList gives the whole list in wire order.
     */
    public interface GetSearchResultRespOrBuilder extends MessageLiteOrBuilder {
        SearchResultItemInfo getResultList(int i);

        int getResultListCount();

        List<SearchResultItemInfo> getResultListList();

        String getShowTitle();

        ByteString getShowTitleBytes();

        String getShowType();

        ByteString getShowTypeBytes();

        String getTraceid();

        ByteString getTraceidBytes();
    }

    /**
     * Read view of the request, whose only field is the content string.
     */
    public interface GetSearchResultReqOrBuilder extends MessageLiteOrBuilder {
        String getContent();

        ByteString getContentBytes();
    }

    /**
     * Hint message with two string fields, text as field 1 and type as field 2. A message handed
     * out by a builder or parser is not changed afterwards; the only mutation paths are the
     * private setters, which the nested Builder calls on its own copy.
     */
    public static final class SearchResultItemHint extends GeneratedMessageLite<SearchResultItemHint, SearchResultItemHint.Builder> implements SearchResultItemHintOrBuilder {
        /**
         * These numbers match the literals passed to writeString and the tags 10 and 18 matched
         * while parsing; changing a constant here alone does not change what goes on the wire.
         */
        public static final int TEXT_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        /**
         * Shared prototype: every parseFrom overload, newBuilder and the clear methods start from
         * it, and the static block freezes it once the class loads, so it must never be passed to
         * a setter.
         */
        private static final SearchResultItemHint DEFAULT_INSTANCE = new SearchResultItemHint();
        /**
         * Created lazily in the GET_PARSER branch; declared volatile so the double-checked locking
         * there publishes a fully constructed parser to other threads.
         */
        private static volatile Parser<SearchResultItemHint> PARSER;
        /**
         * Never null: it starts empty and every setter rejects null, which lets writeTo and
         * getSerializedSize call isEmpty without a null check. Under proto3 rules an empty string
         * means unset and is left off the wire.
         */
        private String text_ = "";
        private String type_ = "";

        private SearchResultItemHint() {
        }

        /**
         * Throws NullPointerException for null instead of storing it. An empty string is accepted
         * and simply makes the field absent when serialized.
         */
        private void setText(String value) {
            if (value != null) {
                this.text_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the value held by the frozen default instance, which is the empty string
         * because nothing ever sets fields on that instance.
         */
        private void clearText() {
            this.text_ = getDefaultInstance().getText();
        }

        public String getText() {
            return this.text_;
        }

        /**
         * Encodes the current string as UTF-8 into a new ByteString on each call; for text "ab"
         * that is the two bytes 0x61 0x62.
         */
        public ByteString getTextBytes() {
            return ByteString.copyFromUtf8(this.text_);
        }

        /**
         * Checks the bytes are valid UTF-8 before storing and throws if they are not, so text_
         * never holds a value that readStringRequireUtf8 would refuse after a round trip. A null
         * argument throws NullPointerException before any check.
         */
        private void setTextBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.text_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setType(String value) {
            if (value != null) {
                this.type_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        public String getType() {
            return this.type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setTypeBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.type_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes fields in ascending field-number order and skips empty strings, as proto3 omits
         * default values. Each written field is a tag byte, a varint length and the UTF-8 bytes,
         * so text "ab" becomes 0x0A 0x02 0x61 0x62. Any change here must be mirrored in
         * getSerializedSize, since writers size their buffers from it.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.text_.isEmpty()) {
                output.writeString(1, getText());
            }
            if (!this.type_.isEmpty()) {
                output.writeString(2, getType());
            }
        }

        /**
         * Caches the byte count in memoizedSerializedSize, where -1 means not yet computed. None
         * of the setters reset this cache, so a size must only be asked of a finished message,
         * never of an instance a builder is still changing.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.text_.isEmpty()) {
                // computeStringSize counts tag, length varint and bytes: text "ab" costs 1 + 1 + 2
                // = 4, and a type of "xyz" adds 1 + 1 + 3 = 5, for a total of 9 bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, getText());
            }
            if (!this.type_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getType());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; the
         * library creates a mutable instance and fills it through the MERGE_FROM_STREAM branch of
         * dynamicMethod. Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static SearchResultItemHint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultItemHint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultItemHint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultItemHint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultItemHint parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemHint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, the framing that
         * writeDelimitedTo produces, so several messages can follow one another on a single
         * stream.
         */
        public static SearchResultItemHint parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemHint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchResultItemHint parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemHint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance, so a fresh builder has both strings empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into an empty builder. Only non-empty strings are copied, which for
         * this message amounts to a full copy because empty and absent are the same.
         */
        public static Builder newBuilder(SearchResultItemHint prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single entry point through which the lite runtime performs per-type work, selected by
         * method. Cases that create objects return them at once. MERGE_FROM_STREAM and
         * GET_DEFAULT_INSTANCE break out of the switch and return DEFAULT_INSTANCE at the bottom,
         * and any other operation throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SearchResultItemHint();
                // The message has no required fields, so there is nothing to check and a non-null
                // value is returned.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only strings are held and they are immutable already, so freezing needs no work
                // here; compare GetSearchResultResp, which must freeze its list.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Visitor-driven pass over every field. Each visitString call passes whether this
                // and other hold a non-empty value; when merging, a non-empty string from other
                // replaces this one and an empty one leaves it alone, so merging {text "a"} with
                // {type "b"} yields both.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    SearchResultItemHint other = (SearchResultItemHint) arg1;
                    this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                    this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, !other.type_.isEmpty(), other.type_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags until readTag returns 0 at end of input. A tag packs field number and
                // wire type as number << 3 | type, so field 1 as length-delimited data is 1 << 3 |
                // 2 = 10 and field 2 is 18. Unknown tags are skipped, letting senders with extra
                // fields still parse; skipField returns false on an end-group tag, which also ends
                // the loop. A field that appears twice keeps the later value.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.text_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.type_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked locking on the class object creates exactly one parser per type,
                // even when several threads ask at once; the parser builds each result from
                // DEFAULT_INSTANCE.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SearchResultItemHint.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default instance as the class loads, before any builder or parser
            // can copy from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SearchResultItemHint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser; getParserForType reaches it through the
         * GET_PARSER branch.
         */
        public static Parser<SearchResultItemHint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * These package-level helpers are the route the nested Builder uses to reach the private
         * clear and set methods. Each acts directly on the instance passed in, so that instance
         * must be the builder's own copy, never a shared or default message.
         */
        static void clearTextFor(SearchResultItemHint searchResultItemHint) {
            searchResultItemHint.clearText();
        }

        static void setTextFor(SearchResultItemHint searchResultItemHint, String value) {
            searchResultItemHint.setText(value);
        }

        static void setTextBytesFor(SearchResultItemHint searchResultItemHint, ByteString value) {
            searchResultItemHint.setTextBytes(value);
        }

        static void clearTypeFor(SearchResultItemHint searchResultItemHint) {
            searchResultItemHint.clearType();
        }

        static void setTypeFor(SearchResultItemHint searchResultItemHint, String value) {
            searchResultItemHint.setType(value);
        }

        static void setTypeBytesFor(SearchResultItemHint searchResultItemHint, ByteString value) {
            searchResultItemHint.setTypeBytes(value);
        }

        /**
         * Used by the Builder constructor to seed itself with the frozen prototype.
         */
        static SearchResultItemHint defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front for SearchResultItemHint. It wraps a private instance, reads go straight
         * to it, and each write calls copyOnWrite first so a message already returned by build()
         * is copied rather than changed. Setters return this so calls can be chained.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchResultItemHint, Builder> implements SearchResultItemHintOrBuilder {
            /**
             * Private, so builders are obtained through newBuilder or the NEW_BUILDER branch of
             * dynamicMethod.
             */
            private Builder() {
                super(SearchResultItemHint.defaultInstance());
            }

            public String getText() {
                return this.instance.getText();
            }

            public ByteString getTextBytes() {
                return this.instance.getTextBytes();
            }

            /**
             * A null value throws NullPointerException from the message's setter after copyOnWrite
             * has already run, leaving the builder holding a copied but unchanged instance.
             */
            public Builder setText(String value) {
                copyOnWrite();
                SearchResultItemHint.setTextFor(this.instance, value);
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                SearchResultItemHint.clearTextFor(this.instance);
                return this;
            }

            /**
             * Bytes that are not valid UTF-8 make the call throw and leave the current text
             * untouched.
             */
            public Builder setTextBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemHint.setTextBytesFor(this.instance, value);
                return this;
            }

            public String getType() {
                return this.instance.getType();
            }

            public ByteString getTypeBytes() {
                return this.instance.getTypeBytes();
            }

            public Builder setType(String value) {
                copyOnWrite();
                SearchResultItemHint.setTypeFor(this.instance, value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                SearchResultItemHint.clearTypeFor(this.instance);
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemHint.setTypeBytesFor(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Result item with five strings, fields 1 to 4 and 7, and two nested messages, metaInfo as
     * field 5 and hint as field 6. The nested ones are the only fields here with presence: null
     * means absent, and their getters substitute the empty default instance.
     */
    public static final class SearchResultItemInfo extends GeneratedMessageLite<SearchResultItemInfo, SearchResultItemInfo.Builder> implements SearchResultItemInfoOrBuilder {
        /**
         * Wire order follows these numbers rather than declaration order, so metaInfo (5) and hint
         * (6) are written between wxaPath (4) and minProgramCover (7).
         */
        public static final int HINT_FIELD_NUMBER = 6;
        public static final int METAINFO_FIELD_NUMBER = 5;
        public static final int MIN_PROGRAM_COVER_FIELD_NUMBER = 7;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int SOURCE_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int WXAPATH_FIELD_NUMBER = 4;
        private static final SearchResultItemInfo DEFAULT_INSTANCE = new SearchResultItemInfo();
        private static volatile Parser<SearchResultItemInfo> PARSER;
        /**
         * Null until set, merged or parsed; that null check drives hasHint, writeTo and
         * getSerializedSize, so clearing must set it back to null rather than to an empty message.
         */
        private SearchResultItemHint hint_;
        private SearchResultMetaInfo metaInfo_;
        /**
         * Like the other string members, never null and empty by default; empty means the field is
         * not written.
         */
        private String minProgramCover_ = "";
        private String name_ = "";
        private String source_ = "";
        private String type_ = "";
        private String wxaPath_ = "";

        private SearchResultItemInfo() {
        }

        private void setName(String value) {
            if (value != null) {
                this.name_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        public String getName() {
            return this.name_;
        }

        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setNameBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.name_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setType(String value) {
            if (value != null) {
                this.type_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        public String getType() {
            return this.type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setTypeBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.type_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setSource(String value) {
            if (value != null) {
                this.source_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearSource() {
            this.source_ = getDefaultInstance().getSource();
        }

        public String getSource() {
            return this.source_;
        }

        public ByteString getSourceBytes() {
            return ByteString.copyFromUtf8(this.source_);
        }

        private void setSourceBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.source_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setWxaPath(String value) {
            if (value != null) {
                this.wxaPath_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearWxaPath() {
            this.wxaPath_ = getDefaultInstance().getWxaPath();
        }

        public String getWxaPath() {
            return this.wxaPath_;
        }

        public ByteString getWxaPathBytes() {
            return ByteString.copyFromUtf8(this.wxaPath_);
        }

        private void setWxaPathBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.wxaPath_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Gives the presence test that getMetaInfo cannot, since getMetaInfo returns the empty
         * default instead of null. A set but empty meta-info still counts as present and is
         * written as field 5 with zero length, two bytes in all.
         */
        public boolean hasMetaInfo() {
            return this.metaInfo_ != null;
        }

        /**
         * Never returns null, so callers can read fields off the result directly; use hasMetaInfo
         * to tell whether one was actually sent.
         */
        public SearchResultMetaInfo getMetaInfo() {
            return this.metaInfo_ == null ? SearchResultMetaInfo.getDefaultInstance() : this.metaInfo_;
        }

        /**
         * Null throws NullPointerException; clearMetaInfo is the way to remove the field.
         */
        private void setMetaInfo(SearchResultMetaInfo value) {
            if (value != null) {
                this.metaInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores whatever build() returns for the given builder; a null builder fails with
         * NullPointerException at that call.
         */
        private void setMetaInfo(com.tencent.wetype.pb.WtGetSearchResult.SearchResultMetaInfo.Builder builderForValue) {
            this.metaInfo_ = builderForValue.build();
        }

        /**
         * When nothing is set yet, or the field holds the shared default instance itself, value is
         * stored as it is. Otherwise the two are merged field by field through a builder, where
         * non-empty strings in value win: current {id "1", title "A"} merged with {title "B"}
         * becomes {id "1", title "B"}.
         */
        private void mergeMetaInfo(SearchResultMetaInfo value) {
            if (this.metaInfo_ == null || this.metaInfo_ == SearchResultMetaInfo.getDefaultInstance()) {
                this.metaInfo_ = value;
            } else {
                this.metaInfo_ = (SearchResultMetaInfo.newBuilder(this.metaInfo_).mergeFrom(value)).buildPartial();
            }
        }

        /**
         * Setting null rather than an empty message makes hasMetaInfo false and drops field 5 from
         * the output entirely.
         */
        private void clearMetaInfo() {
            this.metaInfo_ = null;
        }

        public boolean hasHint() {
            return this.hint_ != null;
        }

        public SearchResultItemHint getHint() {
            return this.hint_ == null ? SearchResultItemHint.getDefaultInstance() : this.hint_;
        }

        private void setHint(SearchResultItemHint value) {
            if (value != null) {
                this.hint_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setHint(com.tencent.wetype.pb.WtGetSearchResult.SearchResultItemHint.Builder builderForValue) {
            this.hint_ = builderForValue.build();
        }

        /**
         * Same rule as mergeMetaInfo: the hint replaces an unset or default-instance field;
         * otherwise its text and type override the current ones only when non-empty.
         */
        private void mergeHint(SearchResultItemHint value) {
            if (this.hint_ == null || this.hint_ == SearchResultItemHint.getDefaultInstance()) {
                this.hint_ = value;
            } else {
                this.hint_ = (SearchResultItemHint.newBuilder(this.hint_).mergeFrom(value)).buildPartial();
            }
        }

        /**
         * Back to null, so hasHint turns false and field 6 is not written.
         */
        private void clearHint() {
            this.hint_ = null;
        }

        private void setMinProgramCover(String value) {
            if (value != null) {
                this.minProgramCover_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearMinProgramCover() {
            this.minProgramCover_ = getDefaultInstance().getMinProgramCover();
        }

        public String getMinProgramCover() {
            return this.minProgramCover_;
        }

        public ByteString getMinProgramCoverBytes() {
            return ByteString.copyFromUtf8(this.minProgramCover_);
        }

        private void setMinProgramCoverBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.minProgramCover_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Strings are omitted when empty, but nested messages are written whenever non-null, even
         * if empty. writeMessage writes the tag, then the nested message's getSerializedSize as a
         * length prefix, then its bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!this.type_.isEmpty()) {
                output.writeString(2, getType());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(3, getSource());
            }
            if (!this.wxaPath_.isEmpty()) {
                output.writeString(4, getWxaPath());
            }
            if (this.metaInfo_ != null) {
                output.writeMessage(5, getMetaInfo());
            }
            if (this.hint_ != null) {
                output.writeMessage(6, getHint());
            }
            if (!this.minProgramCover_.isEmpty()) {
                output.writeString(7, getMinProgramCover());
            }
        }

        /**
         * computeMessageSize adds tag and length prefix to the nested size: a hint holding text
         * "ab" is 4 bytes inside, so field 6 costs 1 + 1 + 4 = 6 bytes here. Nested sizes are
         * cached in their own messages, so this sum stays cheap on repeat calls.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.name_.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (!this.type_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getType());
            }
            if (!this.source_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSource());
            }
            if (!this.wxaPath_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getWxaPath());
            }
            if (this.metaInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(5, getMetaInfo());
            }
            if (this.hint_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getHint());
            }
            if (!this.minProgramCover_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getMinProgramCover());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static SearchResultItemInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultItemInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultItemInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultItemInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultItemInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchResultItemInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchResultItemInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultItemInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchResultItemInfo prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same dispatch as in the hint message; the differences lie in VISIT and in the
         * nested-message branches of MERGE_FROM_STREAM.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SearchResultItemInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    SearchResultItemInfo other = (SearchResultItemInfo) arg1;
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, !other.type_.isEmpty(), other.type_);
                    this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                    this.wxaPath_ = visitor.visitString(!this.wxaPath_.isEmpty(), this.wxaPath_, !other.wxaPath_.isEmpty(), other.wxaPath_);
                    // visitMessage handles the two nested fields: when merging and both sides hold
                    // a message they are merged field by field, otherwise whichever side is
                    // non-null is kept.
                    this.metaInfo_ = visitor.visitMessage(this.metaInfo_, other.metaInfo_);
                    this.hint_ = visitor.visitMessage(this.hint_, other.hint_);
                    this.minProgramCover_ = visitor.visitString(!this.minProgramCover_.isEmpty(), this.minProgramCover_, !other.minProgramCover_.isEmpty(), other.minProgramCover_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags follow number << 3 | 2 for every field here: 26 is source, 34
                            // wxaPath, 42 metaInfo, 50 hint and 58 minProgramCover.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.name_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.type_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.source_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.wxaPath_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                // If field 5 appears again after a meta-info was already read, the
                                // old value is kept in a builder, the new record is parsed on its
                                // own and then merged over it, so {id "1"} followed by {title "A"}
                                // ends up holding both values rather than only the second.
                                com.tencent.wetype.pb.WtGetSearchResult.SearchResultMetaInfo.Builder metaInfoBuilder = this.metaInfo_ != null ? this.metaInfo_.toBuilder() : null;
                                this.metaInfo_ = input.readMessage(SearchResultMetaInfo.parser(), extensionRegistryLite);
                                if (metaInfoBuilder != null) {
                                    metaInfoBuilder.mergeFrom(this.metaInfo_);
                                    this.metaInfo_ = metaInfoBuilder.buildPartial();
                                }
                            } else if (tag == 50) {
                                // The hint follows the same keep-then-merge order as the meta-info
                                // above; parsing the new record before merging is what lets a
                                // repeated field 6 add to rather than replace the earlier one.
                                com.tencent.wetype.pb.WtGetSearchResult.SearchResultItemHint.Builder hintBuilder = this.hint_ != null ? this.hint_.toBuilder() : null;
                                this.hint_ = input.readMessage(SearchResultItemHint.parser(), extensionRegistryLite);
                                if (hintBuilder != null) {
                                    hintBuilder.mergeFrom(this.hint_);
                                    this.hint_ = hintBuilder.buildPartial();
                                }
                            } else if (tag == 58) {
                                this.minProgramCover_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SearchResultItemInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SearchResultItemInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchResultItemInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setter helpers for the nested messages further down come in three forms: set with a
         * message, set from a builder that is built on the spot, and merge; only merge keeps
         * existing non-empty values.
         */
        static void clearNameFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearName();
        }

        static void setNameFor(SearchResultItemInfo searchResultItemInfo, String value) {
            searchResultItemInfo.setName(value);
        }

        static void setNameBytesFor(SearchResultItemInfo searchResultItemInfo, ByteString value) {
            searchResultItemInfo.setNameBytes(value);
        }

        static void clearTypeFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearType();
        }

        static void setTypeFor(SearchResultItemInfo searchResultItemInfo, String value) {
            searchResultItemInfo.setType(value);
        }

        static void setTypeBytesFor(SearchResultItemInfo searchResultItemInfo, ByteString value) {
            searchResultItemInfo.setTypeBytes(value);
        }

        static void clearSourceFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearSource();
        }

        static void setSourceFor(SearchResultItemInfo searchResultItemInfo, String value) {
            searchResultItemInfo.setSource(value);
        }

        static void setSourceBytesFor(SearchResultItemInfo searchResultItemInfo, ByteString value) {
            searchResultItemInfo.setSourceBytes(value);
        }

        static void clearWxaPathFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearWxaPath();
        }

        static void setWxaPathFor(SearchResultItemInfo searchResultItemInfo, String value) {
            searchResultItemInfo.setWxaPath(value);
        }

        static void setWxaPathBytesFor(SearchResultItemInfo searchResultItemInfo, ByteString value) {
            searchResultItemInfo.setWxaPathBytes(value);
        }

        static void setMetaInfoFor(SearchResultItemInfo searchResultItemInfo, SearchResultMetaInfo value) {
            searchResultItemInfo.setMetaInfo(value);
        }

        static void mergeMetaInfoFor(SearchResultItemInfo searchResultItemInfo, SearchResultMetaInfo value) {
            searchResultItemInfo.mergeMetaInfo(value);
        }

        static void setMetaInfoBuilderFor(SearchResultItemInfo searchResultItemInfo, com.tencent.wetype.pb.WtGetSearchResult.SearchResultMetaInfo.Builder builderForValue) {
            searchResultItemInfo.setMetaInfo(builderForValue);
        }

        static void clearMetaInfoFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearMetaInfo();
        }

        static void setHintFor(SearchResultItemInfo searchResultItemInfo, SearchResultItemHint value) {
            searchResultItemInfo.setHint(value);
        }

        static void clearHintFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearHint();
        }

        static void mergeHintFor(SearchResultItemInfo searchResultItemInfo, SearchResultItemHint value) {
            searchResultItemInfo.mergeHint(value);
        }

        static void setHintBuilderFor(SearchResultItemInfo searchResultItemInfo, com.tencent.wetype.pb.WtGetSearchResult.SearchResultItemHint.Builder builderForValue) {
            searchResultItemInfo.setHint(builderForValue);
        }

        static void clearMinProgramCoverFor(SearchResultItemInfo searchResultItemInfo) {
            searchResultItemInfo.clearMinProgramCover();
        }

        static void setMinProgramCoverFor(SearchResultItemInfo searchResultItemInfo, String value) {
            searchResultItemInfo.setMinProgramCover(value);
        }

        static void setMinProgramCoverBytesFor(SearchResultItemInfo searchResultItemInfo, ByteString value) {
            searchResultItemInfo.setMinProgramCoverBytes(value);
        }

        static SearchResultItemInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for result items. Getters read its current instance, so getMetaInfo and getHint
         * here also return the empty default rather than null when nothing is set.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchResultItemInfo, Builder> implements SearchResultItemInfoOrBuilder {
            private Builder() {
                super(SearchResultItemInfo.defaultInstance());
            }

            public String getName() {
                return this.instance.getName();
            }

            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                SearchResultItemInfo.setNameFor(this.instance, value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                SearchResultItemInfo.clearNameFor(this.instance);
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemInfo.setNameBytesFor(this.instance, value);
                return this;
            }

            public String getType() {
                return this.instance.getType();
            }

            public ByteString getTypeBytes() {
                return this.instance.getTypeBytes();
            }

            public Builder setType(String value) {
                copyOnWrite();
                SearchResultItemInfo.setTypeFor(this.instance, value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                SearchResultItemInfo.clearTypeFor(this.instance);
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemInfo.setTypeBytesFor(this.instance, value);
                return this;
            }

            public String getSource() {
                return this.instance.getSource();
            }

            public ByteString getSourceBytes() {
                return this.instance.getSourceBytes();
            }

            public Builder setSource(String value) {
                copyOnWrite();
                SearchResultItemInfo.setSourceFor(this.instance, value);
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                SearchResultItemInfo.clearSourceFor(this.instance);
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemInfo.setSourceBytesFor(this.instance, value);
                return this;
            }

            public String getWxaPath() {
                return this.instance.getWxaPath();
            }

            public ByteString getWxaPathBytes() {
                return this.instance.getWxaPathBytes();
            }

            public Builder setWxaPath(String value) {
                copyOnWrite();
                SearchResultItemInfo.setWxaPathFor(this.instance, value);
                return this;
            }

            public Builder clearWxaPath() {
                copyOnWrite();
                SearchResultItemInfo.clearWxaPathFor(this.instance);
                return this;
            }

            public Builder setWxaPathBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemInfo.setWxaPathBytesFor(this.instance, value);
                return this;
            }

            public boolean hasMetaInfo() {
                return this.instance.hasMetaInfo();
            }

            public SearchResultMetaInfo getMetaInfo() {
                return this.instance.getMetaInfo();
            }

            public Builder setMetaInfo(SearchResultMetaInfo value) {
                copyOnWrite();
                SearchResultItemInfo.setMetaInfoFor(this.instance, value);
                return this;
            }

            /**
             * The passed builder is built at once; changes made to that builder afterwards do not
             * reach this item.
             */
            public Builder setMetaInfo(com.tencent.wetype.pb.WtGetSearchResult.SearchResultMetaInfo.Builder builderForValue) {
                copyOnWrite();
                SearchResultItemInfo.setMetaInfoBuilderFor(this.instance, builderForValue);
                return this;
            }

            /**
             * Merges into the current meta-info by the rules of the private mergeMetaInfo, so only
             * the non-empty strings of value change the item.
             */
            public Builder mergeMetaInfo(SearchResultMetaInfo value) {
                copyOnWrite();
                SearchResultItemInfo.mergeMetaInfoFor(this.instance, value);
                return this;
            }

            /**
             * Removes the meta-info completely; setting an empty SearchResultMetaInfo instead
             * would still count as present and be written.
             */
            public Builder clearMetaInfo() {
                copyOnWrite();
                SearchResultItemInfo.clearMetaInfoFor(this.instance);
                return this;
            }

            public boolean hasHint() {
                return this.instance.hasHint();
            }

            public SearchResultItemHint getHint() {
                return this.instance.getHint();
            }

            public Builder setHint(SearchResultItemHint value) {
                copyOnWrite();
                SearchResultItemInfo.setHintFor(this.instance, value);
                return this;
            }

            public Builder setHint(com.tencent.wetype.pb.WtGetSearchResult.SearchResultItemHint.Builder builderForValue) {
                copyOnWrite();
                SearchResultItemInfo.setHintBuilderFor(this.instance, builderForValue);
                return this;
            }

            public Builder mergeHint(SearchResultItemHint value) {
                copyOnWrite();
                SearchResultItemInfo.mergeHintFor(this.instance, value);
                return this;
            }

            public Builder clearHint() {
                copyOnWrite();
                SearchResultItemInfo.clearHintFor(this.instance);
                return this;
            }

            public String getMinProgramCover() {
                return this.instance.getMinProgramCover();
            }

            public ByteString getMinProgramCoverBytes() {
                return this.instance.getMinProgramCoverBytes();
            }

            public Builder setMinProgramCover(String value) {
                copyOnWrite();
                SearchResultItemInfo.setMinProgramCoverFor(this.instance, value);
                return this;
            }

            public Builder clearMinProgramCover() {
                copyOnWrite();
                SearchResultItemInfo.clearMinProgramCoverFor(this.instance);
                return this;
            }

            public Builder setMinProgramCoverBytes(ByteString value) {
                copyOnWrite();
                SearchResultItemInfo.setMinProgramCoverBytesFor(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Meta-info message of nine strings with no nested messages, so every field follows the same
     * rule: empty means absent and is neither written nor counted in the size.
     */
    public static final class SearchResultMetaInfo extends GeneratedMessageLite<SearchResultMetaInfo, SearchResultMetaInfo.Builder> implements SearchResultMetaInfoOrBuilder {
        public static final int AUTHOR_FIELD_NUMBER = 3;
        public static final int COVER_FIELD_NUMBER = 4;
        /**
         * Static fields initialize in textual order, so this instance exists before the static
         * block at the end of the class freezes it.
         */
        private static final SearchResultMetaInfo DEFAULT_INSTANCE = new SearchResultMetaInfo();
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MOVIEDURATION_FIELD_NUMBER = 6;
        public static final int MOVIERELEASETIME_FIELD_NUMBER = 5;
        private static volatile Parser<SearchResultMetaInfo> PARSER = null;
        public static final int RATESCORE_FIELD_NUMBER = 7;
        public static final int SHORTLINK_FIELD_NUMBER = 9;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 8;
        /**
         * All nine strings start empty and stay non-null, since each setter throws on null.
         */
        private String author_ = "";
        private String cover_ = "";
        private String id_ = "";
        private String movieDuration_ = "";
        private String movieReleaseTime_ = "";
        private String rateScore_ = "";
        private String shortLink_ = "";
        private String title_ = "";
        private String type_ = "";

        private SearchResultMetaInfo() {
        }

        /**
         * Same pattern as every string setter in this class: null throws NullPointerException,
         * anything else, including an empty string, is stored as is.
         */
        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        public String getId() {
            return this.id_;
        }

        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        /**
         * Rejects bytes that are not valid UTF-8 before decoding them, so an id set from bytes
         * always re-encodes to those same bytes.
         */
        private void setIdBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.id_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setTitle(String value) {
            if (value != null) {
                this.title_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTitle() {
            this.title_ = getDefaultInstance().getTitle();
        }

        public String getTitle() {
            return this.title_;
        }

        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        private void setTitleBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.title_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setAuthor(String value) {
            if (value != null) {
                this.author_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearAuthor() {
            this.author_ = getDefaultInstance().getAuthor();
        }

        public String getAuthor() {
            return this.author_;
        }

        public ByteString getAuthorBytes() {
            return ByteString.copyFromUtf8(this.author_);
        }

        private void setAuthorBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.author_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setCover(String value) {
            if (value != null) {
                this.cover_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearCover() {
            this.cover_ = getDefaultInstance().getCover();
        }

        public String getCover() {
            return this.cover_;
        }

        public ByteString getCoverBytes() {
            return ByteString.copyFromUtf8(this.cover_);
        }

        private void setCoverBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.cover_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setMovieReleaseTime(String value) {
            if (value != null) {
                this.movieReleaseTime_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearMovieReleaseTime() {
            this.movieReleaseTime_ = getDefaultInstance().getMovieReleaseTime();
        }

        public String getMovieReleaseTime() {
            return this.movieReleaseTime_;
        }

        public ByteString getMovieReleaseTimeBytes() {
            return ByteString.copyFromUtf8(this.movieReleaseTime_);
        }

        private void setMovieReleaseTimeBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.movieReleaseTime_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setMovieDuration(String value) {
            if (value != null) {
                this.movieDuration_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearMovieDuration() {
            this.movieDuration_ = getDefaultInstance().getMovieDuration();
        }

        public String getMovieDuration() {
            return this.movieDuration_;
        }

        public ByteString getMovieDurationBytes() {
            return ByteString.copyFromUtf8(this.movieDuration_);
        }

        private void setMovieDurationBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.movieDuration_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setRateScore(String value) {
            if (value != null) {
                this.rateScore_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearRateScore() {
            this.rateScore_ = getDefaultInstance().getRateScore();
        }

        public String getRateScore() {
            return this.rateScore_;
        }

        public ByteString getRateScoreBytes() {
            return ByteString.copyFromUtf8(this.rateScore_);
        }

        private void setRateScoreBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.rateScore_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setType(String value) {
            if (value != null) {
                this.type_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        public String getType() {
            return this.type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setTypeBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.type_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setShortLink(String value) {
            if (value != null) {
                this.shortLink_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearShortLink() {
            this.shortLink_ = getDefaultInstance().getShortLink();
        }

        public String getShortLink() {
            return this.shortLink_;
        }

        public ByteString getShortLinkBytes() {
            return ByteString.copyFromUtf8(this.shortLink_);
        }

        private void setShortLinkBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.shortLink_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes the nine strings in field-number order 1 to 9, not in member declaration order;
         * author is field 3 and type is field 8.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (!this.title_.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(3, getAuthor());
            }
            if (!this.cover_.isEmpty()) {
                output.writeString(4, getCover());
            }
            if (!this.movieReleaseTime_.isEmpty()) {
                output.writeString(5, getMovieReleaseTime());
            }
            if (!this.movieDuration_.isEmpty()) {
                output.writeString(6, getMovieDuration());
            }
            if (!this.rateScore_.isEmpty()) {
                output.writeString(7, getRateScore());
            }
            if (!this.type_.isEmpty()) {
                output.writeString(8, getType());
            }
            if (!this.shortLink_.isEmpty()) {
                output.writeString(9, getShortLink());
            }
        }

        /**
         * Example: id "42" and a 10-byte shortLink give (1 + 1 + 2) + (1 + 1 + 10) = 16 bytes,
         * with every other field empty and contributing nothing.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.id_.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            if (!this.title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (!this.author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getAuthor());
            }
            if (!this.cover_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getCover());
            }
            if (!this.movieReleaseTime_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getMovieReleaseTime());
            }
            if (!this.movieDuration_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getMovieDuration());
            }
            if (!this.rateScore_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getRateScore());
            }
            if (!this.type_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getType());
            }
            if (!this.shortLink_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getShortLink());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static SearchResultMetaInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultMetaInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultMetaInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SearchResultMetaInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SearchResultMetaInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultMetaInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchResultMetaInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultMetaInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SearchResultMetaInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SearchResultMetaInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchResultMetaInfo prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the meta-info message; only the string fields differ from the hint
         * message's version.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SearchResultMetaInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    SearchResultMetaInfo other = (SearchResultMetaInfo) arg1;
                    this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                    this.cover_ = visitor.visitString(!this.cover_.isEmpty(), this.cover_, !other.cover_.isEmpty(), other.cover_);
                    this.movieReleaseTime_ = visitor.visitString(!this.movieReleaseTime_.isEmpty(), this.movieReleaseTime_, !other.movieReleaseTime_.isEmpty(), other.movieReleaseTime_);
                    this.movieDuration_ = visitor.visitString(!this.movieDuration_.isEmpty(), this.movieDuration_, !other.movieDuration_.isEmpty(), other.movieDuration_);
                    this.rateScore_ = visitor.visitString(!this.rateScore_.isEmpty(), this.rateScore_, !other.rateScore_.isEmpty(), other.rateScore_);
                    this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, !other.type_.isEmpty(), other.type_);
                    this.shortLink_ = visitor.visitString(!this.shortLink_.isEmpty(), this.shortLink_, !other.shortLink_.isEmpty(), other.shortLink_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.author_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.cover_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.movieReleaseTime_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.movieDuration_ = input.readStringRequireUtf8();
                            } else if (tag == 58) {
                                this.rateScore_ = input.readStringRequireUtf8();
                            } else if (tag == 66) {
                                // 66 is 8 << 3 | 2, the type field, and 74 is 9 << 3 | 2, the
                                // shortLink field; each value is read whole and replaces any
                                // earlier one.
                                this.type_ = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                this.shortLink_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SearchResultMetaInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SearchResultMetaInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchResultMetaInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder-facing helpers for the nine fields; like the others they change the given
         * instance in place and rely on the caller having copied it first.
         */
        static void clearIdFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearId();
        }

        static void setIdFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setId(value);
        }

        static void setIdBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setIdBytes(value);
        }

        static void clearTitleFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearTitle();
        }

        static void setTitleFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setTitle(value);
        }

        static void setTitleBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setTitleBytes(value);
        }

        static void clearAuthorFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearAuthor();
        }

        static void setAuthorFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setAuthor(value);
        }

        static void setAuthorBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setAuthorBytes(value);
        }

        static void clearCoverFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearCover();
        }

        static void setCoverFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setCover(value);
        }

        static void setCoverBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setCoverBytes(value);
        }

        static void clearMovieReleaseTimeFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearMovieReleaseTime();
        }

        static void setMovieReleaseTimeFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setMovieReleaseTime(value);
        }

        static void setMovieReleaseTimeBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setMovieReleaseTimeBytes(value);
        }

        static void clearMovieDurationFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearMovieDuration();
        }

        static void setMovieDurationFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setMovieDuration(value);
        }

        static void setMovieDurationBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setMovieDurationBytes(value);
        }

        static void clearRateScoreFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearRateScore();
        }

        static void setRateScoreFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setRateScore(value);
        }

        static void setRateScoreBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setRateScoreBytes(value);
        }

        static void clearTypeFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearType();
        }

        static void setTypeFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setType(value);
        }

        static void setTypeBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setTypeBytes(value);
        }

        static void clearShortLinkFor(SearchResultMetaInfo searchResultMetaInfo) {
            searchResultMetaInfo.clearShortLink();
        }

        static void setShortLinkFor(SearchResultMetaInfo searchResultMetaInfo, String value) {
            searchResultMetaInfo.setShortLink(value);
        }

        static void setShortLinkBytesFor(SearchResultMetaInfo searchResultMetaInfo, ByteString value) {
            searchResultMetaInfo.setShortLinkBytes(value);
        }

        static SearchResultMetaInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for meta-info. Each setter copies on write, then forwards through the static
         * helpers to the private setter, which does the null and UTF-8 checks.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchResultMetaInfo, Builder> implements SearchResultMetaInfoOrBuilder {
            private Builder() {
                super(SearchResultMetaInfo.defaultInstance());
            }

            public String getId() {
                return this.instance.getId();
            }

            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            /**
             * Null throws only after copyOnWrite has run; the id stays as it was.
             */
            public Builder setId(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setIdFor(this.instance, value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                SearchResultMetaInfo.clearIdFor(this.instance);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setIdBytesFor(this.instance, value);
                return this;
            }

            public String getTitle() {
                return this.instance.getTitle();
            }

            public ByteString getTitleBytes() {
                return this.instance.getTitleBytes();
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setTitleFor(this.instance, value);
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                SearchResultMetaInfo.clearTitleFor(this.instance);
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setTitleBytesFor(this.instance, value);
                return this;
            }

            public String getAuthor() {
                return this.instance.getAuthor();
            }

            public ByteString getAuthorBytes() {
                return this.instance.getAuthorBytes();
            }

            public Builder setAuthor(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setAuthorFor(this.instance, value);
                return this;
            }

            public Builder clearAuthor() {
                copyOnWrite();
                SearchResultMetaInfo.clearAuthorFor(this.instance);
                return this;
            }

            public Builder setAuthorBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setAuthorBytesFor(this.instance, value);
                return this;
            }

            public String getCover() {
                return this.instance.getCover();
            }

            public ByteString getCoverBytes() {
                return this.instance.getCoverBytes();
            }

            public Builder setCover(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setCoverFor(this.instance, value);
                return this;
            }

            public Builder clearCover() {
                copyOnWrite();
                SearchResultMetaInfo.clearCoverFor(this.instance);
                return this;
            }

            public Builder setCoverBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setCoverBytesFor(this.instance, value);
                return this;
            }

            public String getMovieReleaseTime() {
                return this.instance.getMovieReleaseTime();
            }

            public ByteString getMovieReleaseTimeBytes() {
                return this.instance.getMovieReleaseTimeBytes();
            }

            public Builder setMovieReleaseTime(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setMovieReleaseTimeFor(this.instance, value);
                return this;
            }

            public Builder clearMovieReleaseTime() {
                copyOnWrite();
                SearchResultMetaInfo.clearMovieReleaseTimeFor(this.instance);
                return this;
            }

            public Builder setMovieReleaseTimeBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setMovieReleaseTimeBytesFor(this.instance, value);
                return this;
            }

            public String getMovieDuration() {
                return this.instance.getMovieDuration();
            }

            public ByteString getMovieDurationBytes() {
                return this.instance.getMovieDurationBytes();
            }

            public Builder setMovieDuration(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setMovieDurationFor(this.instance, value);
                return this;
            }

            public Builder clearMovieDuration() {
                copyOnWrite();
                SearchResultMetaInfo.clearMovieDurationFor(this.instance);
                return this;
            }

            public Builder setMovieDurationBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setMovieDurationBytesFor(this.instance, value);
                return this;
            }

            public String getRateScore() {
                return this.instance.getRateScore();
            }

            public ByteString getRateScoreBytes() {
                return this.instance.getRateScoreBytes();
            }

            public Builder setRateScore(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setRateScoreFor(this.instance, value);
                return this;
            }

            public Builder clearRateScore() {
                copyOnWrite();
                SearchResultMetaInfo.clearRateScoreFor(this.instance);
                return this;
            }

            public Builder setRateScoreBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setRateScoreBytesFor(this.instance, value);
                return this;
            }

            public String getType() {
                return this.instance.getType();
            }

            public ByteString getTypeBytes() {
                return this.instance.getTypeBytes();
            }

            public Builder setType(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setTypeFor(this.instance, value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                SearchResultMetaInfo.clearTypeFor(this.instance);
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setTypeBytesFor(this.instance, value);
                return this;
            }

            public String getShortLink() {
                return this.instance.getShortLink();
            }

            public ByteString getShortLinkBytes() {
                return this.instance.getShortLinkBytes();
            }

            public Builder setShortLink(String value) {
                copyOnWrite();
                SearchResultMetaInfo.setShortLinkFor(this.instance, value);
                return this;
            }

            public Builder clearShortLink() {
                copyOnWrite();
                SearchResultMetaInfo.clearShortLinkFor(this.instance);
                return this;
            }

            public Builder setShortLinkBytes(ByteString value) {
                copyOnWrite();
                SearchResultMetaInfo.setShortLinkBytesFor(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Top-level reply: repeated result items as field 1, then showTitle, showType and traceid as
     * fields 2 to 4. It is the only message here with a list, so only it needs list-mutability
     * handling and real work in MAKE_IMMUTABLE.
     */
    public static final class GetSearchResultResp extends GeneratedMessageLite<GetSearchResultResp, GetSearchResultResp.Builder> implements GetSearchResultRespOrBuilder {
        private static final GetSearchResultResp DEFAULT_INSTANCE = new GetSearchResultResp();
        private static volatile Parser<GetSearchResultResp> PARSER = null;
        public static final int RESULTLIST_FIELD_NUMBER = 1;
        public static final int SHOWTITLE_FIELD_NUMBER = 2;
        public static final int SHOWTYPE_FIELD_NUMBER = 3;
        public static final int TRACEID_FIELD_NUMBER = 4;
        /**
         * Only touched when merging, where other's bits are ORed into this one's.
         */
        private int bitField0_;
        /**
         * Starts as the shared empty list from emptyProtobufList, which cannot be modified; each
         * mutator calls ensureResultListIsMutable first to swap in a private copy.
         */
        private Internal.ProtobufList<SearchResultItemInfo> resultList_ = emptyProtobufList();
        private String showTitle_ = "";
        private String showType_ = "";
        private String traceid_ = "";

        private GetSearchResultResp() {
        }

        /**
         * Returns the internal list itself; on a built or parsed message it has been frozen by
         * MAKE_IMMUTABLE, so attempts to change it fail.
         */
        public List<SearchResultItemInfo> getResultListList() {
            return this.resultList_;
        }

        /**
         * The same list, typed as read views so callers can treat items uniformly with their
         * builders.
         */
        public List<? extends SearchResultItemInfoOrBuilder> getResultListOrBuilderList() {
            return this.resultList_;
        }

        public int getResultListCount() {
            return this.resultList_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getResultListCount() minus
         * one.
         */
        public SearchResultItemInfo getResultList(int index) {
            return this.resultList_.get(index);
        }

        /**
         * Returns the stored item itself through its read interface; items in the list are always
         * messages, never builders.
         */
        public SearchResultItemInfoOrBuilder getResultListOrBuilder(int index) {
            return (SearchResultItemInfoOrBuilder) this.resultList_.get(index);
        }

        /**
         * Copies only when the list is not modifiable, so a run of adds on the same instance
         * copies once, on the first add, and then works in place.
         */
        private void ensureResultListIsMutable() {
            if (!this.resultList_.isModifiable()) {
                this.resultList_ = GeneratedMessageLite.mutableCopy(this.resultList_);
            }
        }

        private void setResultList(int index, SearchResultItemInfo value) {
            if (value != null) {
                ensureResultListIsMutable();
                this.resultList_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The builder is built at the moment of the call; later changes to it do not show in the
         * list.
         */
        private void setResultList(int index, SearchResultItemInfo.Builder builderForValue) {
            ensureResultListIsMutable();
            this.resultList_.set(index, builderForValue.build());
        }

        private void addResultList(SearchResultItemInfo value) {
            if (value != null) {
                ensureResultListIsMutable();
                this.resultList_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts at index and shifts later items right; index may equal the current size to
         * append, and anything larger throws.
         */
        private void addResultList(int index, SearchResultItemInfo value) {
            if (value != null) {
                ensureResultListIsMutable();
                this.resultList_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addResultList(SearchResultItemInfo.Builder builderForValue) {
            ensureResultListIsMutable();
            this.resultList_.add(builderForValue.build());
        }

        private void addResultList(int index, SearchResultItemInfo.Builder builderForValue) {
            ensureResultListIsMutable();
            this.resultList_.add(index, builderForValue.build());
        }

        /**
         * Appends every element in iteration order after the existing items, copying the list
         * first if it is frozen.
         */
        private void addAllResultList(Iterable<? extends SearchResultItemInfo> values) {
            ensureResultListIsMutable();
            AbstractMessageLite.addAll((Iterable) values, this.resultList_);
        }

        /**
         * Replaces the list with the shared empty one rather than clearing it in place; the next
         * add copies again through ensureResultListIsMutable.
         */
        private void clearResultList() {
            this.resultList_ = emptyProtobufList();
        }

        /**
         * Removes the item at index and shifts later ones left; an out-of-range index throws.
         */
        private void removeResultList(int index) {
            ensureResultListIsMutable();
            this.resultList_.remove(index);
        }

        private void setShowTitle(String value) {
            if (value != null) {
                this.showTitle_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearShowTitle() {
            this.showTitle_ = getDefaultInstance().getShowTitle();
        }

        public String getShowTitle() {
            return this.showTitle_;
        }

        public ByteString getShowTitleBytes() {
            return ByteString.copyFromUtf8(this.showTitle_);
        }

        private void setShowTitleBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.showTitle_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setShowType(String value) {
            if (value != null) {
                this.showType_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearShowType() {
            this.showType_ = getDefaultInstance().getShowType();
        }

        public String getShowType() {
            return this.showType_;
        }

        public ByteString getShowTypeBytes() {
            return ByteString.copyFromUtf8(this.showType_);
        }

        private void setShowTypeBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.showType_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setTraceid(String value) {
            if (value != null) {
                this.traceid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTraceid() {
            this.traceid_ = getDefaultInstance().getTraceid();
        }

        public String getTraceid() {
            return this.traceid_;
        }

        public ByteString getTraceidBytes() {
            return ByteString.copyFromUtf8(this.traceid_);
        }

        private void setTraceidBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.traceid_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Each item goes out as its own field-1 record, one per element, in list order; an empty
         * list writes nothing. Parsing appends in the same order, so item order survives a round
         * trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.resultList_.size(); i++) {
                output.writeMessage(1, this.resultList_.get(i));
            }
            if (!this.showTitle_.isEmpty()) {
                output.writeString(2, getShowTitle());
            }
            if (!this.showType_.isEmpty()) {
                output.writeString(3, getShowType());
            }
            if (!this.traceid_.isEmpty()) {
                output.writeString(4, getTraceid());
            }
        }

        /**
         * Each item costs tag, length varint and its own size: two items of 6 and 200 bytes cost
         * (1 + 1 + 6) + (1 + 2 + 200) = 211, as 200 needs a two-byte varint.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.resultList_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.resultList_.get(i));
            }
            if (!this.showTitle_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getShowTitle());
            }
            if (!this.showType_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getShowType());
            }
            if (!this.traceid_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getTraceid());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static GetSearchResultResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchResultResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchResultResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchResultResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchResultResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchResultResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchResultResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetSearchResultResp prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetSearchResultResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes the list so a built or parsed response cannot be changed through
                // getResultListList; without this the getter would expose a writable list.
                case MAKE_IMMUTABLE:
                    this.resultList_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    GetSearchResultResp other = (GetSearchResultResp) arg1;
                    // When merging, visitList appends other's items after this one's, so merging a
                    // response of two items with one of three gives five.
                    this.resultList_ = visitor.visitList(this.resultList_, other.resultList_);
                    this.showTitle_ = visitor.visitString(!this.showTitle_.isEmpty(), this.showTitle_, !other.showTitle_.isEmpty(), other.showTitle_);
                    this.showType_ = visitor.visitString(!this.showType_.isEmpty(), this.showType_, !other.showType_.isEmpty(), other.showType_);
                    this.traceid_ = visitor.visitString(!this.traceid_.isEmpty(), this.traceid_, !other.traceid_.isEmpty(), other.traceid_);
                    // The bit field is combined only on a merge; other visitors leave it as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A fresh instance starts with the frozen empty list, so the first
                                // tag-10 record copies it; each record then adds exactly one item,
                                // and a list of n items arrives as n separate records.
                                if (!this.resultList_.isModifiable()) {
                                    this.resultList_ = GeneratedMessageLite.mutableCopy(this.resultList_);
                                }
                                this.resultList_.add(input.readMessage(SearchResultItemInfo.parser(), extensionRegistryLite));
                            } else if (tag == 18) {
                                this.showTitle_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.showType_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.traceid_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetSearchResultResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetSearchResultResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSearchResultResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Helper names here differ from the Builder's (setResultAt, addResult, clearResultsFor and
         * so on), but each forwards to the matching private list method.
         */
        static void setResultBuilderAt(GetSearchResultResp getSearchResultResp, int index, SearchResultItemInfo.Builder builderForValue) {
            getSearchResultResp.setResultList(index, builderForValue);
        }

        static void setResultAt(GetSearchResultResp getSearchResultResp, int index, SearchResultItemInfo value) {
            getSearchResultResp.setResultList(index, value);
        }

        static void addResult(GetSearchResultResp getSearchResultResp, SearchResultItemInfo value) {
            getSearchResultResp.addResultList(value);
        }

        static void addResultBuilder(GetSearchResultResp getSearchResultResp, SearchResultItemInfo.Builder builderForValue) {
            getSearchResultResp.addResultList(builderForValue);
        }

        static void addResultAt(GetSearchResultResp getSearchResultResp, int index, SearchResultItemInfo value) {
            getSearchResultResp.addResultList(index, value);
        }

        static void addResultBuilderAt(GetSearchResultResp getSearchResultResp, int index, SearchResultItemInfo.Builder builderForValue) {
            getSearchResultResp.addResultList(index, builderForValue);
        }

        /**
         * Raw Iterable parameter; the element type is enforced by the Builder method that calls
         * it, which accepts only SearchResultItemInfo values.
         */
        static void addAllResults(GetSearchResultResp getSearchResultResp, Iterable values) {
            getSearchResultResp.addAllResultList(values);
        }

        static void clearResultsFor(GetSearchResultResp getSearchResultResp) {
            getSearchResultResp.clearResultList();
        }

        static void removeResultAt(GetSearchResultResp getSearchResultResp, int index) {
            getSearchResultResp.removeResultList(index);
        }

        static void clearShowTitleFor(GetSearchResultResp getSearchResultResp) {
            getSearchResultResp.clearShowTitle();
        }

        static void setShowTitleFor(GetSearchResultResp getSearchResultResp, String value) {
            getSearchResultResp.setShowTitle(value);
        }

        static void setShowTitleBytesFor(GetSearchResultResp getSearchResultResp, ByteString value) {
            getSearchResultResp.setShowTitleBytes(value);
        }

        static void setShowTypeFor(GetSearchResultResp getSearchResultResp, String value) {
            getSearchResultResp.setShowType(value);
        }

        static void clearShowTypeFor(GetSearchResultResp getSearchResultResp) {
            getSearchResultResp.clearShowType();
        }

        static void setShowTypeBytesFor(GetSearchResultResp getSearchResultResp, ByteString value) {
            getSearchResultResp.setShowTypeBytes(value);
        }

        static void setTraceidFor(GetSearchResultResp getSearchResultResp, String value) {
            getSearchResultResp.setTraceid(value);
        }

        static void clearTraceidFor(GetSearchResultResp getSearchResultResp) {
            getSearchResultResp.clearTraceid();
        }

        static void setTraceidBytesFor(GetSearchResultResp getSearchResultResp, ByteString value) {
            getSearchResultResp.setTraceidBytes(value);
        }

        static GetSearchResultResp defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for the response. List changes go through copyOnWrite and then the static
         * helpers, so a response already built is never altered by later list edits.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSearchResultResp, Builder> implements GetSearchResultRespOrBuilder {
            private Builder() {
                super(GetSearchResultResp.defaultInstance());
            }

            /**
             * Returns an unmodifiable view so callers cannot edit the list directly and bypass
             * copyOnWrite.
             */
            public List<SearchResultItemInfo> getResultListList() {
                return Collections.unmodifiableList(this.instance.getResultListList());
            }

            public int getResultListCount() {
                return this.instance.getResultListCount();
            }

            public SearchResultItemInfo getResultList(int index) {
                return this.instance.getResultList(index);
            }

            public Builder setResultList(int index, SearchResultItemInfo value) {
                copyOnWrite();
                GetSearchResultResp.setResultAt(this.instance, index, value);
                return this;
            }

            public Builder setResultList(int index, SearchResultItemInfo.Builder builderForValue) {
                copyOnWrite();
                GetSearchResultResp.setResultBuilderAt(this.instance, index, builderForValue);
                return this;
            }

            public Builder addResultList(SearchResultItemInfo value) {
                copyOnWrite();
                GetSearchResultResp.addResult(this.instance, value);
                return this;
            }

            public Builder addResultList(int index, SearchResultItemInfo value) {
                copyOnWrite();
                GetSearchResultResp.addResultAt(this.instance, index, value);
                return this;
            }

            public Builder addResultList(SearchResultItemInfo.Builder builderForValue) {
                copyOnWrite();
                GetSearchResultResp.addResultBuilder(this.instance, builderForValue);
                return this;
            }

            public Builder addResultList(int index, SearchResultItemInfo.Builder builderForValue) {
                copyOnWrite();
                GetSearchResultResp.addResultBuilderAt(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Copies on write, then appends all given items in order after the existing ones.
             */
            public Builder addAllResultList(Iterable<? extends SearchResultItemInfo> values) {
                copyOnWrite();
                GetSearchResultResp.addAllResults(this.instance, (Iterable) values);
                return this;
            }

            /**
             * Empties the list by swapping in the shared empty one; items already in a built
             * response stay there.
             */
            public Builder clearResultList() {
                copyOnWrite();
                GetSearchResultResp.clearResultsFor(this.instance);
                return this;
            }

            public Builder removeResultList(int index) {
                copyOnWrite();
                GetSearchResultResp.removeResultAt(this.instance, index);
                return this;
            }

            public String getShowTitle() {
                return this.instance.getShowTitle();
            }

            public ByteString getShowTitleBytes() {
                return this.instance.getShowTitleBytes();
            }

            public Builder setShowTitle(String value) {
                copyOnWrite();
                GetSearchResultResp.setShowTitleFor(this.instance, value);
                return this;
            }

            public Builder clearShowTitle() {
                copyOnWrite();
                GetSearchResultResp.clearShowTitleFor(this.instance);
                return this;
            }

            public Builder setShowTitleBytes(ByteString value) {
                copyOnWrite();
                GetSearchResultResp.setShowTitleBytesFor(this.instance, value);
                return this;
            }

            public String getShowType() {
                return this.instance.getShowType();
            }

            public ByteString getShowTypeBytes() {
                return this.instance.getShowTypeBytes();
            }

            public Builder setShowType(String value) {
                copyOnWrite();
                GetSearchResultResp.setShowTypeFor(this.instance, value);
                return this;
            }

            public Builder clearShowType() {
                copyOnWrite();
                GetSearchResultResp.clearShowTypeFor(this.instance);
                return this;
            }

            public Builder setShowTypeBytes(ByteString value) {
                copyOnWrite();
                GetSearchResultResp.setShowTypeBytesFor(this.instance, value);
                return this;
            }

            public String getTraceid() {
                return this.instance.getTraceid();
            }

            public ByteString getTraceidBytes() {
                return this.instance.getTraceidBytes();
            }

            public Builder setTraceid(String value) {
                copyOnWrite();
                GetSearchResultResp.setTraceidFor(this.instance, value);
                return this;
            }

            public Builder clearTraceid() {
                copyOnWrite();
                GetSearchResultResp.clearTraceidFor(this.instance);
                return this;
            }

            public Builder setTraceidBytes(ByteString value) {
                copyOnWrite();
                GetSearchResultResp.setTraceidBytesFor(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Request message with a single string, content, as field 1.
     */
    public static final class GetSearchResultReq extends GeneratedMessageLite<GetSearchResultReq, GetSearchResultReq.Builder> implements GetSearchResultReqOrBuilder {
        public static final int CONTENT_FIELD_NUMBER = 1;
        private static final GetSearchResultReq DEFAULT_INSTANCE = new GetSearchResultReq();
        private static volatile Parser<GetSearchResultReq> PARSER;
        /**
         * Never null; an empty content means the request carries no fields on the wire.
         */
        private String content_ = "";

        private GetSearchResultReq() {
        }

        /**
         * Null throws NullPointerException; an empty string is stored and then omitted when
         * serialized.
         */
        private void setContent(String value) {
            if (value != null) {
                this.content_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearContent() {
            this.content_ = getDefaultInstance().getContent();
        }

        public String getContent() {
            return this.content_;
        }

        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(this.content_);
        }

        private void setContentBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.content_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.content_.isEmpty()) {
                output.writeString(1, getContent());
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Content "hello" gives 1 + 1 + 5 = 7 bytes; empty content gives 0, so an empty
            // request serializes to no bytes at all.
            size = !this.content_.isEmpty() ? CodedOutputStream.computeStringSize(1, getContent()) + 0 : 0;
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GetSearchResultReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchResultReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchResultReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetSearchResultReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetSearchResultReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchResultReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetSearchResultReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetSearchResultReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetSearchResultReq prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the request; the only field recognised while parsing is content under tag
         * 10, that is 1 << 3 | 2.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetSearchResultReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    GetSearchResultReq other = (GetSearchResultReq) arg1;
                    this.content_ = visitor.visitString(!this.content_.isEmpty(), this.content_, !other.content_.isEmpty(), other.content_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Any tag other than 0 and 10 is skipped, so extra fields in the input
                            // neither fail the parse nor appear in the result.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.content_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (GetSearchResultReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetSearchResultReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetSearchResultReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static void clearContentFor(GetSearchResultReq getSearchResultReq) {
            getSearchResultReq.clearContent();
        }

        static void setContentFor(GetSearchResultReq getSearchResultReq, String value) {
            getSearchResultReq.setContent(value);
        }

        static void setContentBytesFor(GetSearchResultReq getSearchResultReq, ByteString value) {
            getSearchResultReq.setContentBytes(value);
        }

        static GetSearchResultReq defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Typical use is newBuilder().setContent(text).build(), then serialize; because the
         * builder copies before writing, reusing it after build does not change the request
         * already built.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSearchResultReq, Builder> implements GetSearchResultReqOrBuilder {
            private Builder() {
                super(GetSearchResultReq.defaultInstance());
            }

            public String getContent() {
                return this.instance.getContent();
            }

            public ByteString getContentBytes() {
                return this.instance.getContentBytes();
            }

            /**
             * Null throws NullPointerException after the copy, leaving content unchanged.
             */
            public Builder setContent(String value) {
                copyOnWrite();
                GetSearchResultReq.setContentFor(this.instance, value);
                return this;
            }

            public Builder clearContent() {
                copyOnWrite();
                GetSearchResultReq.clearContentFor(this.instance);
                return this;
            }

            public Builder setContentBytes(ByteString value) {
                copyOnWrite();
                GetSearchResultReq.setContentBytesFor(this.instance, value);
                return this;
            }
        }
    }
}
