/*
 * Defines a protocol buffers lite message that holds three repeated lists of Item entries, written
 * under field numbers 1, 2 and 3. Each Item carries an optional nested ABTestHitedInfo message as
 * field 1 and a string-to-string map as field 2. Built messages are frozen, so all changes go
 * through a Builder: it calls copyOnWrite and then a package-level static bridge that reaches the
 * message's private mutators. Parsing starts in the static parseFrom overloads, which pass
 * DEFAULT_INSTANCE to the library; the library then drives dynamicMethod to create a fresh
 * instance, fill it tag by tag, and freeze its lists and map. Serialization walks the same fields
 * in field-number order in writeTo, and getSerializedSize caches its total.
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
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holder for the message types below; it keeps no state of its own, and its private constructor
 * stops anyone from creating an instance.
 */
public final class ABTestHitDetailInfoOuterClass {
   private ABTestHitDetailInfoOuterClass() {}

   /**
    * The body is empty, so passing any registry leaves that registry unchanged; parsing here never
    * depends on extensions.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {}

   /**
    * Immutable message with three independent repeated Item lists; engine, client and dict items
    * share one Item type and differ only in field number. Every private mutator first makes its
    * target list modifiable, so a change never reaches a list that is frozen or shared.
    */
   public static final class ABTestHitDetailInfo extends GeneratedMessageLite<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder> implements ABTestHitDetailInfoOuterClass.ABTestHitDetailInfoOrBuilder {
      public static final int ENGINE_ITEM_FIELD_NUMBER = 1;
      /**
       * Starts as the shared empty list; it is replaced by a modifiable copy on first write and
       * frozen again by MAKE_IMMUTABLE.
       */
      private Internal.ProtobufList<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> engineItem_;
      public static final int CLIENT_ITEM_FIELD_NUMBER = 2;
      private Internal.ProtobufList<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> clientItem_;
      public static final int DICT_ITEM_FIELD_NUMBER = 3;
      private Internal.ProtobufList<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> dictItem_;
      /**
       * Shared prototype used for parsing, for new builders and for getDefaultInstance; the static
       * block freezes it, so its three lists stay empty for the life of the class.
       */
      private static final ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo DEFAULT_INSTANCE = new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo();
      /**
       * Created lazily in GET_PARSER; volatile so that the double-checked locking there publishes
       * a fully built parser to other threads.
       */
      private static volatile Parser<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo> PARSER;

      /**
       * All three lists begin as the library's shared empty list, so a fresh or default message
       * allocates nothing until something is added.
       */
      private ABTestHitDetailInfo() {
         this.engineItem_ = emptyProtobufList();
         this.clientItem_ = emptyProtobufList();
         this.dictItem_ = emptyProtobufList();
      }

      /**
       * Returns the backing list itself, not a copy; the Builder wraps it in an unmodifiable view
       * before handing it out.
       */
      public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getEngineItemList() {
         return this.engineItem_;
      }

      /**
       * The same list under a wider element type; this compiles without a copy because Item
       * implements ItemOrBuilder.
       */
      public List<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder> getEngineItemOrBuilderList() {
         return this.engineItem_;
      }

      public int getEngineItemCount() {
         return this.engineItem_.size();
      }

      /**
       * Uses standard List indexing, so an index below 0 or at or past getEngineItemCount() throws
       * IndexOutOfBoundsException.
       */
      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getEngineItem(int index) {
         return this.engineItem_.get(index);
      }

      /**
       * The cast cannot fail because every element is an Item, and Item implements ItemOrBuilder.
       */
      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder getEngineItemOrBuilder(int index) {
         return (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder)this.engineItem_.get(index);
      }

      /**
       * Must run before any in-place change: a frozen or shared empty list rejects writes, so it
       * is swapped for a modifiable copy. Once the list is modifiable, later calls return without
       * copying.
       */
      private void ensureEngineItemIsMutable() {
         if (!this.engineItem_.isModifiable()) {
            this.engineItem_ = GeneratedMessageLite.mutableCopy(this.engineItem_);
         }

      }

