/*
 * Declares BaseRequest, a protobuf-lite message with no fields, together with the static entry
 * points the lite runtime needs to build, parse and size it. GeneratedMessageLite drives every
 * operation through dynamicMethod, which answers each MethodToInvoke request from one shared,
 * frozen DEFAULT_INSTANCE. The parseFrom overloads and newBuilder also start from that instance.
 * Whatever bytes are parsed, the result holds nothing, so writing it back always gives zero bytes.
 * The static block must have run before any Builder is made, because a Builder starts from
 * DEFAULT_INSTANCE.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the BaseRequest message carried as field 1 of the voice requests.
 */
public final class BaseRequestOuterClass {
    /**
     * Private, so the holder is never instantiated; it only groups the message type and the
     * extension hook.
     */
    private BaseRequestOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface BaseRequestOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Request header message. No caller reads or sets a field of it, so it declares none; unknown
     * fields are skipped when parsing.
     */
    public static final class BaseRequest extends GeneratedMessageLite<BaseRequest, BaseRequest.Builder> implements BaseRequestOrBuilder {
        /**
         * Built and frozen once in the static block below. getDefaultInstance, every parseFrom and
         * every newBuilder hand it out or start from it, so nothing may change it.
         */
        private static final BaseRequest DEFAULT_INSTANCE;
        /**
         * Left null until the first GET_PARSER request. It is volatile so the double-checked lock
         * in dynamicMethod hands other threads a fully built parser.
         */
        private static volatile Parser<BaseRequest> PARSER;

        private BaseRequest() {
        }

        /**
         * Writes nothing. There are no fields to write, and fields skipped while parsing were not
         * kept.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSerializedSize of -1 means the size has not been computed yet. With no
            // fields the answer is always 0, and it is cached after the first call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            this.memoizedSerializedSize = size;
            return size;
        }

        public static BaseRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BaseRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BaseRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BaseRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BaseRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BaseRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BaseRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from a copy of the empty default instance, so build() with no calls
         * returns an empty message.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BaseRequest prototype) {
            // Merges prototype onto a fresh builder. With no fields to copy, the result is equal
            // to the default instance.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite first, so a message already built from this builder is
         * not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BaseRequest, Builder> implements BaseRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * This is the runtime's single entry point for the type, with one case per MethodToInvoke.
         * Cases that break out of the switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BaseRequest();
                // Returns a non-null object whatever the contents, since no field is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Visits no fields, so merging one BaseRequest into another, or comparing two of
                // them, looks at nothing.
                case VISIT: {
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop. Any
                            // other tag is unknown to this type.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // skipField discards the field's bytes. It returns false on an
                                    // end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped as unchecked because dynamicMethod declares
                            // no checked exception. setUnfinishedMessage attaches the partly read
                            // message to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other read failure is first turned into an
                            // InvalidProtocolBufferException, so the same exception type comes out
                            // in both cases.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking. The outer test skips the lock once the parser
                    // exists, and the inner test stops two threads that both saw null from each
                    // making a parser.
                    if (PARSER == null) {
                        synchronized (BaseRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<BaseRequest>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // The MERGE_FROM_STREAM case breaks out of the switch and ends here.
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any Builder or parse, since all of them start from this instance.
            // makeImmutable freezes it so it can be shared by every caller.
            DEFAULT_INSTANCE = new BaseRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static BaseRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BaseRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
