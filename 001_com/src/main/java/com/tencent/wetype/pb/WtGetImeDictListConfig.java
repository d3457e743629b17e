/*
 * Defines protocol buffer lite messages for a request and a response that carry dictionary list
 * configuration, plus a small two-score message and two enums. Each message keeps its fields in
 * private members and exposes read-only getters. It is changed only through its nested Builder,
 * which calls copyOnWrite and then reaches the private setters through package-level static access
 * methods. Bytes come in through the MERGE_FROM_STREAM branch of dynamicMethod, which accepts tags
 * in any order, and go out through writeTo, which emits set fields in ascending field-number order
 * under the same skip tests that getSerializedSize uses. Each message type has one frozen
 * DEFAULT_INSTANCE that seeds its builders and its parser.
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holder with no state of its own: it only scopes the nested message, OrBuilder and enum types,
 * and its constructor is private so it is never instantiated.
 */
public final class WtGetImeDictListConfig {

    private WtGetImeDictListConfig() {
    }

    /**
     * Nothing is added to the registry because none of the nested messages declares extensions, so
     * callers can pass any registry to the parse methods here without registering anything first.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Response with four fields: repeated ImeDictItem entries (field 1), an unsigned 32-bit
     * interval (field 2), a boolean experiment flag (field 3) and repeated ABTestHitedInfo entries
     * (field 4). The private mutators are reached from outside only through the static access
     * methods, which Builder calls after copyOnWrite.
     */
    public static final class GetImeDictListConfigResp
            extends GeneratedMessageLite<GetImeDictListConfigResp, GetImeDictListConfigResp.Builder>
            implements GetImeDictListConfigRespOrBuilder {
        /**
         * Field numbers used on the wire. Combined with a wire type they form the tags tested in
         * MERGE_FROM_STREAM; for example, field 4 with the length-delimited type 2 gives (4 << 3)
         * | 2 = 34.
         */
        public static final int ABTEST_INFOS_FIELD_NUMBER = 4;
        /**
         * Shared empty message returned by getDefaultInstance and used as the starting point for
         * every new Builder and for the parser. The static block below freezes it, and nothing may
         * mutate it afterwards.
         */
        private static final GetImeDictListConfigResp DEFAULT_INSTANCE = new GetImeDictListConfigResp();
        public static final int DICTITEMLIST_FIELD_NUMBER = 1;
        public static final int INTERVAL_FIELD_NUMBER = 2;
        /**
         * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked lock
         * there publishes a fully built parser to other threads.
         */
        private static volatile Parser<GetImeDictListConfigResp> PARSER = null;
        public static final int UNDEREXPERIMENT_FIELD_NUMBER = 3;
        /**
         * OR-ed with the other message's bits during a merge visit. Presence of the scalar fields
         * in this message is judged by their values, not by these bits.
         */
        private int bitField0_;
        /**
         * Both repeated fields start as the shared empty immutable list. The first write replaces
         * that list with a mutable copy through the ensure...IsMutable helpers, so a fresh message
         * allocates a list only when it needs one.
         */
        private Internal.ProtobufList<ABTestHitedInfoOuterClass.ABTestHitedInfo> abtestInfos_ = emptyProtobufList();
        private Internal.ProtobufList<ImeDictItemOuterClass.ImeDictItem> dictItemList_ = emptyProtobufList();
        /**
         * Unsigned 32-bit value held in a Java int. Zero is the default and is never written, so a
         * reader cannot tell an explicit 0 from an absent field.
         */
        private int interval_;
        /**
         * False is the default and adds no bytes; only true is serialized.
         */
        private boolean underExperiment_;

        static {
            // Freezes the lists of the shared default so that code holding it cannot append to
            // them. This must run after DEFAULT_INSTANCE is assigned, which the textual order of
            // static initialization guarantees.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, from NEW_MUTABLE_INSTANCE and
         * from parsing.
         */
        private GetImeDictListConfigResp() {
        }

        /**
         * The static access methods below are the only route by which code outside this class,
         * mainly the nested Builder, reaches the private mutators. Each forwards its arguments
         * unchanged, so index and null checks happen in the private method it calls.
         */
        static void accessSetDictItemList(GetImeDictListConfigResp resp, int index, ImeDictItemOuterClass.ImeDictItem value) {
            resp.setDictItemList(index, value);
        }

        /**
         * Builder-taking overloads hand the builder on; the private method builds it, and the list
         * stores the built message rather than the builder.
         */
        static void accessSetDictItemList(GetImeDictListConfigResp resp, int index, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            resp.setDictItemList(index, builderForValue);
        }

        static void accessAddDictItemList(GetImeDictListConfigResp resp, ImeDictItemOuterClass.ImeDictItem value) {
            resp.addDictItemList(value);
        }

        static void accessAddDictItemList(GetImeDictListConfigResp resp, int index, ImeDictItemOuterClass.ImeDictItem value) {
            resp.addDictItemList(index, value);
        }

        static void accessAddDictItemList(GetImeDictListConfigResp resp, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            resp.addDictItemList(builderForValue);
        }

        static void accessAddDictItemList(GetImeDictListConfigResp resp, int index, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            resp.addDictItemList(index, builderForValue);
        }

        /**
         * Takes a raw Iterable so Builder can pass its typed Iterable straight through; the
         * private addAllDictItemList does the copying.
         */
        static void accessAddAllDictItemList(GetImeDictListConfigResp resp, Iterable values) {
            resp.addAllDictItemList(values);
        }

        static void accessRemoveDictItemList(GetImeDictListConfigResp resp, int index) {
            resp.removeDictItemList(index);
        }

        static void accessClearDictItemList(GetImeDictListConfigResp resp) {
            resp.clearDictItemList();
        }

        /**
         * No range check: any int, negative ones included, reaches setInterval and is stored as
         * is.
         */
        static void accessSetInterval(GetImeDictListConfigResp resp, int value) {
            resp.setInterval(value);
        }

        static void accessClearInterval(GetImeDictListConfigResp resp) {
            resp.clearInterval();
        }

        static void accessSetUnderExperiment(GetImeDictListConfigResp resp, boolean value) {
            resp.setUnderExperiment(value);
        }

        static void accessClearUnderExperiment(GetImeDictListConfigResp resp) {
            resp.clearUnderExperiment();
        }

        static void accessSetAbtestInfos(GetImeDictListConfigResp resp, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            resp.setAbtestInfos(index, value);
        }

        static void accessSetAbtestInfos(GetImeDictListConfigResp resp, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            resp.setAbtestInfos(index, builderForValue);
        }

        static void accessAddAbtestInfos(GetImeDictListConfigResp resp, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            resp.addAbtestInfos(value);
        }

        static void accessAddAbtestInfos(GetImeDictListConfigResp resp, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            resp.addAbtestInfos(index, value);
        }

        static void accessAddAbtestInfos(GetImeDictListConfigResp resp, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            resp.addAbtestInfos(builderForValue);
        }

        static void accessAddAbtestInfos(GetImeDictListConfigResp resp, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            resp.addAbtestInfos(index, builderForValue);
        }

        static void accessAddAllAbtestInfos(GetImeDictListConfigResp resp, Iterable values) {
            resp.addAllAbtestInfos(values);
        }

        static void accessRemoveAbtestInfos(GetImeDictListConfigResp resp, int index) {
            resp.removeAbtestInfos(index);
        }

        static void accessClearAbtestInfos(GetImeDictListConfigResp resp) {
            resp.clearAbtestInfos();
        }

        /**
         * Lets Builder's constructor get the prototype without touching the private
         * DEFAULT_INSTANCE field.
         */
        static GetImeDictListConfigResp accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The index overloads insert before position value and shift later entries right; an index
         * outside 0..size makes the list throw IndexOutOfBoundsException. The builder is built
         * first, so later edits to that builder do not reach the stored entry.
         */
        private void addAbtestInfos(int value, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(value, builderForValue.build());
        }

        private void addAbtestInfos(int value, ABTestHitedInfoOuterClass.ABTestHitedInfo value2) {
            // Null is rejected before the list is made mutable, so a failed call leaves the list
            // object unchanged.
            Objects.requireNonNull(value2);
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(value, value2);
        }

        /**
         * Appends at the end, after any entries already read from the wire or added earlier.
         */
        private void addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(builderForValue.build());
        }

        private void addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            Objects.requireNonNull(value);
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(value);
        }

        /**
         * ensureAbtestInfosIsMutable must run first because the target may still be the shared
         * empty list; AbstractMessageLite.addAll then appends the elements in iteration order.
         */
        private void addAllAbtestInfos(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> values) {
            ensureAbtestInfosIsMutable();
            AbstractMessageLite.addAll(values, this.abtestInfos_);
        }

        /**
         * Same copy-then-append scheme as addAllAbtestInfos, applied to the dictionary item list.
         */
        private void addAllDictItemList(Iterable<? extends ImeDictItemOuterClass.ImeDictItem> values) {
            ensureDictItemListIsMutable();
            AbstractMessageLite.addAll(values, this.dictItemList_);
        }

        private void addDictItemList(int value, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            ensureDictItemListIsMutable();
            this.dictItemList_.add(value, builderForValue.build());
        }

        /**
         * Object overload: null is rejected before any list change, and the index must lie in
         * 0..size.
         */
        private void addDictItemList(int value, ImeDictItemOuterClass.ImeDictItem value2) {
            Objects.requireNonNull(value2);
            ensureDictItemListIsMutable();
            this.dictItemList_.add(value, value2);
        }

        private void addDictItemList(ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            ensureDictItemListIsMutable();
            this.dictItemList_.add(builderForValue.build());
        }

        private void addDictItemList(ImeDictItemOuterClass.ImeDictItem value) {
            Objects.requireNonNull(value);
            ensureDictItemListIsMutable();
            this.dictItemList_.add(value);
        }

        /**
         * Clearing swaps in the shared empty immutable list instead of removing entries one by
         * one. The next add therefore goes through the mutable-copy step again.
         */
        private void clearAbtestInfos() {
            this.abtestInfos_ = emptyProtobufList();
        }

        private void clearDictItemList() {
            this.dictItemList_ = emptyProtobufList();
        }

        /**
         * Resets to the default, after which writeTo emits nothing for field 2.
         */
        private void clearInterval() {
            this.interval_ = 0;
        }

        /**
         * Back to false, so field 3 is left out of writeTo and of the size.
         */
        private void clearUnderExperiment() {
            this.underExperiment_ = false;
        }

        /**
         * Copy-on-first-write guard. isModifiable is false for the shared empty list and for any
         * list frozen by MAKE_IMMUTABLE, and mutableCopy returns a new list holding the same
         * elements. Every private abtestInfos_ mutator except clear calls this before touching the
         * list.
         */
        private void ensureAbtestInfosIsMutable() {
            if (!this.abtestInfos_.isModifiable()) {
                this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
            }
        }

        /**
         * Same guard for dictItemList_; the parse loop repeats this test inline before appending.
         */
        private void ensureDictItemListIsMutable() {
            if (!this.dictItemList_.isModifiable()) {
                this.dictItemList_ = GeneratedMessageLite.mutableCopy(this.dictItemList_);
            }
        }

        /**
         * Returns the frozen shared instance, in which the interval is 0, the flag is false and
         * both lists are empty.
         */
        public static GetImeDictListConfigResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The returned builder starts from the default instance, so every field begins at its
         * default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder: repeated entries are appended to the empty
         * lists, and non-default scalars are copied.
         */
        public static Builder newBuilder(GetImeDictListConfigResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * All static parse overloads hand DEFAULT_INSTANCE to the GeneratedMessageLite helpers,
         * which fill a new instance through MERGE_FROM_STREAM. The delimited forms first read a
         * varint length prefix and consume only that many bytes.
         */
        public static GetImeDictListConfigResp parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Whole-buffer parse: the input must hold exactly one message, and bytes for unknown
         * fields are skipped.
         */
        public static GetImeDictListConfigResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeDictListConfigResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeDictListConfigResp parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message; use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static GetImeDictListConfigResp parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeDictListConfigResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeDictListConfigResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Returns the parser created lazily in GET_PARSER; repeated calls return the same object.
         */
        public static Parser<GetImeDictListConfigResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Removes the entry and shifts later entries left; the index must lie in 0..size-1.
         */
        private void removeAbtestInfos(int index) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.remove(index);
        }

        private void removeDictItemList(int index) {
            ensureDictItemListIsMutable();
            this.dictItemList_.remove(index);
        }

