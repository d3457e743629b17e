/*
 * Holds a two-field protocol buffer message on the protobuf-lite runtime: a UTF-8 text as field 1
 * and a 64-bit device timestamp in milliseconds as field 2. Callers change values through the
 * nested Builder, which copies its instance before each write and then reaches the message's
 * private setters through static package-level helpers. The static parseFrom and
 * parseDelimitedFrom overloads pass DEFAULT_INSTANCE to the runtime, which then calls
 * dynamicMethod to create instances, merge fields, read wire data and get the shared parser. Empty
 * text and a zero timestamp count as unset, so they are neither written nor merged over a set
 * value.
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

public final class PreviousMessageOuterClass {
   private PreviousMessageOuterClass() {
   }

   /**
    * Does nothing, since this message type declares no extensions to add to the registry.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public interface PreviousMessageOrBuilder extends MessageLiteOrBuilder {
      long getDeviceTimestampMs();

      String getText();

      ByteString getTextBytes();
   }

   public static final class PreviousMessage extends GeneratedMessageLite<PreviousMessageOuterClass.PreviousMessage, PreviousMessageOuterClass.PreviousMessage.Builder> implements PreviousMessageOuterClass.PreviousMessageOrBuilder {
      public static final int DEVICE_TIMESTAMP_MS_FIELD_NUMBER = 2;
      /**
       * Frozen shared template that every parse and newBuilder call starts from; clearText also
       * reads its empty text as the reset value.
       */
      private static final PreviousMessageOuterClass.PreviousMessage DEFAULT_INSTANCE = new PreviousMessageOuterClass.PreviousMessage();
      public static final int TEXT_FIELD_NUMBER = 1;
      /**
       * Created on the first GET_PARSER request; volatile so the double-checked lock in
       * dynamicMethod publishes a fully built parser to other threads.
       */
      private static volatile Parser<PreviousMessageOuterClass.PreviousMessage> PARSER;
      /**
       * Zero means unset: writeTo and getSerializedSize skip it, so a real timestamp of 0 cannot
       * be told apart from an absent one.
       */
      private long deviceTimestampMs_;
      /**
       * Never null, because it starts as the empty string and both setters reject null; that lets
       * isEmpty() stand for "field absent".
       */
      private String text_ = "";

      static {
         // Made immutable so builders and parses that start from the template must copy it before
         // writing.
         DEFAULT_INSTANCE.makeImmutable();
      }

      private PreviousMessage() {
      }

      /**
       * These static helpers give the nested Builder access to the private mutators; every Builder
       * method calls copyOnWrite before using them, so the change lands on the Builder's own
       * instance.
       */
      static void clearDeviceTimestampMsOf(PreviousMessageOuterClass.PreviousMessage message) {
         message.clearDeviceTimestampMs();
      }

      static void clearTextOf(PreviousMessageOuterClass.PreviousMessage message) {
         message.clearText();
      }

      static PreviousMessageOuterClass.PreviousMessage defaultInstance() {
         return DEFAULT_INSTANCE;
      }

      static void setDeviceTimestampMsOf(PreviousMessageOuterClass.PreviousMessage message, long value) {
         message.setDeviceTimestampMs(value);
      }

      static void setTextBytesOf(PreviousMessageOuterClass.PreviousMessage message, ByteString value) {
         message.setTextBytes(value);
      }

      static void setTextOf(PreviousMessageOuterClass.PreviousMessage message, String value) {
         message.setText(value);
      }

      private void clearDeviceTimestampMs() {
         this.deviceTimestampMs_ = 0L;
      }

      private void clearText() {
         // Resets to the template's text, the empty string, so the field counts as unset again.
         this.text_ = getDefaultInstance().getText();
      }

      public static PreviousMessageOuterClass.PreviousMessage getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static PreviousMessageOuterClass.PreviousMessage.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PreviousMessageOuterClass.PreviousMessage.Builder newBuilder(PreviousMessageOuterClass.PreviousMessage prototype) {
         // Starts from the empty template and merges the prototype in, so only the prototype's
         // non-empty text and non-zero timestamp carry over.
         return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      /**
       * Reads a varint length prefix and then exactly that many bytes, which lets several messages
       * share one stream.
       */
      public static PreviousMessageOuterClass.PreviousMessage parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static PreviousMessageOuterClass.PreviousMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Parser<PreviousMessageOuterClass.PreviousMessage> parser() {
         // Goes through GET_PARSER in dynamicMethod, so every caller gets the same lazily created
         // parser.
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setDeviceTimestampMs(long value) {
         this.deviceTimestampMs_ = value;
      }

      private void setText(String value) {
         // Rejects null to keep text_ non-null; an empty string is accepted and acts like
         // clearing.
         if (value != null) {
            this.text_ = value;
         } else {
            throw new NullPointerException();
         }
      }

      private void setTextBytes(ByteString value) {
         if (value != null) {
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so invalid input
            // is rejected instead of being decoded with replacement characters.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.text_ = value.toStringUtf8();
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         // The runtime requests each operation by MethodToInvoke value, and each value lands on
         // one case here.
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new PreviousMessageOuterClass.PreviousMessage();
         case IS_INITIALIZED:
            // A non-null answer tells the runtime the message is initialized, which always holds
            // here because there are no required fields.
            return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
            // Nothing needs freezing, because both fields hold immutable values.
            return null;
         case NEW_BUILDER:
            return new PreviousMessageOuterClass.PreviousMessage.Builder();
         case VISIT:
            Visitor visitor = (Visitor)arg0;
            PreviousMessageOuterClass.PreviousMessage other = (PreviousMessageOuterClass.PreviousMessage)arg1;
            boolean hasText;
            // Presence is inferred: a field counts as present only when it is non-empty or
            // non-zero. With the merge visitor, a present value in other replaces ours. For
            // example, this text "a" merged with other text "b" gives "b", while other text ""
            // keeps "a".
            if (!this.text_.isEmpty()) {
               hasText = true;
            } else {
               hasText = false;
            }

            this.text_ = visitor.visitString(hasText, this.text_, other.text_.isEmpty() ^ true, other.text_);
            long timestamp = this.deviceTimestampMs_;
            boolean hasTimestamp;
            if (timestamp != 0L) {
               hasTimestamp = true;
            } else {
               hasTimestamp = false;
            }

            long otherTimestamp = other.deviceTimestampMs_;
            boolean otherHasTimestamp;
            if (otherTimestamp != 0L) {
               otherHasTimestamp = true;
            } else {
               otherHasTimestamp = false;
            }

            // The timestamp follows the same rule: an other value of 0 keeps ours, and any other
            // value replaces it.
            this.deviceTimestampMs_ = visitor.visitLong(hasTimestamp, timestamp, otherHasTimestamp, otherTimestamp);
            MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
            return this;
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

            boolean done = false;
            do {
               try {
                  // readTag returns 0 at the end of input, which ends the loop.
                  int tag = input.readTag();
                  if (tag != 0) {
                     // A tag is the field number shifted left by 3, ORed with the wire type. So 10
                     // is field 1 length-delimited (the text) and 16 is field 2 varint (the
                     // timestamp).
                     if (tag == 10) {
                        // A repeated occurrence of the field simply overwrites the earlier value.
                        this.text_ = input.readStringRequireUtf8();
                        continue;
                     } else if (tag == 16) {
                        this.deviceTimestampMs_ = input.readInt64();
                        continue;
                     } else {
                        // Unknown fields are skipped and not kept; skipField returns false on an
                        // end-group tag, which stops parsing this message.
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
                  // Errors leave as RuntimeException because dynamicMethod declares no checked
                  // exceptions; the partly filled message rides along on the wrapped exception.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  // A plain I/O failure becomes an InvalidProtocolBufferException that keeps only
                  // the message text, and is then wrapped the same way.
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            } while(!done);
            // falls through: parsing ends by returning the default instance
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // The unsynchronized read is the fast path; the second check inside the class lock
            // stops two racing threads from each creating a parser.
            if (PARSER == null) {
               synchronized(PreviousMessageOuterClass.PreviousMessage.class) {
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
      public long getDeviceTimestampMs() {
         return this.deviceTimestampMs_;
      }

      @Override
      public int getSerializedSize() {
         // The size is cached after the first call, and -1 means not yet computed. For example,
         // text "hi" and timestamp 1 give 1 tag + 1 length + 2 text bytes = 4, plus 1 tag + 1
         // varint byte = 2, for a total of 6.
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            int total = 0;
            if (!this.text_.isEmpty()) {
               total = 0 + CodedOutputStream.computeStringSize(1, this.getText());
            }

            long timestamp = this.deviceTimestampMs_;
            if (timestamp != 0L) {
               // int64 is encoded as a plain varint, so any negative timestamp takes 10 bytes.
               total += CodedOutputStream.computeInt64Size(2, timestamp);
            }

            this.memoizedSerializedSize = total;
            return total;
         }
      }

      @Override
      public String getText() {
         return this.text_;
      }

      @Override
      public ByteString getTextBytes() {
         // Encodes a new byte string on every call rather than caching one.
         return ByteString.copyFromUtf8(this.text_);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Writes fields in field-number order and skips defaults, exactly matching what
         // getSerializedSize counts.
         if (!this.text_.isEmpty()) {
            output.writeString(1, this.getText());
         }

         long timestamp = this.deviceTimestampMs_;
         if (timestamp != 0L) {
            output.writeInt64(2, timestamp);
         }

      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PreviousMessageOuterClass.PreviousMessage, PreviousMessageOuterClass.PreviousMessage.Builder> implements PreviousMessageOuterClass.PreviousMessageOrBuilder {
         private Builder() {
            // Starts out pointing at the shared template; copyOnWrite in each mutator swaps in a
            // private copy before the first change.
            super(PreviousMessageOuterClass.PreviousMessage.defaultInstance());
         }

         public PreviousMessageOuterClass.PreviousMessage.Builder clearDeviceTimestampMs() {
            this.copyOnWrite();
            PreviousMessageOuterClass.PreviousMessage.clearDeviceTimestampMsOf(this.instance);
            return this;
         }

         public PreviousMessageOuterClass.PreviousMessage.Builder clearText() {
            this.copyOnWrite();
            PreviousMessageOuterClass.PreviousMessage.clearTextOf(this.instance);
            return this;
         }

         @Override
         public long getDeviceTimestampMs() {
            // Reads from the builder's current instance, so values set earlier on this builder are
            // visible before building.
            return this.instance.getDeviceTimestampMs();
         }

         @Override
         public String getText() {
            return this.instance.getText();
         }

         @Override
         public ByteString getTextBytes() {
            return this.instance.getTextBytes();
         }

         public PreviousMessageOuterClass.PreviousMessage.Builder setDeviceTimestampMs(long value) {
            this.copyOnWrite();
            PreviousMessageOuterClass.PreviousMessage.setDeviceTimestampMsOf(this.instance, value);
            return this;
         }

         public PreviousMessageOuterClass.PreviousMessage.Builder setText(String value) {
            this.copyOnWrite();
            PreviousMessageOuterClass.PreviousMessage.setTextOf(this.instance, value);
            return this;
         }

         public PreviousMessageOuterClass.PreviousMessage.Builder setTextBytes(ByteString value) {
            this.copyOnWrite();
            PreviousMessageOuterClass.PreviousMessage.setTextBytesOf(this.instance, value);
            return this;
         }
      }
   }
}
