/*
 * Defines three protobuf-lite message types that describe a bundle lookup exchange. GetBundlesReq
 * carries vid, appVersion and platform. GetBundlesRsp carries a succ value and a repeated list of
 * BundleItem entries. Each BundleItem holds a key, bundleUrl, bundleVersion, md5,
 * forcedPatchVersion and a list of rollback numbers. Each message keeps an immutable
 * DEFAULT_INSTANCE that parsing and builders start from, hides its setters behind static do*
 * bridges that its Builder calls after copyOnWrite, writes only non-default fields, and parses
 * through the MERGE_FROM_STREAM branch of dynamicMethod.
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
 * Holds only nested message and view types and no state of its own, so every use goes through the
 * static members of the nested classes.
 */
public final class WtReactNativeBundle
{
    /**
     * A private constructor keeps the holder from being instantiated, because all of its members
     * are nested types.
     */
    private WtReactNativeBundle() {
    }

    /**
     * The body is empty, so any registry works here, null included, because the argument is never
     * dereferenced.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    /**
     * Response message with succ as uint64 field 1 and any number of BundleItem entries as field
     * 2. Instances are frozen once built and are changed only through the nested Builder, which
     * works on a private copy.
     */
    public static final class GetBundlesRsp extends GeneratedMessageLite<GetBundlesRsp, GetBundlesRsp.Builder> implements GetBundlesRspOrBuilder
    {
        /**
         * Read and written only in the VISIT branch, where a merge ORs in the other message's
         * bits. None of the setters in this class touch it.
         */
        private int bitField0_;
        /**
         * Field numbers must stay in step with the literals used in writeTo, getSerializedSize and
         * the parse switch, which do not refer to these constants.
         */
        public static final int SUCC_FIELD_NUMBER = 1;
        /**
         * Zero is both the default and the "not set" state: writeTo skips a zero value, so a sent
         * 0 and a missing field read back the same. Values above Long.MAX_VALUE on the wire appear
         * here as negative longs.
         */
        private long succ_;
        public static final int RESULT_FIELD_NUMBER = 2;
        /**
         * Starts as the shared, unmodifiable empty list. It is replaced by a private modifiable
         * copy on the first write and frozen again by MAKE_IMMUTABLE.
         */
        private Internal.ProtobufList<BundleItem> result_;
        /**
         * Created and frozen in the static initializer. Parsing, newBuilder and the Builder
         * constructor all start from it.
         */
        private static final GetBundlesRsp DEFAULT_INSTANCE;
        /**
         * Volatile so that the double-checked lazy creation in GET_PARSER publishes a fully built
         * parser to other threads.
         */
        private static volatile Parser<GetBundlesRsp> PARSER;

        private GetBundlesRsp() {
            // The empty list is shared and not modifiable, which is why every mutator first goes
            // through ensureResultIsMutable.
            this.result_ = GeneratedMessageLite.emptyProtobufList();
        }

        @Override
        public long getSucc() {
            return this.succ_;
        }

        private void setSucc(final long value) {
            this.succ_ = value;
        }

        private void clearSucc() {
            this.succ_ = 0L;
        }

        @Override
        public List<BundleItem> getResultList() {
            // Returns the backing list itself, not a copy. Once the message has been through
            // MAKE_IMMUTABLE, that list rejects changes.
            return this.result_;
        }

        /**
         * The same backing list, typed as the read-only view. BundleItem implements
         * BundleItemOrBuilder, so no element conversion happens.
         */
        public List<? extends BundleItemOrBuilder> getResultOrBuilderList() {
            return this.result_;
        }

        @Override
        public int getResultCount() {
            return this.result_.size();
        }

        @Override
        public BundleItem getResult(final int index) {
            // Throws IndexOutOfBoundsException for any index outside 0 to getResultCount()-1.
            return this.result_.get(index);
        }

        public BundleItemOrBuilder getResultOrBuilder(final int index) {
            // The cast always succeeds because every stored element is a BundleItem, which
            // implements the view interface.
            return (BundleItemOrBuilder)this.result_.get(index);
        }

        /**
         * Copy-on-first-write. While the list is the shared empty list or a frozen one, it is
         * swapped for a modifiable copy with the same elements, so the change never reaches
         * storage that another instance may share.
         */
        private void ensureResultIsMutable() {
            if (!this.result_.isModifiable()) {
                this.result_ = GeneratedMessageLite.mutableCopy(this.result_);
            }
        }

        private void setResult(final int index, final BundleItem value) {
            // Dereferencing value makes a null argument throw NullPointerException before the list
            // is touched, so null never enters the list.
            value.getClass();
            this.ensureResultIsMutable();
            this.result_.set(index, value);
        }

        private void addResult(final BundleItem value) {
            value.getClass();
            this.ensureResultIsMutable();
            this.result_.add(value);
        }

        /**
         * Inserting at index equal to the count appends. A larger index throws and leaves the list
         * contents unchanged.
         */
        private void addResult(final int index, final BundleItem value) {
            value.getClass();
            this.ensureResultIsMutable();
            this.result_.add(index, value);
        }

        /**
         * Appends the values in iteration order after the existing entries. The raw List cast is
         * needed because AbstractMessageLite.addAll is declared on a wider element type.
         */
        private void addAllResult(final Iterable<? extends BundleItem> values) {
            this.ensureResultIsMutable();
            AbstractMessageLite.addAll(values, (List)this.result_);
        }

        /**
         * Shifts later entries down by one. An out-of-range index throws after the mutable copy
         * has already been made.
         */
        private void removeResult(final int index) {
            this.ensureResultIsMutable();
            this.result_.remove(index);
        }

