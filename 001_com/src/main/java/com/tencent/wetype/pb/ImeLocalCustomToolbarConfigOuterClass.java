/*
 * Holds the toolbar layout the user arranged as a protobuf-lite message with one repeated int32
 * list. The list is written packed and read in both the packed and the unpacked form. Builders
 * change their own copy through copyOnWrite and the private add methods, which copy a frozen list
 * before the first append. getSerializedSize computes and caches both the whole size and the byte
 * count of the values alone. writeTo reads that cached count for its length prefix. The runtime
 * drives parsing, freezing and merging through dynamicMethod, one operation code per call.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holder only: the private constructor keeps it from being created, and it groups the message, its
 * read interface and the extension hook.
 */
public final class ImeLocalCustomToolbarConfigOuterClass {
    private ImeLocalCustomToolbarConfigOuterClass() {
    }

    /**
     * The toolbar the user arranged, kept on the device: tools (field 1, repeated int32, packed)
     * holds the tool bits in display order.
     */
    public static final class ImeLocalCustomToolbarConfig extends GeneratedMessageLite<ImeLocalCustomToolbarConfig, ImeLocalCustomToolbarConfig.Builder> implements ImeLocalCustomToolbarConfigOrBuilder {
        /**
         * Shared frozen empty message; builders and parsers start from copies of it, and
         * getDefaultInstance hands it out.
         */
        private static final ImeLocalCustomToolbarConfig DEFAULT_INSTANCE;
        /**
         * Created on the first GET_PARSER request; volatile so the double-checked lock there hands
         * other threads a fully built parser.
         */
        private static volatile Parser<ImeLocalCustomToolbarConfig> PARSER = null;
        public static final int TOOLS_FIELD_NUMBER = 1;
        /**
         * Byte count of the packed values alone, without key or length prefix; -1 until
         * getSerializedSize runs, and read by writeTo for the length prefix.
         */
        private int toolsMemoizedSerializedSize = -1;
        /**
         * Starts as the shared empty list, which cannot be changed, so the first append on a new
         * message goes through a copy.
         */
        private Internal.IntList tools_ = emptyIntList();

        public static final class Builder extends GeneratedMessageLite.Builder<ImeLocalCustomToolbarConfig, Builder> implements ImeLocalCustomToolbarConfigOrBuilder {
            private Builder() {
                // The builder works on a mutable message made from the default instance, never on
                // the default instance itself.
                super(ImeLocalCustomToolbarConfig.DEFAULT_INSTANCE);
            }

            public List<Integer> getToolsList() {
                // Read-only view, so the list cannot be changed behind copyOnWrite.
                return Collections.unmodifiableList(this.instance.getToolsList());
            }

            public Builder addTools(int value) {
                // copyOnWrite detaches the builder from a message it already returned from build,
                // so appending here cannot change that message.
                copyOnWrite();
                this.instance.addTools(value);
                return this;
            }

            public Builder addAllTools(Iterable<? extends Integer> values) {
                // Values are appended after any already present, in iteration order; nothing is
                // sorted or deduplicated.
                copyOnWrite();
                this.instance.addAllTools(values);
                return this;
            }
        }

        private ImeLocalCustomToolbarConfig() {
        }

        public List<Integer> getToolsList() {
            // Returns the live list; on a built message it is frozen, so a caller holding it
            // cannot append.
            return this.tools_;
        }

        private void ensureToolsIsMutable() {
            // The list of a built message is frozen; the first change after that works on a copy.
            if (!this.tools_.isModifiable()) {
                this.tools_ = GeneratedMessageLite.mutableCopy(this.tools_);
            }
        }

        private void addTools(int value) {
            ensureToolsIsMutable();
            // addInt appends at the end, so the list order is the order of the calls, and a
            // repeated tool stays in twice.
            this.tools_.addInt(value);
        }

