/*
 * Holds a protocol buffer lite message whose only field is a repeated list of ABTestHitedInfo
 * entries under field number 1. Built messages expose read access only, while the Builder changes
 * its own instance by calling copyOnWrite and then static package-level accessors that reach the
 * message's private mutators. Each mutator first swaps a frozen list for a modifiable copy.
 * Serialization writes every entry as a length-delimited field 1, and parsing goes through
 * GeneratedMessageLite helpers seeded with DEFAULT_INSTANCE, which call dynamicMethod with
 * MERGE_FROM_STREAM to read tag 10 records back into the list.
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
 * The private constructor means this holder class is never instantiated, and registerAllExtensions
 * has an empty body, so a registry passed to it is left unchanged.
 */
public final class ABTestHitedInfosOuterClass {
    private ABTestHitedInfosOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The message and its Builder both implement this read-only view, so code can read the list
     * from either one.
     */
    public interface ABTestHitedInfosOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int i);

        int getAbtestInfosCount();

        List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList();
    }

    public static final class ABTestHitedInfos extends GeneratedMessageLite<ABTestHitedInfos, ABTestHitedInfos.Builder> implements ABTestHitedInfosOrBuilder {
        /**
         * Field number 1 with wire type 2 (length-delimited) gives the wire tag (1 << 3) | 2 = 10,
         * which MERGE_FROM_STREAM matches when parsing.
         */
        public static final int ABTEST_INFOS_FIELD_NUMBER = 1;
        /**
         * This shared empty prototype seeds every parse and every builder, and the static block
         * freezes it so no caller can change it.
         */
        private static final ABTestHitedInfos DEFAULT_INSTANCE = new ABTestHitedInfos();
        /**
         * The parser is created lazily in the GET_PARSER branch; the field is volatile so that
         * double-checked locking there publishes a fully built object.
         */
        private static volatile Parser<ABTestHitedInfos> PARSER;
        /**
         * The list starts as the shared empty immutable list, and every mutator replaces it with a
         * modifiable copy before writing.
         */
        private Internal.ProtobufList<ABTestHitedInfoOuterClass.ABTestHitedInfo> abtestInfos_ = emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ABTestHitedInfos() {
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
        public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList() {
            // This returns the backing list itself, not a wrapper; the Builder's getter adds the
            // unmodifiable wrapper.
            return this.abtestInfos_;
        }

        public List<? extends ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder> getAbtestInfosOrBuilderList() {
            return this.abtestInfos_;
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
        public int getAbtestInfosCount() {
            return this.abtestInfos_.size();
        }

        @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
        public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int index) {
            return this.abtestInfos_.get(index);
        }

        public ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder getAbtestInfosOrBuilder(int index) {
            return this.abtestInfos_.get(index);
        }

        /**
         * isModifiable is false for the shared empty list and for a list frozen by MAKE_IMMUTABLE,
         * and mutableCopy then returns a new list with the same elements, so other messages that
         * share the old list do not see the change.
         */
        private void ensureAbtestInfosIsMutable() {
            if (!this.abtestInfos_.isModifiable()) {
                this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
            }
        }

        /**
         * A null value throws NullPointerException before the list is touched, and an index
         * outside 0..size-1 fails in the list's set call.
         */
        private void setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The Builder argument is built at this moment, so later changes to that builder do not
         * reach the stored element.
         */
        private void setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.set(index, builderForValue.build());
        }

        private void addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The insert shifts the element at index and every later element up by one, so index may
         * equal size to append at the end.
         */
        private void addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(builderForValue.build());
        }

        private void addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(index, builderForValue.build());
        }

        /**
         * The list is made modifiable before AbstractMessageLite.addAll appends the values in
         * iteration order.
         */
        private void addAllAbtestInfos(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> values) {
            ensureAbtestInfosIsMutable();
            AbstractMessageLite.addAll(values, this.abtestInfos_);
        }

        /**
         * Assigning the shared empty list, rather than clearing in place, leaves any list still
         * shared with another message unchanged.
         */
        private void clearAbtestInfos() {
            this.abtestInfos_ = emptyProtobufList();
        }

        /**
         * The elements after index shift down by one, and an out-of-range index fails in the
         * list's remove call.
         */
        private void removeAbtestInfos(int index) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.remove(index);
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void insertAbtestInfoBuilder(ABTestHitedInfos infos, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            infos.addAbtestInfos(index, builderForValue);
        }

        static void insertAbtestInfo(ABTestHitedInfos infos, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            infos.addAbtestInfos(index, value);
        }

        static void appendAbtestInfoBuilder(ABTestHitedInfos infos, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            infos.addAbtestInfos(builderForValue);
        }

        static void appendAbtestInfo(ABTestHitedInfos infos, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            infos.addAbtestInfos(value);
        }

        /**
         * The parameter is a raw Iterable, so its element type is not checked at compile time
         * here.
         */
        static void appendAllAbtestInfos(ABTestHitedInfos infos, Iterable values) {
            infos.addAllAbtestInfos(values);
        }

        static void clearAbtestInfosOf(ABTestHitedInfos infos) {
            infos.clearAbtestInfos();
        }

        static void removeAbtestInfoAt(ABTestHitedInfos infos, int index) {
            infos.removeAbtestInfos(index);
        }

        static void setAbtestInfos(ABTestHitedInfos infos, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            infos.setAbtestInfos(index, builderForValue);
        }

        static void setAbtestInfos(ABTestHitedInfos infos, int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            infos.setAbtestInfos(index, value);
        }

        /**
         * Entries are written in list order as repeated field 1 records, so parsing keeps their
         * order, and an empty list writes no bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.abtestInfos_.size(); i++) {
                output.writeMessage(1, this.abtestInfos_.get(i));
            }
        }

        /**
         * The value -1 marks the size as not yet computed. For example, two entries whose bodies
         * are 5 bytes each cost 1 tag byte + 1 length byte + 5 = 7 bytes apiece, giving 14, and
         * that total is cached for later calls.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size == -1) {
                int size2 = 0;
                for (int i = 0; i < this.abtestInfos_.size(); i++) {
                    size2 += CodedOutputStream.computeMessageSize(1, this.abtestInfos_.get(i));
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype, and
         * malformed input surfaces as InvalidProtocolBufferException.
         */
        public static ABTestHitedInfos parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ABTestHitedInfos parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ABTestHitedInfos parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ABTestHitedInfos parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ABTestHitedInfos parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ABTestHitedInfos parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited variants first read a varint length prefix and then parse only that many
         * bytes, so several messages can follow one another on one stream.
         */
        public static ABTestHitedInfos parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ABTestHitedInfos parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ABTestHitedInfos parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ABTestHitedInfos parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default instance gives a builder whose list starts empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ABTestHitedInfos prototype) {
            // Merging a prototype appends its entries to the builder's list, which starts empty
            // here, so the result holds the same entries in the same order.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The Builder wraps an instance of the message, and each mutating method calls copyOnWrite
         * before writing, so messages already returned by build() keep their contents.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ABTestHitedInfos, Builder> implements ABTestHitedInfosOrBuilder {
            private Builder() {
                super(ABTestHitedInfos.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
            public List<ABTestHitedInfoOuterClass.ABTestHitedInfo> getAbtestInfosList() {
                // The unmodifiable wrapper stops callers from editing the instance's list
                // directly, which would skip copyOnWrite.
                return Collections.unmodifiableList(this.instance.getAbtestInfosList());
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
            public int getAbtestInfosCount() {
                return this.instance.getAbtestInfosCount();
            }

            @Override // com.tencent.wetype.pb.ABTestHitedInfosOuterClass.ABTestHitedInfosOrBuilder
            public ABTestHitedInfoOuterClass.ABTestHitedInfo getAbtestInfos(int index) {
                return this.instance.getAbtestInfos(index);
            }

            public Builder setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                // copyOnWrite must run before the static accessor; otherwise the write could land
                // in a message that an earlier build() already handed out.
                copyOnWrite();
                ABTestHitedInfos.setAbtestInfos(this.instance, index, value);
                return this;
            }

            public Builder setAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                ABTestHitedInfos.setAbtestInfos(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                copyOnWrite();
                ABTestHitedInfos.appendAbtestInfo(this.instance, value);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
                copyOnWrite();
                ABTestHitedInfos.insertAbtestInfo(this.instance, index, value);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                ABTestHitedInfos.appendAbtestInfoBuilder(this.instance, builderForValue);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                ABTestHitedInfos.insertAbtestInfoBuilder(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllAbtestInfos(Iterable<? extends ABTestHitedInfoOuterClass.ABTestHitedInfo> values) {
                copyOnWrite();
                ABTestHitedInfos.appendAllAbtestInfos(this.instance, values);
                return this;
            }

            /**
             * Clearing swaps in the shared empty list instead of removing elements one by one.
             */
            public Builder clearAbtestInfos() {
                copyOnWrite();
                ABTestHitedInfos.clearAbtestInfosOf(this.instance);
                return this;
            }

            public Builder removeAbtestInfos(int index) {
                copyOnWrite();
                ABTestHitedInfos.removeAbtestInfoAt(this.instance, index);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ABTestHitedInfos();
                case IS_INITIALIZED:
                    // Returning a non-null object reports the message as initialized, and no
                    // branch checks any field before doing so.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the list makes later mutators take the ensureAbtestInfosIsMutable
                    // copy path.
                    this.abtestInfos_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // The visitor passed as arg0 decides how this list and the other message's
                    // list combine, and the result replaces this message's list.
                    this.abtestInfos_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.abtestInfos_, ((ABTestHitedInfos) arg1).abtestInfos_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, which ends the loop through
                            // the done flag.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Each tag 10 record is parsed as one nested ABTestHitedInfo and
                                // appended, so repeated records accumulate in the order they
                                // arrive.
                                if (tag == 10) {
                                    if (!this.abtestInfos_.isModifiable()) {
                                        this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
                                    }
                                    this.abtestInfos_.add(input.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistry));
                                    continue;
                                }
                                // Unknown tags are skipped so that data with extra fields still
                                // parses, while a false return from skipField, as on an end-group
                                // tag, stops the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped in RuntimeException, with the partly filled message attached
                            // through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is first turned into
                            // InvalidProtocolBufferException with the same message, so both
                            // failure paths carry the unfinished message the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // After the loop, control falls through to the final return of
                    // DEFAULT_INSTANCE, while the parsed entries remain in this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The outer null check avoids taking the lock once the parser exists, and the
                    // inner check stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (ABTestHitedInfos.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not listed above is rejected rather than ignored.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static ABTestHitedInfos getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * getParserForType goes back through dynamicMethod's GET_PARSER branch, so this returns
         * the same lazily created PARSER.
         */
        public static Parser<ABTestHitedInfos> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