        /**
         * Swaps in the shared empty list instead of clearing in place, so a list that other
         * instances may still share is left intact.
         */
        private void clearResult() {
            this.result_ = emptyProtobufList();
        }

        /**
         * build() takes a snapshot of the builder's current state, so later edits to that builder
         * do not reach the stored entry.
         */
        private void setResult(final int index, final BundleItem.Builder builderForValue) {
            this.ensureResultIsMutable();
            this.result_.set(index, builderForValue.build());
        }

        private void addResult(final BundleItem.Builder builderForValue) {
            this.ensureResultIsMutable();
            this.result_.add(builderForValue.build());
        }

        private void addResult(final int index, final BundleItem.Builder builderForValue) {
            this.ensureResultIsMutable();
            this.result_.add(index, builderForValue.build());
        }

        /**
         * Writes field 1 only when non-zero, then each entry as a length-delimited field 2 in list
         * order. A message with succ 0 and no entries writes zero bytes.
         */
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.succ_ != 0L) {
                // Varint encoding, for example succ 1 becomes the tag byte 0x08 followed by 0x01.
                // A negative long takes the full 10 varint bytes.
                output.writeUInt64(1, this.succ_);
            }
            for (int i = 0; i < this.result_.size(); ++i) {
                // Each entry writes tag 0x12 (field 2, wire type 2), then its length, then its own
                // bytes. The length comes from the entry's memoized getSerializedSize.
                output.writeMessage(2, this.result_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation. After that the cached
            // value is returned, which relies on the message no longer changing.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.succ_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, this.succ_);
            }
            for (int i = 0; i < this.result_.size(); ++i) {
                // Example: succ 300 plus one empty BundleItem gives 1 tag byte + 2 varint bytes =
                // 3 for field 1, and 1 tag + 1 length byte + 0 body = 2 for the entry, so the
                // total is 5.
                size += CodedOutputStream.computeMessageSize(2, this.result_.get(i));
            }
            return this.memoizedSerializedSize = size;
        }

