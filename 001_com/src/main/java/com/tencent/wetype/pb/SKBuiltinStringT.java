/*
 * Wraps a single UTF-8 string, field 1, as a protocol buffer message on the protobuf-lite runtime.
 * The nested Builder changes its own copy of the message through static package-level helpers that
 * call the private setters. The static parse methods hand DEFAULT_INSTANCE to the runtime, which
 * then calls dynamicMethod for instance creation, merging, stream reading and the shared parser.
 * An empty string counts as unset: it is not serialized, and merging one leaves the current value
 * in place.
 */
package com.tencent.wetype.pb;

import com.google.protobuf.AbstractMessageLite;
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

public final class SKBuiltinStringT {
   private SKBuiltinStringT() {
   }

   /**
    * Does nothing, because the message declares no extensions.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public interface SKBuiltinString_tOrBuilder extends MessageLiteOrBuilder {
      String getString();

      ByteString getStringBytes();
   }

   public static final class SKBuiltinString_t extends GeneratedMessageLite<SKBuiltinStringT.SKBuiltinString_t, SKBuiltinStringT.SKBuiltinString_t.Builder> implements SKBuiltinStringT.SKBuiltinString_tOrBuilder {
      /**
       * Shared immutable template; parsing, newBuilder and clearString all start from it.
       */
      private static final SKBuiltinStringT.SKBuiltinString_t DEFAULT_INSTANCE = new SKBuiltinStringT.SKBuiltinString_t();
      /**
       * Built lazily under a class lock in dynamicMethod; volatile so other threads see it fully
       * constructed.
       */
      private static volatile Parser<SKBuiltinStringT.SKBuiltinString_t> PARSER;
      public static final int STRING_FIELD_NUMBER = 1;
      /**
       * Never null, because it starts as "" and both setters throw on null; isEmpty() therefore
       * means the field is absent.
       */
      private String string_ = "";

      static {
         // Locked so that anything starting from the template has to copy it before changing it.
         DEFAULT_INSTANCE.makeImmutable();
      }

      private SKBuiltinString_t() {
      }

      /**
       * Package-level bridges from the Builder to the private mutators; the Builder calls
       * copyOnWrite before each one, so its own instance is the one that changes.
       */
      static void clearStringOf(SKBuiltinStringT.SKBuiltinString_t message) {
         message.clearString();
      }

      static SKBuiltinStringT.SKBuiltinString_t defaultInstance() {
         return DEFAULT_INSTANCE;
      }

      static void setStringBytesOf(SKBuiltinStringT.SKBuiltinString_t message, ByteString value) {
         message.setStringBytes(value);
      }

      static void setStringOf(SKBuiltinStringT.SKBuiltinString_t message, String value) {
         message.setString(value);
      }

      private void clearString() {
         // Falls back to the template's value, the empty string, which makes the field unset
         // again.
         this.string_ = getDefaultInstance().getString();
      }

