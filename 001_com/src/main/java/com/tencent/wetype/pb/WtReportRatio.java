/*
 * Defines four protobuf-lite message types for one request/response exchange. The request carries
 * an int `pf` and a string `appver`. The response carries repeated groups, each with an id, a
 * name, a list of ids and a double ratio, and repeated items, each with an id and a ratio. Each
 * message is frozen once it is built or parsed, and changes only through its Builder, which copies
 * the instance on write and then calls the message's private mutators. `writeTo` and
 * `getSerializedSize` emit only non-default fields, in field-number order, and `dynamicMethod`
 * answers the library's parse, merge, freeze, builder and parser requests.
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
 * Holder class that cannot be instantiated; all the message types, their read interfaces and their
 * builders are nested inside it.
 */
public final class WtReportRatio {
    private WtReportRatio() {
    }

    /**
     * Does nothing, because none of these messages declares extensions, so the registry passed in
     * is left as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Read-only view of the response that both the message and its Builder implement, so code that
     * only reads can accept either one.
     */
    public interface BusLogSampleInfoRspOrBuilder extends MessageLiteOrBuilder {
        BusLogSampleInfoGroup getSampleInfoGroups(int i);

        int getSampleInfoGroupsCount();

        List<BusLogSampleInfoGroup> getSampleInfoGroupsList();

        BusLogSampleInfoItem getSampleInfoItems(int i);

        int getSampleInfoItemsCount();

        List<BusLogSampleInfoItem> getSampleInfoItemsList();
    }

    /**
     * Read-only view of a group, shared by the message and its Builder; the singular id and the
     * repeated ids are separate fields.
     */
    public interface BusLogSampleInfoGroupOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getIds(int i);

        ByteString getIdsBytes(int i);

        int getIdsCount();

        List<String> getIdsList();

        String getName();

        ByteString getNameBytes();