        public static GetBundlesRsp parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload hands DEFAULT_INSTANCE to the library, which builds a new
            // mutable instance, fills it through MERGE_FROM_STREAM and freezes it. Malformed input
            // surfaces as InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, data);
        }

        public static GetBundlesRsp parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetBundlesRsp parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, data);
        }

        public static GetBundlesRsp parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetBundlesRsp parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesRsp parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetBundlesRsp parseDelimitedFrom(final InputStream input) throws IOException {
            // The delimited variants first read a varint length and then parse exactly that many
            // bytes, so several messages can be read one after another from a single stream.
            return GeneratedMessageLite.parseDelimitedFrom(GetBundlesRsp.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesRsp parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(GetBundlesRsp.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetBundlesRsp parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesRsp parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesRsp.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance reaches NEW_BUILDER below, so this always starts
            // from an all-default message.
            return GetBundlesRsp.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final GetBundlesRsp prototype) {
            // Copies the prototype in through the merge visitor. Because the start is all-default,
            // the result matches the prototype field for field.
            return GetBundlesRsp.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh empty instance, used as the starting object for builders and for
                    // parsing.
                    return new GetBundlesRsp();
                }
                case IS_INITIALIZED: {
                    // The base class reads any non-null result as initialized. This message has no
                    // required fields, so it always counts as initialized.
                    return GetBundlesRsp.DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the repeated field needs freezing. Scalars can only change through the
                    // private setters.
                    this.result_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    final Visitor visitor = (Visitor)arg0;
                    final GetBundlesRsp other = (GetBundlesRsp)arg1;
                    // Presence is judged as non-zero. With the merge visitor, a non-zero
                    // other.succ_ replaces this value; for example, this 5 merged with other 0
                    // stays 5, and this 5 merged with other 7 becomes 7.
                    this.succ_ = visitor.visitLong(this.succ_ != 0L, this.succ_, other.succ_ != 0L, other.succ_);
                    // With the merge visitor, the other message's entries are appended after this
                    // one's, making a modifiable copy if needed.
                    this.result_ = visitor.visitList(this.result_, other.result_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    final CodedInputStream input = (CodedInputStream)arg0;
                    final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Loops over tags until end of input or an end-group tag. A scalar seen twice
                    // keeps its last value, and repeated entries accumulate in arrival order.
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which the case below turns into
                            // the loop exit.
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    continue;
                                }
                                // 8 = field 1 shifted left by 3, OR wire type 0 (varint).
                                case 8: {
                                    this.succ_ = input.readUInt64();
                                    continue;
                                }
                                // 18 = field 2 shifted left by 3, OR wire type 2
                                // (length-delimited). Each occurrence parses one nested BundleItem
                                // with that type's parser and appends it.
                                case 18: {
                                    if (!this.result_.isModifiable()) {
                                        this.result_ = GeneratedMessageLite.mutableCopy(this.result_);
                                    }
                                    this.result_.add(input.readMessage(BundleItem.parser(), extensionRegistry));
                                    continue;
                                }
                            }
                            // Tags that match no case are skipped and their data discarded.
                            // skipField returns false for an end-group tag, which ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                        catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the error is
                            // wrapped. The partly filled message is attached to show what was read
                            // before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e2) {
                            // Other I/O failures are converted to InvalidProtocolBufferException
                            // with the same message text, so both paths carry one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    // Breaks to the shared return below, which yields DEFAULT_INSTANCE.
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking on the class object: the unsynchronized first check
                    // avoids locking once the parser exists, and the second check keeps two
                    // threads from both creating one.
                    if (GetBundlesRsp.PARSER == null) {
                        synchronized (GetBundlesRsp.class) {
                            if (GetBundlesRsp.PARSER == null) {
                                GetBundlesRsp.PARSER = new DefaultInstanceBasedParser<>(GetBundlesRsp.DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return GetBundlesRsp.PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            // Shared exit for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return GetBundlesRsp.DEFAULT_INSTANCE;
        }

        public static GetBundlesRsp getDefaultInstance() {
            return GetBundlesRsp.DEFAULT_INSTANCE;
        }

        public static Parser<GetBundlesRsp> parser() {
            // getParserForType goes through GET_PARSER, so this returns the same lazily created
            // parser every time.
            return GetBundlesRsp.DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The do* methods are package-level bridges that let the nested Builder reach the private
         * mutators of its own instance. The raw Iterable is cast unchecked to the element type.
         */
        static void doAddAllResult(final GetBundlesRsp message, final Iterable values) {
            message.addAllResult((Iterable<? extends BundleItem>)values);
        }

        static void doAddResult(final GetBundlesRsp message, final int index, final BundleItem.Builder builderForValue) {
            message.addResult(index, builderForValue);
        }

        static void doAddResult(final GetBundlesRsp message, final int index, final BundleItem value) {
            message.addResult(index, value);
        }

        static void doAddResult(final GetBundlesRsp message, final BundleItem.Builder builderForValue) {
            message.addResult(builderForValue);
        }

        static void doAddResult(final GetBundlesRsp message, final BundleItem value) {
            message.addResult(value);
        }

        static void doClearResult(final GetBundlesRsp message) {
            message.clearResult();
        }

        static void doClearSucc(final GetBundlesRsp message) {
            message.clearSucc();
        }

        /**
         * Gives the Builder constructor the default it starts from.
         */
        static GetBundlesRsp defaultInstanceForBuilder() {
            return GetBundlesRsp.DEFAULT_INSTANCE;
        }

        static void doRemoveResult(final GetBundlesRsp message, final int index) {
            message.removeResult(index);
        }

        static void doSetResult(final GetBundlesRsp message, final int index, final BundleItem.Builder builderForValue) {
            message.setResult(index, builderForValue);
        }

        static void doSetResult(final GetBundlesRsp message, final int index, final BundleItem value) {
            message.setResult(index, value);
        }

        static void doSetSucc(final GetBundlesRsp message, final long value) {
            message.setSucc(value);
        }

        static {
            (DEFAULT_INSTANCE = new GetBundlesRsp()).makeImmutable();
        }

        /**
         * Mutable front for GetBundlesRsp. Each mutator calls copyOnWrite first, applies the
         * change through a do* bridge, and returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetBundlesRsp, Builder> implements GetBundlesRspOrBuilder
        {
            private Builder() {
                // The base builder starts from a new mutable instance made through
                // NEW_MUTABLE_INSTANCE of this default.
                super(GetBundlesRsp.defaultInstanceForBuilder());
            }

            @Override
            public long getSucc() {
                return this.instance.getSucc();
            }

            public Builder setSucc(final long value) {
                // copyOnWrite must come before the change. It copies the instance when it has
                // already been returned by build(), so a built message keeps its values.
                this.copyOnWrite();
                GetBundlesRsp.doSetSucc(this.instance, value);
                return this;
            }

            public Builder clearSucc() {
                this.copyOnWrite();
                GetBundlesRsp.doClearSucc(this.instance);
                return this;
            }

            @Override
            public List<BundleItem> getResultList() {
                // Wraps the list in an unmodifiable view, so a caller cannot edit entries directly
                // and bypass copyOnWrite.
                return (List<BundleItem>)Collections.unmodifiableList((List<? extends BundleItem>)(this.instance).getResultList());
            }

            @Override
            public int getResultCount() {
                return this.instance.getResultCount();
            }

            @Override
            public BundleItem getResult(final int index) {
                // Delegates to the instance, so the same index rules apply: an out-of-range index
                // throws.
                return this.instance.getResult(index);
            }

            public Builder setResult(final int index, final BundleItem value) {
                this.copyOnWrite();
                // The index must already exist. Replacing past the end throws rather than growing
                // the list.
                GetBundlesRsp.doSetResult(this.instance, index, value);
                return this;
            }

            public Builder setResult(final int index, final BundleItem.Builder builderForValue) {
                this.copyOnWrite();
                GetBundlesRsp.doSetResult(this.instance, index, builderForValue);
                return this;
            }

            public Builder addResult(final BundleItem value) {
                this.copyOnWrite();
                GetBundlesRsp.doAddResult(this.instance, value);
                return this;
            }

            public Builder addResult(final int index, final BundleItem value) {
                this.copyOnWrite();
                GetBundlesRsp.doAddResult(this.instance, index, value);
                return this;
            }

            public Builder addResult(final BundleItem.Builder builderForValue) {
                this.copyOnWrite();
                GetBundlesRsp.doAddResult(this.instance, builderForValue);
                return this;
            }

            public Builder addResult(final int index, final BundleItem.Builder builderForValue) {
                this.copyOnWrite();
                GetBundlesRsp.doAddResult(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllResult(final Iterable<? extends BundleItem> values) {
                this.copyOnWrite();
                // All values are appended in one pass after a single copyOnWrite, rather than one
                // copy check per element.
                GetBundlesRsp.doAddAllResult(this.instance, values);
                return this;
            }

            public Builder removeResult(final int index) {
                this.copyOnWrite();
                GetBundlesRsp.doRemoveResult(this.instance, index);
                return this;
            }

            public Builder clearResult() {
                this.copyOnWrite();
                GetBundlesRsp.doClearResult(this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so reading code can accept either one.
     */
    public interface GetBundlesRspOrBuilder extends MessageLiteOrBuilder
    {
        long getSucc();

        List<BundleItem> getResultList();

        BundleItem getResult(final int index);

        int getResultCount();
    }

    /**
     * One bundle entry: three strings (key, bundleUrl, md5), two uint64 values (bundleVersion,
     * forcedPatchVersion) and a repeated uint64 rollback list, numbered 1 to 6 in that order.
     */
    public static final class BundleItem extends GeneratedMessageLite<BundleItem, BundleItem.Builder> implements BundleItemOrBuilder
    {
        /**
         * Touched only in the VISIT merge, where the other message's bits are ORed in.
         */
        private int bitField0_;
        public static final int KEY_FIELD_NUMBER = 1;
        /**
         * Never null: it starts as the empty string, setters reject null, and clear restores the
         * empty default, which writeTo omits.
         */
        private String key_;
        public static final int BUNDLEURL_FIELD_NUMBER = 2;
        private String bundleUrl_;
        public static final int BUNDLEVERSION_FIELD_NUMBER = 3;
        /**
         * Written as uint64 but stored in a signed long, so wire values above Long.MAX_VALUE read
         * back as negative numbers.
         */
        private long bundleVersion_;
        public static final int MD5_FIELD_NUMBER = 4;
        private String md5_;
        public static final int FORCEDPATCHVERSION_FIELD_NUMBER = 5;
        private long forcedPatchVersion_;
        public static final int ROLLBACK_FIELD_NUMBER = 6;
        /**
         * A primitive long list keeps storage unboxed. Access through the List<Long> view boxes
         * each value.
         */
        private Internal.LongList rollback_;
        private static final BundleItem DEFAULT_INSTANCE;
        private static volatile Parser<BundleItem> PARSER;

        private BundleItem() {
            this.key_ = "";
            this.bundleUrl_ = "";
            this.md5_ = "";
            // Only the strings and the list need setting. The long fields already default to 0.
            this.rollback_ = emptyLongList();
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        @Override
        public ByteString getKeyBytes() {
            // Encodes the current string to UTF-8 on every call. The bytes are not cached.
            return ByteString.copyFromUtf8(this.key_);
        }

        private void setKey(final String value) {
            value.getClass();
            this.key_ = value;
        }

        private void clearKey() {
            // The default key is the empty string set in the constructor, so clearing is the same
            // as setting "" and drops the field from the output.
            this.key_ = getDefaultInstance().getKey();
        }

        private void setKeyBytes(final ByteString value) {
            value.getClass();
            // Bytes that are not valid UTF-8 are rejected before conversion, so the stored string
            // always round-trips to the same bytes.
            checkByteStringIsUtf8(value);
            this.key_ = value.toStringUtf8();
        }

        @Override
        public String getBundleUrl() {
            return this.bundleUrl_;
        }

        @Override
        public ByteString getBundleUrlBytes() {
            return ByteString.copyFromUtf8(this.bundleUrl_);
        }

        private void setBundleUrl(final String value) {
            value.getClass();
            this.bundleUrl_ = value;
        }

        private void clearBundleUrl() {
            // Resets to the empty string held by the default instance, which writeTo then omits.
            this.bundleUrl_ = getDefaultInstance().getBundleUrl();
        }

        private void setBundleUrlBytes(final ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.bundleUrl_ = value.toStringUtf8();
        }

        @Override
        public long getBundleVersion() {
            return this.bundleVersion_;
        }

        private void setBundleVersion(final long value) {
            this.bundleVersion_ = value;
        }

        private void clearBundleVersion() {
            this.bundleVersion_ = 0L;
        }

        @Override
        public String getMd5() {
            return this.md5_;
        }

        @Override
        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(this.md5_);
        }

        private void setMd5(final String value) {
            value.getClass();
            this.md5_ = value;
        }

        private void clearMd5() {
            // Resets to the empty string held by the default instance, which writeTo then omits.
            this.md5_ = getDefaultInstance().getMd5();
        }

        private void setMd5Bytes(final ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.md5_ = value.toStringUtf8();
        }

        @Override
        public long getForcedPatchVersion() {
            return this.forcedPatchVersion_;
        }

        private void setForcedPatchVersion(final long value) {
            this.forcedPatchVersion_ = value;
        }

        private void clearForcedPatchVersion() {
            this.forcedPatchVersion_ = 0L;
        }

        @Override
        public List<Long> getRollbackList() {
            return this.rollback_;
        }

        @Override
        public int getRollbackCount() {
            return this.rollback_.size();
        }

        @Override
        public long getRollback(final int index) {
            // getLong reads the primitive directly without boxing. An out-of-range index throws.
            return this.rollback_.getLong(index);
        }

        /**
         * Same copy-on-first-write rule as for result_: a frozen or shared list is replaced by a
         * modifiable copy before any change.
         */
        private void ensureRollbackIsMutable() {
            if (!this.rollback_.isModifiable()) {
                this.rollback_ = GeneratedMessageLite.mutableCopy(this.rollback_);
            }
        }

        private void setRollback(final int index, final long value) {
            this.ensureRollbackIsMutable();
            this.rollback_.setLong(index, value);
        }

        private void addRollback(final long value) {
            this.ensureRollbackIsMutable();
            this.rollback_.addLong(value);
        }

        private void addAllRollback(final Iterable<? extends Long> values) {
            this.ensureRollbackIsMutable();
            // Appends in iteration order. The raw casts satisfy the generic signature of
            // AbstractMessageLite.addAll.
            AbstractMessageLite.addAll((Iterable)values, (List)this.rollback_);
        }

        private void clearRollback() {
            // Swaps in the shared empty list rather than clearing in place.
            this.rollback_ = emptyLongList();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fills the memoized size cache before writing begins. The returned number itself is
            // not used here.
            final int unused = this.getSerializedSize();
            // Strings are written only when non-empty and longs only when non-zero, so an
            // all-default item serializes to zero bytes.
            if (!this.key_.isEmpty()) {
                output.writeString(1, this.getKey());
            }
            if (!this.bundleUrl_.isEmpty()) {
                output.writeString(2, this.getBundleUrl());
            }
            if (this.bundleVersion_ != 0L) {
                output.writeUInt64(3, this.bundleVersion_);
            }
            if (!this.md5_.isEmpty()) {
                output.writeString(4, this.getMd5());
            }
            if (this.forcedPatchVersion_ != 0L) {
                output.writeUInt64(5, this.forcedPatchVersion_);
            }
            // Rollback values are written unpacked: each value gets its own tag 0x30 (field 6,
            // varint), not one length-prefixed block. The parser accepts both forms.
            for (int i = 0; i < this.rollback_.size(); ++i) {
                output.writeUInt64(6, this.rollback_.getLong(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Example: key "ab" costs 1 tag + 1 length + 2 bytes = 4.
            if (!this.key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.getKey());
            }
            if (!this.bundleUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getBundleUrl());
            }
            if (this.bundleVersion_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(3, this.bundleVersion_);
            }
            if (!this.md5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getMd5());
            }
            if (this.forcedPatchVersion_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(5, this.forcedPatchVersion_);
            }
            int dataSize = 0;
            for (int i = 0; i < this.rollback_.size(); ++i) {
                // Counts only the varint bytes of each value; the tag bytes are added on the
                // return line.
                dataSize += CodedOutputStream.computeUInt64SizeNoTag(this.rollback_.getLong(i));
            }
            // Adds one tag byte per value, because tag 48 fits in a single byte, which matches the
            // unpacked write loop. For example, rollback [1, 300] gives 1 + 2 data bytes plus 2
            // tag bytes = 5.
            return this.memoizedSerializedSize = size + dataSize + 1 * this.getRollbackList().size();
        }

        public static BundleItem parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, data);
        }

        public static BundleItem parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BundleItem parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, data);
        }

        public static BundleItem parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BundleItem parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, input);
        }

        public static BundleItem parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BundleItem parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(BundleItem.DEFAULT_INSTANCE, input);
        }

        public static BundleItem parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(BundleItem.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BundleItem parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, input);
        }

        public static BundleItem parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(BundleItem.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return BundleItem.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final BundleItem prototype) {
            return BundleItem.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BundleItem();
                }
                case IS_INITIALIZED: {
                    return BundleItem.DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the rollback list needs freezing. The strings are immutable Java
                    // objects.
                    this.rollback_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    final Visitor visitor = (Visitor)arg0;
                    final BundleItem other = (BundleItem)arg1;
                    // A string counts as present when non-empty. With the merge visitor, a
                    // non-empty other value replaces this one, and an empty one leaves this value
                    // alone.
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.bundleUrl_ = visitor.visitString(!this.bundleUrl_.isEmpty(), this.bundleUrl_, !other.bundleUrl_.isEmpty(), other.bundleUrl_);
                    this.bundleVersion_ = visitor.visitLong(this.bundleVersion_ != 0L, this.bundleVersion_, other.bundleVersion_ != 0L, other.bundleVersion_);
                    this.md5_ = visitor.visitString(!this.md5_.isEmpty(), this.md5_, !other.md5_.isEmpty(), other.md5_);
                    this.forcedPatchVersion_ = visitor.visitLong(this.forcedPatchVersion_ != 0L, this.forcedPatchVersion_, other.forcedPatchVersion_ != 0L, other.forcedPatchVersion_);
                    // With the merge visitor, the other message's rollback values are appended
                    // after this message's.
                    this.rollback_ = visitor.visitLongList(this.rollback_, other.rollback_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    final CodedInputStream input = (CodedInputStream)arg0;
                    final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Scalars and strings seen more than once keep the last value. Rollback values
                    // from every occurrence, packed or not, accumulate in order.
                    while (!done) {
                        try {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    continue;
                                }
                                // 10 = field 1 shifted left by 3, OR wire type 2 (length-delimited
                                // string).
                                case 10: {
                                    // Invalid UTF-8 throws InvalidProtocolBufferException, which
                                    // the catch below wraps along with the partly read message.
                                    this.key_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                case 18: {
                                    this.bundleUrl_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // 24 = field 3, wire type 0. Fields 4 and 5 below follow the same
                                // rule: 34 is a string and 40 is a varint.
                                case 24: {
                                    this.bundleVersion_ = input.readUInt64();
                                    continue;
                                }
                                case 34: {
                                    this.md5_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                case 40: {
                                    this.forcedPatchVersion_ = input.readUInt64();
                                    continue;
                                }
                                // 48 = field 6 with wire type 0: the unpacked form, carrying one
                                // value per tag.
                                case 48: {
                                    if (!this.rollback_.isModifiable()) {
                                        this.rollback_ = GeneratedMessageLite.mutableCopy(this.rollback_);
                                    }
                                    this.rollback_.addLong(input.readUInt64());
                                    continue;
                                }
                                // 50 = field 6 with wire type 2: the packed form, a length
                                // followed by back-to-back varints. pushLimit confines reads to
                                // that length. For example, 0x32 0x03 0x01 0xAC 0x02 gives length
                                // 3 and adds 1 and then 300.
                                case 50: {
                                    final int limit = input.pushLimit(input.readRawVarint32());
                                    // Copies only when at least one byte follows, so an empty
                                    // packed block leaves the shared empty list in place.
                                    if (!this.rollback_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        this.rollback_ = GeneratedMessageLite.mutableCopy(this.rollback_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.rollback_.addLong(input.readUInt64());
                                    }
                                    // Restores the outer limit returned by pushLimit. Without this
                                    // step, fields after the packed block would be cut off.
                                    input.popLimit(limit);
                                    continue;
                                }
                            }
                            // Unknown tags are skipped and their data dropped. An end-group tag
                            // ends this message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (BundleItem.PARSER == null) {
                        synchronized (BundleItem.class) {
                            if (BundleItem.PARSER == null) {
                                // Double-checked lazy creation, relying on PARSER being volatile.
                                BundleItem.PARSER = new DefaultInstanceBasedParser<>(BundleItem.DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return BundleItem.PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return BundleItem.DEFAULT_INSTANCE;
        }

        public static BundleItem getDefaultInstance() {
            return BundleItem.DEFAULT_INSTANCE;
        }

        public static Parser<BundleItem> parser() {
            return BundleItem.DEFAULT_INSTANCE.getParserForType();
        }

        static void doSetKey(final BundleItem message, final String value) {
            message.setKey(value);
        }

        static void doClearKey(final BundleItem message) {
            message.clearKey();
        }

        static void doSetKeyBytes(final BundleItem message, final ByteString value) {
            message.setKeyBytes(value);
        }

        static void doSetBundleUrl(final BundleItem message, final String value) {
            message.setBundleUrl(value);
        }

        static void doClearBundleUrl(final BundleItem message) {
            message.clearBundleUrl();
        }

        static void doSetBundleUrlBytes(final BundleItem message, final ByteString value) {
            message.setBundleUrlBytes(value);
        }

        static void doSetBundleVersion(final BundleItem message, final long value) {
            message.setBundleVersion(value);
        }

        static void doClearBundleVersion(final BundleItem message) {
            message.clearBundleVersion();
        }

        static void doSetMd5(final BundleItem message, final String value) {
            message.setMd5(value);
        }

        static void doClearMd5(final BundleItem message) {
            message.clearMd5();
        }

        static void doSetMd5Bytes(final BundleItem message, final ByteString value) {
            message.setMd5Bytes(value);
        }

        static void doSetForcedPatchVersion(final BundleItem message, final long value) {
            message.setForcedPatchVersion(value);
        }

        static void doClearForcedPatchVersion(final BundleItem message) {
            message.clearForcedPatchVersion();
        }

        /**
         * Bridges let the nested Builder reach the private mutators. The raw Iterable in
         * doAddAllRollback is cast unchecked.
         */
        static void doSetRollback(final BundleItem message, final int index, final long value) {
            message.setRollback(index, value);
        }

        static void doAddRollback(final BundleItem message, final long value) {
            message.addRollback(value);
        }

        static void doAddAllRollback(final BundleItem message, final Iterable values) {
            message.addAllRollback((Iterable<? extends Long>)values);
        }

        static void doClearRollback(final BundleItem message) {
            message.clearRollback();
        }

        static BundleItem defaultInstanceForBuilder() {
            return BundleItem.DEFAULT_INSTANCE;
        }

        static {
            (DEFAULT_INSTANCE = new BundleItem()).makeImmutable();
        }

        /**
         * Mutable front for BundleItem. Every mutator runs copyOnWrite before delegating, so
         * messages already returned by build() keep their values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BundleItem, Builder> implements BundleItemOrBuilder
        {
            private Builder() {
                // The base builder creates its own mutable instance from this default, leaving the
                // default untouched.
                super(BundleItem.defaultInstanceForBuilder());
            }

            @Override
            public String getKey() {
                return this.instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return this.instance.getKeyBytes();
            }

            public Builder setKey(final String value) {
                this.copyOnWrite();
                BundleItem.doSetKey(this.instance, value);
                return this;
            }

            public Builder clearKey() {
                this.copyOnWrite();
                BundleItem.doClearKey(this.instance);
                return this;
            }

            public Builder setKeyBytes(final ByteString value) {
                this.copyOnWrite();
                // The UTF-8 check runs after copyOnWrite, so a rejected value still leaves the
                // builder holding a private copy, though with its old key.
                BundleItem.doSetKeyBytes(this.instance, value);
                return this;
            }

            @Override
            public String getBundleUrl() {
                return this.instance.getBundleUrl();
            }

            @Override
            public ByteString getBundleUrlBytes() {
                return this.instance.getBundleUrlBytes();
            }

            public Builder setBundleUrl(final String value) {
                this.copyOnWrite();
                BundleItem.doSetBundleUrl(this.instance, value);
                return this;
            }

            public Builder clearBundleUrl() {
                this.copyOnWrite();
                BundleItem.doClearBundleUrl(this.instance);
                return this;
            }

            public Builder setBundleUrlBytes(final ByteString value) {
                this.copyOnWrite();
                BundleItem.doSetBundleUrlBytes(this.instance, value);
                return this;
            }

            @Override
            public long getBundleVersion() {
                return this.instance.getBundleVersion();
            }

            public Builder setBundleVersion(final long value) {
                this.copyOnWrite();
                BundleItem.doSetBundleVersion(this.instance, value);
                return this;
            }

            public Builder clearBundleVersion() {
                this.copyOnWrite();
                BundleItem.doClearBundleVersion(this.instance);
                return this;
            }

            @Override
            public String getMd5() {
                return this.instance.getMd5();
            }

            @Override
            public ByteString getMd5Bytes() {
                return this.instance.getMd5Bytes();
            }

            public Builder setMd5(final String value) {
                this.copyOnWrite();
                BundleItem.doSetMd5(this.instance, value);
                return this;
            }

            public Builder clearMd5() {
                this.copyOnWrite();
                BundleItem.doClearMd5(this.instance);
                return this;
            }

            public Builder setMd5Bytes(final ByteString value) {
                this.copyOnWrite();
                BundleItem.doSetMd5Bytes(this.instance, value);
                return this;
            }

            @Override
            public long getForcedPatchVersion() {
                return this.instance.getForcedPatchVersion();
            }

            public Builder setForcedPatchVersion(final long value) {
                this.copyOnWrite();
                BundleItem.doSetForcedPatchVersion(this.instance, value);
                return this;
            }

            public Builder clearForcedPatchVersion() {
                this.copyOnWrite();
                BundleItem.doClearForcedPatchVersion(this.instance);
                return this;
            }

            @Override
            public List<Long> getRollbackList() {
                // An unmodifiable view, so the rollback list can change only through the builder
                // methods that call copyOnWrite.
                return Collections.unmodifiableList(this.instance.getRollbackList());
            }

            @Override
            public int getRollbackCount() {
                return this.instance.getRollbackCount();
            }

            @Override
            public long getRollback(final int index) {
                return this.instance.getRollback(index);
            }

            public Builder setRollback(final int index, final long value) {
                this.copyOnWrite();
                // The index must already exist. Setting past the end throws instead of growing the
                // list.
                BundleItem.doSetRollback(this.instance, index, value);
                return this;
            }

            public Builder addRollback(final long value) {
                this.copyOnWrite();
                BundleItem.doAddRollback(this.instance, value);
                return this;
            }

            public Builder addAllRollback(final Iterable<? extends Long> values) {
                this.copyOnWrite();
                BundleItem.doAddAllRollback(this.instance, values);
                return this;
            }

            public Builder clearRollback() {
                this.copyOnWrite();
                BundleItem.doClearRollback(this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view of a bundle entry shared by the message and its Builder.
     */
    public interface BundleItemOrBuilder extends MessageLiteOrBuilder
    {
        String getKey();

        ByteString getKeyBytes();

        String getBundleUrl();

        ByteString getBundleUrlBytes();

        long getBundleVersion();

        String getMd5();

        ByteString getMd5Bytes();

        long getForcedPatchVersion();

        /**
         * The view exposes boxed Long values. getRollback(int) avoids boxing for single reads.
         */
        List<Long> getRollbackList();

        int getRollbackCount();

        long getRollback(final int index);
    }

    /**
     * Request message with vid (uint64 field 1), appVersion (string field 2) and platform (uint64
     * field 3). With no repeated fields, there is nothing to freeze beyond the instance itself.
     */
    public static final class GetBundlesReq extends GeneratedMessageLite<GetBundlesReq, GetBundlesReq.Builder> implements GetBundlesReqOrBuilder
    {
        public static final int VID_FIELD_NUMBER = 1;
        /**
         * Zero means "not set", and writeTo omits it. Uint64 values above Long.MAX_VALUE read back
         * as negative.
         */
        private long vid_;
        public static final int APPVERSION_FIELD_NUMBER = 2;
        private String appVersion_;
        public static final int PLATFORM_FIELD_NUMBER = 3;
        private long platform_;
        private static final GetBundlesReq DEFAULT_INSTANCE;
        private static volatile Parser<GetBundlesReq> PARSER;

        private GetBundlesReq() {
            // Only the string needs an initial value. vid_ and platform_ default to 0.
            this.appVersion_ = "";
        }

        @Override
        public long getVid() {
            return this.vid_;
        }

        private void setVid(final long value) {
            this.vid_ = value;
        }

        private void clearVid() {
            this.vid_ = 0L;
        }

        @Override
        public String getAppVersion() {
            return this.appVersion_;
        }

        @Override
        public ByteString getAppVersionBytes() {
            // Builds a new UTF-8 ByteString on every call.
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        private void setAppVersion(final String value) {
            value.getClass();
            this.appVersion_ = value;
        }

        private void clearAppVersion() {
            // Resets to the empty string of the default instance, which writeTo then omits.
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void setAppVersionBytes(final ByteString value) {
            value.getClass();
            // Bytes that are not valid UTF-8 are rejected, so the stored string always round-trips
            // to the same bytes.
            checkByteStringIsUtf8(value);
            this.appVersion_ = value.toStringUtf8();
        }

        @Override
        public long getPlatform() {
            return this.platform_;
        }

        private void setPlatform(final long value) {
            this.platform_ = value;
        }

        private void clearPlatform() {
            this.platform_ = 0L;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Zero longs and an empty appVersion are skipped, so an all-default request serializes
            // to zero bytes.
            if (this.vid_ != 0L) {
                output.writeUInt64(1, this.vid_);
            }
            if (!this.appVersion_.isEmpty()) {
                output.writeString(2, this.getAppVersion());
            }
            if (this.platform_ != 0L) {
                output.writeUInt64(3, this.platform_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.vid_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, this.vid_);
            }
            if (!this.appVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getAppVersion());
            }
            // Example: vid 1, appVersion "1.0", platform 2 gives 2 + (1 tag + 1 length + 3 bytes =
            // 5) + 2 = 9 bytes.
            if (this.platform_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(3, this.platform_);
            }
            return this.memoizedSerializedSize = size;
        }

        public static GetBundlesReq parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, data);
        }

        public static GetBundlesReq parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetBundlesReq parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, data);
        }

        public static GetBundlesReq parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetBundlesReq parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesReq parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetBundlesReq parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(GetBundlesReq.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesReq parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(GetBundlesReq.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetBundlesReq parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, input);
        }

        public static GetBundlesReq parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(GetBundlesReq.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return GetBundlesReq.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final GetBundlesReq prototype) {
            return GetBundlesReq.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetBundlesReq();
                }
                case IS_INITIALIZED: {
                    return GetBundlesReq.DEFAULT_INSTANCE;
                }
                // There are no lists to freeze, so nothing needs doing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    final Visitor visitor = (Visitor)arg0;
                    final GetBundlesReq other = (GetBundlesReq)arg1;
                    // Presence is non-zero for the longs and non-empty for the string. With the
                    // merge visitor, present values on the other message replace this one's.
                    this.vid_ = visitor.visitLong(this.vid_ != 0L, this.vid_, other.vid_ != 0L, other.vid_);
                    this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                    this.platform_ = visitor.visitLong(this.platform_ != 0L, this.platform_, other.platform_ != 0L, other.platform_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {}
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    final CodedInputStream input = (CodedInputStream)arg0;
                    final ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags 8, 18 and 24 follow field shifted left by 3, OR wire type. Tag
                            // numbers belong to each message, which is why 18 means a string here
                            // but a nested entry in GetBundlesRsp.
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    this.vid_ = input.readUInt64();
                                    continue;
                                }
                                case 18: {
                                    // Invalid UTF-8 throws, and the catch below wraps it with the
                                    // partly read request.
                                    this.appVersion_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                case 24: {
                                    this.platform_ = input.readUInt64();
                                    continue;
                                }
                            }
                            // Unknown fields are skipped and discarded. An end-group tag stops
                            // parsing.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (GetBundlesReq.PARSER == null) {
                        synchronized (GetBundlesReq.class) {
                            // Created once under the class lock and published through the volatile
                            // PARSER field.
                            if (GetBundlesReq.PARSER == null) {
                                GetBundlesReq.PARSER = new DefaultInstanceBasedParser<>(GetBundlesReq.DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return GetBundlesReq.PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return GetBundlesReq.DEFAULT_INSTANCE;
        }

        public static GetBundlesReq getDefaultInstance() {
            return GetBundlesReq.DEFAULT_INSTANCE;
        }

        public static Parser<GetBundlesReq> parser() {
            return GetBundlesReq.DEFAULT_INSTANCE.getParserForType();
        }

        static void doSetVid(final GetBundlesReq message, final long value) {
            message.setVid(value);
        }

        static void doClearVid(final GetBundlesReq message) {
            message.clearVid();
        }

        static void doSetAppVersion(final GetBundlesReq message, final String value) {
            message.setAppVersion(value);
        }

        static void doClearAppVersion(final GetBundlesReq message) {
            message.clearAppVersion();
        }

        static void doSetAppVersionBytes(final GetBundlesReq message, final ByteString value) {
            message.setAppVersionBytes(value);
        }

        static void doSetPlatform(final GetBundlesReq message, final long value) {
            message.setPlatform(value);
        }

        static void doClearPlatform(final GetBundlesReq message) {
            message.clearPlatform();
        }

        /**
         * Gives the Builder constructor the default it starts from.
         */
        static GetBundlesReq defaultInstanceForBuilder() {
            return GetBundlesReq.DEFAULT_INSTANCE;
        }

        static {
            (DEFAULT_INSTANCE = new GetBundlesReq()).makeImmutable();
        }

        /**
         * Mutable front for GetBundlesReq. Each setter copies the instance first if it has already
         * been built, applies the change through a do* bridge, and returns this.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GetBundlesReq, Builder> implements GetBundlesReqOrBuilder
        {
            private Builder() {
                super(GetBundlesReq.defaultInstanceForBuilder());
            }

            @Override
            public long getVid() {
                return this.instance.getVid();
            }

            public Builder setVid(final long value) {
                this.copyOnWrite();
                GetBundlesReq.doSetVid(this.instance, value);
                return this;
            }

            public Builder clearVid() {
                this.copyOnWrite();
                GetBundlesReq.doClearVid(this.instance);
                return this;
            }

            @Override
            public String getAppVersion() {
                return this.instance.getAppVersion();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return this.instance.getAppVersionBytes();
            }

            public Builder setAppVersion(final String value) {
                // Skipping copyOnWrite here would let a setter change a message already returned
                // by build().
                this.copyOnWrite();
                GetBundlesReq.doSetAppVersion(this.instance, value);
                return this;
            }

            public Builder clearAppVersion() {
                this.copyOnWrite();
                GetBundlesReq.doClearAppVersion(this.instance);
                return this;
            }

            public Builder setAppVersionBytes(final ByteString value) {
                this.copyOnWrite();
                GetBundlesReq.doSetAppVersionBytes(this.instance, value);
                return this;
            }

            @Override
            public long getPlatform() {
                return this.instance.getPlatform();
            }

            public Builder setPlatform(final long value) {
                this.copyOnWrite();
                GetBundlesReq.doSetPlatform(this.instance, value);
                return this;
            }

            public Builder clearPlatform() {
                this.copyOnWrite();
                GetBundlesReq.doClearPlatform(this.instance);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by GetBundlesReq and its Builder, so code that only reads fields can
     * take either one.
     */
    public interface GetBundlesReqOrBuilder extends MessageLiteOrBuilder
    {
        long getVid();

        String getAppVersion();

        ByteString getAppVersionBytes();

        long getPlatform();
    }
}