      public static SKBuiltinStringT.SKBuiltinString_t getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static SKBuiltinStringT.SKBuiltinString_t.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static SKBuiltinStringT.SKBuiltinString_t.Builder newBuilder(SKBuiltinStringT.SKBuiltinString_t prototype) {
         // Merges the prototype into an empty builder, so a prototype holding "" contributes
         // nothing.
         return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseDelimitedFrom(InputStream input) throws IOException {
         // Expects a varint byte count before the message bytes, so messages can be read back one
         // after another from a single stream.
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static SKBuiltinStringT.SKBuiltinString_t parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Parser<SKBuiltinStringT.SKBuiltinString_t> parser() {
         // Resolves through GET_PARSER, so all callers share one parser instance.
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setString(String value) {
         // A null value throws NullPointerException and leaves string_ unchanged; "" is allowed
         // and acts as clearing.
         if (value != null) {
            this.string_ = value;
         } else {
            throw new NullPointerException();
         }
      }

      private void setStringBytes(ByteString value) {
         if (value != null) {
            // Throws IllegalArgumentException when the bytes are not valid UTF-8, before anything
            // is stored.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.string_ = value.toStringUtf8();
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         // The runtime calls back into this method for each operation it needs, and each operation
         // is chosen by the MethodToInvoke value.
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new SKBuiltinStringT.SKBuiltinString_t();
         case IS_INITIALIZED:
            // Returning non-null reports the message as initialized; it has no required fields, so
            // the answer never changes.
            return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
            // There is nothing mutable to freeze, because the single field is an immutable String.
            return null;
         case NEW_BUILDER:
            return new SKBuiltinStringT.SKBuiltinString_t.Builder();
         case VISIT:
            Visitor visitor = (Visitor)arg0;
            SKBuiltinStringT.SKBuiltinString_t other = (SKBuiltinStringT.SKBuiltinString_t)arg1;
            boolean hasString;
            // With the merge visitor, other's string wins only when it is non-empty. For example,
            // ours "x" merged with other "y" gives "y", and with other "" it stays "x".
            if (!this.string_.isEmpty()) {
               hasString = true;
            } else {
               hasString = false;
            }

            this.string_ = visitor.visitString(hasString, this.string_, other.string_.isEmpty() ^ true, other.string_);
            MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
            return this;
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

            boolean done = false;
            do {
               try {
                  // A tag of 0 marks the end of input and stops the loop.
                  int tag = input.readTag();
                  if (tag != 0) {
                     // 10 is field 1 (shifted left by 3, giving 8) ORed with wire type 2,
                     // length-delimited; readStringRequireUtf8 fails on invalid UTF-8 bytes.
                     if (tag == 10) {
                        this.string_ = input.readStringRequireUtf8();
                        continue;
                     } else {
                        // Any other field is skipped without being stored; a false return means an
                        // end-group tag was read, and parsing of this message stops.
                        boolean skipped = input.skipField(tag);
                        if (skipped) {
                           continue;
                        }
                     }

                     done = true;
                     continue;
                  }

                  done = true;
               } catch (InvalidProtocolBufferException e) {
                  // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in
                  // RuntimeException with the partial message attached.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  // An IOException keeps only its message text once it is turned into an
                  // InvalidProtocolBufferException.
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            } while(!done);
            // falls through: parsing ends by returning the default instance
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Checked twice, outside and inside the lock, so at most one parser is ever stored
            // even when threads race.
            if (PARSER == null) {
               synchronized(SKBuiltinStringT.SKBuiltinString_t.class) {
                  if (PARSER == null) {
                     PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
         }
      }

      @Override
      public int getSerializedSize() {
         // -1 means the size has not been computed yet; after that the cached total is returned.
         // For example, "abc" needs 1 tag byte + 1 length byte + 3 bytes = 5. A 200-byte string
         // needs a 2-byte length varint, giving 1 + 2 + 200 = 203.
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            boolean empty = this.string_.isEmpty();
            int total = 0;
            if (!empty) {
               total = 0 + CodedOutputStream.computeStringSize(1, this.getString());
            }

            this.memoizedSerializedSize = total;
            return total;
         }
      }

      @Override
      public String getString() {
         return this.string_;
      }

      @Override
      public ByteString getStringBytes() {
         // Re-encodes the string into a new byte string on each call.
         return ByteString.copyFromUtf8(this.string_);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // An empty string writes nothing, so the default message serializes to zero bytes, in
         // line with getSerializedSize.
         if (!this.string_.isEmpty()) {
            output.writeString(1, this.getString());
         }

      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SKBuiltinStringT.SKBuiltinString_t, SKBuiltinStringT.SKBuiltinString_t.Builder> implements SKBuiltinStringT.SKBuiltinString_tOrBuilder {
         private Builder() {
            // Begins on the shared template; the first mutator call copies it so that the template
            // stays unchanged.
            super(SKBuiltinStringT.SKBuiltinString_t.defaultInstance());
         }

         public SKBuiltinStringT.SKBuiltinString_t.Builder clearString() {
            // Copying comes before clearing, so a message already built from this builder keeps
            // its value.
            this.copyOnWrite();
            SKBuiltinStringT.SKBuiltinString_t.clearStringOf(this.instance);
            return this;
         }

         @Override
         public String getString() {
            // Delegates to the builder's current instance, so it reflects setString calls made
            // earlier on this builder.
            return this.instance.getString();
         }

         @Override
         public ByteString getStringBytes() {
            return this.instance.getStringBytes();
         }

         public SKBuiltinStringT.SKBuiltinString_t.Builder setString(String value) {
            this.copyOnWrite();
            SKBuiltinStringT.SKBuiltinString_t.setStringOf(this.instance, value);
            return this;
         }

         public SKBuiltinStringT.SKBuiltinString_t.Builder setStringBytes(ByteString value) {
            this.copyOnWrite();
            SKBuiltinStringT.SKBuiltinString_t.setStringBytesOf(this.instance, value);
            return this;
         }
      }
   }
}