        double getRatio();
    }

    /**
     * Read-only view of a single item: one string id and one double ratio.
     */
    public interface BusLogSampleInfoItemOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        double getRatio();
    }

    /**
     * Read-only view of the request: an int `pf` and a string `appver`.
     */
    public interface BusLogSampleInfoReqOrBuilder extends MessageLiteOrBuilder {
        String getAppver();

        ByteString getAppverBytes();

        int getPf();
    }

    /**
     * Response message holding two repeated sub-message fields, groups under field 1 and items
     * under field 2; its instances change only through their private mutators, which the Builder
     * calls after copyOnWrite.
     */
    public static final class BusLogSampleInfoRsp extends GeneratedMessageLite<BusLogSampleInfoRsp, BusLogSampleInfoRsp.Builder> implements BusLogSampleInfoRspOrBuilder {
        /**
         * Shared empty prototype that every parse and newBuilder call starts from; the static
         * block at the end of this class freezes it, so it must never be handed to code that
         * mutates it.
         */
        private static final BusLogSampleInfoRsp DEFAULT_INSTANCE = new BusLogSampleInfoRsp();
        /**
         * Field numbers shared with writeTo and the parse loop: field 1 travels as tag 10 (1<<3 |
         * wire type 2) and field 2 as tag 18 (2<<3 | 2).
         */
        public static final int SAMPLE_INFO_GROUPS_FIELD_NUMBER = 1;
        public static final int SAMPLE_INFO_ITEMS_FIELD_NUMBER = 2;
        /**
         * Built lazily in the GET_PARSER branch; the field is volatile so the double-checked
         * locking there publishes a fully constructed parser to other threads.
         */
        private static volatile Parser<BusLogSampleInfoRsp> PARSER;
        /**
         * Starts as the library's shared immutable empty list, so it must be swapped for a mutable
         * copy before the first add or set.
         */
        private Internal.ProtobufList<BusLogSampleInfoGroup> sampleInfoGroups_ = emptyProtobufList();
        private Internal.ProtobufList<BusLogSampleInfoItem> sampleInfoItems_ = emptyProtobufList();

        private BusLogSampleInfoRsp() {
        }

        /**
         * Copy-on-first-write: while the list is the shared empty list or has been frozen by
         * makeImmutable, isModifiable is false and a private mutable copy replaces it; later calls
         * find it modifiable and do nothing.
         */
        private void ensureSampleInfoGroupsIsMutable() {
            if (!this.sampleInfoGroups_.isModifiable()) {
                this.sampleInfoGroups_ = GeneratedMessageLite.mutableCopy(this.sampleInfoGroups_);
            }
        }

        /**
         * getClass() serves as the null check and throws NullPointerException before the list is
         * touched; the index must already exist, in the range 0 to count minus 1.
         */
        private void setSampleInfoGroups(int i, BusLogSampleInfoGroup busLogSampleInfoGroup) {
            busLogSampleInfoGroup.getClass();
            ensureSampleInfoGroupsIsMutable();
            this.sampleInfoGroups_.set(i, busLogSampleInfoGroup);
        }

        /**
         * Appends after the null check; insertion order is kept and is the order in which writeTo
         * emits field 1.
         */
        private void addSampleInfoGroups(BusLogSampleInfoGroup busLogSampleInfoGroup) {
            busLogSampleInfoGroup.getClass();
            ensureSampleInfoGroupsIsMutable();
            this.sampleInfoGroups_.add(busLogSampleInfoGroup);
        }

        /**
         * Inserts at index i and shifts later groups up by one; i may equal the current count,
         * which appends.
         */
        private void addSampleInfoGroups(int i, BusLogSampleInfoGroup busLogSampleInfoGroup) {
            busLogSampleInfoGroup.getClass();
            ensureSampleInfoGroupsIsMutable();
            this.sampleInfoGroups_.add(i, busLogSampleInfoGroup);
        }

        /**
         * Makes the list mutable first, then lets the library helper append each element of the
         * iterable in iteration order.
         */
        private void addAllSampleInfoGroups(Iterable<? extends BusLogSampleInfoGroup> iterable) {
            ensureSampleInfoGroupsIsMutable();
            AbstractMessageLite.addAll(iterable, this.sampleInfoGroups_);
        }

        /**
         * Replaces the reference with the shared empty list instead of clearing in place, so a
         * list that a frozen message still shares is left intact.
         */
        private void clearSampleInfoGroups() {
            this.sampleInfoGroups_ = emptyProtobufList();
        }

        /**
         * Removes by position, so later groups shift down by one; an index outside the list throws
         * from the list itself.
         */
        private void removeSampleInfoGroups(int i) {
            ensureSampleInfoGroupsIsMutable();
            this.sampleInfoGroups_.remove(i);
        }

        /**
         * Same copy-on-first-write rule as for the groups list, applied independently to the items
         * list.
         */
        private void ensureSampleInfoItemsIsMutable() {
            if (!this.sampleInfoItems_.isModifiable()) {
                this.sampleInfoItems_ = GeneratedMessageLite.mutableCopy(this.sampleInfoItems_);
            }
        }

        /**
         * Null-checked replacement at an existing index of the items list.
         */
        private void setSampleInfoItems(int i, BusLogSampleInfoItem busLogSampleInfoItem) {
            busLogSampleInfoItem.getClass();
            ensureSampleInfoItemsIsMutable();
            this.sampleInfoItems_.set(i, busLogSampleInfoItem);
        }

        private void addSampleInfoItems(BusLogSampleInfoItem busLogSampleInfoItem) {
            busLogSampleInfoItem.getClass();
            ensureSampleInfoItemsIsMutable();
            this.sampleInfoItems_.add(busLogSampleInfoItem);
        }

        private void addSampleInfoItems(int i, BusLogSampleInfoItem busLogSampleInfoItem) {
            busLogSampleInfoItem.getClass();
            ensureSampleInfoItemsIsMutable();
            this.sampleInfoItems_.add(i, busLogSampleInfoItem);
        }

        /**
         * Bulk append onto the items list after it has been made mutable.
         */
        private void addAllSampleInfoItems(Iterable<? extends BusLogSampleInfoItem> iterable) {
            ensureSampleInfoItemsIsMutable();
            AbstractMessageLite.addAll(iterable, this.sampleInfoItems_);
        }

        /**
         * Swaps in the shared empty list rather than emptying a list that may be frozen or shared.
         */
        private void clearSampleInfoItems() {
            this.sampleInfoItems_ = emptyProtobufList();
        }

        private void removeSampleInfoItems(int i) {
            ensureSampleInfoItemsIsMutable();
            this.sampleInfoItems_.remove(i);
        }

        /**
         * Returns the internal list itself, not a copy; on a built or parsed message the list is
         * frozen, so writes through it throw UnsupportedOperationException.
         */
        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public List<BusLogSampleInfoGroup> getSampleInfoGroupsList() {
            return this.sampleInfoGroups_;
        }

        /**
         * The same list typed as read-only views; each element is a full group message.
         */
        public List<? extends BusLogSampleInfoGroupOrBuilder> getSampleInfoGroupsOrBuilderList() {
            return this.sampleInfoGroups_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public int getSampleInfoGroupsCount() {
            return this.sampleInfoGroups_.size();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public BusLogSampleInfoGroup getSampleInfoGroups(int i) {
            return this.sampleInfoGroups_.get(i);
        }

        /**
         * Index access typed as the read interface; it returns the same object as
         * getSampleInfoGroups(i).
         */
        public BusLogSampleInfoGroupOrBuilder getSampleInfoGroupsOrBuilder(int i) {
            return this.sampleInfoGroups_.get(i);
        }

        /**
         * Internal items list, returned without copying; it is frozen once the message is built or
         * parsed.
         */
        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public List<BusLogSampleInfoItem> getSampleInfoItemsList() {
            return this.sampleInfoItems_;
        }

        public List<? extends BusLogSampleInfoItemOrBuilder> getSampleInfoItemsOrBuilderList() {
            return this.sampleInfoItems_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public int getSampleInfoItemsCount() {
            return this.sampleInfoItems_.size();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
        public BusLogSampleInfoItem getSampleInfoItems(int i) {
            return this.sampleInfoItems_.get(i);
        }

        public BusLogSampleInfoItemOrBuilder getSampleInfoItemsOrBuilder(int i) {
            return this.sampleInfoItems_.get(i);
        }

        /**
         * Emits every group as field 1 and then every item as field 2; each writeMessage writes
         * the tag, then the element's size as a varint, then its body, so each element's
         * getSerializedSize is consulted.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.sampleInfoGroups_.size(); i++) {
                codedOutputStream.writeMessage(1, this.sampleInfoGroups_.get(i));
            }
            for (int i2 = 0; i2 < this.sampleInfoItems_.size(); i2++) {
                codedOutputStream.writeMessage(2, this.sampleInfoItems_.get(i2));
            }
        }

        /**
         * Cached in memoizedSerializedSize, where -1 means not yet computed. Example: one group
         * whose body is 20 bytes costs 1 tag + 1 length byte + 20 = 22, and one item of 11 bytes
         * costs 13, giving 35 in total. The cache is never cleared, which works because mutation
         * goes through a Builder copy.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.sampleInfoGroups_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.sampleInfoGroups_.get(i3));
            }
            for (int i4 = 0; i4 < this.sampleInfoItems_.size(); i4++) {
                i2 += CodedOutputStream.computeMessageSize(2, this.sampleInfoItems_.get(i4));
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; the
         * library obtains a fresh instance through NEW_MUTABLE_INSTANCE, fills it through
         * MERGE_FROM_STREAM and returns it frozen.
         */
        public static BusLogSampleInfoRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BusLogSampleInfoRsp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Parses the whole array as one message; bytes that are not valid protobuf raise
         * InvalidProtocolBufferException.
         */
        public static BusLogSampleInfoRsp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BusLogSampleInfoRsp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Reads the stream to its end as a single message, so it cannot be used when more data
         * follows on the same stream.
         */
        public static BusLogSampleInfoRsp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoRsp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow each other on one stream; returns null if the stream is already at its end.
         */
        public static BusLogSampleInfoRsp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoRsp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Consumes the coded stream up to its end or current limit as one message.
         */
        public static BusLogSampleInfoRsp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BusLogSampleInfoRsp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Returns a Builder whose instance is the frozen default; the first mutating call copies
         * it, so the default is never changed.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the given message through the VISIT branch, so its
         * groups and items are appended to the empty lists.
         */
        public static Builder newBuilder(BusLogSampleInfoRsp busLogSampleInfoRsp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(busLogSampleInfoRsp);
        }

        /**
         * Wraps one mutable instance. Every mutator calls copyOnWrite first, so a message already
         * returned by build(), which may be that same instance, is not changed by later builder
         * calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BusLogSampleInfoRsp, Builder> implements BusLogSampleInfoRspOrBuilder {
            private Builder() {
                super(BusLogSampleInfoRsp.DEFAULT_INSTANCE);
            }

            /**
             * Wrapped in an unmodifiable view so that callers cannot change the instance without
             * going through copyOnWrite.
             */
            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public List<BusLogSampleInfoGroup> getSampleInfoGroupsList() {
                return Collections.unmodifiableList(this.instance.getSampleInfoGroupsList());
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public int getSampleInfoGroupsCount() {
                // Reads the current instance directly, so it reflects every change made so far.
                return this.instance.getSampleInfoGroupsCount();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public BusLogSampleInfoGroup getSampleInfoGroups(int i) {
                return this.instance.getSampleInfoGroups(i);
            }

            /**
             * Replaces an existing element; null throws NullPointerException and an index outside
             * the list throws from the list itself.
             */
            public Builder setSampleInfoGroups(int i, BusLogSampleInfoGroup busLogSampleInfoGroup) {
                copyOnWrite();
                this.instance.setSampleInfoGroups(i, busLogSampleInfoGroup);
                return this;
            }

            /**
             * Builds the nested builder at this moment, so changes made to that builder afterwards
             * do not reach this list.
             */
            public Builder setSampleInfoGroups(int i, BusLogSampleInfoGroup.Builder builder) {
                copyOnWrite();
                this.instance.setSampleInfoGroups(i, builder.build());
                return this;
            }

            /**
             * Appends one group after copyOnWrite; duplicates are allowed and are kept as separate
             * repeated entries.
             */
            public Builder addSampleInfoGroups(BusLogSampleInfoGroup busLogSampleInfoGroup) {
                copyOnWrite();
                this.instance.addSampleInfoGroups(busLogSampleInfoGroup);
                return this;
            }

            /**
             * Inserts at position i and shifts later groups up by one.
             */
            public Builder addSampleInfoGroups(int i, BusLogSampleInfoGroup busLogSampleInfoGroup) {
                copyOnWrite();
                this.instance.addSampleInfoGroups(i, busLogSampleInfoGroup);
                return this;
            }

            /**
             * Snapshots the nested builder through build() and then appends the result.
             */
            public Builder addSampleInfoGroups(BusLogSampleInfoGroup.Builder builder) {
                copyOnWrite();
                this.instance.addSampleInfoGroups(builder.build());
                return this;
            }

            /**
             * Inserts a snapshot of the nested builder at position i.
             */
            public Builder addSampleInfoGroups(int i, BusLogSampleInfoGroup.Builder builder) {
                copyOnWrite();
                this.instance.addSampleInfoGroups(i, builder.build());
                return this;
            }

            /**
             * Appends every element of the iterable, in order, to the existing groups without
             * replacing them.
             */
            public Builder addAllSampleInfoGroups(Iterable<? extends BusLogSampleInfoGroup> iterable) {
                copyOnWrite();
                this.instance.addAllSampleInfoGroups(iterable);
                return this;
            }

            /**
             * Clears only the groups; the items list is left unchanged.
             */
            public Builder clearSampleInfoGroups() {
                copyOnWrite();
                this.instance.clearSampleInfoGroups();
                return this;
            }

            /**
             * Removes the group at position i; later indexes shift down by one.
             */
            public Builder removeSampleInfoGroups(int i) {
                copyOnWrite();
                this.instance.removeSampleInfoGroups(i);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public List<BusLogSampleInfoItem> getSampleInfoItemsList() {
                // Unmodifiable view over the instance's items list.
                return Collections.unmodifiableList(this.instance.getSampleInfoItemsList());
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public int getSampleInfoItemsCount() {
                return this.instance.getSampleInfoItemsCount();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoRspOrBuilder
            public BusLogSampleInfoItem getSampleInfoItems(int i) {
                return this.instance.getSampleInfoItems(i);
            }

            /**
             * Replaces the item at an existing index after copyOnWrite.
             */
            public Builder setSampleInfoItems(int i, BusLogSampleInfoItem busLogSampleInfoItem) {
                copyOnWrite();
                this.instance.setSampleInfoItems(i, busLogSampleInfoItem);
                return this;
            }

            /**
             * Stores build() of the nested builder, taken at call time.
             */
            public Builder setSampleInfoItems(int i, BusLogSampleInfoItem.Builder builder) {
                copyOnWrite();
                this.instance.setSampleInfoItems(i, builder.build());
                return this;
            }

            /**
             * Appends one item; the items keep their insertion order on the wire.
             */
            public Builder addSampleInfoItems(BusLogSampleInfoItem busLogSampleInfoItem) {
                copyOnWrite();
                this.instance.addSampleInfoItems(busLogSampleInfoItem);
                return this;
            }

            /**
             * Inserts an item at position i, shifting the ones after it.
             */
            public Builder addSampleInfoItems(int i, BusLogSampleInfoItem busLogSampleInfoItem) {
                copyOnWrite();
                this.instance.addSampleInfoItems(i, busLogSampleInfoItem);
                return this;
            }

            /**
             * Appends a snapshot of the nested item builder.
             */
            public Builder addSampleInfoItems(BusLogSampleInfoItem.Builder builder) {
                copyOnWrite();
                this.instance.addSampleInfoItems(builder.build());
                return this;
            }

            /**
             * Inserts a snapshot of the nested item builder at position i.
             */
            public Builder addSampleInfoItems(int i, BusLogSampleInfoItem.Builder builder) {
                copyOnWrite();
                this.instance.addSampleInfoItems(i, builder.build());
                return this;
            }

            /**
             * Appends all items from the iterable after the existing ones.
             */
            public Builder addAllSampleInfoItems(Iterable<? extends BusLogSampleInfoItem> iterable) {
                copyOnWrite();
                this.instance.addAllSampleInfoItems(iterable);
                return this;
            }

            /**
             * Resets only the items; the groups are kept.
             */
            public Builder clearSampleInfoItems() {
                copyOnWrite();
                this.instance.clearSampleInfoItems();
                return this;
            }

            /**
             * Drops the item at position i.
             */
            public Builder removeSampleInfoItems(int i) {
                copyOnWrite();
                this.instance.removeSampleInfoItems(i);
                return this;
            }
        }

        /**
         * Single entry point through which the library asks this type to create, freeze, merge,
         * parse or describe itself; each branch either returns or breaks to the final return.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                // A fresh mutable instance whose lists are the shared empty ones; parsing and
                // copyOnWrite both start from it.
                case NEW_MUTABLE_INSTANCE:
                    return new BusLogSampleInfoRsp();
                // A non-null answer tells the library the message is initialized; no field here is
                // required, so every instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes both lists so later writes through the list getters throw; element
                // messages came from build() or from a parser and are already frozen.
                case MAKE_IMMUTABLE:
                    this.sampleInfoGroups_.makeImmutable();
                    this.sampleInfoItems_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Shared walk over all fields, driven by the library's visitor; with the merge
                // visitor, visitList appends the other message's elements to this one's list.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    BusLogSampleInfoRsp busLogSampleInfoRsp = (BusLogSampleInfoRsp) obj2;
                    this.sampleInfoGroups_ = visitor.visitList(this.sampleInfoGroups_, busLogSampleInfoRsp.sampleInfoGroups_);
                    this.sampleInfoItems_ = visitor.visitList(this.sampleInfoItems_, busLogSampleInfoRsp.sampleInfoItems_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                // Reads tags until the end of input or an end-group tag; each occurrence of a
                // repeated field appends, so two groups on the wire become two list elements in
                // wire order.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // readTag returns 0 once the input is exhausted, which is the normal
                            // way this loop ends.
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 10) {
                                // Same copy-on-first-write as ensureSampleInfoGroupsIsMutable,
                                // because the list may still be the shared empty list.
                                if (!this.sampleInfoGroups_.isModifiable()) {
                                    this.sampleInfoGroups_ = GeneratedMessageLite.mutableCopy(this.sampleInfoGroups_);
                                }
                                // readMessage reads a length prefix, limits the stream to that
                                // many bytes and parses one group with the group's parser.
                                this.sampleInfoGroups_.add(codedInputStream.readMessage(BusLogSampleInfoGroup.parser(), extensionRegistryLite));
                            } else if (readTag == 18) {
                                // The items list gets its own mutable copy before its first
                                // append, just as the groups list does.
                                if (!this.sampleInfoItems_.isModifiable()) {
                                    this.sampleInfoItems_ = GeneratedMessageLite.mutableCopy(this.sampleInfoItems_);
                                }
                                // Parses one length-delimited item body and appends it.
                                this.sampleInfoItems_.add(codedInputStream.readMessage(BusLogSampleInfoItem.parser(), extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions;
                            // setUnfinishedMessage attaches this partly filled instance to the
                            // error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // with the same message and wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            // Any other throwable passes through unchanged.
                            throw th;
                        }
                    }
                    // Leaves the switch so that the shared return at the end of the method runs.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists, and the second test inside the lock stops two threads from
                    // both creating one.
                    if (PARSER == null) {
                        synchronized (BusLogSampleInfoRsp.class) {
                            if (PARSER == null) {
                                // The parser creates new instances by asking DEFAULT_INSTANCE for
                                // NEW_MUTABLE_INSTANCE.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any operation not handled above is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after a stream merge; the parsed data lives in this instance, and the
            // return value is the shared default.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in text
            // order, and freezes the shared default's lists.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BusLogSampleInfoRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch, so every caller gets
         * the same lazily built parser.
         */
        public static Parser<BusLogSampleInfoRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Group message: field 1 is a string id, field 2 a string name, field 3 a repeated string list
     * of ids and field 4 a double ratio.
     */
    public static final class BusLogSampleInfoGroup extends GeneratedMessageLite<BusLogSampleInfoGroup, BusLogSampleInfoGroup.Builder> implements BusLogSampleInfoGroupOrBuilder {
        private static final BusLogSampleInfoGroup DEFAULT_INSTANCE = new BusLogSampleInfoGroup();
        /**
         * Wire tags follow from these numbers: id is 10, name 18, ids 26 (3<<3 | 2) and ratio 33
         * (4<<3 | 1, a fixed 64-bit value).
         */
        public static final int IDS_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        private static volatile Parser<BusLogSampleInfoGroup> PARSER = null;
        public static final int RATIO_FIELD_NUMBER = 4;
        private int bitField0_;
        /**
         * Shared immutable empty list until the first write makes a copy.
         */
        private Internal.ProtobufList<String> ids_ = emptyProtobufList();
        private String id_ = "";
        private String name_ = "";
        /**
         * Defaults to 0.0, which writeTo treats as absent.
         */
        private double ratio_;

        private BusLogSampleInfoGroup() {
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public String getId() {
            // Returns the stored String; it is never null, because every setter rejects null.
            return this.id_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public ByteString getIdBytes() {
            // Encodes to UTF-8 on every call, so each call builds a new ByteString.
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            // getClass() throws NullPointerException for null before the field changes.
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            // Resets to whatever id the frozen default instance holds.
            this.id_ = getDefaultInstance().getId();
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing
         * anything, then keeps the decoded String, so getIdBytes returns equal bytes.
         */
        private void setIdBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public String getName() {
            return this.name_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        /**
         * Null-checked assignment of the name.
         */
        private void setName(String str) {
            str.getClass();
            this.name_ = str;
        }

        /**
         * Resets the name to the default instance's name.
         */
        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        /**
         * Validates the UTF-8 first, so a bad byte string leaves the current name unchanged.
         */
        private void setNameBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public List<String> getIdsList() {
            // Returns the internal list, which is frozen once the message is built or parsed.
            return this.ids_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public int getIdsCount() {
            return this.ids_.size();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public String getIds(int i) {
            return this.ids_.get(i);
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public ByteString getIdsBytes(int i) {
            // Encodes the element at index i to UTF-8 on each call.
            return ByteString.copyFromUtf8(this.ids_.get(i));
        }

        /**
         * Copies the ids list once, when it is the shared empty list or has been frozen.
         */
        private void ensureIdsIsMutable() {
            if (!this.ids_.isModifiable()) {
                this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
            }
        }

        /**
         * Null check first, then the mutable copy, then a replace at an existing index.
         */
        private void setIds(int i, String str) {
            str.getClass();
            ensureIdsIsMutable();
            this.ids_.set(i, str);
        }

        /**
         * Appends; duplicate strings are kept and each is written separately.
         */
        private void addIds(String str) {
            str.getClass();
            ensureIdsIsMutable();
            this.ids_.add(str);
        }

        /**
         * Appends every string from the iterable through the library helper after the list has
         * been made mutable.
         */
        private void addAllIds(Iterable<String> iterable) {
            ensureIdsIsMutable();
            AbstractMessageLite.addAll(iterable, this.ids_);
        }

        /**
         * Points at the shared empty list instead of clearing in place.
         */
        private void clearIds() {
            this.ids_ = emptyProtobufList();
        }

        /**
         * Validation comes before ensureIdsIsMutable, so invalid UTF-8 throws before any copy is
         * made or any element is added.
         */
        private void addIdsBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureIdsIsMutable();
            this.ids_.add(byteString.toStringUtf8());
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
        public double getRatio() {
            return this.ratio_;
        }

        /**
         * Accepts any double; NaN is stored and written, while 0.0 and -0.0 both compare equal to
         * 0.0 and are therefore left off the wire.
         */
        private void setRatio(double d) {
            this.ratio_ = d;
        }

        private void clearRatio() {
            this.ratio_ = 0.0d;
        }

        /**
         * Writes fields in number order 1, 2, 3, 4 and skips empty strings and a zero ratio, so
         * the default instance serializes to zero bytes.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.id_.isEmpty()) {
                codedOutputStream.writeString(1, getId());
            }
            if (!this.name_.isEmpty()) {
                codedOutputStream.writeString(2, getName());
            }
            // Every id is written as its own field-3 entry, even an empty string, because the
            // isEmpty test applies only to the singular fields.
            for (int i = 0; i < this.ids_.size(); i++) {
                codedOutputStream.writeString(3, this.ids_.get(i));
            }
            double d = this.ratio_;
            // A ratio of -0.0 passes this test as zero and is not written, so it reads back as
            // 0.0.
            if (d != 0.0d) {
                codedOutputStream.writeDouble(4, d);
            }
        }

        /**
         * Must add up exactly what writeTo emits. Example: id "g1" gives 1 tag + 1 length + 2 = 4,
         * ids ["ab", "c"] gives (1+2) + (1+1) + 2 tag bytes = 7, and ratio 0.5 gives 1 + 8 = 9,
         * for a total of 20.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if (!this.id_.isEmpty()) {
                i2 = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            if (!this.name_.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(2, getName());
            }
            int i3 = 0;
            for (int i4 = 0; i4 < this.ids_.size(); i4++) {
                // Measures only each string's length prefix and bytes; the tags are added at once
                // in the next step.
                i3 += CodedOutputStream.computeStringSizeNoTag(this.ids_.get(i4));
            }
            // Tag 26 fits in one byte, so each repeated element adds exactly one tag byte, hence
            // size times 1.
            int size = i2 + i3 + (getIdsList().size() * 1);
            double d = this.ratio_;
            if (d != 0.0d) {
                // A double always takes one tag byte plus 8 fixed bytes, 9 in total.
                size += CodedOutputStream.computeDoubleSize(4, d);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole ByteString into a frozen group, starting from DEFAULT_INSTANCE.
         */
        public static BusLogSampleInfoGroup parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BusLogSampleInfoGroup parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BusLogSampleInfoGroup parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BusLogSampleInfoGroup parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BusLogSampleInfoGroup parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoGroup parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed read, so several groups can share one stream.
         */
        public static BusLogSampleInfoGroup parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoGroup parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BusLogSampleInfoGroup parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BusLogSampleInfoGroup parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the frozen default; the first change copies it.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the given group into an empty one: non-empty strings, a non-zero ratio and all
         * ids are taken from it.
         */
        public static Builder newBuilder(BusLogSampleInfoGroup busLogSampleInfoGroup) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(busLogSampleInfoGroup);
        }

        /**
         * Builder for a group; each mutator calls copyOnWrite before delegating to the private
         * setter of the same name.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BusLogSampleInfoGroup, Builder> implements BusLogSampleInfoGroupOrBuilder {
            private Builder() {
                super(BusLogSampleInfoGroup.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            /**
             * Null throws NullPointerException from the instance's setter, after the copy has
             * already been made.
             */
            public Builder setId(String str) {
                copyOnWrite();
                this.instance.setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                this.instance.clearId();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves the id unchanged.
             */
            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setIdBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public String getName() {
                return this.instance.getName();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            public Builder setName(String str) {
                copyOnWrite();
                this.instance.setName(str);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                this.instance.clearName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setNameBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public List<String> getIdsList() {
                // Unmodifiable view over the current ids, so edits must go through the builder
                // methods.
                return Collections.unmodifiableList(this.instance.getIdsList());
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public int getIdsCount() {
                return this.instance.getIdsCount();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public String getIds(int i) {
                return this.instance.getIds(i);
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public ByteString getIdsBytes(int i) {
                return this.instance.getIdsBytes(i);
            }

            /**
             * Replaces an existing entry; the index must be below getIdsCount().
             */
            public Builder setIds(int i, String str) {
                copyOnWrite();
                this.instance.setIds(i, str);
                return this;
            }

            /**
             * Appends one id string to the repeated list.
             */
            public Builder addIds(String str) {
                copyOnWrite();
                this.instance.addIds(str);
                return this;
            }

            /**
             * Adds to the existing ids rather than replacing them.
             */
            public Builder addAllIds(Iterable<String> iterable) {
                copyOnWrite();
                this.instance.addAllIds(iterable);
                return this;
            }

            /**
             * Empties only the ids list; the singular id field is separate and unchanged.
             */
            public Builder clearIds() {
                copyOnWrite();
                this.instance.clearIds();
                return this;
            }

            /**
             * UTF-8 is checked before the entry is appended.
             */
            public Builder addIdsBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.addIdsBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoGroupOrBuilder
            public double getRatio() {
                return this.instance.getRatio();
            }

            /**
             * Setting 0.0 or -0.0 makes the ratio count as absent when serialized.
             */
            public Builder setRatio(double d) {
                copyOnWrite();
                this.instance.setRatio(d);
                return this;
            }

            public Builder clearRatio() {
                copyOnWrite();
                this.instance.clearRatio();
                return this;
            }
        }

        /**
         * Same dispatch as in the response type, but with scalar fields whose presence is judged
         * by non-default values.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh instance with empty strings, the shared empty list and ratio 0.0.
                    return new BusLogSampleInfoGroup();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the ids list needs freezing; the strings cannot change and the ratio is
                    // a primitive.
                    this.ids_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    BusLogSampleInfoGroup busLogSampleInfoGroup = (BusLogSampleInfoGroup) obj2;
                    // visitString gets presence flags computed as non-empty; with the merge
                    // visitor, a non-empty id from the other group replaces this one, and an empty
                    // one leaves it as it is.
                    this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !busLogSampleInfoGroup.id_.isEmpty(), busLogSampleInfoGroup.id_);
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !busLogSampleInfoGroup.name_.isEmpty(), busLogSampleInfoGroup.name_);
                    // With the merge visitor the other group's ids are appended after this
                    // group's.
                    this.ids_ = visitor.visitList(this.ids_, busLogSampleInfoGroup.ids_);
                    double d = this.ratio_;
                    boolean z = d != 0.0d;
                    double d2 = busLogSampleInfoGroup.ratio_;
                    // Presence for the double means non-zero, so merging in a ratio of 0.0 keeps
                    // the current ratio.
                    this.ratio_ = visitor.visitDouble(z, d, d2 != 0.0d, d2);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // Under the merge visitor only, the other message's bits are ORed into
                        // this one.
                        this.bitField0_ |= busLogSampleInfoGroup.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z2 = false;
                    while (!z2) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z2 = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1, length-delimited; if id appears twice on the
                                // wire, the later value overwrites the earlier one.
                                this.id_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // Tag 18 is field 2; invalid UTF-8 raises
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.name_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 26) {
                                // The string is read before the list is copied, so a read failure
                                // leaves the list untouched.
                                String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                if (!this.ids_.isModifiable()) {
                                    this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
                                }
                                this.ids_.add(readStringRequireUtf8);
                            } else if (readTag == 33) {
                                // Tag 33 accepts only fixed 64-bit encoding for field 4; a field 4
                                // sent with another wire type, such as tag 32, falls through to
                                // skipField and the ratio stays as it was.
                                this.ratio_ = codedInputStream.readDouble();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // An end-group tag ends the loop; any other unknown tag is skipped
                                // and dropped.
                                z2 = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked, with this partly filled group attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Falls through to the method's last return once the whole input has been
                    // consumed.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazy parser creation with double-checked locking on the class lock.
                    if (PARSER == null) {
                        synchronized (BusLogSampleInfoGroup.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Returned only after MERGE_FROM_STREAM; the parsed group is this instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default group once the class is loaded.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BusLogSampleInfoGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BusLogSampleInfoGroup> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Item message with a string id as field 1 and a double ratio as field 2; it has no lists, so
     * freezing it has nothing to do.
     */
    public static final class BusLogSampleInfoItem extends GeneratedMessageLite<BusLogSampleInfoItem, BusLogSampleInfoItem.Builder> implements BusLogSampleInfoItemOrBuilder {
        private static final BusLogSampleInfoItem DEFAULT_INSTANCE = new BusLogSampleInfoItem();
        /**
         * Tags follow from these numbers: id is 10 and ratio 17 (2<<3 | 1, fixed 64-bit).
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int RATIO_FIELD_NUMBER = 2;
        private static volatile Parser<BusLogSampleInfoItem> PARSER;
        private String id_ = "";
        private double ratio_;

        private BusLogSampleInfoItem() {
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
        public String getId() {
            // Never null, because setId and the parser only ever store non-null strings.
            return this.id_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
        public ByteString getIdBytes() {
            // Produces a new UTF-8 ByteString on every call.
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String str) {
            // getClass() throws NullPointerException for null, leaving the id unchanged.
            str.getClass();
            this.id_ = str;
        }

        private void clearId() {
            // Restores the default instance's id.
            this.id_ = getDefaultInstance().getId();
        }

        /**
         * Validates UTF-8 before assigning, so a rejected input changes nothing.
         */
        private void setIdBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
        public double getRatio() {
            return this.ratio_;
        }

        /**
         * Any double is stored; only values that compare equal to 0.0 are omitted on the wire.
         */
        private void setRatio(double d) {
            this.ratio_ = d;
        }

        private void clearRatio() {
            this.ratio_ = 0.0d;
        }

        /**
         * Writes the id and then the ratio, each only when it differs from its default; an item
         * with both at their defaults serializes to zero bytes.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.id_.isEmpty()) {
                codedOutputStream.writeString(1, getId());
            }
            double d = this.ratio_;
            if (d != 0.0d) {
                // Writes tag 17 followed by the 8-byte little-endian value.
                codedOutputStream.writeDouble(2, d);
            }
        }

        /**
         * Example: id "x1" costs 1 + 1 + 2 = 4 bytes and ratio 0.25 costs 1 + 8 = 9, so the cached
         * total is 13; the same total is used when an item is embedded in a response.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if (!this.id_.isEmpty()) {
                i2 = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            double d = this.ratio_;
            if (d != 0.0d) {
                i2 += CodedOutputStream.computeDoubleSize(2, d);
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Parses one item from a ByteString, starting from DEFAULT_INSTANCE.
         */
        public static BusLogSampleInfoItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BusLogSampleInfoItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BusLogSampleInfoItem parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BusLogSampleInfoItem parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BusLogSampleInfoItem parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length before the item's bytes.
         */
        public static BusLogSampleInfoItem parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BusLogSampleInfoItem parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BusLogSampleInfoItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder over the frozen default item.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the given item's non-default values into an empty item.
         */
        public static Builder newBuilder(BusLogSampleInfoItem busLogSampleInfoItem) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(busLogSampleInfoItem);
        }

        /**
         * Builder for an item; each mutator calls copyOnWrite before delegating.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BusLogSampleInfoItem, Builder> implements BusLogSampleInfoItemOrBuilder {
            private Builder() {
                super(BusLogSampleInfoItem.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
            public String getId() {
                return this.instance.getId();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            /**
             * A null id throws NullPointerException from the instance's setter.
             */
            public Builder setId(String str) {
                copyOnWrite();
                this.instance.setId(str);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                this.instance.clearId();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves the id unchanged.
             */
            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setIdBytes(byteString);
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoItemOrBuilder
            public double getRatio() {
                return this.instance.getRatio();
            }

            /**
             * A value of 0.0 or -0.0 will not be written when the item is serialized.
             */
            public Builder setRatio(double d) {
                copyOnWrite();
                this.instance.setRatio(d);
                return this;
            }

            public Builder clearRatio() {
                copyOnWrite();
                this.instance.clearRatio();
                return this;
            }
        }

        /**
         * Dispatch for the item type; the same branch structure as the other messages, without any
         * lists.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BusLogSampleInfoItem();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the id String cannot change and the ratio is a primitive.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    BusLogSampleInfoItem busLogSampleInfoItem = (BusLogSampleInfoItem) obj2;
                    // With the merge visitor, the other item's id wins only when it is non-empty.
                    this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !busLogSampleInfoItem.id_.isEmpty(), busLogSampleInfoItem.id_);
                    double d = this.ratio_;
                    boolean z = d != 0.0d;
                    double d2 = busLogSampleInfoItem.ratio_;
                    // Presence for the ratio means non-zero, so merging in 0.0 keeps the current
                    // value.
                    this.ratio_ = visitor.visitDouble(z, d, d2 != 0.0d, d2);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z2 = false;
                    while (!z2) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z2 = true;
                            } else if (readTag == 10) {
                                // Tag 10 is the id; a repeated occurrence overwrites the earlier
                                // one.
                                this.id_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 17) {
                                // Tag 17 is the ratio as fixed 64-bit; any other encoding of field
                                // 2 is skipped by the branch below.
                                this.ratio_ = codedInputStream.readDouble();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // An end-group tag stops the loop; other unknown fields are
                                // discarded.
                                z2 = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Converted to unchecked with this partly parsed item attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazy, lock-protected creation of the item parser.
                    if (PARSER == null) {
                        synchronized (BusLogSampleInfoItem.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after parsing; the data sits in this instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default item.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BusLogSampleInfoItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BusLogSampleInfoItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Request message: an int32 `pf` as field 1, sent as a varint, and a string `appver` as field
     * 2.
     */
    public static final class BusLogSampleInfoReq extends GeneratedMessageLite<BusLogSampleInfoReq, BusLogSampleInfoReq.Builder> implements BusLogSampleInfoReqOrBuilder {
        /**
         * `appver` uses tag 18 (2<<3 | 2) and `pf` uses tag 8 (1<<3 | 0, varint).
         */
        public static final int APPVER_FIELD_NUMBER = 2;
        private static final BusLogSampleInfoReq DEFAULT_INSTANCE = new BusLogSampleInfoReq();
        public static final int PF_FIELD_NUMBER = 1;
        private static volatile Parser<BusLogSampleInfoReq> PARSER;
        private String appver_ = "";
        private int pf_;

        private BusLogSampleInfoReq() {
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
        public int getPf() {
            return this.pf_;
        }

        /**
         * Stores any int; 0 is treated as absent on the wire.
         */
        private void setPf(int i) {
            this.pf_ = i;
        }

        private void clearPf() {
            this.pf_ = 0;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
        public String getAppver() {
            return this.appver_;
        }

        @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
        public ByteString getAppverBytes() {
            // Encodes the version string to UTF-8 on every call.
            return ByteString.copyFromUtf8(this.appver_);
        }

        private void setAppver(String str) {
            // Rejects null with NullPointerException before assigning.
            str.getClass();
            this.appver_ = str;
        }

        private void clearAppver() {
            // Restores the default instance's appver.
            this.appver_ = getDefaultInstance().getAppver();
        }

        /**
         * Checks UTF-8 validity before any change, then stores the decoded text.
         */
        private void setAppverBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.appver_ = byteString.toStringUtf8();
        }

        /**
         * Writes `pf` before `appver`; a zero `pf` and an empty `appver` are both omitted.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int i = this.pf_;
            if (i != 0) {
                // Negative values are written as 10-byte varints, because an int32 is
                // sign-extended to 64 bits.
                codedOutputStream.writeInt32(1, i);
            }
            if (!this.appver_.isEmpty()) {
                codedOutputStream.writeString(2, getAppver());
            }
        }

        /**
         * Example: pf 1 costs 1 tag + 1 varint byte = 2, pf -1 costs 1 + 10 = 11, and appver "1.0"
         * costs 1 + 1 + 3 = 5; the total is cached.
         */
        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            int i3 = this.pf_;
            if (i3 != 0) {
                i2 = 0 + CodedOutputStream.computeInt32Size(1, i3);
            }
            if (!this.appver_.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(2, getAppver());
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Parses a request from a ByteString, using DEFAULT_INSTANCE as the prototype.
         */
        public static BusLogSampleInfoReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BusLogSampleInfoReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BusLogSampleInfoReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BusLogSampleInfoReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BusLogSampleInfoReq parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a length-prefixed request from a stream.
         */
        public static BusLogSampleInfoReq parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BusLogSampleInfoReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BusLogSampleInfoReq parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BusLogSampleInfoReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder that starts from the frozen default request.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies a request's non-default `pf` and non-empty `appver` into a new builder.
         */
        public static Builder newBuilder(BusLogSampleInfoReq busLogSampleInfoReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(busLogSampleInfoReq);
        }

        /**
         * Builder for the request; each mutator calls copyOnWrite before delegating.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BusLogSampleInfoReq, Builder> implements BusLogSampleInfoReqOrBuilder {
            private Builder() {
                super(BusLogSampleInfoReq.DEFAULT_INSTANCE);
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
            public int getPf() {
                return this.instance.getPf();
            }

            /**
             * After copyOnWrite, stores the value on the builder's own instance.
             */
            public Builder setPf(int i) {
                copyOnWrite();
                this.instance.setPf(i);
                return this;
            }

            public Builder clearPf() {
                copyOnWrite();
                this.instance.clearPf();
                return this;
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
            public String getAppver() {
                return this.instance.getAppver();
            }

            @Override // com.tencent.wetype.pb.WtReportRatio.BusLogSampleInfoReqOrBuilder
            public ByteString getAppverBytes() {
                return this.instance.getAppverBytes();
            }

            /**
             * A null string throws NullPointerException from the instance's setter.
             */
            public Builder setAppver(String str) {
                copyOnWrite();
                this.instance.setAppver(str);
                return this;
            }

            public Builder clearAppver() {
                copyOnWrite();
                this.instance.clearAppver();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves `appver` unchanged.
             */
            public Builder setAppverBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setAppverBytes(byteString);
                return this;
            }
        }

        /**
         * Dispatch for the request type: two scalar fields and nothing to freeze.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BusLogSampleInfoReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: `pf` is a primitive and `appver` is an immutable String.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    BusLogSampleInfoReq busLogSampleInfoReq = (BusLogSampleInfoReq) obj2;
                    // Presence for `pf` means non-zero; with the merge visitor, a non-zero `pf`
                    // from the other request replaces this one.
                    this.pf_ = visitor.visitInt(this.pf_ != 0, this.pf_, busLogSampleInfoReq.pf_ != 0, busLogSampleInfoReq.pf_);
                    String str = this.appver_;
                    // `true ^ isEmpty()` is simply the negation, so presence means a non-empty
                    // string, as for the other string fields.
                    boolean isEmpty = true ^ str.isEmpty();
                    String str2 = this.appver_;
                    String str3 = busLogSampleInfoReq.appver_;
                    // With the merge visitor, the other request's non-empty `appver` replaces this
                    // one.
                    this.appver_ = visitor.visitString(isEmpty, str2, true ^ str3.isEmpty(), str3);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                z = true;
                            } else if (readTag == 8) {
                                // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits of
                                // the decoded value.
                                this.pf_ = codedInputStream.readInt32();
                            } else if (readTag == 18) {
                                // Tag 18 is `appver`, which must be valid UTF-8 or the parse fails
                                // with InvalidProtocolBufferException.
                                this.appver_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // An end-group tag ends parsing; other unknown fields are skipped
                                // and not kept.
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked, with the partial request attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy creation of the request parser.
                    if (PARSER == null) {
                        synchronized (BusLogSampleInfoReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Returned after a stream merge; the parsed request is this instance.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default request after it is assigned.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BusLogSampleInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BusLogSampleInfoReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