        /**
         * Replaces the entry at index without changing the size. The index must already exist, so
         * set cannot append.
         */
        private void setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.set(index, builderForValue.build());
        }

        private void setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            Objects.requireNonNull(value);
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.set(index, value);
        }

        /**
         * Builds the builder, then overwrites position index with the result.
         */
        private void setDictItemList(int index, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
            ensureDictItemListIsMutable();
            this.dictItemList_.set(index, builderForValue.build());
        }

        private void setDictItemList(int index, ImeDictItemOuterClass.ImeDictItem value) {
            Objects.requireNonNull(value);
            ensureDictItemListIsMutable();
            this.dictItemList_.set(index, value);
        }

        /**
         * Any int is accepted. Negative values are sized as unsigned 32-bit numbers, so -1 takes
         * five varint bytes after the tag.
         */
        private void setInterval(int value) {
            this.interval_ = value;
        }

        private void setUnderExperiment(boolean value) {
            this.underExperiment_ = value;
        }

        /**
         * Single dispatch point the GeneratedMessageLite base calls for creating instances,
         * freezing, creating builders, visiting fields, parsing streams and looking up the parser.
         * Branches that end with break fall through to return DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh mutable instance used by parsing and by copyOnWrite; its lists stay
                    // the shared empty ones until first written.
                    return new GetImeDictListConfigResp();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes both lists so later writes through them fail. Scalars need no
                    // freezing because only the private setters change them.
                    this.dictItemList_.makeImmutable();
                    this.abtestInfos_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    // Builder's private constructor is reachable here because Builder is nested in
                    // this class.
                    return new Builder();
                // Visits all four fields. Each call receives whether this side and the other side
                // count as set, plus both values, and the visitor decides the result; during a
                // merge, for example, a non-zero interval from the other message replaces this
                // one.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetImeDictListConfigResp other = (GetImeDictListConfigResp) arg1;
                    // During a merge the other message's entries are appended after this one's,
                    // the usual rule for repeated fields.
                    this.dictItemList_ = visitor.visitList(this.dictItemList_, other.dictItemList_);
                    // Presence is judged by value, so an interval of 0 in the other message never
                    // overwrites a non-zero one here.
                    this.interval_ = visitor.visitInt(this.interval_ != 0, this.interval_, other.interval_ != 0, other.interval_);
                    // The value doubles as the presence flag, so during a merge only a true in the
                    // other message changes this field.
                    this.underExperiment_ = visitor.visitBoolean(this.underExperiment_, this.underExperiment_, other.underExperiment_, other.underExperiment_);
                    this.abtestInfos_ = visitor.visitList(this.abtestInfos_, other.abtestInfos_);
                    // Only the merge visitor OR-s in the presence bits; other visitors leave
                    // bitField0_ alone.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads one tag at a time until tag 0 (end of input) or until skipField reports a
                // group end. Unknown fields are skipped, so data carrying extra fields still
                // parses.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2 (length-delimited). One whole
                                // ImeDictItem is parsed and appended, so entries keep their wire
                                // order.
                                if (tag == 10) {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first append, as
                                    // ensureDictItemListIsMutable does.
                                    if (!this.dictItemList_.isModifiable()) {
                                        this.dictItemList_ = GeneratedMessageLite.mutableCopy(this.dictItemList_);
                                    }
                                    this.dictItemList_.add(input.readMessage(ImeDictItemOuterClass.ImeDictItem.parser(), extensionRegistry));
                                } else if (tag == 16) {
                                    // Tag 16 is field 2 as a varint; if the field occurs more than
                                    // once, the last occurrence wins.
                                    this.interval_ = input.readUInt32();
                                } else if (tag == 24) {
                                    // Tag 24 is field 3: (3 << 3) | 0, a varint read as a boolean.
                                    this.underExperiment_ = input.readBool();
                                } else if (tag == 34) {
                                    if (!this.abtestInfos_.isModifiable()) {
                                        this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
                                    }
                                    this.abtestInfos_.add(input.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistry));
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in a RuntimeException, with the partly filled
                            // message attached through setUnfinishedMessage, so the fields read
                            // before the failure stay reachable from the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException carrying the same message, so both
                            // read failures and malformed data surface as one type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to the final return; the parsed values live in this instance,
                    // not in the returned default.
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the final return, which yields DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking. The unlocked null test skips the lock once PARSER is
                    // set, and the second test under the class lock stops two threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (GetImeDictListConfigResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // MethodToInvoke values without a branch here are rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getDictItemListCount() {
            return this.dictItemList_.size();
        }

        @Override
        public List<ImeDictItemOuterClass.ImeDictItem> getDictItemListList() {
            // Returns the internal list itself, not a copy. Once MAKE_IMMUTABLE has run on this
            // message, changes attempted through this reference fail.
            return this.dictItemList_;
        }

        public ImeDictItemOuterClass.ImeDictItemOrBuilder getDictItemListOrBuilder(int index) {
            return this.dictItemList_.get(index);
        }

        /**
         * The same list object, typed with an OrBuilder element type; each element is a built
         * ImeDictItem.
         */
        public List<? extends ImeDictItemOuterClass.ImeDictItemOrBuilder> getDictItemListOrBuilderList() {
            return this.dictItemList_;
        }

        @Override
        public ImeDictItemOuterClass.ImeDictItem getDictItemList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0..count-1; check
            // getDictItemListCount first.
            return this.dictItemList_.get(index);
        }

        @Override
        public int getInterval() {
            return this.interval_;
        }

        @Override
        public boolean getUnderExperiment() {
            return this.underExperiment_;
        }

        @Override
        public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList() {
            // Same live internal list as getAbtestInfosOrBuilderList below; the two differ only in
            // element type.
            return this.abtestInfos_;
        }

        public List<? extends ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder> getAbtestInfosOrBuilderList() {
            return this.abtestInfos_;
        }

        @Override
        public int getAbtestInfosCount() {
            return this.abtestInfos_.size();
        }

        @Override
        public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int index) {
            return this.abtestInfos_.get(index);
        }

        public ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder getAbtestInfosOrBuilder(int index) {
            return this.abtestInfos_.get(index);
        }

        /**
         * Writes fields in number order. Each repeated entry carries its own tag, and scalars
         * equal to their default are left out, matching getSerializedSize case by case.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.dictItemList_.size(); i++) {
                // writeMessage emits tag 10, the entry's byte length as a varint and then the
                // entry's bytes.
                output.writeMessage(1, this.dictItemList_.get(i));
            }
            if (this.interval_ != 0) {
                output.writeUInt32(2, this.interval_);
            }
            if (this.underExperiment_) {
                // The flag is written only when true, as one tag byte (24) and one value byte.
                output.writeBool(3, this.underExperiment_);
            }
            for (int i = 0; i < this.abtestInfos_.size(); i++) {
                // Entries of field 4 go out last, each under tag 34, in list order.
                output.writeMessage(4, this.abtestInfos_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize starts at -1, meaning not yet computed. Once stored, later
            // calls return it without looking at the fields, so the size should be requested only
            // after the message stops changing.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.dictItemList_.size(); i++) {
                // computeMessageSize counts the tag, the length prefix and the body; an empty
                // entry still costs 2 bytes, tag 10 plus length 0.
                size2 += CodedOutputStream.computeMessageSize(1, this.dictItemList_.get(i));
            }
            if (this.interval_ != 0) {
                // For example, an interval of 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
                // With the flag true adding 2 more and both lists empty, the total is 5.
                size2 += CodedOutputStream.computeUInt32Size(2, this.interval_);
            }
            if (this.underExperiment_) {
                size2 += CodedOutputStream.computeBoolSize(3, this.underExperiment_);
            }
            for (int i = 0; i < this.abtestInfos_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(4, this.abtestInfos_.get(i));
            }
            // Cached so that later size requests, and writers that ask for the size before
            // writing, skip the recount.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Mutable front for the response. Every setter first calls copyOnWrite, so a message
         * already returned by build() is copied rather than changed, then forwards to a static
         * access method. Getters read straight from the current instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetImeDictListConfigResp, Builder> implements GetImeDictListConfigRespOrBuilder {
            private Builder() {
                // Starts from the shared default; copyOnWrite makes a private instance before the
                // first change.
                super(GetImeDictListConfigResp.accessDefaultInstance());
            }

            @Override
            public List<ImeDictItemOuterClass.ImeDictItem> getDictItemListList() {
                // Wrapped read-only so callers cannot change the builder's list without going
                // through copyOnWrite.
                return Collections.unmodifiableList(this.instance.getDictItemListList());
            }

            @Override
            public int getDictItemListCount() {
                return this.instance.getDictItemListCount();
            }

            @Override
            public ImeDictItemOuterClass.ImeDictItem getDictItemList(int index) {
                return this.instance.getDictItemList(index);
            }

            /**
             * Replaces an existing entry; the index must already be in range, and null is rejected
             * by the private setter.
             */
            public Builder setDictItemList(int index, ImeDictItemOuterClass.ImeDictItem value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetDictItemList(this.instance, index, value);
                return this;
            }

            public Builder setDictItemList(int index, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetDictItemList(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends; chained calls keep their call order in the list.
             */
            public Builder addDictItemList(ImeDictItemOuterClass.ImeDictItem value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddDictItemList(this.instance, value);
                return this;
            }

            public Builder addDictItemList(int index, ImeDictItemOuterClass.ImeDictItem value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddDictItemList(this.instance, index, value);
                return this;
            }

            public Builder addDictItemList(ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddDictItemList(this.instance, builderForValue);
                return this;
            }

            public Builder addDictItemList(int index, ImeDictItemOuterClass.ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddDictItemList(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends every element in iteration order after the current entries; the list is
             * copied into the instance, not kept by reference.
             */
            public Builder addAllDictItemList(Iterable<? extends ImeDictItemOuterClass.ImeDictItem> values) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAllDictItemList(this.instance, values);
                return this;
            }

            /**
             * Empties the list by swapping in the shared empty one on the private instance.
             */
            public Builder clearDictItemList() {
                copyOnWrite();
                GetImeDictListConfigResp.accessClearDictItemList(this.instance);
                return this;
            }

            public Builder removeDictItemList(int index) {
                copyOnWrite();
                GetImeDictListConfigResp.accessRemoveDictItemList(this.instance, index);
                return this;
            }

            @Override
            public int getInterval() {
                return this.instance.getInterval();
            }

            /**
             * Stores any int; 0 has the same effect as clearInterval because writeTo skips it.
             */
            public Builder setInterval(int value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetInterval(this.instance, value);
                return this;
            }

            public Builder clearInterval() {
                copyOnWrite();
                GetImeDictListConfigResp.accessClearInterval(this.instance);
                return this;
            }

            @Override
            public boolean getUnderExperiment() {
                return this.instance.getUnderExperiment();
            }

            /**
             * Setting false is equivalent to clearUnderExperiment, since false is the default and
             * is not serialized.
             */
            public Builder setUnderExperiment(boolean value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetUnderExperiment(this.instance, value);
                return this;
            }

            public Builder clearUnderExperiment() {
                copyOnWrite();
                GetImeDictListConfigResp.accessClearUnderExperiment(this.instance);
                return this;
            }

            @Override
            public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList() {
                // Read-only view over the instance's list; write through the add, set and remove
                // methods instead.
                return Collections.unmodifiableList(this.instance.getAbtestInfosList());
            }

            @Override
            public int getAbtestInfosCount() {
                return this.instance.getAbtestInfosCount();
            }

            @Override
            public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int index) {
                return this.instance.getAbtestInfos(index);
            }

            /**
             * Overwrites the entry at index; an index outside 0..count-1 throws, and null throws
             * before any change.
             */
            public Builder setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetAbtestInfos(this.instance, index, value);
                return this;
            }

            public Builder setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessSetAbtestInfos(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAbtestInfos(this.instance, value);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAbtestInfos(this.instance, index, value);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAbtestInfos(this.instance, builderForValue);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAbtestInfos(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends all elements in order after the current entries.
             */
            public Builder addAllAbtestInfos(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> values) {
                copyOnWrite();
                GetImeDictListConfigResp.accessAddAllAbtestInfos(this.instance, values);
                return this;
            }

            public Builder clearAbtestInfos() {
                copyOnWrite();
                GetImeDictListConfigResp.accessClearAbtestInfos(this.instance);
                return this;
            }

            /**
             * Removes the entry at index and shifts later entries left.
             */
            public Builder removeAbtestInfos(int index) {
                copyOnWrite();
                GetImeDictListConfigResp.accessRemoveAbtestInfos(this.instance, index);
                return this;
            }
        }
    }

    /**
     * Read-side contract shared by the response and its Builder, so code can read fields from
     * either one without knowing which it holds.
     */
    public interface GetImeDictListConfigRespOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int index);

        int getAbtestInfosCount();

        List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList();

        ImeDictItemOuterClass.ImeDictItem getDictItemList(int index);

        int getDictItemListCount();

        List<ImeDictItemOuterClass.ImeDictItem> getDictItemListList();

        int getInterval();

        boolean getUnderExperiment();
    }

    /**
     * Message of 23 fields numbered 1 to 25, with 4, 8 and 9 not used. Scalars default to zero,
     * false or the empty value, and the four sub-messages default to unset (null).
     */
    public static final class GetImeDictListConfigReq
            extends GeneratedMessageLite<GetImeDictListConfigReq, GetImeDictListConfigReq.Builder>
            implements GetImeDictListConfigReqOrBuilder {
        /**
         * Field number constants, 22 in all. Numbers 4, 8 and 9 have no constant, so fields with
         * those numbers found while parsing fall to the default branch and are skipped.
         */
        public static final int APILEVEL_FIELD_NUMBER = 10;
        public static final int CELLDICTCOMPATIBLEVERSION_FIELD_NUMBER = 7;
        public static final int CLIENTDICTS_FIELD_NUMBER = 3;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 18;
        public static final int DEVICE_INFO_FIELD_NUMBER = 16;
        public static final int E2EDEVICEPERFORMANCE_FIELD_NUMBER = 20;
        public static final int ENCRYPTALGORITHMS_FIELD_NUMBER = 15;
        public static final int ENGINEVERSION_FIELD_NUMBER = 2;
        public static final int EXPECTEDDEVICETYPE_FIELD_NUMBER = 1;
        public static final int FEATUREFLAGS_FIELD_NUMBER = 5;
        public static final int IPV4_FIELD_NUMBER = 11;
        public static final int IPV6_FIELD_NUMBER = 12;
        public static final int LOCATIONOVERRIDE_FIELD_NUMBER = 6;
        public static final int OFFLINE_MODE_LOG_FIELD_NUMBER = 22;
        private static volatile Parser<GetImeDictListConfigReq> PARSER = null;
        public static final int TEST_FIELD_NUMBER = 13;
        public static final int TYPEFILTER_FIELD_NUMBER = 14;
        public static final int USERSTORAGELEFTINGB_FIELD_NUMBER = 21;
        public static final int USER_USAGE_STATUS_FIELD_NUMBER = 17;
        public static final int XNET_DEVICE_INFO_FIELD_NUMBER = 19;
        public static final int ENCRYPTEDCLIENTTASTEID_FIELD_NUMBER = 23;
        public static final int XNETECDHPUBLICVALUE_FIELD_NUMBER = 24;
        public static final int REMOTEVERSIONINFO_FIELD_NUMBER = 25;
        /**
         * Converts a stored raw int back to the enum for the list view and for the indexed getter.
         * Numbers that forNumber does not know become UNRECOGNIZED instead of null, so the
         * original number stays readable only through the ...Value getters.
         */
        private static final Internal.ListAdapter.Converter<Integer, EncryptAlgorithmOuterClass.EncryptAlgorithm> encryptAlgorithms_converter_ = new Internal.ListAdapter.Converter<Integer, EncryptAlgorithmOuterClass.EncryptAlgorithm>() {
            @Override
            public EncryptAlgorithmOuterClass.EncryptAlgorithm convert(Integer from) {
                EncryptAlgorithmOuterClass.EncryptAlgorithm result = EncryptAlgorithmOuterClass.EncryptAlgorithm.forNumber(from.intValue());
                return result == null ? EncryptAlgorithmOuterClass.EncryptAlgorithm.UNRECOGNIZED : result;
            }
        };
        /**
         * Frozen by the static block below and shared by getDefaultInstance, newBuilder and the
         * parser. The clear methods for string and bytes fields copy their defaults from it.
         */
        private static final GetImeDictListConfigReq DEFAULT_INSTANCE = new GetImeDictListConfigReq();
        /**
         * Unsigned 64-bit on the wire but held in a signed long; its getters and Builder methods
         * are marked deprecated.
         */
        private long apiLevel_;
        private int bitField0_;
        private int cellDictCompatibleVersion_;
        /**
         * The four message fields stay null until set. Null is the unset state read by the has...
         * methods, and the getters substitute the sub-message type's default instance instead of
         * returning null.
         */
        private WXKBClientVersionOuterClass.WXKBClientVersion clientVersion_;
        private AbTestDeviceInfoOuterClass.AbTestDeviceInfo deviceInfo_;
        /**
         * Enum fields are stored as raw ints, so numbers the enum does not define survive a parse
         * and a re-serialize unchanged.
         */
        private int e2EDevicePerformance_;
        private int expectedDeviceType_;
        /**
         * Unsigned 64-bit bit set held in a long; wire values above Long.MAX_VALUE read back
         * negative but are written back with the same bits.
         */
        private long featureFlags_;
        /**
         * Unsigned 32-bit in a Java int: a wire value of 3000000000 reads back as -1294967296, and
         * writeUInt32 writes the same bits back out.
         */
        private int ipv4_;
        private boolean test_;
        /**
         * Written as a fixed 4-byte float. Field 21's tag needs two varint bytes, so a non-zero
         * value costs 6 bytes in all.
         */
        private float userStorageLeftInGb_;
        private UserUsageStatusOuterClass.UserUsageStatus userUsageStatus_;
        private XNetDeviceInfo xnetDeviceInfo_;
        /**
         * String and bytes fields start at the empty value, which writeTo treats as unset and
         * skips.
         */
        private String engineVersion_ = "";
        private Internal.ProtobufList<ClientDictInfoOuterClass.ClientDictInfo> clientDicts_ = emptyProtobufList();
        private String locationOverride_ = "";
        private ByteString ipv6_ = ByteString.EMPTY;
        private Internal.ProtobufList<DictTypeFilterOuterClass.DictTypeFilter> typeFilter_ = emptyProtobufList();
        /**
         * Repeated enum numbers kept as primitive ints; enum-typed access goes through
         * encryptAlgorithms_converter_.
         */
        private Internal.IntList encryptAlgorithms_ = emptyIntList();
        private ByteString offlineModeLog_ = ByteString.EMPTY;
        private String encryptedClientTasteId_ = "";
        private ByteString xNetEcdhPublicValue_ = ByteString.EMPTY;
        private String remoteVersionInfo_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private GetImeDictListConfigReq() {
        }

        /**
         * As in the response, these static methods exist only so Builder can call the private
         * setters. The ...Value variants store a raw enum number without checking that the enum
         * defines it.
         */
        static void accessSetExpectedDeviceTypeValue(GetImeDictListConfigReq req, int value) {
            req.setExpectedDeviceTypeValue(value);
        }

        static void accessClearExpectedDeviceType(GetImeDictListConfigReq req) {
            req.clearExpectedDeviceType();
        }

        /**
         * Enum variant: the private setter stores value.getNumber() after a null check.
         */
        static void accessSetExpectedDeviceType(GetImeDictListConfigReq req, DeviceTypeOuterClass.DeviceType value) {
            req.setExpectedDeviceType(value);
        }

        static void accessClearEngineVersion(GetImeDictListConfigReq req) {
            req.clearEngineVersion();
        }

        static void accessSetEngineVersion(GetImeDictListConfigReq req, String value) {
            req.setEngineVersion(value);
        }

        /**
         * Bytes variant: the private setter rejects bytes that are not valid UTF-8 before decoding
         * them into the String field.
         */
        static void accessSetEngineVersionBytes(GetImeDictListConfigReq req, ByteString value) {
            req.setEngineVersionBytes(value);
        }

        static void accessSetClientDicts(GetImeDictListConfigReq req, int index, ClientDictInfoOuterClass.ClientDictInfo value) {
            req.setClientDicts(index, value);
        }

        static void accessSetClientDicts(GetImeDictListConfigReq req, int index, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            req.setClientDicts(index, builderForValue);
        }

        static void accessAddClientDicts(GetImeDictListConfigReq req, ClientDictInfoOuterClass.ClientDictInfo value) {
            req.addClientDicts(value);
        }

        static void accessAddClientDicts(GetImeDictListConfigReq req, int index, ClientDictInfoOuterClass.ClientDictInfo value) {
            req.addClientDicts(index, value);
        }

        static void accessAddClientDicts(GetImeDictListConfigReq req, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            req.addClientDicts(builderForValue);
        }

        static void accessAddClientDicts(GetImeDictListConfigReq req, int index, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            req.addClientDicts(index, builderForValue);
        }

        /**
         * Raw Iterable handed on to addAllClientDicts, which copies the elements in.
         */
        static void accessAddAllClientDicts(GetImeDictListConfigReq req, Iterable values) {
            req.addAllClientDicts(values);
        }

        static void accessRemoveClientDicts(GetImeDictListConfigReq req, int index) {
            req.removeClientDicts(index);
        }

        static void accessClearClientDicts(GetImeDictListConfigReq req) {
            req.clearClientDicts();
        }

        static void accessClearLocationOverride(GetImeDictListConfigReq req) {
            req.clearLocationOverride();
        }

        static void accessSetLocationOverride(GetImeDictListConfigReq req, String value) {
            req.setLocationOverride(value);
        }

        static void accessSetLocationOverrideBytes(GetImeDictListConfigReq req, ByteString value) {
            req.setLocationOverrideBytes(value);
        }

        static void accessClearFeatureFlags(GetImeDictListConfigReq req) {
            req.clearFeatureFlags();
        }

        static void accessSetFeatureFlags(GetImeDictListConfigReq req, long value) {
            req.setFeatureFlags(value);
        }

        static void accessClearApiLevel(GetImeDictListConfigReq req) {
            req.clearApiLevel();
        }

        /**
         * Reaches the deprecated field 10 setter; Builder marks its own caller deprecated too.
         */
        static void accessSetApiLevel(GetImeDictListConfigReq req, long value) {
            req.setApiLevel(value);
        }

        static void accessClearIpv4(GetImeDictListConfigReq req) {
            req.clearIpv4();
        }

        static void accessSetIpv4(GetImeDictListConfigReq req, int value) {
            req.setIpv4(value);
        }

        static void accessClearIpv6(GetImeDictListConfigReq req) {
            req.clearIpv6();
        }

        static void accessSetIpv6(GetImeDictListConfigReq req, ByteString value) {
            req.setIpv6(value);
        }

        static void accessClearTest(GetImeDictListConfigReq req) {
            req.clearTest();
        }

        static void accessSetTest(GetImeDictListConfigReq req, boolean value) {
            req.setTest(value);
        }

        static void accessSetTypeFilter(GetImeDictListConfigReq req, int index, DictTypeFilterOuterClass.DictTypeFilter value) {
            req.setTypeFilter(index, value);
        }

        static void accessSetTypeFilter(GetImeDictListConfigReq req, int index, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            req.setTypeFilter(index, builderForValue);
        }

        static void accessAddTypeFilter(GetImeDictListConfigReq req, DictTypeFilterOuterClass.DictTypeFilter value) {
            req.addTypeFilter(value);
        }

        static void accessAddTypeFilter(GetImeDictListConfigReq req, int index, DictTypeFilterOuterClass.DictTypeFilter value) {
            req.addTypeFilter(index, value);
        }

        static void accessAddTypeFilter(GetImeDictListConfigReq req, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            req.addTypeFilter(builderForValue);
        }

        static void accessAddTypeFilter(GetImeDictListConfigReq req, int index, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            req.addTypeFilter(index, builderForValue);
        }

        static void accessAddAllTypeFilter(GetImeDictListConfigReq req, Iterable values) {
            req.addAllTypeFilter(values);
        }

        static void accessRemoveTypeFilter(GetImeDictListConfigReq req, int index) {
            req.removeTypeFilter(index);
        }

        static void accessClearTypeFilter(GetImeDictListConfigReq req) {
            req.clearTypeFilter();
        }

        static void accessClearDeviceInfo(GetImeDictListConfigReq req) {
            req.clearDeviceInfo();
        }

        static void accessSetDeviceInfo(GetImeDictListConfigReq req, AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
            req.setDeviceInfo(value);
        }

        static void accessSetDeviceInfo(GetImeDictListConfigReq req, AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builderForValue) {
            req.setDeviceInfo(builderForValue);
        }

        /**
         * Merges into an existing device info instead of replacing it; see mergeDeviceInfo for the
         * rule.
         */
        static void accessMergeDeviceInfo(GetImeDictListConfigReq req, AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
            req.mergeDeviceInfo(value);
        }

        static void accessClearUserUsageStatus(GetImeDictListConfigReq req) {
            req.clearUserUsageStatus();
        }

        static void accessSetUserUsageStatus(GetImeDictListConfigReq req, UserUsageStatusOuterClass.UserUsageStatus value) {
            req.setUserUsageStatus(value);
        }

        static void accessSetUserUsageStatus(GetImeDictListConfigReq req, UserUsageStatusOuterClass.UserUsageStatus.Builder builderForValue) {
            req.setUserUsageStatus(builderForValue);
        }

        static void accessMergeUserUsageStatus(GetImeDictListConfigReq req, UserUsageStatusOuterClass.UserUsageStatus value) {
            req.mergeUserUsageStatus(value);
        }

        static void accessClearClientVersion(GetImeDictListConfigReq req) {
            req.clearClientVersion();
        }

        static void accessSetClientVersion(GetImeDictListConfigReq req, WXKBClientVersionOuterClass.WXKBClientVersion value) {
            req.setClientVersion(value);
        }

        static void accessSetClientVersion(GetImeDictListConfigReq req, WXKBClientVersionOuterClass.WXKBClientVersion.Builder builderForValue) {
            req.setClientVersion(builderForValue);
        }

        static void accessMergeClientVersion(GetImeDictListConfigReq req, WXKBClientVersionOuterClass.WXKBClientVersion value) {
            req.mergeClientVersion(value);
        }

        static void accessClearXnetDeviceInfo(GetImeDictListConfigReq req) {
            req.clearXnetDeviceInfo();
        }

        static void accessSetXnetDeviceInfo(GetImeDictListConfigReq req, XNetDeviceInfo value) {
            req.setXnetDeviceInfo(value);
        }

        static void accessSetXnetDeviceInfo(GetImeDictListConfigReq req, XNetDeviceInfo.Builder builderForValue) {
            req.setXnetDeviceInfo(builderForValue);
        }

        static void accessMergeXnetDeviceInfo(GetImeDictListConfigReq req, XNetDeviceInfo value) {
            req.mergeXnetDeviceInfo(value);
        }

        static void accessClearE2EDevicePerformance(GetImeDictListConfigReq req) {
            req.clearE2EDevicePerformance();
        }

        static void accessSetE2EDevicePerformanceValue(GetImeDictListConfigReq req, int value) {
            req.setE2EDevicePerformanceValue(value);
        }

        static void accessSetE2EDevicePerformance(GetImeDictListConfigReq req, E2EDevicePerformance value) {
            req.setE2EDevicePerformance(value);
        }

        static void accessClearUserStorageLeftInGb(GetImeDictListConfigReq req) {
            req.clearUserStorageLeftInGb();
        }

        static void accessSetUserStorageLeftInGb(GetImeDictListConfigReq req, float value) {
            req.setUserStorageLeftInGb(value);
        }

        static void accessClearOfflineModeLog(GetImeDictListConfigReq req) {
            req.clearOfflineModeLog();
        }

        static void accessSetOfflineModeLog(GetImeDictListConfigReq req, ByteString value) {
            req.setOfflineModeLog(value);
        }

        static void accessClearEncryptedClientTasteId(GetImeDictListConfigReq req) {
            req.clearEncryptedClientTasteId();
        }

        static void accessSetEncryptedClientTasteId(GetImeDictListConfigReq req, String value) {
            req.setEncryptedClientTasteId(value);
        }

        static void accessClearXNetEcdhPublicValue(GetImeDictListConfigReq req) {
            req.clearXNetEcdhPublicValue();
        }

        static void accessSetXNetEcdhPublicValue(GetImeDictListConfigReq req, ByteString value) {
            req.setXNetEcdhPublicValue(value);
        }

        static void accessClearRemoteVersionInfo(GetImeDictListConfigReq req) {
            req.clearRemoteVersionInfo();
        }

        static void accessSetRemoteVersionInfo(GetImeDictListConfigReq req, String value) {
            req.setRemoteVersionInfo(value);
        }

        static void accessClearCellDictCompatibleVersion(GetImeDictListConfigReq req) {
            req.clearCellDictCompatibleVersion();
        }

        static void accessSetCellDictCompatibleVersion(GetImeDictListConfigReq req, int value) {
            req.setCellDictCompatibleVersion(value);
        }

        static void accessClearEncryptAlgorithms(GetImeDictListConfigReq req) {
            req.clearEncryptAlgorithms();
        }

        /**
         * Overwrites one stored number with value.getNumber(); the index must already exist.
         */
        static void accessSetEncryptAlgorithms(GetImeDictListConfigReq req, int index, EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            req.setEncryptAlgorithms(index, value);
        }

        static void accessAddEncryptAlgorithms(GetImeDictListConfigReq req, EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            req.addEncryptAlgorithms(value);
        }

        static void accessAddAllEncryptAlgorithms(GetImeDictListConfigReq req, Iterable values) {
            req.addAllEncryptAlgorithms(values);
        }

        /**
         * Raw-number bulk add that skips enum conversion; see addAllEncryptAlgorithmsValue.
         */
        static void accessAddAllEncryptAlgorithmsValue(GetImeDictListConfigReq req, Iterable values) {
            req.addAllEncryptAlgorithmsValue(values);
        }

        static void accessSetEncryptAlgorithmsValue(GetImeDictListConfigReq req, int index, int value) {
            req.setEncryptAlgorithmsValue(index, value);
        }

        static void accessAddEncryptAlgorithmsValue(GetImeDictListConfigReq req, int value) {
            req.addEncryptAlgorithmsValue(value);
        }

        /**
         * Lets Builder's constructor reach the private prototype.
         */
        static GetImeDictListConfigReq accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The list may be the shared empty or a frozen one, so it is made mutable before
         * AbstractMessageLite.addAll appends the elements in order.
         */
        private void addAllClientDicts(Iterable<? extends ClientDictInfoOuterClass.ClientDictInfo> values) {
            ensureClientDictsIsMutable();
            AbstractMessageLite.addAll(values, this.clientDicts_);
        }

        /**
         * Stores each enum's number in iteration order. A null element throws from getNumber
         * partway through, and the numbers already added stay in the list.
         */
        private void addAllEncryptAlgorithms(Iterable<? extends EncryptAlgorithmOuterClass.EncryptAlgorithm> values) {
            ensureEncryptAlgorithmsIsMutable();
            Iterator<? extends EncryptAlgorithmOuterClass.EncryptAlgorithm> it = values.iterator();
            while (it.hasNext()) {
                EncryptAlgorithmOuterClass.EncryptAlgorithm value = (EncryptAlgorithmOuterClass.EncryptAlgorithm) it.next();
                this.encryptAlgorithms_.addInt(value.getNumber());
            }
        }

        /**
         * Unboxes each Integer; a null element throws a NullPointerException after the earlier
         * ones have been added.
         */
        private void addAllEncryptAlgorithmsValue(Iterable<Integer> values) {
            ensureEncryptAlgorithmsIsMutable();
            Iterator<Integer> it = values.iterator();
            while (it.hasNext()) {
                this.encryptAlgorithms_.addInt(it.next().intValue());
            }
        }

        private void addAllTypeFilter(Iterable<? extends DictTypeFilterOuterClass.DictTypeFilter> values) {
            ensureTypeFilterIsMutable();
            AbstractMessageLite.addAll(values, this.typeFilter_);
        }

        /**
         * Inserts the built entry at position value, shifting later entries right; the valid range
         * is 0..size.
         */
        private void addClientDicts(int value, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            this.clientDicts_.add(value, builderForValue.build());
        }

        private void addClientDicts(int value, ClientDictInfoOuterClass.ClientDictInfo value2) {
            Objects.requireNonNull(value2);
            ensureClientDictsIsMutable();
            this.clientDicts_.add(value, value2);
        }

        /**
         * Appends the built entry at the end of the list.
         */
        private void addClientDicts(ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            this.clientDicts_.add(builderForValue.build());
        }

        private void addClientDicts(ClientDictInfoOuterClass.ClientDictInfo value) {
            Objects.requireNonNull(value);
            ensureClientDictsIsMutable();
            this.clientDicts_.add(value);
        }

        /**
         * Stores value.getNumber(). Passing UNRECOGNIZED stores the number that constant carries.
         */
        private void addEncryptAlgorithms(EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            Objects.requireNonNull(value);
            ensureEncryptAlgorithmsIsMutable();
            this.encryptAlgorithms_.addInt(value.getNumber());
        }

        /**
         * Raw variant: any int is accepted, including numbers the enum does not define. Such a
         * number reads back as UNRECOGNIZED from getEncryptAlgorithms but unchanged from
         * getEncryptAlgorithmsValue.
         */
        private void addEncryptAlgorithmsValue(int value) {
            ensureEncryptAlgorithmsIsMutable();
            this.encryptAlgorithms_.addInt(value);
        }

        /**
         * Inserts before position value; an index past the current size throws from the list.
         */
        private void addTypeFilter(int value, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(value, builderForValue.build());
        }

        private void addTypeFilter(int value, DictTypeFilterOuterClass.DictTypeFilter value2) {
            Objects.requireNonNull(value2);
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(value, value2);
        }

        private void addTypeFilter(DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(builderForValue.build());
        }

        private void addTypeFilter(DictTypeFilterOuterClass.DictTypeFilter value) {
            Objects.requireNonNull(value);
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(value);
        }

        /**
         * Back to 0, which writeTo treats as unset for field 10.
         */
        private void clearApiLevel() {
            this.apiLevel_ = 0L;
        }

        private void clearCellDictCompatibleVersion() {
            this.cellDictCompatibleVersion_ = 0;
        }

        /**
         * Swaps in the shared empty list; the next add copies it again before writing.
         */
        private void clearClientDicts() {
            this.clientDicts_ = emptyProtobufList();
        }

        /**
         * Back to null, so hasClientVersion becomes false and writeTo omits field 18.
         */
        private void clearClientVersion() {
            this.clientVersion_ = null;
        }

        private void clearDeviceInfo() {
            this.deviceInfo_ = null;
        }

        /**
         * Back to 0, the number of E2E_DEVICE_PERFORMANCE_NONE, which writeTo omits.
         */
        private void clearE2EDevicePerformance() {
            this.e2EDevicePerformance_ = 0;
        }

        /**
         * Swaps in the shared empty IntList; the next write makes a mutable copy through
         * ensureEncryptAlgorithmsIsMutable.
         */
        private void clearEncryptAlgorithms() {
            this.encryptAlgorithms_ = emptyIntList();
        }

        /**
         * Resets to the default instance's value, the empty string, which writeTo skips.
         */
        private void clearEngineVersion() {
            this.engineVersion_ = getDefaultInstance().getEngineVersion();
        }

        /**
         * Back to 0. Whether writeTo omits the field then depends on DeviceTypeGeneral's number,
         * which is the skip test it uses.
         */
        private void clearExpectedDeviceType() {
            this.expectedDeviceType_ = 0;
        }

        private void clearFeatureFlags() {
            this.featureFlags_ = 0L;
        }

        private void clearIpv4() {
            this.ipv4_ = 0;
        }

        /**
         * Resets to the default instance's ByteString.EMPTY, the very object the VISIT branch
         * treats as unset.
         */
        private void clearIpv6() {
            this.ipv6_ = getDefaultInstance().getIpv6();
        }

        private void clearLocationOverride() {
            this.locationOverride_ = getDefaultInstance().getLocationOverride();
        }

        private void clearOfflineModeLog() {
            this.offlineModeLog_ = getDefaultInstance().getOfflineModeLog();
        }

        private void clearEncryptedClientTasteId() {
            this.encryptedClientTasteId_ = getDefaultInstance().getEncryptedClientTasteId();
        }

        private void clearXNetEcdhPublicValue() {
            this.xNetEcdhPublicValue_ = getDefaultInstance().getXNetEcdhPublicValue();
        }

        private void clearRemoteVersionInfo() {
            this.remoteVersionInfo_ = getDefaultInstance().getRemoteVersionInfo();
        }

        /**
         * Back to false, so field 13 is omitted.
         */
        private void clearTest() {
            this.test_ = false;
        }

        private void clearTypeFilter() {
            this.typeFilter_ = emptyProtobufList();
        }

        /**
         * Back to 0.0f; writeTo then omits field 21.
         */
        private void clearUserStorageLeftInGb() {
            this.userStorageLeftInGb_ = 0.0f;
        }

        private void clearUserUsageStatus() {
            this.userUsageStatus_ = null;
        }

        private void clearXnetDeviceInfo() {
            this.xnetDeviceInfo_ = null;
        }

        /**
         * Copy-on-first-write guard for the client dictionary list, used by every private mutator
         * of that list except clear.
         */
        private void ensureClientDictsIsMutable() {
            if (!this.clientDicts_.isModifiable()) {
                this.clientDicts_ = GeneratedMessageLite.mutableCopy(this.clientDicts_);
            }
        }

        /**
         * Same guard for the primitive enum list; mutableCopy here yields a new IntList holding
         * the same numbers.
         */
        private void ensureEncryptAlgorithmsIsMutable() {
            if (!this.encryptAlgorithms_.isModifiable()) {
                this.encryptAlgorithms_ = GeneratedMessageLite.mutableCopy(this.encryptAlgorithms_);
            }
        }

        private void ensureTypeFilterIsMutable() {
            if (!this.typeFilter_.isModifiable()) {
                this.typeFilter_ = GeneratedMessageLite.mutableCopy(this.typeFilter_);
            }
        }

        public static GetImeDictListConfigReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * If nothing or the default instance is held, value is stored as is. Otherwise a builder
         * made from the current value merges value in, with the usual message merge rules deciding
         * each field. buildPartial is used, so no initialization check runs. In the first case a
         * null value is stored as null, which leaves the field unset.
         */
        private void mergeClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion value) {
            WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion = this.clientVersion_;
            if (wXKBClientVersion == null || wXKBClientVersion == WXKBClientVersionOuterClass.WXKBClientVersion.getDefaultInstance()) {
                this.clientVersion_ = value;
            } else {
                this.clientVersion_ = WXKBClientVersionOuterClass.WXKBClientVersion.newBuilder(this.clientVersion_).mergeFrom(value).buildPartial();
            }
        }

        /**
         * Same merge rule for the device info sub-message of field 16.
         */
        private void mergeDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
            AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
            if (abTestDeviceInfo == null || abTestDeviceInfo == AbTestDeviceInfoOuterClass.AbTestDeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = AbTestDeviceInfoOuterClass.AbTestDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
        }

        /**
         * Same merge rule for the user usage status of field 17.
         */
        private void mergeUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus value) {
            UserUsageStatusOuterClass.UserUsageStatus userUsageStatus = this.userUsageStatus_;
            if (userUsageStatus == null || userUsageStatus == UserUsageStatusOuterClass.UserUsageStatus.getDefaultInstance()) {
                this.userUsageStatus_ = value;
            } else {
                this.userUsageStatus_ = UserUsageStatusOuterClass.UserUsageStatus.newBuilder(this.userUsageStatus_).mergeFrom(value).buildPartial();
            }
        }

        /**
         * Same merge rule for the two-score message of field 19; its floats from value win when
         * non-zero.
         */
        private void mergeXnetDeviceInfo(XNetDeviceInfo value) {
            XNetDeviceInfo xNetDeviceInfo = this.xnetDeviceInfo_;
            if (xNetDeviceInfo == null || xNetDeviceInfo == XNetDeviceInfo.getDefaultInstance()) {
                this.xnetDeviceInfo_ = value;
            } else {
                this.xnetDeviceInfo_ = XNetDeviceInfo.newBuilder(this.xnetDeviceInfo_).mergeFrom(value).buildPartial();
            }
        }

        /**
         * New builder starting from all defaults; copyOnWrite detaches it from the shared instance
         * before the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from defaults and merges the prototype in, so its repeated entries are appended
         * and its set scalars and sub-messages are copied.
         */
        public static Builder newBuilder(GetImeDictListConfigReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix first, then only that many bytes, so several requests can
         * follow one another in one stream.
         */
        public static GetImeDictListConfigReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeDictListConfigReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeDictListConfigReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeDictListConfigReq parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeDictListConfigReq parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeDictListConfigReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeDictListConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeDictListConfigReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The same parser object on every call, created on first use in GET_PARSER.
         */
        public static Parser<GetImeDictListConfigReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeClientDicts(int index) {
            ensureClientDictsIsMutable();
            this.clientDicts_.remove(index);
        }

        /**
         * Removes the filter at index and shifts later ones left; the index must be in 0..count-1.
         */
        private void removeTypeFilter(int index) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.remove(index);
        }

        /**
         * Any long, including ones above Long.MAX_VALUE in unsigned terms; 0 means unset.
         */
        private void setApiLevel(long value) {
            this.apiLevel_ = value;
        }

        /**
         * Signed int32 on the wire: a negative value such as -1 is encoded as a 10-byte varint, so
         * with its tag it costs 11 bytes.
         */
        private void setCellDictCompatibleVersion(int value) {
            this.cellDictCompatibleVersion_ = value;
        }

        private void setClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            this.clientDicts_.set(index, builderForValue.build());
        }

        private void setClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo value) {
            Objects.requireNonNull(value);
            ensureClientDictsIsMutable();
            this.clientDicts_.set(index, value);
        }

        /**
         * Stores the built message; unlike the object overload, this one has no explicit null
         * check.
         */
        private void setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion.Builder builderForValue) {
            this.clientVersion_ = builderForValue.build();
        }

        /**
         * Null is rejected here; use clearClientVersion to unset the field.
         */
        private void setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion value) {
            Objects.requireNonNull(value);
            this.clientVersion_ = value;
        }

        private void setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builderForValue) {
            this.deviceInfo_ = builderForValue.build();
        }

        private void setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
            Objects.requireNonNull(value);
            this.deviceInfo_ = value;
        }

        /**
         * Stores the enum's number; E2E_DEVICE_PERFORMANCE_NONE stores 0, which writeTo then
         * omits.
         */
        private void setE2EDevicePerformance(E2EDevicePerformance value) {
            Objects.requireNonNull(value);
            this.e2EDevicePerformance_ = value.getNumber();
        }

        /**
         * Raw number with no check; a number outside 0..4 reads back as UNRECOGNIZED from the enum
         * getter.
         */
        private void setE2EDevicePerformanceValue(int value) {
            this.e2EDevicePerformance_ = value;
        }

        /**
         * Overwrites the stored number at index after a null check and a mutable copy; the index
         * must already exist.
         */
        private void setEncryptAlgorithms(int index, EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
            Objects.requireNonNull(value);
            ensureEncryptAlgorithmsIsMutable();
            this.encryptAlgorithms_.setInt(index, value.getNumber());
        }

        private void setEncryptAlgorithmsValue(int index, int value) {
            ensureEncryptAlgorithmsIsMutable();
            this.encryptAlgorithms_.setInt(index, value);
        }

        /**
         * Empty strings are allowed and act like a clear, since writeTo skips empty strings.
         */
        private void setEngineVersion(String value) {
            Objects.requireNonNull(value);
            this.engineVersion_ = value;
        }

        /**
         * checkByteStringIsUtf8 rejects invalid UTF-8 before decoding, so the stored String always
         * encodes back to the same bytes through getEngineVersionBytes.
         */
        private void setEngineVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.engineVersion_ = value.toStringUtf8();
        }

        private void setExpectedDeviceType(DeviceTypeOuterClass.DeviceType value) {
            Objects.requireNonNull(value);
            this.expectedDeviceType_ = value.getNumber();
        }

        /**
         * Raw variant; the stored number is later tested against DeviceTypeGeneral's number in
         * writeTo.
         */
        private void setExpectedDeviceTypeValue(int value) {
            this.expectedDeviceType_ = value;
        }

        private void setFeatureFlags(long value) {
            this.featureFlags_ = value;
        }

        /**
         * Stores the int as is; on the wire it is sized and written as unsigned 32-bit.
         */
        private void setIpv4(int value) {
            this.ipv4_ = value;
        }

        /**
         * Stores the given ByteString with no length check; an empty one is written as nothing.
         */
        private void setIpv6(ByteString value) {
            Objects.requireNonNull(value);
            this.ipv6_ = value;
        }

        private void setLocationOverride(String value) {
            Objects.requireNonNull(value);
            this.locationOverride_ = value;
        }

        /**
         * Same UTF-8 check and decode as setEngineVersionBytes, for field 6.
         */
        private void setLocationOverrideBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.locationOverride_ = value.toStringUtf8();
        }

        /**
         * Any non-null bytes; the reference is kept, and writeTo copies the bytes out only when it
         * runs.
         */
        private void setOfflineModeLog(ByteString value) {
            Objects.requireNonNull(value);
            this.offlineModeLog_ = value;
        }

        /**
         * Plain String setter; this field has no bytes variant and no getter that returns bytes.
         */
        private void setEncryptedClientTasteId(String value) {
            Objects.requireNonNull(value);
            this.encryptedClientTasteId_ = value;
        }

        /**
         * Any non-null ByteString is stored as given; no length or format check runs here.
         */
        private void setXNetEcdhPublicValue(ByteString value) {
            Objects.requireNonNull(value);
            this.xNetEcdhPublicValue_ = value;
        }

        private void setRemoteVersionInfo(String value) {
            Objects.requireNonNull(value);
            this.remoteVersionInfo_ = value;
        }

        private void setTest(boolean value) {
            this.test_ = value;
        }

        /**
         * Overwrites position index with the built filter.
         */
        private void setTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.set(index, builderForValue.build());
        }

        private void setTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter value) {
            Objects.requireNonNull(value);
            ensureTypeFilterIsMutable();
            this.typeFilter_.set(index, value);
        }

        /**
         * Any float is stored, NaN included; NaN is not equal to 0.0f, so it is serialized.
         */
        private void setUserStorageLeftInGb(float value) {
            this.userStorageLeftInGb_ = value;
        }

        /**
         * Stores the built message; clearUserUsageStatus is the way to unset it.
         */
        private void setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus.Builder builderForValue) {
            this.userUsageStatus_ = builderForValue.build();
        }

        private void setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus value) {
            Objects.requireNonNull(value);
            this.userUsageStatus_ = value;
        }

        private void setXnetDeviceInfo(XNetDeviceInfo.Builder builderForValue) {
            this.xnetDeviceInfo_ = builderForValue.build();
        }

        /**
         * Null is rejected, so an explicit null cannot be mistaken for a clear.
         */
        private void setXnetDeviceInfo(XNetDeviceInfo value) {
            Objects.requireNonNull(value);
            this.xnetDeviceInfo_ = value;
        }

        /**
         * Same dispatch shape as the response's dynamicMethod, covering 22 fields. Branches that
         * break return DEFAULT_INSTANCE at the end.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetImeDictListConfigReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes all three repeated fields, the message lists and the primitive enum
                    // list alike.
                    this.clientDicts_.makeImmutable();
                    this.typeFilter_.makeImmutable();
                    this.encryptAlgorithms_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GetImeDictListConfigReq other = (GetImeDictListConfigReq) arg1;
                    // Presence rules in this visit: ints and longs count as set when non-zero,
                    // strings when non-empty, floats when not 0.0f and booleans when true.
                    // Sub-messages go to visitMessage and lists to the list visitors.
                    this.expectedDeviceType_ = visitor.visitInt(this.expectedDeviceType_ != 0, this.expectedDeviceType_, other.expectedDeviceType_ != 0, other.expectedDeviceType_);
                    this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                    this.clientDicts_ = visitor.visitList(this.clientDicts_, other.clientDicts_);
                    this.featureFlags_ = visitor.visitLong(this.featureFlags_ != 0, this.featureFlags_, other.featureFlags_ != 0, other.featureFlags_);
                    this.locationOverride_ = visitor.visitString(!this.locationOverride_.isEmpty(), this.locationOverride_, !other.locationOverride_.isEmpty(), other.locationOverride_);
                    this.cellDictCompatibleVersion_ = visitor.visitInt(this.cellDictCompatibleVersion_ != 0, this.cellDictCompatibleVersion_, other.cellDictCompatibleVersion_ != 0, other.cellDictCompatibleVersion_);
                    this.apiLevel_ = visitor.visitLong(this.apiLevel_ != 0, this.apiLevel_, other.apiLevel_ != 0, other.apiLevel_);
                    this.ipv4_ = visitor.visitInt(this.ipv4_ != 0, this.ipv4_, other.ipv4_ != 0, other.ipv4_);
                    ByteString emptyBytes = ByteString.EMPTY;
                    // Bytes presence is tested by identity with ByteString.EMPTY, not by isEmpty,
                    // so an empty ByteString that is a different object counts as set during the
                    // visit.
                    this.ipv6_ = visitor.visitByteString(this.ipv6_ != emptyBytes, this.ipv6_, other.ipv6_ != emptyBytes, other.ipv6_);
                    this.test_ = visitor.visitBoolean(this.test_, this.test_, other.test_, other.test_);
                    this.typeFilter_ = visitor.visitList(this.typeFilter_, other.typeFilter_);
                    // visitIntList handles the primitive enum list apart from the message lists;
                    // during a merge the other message's numbers are appended.
                    this.encryptAlgorithms_ = visitor.visitIntList(this.encryptAlgorithms_, other.encryptAlgorithms_);
                    // visitMessage combines sub-messages; with a null on one side, the other
                    // side's value is taken.
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.userUsageStatus_ = visitor.visitMessage(this.userUsageStatus_, other.userUsageStatus_);
                    this.clientVersion_ = visitor.visitMessage(this.clientVersion_, other.clientVersion_);
                    this.xnetDeviceInfo_ = visitor.visitMessage(this.xnetDeviceInfo_, other.xnetDeviceInfo_);
                    this.e2EDevicePerformance_ = visitor.visitInt(this.e2EDevicePerformance_ != 0, this.e2EDevicePerformance_, other.e2EDevicePerformance_ != 0, other.e2EDevicePerformance_);
                    this.userStorageLeftInGb_ = visitor.visitFloat(this.userStorageLeftInGb_ != 0.0f, this.userStorageLeftInGb_, other.userStorageLeftInGb_ != 0.0f, other.userStorageLeftInGb_);
                    this.offlineModeLog_ = visitor.visitByteString(this.offlineModeLog_ != emptyBytes, this.offlineModeLog_, other.offlineModeLog_ != emptyBytes, other.offlineModeLog_);
                    this.encryptedClientTasteId_ = visitor.visitString(!this.encryptedClientTasteId_.isEmpty(), this.encryptedClientTasteId_, !other.encryptedClientTasteId_.isEmpty(), other.encryptedClientTasteId_);
                    this.xNetEcdhPublicValue_ = visitor.visitByteString(this.xNetEcdhPublicValue_ != emptyBytes, this.xNetEcdhPublicValue_, other.xNetEcdhPublicValue_ != emptyBytes, other.xNetEcdhPublicValue_);
                    this.remoteVersionInfo_ = visitor.visitString(!this.remoteVersionInfo_.isEmpty(), this.remoteVersionInfo_, !other.remoteVersionInfo_.isEmpty(), other.remoteVersionInfo_);
                    // Merge-only step, as in the response.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input ended where a tag was expected, so the
                                // loop stops.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, an enum read as a varint. readEnum returns the
                                // raw number, so unknown values are kept.
                                case 8:
                                    this.expectedDeviceType_ = input.readEnum();
                                    break;
                                // Tag 18 is field 2, a string. readStringRequireUtf8 makes the
                                // parse fail on invalid UTF-8 instead of substituting characters.
                                case 18:
                                    this.engineVersion_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3. Each occurrence adds one ClientDictInfo,
                                // after copying the list if it is not yet modifiable.
                                case 26:
                                    if (!this.clientDicts_.isModifiable()) {
                                        this.clientDicts_ = GeneratedMessageLite.mutableCopy(this.clientDicts_);
                                    }
                                    this.clientDicts_.add(input.readMessage(ClientDictInfoOuterClass.ClientDictInfo.parser(), extensionRegistry));
                                    break;
                                // Tag 40 is field 5, a uint64; values past Long.MAX_VALUE arrive
                                // negative.
                                case 40:
                                    this.featureFlags_ = input.readUInt64();
                                    break;
                                case 50:
                                    this.locationOverride_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 56 is field 7, an int32; a negative value arrives as a
                                // 10-byte varint and readInt32 keeps its low 32 bits.
                                case 56:
                                    this.cellDictCompatibleVersion_ = input.readInt32();
                                    break;
                                // Tag 80 is field 10, the deprecated uint64.
                                case 80:
                                    this.apiLevel_ = input.readUInt64();
                                    break;
                                // Tag 88 is field 11, a uint32 read into the int field.
                                case 88:
                                    this.ipv4_ = input.readUInt32();
                                    break;
                                // Tag 98 is field 12, length-delimited bytes; the last occurrence
                                // wins.
                                case 98:
                                    this.ipv6_ = input.readBytes();
                                    break;
                                // Tag 104 is field 13, a boolean.
                                case 104:
                                    this.test_ = input.readBool();
                                    break;
                                // Tag 114 is field 14. Each occurrence appends one DictTypeFilter,
                                // copying the list first if needed.
                                case 114:
                                    if (!this.typeFilter_.isModifiable()) {
                                        this.typeFilter_ = GeneratedMessageLite.mutableCopy(this.typeFilter_);
                                    }
                                    this.typeFilter_.add(input.readMessage(DictTypeFilterOuterClass.DictTypeFilter.parser(), extensionRegistry));
                                    break;
                                // Tag 120 is field 15 in its unpacked form, one enum per tag. Tag
                                // 122 below takes the packed form, so both encodings are accepted
                                // and may even be mixed in one message.
                                case 120:
                                    if (!this.encryptAlgorithms_.isModifiable()) {
                                        this.encryptAlgorithms_ = GeneratedMessageLite.mutableCopy(this.encryptAlgorithms_);
                                    }
                                    this.encryptAlgorithms_.addInt(input.readEnum());
                                    break;
                                case 122: {
                                    // packed encoding of the repeated enum field 15
                                    if (!this.encryptAlgorithms_.isModifiable()) {
                                        this.encryptAlgorithms_ = GeneratedMessageLite.mutableCopy(this.encryptAlgorithms_);
                                    }
                                    // pushLimit caps reads at the byte length of the packed run
                                    // and returns the previous limit. The loop reads enums until
                                    // the run is used up, and popLimit then restores the outer
                                    // limit. For example, a length of 3 holding varints 1, 2 and 3
                                    // appends three numbers.
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.encryptAlgorithms_.addInt(input.readEnum());
                                    }
                                    input.popLimit(oldLimit);
                                    break;
                                }
                                case 130: {
                                    // Tag 130 is field 16; since it is at least 128, the tag takes
                                    // two varint bytes. An already held device info is turned into
                                    // a builder first, and the newly read message is merged into
                                    // it, so repeated occurrences combine instead of the last one
                                    // replacing the rest.
                                    AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder subBuilder = this.deviceInfo_ != null ? this.deviceInfo_.toBuilder() : null;
                                    this.deviceInfo_ = input.readMessage(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.parser(), extensionRegistry);
                                    // With no earlier value there is nothing to merge, and the
                                    // parsed message is kept as is.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.deviceInfo_);
                                        this.deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 138 is field 17, with the same merge-on-repeat handling as
                                // field 16.
                                case 138: {
                                    UserUsageStatusOuterClass.UserUsageStatus.Builder subBuilder2 = this.userUsageStatus_ != null ? this.userUsageStatus_.toBuilder() : null;
                                    this.userUsageStatus_ = input.readMessage(UserUsageStatusOuterClass.UserUsageStatus.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.userUsageStatus_);
                                        this.userUsageStatus_ = subBuilder2.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 146 is field 18, with the same merge-on-repeat handling.
                                case 146: {
                                    WXKBClientVersionOuterClass.WXKBClientVersion.Builder subBuilder3 = this.clientVersion_ != null ? this.clientVersion_.toBuilder() : null;
                                    this.clientVersion_ = input.readMessage(WXKBClientVersionOuterClass.WXKBClientVersion.parser(), extensionRegistry);
                                    if (subBuilder3 != null) {
                                        subBuilder3.mergeFrom(this.clientVersion_);
                                        this.clientVersion_ = subBuilder3.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 154 is field 19, the two-score message, merged the same way
                                // when it repeats.
                                case 154: {
                                    XNetDeviceInfo.Builder subBuilder4 = this.xnetDeviceInfo_ != null ? this.xnetDeviceInfo_.toBuilder() : null;
                                    this.xnetDeviceInfo_ = input.readMessage(XNetDeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder4 != null) {
                                        subBuilder4.mergeFrom(this.xnetDeviceInfo_);
                                        this.xnetDeviceInfo_ = subBuilder4.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 160 is field 20, an enum stored as its raw number.
                                case 160:
                                    this.e2EDevicePerformance_ = input.readEnum();
                                    break;
                                // Tag 173 is field 21 with wire type 5, a fixed 32-bit float: 21
                                // << 3 = 168, plus 5.
                                case 173:
                                    this.userStorageLeftInGb_ = input.readFloat();
                                    break;
                                // Tag 178 is field 22, bytes.
                                case 178:
                                    this.offlineModeLog_ = input.readBytes();
                                    break;
                                // Tag 186 is field 23, a string with the same UTF-8 requirement as
                                // field 2.
                                case 186:
                                    this.encryptedClientTasteId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 194 is field 24, bytes kept as read.
                                case 194:
                                    this.xNetEcdhPublicValue_ = input.readBytes();
                                    break;
                                // Tag 202 is field 25, a UTF-8 checked string.
                                case 202:
                                    this.remoteVersionInfo_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields, including numbers 4, 8 and 9, are skipped by
                                    // wire type; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed request travels with the exception, as in the
                            // response.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException becomes an InvalidProtocolBufferException with
                            // the same message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation of the single parser, guarded by the class lock.
                    if (PARSER == null) {
                        synchronized (GetImeDictListConfigReq.class) {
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

        /**
         * forNumber maps the raw number. A number the enum does not define comes back as
         * UNRECOGNIZED, while getExpectedDeviceTypeValue still returns it.
         */
        @Override
        public DeviceTypeOuterClass.DeviceType getExpectedDeviceType() {
            DeviceTypeOuterClass.DeviceType result = DeviceTypeOuterClass.DeviceType.forNumber(this.expectedDeviceType_);
            return result == null ? DeviceTypeOuterClass.DeviceType.UNRECOGNIZED : result;
        }

        @Override
        public int getExpectedDeviceTypeValue() {
            return this.expectedDeviceType_;
        }

        @Override
        public String getEngineVersion() {
            return this.engineVersion_;
        }

        /**
         * Builds a new UTF-8 ByteString on every call; nothing is cached.
         */
        @Override
        public ByteString getEngineVersionBytes() {
            return ByteString.copyFromUtf8(this.engineVersion_);
        }

        @Override
        public List<ClientDictInfoOuterClass.ClientDictInfo> getClientDictsList() {
            // Returns the internal list itself; once MAKE_IMMUTABLE has run, attempts to change it
            // through this reference fail.
            return this.clientDicts_;
        }

        public List<? extends ClientDictInfoOuterClass.ClientDictInfoOrBuilder> getClientDictsOrBuilderList() {
            return this.clientDicts_;
        }

        @Override
        public int getClientDictsCount() {
            return this.clientDicts_.size();
        }

        @Override
        public ClientDictInfoOuterClass.ClientDictInfo getClientDicts(int index) {
            // Throws for an index outside 0..count-1.
            return this.clientDicts_.get(index);
        }

        public ClientDictInfoOuterClass.ClientDictInfoOrBuilder getClientDictsOrBuilder(int index) {
            return this.clientDicts_.get(index);
        }

        @Override
        public long getFeatureFlags() {
            return this.featureFlags_;
        }

        @Override
        public String getLocationOverride() {
            return this.locationOverride_;
        }

        /**
         * Encodes the current string afresh on each call, as getEngineVersionBytes does.
         */
        @Override
        public ByteString getLocationOverrideBytes() {
            return ByteString.copyFromUtf8(this.locationOverride_);
        }

        @Override
        public int getCellDictCompatibleVersion() {
            return this.cellDictCompatibleVersion_;
        }

        /**
         * Reads the deprecated field 10; it stays 0 unless a sender or setApiLevel put a value in.
         */
        @Override
        @Deprecated
        public long getApiLevel() {
            return this.apiLevel_;
        }

        @Override
        public int getIpv4() {
            return this.ipv4_;
        }

        /**
         * Returns the stored ByteString reference; ByteString itself offers no way to change its
         * bytes.
         */
        @Override
        public ByteString getIpv6() {
            return this.ipv6_;
        }

        @Override
        public boolean getTest() {
            return this.test_;
        }

        @Override
        public List<DictTypeFilterOuterClass.DictTypeFilter> getTypeFilterList() {
            return this.typeFilter_;
        }

        public List<? extends DictTypeFilterOuterClass.DictTypeFilterOrBuilder> getTypeFilterOrBuilderList() {
            return this.typeFilter_;
        }

        @Override
        public int getTypeFilterCount() {
            return this.typeFilter_.size();
        }

        @Override
        public DictTypeFilterOuterClass.DictTypeFilter getTypeFilter(int index) {
            return this.typeFilter_.get(index);
        }

        public DictTypeFilterOuterClass.DictTypeFilterOrBuilder getTypeFilterOrBuilder(int index) {
            return this.typeFilter_.get(index);
        }

        @Override
        public List<EncryptAlgorithmOuterClass.EncryptAlgorithm> getEncryptAlgorithmsList() {
            // Returns a new converting view over the int list on each call, converting elements as
            // they are read. The view follows later changes only while the field still holds the
            // same list object, since the mutable-copy step swaps in a new list.
            return new Internal.ListAdapter(this.encryptAlgorithms_, encryptAlgorithms_converter_);
        }

        @Override
        public int getEncryptAlgorithmsCount() {
            return this.encryptAlgorithms_.size();
        }

        @Override
        public EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithms(int index) {
            // Boxes the stored int and passes it through the same converter, so an unknown number
            // reads as UNRECOGNIZED.
            return encryptAlgorithms_converter_.convert(Integer.valueOf(this.encryptAlgorithms_.getInt(index)));
        }

        @Override
        public List<Integer> getEncryptAlgorithmsValueList() {
            // The raw numbers, returned as the IntList itself, which is also a List of Integer; no
            // conversion is applied.
            return this.encryptAlgorithms_;
        }

        @Override
        public int getEncryptAlgorithmsValue(int index) {
            return this.encryptAlgorithms_.getInt(index);
        }

        @Override
        public boolean hasDeviceInfo() {
            // Presence is the null check alone. A field set to an empty sub-message still counts
            // as present and is written as its tag plus a length of 0.
            return this.deviceInfo_ != null;
        }

        @Override
        public AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo() {
            AbTestDeviceInfoOuterClass.AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
            // Never returns null: when the field is unset, the sub-message type's default instance
            // stands in, so hasDeviceInfo is the way to tell unset from empty.
            return abTestDeviceInfo == null ? AbTestDeviceInfoOuterClass.AbTestDeviceInfo.getDefaultInstance() : abTestDeviceInfo;
        }

        @Override
        public boolean hasUserUsageStatus() {
            return this.userUsageStatus_ != null;
        }

        @Override
        public UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus() {
            UserUsageStatusOuterClass.UserUsageStatus userUsageStatus = this.userUsageStatus_;
            // Same null-to-default substitution for field 17.
            return userUsageStatus == null ? UserUsageStatusOuterClass.UserUsageStatus.getDefaultInstance() : userUsageStatus;
        }

        @Override
        public boolean hasClientVersion() {
            return this.clientVersion_ != null;
        }

        @Override
        public WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion() {
            WXKBClientVersionOuterClass.WXKBClientVersion wXKBClientVersion = this.clientVersion_;
            // Same null-to-default substitution for field 18.
            return wXKBClientVersion == null ? WXKBClientVersionOuterClass.WXKBClientVersion.getDefaultInstance() : wXKBClientVersion;
        }

        @Override
        public boolean hasXnetDeviceInfo() {
            return this.xnetDeviceInfo_ != null;
        }

        @Override
        public XNetDeviceInfo getXnetDeviceInfo() {
            XNetDeviceInfo xNetDeviceInfo = this.xnetDeviceInfo_;
            // Same null-to-default substitution for field 19; both scores then read as 0.0f.
            return xNetDeviceInfo == null ? XNetDeviceInfo.getDefaultInstance() : xNetDeviceInfo;
        }

        @Override
        public int getE2EDevicePerformanceValue() {
            return this.e2EDevicePerformance_;
        }

        @Override
        public E2EDevicePerformance getE2EDevicePerformance() {
            // Unknown numbers map to UNRECOGNIZED; known ones run from NONE at 0 to SUPER at 4.
            E2EDevicePerformance result = E2EDevicePerformance.forNumber(this.e2EDevicePerformance_);
            return result == null ? E2EDevicePerformance.UNRECOGNIZED : result;
        }

        @Override
        public float getUserStorageLeftInGb() {
            return this.userStorageLeftInGb_;
        }

        @Override
        public ByteString getOfflineModeLog() {
            return this.offlineModeLog_;
        }

        @Override
        public String getEncryptedClientTasteId() {
            return this.encryptedClientTasteId_;
        }

        @Override
        public ByteString getXNetEcdhPublicValue() {
            return this.xNetEcdhPublicValue_;
        }

        @Override
        public String getRemoteVersionInfo() {
            return this.remoteVersionInfo_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Runs the size count first, so the cached total is in place when writing starts.
            getSerializedSize();
            // Skipped when the value equals DeviceTypeGeneral's number, the value this code treats
            // as the field's default.
            if (this.expectedDeviceType_ != DeviceTypeOuterClass.DeviceType.DeviceTypeGeneral.getNumber()) {
                output.writeEnum(1, this.expectedDeviceType_);
            }
            // Strings are written only when non-empty, each as a tag, a length and UTF-8 bytes.
            if (!this.engineVersion_.isEmpty()) {
                output.writeString(2, getEngineVersion());
            }
            // Each client dictionary is written under its own tag 26, in list order.
            for (int i = 0; i < this.clientDicts_.size(); i++) {
                output.writeMessage(3, this.clientDicts_.get(i));
            }
            if (this.featureFlags_ != 0) {
                output.writeUInt64(5, this.featureFlags_);
            }
            if (!this.locationOverride_.isEmpty()) {
                output.writeString(6, getLocationOverride());
            }
            // Negative values are written as 10-byte varints, matching computeInt32Size below.
            if (this.cellDictCompatibleVersion_ != 0) {
                output.writeInt32(7, this.cellDictCompatibleVersion_);
            }
            if (this.apiLevel_ != 0) {
                output.writeUInt64(10, this.apiLevel_);
            }
            if (this.ipv4_ != 0) {
                output.writeUInt32(11, this.ipv4_);
            }
            // Here emptiness is tested with isEmpty, so any zero-length ByteString is left out.
            if (!this.ipv6_.isEmpty()) {
                output.writeBytes(12, this.ipv6_);
            }
            if (this.test_) {
                output.writeBool(13, this.test_);
            }
            for (int i = 0; i < this.typeFilter_.size(); i++) {
                output.writeMessage(14, this.typeFilter_.get(i));
            }
            // Written unpacked: each number gets its own tag 120, even though parsing also accepts
            // the packed form.
            for (int i = 0; i < this.encryptAlgorithms_.size(); i++) {
                output.writeEnum(15, this.encryptAlgorithms_.getInt(i));
            }
            // Sub-messages are written whenever non-null, even when empty; the getter returns the
            // held object at this point.
            if (this.deviceInfo_ != null) {
                output.writeMessage(16, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                output.writeMessage(17, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                output.writeMessage(18, getClientVersion());
            }
            if (this.xnetDeviceInfo_ != null) {
                output.writeMessage(19, getXnetDeviceInfo());
            }
            // Left out for NONE, whose number is 0, the value a fresh request holds.
            if (this.e2EDevicePerformance_ != E2EDevicePerformance.E2E_DEVICE_PERFORMANCE_NONE.getNumber()) {
                output.writeEnum(20, this.e2EDevicePerformance_);
            }
            // Zero and negative zero compare equal to 0.0f and are skipped; any other float, NaN
            // included, is written.
            if (this.userStorageLeftInGb_ != 0.0f) {
                output.writeFloat(21, this.userStorageLeftInGb_);
            }
            if (!this.offlineModeLog_.isEmpty()) {
                output.writeBytes(22, this.offlineModeLog_);
            }
            if (!this.encryptedClientTasteId_.isEmpty()) {
                output.writeString(23, getEncryptedClientTasteId());
            }
            if (!this.xNetEcdhPublicValue_.isEmpty()) {
                output.writeBytes(24, this.xNetEcdhPublicValue_);
            }
            if (!this.remoteVersionInfo_.isEmpty()) {
                output.writeString(25, getRemoteVersionInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached total when it is not -1, without rechecking the fields; compute
            // the size only after the request stops changing.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.expectedDeviceType_ != DeviceTypeOuterClass.DeviceType.DeviceTypeGeneral.getNumber()) {
                // Uses the same skip test as writeTo, so the size and the written bytes agree.
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.expectedDeviceType_);
            }
            if (!this.engineVersion_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getEngineVersion());
            }
            for (int i = 0; i < this.clientDicts_.size(); i++) {
                // Each entry costs its one-byte tag, a varint length and the entry's own size.
                size2 += CodedOutputStream.computeMessageSize(3, this.clientDicts_.get(i));
            }
            if (this.featureFlags_ != 0) {
                size2 += CodedOutputStream.computeUInt64Size(5, this.featureFlags_);
            }
            if (!this.locationOverride_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(6, getLocationOverride());
            }
            if (this.cellDictCompatibleVersion_ != 0) {
                // Uses the same 10-byte rule for negative values that writeInt32 follows.
                size2 += CodedOutputStream.computeInt32Size(7, this.cellDictCompatibleVersion_);
            }
            if (this.apiLevel_ != 0) {
                size2 += CodedOutputStream.computeUInt64Size(10, this.apiLevel_);
            }
            if (this.ipv4_ != 0) {
                size2 += CodedOutputStream.computeUInt32Size(11, this.ipv4_);
            }
            if (!this.ipv6_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(12, this.ipv6_);
            }
            if (this.test_) {
                size2 += CodedOutputStream.computeBoolSize(13, this.test_);
            }
            for (int i = 0; i < this.typeFilter_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(14, this.typeFilter_.get(i));
            }
            // dataSize adds up only the varint bodies of the enum numbers. For example, raw values
            // 1 and 300 give bodies of 1 and 2 bytes, so dataSize is 3; with one tag byte each,
            // the field adds 5.
            int dataSize = 0;
            for (int i = 0; i < this.encryptAlgorithms_.size(); i++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(this.encryptAlgorithms_.getInt(i));
            }
            // one tag byte per unpacked element of field 15
            int size3 = size2 + dataSize + (this.encryptAlgorithms_.size() * 1);
            if (this.deviceInfo_ != null) {
                // Fields 16 and up have two-byte tags, which computeMessageSize counts.
                size3 += CodedOutputStream.computeMessageSize(16, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                size3 += CodedOutputStream.computeMessageSize(17, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                size3 += CodedOutputStream.computeMessageSize(18, getClientVersion());
            }
            if (this.xnetDeviceInfo_ != null) {
                size3 += CodedOutputStream.computeMessageSize(19, getXnetDeviceInfo());
            }
            if (this.e2EDevicePerformance_ != E2EDevicePerformance.E2E_DEVICE_PERFORMANCE_NONE.getNumber()) {
                // Enum size is the two-byte tag plus the number's varint, e.g. 3 bytes for HIGH
                // (3).
                size3 += CodedOutputStream.computeEnumSize(20, this.e2EDevicePerformance_);
            }
            if (this.userStorageLeftInGb_ != 0.0f) {
                // For example, 12.5f costs 2 tag bytes plus 4 data bytes, 6 in all.
                size3 += CodedOutputStream.computeFloatSize(21, this.userStorageLeftInGb_);
            }
            if (!this.offlineModeLog_.isEmpty()) {
                size3 += CodedOutputStream.computeBytesSize(22, this.offlineModeLog_);
            }
            if (!this.encryptedClientTasteId_.isEmpty()) {
                size3 += CodedOutputStream.computeStringSize(23, getEncryptedClientTasteId());
            }
            if (!this.xNetEcdhPublicValue_.isEmpty()) {
                size3 += CodedOutputStream.computeBytesSize(24, this.xNetEcdhPublicValue_);
            }
            if (!this.remoteVersionInfo_.isEmpty()) {
                size3 += CodedOutputStream.computeStringSize(25, getRemoteVersionInfo());
            }
            // Stored so that later calls return at once; the cache is not reset by anything in
            // this class.
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Mutable front for the request, built on the same copyOnWrite-then-forward scheme as the
         * response's Builder. It also adds merge methods for the four sub-message fields and both
         * enum and raw-number forms for the enum fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetImeDictListConfigReq, Builder> implements GetImeDictListConfigReqOrBuilder {
            private Builder() {
                super(GetImeDictListConfigReq.accessDefaultInstance());
            }

            /**
             * Resets the raw enum number to 0 on the private instance.
             */
            public Builder clearExpectedDeviceType() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearExpectedDeviceType(this.instance);
                return this;
            }

            @Override
            public DeviceTypeOuterClass.DeviceType getExpectedDeviceType() {
                return this.instance.getExpectedDeviceType();
            }

            /**
             * Enum form; the value is stored as its number after a null check.
             */
            public Builder setExpectedDeviceType(DeviceTypeOuterClass.DeviceType value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetExpectedDeviceType(this.instance, value);
                return this;
            }

            @Override
            public int getExpectedDeviceTypeValue() {
                return this.instance.getExpectedDeviceTypeValue();
            }

            /**
             * Raw form that accepts numbers the enum does not define, for passing through values
             * read elsewhere.
             */
            public Builder setExpectedDeviceTypeValue(int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetExpectedDeviceTypeValue(this.instance, value);
                return this;
            }

            @Override
            public String getEngineVersion() {
                return this.instance.getEngineVersion();
            }

            @Override
            public ByteString getEngineVersionBytes() {
                return this.instance.getEngineVersionBytes();
            }

            public Builder setEngineVersion(String value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetEngineVersion(this.instance, value);
                return this;
            }

            public Builder clearEngineVersion() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearEngineVersion(this.instance);
                return this;
            }

            /**
             * Invalid UTF-8 throws from the private setter after copyOnWrite has already run,
             * leaving the field's old value in place.
             */
            public Builder setEngineVersionBytes(ByteString value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetEngineVersionBytes(this.instance, value);
                return this;
            }

            @Override
            public List<ClientDictInfoOuterClass.ClientDictInfo> getClientDictsList() {
                // Read-only view; change entries only through this builder's methods.
                return Collections.unmodifiableList(this.instance.getClientDictsList());
            }

            @Override
            public int getClientDictsCount() {
                return this.instance.getClientDictsCount();
            }

            @Override
            public ClientDictInfoOuterClass.ClientDictInfo getClientDicts(int index) {
                return this.instance.getClientDicts(index);
            }

            public Builder setClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetClientDicts(this.instance, index, value);
                return this;
            }

            public Builder setClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetClientDicts(this.instance, index, builderForValue);
                return this;
            }

            public Builder addClientDicts(ClientDictInfoOuterClass.ClientDictInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddClientDicts(this.instance, value);
                return this;
            }

            public Builder addClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddClientDicts(this.instance, index, value);
                return this;
            }

            public Builder addClientDicts(ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddClientDicts(this.instance, builderForValue);
                return this;
            }

            public Builder addClientDicts(int index, ClientDictInfoOuterClass.ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddClientDicts(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends every element after the current entries, in iteration order.
             */
            public Builder addAllClientDicts(Iterable<? extends ClientDictInfoOuterClass.ClientDictInfo> values) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddAllClientDicts(this.instance, values);
                return this;
            }

            public Builder clearClientDicts() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearClientDicts(this.instance);
                return this;
            }

            public Builder removeClientDicts(int index) {
                copyOnWrite();
                GetImeDictListConfigReq.accessRemoveClientDicts(this.instance, index);
                return this;
            }

            @Override
            public String getLocationOverride() {
                return this.instance.getLocationOverride();
            }

            @Override
            public ByteString getLocationOverrideBytes() {
                return this.instance.getLocationOverrideBytes();
            }

            /**
             * Null is rejected; an empty string has the same effect as a clear on the wire.
             */
            public Builder setLocationOverride(String value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetLocationOverride(this.instance, value);
                return this;
            }

            public Builder clearLocationOverride() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearLocationOverride(this.instance);
                return this;
            }

            public Builder setLocationOverrideBytes(ByteString value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetLocationOverrideBytes(this.instance, value);
                return this;
            }

            @Override
            public long getFeatureFlags() {
                return this.instance.getFeatureFlags();
            }

            /**
             * Any long; the bits are written as an unsigned 64-bit varint, so a negative value
             * takes 10 bytes.
             */
            public Builder setFeatureFlags(long value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetFeatureFlags(this.instance, value);
                return this;
            }

            public Builder clearFeatureFlags() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearFeatureFlags(this.instance);
                return this;
            }

            @Override
            @Deprecated
            public long getApiLevel() {
                return this.instance.getApiLevel();
            }

            /**
             * Deprecated setter for field 10; it still writes through to the instance like the
             * others.
             */
            @Deprecated
            public Builder setApiLevel(long value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetApiLevel(this.instance, value);
                return this;
            }

            @Deprecated
            public Builder clearApiLevel() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearApiLevel(this.instance);
                return this;
            }

            @Override
            public int getIpv4() {
                return this.instance.getIpv4();
            }

            /**
             * Stored as is and written as unsigned 32-bit.
             */
            public Builder setIpv4(int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetIpv4(this.instance, value);
                return this;
            }

            public Builder clearIpv4() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearIpv4(this.instance);
                return this;
            }

            @Override
            public ByteString getIpv6() {
                return this.instance.getIpv6();
            }

            /**
             * Stores the ByteString; use clearIpv6 to go back to the shared empty value.
             */
            public Builder setIpv6(ByteString value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetIpv6(this.instance, value);
                return this;
            }

            public Builder clearIpv6() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearIpv6(this.instance);
                return this;
            }

            @Override
            public boolean getTest() {
                return this.instance.getTest();
            }

            /**
             * Only true changes the encoded output.
             */
            public Builder setTest(boolean value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetTest(this.instance, value);
                return this;
            }

            public Builder clearTest() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearTest(this.instance);
                return this;
            }

            @Override
            public List<DictTypeFilterOuterClass.DictTypeFilter> getTypeFilterList() {
                return Collections.unmodifiableList(this.instance.getTypeFilterList());
            }

            @Override
            public int getTypeFilterCount() {
                return this.instance.getTypeFilterCount();
            }

            @Override
            public DictTypeFilterOuterClass.DictTypeFilter getTypeFilter(int index) {
                return this.instance.getTypeFilter(index);
            }

            /**
             * Overwrites an existing filter; the index must already be in range.
             */
            public Builder setTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetTypeFilter(this.instance, index, value);
                return this;
            }

            public Builder setTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetTypeFilter(this.instance, index, builderForValue);
                return this;
            }

            public Builder addTypeFilter(DictTypeFilterOuterClass.DictTypeFilter value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddTypeFilter(this.instance, value);
                return this;
            }

            public Builder addTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddTypeFilter(this.instance, index, value);
                return this;
            }

            public Builder addTypeFilter(DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddTypeFilter(this.instance, builderForValue);
                return this;
            }

            public Builder addTypeFilter(int index, DictTypeFilterOuterClass.DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddTypeFilter(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends all filters in order.
             */
            public Builder addAllTypeFilter(Iterable<? extends DictTypeFilterOuterClass.DictTypeFilter> values) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddAllTypeFilter(this.instance, values);
                return this;
            }

            public Builder clearTypeFilter() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearTypeFilter(this.instance);
                return this;
            }

            public Builder removeTypeFilter(int index) {
                copyOnWrite();
                GetImeDictListConfigReq.accessRemoveTypeFilter(this.instance, index);
                return this;
            }

            @Override
            public List<EncryptAlgorithmOuterClass.EncryptAlgorithm> getEncryptAlgorithmsList() {
                // Returned without an extra wrapper. The converting view's add and set throw
                // UnsupportedOperationException as AbstractList's do, so it is already read-only.
                return this.instance.getEncryptAlgorithmsList();
            }

            @Override
            public int getEncryptAlgorithmsCount() {
                return this.instance.getEncryptAlgorithmsCount();
            }

            @Override
            public EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithms(int index) {
                return this.instance.getEncryptAlgorithms(index);
            }

            /**
             * Stores the enum's number at an existing index.
             */
            public Builder setEncryptAlgorithms(int index, EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetEncryptAlgorithms(this.instance, index, value);
                return this;
            }

            public Builder addEncryptAlgorithms(EncryptAlgorithmOuterClass.EncryptAlgorithm value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddEncryptAlgorithms(this.instance, value);
                return this;
            }

            /**
             * Adds each enum's number; a null element stops the loop with the earlier numbers
             * already stored.
             */
            public Builder addAllEncryptAlgorithms(Iterable<? extends EncryptAlgorithmOuterClass.EncryptAlgorithm> values) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddAllEncryptAlgorithms(this.instance, values);
                return this;
            }

            public Builder clearEncryptAlgorithms() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearEncryptAlgorithms(this.instance);
                return this;
            }

            @Override
            public List<Integer> getEncryptAlgorithmsValueList() {
                // Wrapped read-only because the raw IntList would otherwise be writable from
                // outside without copyOnWrite.
                return Collections.unmodifiableList(this.instance.getEncryptAlgorithmsValueList());
            }

            @Override
            public int getEncryptAlgorithmsValue(int index) {
                return this.instance.getEncryptAlgorithmsValue(index);
            }

            /**
             * Raw number at an existing index; no enum check is made.
             */
            public Builder setEncryptAlgorithmsValue(int index, int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetEncryptAlgorithmsValue(this.instance, index, value);
                return this;
            }

            public Builder addEncryptAlgorithmsValue(int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddEncryptAlgorithmsValue(this.instance, value);
                return this;
            }

            /**
             * Appends raw numbers in order; a null element throws when it is unboxed.
             */
            public Builder addAllEncryptAlgorithmsValue(Iterable<Integer> values) {
                copyOnWrite();
                GetImeDictListConfigReq.accessAddAllEncryptAlgorithmsValue(this.instance, values);
                return this;
            }

            @Override
            public boolean hasDeviceInfo() {
                return this.instance.hasDeviceInfo();
            }

            @Override
            public AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            /**
             * Replaces any held device info outright; use mergeDeviceInfo to combine with it
             * instead.
             */
            public Builder setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetDeviceInfo(this.instance, value);
                return this;
            }

            public Builder setDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetDeviceInfo(this.instance, builderForValue);
                return this;
            }

            /**
             * Combines with the held value when one exists that is not the default instance,
             * otherwise simply stores value.
             */
            public Builder mergeDeviceInfo(AbTestDeviceInfoOuterClass.AbTestDeviceInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessMergeDeviceInfo(this.instance, value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearDeviceInfo(this.instance);
                return this;
            }

            @Override
            public boolean hasUserUsageStatus() {
                return this.instance.hasUserUsageStatus();
            }

            @Override
            public UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus() {
                return this.instance.getUserUsageStatus();
            }

            /**
             * Replaces outright; null throws.
             */
            public Builder setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetUserUsageStatus(this.instance, value);
                return this;
            }

            public Builder setUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetUserUsageStatus(this.instance, builderForValue);
                return this;
            }

            /**
             * Combines with the held usage status under the same rule as mergeDeviceInfo.
             */
            public Builder mergeUserUsageStatus(UserUsageStatusOuterClass.UserUsageStatus value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessMergeUserUsageStatus(this.instance, value);
                return this;
            }

            public Builder clearUserUsageStatus() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearUserUsageStatus(this.instance);
                return this;
            }

            @Override
            public boolean hasClientVersion() {
                return this.instance.hasClientVersion();
            }

            @Override
            public WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion() {
                return this.instance.getClientVersion();
            }

            public Builder setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetClientVersion(this.instance, value);
                return this;
            }

            public Builder setClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetClientVersion(this.instance, builderForValue);
                return this;
            }

            /**
             * Combines with the held client version when one exists.
             */
            public Builder mergeClientVersion(WXKBClientVersionOuterClass.WXKBClientVersion value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessMergeClientVersion(this.instance, value);
                return this;
            }

            public Builder clearClientVersion() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearClientVersion(this.instance);
                return this;
            }

            @Override
            public boolean hasXnetDeviceInfo() {
                return this.instance.hasXnetDeviceInfo();
            }

            @Override
            public XNetDeviceInfo getXnetDeviceInfo() {
                return this.instance.getXnetDeviceInfo();
            }

            public Builder setXnetDeviceInfo(XNetDeviceInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetXnetDeviceInfo(this.instance, value);
                return this;
            }

            public Builder setXnetDeviceInfo(XNetDeviceInfo.Builder builderForValue) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetXnetDeviceInfo(this.instance, builderForValue);
                return this;
            }

            /**
             * Combines with the held two-score message; non-zero scores from value win.
             */
            public Builder mergeXnetDeviceInfo(XNetDeviceInfo value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessMergeXnetDeviceInfo(this.instance, value);
                return this;
            }

            public Builder clearXnetDeviceInfo() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearXnetDeviceInfo(this.instance);
                return this;
            }

            @Override
            public int getE2EDevicePerformanceValue() {
                return this.instance.getE2EDevicePerformanceValue();
            }

            /**
             * Raw number with no check; 0 acts as a clear.
             */
            public Builder setE2EDevicePerformanceValue(int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetE2EDevicePerformanceValue(this.instance, value);
                return this;
            }

            @Override
            public E2EDevicePerformance getE2EDevicePerformance() {
                return this.instance.getE2EDevicePerformance();
            }

            /**
             * Enum form; NONE stores 0, which is not serialized.
             */
            public Builder setE2EDevicePerformance(E2EDevicePerformance value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetE2EDevicePerformance(this.instance, value);
                return this;
            }

            public Builder clearE2EDevicePerformance() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearE2EDevicePerformance(this.instance);
                return this;
            }

            /**
             * Back to 0, which writeTo skips for field 7.
             */
            public Builder clearCellDictCompatibleVersion() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearCellDictCompatibleVersion(this.instance);
                return this;
            }

            @Override
            public int getCellDictCompatibleVersion() {
                return this.instance.getCellDictCompatibleVersion();
            }

            public Builder setCellDictCompatibleVersion(int value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetCellDictCompatibleVersion(this.instance, value);
                return this;
            }

            /**
             * Swaps back to the shared empty bytes through the default instance.
             */
            public Builder clearOfflineModeLog() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearOfflineModeLog(this.instance);
                return this;
            }

            @Override
            public ByteString getOfflineModeLog() {
                return this.instance.getOfflineModeLog();
            }

            public Builder setOfflineModeLog(ByteString value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetOfflineModeLog(this.instance, value);
                return this;
            }

            @Override
            public String getEncryptedClientTasteId() {
                return this.instance.getEncryptedClientTasteId();
            }

            /**
             * Null throws; an empty string acts as a clear.
             */
            public Builder setEncryptedClientTasteId(String value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetEncryptedClientTasteId(this.instance, value);
                return this;
            }

            public Builder clearEncryptedClientTasteId() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearEncryptedClientTasteId(this.instance);
                return this;
            }

            @Override
            public ByteString getXNetEcdhPublicValue() {
                return this.instance.getXNetEcdhPublicValue();
            }

            /**
             * Any non-null ByteString is stored as given.
             */
            public Builder setXNetEcdhPublicValue(ByteString value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetXNetEcdhPublicValue(this.instance, value);
                return this;
            }

            public Builder clearXNetEcdhPublicValue() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearXNetEcdhPublicValue(this.instance);
                return this;
            }

            @Override
            public String getRemoteVersionInfo() {
                return this.instance.getRemoteVersionInfo();
            }

            /**
             * Null throws; the empty string acts as a clear.
             */
            public Builder setRemoteVersionInfo(String value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetRemoteVersionInfo(this.instance, value);
                return this;
            }

            public Builder clearRemoteVersionInfo() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearRemoteVersionInfo(this.instance);
                return this;
            }

            public Builder clearUserStorageLeftInGb() {
                copyOnWrite();
                GetImeDictListConfigReq.accessClearUserStorageLeftInGb(this.instance);
                return this;
            }

            @Override
            public float getUserStorageLeftInGb() {
                return this.instance.getUserStorageLeftInGb();
            }

            /**
             * Any float; 0.0f and -0.0f both serialize as absent.
             */
            public Builder setUserStorageLeftInGb(float value) {
                copyOnWrite();
                GetImeDictListConfigReq.accessSetUserStorageLeftInGb(this.instance, value);
                return this;
            }
        }
    }

    /**
     * Read-side contract shared by the request and its Builder, covering both the enum and
     * raw-number forms of the enum fields and presence checks for the four sub-messages.
     */
    public interface GetImeDictListConfigReqOrBuilder extends MessageLiteOrBuilder {
        @Deprecated
        long getApiLevel();

        int getCellDictCompatibleVersion();

        ClientDictInfoOuterClass.ClientDictInfo getClientDicts(int index);

        int getClientDictsCount();

        List<ClientDictInfoOuterClass.ClientDictInfo> getClientDictsList();

        WXKBClientVersionOuterClass.WXKBClientVersion getClientVersion();

        AbTestDeviceInfoOuterClass.AbTestDeviceInfo getDeviceInfo();

        E2EDevicePerformance getE2EDevicePerformance();

        int getE2EDevicePerformanceValue();

        EncryptAlgorithmOuterClass.EncryptAlgorithm getEncryptAlgorithms(int index);

        int getEncryptAlgorithmsCount();

        List<EncryptAlgorithmOuterClass.EncryptAlgorithm> getEncryptAlgorithmsList();

        int getEncryptAlgorithmsValue(int index);

        List<Integer> getEncryptAlgorithmsValueList();

        String getEngineVersion();

        ByteString getEngineVersionBytes();

        DeviceTypeOuterClass.DeviceType getExpectedDeviceType();

        int getExpectedDeviceTypeValue();

        long getFeatureFlags();

        int getIpv4();

        ByteString getIpv6();

        String getLocationOverride();

        ByteString getLocationOverrideBytes();

        ByteString getOfflineModeLog();

        String getEncryptedClientTasteId();

        ByteString getXNetEcdhPublicValue();

        String getRemoteVersionInfo();

        boolean getTest();

        DictTypeFilterOuterClass.DictTypeFilter getTypeFilter(int index);

        int getTypeFilterCount();

        List<DictTypeFilterOuterClass.DictTypeFilter> getTypeFilterList();

        float getUserStorageLeftInGb();

        UserUsageStatusOuterClass.UserUsageStatus getUserUsageStatus();

        XNetDeviceInfo getXnetDeviceInfo();

        boolean hasClientVersion();

        boolean hasDeviceInfo();

        boolean hasUserUsageStatus();

        boolean hasXnetDeviceInfo();
    }

    /**
     * Two-float message with scores in fields 1 and 2. It has no lists, so MAKE_IMMUTABLE has
     * nothing to freeze, and no presence bits, so a score of 0.0f counts as unset.
     */
    public static final class XNetDeviceInfo extends GeneratedMessageLite<XNetDeviceInfo, XNetDeviceInfo.Builder> implements XNetDeviceInfoOrBuilder {
        public static final int CPU_SCORE_FIELD_NUMBER = 1;
        private static final XNetDeviceInfo DEFAULT_INSTANCE = new XNetDeviceInfo();
        public static final int GPU_SCORE_FIELD_NUMBER = 2;
        /**
         * No initializer is needed: a static reference starts as null, and GET_PARSER fills it on
         * first use.
         */
        private static volatile Parser<XNetDeviceInfo> PARSER;
        /**
         * Both scores default to 0.0f, which is never serialized.
         */
        private float cpuScore_;
        private float gpuScore_;

        static {
            // Freezes the shared default; with no lists, this leaves the fields as they were.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private XNetDeviceInfo() {
        }

        /**
         * Static bridge for Builder; the float is stored unchecked.
         */
        static void accessSetCpuScore(XNetDeviceInfo info, float value) {
            info.setCpuScore(value);
        }

        static void accessClearCpuScore(XNetDeviceInfo info) {
            info.clearCpuScore();
        }

        static void accessSetGpuScore(XNetDeviceInfo info, float value) {
            info.setGpuScore(value);
        }

        static void accessClearGpuScore(XNetDeviceInfo info) {
            info.clearGpuScore();
        }

        static XNetDeviceInfo accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Back to 0.0f, which drops field 1 from the output.
         */
        private void clearCpuScore() {
            this.cpuScore_ = 0.0f;
        }

        private void clearGpuScore() {
            this.gpuScore_ = 0.0f;
        }

        public static XNetDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from defaults and merges the prototype, taking its non-zero scores.
         */
        public static Builder newBuilder(XNetDeviceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static XNetDeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static XNetDeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static XNetDeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XNetDeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static XNetDeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XNetDeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static XNetDeviceInfo parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XNetDeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static XNetDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XNetDeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<XNetDeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Any float is accepted; NaN is stored and later serialized because it is not equal to
         * 0.0f.
         */
        private void setCpuScore(float value) {
            this.cpuScore_ = value;
        }

        private void setGpuScore(float value) {
            this.gpuScore_ = value;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh instance for parsing and copyOnWrite.
                    return new XNetDeviceInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    XNetDeviceInfo other = (XNetDeviceInfo) arg1;
                    // Merge rule: the other side's score replaces this one only when it is
                    // non-zero.
                    this.cpuScore_ = visitor.visitFloat(this.cpuScore_ != 0.0f, this.cpuScore_, other.cpuScore_ != 0.0f, other.cpuScore_);
                    this.gpuScore_ = visitor.visitFloat(this.gpuScore_ != 0.0f, this.gpuScore_, other.gpuScore_ != 0.0f, other.gpuScore_);
                    return this;
                case MERGE_FROM_STREAM:
                    // The registry argument is not read here, since neither field is a message.
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 13 is field 1 with wire type 5, a fixed 32-bit float: 1 << 3
                                // = 8, plus 5. Tag 21 is field 2 in the same way.
                                if (tag == 13) {
                                    this.cpuScore_ = input.readFloat();
                                } else if (tag == 21) {
                                    this.gpuScore_ = input.readFloat();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read message travels with the exception, as in the other
                            // two messages.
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
                        // Same double-checked lazy parser creation as the other messages.
                        synchronized (XNetDeviceInfo.class) {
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

        @Override
        public float getCpuScore() {
            return this.cpuScore_;
        }

        @Override
        public float getGpuScore() {
            return this.gpuScore_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each non-zero score is written as a one-byte tag plus four data bytes.
            if (this.cpuScore_ != 0.0f) {
                output.writeFloat(1, this.cpuScore_);
            }
            if (this.gpuScore_ != 0.0f) {
                output.writeFloat(2, this.gpuScore_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when already computed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.cpuScore_ != 0.0f) {
                // Each non-zero score costs 5 bytes, so both set gives 10 and both at 0.0f gives
                // 0.
                size2 = 0 + CodedOutputStream.computeFloatSize(1, this.cpuScore_);
            }
            if (this.gpuScore_ != 0.0f) {
                size2 += CodedOutputStream.computeFloatSize(2, this.gpuScore_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Builder for the two scores, following the same copyOnWrite-then-forward scheme as the
         * other builders.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<XNetDeviceInfo, Builder> implements XNetDeviceInfoOrBuilder {
            private Builder() {
                super(XNetDeviceInfo.accessDefaultInstance());
            }

            @Override
            public float getCpuScore() {
                return this.instance.getCpuScore();
            }

            /**
             * copyOnWrite keeps a message already built from this builder unchanged.
             */
            public Builder setCpuScore(float value) {
                copyOnWrite();
                XNetDeviceInfo.accessSetCpuScore(this.instance, value);
                return this;
            }

            public Builder clearCpuScore() {
                copyOnWrite();
                XNetDeviceInfo.accessClearCpuScore(this.instance);
                return this;
            }

            @Override
            public float getGpuScore() {
                return this.instance.getGpuScore();
            }

            public Builder setGpuScore(float value) {
                copyOnWrite();
                XNetDeviceInfo.accessSetGpuScore(this.instance, value);
                return this;
            }

            public Builder clearGpuScore() {
                copyOnWrite();
                XNetDeviceInfo.accessClearGpuScore(this.instance);
                return this;
            }
        }
    }

    /**
     * Read-side contract for the two-score message and its Builder.
     */
    public interface XNetDeviceInfoOrBuilder extends MessageLiteOrBuilder {
        float getCpuScore();

        float getGpuScore();
    }

    /**
     * Enum of three known numbers, 0 to 2, plus UNRECOGNIZED. forNumber returns null for any other
     * number, for example 3.
     */
    public enum DictsType implements Internal.EnumLite {
        OnlyGeneral(0),
        OnlyNewHot(1),
        GeneralAndNewHot(2),
        /**
         * Carries -1, a number forNumber never maps back to it: forNumber(-1) returns null.
         */
        UNRECOGNIZED(-1);

        public static final int GeneralAndNewHot_VALUE = 2;
        public static final int OnlyGeneral_VALUE = 0;
        public static final int OnlyNewHot_VALUE = 1;
        /**
         * Lookup object handed out by internalGetValueMap. It defers to forNumber, so it too
         * yields null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<DictsType> internalValueMap = new Internal.EnumLiteMap<DictsType>() {
            @Override
            public DictsType findValueByNumber(int number) {
                return DictsType.forNumber(number);
            }
        };
        private final int value;

        private DictsType(int value2) {
            this.value = value2;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias of forNumber; it returns null, not UNRECOGNIZED, for unknown numbers.
         */
        @Deprecated
        public static DictsType valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Maps 0, 1 and 2 to their constants; any other input returns null.
         */
        public static DictsType forNumber(int value2) {
            switch (value2) {
                case 0:
                    return OnlyGeneral;
                case 1:
                    return OnlyNewHot;
                case 2:
                    return GeneralAndNewHot;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DictsType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * Ordered levels from 0 to 4. The request treats NONE (0) as the unset value and omits it on
     * write.
     */
    public enum E2EDevicePerformance implements Internal.EnumLite {
        E2E_DEVICE_PERFORMANCE_NONE(0),
        E2E_DEVICE_PERFORMANCE_LOW(1),
        E2E_DEVICE_PERFORMANCE_MEDIUM(2),
        E2E_DEVICE_PERFORMANCE_HIGH(3),
        E2E_DEVICE_PERFORMANCE_SUPER(4),
        /**
         * UNRECOGNIZED carries -1, and forNumber(-1) returns null rather than this constant.
         */
        UNRECOGNIZED(-1);

        public static final int E2E_DEVICE_PERFORMANCE_HIGH_VALUE = 3;
        public static final int E2E_DEVICE_PERFORMANCE_LOW_VALUE = 1;
        public static final int E2E_DEVICE_PERFORMANCE_MEDIUM_VALUE = 2;
        public static final int E2E_DEVICE_PERFORMANCE_NONE_VALUE = 0;
        public static final int E2E_DEVICE_PERFORMANCE_SUPER_VALUE = 4;
        /**
         * Map view over forNumber, returning null for numbers outside 0..4.
         */
        private static final Internal.EnumLiteMap<E2EDevicePerformance> internalValueMap = new Internal.EnumLiteMap<E2EDevicePerformance>() {
            @Override
            public E2EDevicePerformance findValueByNumber(int number) {
                return E2EDevicePerformance.forNumber(number);
            }
        };
        private final int value;

        private E2EDevicePerformance(int value2) {
            this.value = value2;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Deprecated alias of forNumber with the same null result for unknown numbers.
         */
        @Deprecated
        public static E2EDevicePerformance valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Maps 0 to 4 to their constants and everything else to null; the request's getter turns
         * that null into UNRECOGNIZED.
         */
        public static E2EDevicePerformance forNumber(int value2) {
            switch (value2) {
                case 0:
                    return E2E_DEVICE_PERFORMANCE_NONE;
                case 1:
                    return E2E_DEVICE_PERFORMANCE_LOW;
                case 2:
                    return E2E_DEVICE_PERFORMANCE_MEDIUM;
                case 3:
                    return E2E_DEVICE_PERFORMANCE_HIGH;
                case 4:
                    return E2E_DEVICE_PERFORMANCE_SUPER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<E2EDevicePerformance> internalGetValueMap() {
            return internalValueMap;
        }
    }
}