        private void addAllTools(Iterable<? extends Integer> values) {
            ensureToolsIsMutable();
            AbstractMessageLite.addAll(values, this.tools_);
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Packed: one key, the byte length, then the values with no keys of their own. The
            // length comes from getSerializedSize, which must run first.
            getSerializedSize();
            // An empty list writes nothing, not even the key, so a message with no tools is zero
            // bytes long.
            if (getToolsList().size() > 0) {
                // 10 is the key of field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                output.writeUInt32NoTag(10);
                output.writeUInt32NoTag(this.toolsMemoizedSerializedSize);
            }
            for (int i = 0; i < this.tools_.size(); i++) {
                // Each value is a plain varint: 0 to 127 take one byte, larger positives more, and
                // a negative value takes ten bytes because int32 is sign-extended to 64 bits.
                output.writeInt32NoTag(this.tools_.getInt(i));
            }
        }

        public int getSerializedSize() {
            // A built message does not change, so the first result stays in the runtime's memoized
            // field and is returned from then on.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.tools_.size(); i++) {
                // For tools [3, 300]: 3 takes one byte and 300 takes two, so dataSize ends at 3.
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.tools_.getInt(i));
            }
            int size2 = dataSize;
            if (!getToolsList().isEmpty()) {
                // Adds one byte for key 10 and the varint length of dataSize; for [3, 300] that is
                // 1 + 1 + 3 = 5 bytes in all.
                size2 = size2 + 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            // Stored even for an empty list, where writeTo skips the prefix and its loop writes
            // nothing.
            this.toolsMemoizedSerializedSize = dataSize;
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static ImeLocalCustomToolbarConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ImeLocalCustomToolbarConfig();
                case IS_INITIALIZED:
                    // A non-null answer counts as initialized; there are no required fields to
                    // check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list of a built message; later builder changes reach it only
                    // through ensureToolsIsMutable's copy.
                    this.tools_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ImeLocalCustomToolbarConfig other = (ImeLocalCustomToolbarConfig) arg1;
                    // With the merge visitor the other list is appended after this one, so merging
                    // [1, 2] with [3] gives [1, 2, 3].
                    this.tools_ = visitor.visitIntList(this.tools_, other.tools_);
                    GeneratedMessageLite.MergeFromVisitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which falls through to
                            // done = true.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is one unpacked value, 10 a packed run; both forms are read.
                                if (tag == 8) {
                                    ensureToolsIsMutable();
                                    this.tools_.addInt(input.readInt32());
                                    continue;
                                }
                                if (tag == 10) {
                                    // The length prefix bounds the packed run; pushLimit makes
                                    // getBytesUntilLimit count down to its end, and popLimit
                                    // brings back the outer limit.
                                    int limit = input.pushLimit(input.readRawVarint32());
                                    // A zero-length run makes no copy, so an empty packed field
                                    // leaves a frozen list as it is.
                                    if (!this.tools_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        this.tools_ = GeneratedMessageLite.mutableCopy(this.tools_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.tools_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    continue;
                                }
                                // Unknown fields are passed over; skipField returns false on an
                                // end-group tag, which stops the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The runtime exception carries the message read so far, so the
                            // failure still shows how far parsing got.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException ex) {
                            throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ImeLocalCustomToolbarConfig.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Only MERGE_FROM_STREAM falls through to here; the parsed values are in this
            // instance, not in the returned object.
            return DEFAULT_INSTANCE;
        }

        static {
            // Assigned before it is frozen, so MAKE_IMMUTABLE runs on the finished message and
            // freezes its list.
            ImeLocalCustomToolbarConfig defaultInstance = new ImeLocalCustomToolbarConfig();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static ImeLocalCustomToolbarConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ImeLocalCustomToolbarConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ImeLocalCustomToolbarConfigOrBuilder extends MessageLiteOrBuilder {
        List<Integer> getToolsList();
    }

    /**
     * Empty: these messages declare no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
