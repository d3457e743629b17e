/*
 * Defines a protocol-buffer lite message that holds one description string, three repeated string
 * lists and one unsigned 64-bit number, along with the code to build, write and parse it. Callers
 * build values through the nested Builder, whose public setters copy the backing message on write
 * and then call the message's private mutators. Both classes implement one getter interface, so
 * values are read back the same way from either. Writing goes through writeTo and the cached
 * getSerializedSize; every parse entry point hands the shared frozen default instance to the
 * library, which calls dynamicMethod to create a fresh instance and fill it from the wire.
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

public final class ImeDictConditionOuterClass {

  private ImeDictConditionOuterClass() {
  }

  /**
   * Has an empty body because the message declares no extensions; callers can still pass a
   * registry to keep a uniform setup path.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read values from either one
   * without knowing which it holds.
   */
  public interface ImeDictConditionOrBuilder extends
      MessageLiteOrBuilder {

    String getDescription();

    ByteString getDescriptionBytes();

    List<String> getUrlSchemesList();

    int getUrlSchemesCount();

    String getUrlSchemes(int index);

    ByteString getUrlSchemesBytes(int index);

    List<String> getBundleIDsList();

    int getBundleIDsCount();

    String getBundleIDs(int index);

    ByteString getBundleIDsBytes(int index);

    List<String> getPackageNamesList();

    int getPackageNamesCount();

    String getPackageNames(int index);

    ByteString getPackageNamesBytes(int index);

    long getReturnKeyTypes();
  }

  /**
   * Message whose mutators are all private; the only public ways to change field values are the
   * Builder's methods, and parsing, which goes through dynamicMethod.
   */
  public static final class ImeDictCondition extends
      GeneratedMessageLite<ImeDictCondition, ImeDictCondition.Builder> implements
      ImeDictConditionOrBuilder {

    /**
     * Starts with the empty string and the library's shared empty lists, so no getter ever returns
     * null; the first add to a list replaces the shared list with a private copy.
     */
    private ImeDictCondition() {
      description_ = "";
      urlSchemes_ = GeneratedMessageLite.emptyProtobufList();
      bundleIDs_ = GeneratedMessageLite.emptyProtobufList();
      packageNames_ = GeneratedMessageLite.emptyProtobufList();
    }

    private int bitField0_;

    /**
     * Each field number is shifted left three bits and combined with the wire type to form the tag
     * that MERGE_FROM_STREAM matches, e.g. (1 << 3) | 2 = 10 for this length-delimited string.
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 1;
    private String description_;

    @Override
    public String getDescription() {
      return description_;
    }

    @Override
    public ByteString getDescriptionBytes() {
      // Builds a new ByteString by encoding the stored String as UTF-8 on every call; nothing is
      // cached.
      return ByteString.copyFromUtf8(description_);
    }

    private void setDescription(String s) {
      // Calling getClass on a null reference throws NullPointerException before the assignment, so
      // description_ never becomes null.
      s.getClass();

      description_ = s;
    }

    private void setDescriptionBytes(ByteString val) {
      val.getClass();
      // Invalid UTF-8 is rejected before decoding, so the stored String writes back out as the
      // same bytes.
      AbstractMessageLite.checkByteStringIsUtf8(val);
      description_ = val.toStringUtf8();
    }

    private void clearDescription() {
      // The default instance holds the empty string, which writeTo treats as unset and does not
      // write.
      description_ = getDefaultInstance().getDescription();
    }

    public static final int URLSCHEMES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> urlSchemes_;

    @Override
    public List<String> getUrlSchemesList() {
      return urlSchemes_;
    }

    @Override
    public int getUrlSchemesCount() {
      return urlSchemes_.size();
    }

    @Override
    public String getUrlSchemes(int index) {
      return urlSchemes_.get(index);
    }

    @Override
    public ByteString getUrlSchemesBytes(int index) {
      return ByteString.copyFromUtf8(urlSchemes_.get(index));
    }

    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE; writing to either
     * would throw UnsupportedOperationException, so a mutable copy is made first.
     */
    private void ensureUrlSchemesIsMutable() {
      Internal.ProtobufList<String> tmp = urlSchemes_;
      if (!tmp.isModifiable()) {
        urlSchemes_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setUrlSchemes(
        int index, String value) {
      value.getClass();
  ensureUrlSchemesIsMutable();
      // The index must lie within 0 to size minus 1; set does not grow the list, so appending
      // needs addUrlSchemes.
      urlSchemes_.set(index, value);
    }

    private void addUrlSchemes(
        String value) {
      value.getClass();
  ensureUrlSchemesIsMutable();
      urlSchemes_.add(value);
    }

    private void addAllUrlSchemes(
        Iterable<String> values) {
      ensureUrlSchemesIsMutable();
      // The library helper throws NullPointerException for a null iterable or a null element.
      AbstractMessageLite.addAll(
          values, urlSchemes_);
    }

    private void clearUrlSchemes() {
      // Swaps in the shared empty list rather than clearing in place, so any later add goes
      // through the copy in ensureUrlSchemesIsMutable.
      urlSchemes_ = emptyProtobufList();
    }

    private void addUrlSchemesBytes(ByteString value) {
      value.getClass();
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureUrlSchemesIsMutable();
      // Entries added as bytes are stored as decoded Strings, so every element of the list has the
      // same type whichever add method put it there.
      urlSchemes_.add(value.toStringUtf8());
    }

    public static final int BUNDLEIDS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> bundleIDs_;

    @Override
    public List<String> getBundleIDsList() {
      return bundleIDs_;
    }

    @Override
    public int getBundleIDsCount() {
      return bundleIDs_.size();
    }

    @Override
    public String getBundleIDs(int index) {
      return bundleIDs_.get(index);
    }

    @Override
    public ByteString getBundleIDsBytes(int index) {
      return ByteString.copyFromUtf8(bundleIDs_.get(index));
    }

    /**
     * Works the same way as ensureUrlSchemesIsMutable, for field 3.
     */
    private void ensureBundleIDsIsMutable() {
      Internal.ProtobufList<String> tmp = bundleIDs_;
      if (!tmp.isModifiable()) {
        bundleIDs_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setBundleIDs(
        int index, String value) {
      value.getClass();
  ensureBundleIDsIsMutable();
      bundleIDs_.set(index, value);
    }

    private void addBundleIDs(
        String value) {
      value.getClass();
  ensureBundleIDsIsMutable();
      bundleIDs_.add(value);
    }

    private void addAllBundleIDs(
        Iterable<String> values) {
      ensureBundleIDsIsMutable();
      AbstractMessageLite.addAll(
          values, bundleIDs_);
    }

    private void clearBundleIDs() {
      bundleIDs_ = emptyProtobufList();
    }

    private void addBundleIDsBytes(ByteString value) {
      value.getClass();
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureBundleIDsIsMutable();
      bundleIDs_.add(value.toStringUtf8());
    }

    public static final int PACKAGENAMES_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> packageNames_;

    @Override
    public List<String> getPackageNamesList() {
      return packageNames_;
    }

    @Override
    public int getPackageNamesCount() {
      return packageNames_.size();
    }

    @Override
    public String getPackageNames(int index) {
      return packageNames_.get(index);
    }

    @Override
    public ByteString getPackageNamesBytes(int index) {
      return ByteString.copyFromUtf8(packageNames_.get(index));
    }

    /**
     * Works the same way as ensureUrlSchemesIsMutable, for field 4.
     */
    private void ensurePackageNamesIsMutable() {
      Internal.ProtobufList<String> tmp = packageNames_;
      if (!tmp.isModifiable()) {
        packageNames_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setPackageNames(
        int index, String value) {
      value.getClass();
  ensurePackageNamesIsMutable();
      packageNames_.set(index, value);
    }

    private void addPackageNames(
        String value) {
      value.getClass();
  ensurePackageNamesIsMutable();
      packageNames_.add(value);
    }

    private void addAllPackageNames(
        Iterable<String> values) {
      ensurePackageNamesIsMutable();
      AbstractMessageLite.addAll(
          values, packageNames_);
    }

    private void clearPackageNames() {
      packageNames_ = emptyProtobufList();
    }

    private void addPackageNamesBytes(ByteString value) {
      value.getClass();
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensurePackageNamesIsMutable();
      packageNames_.add(value.toStringUtf8());
    }

    public static final int RETURNKEYTYPES_FIELD_NUMBER = 5;
    /**
     * Java long carrying an unsigned 64-bit value; a negative long stands for a value of 2^63 or
     * more on the wire.
     */
    private long returnKeyTypes_;

    @Override
    public long getReturnKeyTypes() {
      return returnKeyTypes_;
    }

    private void setReturnKeyTypes(long value) {

      returnKeyTypes_ = value;
    }

    private void clearReturnKeyTypes() {

      // Zero is the unset value, so after this call writeTo leaves field 5 out.
      returnKeyTypes_ = 0L;
    }

    /**
     * Writes fields in ascending number order; a repeated field gets its own tag for each element,
     * and empty strings inside the lists are still written, unlike an empty description.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (!description_.isEmpty()) {
        output.writeString(1, getDescription());
      }
      for (int i = 0; i < urlSchemes_.size(); i++) {
        output.writeString(2, urlSchemes_.get(i));
      }
      for (int i = 0; i < bundleIDs_.size(); i++) {
        output.writeString(3, bundleIDs_.get(i));
      }
      for (int i = 0; i < packageNames_.size(); i++) {
        output.writeString(4, packageNames_.get(i));
      }
      if (returnKeyTypes_ != 0L) {
        // A negative long is written as a ten-byte varint, because the value is treated as
        // unsigned.
        output.writeUInt64(5, returnKeyTypes_);
      }
    }

    @Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet; otherwise the cached total from an
      // earlier call is returned.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, a description "ab" adds 4 bytes: one tag byte (10), one length byte and two
      // data bytes.
      if (!description_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getDescription());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < urlSchemes_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(urlSchemes_.get(i));
        }
        // The tags for fields 2, 3 and 4 are 18, 26 and 34, each below 128, so each fits in one
        // varint byte; for example, urlSchemes ["x", "yz"] gives dataSize (1+1)+(1+2)=5 plus 2 tag
        // bytes, 7 in all.
        size += dataSize;
        // one tag byte per element
        size += 1 * getUrlSchemesList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < bundleIDs_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(bundleIDs_.get(i));
        }
        size += dataSize;
        // Each tag 26 takes one byte, as for field 2.
        size += 1 * getBundleIDsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < packageNames_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(packageNames_.get(i));
        }
        size += dataSize;
        // Each tag 34 takes one byte, as for field 2.
        size += 1 * getPackageNamesList().size();
      }
      if (returnKeyTypes_ != 0L) {
        // The result includes the one-byte tag 40; for returnKeyTypes 1 it is 2 bytes, and for a
        // negative value it is 11.
        size += CodedOutputStream
          .computeUInt64Size(5, returnKeyTypes_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype for the new
     * message and throws InvalidProtocolBufferException on malformed input.
     */
    public static ImeDictCondition parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static ImeDictCondition parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImeDictCondition parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static ImeDictCondition parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ImeDictCondition parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static ImeDictCondition parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then that many bytes as one message; this allows several
     * messages to be read from one stream in turn.
     */
    public static ImeDictCondition parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ImeDictCondition parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ImeDictCondition parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static ImeDictCondition parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Returns a builder wrapping the frozen default instance; the first setter call copies it
      // before anything changes.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ImeDictCondition prototype) {
      // Merges the prototype into an empty builder, so the result starts with the prototype's
      // values.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end for the message: each setter calls copyOnWrite, then the message's private
     * mutator, and returns this so calls can be chained.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ImeDictCondition, Builder> implements
        ImeDictConditionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getDescription() {
        return instance.getDescription();
      }

      @Override
      public ByteString getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }

      public Builder setDescription(
          String value) {
        // copyOnWrite runs first, so a message already returned by build(), or the shared default
        // instance, is never changed by later builder calls.
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }

      public Builder setDescriptionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }


      @Override
      public List<String> getUrlSchemesList() {
        // Wrapped as unmodifiable, so callers cannot change the list directly and every change
        // goes through the builder methods that copy first.
        return java.util.Collections.unmodifiableList(
            instance.getUrlSchemesList());
      }

      @Override
      public int getUrlSchemesCount() {
        return instance.getUrlSchemesCount();
      }/**
       * <code>repeated string urlSchemes = 2;</code>
       */
      @Override
      public String getUrlSchemes(int index) {
        return instance.getUrlSchemes(index);
      }

      @Override
      public ByteString getUrlSchemesBytes(int index) {
        return instance.getUrlSchemesBytes(index);
      }

      public Builder setUrlSchemes(
          int index, String value) {
        // The same index range holds as in the message's setUrlSchemes, and a null value throws
        // NullPointerException.
        copyOnWrite();
        instance.setUrlSchemes(index, value);
        return this;
      }

      public Builder addUrlSchemes(
          String value) {
        copyOnWrite();
        instance.addUrlSchemes(value);
        return this;
      }

      public Builder addAllUrlSchemes(
          Iterable<String> values) {
        copyOnWrite();
        // The builder's own copy is taken once, and then all elements are appended to it.
        instance.addAllUrlSchemes(values);
        return this;
      }

      public Builder clearUrlSchemes() {
        copyOnWrite();
        instance.clearUrlSchemes();
        return this;
      }

      public Builder addUrlSchemesBytes(
          ByteString value) {
        copyOnWrite();
        instance.addUrlSchemesBytes(value);
        return this;
      }


      @Override
      public List<String> getBundleIDsList() {
        // Wrapped as unmodifiable for the same reason as getUrlSchemesList.
        return java.util.Collections.unmodifiableList(
            instance.getBundleIDsList());
      }

      @Override
      public int getBundleIDsCount() {
        return instance.getBundleIDsCount();
      }/**
       * <code>repeated string bundleIDs = 3;</code>
       */
      @Override
      public String getBundleIDs(int index) {
        return instance.getBundleIDs(index);
      }

      @Override
      public ByteString getBundleIDsBytes(int index) {
        return instance.getBundleIDsBytes(index);
      }

      public Builder setBundleIDs(
          int index, String value) {
        copyOnWrite();
        instance.setBundleIDs(index, value);
        return this;
      }

      public Builder addBundleIDs(
          String value) {
        copyOnWrite();
        instance.addBundleIDs(value);
        return this;
      }

      public Builder addAllBundleIDs(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllBundleIDs(values);
        return this;
      }

      public Builder clearBundleIDs() {
        copyOnWrite();
        instance.clearBundleIDs();
        return this;
      }

      public Builder addBundleIDsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addBundleIDsBytes(value);
        return this;
      }


      @Override
      public List<String> getPackageNamesList() {
        // Wrapped as unmodifiable for the same reason as getUrlSchemesList.
        return java.util.Collections.unmodifiableList(
            instance.getPackageNamesList());
      }

      @Override
      public int getPackageNamesCount() {
        return instance.getPackageNamesCount();
      }/**
       * <code>repeated string packageNames = 4;</code>
       */
      @Override
      public String getPackageNames(int index) {
        return instance.getPackageNames(index);
      }

      @Override
      public ByteString getPackageNamesBytes(int index) {
        return instance.getPackageNamesBytes(index);
      }

      public Builder setPackageNames(
          int index, String value) {
        copyOnWrite();
        instance.setPackageNames(index, value);
        return this;
      }

      public Builder addPackageNames(
          String value) {
        copyOnWrite();
        instance.addPackageNames(value);
        return this;
      }

      public Builder addAllPackageNames(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllPackageNames(values);
        return this;
      }

      public Builder clearPackageNames() {
        copyOnWrite();
        instance.clearPackageNames();
        return this;
      }

      public Builder addPackageNamesBytes(
          ByteString value) {
        copyOnWrite();
        instance.addPackageNamesBytes(value);
        return this;
      }


      @Override
      public long getReturnKeyTypes() {
        return instance.getReturnKeyTypes();
      }/**
       * <code>uint64 returnKeyTypes = 5;</code>
       */
      public Builder setReturnKeyTypes(long value) {
        copyOnWrite();
        // Any long is accepted, including negatives, which are stored as is and read as unsigned
        // when written.
        instance.setReturnKeyTypes(value);
        return this;
      }

      public Builder clearReturnKeyTypes() {
        copyOnWrite();
        instance.clearReturnKeyTypes();
        return this;
      }

    }
    /**
     * Single dispatch point that the library calls to create instances, freeze them, merge them,
     * parse them and get the parser, chosen by the MethodToInvoke value.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance starting from the constructor's empty values, to be filled by a merge
          // or a parse.
          return new ImeDictCondition();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the lists need freezing; the String and long fields are immutable values already.
          urlSchemes_.makeImmutable();
          bundleIDs_.makeImmutable();
          packageNames_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          ImeDictCondition other = (ImeDictCondition) arg1;
          // Under the merge visitor, a non-empty string and a non-zero long from other replace
          // this message's values, and the lists are combined.
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          urlSchemes_ = visitor.visitList(urlSchemes_, other.urlSchemes_);
          bundleIDs_ = visitor.visitList(bundleIDs_, other.bundleIDs_);
          packageNames_ = visitor.visitList(packageNames_, other.packageNames_);
          returnKeyTypes_ = visitor.visitLong(returnKeyTypes_ != 0L, returnKeyTypes_,
              other.returnKeyTypes_ != 0L, other.returnKeyTypes_);
          // Presence bits are OR'd in only during a merge, so a field that is set in either
          // message stays set.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          // Reads tags one at a time until the input ends or a group end is met.
          boolean done = false;
          while (!done) {
            try {
              // readTag returns 0 at the end of the input or the current limit, which case 0 turns
              // into loop exit.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 = (1 << 3) | 2: field 1, length-delimited.
                case 10: {
                  // Replaces any earlier value, so if field 1 appears twice the last one wins.
                  description_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();
                  // A parse can start on the shared empty list, so it is copied before the first
                  // append; later elements reuse the copy.
                  if (!urlSchemes_.isModifiable()) {
                    urlSchemes_ = GeneratedMessageLite.mutableCopy(urlSchemes_);
                  }
                  urlSchemes_.add(s);
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();
                  if (!bundleIDs_.isModifiable()) {
                    bundleIDs_ = GeneratedMessageLite.mutableCopy(bundleIDs_);
                  }
                  bundleIDs_.add(s);
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();
                  if (!packageNames_.isModifiable()) {
                    packageNames_ = GeneratedMessageLite.mutableCopy(packageNames_);
                  }
                  packageNames_.add(s);
                  break;
                }
                // Tag 40 = (5 << 3) | 0: field 5 as a varint, read as an unsigned 64-bit value
                // into a long.
                case 40: {
                  returnKeyTypes_ = input.readUInt64();
                  break;
                }
                default: {
                  // Unknown fields are skipped, so input with extra fields still parses; skipField
                  // returns false on an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The parse error is rethrown unchecked, with this partly filled message attached as
              // the unfinished message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // A completed MERGE_FROM_STREAM falls through to here and returns DEFAULT_INSTANCE; the
          // parsed data stays in this instance, not in the return value.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so only one parser is built and other
          // threads see it fully built.
          if (PARSER == null) {
            synchronized (ImeDictCondition.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<ImeDictCondition>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      default:
        // Any MethodToInvoke value not handled above throws.
        throw new UnsupportedOperationException();
      }
    }


    /**
     * Shared empty message used as the prototype for parsing and for new builders; it is frozen so
     * that sharing it cannot leak changes.
     */
    private static final ImeDictCondition DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ImeDictCondition();
      // Freezes the three shared empty lists via MAKE_IMMUTABLE, so any change must first make a
      // copy.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImeDictCondition getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<ImeDictCondition> PARSER;

    public static Parser<ImeDictCondition> parser() {
      // Goes through GET_PARSER in dynamicMethod, creating the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