      /**
       * The null check runs before the copy, so a rejected call leaves the list as it was; the
       * index must already exist, because set replaces an element and does not grow the list.
       */
      private void setEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureEngineItemIsMutable();
            this.engineItem_.set(index, value);
         }
      }

      /**
       * Builds the Item at call time, so later changes to builderForValue do not reach the stored
       * element; this overload does not check for null.
       */
      private void setEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureEngineItemIsMutable();
         this.engineItem_.set(index, builderForValue.build());
      }

      /**
       * Appends at the end; for example, three calls on an empty list give indices 0, 1 and 2 in
       * call order.
       */
      private void addEngineItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureEngineItemIsMutable();
            this.engineItem_.add(value);
         }
      }

      /**
       * Inserts at index and shifts later elements up by one; index may equal the current size,
       * which appends.
       */
      private void addEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureEngineItemIsMutable();
            this.engineItem_.add(index, value);
         }
      }

      /**
       * Builds once and appends the result, so the same builder can be reused for further items.
       */
      private void addEngineItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureEngineItemIsMutable();
         this.engineItem_.add(builderForValue.build());
      }

      /**
       * Same rule as the indexed insert above, with the element built from builderForValue first.
       */
      private void addEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureEngineItemIsMutable();
         this.engineItem_.add(index, builderForValue.build());
      }

      /**
       * Appends the given values in iteration order after any existing items, going through the
       * library helper rather than a plain loop.
       */
      private void addAllEngineItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
         this.ensureEngineItemIsMutable();
         AbstractMessageLite.addAll(values, this.engineItem_);
      }

      /**
       * Replaces the list with the shared empty one instead of clearing it in place, so the next
       * write makes a fresh modifiable copy.
       */
      private void clearEngineItem() {
         this.engineItem_ = emptyProtobufList();
      }

      /**
       * Removes one element and shifts later elements down; for example, removing index 0 from [a,
       * b] leaves [b].
       */
      private void removeEngineItem(int index) {
         this.ensureEngineItemIsMutable();
         this.engineItem_.remove(index);
      }

      /**
       * Client items follow the same read and write rules as engine items, but use their own list
       * and field number 2.
       */
      public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getClientItemList() {
         return this.clientItem_;
      }

      public List<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder> getClientItemOrBuilderList() {
         return this.clientItem_;
      }

      public int getClientItemCount() {
         return this.clientItem_.size();
      }

      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getClientItem(int index) {
         return this.clientItem_.get(index);
      }

      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder getClientItemOrBuilder(int index) {
         return (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder)this.clientItem_.get(index);
      }

      /**
       * Same copy-before-write rule as ensureEngineItemIsMutable, applied to the client list only;
       * the other two lists are not touched.
       */
      private void ensureClientItemIsMutable() {
         if (!this.clientItem_.isModifiable()) {
            this.clientItem_ = GeneratedMessageLite.mutableCopy(this.clientItem_);
         }

      }

      /**
       * Null is rejected before any copy is made; the index must refer to an existing element.
       */
      private void setClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureClientItemIsMutable();
            this.clientItem_.set(index, value);
         }
      }

      private void setClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureClientItemIsMutable();
         this.clientItem_.set(index, builderForValue.build());
      }

      /**
       * Appends to the client list; the engine and dict lists are unaffected.
       */
      private void addClientItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureClientItemIsMutable();
            this.clientItem_.add(value);
         }
      }

      private void addClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureClientItemIsMutable();
            this.clientItem_.add(index, value);
         }
      }

      private void addClientItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureClientItemIsMutable();
         this.clientItem_.add(builderForValue.build());
      }

      private void addClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureClientItemIsMutable();
         this.clientItem_.add(index, builderForValue.build());
      }

      /**
       * Appends in iteration order after the existing client items.
       */
      private void addAllClientItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
         this.ensureClientItemIsMutable();
         AbstractMessageLite.addAll(values, this.clientItem_);
      }

      /**
       * Swaps in the shared empty list, so the next client write copies again.
       */
      private void clearClientItem() {
         this.clientItem_ = emptyProtobufList();
      }

      private void removeClientItem(int index) {
         this.ensureClientItemIsMutable();
         this.clientItem_.remove(index);
      }

      /**
       * Dict items follow the same read and write rules as engine items, but use their own list
       * and field number 3.
       */
      public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getDictItemList() {
         return this.dictItem_;
      }

      public List<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder> getDictItemOrBuilderList() {
         return this.dictItem_;
      }

      public int getDictItemCount() {
         return this.dictItem_.size();
      }

      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getDictItem(int index) {
         return this.dictItem_.get(index);
      }

      public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder getDictItemOrBuilder(int index) {
         return (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder)this.dictItem_.get(index);
      }

      /**
       * Copy-before-write guard for the dict list; every dict mutator below calls it before
       * changing the list.
       */
      private void ensureDictItemIsMutable() {
         if (!this.dictItem_.isModifiable()) {
            this.dictItem_ = GeneratedMessageLite.mutableCopy(this.dictItem_);
         }

      }

      /**
       * Null is rejected before any copy is made; the index must refer to an existing element.
       */
      private void setDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDictItemIsMutable();
            this.dictItem_.set(index, value);
         }
      }

      private void setDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureDictItemIsMutable();
         this.dictItem_.set(index, builderForValue.build());
      }

      /**
       * Appends to the dict list; the engine and client lists are unaffected.
       */
      private void addDictItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDictItemIsMutable();
            this.dictItem_.add(value);
         }
      }

      private void addDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureDictItemIsMutable();
            this.dictItem_.add(index, value);
         }
      }

      private void addDictItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureDictItemIsMutable();
         this.dictItem_.add(builderForValue.build());
      }

      private void addDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         this.ensureDictItemIsMutable();
         this.dictItem_.add(index, builderForValue.build());
      }

      /**
       * Appends in iteration order after the existing dict items.
       */
      private void addAllDictItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
         this.ensureDictItemIsMutable();
         AbstractMessageLite.addAll(values, this.dictItem_);
      }

      /**
       * Swaps in the shared empty list, so the next dict write copies again.
       */
      private void clearDictItem() {
         this.dictItem_ = emptyProtobufList();
      }

      private void removeDictItem(int index) {
         this.ensureDictItemIsMutable();
         this.dictItem_.remove(index);
      }

      /**
       * Writes every engine item, then every client item, then every dict item, each as a
       * length-delimited field that repeats once per element. When all lists are empty nothing is
       * written, so the default message encodes to zero bytes.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.engineItem_.size(); ++i) {
            output.writeMessage(1, this.engineItem_.get(i));
         }

         for(int i = 0; i < this.clientItem_.size(); ++i) {
            output.writeMessage(2, this.clientItem_.get(i));
         }

         for(int i = 0; i < this.dictItem_.size(); ++i) {
            output.writeMessage(3, this.dictItem_.get(i));
         }

      }

      /**
       * Caches the total in memoizedSerializedSize, where -1 means not yet computed; this is sound
       * because a built message no longer changes. For example, one engine item of 5 bytes costs 1
       * tag byte, 1 length byte and 5 body bytes, giving 7.
       */
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            // The sum must cover the same fields in the same way as writeTo, or the length
            // prefixes written by enclosing messages will not match the bytes produced.
            for(int i = 0; i < this.engineItem_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, this.engineItem_.get(i));
            }

            for(int i = 0; i < this.clientItem_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.clientItem_.get(i));
            }

            for(int i = 0; i < this.dictItem_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(3, this.dictItem_.get(i));
            }

            this.memoizedSerializedSize = size;
            return size;
         }
      }

      /**
       * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; the
       * library creates a new instance and fills it through MERGE_FROM_STREAM below.
       */
      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(InputStream input) throws IOException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then exactly that many bytes; the protobuf library
       * returns null when the stream is already at its end.
       */
      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts from the frozen default instance; the library gives the builder its own mutable
       * instance, so the default is never changed.
       */
      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Merges prototype into an empty builder, which copies its three lists in order; the builder
       * can then be changed without affecting prototype.
       */
      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder newBuilder(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo prototype) {
         return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
      }

      /**
       * Single dispatch point that the protobuf lite runtime calls for parsing, merging, freezing,
       * builder creation and parser lookup; arg0 and arg1 mean different things for each
       * operation.
       */
      protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         // There are no required fields, so a non-null result reports the message as initialized
         // in every case.
         case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
         // With the merge visitor, visitList appends the other message's items after this
         // message's items for each of the three lists, keeping their relative order.
         case VISIT:
            Visitor visitor = (Visitor)arg0;
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo other = (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo)arg1;
            this.engineItem_ = visitor.visitList(this.engineItem_, other.engineItem_);
            this.clientItem_ = visitor.visitList(this.clientItem_, other.clientItem_);
            this.dictItem_ = visitor.visitList(this.dictItem_, other.dictItem_);
            MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
            return this;
         // Fills this fresh instance from the stream; arg0 is the input and arg1 the extension
         // registry passed through to nested Item parsing.
         case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

            try {
               boolean done = false;

               while(!done) {
                  // readTag returns 0 at the end of input, which ends the loop below.
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // 10 is field 1 with wire type 2, because (1 << 3) | 2 = 10; each occurrence
                  // adds one engine item, so order on the wire is kept.
                  case 10:
                     if (!this.engineItem_.isModifiable()) {
                        this.engineItem_ = GeneratedMessageLite.mutableCopy(this.engineItem_);
                     }

                     this.engineItem_.add(input.readMessage(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.parser(), extensionRegistry));
                     break;
                  // 18 is (2 << 3) | 2, field 2 as a length-delimited Item, which is appended to
                  // the client list.
                  case 18:
                     if (!this.clientItem_.isModifiable()) {
                        this.clientItem_ = GeneratedMessageLite.mutableCopy(this.clientItem_);
                     }

                     this.clientItem_.add(input.readMessage(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.parser(), extensionRegistry));
                     break;
                  // 26 is (3 << 3) | 2, field 3 as a length-delimited Item, which is appended to
                  // the dict list.
                  case 26:
                     if (!this.dictItem_.isModifiable()) {
                        this.dictItem_ = GeneratedMessageLite.mutableCopy(this.dictItem_);
                     }

                     this.dictItem_.add(input.readMessage(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.parser(), extensionRegistry));
                     break;
                  // Unknown tags are skipped so that newer senders can add fields; skipField
                  // returns false on an end-group tag, which also stops the loop.
                  default:
                     if (!input.skipField(tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         // A finished parse falls through into this case and leaves the switch, so
         // MERGE_FROM_STREAM returns DEFAULT_INSTANCE at the end of the method; the filled
         // instance is the one the library already holds.
         case GET_DEFAULT_INSTANCE:
            break;
         // Freezes all three lists; any later write through a private mutator first makes a
         // modifiable copy.
         case MAKE_IMMUTABLE:
            this.engineItem_.makeImmutable();
            this.clientItem_.makeImmutable();
            this.dictItem_.makeImmutable();
            return null;
         case NEW_BUILDER:
            return new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder();
         // A new instance with empty shared lists; parsing and builders fill it instead of the
         // frozen default.
         case NEW_MUTABLE_INSTANCE:
            return new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo();
         // Double-checked locking: the unsynchronized null test avoids taking the lock after first
         // use, and the second test stops two threads from both creating a parser.
         case GET_PARSER:
            if (PARSER == null) {
               synchronized(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.class) {
                  if (PARSER == null) {
                     PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         // Any operation kind not listed above throws UnsupportedOperationException.
         default:
            throw new UnsupportedOperationException();
         }

         // Reached by GET_DEFAULT_INSTANCE directly and by MERGE_FROM_STREAM through fall-through.
         return DEFAULT_INSTANCE;
      }

      public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so every caller
       * shares the one lazily created parser.
       */
      public static Parser<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      /**
       * Package-level bridges that forward to the private mutators so the nested Builder can
       * change its instance. They do not copy anything themselves, so a caller must run
       * copyOnWrite first, as every Builder method in this class does.
       */
      static void setEngineItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.setEngineItem(index, value);
      }

      static void setEngineItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.setEngineItem(index, builderForValue);
      }

      /**
       * Takes a raw Iterable, which is why the Builder casts its typed argument before calling;
       * elements are still expected to be Items.
       */
      static void addAllEngineItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, Iterable values) {
         info.addAllEngineItem(values);
      }

      static void addEngineItem5(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addEngineItem(value);
      }

      static void addEngineItem4(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addEngineItem(index, value);
      }

      static void addEngineItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addEngineItem(builderForValue);
      }

      static void addEngineItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addEngineItem(index, builderForValue);
      }

      /**
       * Forwards to clearEngineItem, which swaps in the shared empty list instead of clearing in
       * place.
       */
      static void clearEngineItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info) {
         info.clearEngineItem();
      }

      static void removeEngineItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index) {
         info.removeEngineItem(index);
      }

      static void setClientItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.setClientItem(index, value);
      }

      static void setClientItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.setClientItem(index, builderForValue);
      }

      static void addAllClientItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, Iterable values) {
         info.addAllClientItem(values);
      }

      static void addClientItem5(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addClientItem(value);
      }

      static void addClientItem4(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addClientItem(index, value);
      }

      static void addClientItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addClientItem(builderForValue);
      }

      static void addClientItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addClientItem(index, builderForValue);
      }

      /**
       * Forwards to clearClientItem; like the engine version it replaces the list rather than
       * emptying it.
       */
      static void clearClientItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info) {
         info.clearClientItem();
      }

      static void removeClientItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index) {
         info.removeClientItem(index);
      }

      static void setDictItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.setDictItem(index, value);
      }

      static void setDictItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.setDictItem(index, builderForValue);
      }

      static void addAllDictItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, Iterable values) {
         info.addAllDictItem(values);
      }

      static void addDictItem5(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addDictItem(value);
      }

      static void addDictItem4(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
         info.addDictItem(index, value);
      }

      static void addDictItem3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addDictItem(builderForValue);
      }

      static void addDictItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
         info.addDictItem(index, builderForValue);
      }

      /**
       * Forwards to clearDictItem; like the other two, it replaces the list rather than emptying
       * it.
       */
      static void clearDictItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info) {
         info.clearDictItem();
      }

      static void removeDictItem2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo info, int index) {
         info.removeDictItem(index);
      }

      /**
       * Lets the Builder constructor reach the private DEFAULT_INSTANCE as the base for its own
       * instance.
       */
      static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo defaultInstanceForBuilder() {
         return DEFAULT_INSTANCE;
      }

      static {
         // Freezes the shared default, so code holding it cannot add items to the lists that every
         // new instance starts from.
         DEFAULT_INSTANCE.makeImmutable();
      }

      /**
       * Mutable front for the message: reads go straight to the held instance, and each write
       * calls copyOnWrite first, so a message already returned by build is never changed by later
       * builder calls. Every mutator returns this, which allows chaining.
       */
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder> implements ABTestHitDetailInfoOuterClass.ABTestHitDetailInfoOrBuilder {
         /**
          * Passes the frozen default to the library, which derives the builder's working instance
          * from it.
          */
         private Builder() {
            super(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.defaultInstanceForBuilder());
         }

         /**
          * Returns a read-only view of the list held at the time of the call, not a copy; callers
          * cannot add to the builder through it.
          */
         public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getEngineItemList() {
            return Collections.unmodifiableList(this.instance.getEngineItemList());
         }

         public int getEngineItemCount() {
            return this.instance.getEngineItemCount();
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getEngineItem(int index) {
            return this.instance.getEngineItem(index);
         }

         /**
          * copyOnWrite must come before the bridge call, because the bridge writes to
          * this.instance directly.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setEngineItem3(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setEngineItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * The cast to a raw Iterable matches the bridge's parameter type; the values are appended
          * in iteration order.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addAllEngineItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addAllEngineItem2(this.instance, (Iterable)values);
            return this;
         }

         /**
          * Appends one item; a null value makes the message's mutator throw NullPointerException
          * before the list changes.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addEngineItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addEngineItem5(this.instance, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addEngineItem4(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addEngineItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addEngineItem3(this.instance, builderForValue);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addEngineItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addEngineItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * Empties the engine list by swapping in the shared empty list; the client and dict lists
          * keep their items.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder clearEngineItem() {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.clearEngineItem2(this.instance);
            return this;
         }

         /**
          * Removes the element at index and shifts later engine items down; an index that is out
          * of range throws from the list.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder removeEngineItem(int index) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.removeEngineItem2(this.instance, index);
            return this;
         }

         /**
          * Read-only view of the client list; it is not a copy.
          */
         public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getClientItemList() {
            return Collections.unmodifiableList(this.instance.getClientItemList());
         }

         public int getClientItemCount() {
            return this.instance.getClientItemCount();
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getClientItem(int index) {
            return this.instance.getClientItem(index);
         }

         /**
          * Same copy-then-forward order as the engine setters, aimed at field 2.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setClientItem3(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setClientItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * Appends the client items in iteration order after the existing ones.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addAllClientItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addAllClientItem2(this.instance, (Iterable)values);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addClientItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addClientItem5(this.instance, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addClientItem4(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addClientItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addClientItem3(this.instance, builderForValue);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addClientItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addClientItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * Empties only the client list.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder clearClientItem() {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.clearClientItem2(this.instance);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder removeClientItem(int index) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.removeClientItem2(this.instance, index);
            return this;
         }

         /**
          * Read-only view of the dict list; it is not a copy.
          */
         public List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getDictItemList() {
            return Collections.unmodifiableList(this.instance.getDictItemList());
         }

         public int getDictItemCount() {
            return this.instance.getDictItemCount();
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getDictItem(int index) {
            return this.instance.getDictItem(index);
         }

         /**
          * Same copy-then-forward order as the engine setters, aimed at field 3.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setDictItem3(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder setDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.setDictItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * Appends the dict items in iteration order after the existing ones.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addAllDictItem(Iterable<? extends ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> values) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addAllDictItem2(this.instance, (Iterable)values);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addDictItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addDictItem5(this.instance, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item value) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addDictItem4(this.instance, index, value);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addDictItem(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addDictItem3(this.instance, builderForValue);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder addDictItem(int index, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder builderForValue) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.addDictItem2(this.instance, index, builderForValue);
            return this;
         }

         /**
          * Empties only the dict list.
          */
         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder clearDictItem() {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.clearDictItem2(this.instance);
            return this;
         }

         public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Builder removeDictItem(int index) {
            this.copyOnWrite();
            ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.removeDictItem2(this.instance, index);
            return this;
         }
      }

      /**
       * Single entry inside any of the three lists: an optional nested message and a map of string
       * parameters. It follows the same frozen-instance, copy-before-write scheme as the outer
       * message.
       */
      public static final class Item extends GeneratedMessageLite<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder> implements ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder {
         /**
          * During a merge, VISIT ORs the other Item's bits into this field.
          */
         private int bitField0_;
         public static final int EXPT_INFO_FIELD_NUMBER = 1;
         /**
          * Null means unset: hasExptInfo tests for null, and writeTo skips field 1 when it is
          * null.
          */
         private ABTestHitedInfoOuterClass.ABTestHitedInfo exptInfo_;
         public static final int PARAMS_FIELD_NUMBER = 2;
         /**
          * Describes the key and value types of a map entry; writeTo, getSerializedSize and the
          * parser all use it to encode, size and decode each params pair.
          */
         private static final MapEntryLite<String, String> defaultEntry;
         private MapFieldLite<String, String> params_;
         private static final ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item DEFAULT_INSTANCE = new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item();
         private static volatile Parser<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> PARSER;

         /**
          * The map starts as the library's shared empty map field and is copied on first write by
          * internalGetMutableParams.
          */
         private Item() {
            this.params_ = MapFieldLite.emptyMapField();
         }

         public boolean hasExptInfo() {
            return this.exptInfo_ != null;
         }

         /**
          * Never returns null: when the field is unset it returns the default ABTestHitedInfo, so
          * use hasExptInfo to tell an unset field from one set to default values.
          */
         public ABTestHitedInfoOuterClass.ABTestHitedInfo getExptInfo() {
            return this.exptInfo_ == null ? ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance() : this.exptInfo_;
         }

         /**
          * Rejects null, so an unset state can only come from clearExptInfo or from never setting
          * the field.
          */
         private void setExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.exptInfo_ = value;
            }
         }

         /**
          * Builds at call time, so later builder changes are not seen by this Item.
          */
         private void setExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            this.exptInfo_ = builderForValue.build();
         }

         /**
          * When the field is unset or holds the default instance, value is stored as is. Otherwise
          * value is merged over a builder made from the current message, using the standard
          * message merge rules, and buildPartial skips the required-field check.
          */
         private void mergeExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            if (this.exptInfo_ != null && this.exptInfo_ != ABTestHitedInfoOuterClass.ABTestHitedInfo.getDefaultInstance()) {
               this.exptInfo_ = (ABTestHitedInfoOuterClass.ABTestHitedInfo.newBuilder(this.exptInfo_).mergeFrom(value)).buildPartial();
            } else {
               this.exptInfo_ = value;
            }

         }

         /**
          * Resetting to null makes hasExptInfo false and removes field 1 from the encoded output.
          */
         private void clearExptInfo() {
            this.exptInfo_ = null;
         }

         /**
          * Raw backing map with no copy; readers must not write to it, and writers use
          * internalGetMutableParams instead.
          */
         private MapFieldLite<String, String> internalGetParams() {
            return this.params_;
         }

         /**
          * Replaces a frozen or shared empty map with a mutable copy before returning it, so every
          * write path must come through here.
          */
         private MapFieldLite<String, String> internalGetMutableParams() {
            if (!this.params_.isMutable()) {
               this.params_ = this.params_.mutableCopy();
            }

            return this.params_;
         }

         public int getParamsCount() {
            return this.internalGetParams().size();
         }

         /**
          * A null key throws NullPointerException at once instead of being looked up.
          */
         public boolean containsParams(String key) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               return this.internalGetParams().containsKey(key);
            }
         }

         /**
          * Kept for older callers; it returns the same read-only view as getParamsMap.
          */
         @Deprecated
         public Map<String, String> getParams() {
            return this.getParamsMap();
         }

         /**
          * Read-only view over the backing map, not a copy.
          */
         public Map<String, String> getParamsMap() {
            return Collections.unmodifiableMap(this.internalGetParams());
         }

         /**
          * Uses containsKey rather than a null test to decide: with params {"a": "1"}, key "a"
          * gives "1" and key "b" gives defaultValue.
          */
         public String getParamsOrDefault(String key, String defaultValue) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               MapFieldLite<String, String> map = this.internalGetParams();
               return map.containsKey(key) ? map.get(key) : defaultValue;
            }
         }

         /**
          * A missing key throws IllegalArgumentException, and a null key throws
          * NullPointerException before the lookup.
          */
         public String getParamsOrThrow(String key) {
            if (key == null) {
               throw new NullPointerException();
            } else {
               MapFieldLite<String, String> map = this.internalGetParams();
               if (!map.containsKey(key)) {
                  throw new IllegalArgumentException();
               } else {
                  return map.get(key);
               }
            }
         }

         /**
          * Returns the live mutable map, so puts and removes on it change params_ directly; only
          * the Builder reaches it, through getMutableParamsMap2.
          */
         private Map<String, String> getMutableParamsMap() {
            return this.internalGetMutableParams();
         }

         /**
          * Writes field 1 only when set, then each map pair as its own field-2 entry message in
          * the map's iteration order; an empty map writes nothing for field 2.
          */
         public void writeTo(CodedOutputStream output) throws IOException {
            if (this.exptInfo_ != null) {
               output.writeMessage(1, this.getExptInfo());
            }

            Iterator<Entry<String, String>> iterator = this.internalGetParams().entrySet().iterator();

            while(iterator.hasNext()) {
               Entry<String, String> entry = iterator.next();
               defaultEntry.serializeTo(output, 2, entry.getKey(), entry.getValue());
            }

         }

         /**
          * Cached in memoizedSerializedSize like the outer message, with -1 meaning not yet
          * computed; the sum must match what writeTo emits.
          */
         public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (this.exptInfo_ != null) {
                  size += CodedOutputStream.computeMessageSize(1, this.getExptInfo());
               }

               Entry<String, String> entry;
               // The size of each entry is added in the loop's update clause, after the body has
               // read the entry, so each pair is counted exactly once; with an unset exptInfo and
               // an empty map the result is 0.
               for(Iterator<Entry<String, String>> iterator = this.internalGetParams().entrySet().iterator(); iterator.hasNext(); size += defaultEntry.computeMessageSize(2, entry.getKey(), entry.getValue())) {
                  entry = iterator.next();
               }

               this.memoizedSerializedSize = size;
               return size;
            }
         }

         /**
          * The parse overloads use the Item default as prototype; the outer message also parses
          * Items through Item.parser() for fields 1 to 3.
          */
         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
         }

         /**
          * Reads one length-prefixed Item; the library returns null when the stream is already at
          * its end.
          */
         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
         }

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
         }

         /**
          * The builder starts from the frozen Item default and gets its own working instance.
          */
         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         /**
          * Copies prototype's nested message and map entries into a fresh builder.
          */
         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder newBuilder(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item prototype) {
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
         }

         /**
          * Dispatch point the lite runtime uses for this Item, with the same operation set as the
          * outer message.
          */
         protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
            // No required fields, so the non-null result always reports the Item as initialized.
            case IS_INITIALIZED:
               return DEFAULT_INSTANCE;
            case VISIT:
               Visitor visitor = (Visitor)arg0;
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item other = (ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item)arg1;
               // visitMessage merges the nested messages when both sides are set; visitMap
               // combines the maps, with the other Item's values winning on keys both share.
               this.exptInfo_ = visitor.visitMessage(this.exptInfo_, other.exptInfo_);
               this.params_ = visitor.visitMap(this.params_, other.internalGetParams());
               if (visitor == MergeFromVisitor.INSTANCE) {
                  this.bitField0_ |= other.bitField0_;
               }

               return this;
            // Reads fields until tag 0 or an end-group tag; arg0 is the input stream and arg1 the
            // extension registry.
            case MERGE_FROM_STREAM:
               CodedInputStream input = (CodedInputStream)arg0;
               ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     // Tag 10 is field 1, length-delimited. If the field was already set by an
                     // earlier occurrence, the new value is merged into it instead of replacing
                     // it, which follows the protobuf rule for a repeated singular message.
                     case 10:
                        ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder subBuilder = null;
                        if (this.exptInfo_ != null) {
                           subBuilder = this.exptInfo_.toBuilder();
                        }

                        this.exptInfo_ = input.readMessage(ABTestHitedInfoOuterClass.ABTestHitedInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.exptInfo_);
                           this.exptInfo_ = subBuilder.buildPartial();
                        }
                        break;
                     // Tag 18 is field 2; each occurrence holds one key and value pair, and a
                     // later pair with the same key overwrites the earlier one.
                     case 18:
                        if (!this.params_.isMutable()) {
                           this.params_ = this.params_.mutableCopy();
                        }

                        defaultEntry.parseInto(this.params_, input, extensionRegistry);
                        break;
                     // Unknown fields are skipped and dropped; they are not kept for later output.
                     default:
                        if (!input.skipField(tag)) {
                           done = true;
                        }
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (IOException e) {
                  throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
               }
            // MERGE_FROM_STREAM falls through to this case when the loop ends, so both reach the
            // return of DEFAULT_INSTANCE at the end of the method.
            case GET_DEFAULT_INSTANCE:
               break;
            // Only the map needs freezing; the nested message field is replaced by the setters,
            // never changed in place.
            case MAKE_IMMUTABLE:
               this.params_.makeImmutable();
               return null;
            case NEW_BUILDER:
               return new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder();
            case NEW_MUTABLE_INSTANCE:
               return new ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item();
            // Same double-checked lazy creation as the outer parser, with a lock on the Item
            // class.
            case GET_PARSER:
               if (PARSER == null) {
                  synchronized(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.class) {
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

         public static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> parser() {
            return DEFAULT_INSTANCE.getParserForType();
         }

         /**
          * Package bridge that hands the Builder the live mutable map; callers must run
          * copyOnWrite first so the change lands on the builder's own instance.
          */
         static Map getMutableParamsMap2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item item) {
            return item.getMutableParamsMap();
         }

         /**
          * Bridges from the Builder to the private exptInfo mutators; like the list bridges, they
          * assume copyOnWrite has already run.
          */
         static void setExptInfo3(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item item, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            item.setExptInfo(value);
         }

         static void setExptInfo2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item item, ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
            item.setExptInfo(builderForValue);
         }

         static void mergeExptInfo2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item item, ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
            item.mergeExptInfo(value);
         }

         static void clearExptInfo2(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item item) {
            item.clearExptInfo();
         }

         static ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
         }

         static {
            // Sets defaultEntry before DEFAULT_INSTANCE is frozen. DEFAULT_INSTANCE is created
            // earlier in class initialization, which works only as long as the Item constructor
            // does not use defaultEntry.
            defaultEntry = ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.ParamsDefaultEntryHolder.defaultEntry;
            DEFAULT_INSTANCE.makeImmutable();
         }

         /**
          * Mutable front for Item: reads go to the held instance, and every write calls
          * copyOnWrite before forwarding through the static bridges.
          */
         public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item, ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder> implements ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.ItemOrBuilder {
            private Builder() {
               super(ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.defaultInstanceForBuilder());
            }

            public boolean hasExptInfo() {
               return this.instance.hasExptInfo();
            }

            public ABTestHitedInfoOuterClass.ABTestHitedInfo getExptInfo() {
               return this.instance.getExptInfo();
            }

            /**
             * Rejects null through the Item's setter; the builder's instance is copied first, so
             * an Item that was already built keeps its old value.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder setExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.setExptInfo3(this.instance, value);
               return this;
            }

            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder setExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo.Builder builderForValue) {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.setExptInfo2(this.instance, builderForValue);
               return this;
            }

            /**
             * Merges into the current value under the rules of Item.mergeExptInfo; when no value
             * is set, value is stored directly.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder mergeExptInfo(ABTestHitedInfoOuterClass.ABTestHitedInfo value) {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.mergeExptInfo2(this.instance, value);
               return this;
            }

            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder clearExptInfo() {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.clearExptInfo2(this.instance);
               return this;
            }

            /**
             * Reads through the read-only view rather than the raw map; the count is the same.
             */
            public int getParamsCount() {
               return this.instance.getParamsMap().size();
            }

            public boolean containsParams(String key) {
               if (key == null) {
                  throw new NullPointerException();
               } else {
                  return this.instance.getParamsMap().containsKey(key);
               }
            }

            /**
             * Clears every entry of the builder's own map, after copyOnWrite has separated it from
             * any built Item.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder clearParams() {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.getMutableParamsMap2(this.instance).clear();
               return this;
            }

            /**
             * The key is checked before copyOnWrite, so a null key throws without copying;
             * removing a missing key changes nothing.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder removeParams(String key) {
               if (key == null) {
                  throw new NullPointerException();
               } else {
                  this.copyOnWrite();
                  ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.getMutableParamsMap2(this.instance).remove(key);
                  return this;
               }
            }

            @Deprecated
            public Map<String, String> getParams() {
               return this.getParamsMap();
            }

            public Map<String, String> getParamsMap() {
               return Collections.unmodifiableMap(this.instance.getParamsMap());
            }

            public String getParamsOrDefault(String key, String defaultValue) {
               if (key == null) {
                  throw new NullPointerException();
               } else {
                  Map<String, String> map = this.instance.getParamsMap();
                  return map.containsKey(key) ? map.get(key) : defaultValue;
               }
            }

            /**
             * Same missing-key and null-key rules as the Item's own getParamsOrThrow.
             */
            public String getParamsOrThrow(String key) {
               if (key == null) {
                  throw new NullPointerException();
               } else {
                  Map<String, String> map = this.instance.getParamsMap();
                  if (!map.containsKey(key)) {
                     throw new IllegalArgumentException();
                  } else {
                     return map.get(key);
                  }
               }
            }

            /**
             * Both key and value must be non-null; putting a key that already exists replaces its
             * value, so {"a": "1"} with put("a", "2") becomes {"a": "2"}.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder putParams(String key, String value) {
               if (key == null) {
                  throw new NullPointerException();
               } else if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.copyOnWrite();
                  ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.getMutableParamsMap2(this.instance).put(key, value);
                  return this;
               }
            }

            /**
             * Copies every pair from values into the builder's map, with incoming values replacing
             * existing ones on matching keys.
             */
            public ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.Builder putAllParams(Map<String, String> values) {
               this.copyOnWrite();
               ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item.getMutableParamsMap2(this.instance).putAll(values);
               return this;
            }
         }

         /**
          * Holds the map-entry descriptor for params; the Item static block reads it once into
          * defaultEntry.
          */
         private static final class ParamsDefaultEntryHolder {
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
         }
      }

      /**
       * Read-only view shared by Item and Item.Builder, so code can read either one without
       * knowing which it holds.
       */
      public interface ItemOrBuilder extends MessageLiteOrBuilder {
         boolean hasExptInfo();

         ABTestHitedInfoOuterClass.ABTestHitedInfo getExptInfo();

         int getParamsCount();

         boolean containsParams(String key);

         @Deprecated
         Map<String, String> getParams();

         Map<String, String> getParamsMap();

         String getParamsOrDefault(String key, String defaultValue);

         String getParamsOrThrow(String key);
      }
   }

   /**
    * Read-only view shared by the outer message and its Builder; it exposes the count, indexed
    * access and list for each of the three item lists.
    */
   public interface ABTestHitDetailInfoOrBuilder extends MessageLiteOrBuilder {
      List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getEngineItemList();

      int getEngineItemCount();

      ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getEngineItem(int index);

      List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getClientItemList();

      int getClientItemCount();

      ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getClientItem(int index);

      List<ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item> getDictItemList();

      int getDictItemCount();

      ABTestHitDetailInfoOuterClass.ABTestHitDetailInfo.Item getDictItem(int index);
   }
}
