/*
 * Defines a protobuf-lite message with seven proto3 fields (two strings, two int32s, two
 * enum-coded ints and one int64) and three enums, two of which type the enum fields. Instances are
 * read-only to callers because field setters are private; the nested Builder changes its own
 * instance through copyOnWrite before each setter call. Output goes through writeTo and
 * getSerializedSize, which test identical default conditions so the computed size matches the
 * bytes written. Input goes through the static parseFrom overloads, which pass DEFAULT_INSTANCE to
 * the library; the library then calls dynamicMethod to create, fill and freeze instances.
 */
package com.tencent.wetype.pb;

/**
 * Holder for the message, its interface and the enums; the private constructor below means it is
 * never instantiated.
 */
public final class ClientDictInfoOuterClass {
  private ClientDictInfoOuterClass() {}
  /**
   * Empty because nothing here declares protobuf extensions, so there is nothing to add to the
   * registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code ClientDictInfo}
   */
  public static final class ClientDictInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ClientDictInfo, ClientDictInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:ClientDictInfo)
      ClientDictInfoOrBuilder {
    /**
     * Starts both strings at "" so every isEmpty check in writeTo, getSerializedSize and VISIT
     * sees a non-null value; the numeric fields start at Java's default of 0.
     */
    private ClientDictInfo() {
      name_ = "";
      uniqueID_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Never null: both setters reject null, clearName restores "", and the parser assigns only
     * strings it has read.
     */
    private String name_;
    /**
     * <code>string name = 1;</code>
     */
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 1;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes name_ as UTF-8 into a new ByteString on each call, so "é" yields 2 bytes; callers
      // that need the bytes often should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setName(
        String value) {
      // Rejecting null here keeps name_ non-null, which writeTo depends on when it calls
      // name_.isEmpty().
      if (value == null) {
        throw new NullPointerException();
      }
      name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {
      // Takes the value from the default instance, which is "", so a cleared name is omitted from
      // the output.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Validation runs before the assignment, so invalid UTF-8 throws and name_ keeps its old
      // value.
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    /**
     * <code>int32 version = 2;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>int32 version = 2;</code>
     */
    private void setVersion(int value) {
      // Any int is accepted; 0 is the proto3 default and is not written.
      version_ = value;
    }
    /**
     * <code>int32 version = 2;</code>
     */
    private void clearVersion() {
      version_ = 0;
    }

    public static final int CLIENTDICTFEATURE_FIELD_NUMBER = 3;
    private int clientDictFeature_;
    /**
     * <code>int32 clientDictFeature = 3;</code>
     */
    public int getClientDictFeature() {
      return clientDictFeature_;
    }
    /**
     * <code>int32 clientDictFeature = 3;</code>
     */
    private void setClientDictFeature(int value) {
      clientDictFeature_ = value;
    }
    /**
     * <code>int32 clientDictFeature = 3;</code>
     */
    private void clearClientDictFeature() {
      clientDictFeature_ = 0;
    }

    public static final int SPECIALDICTSIZE_FIELD_NUMBER = 4;
    /**
     * Holds the raw wire number rather than the enum, so numbers with no matching constant survive
     * a parse and are written back unchanged.
     */
    private int specialDictSize_;
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    public int getSpecialDictSizeValue() {
      return specialDictSize_;
    }
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    public SpecialDictSize getSpecialDictSize() {
      // Maps the stored number to a constant; for example 2 gives SPECIAL_DICT_SIZE_MEDIUM, while
      // 7 makes forNumber return null and the line below substitutes UNRECOGNIZED, even though
      // getSpecialDictSizeValue still returns 7.
      SpecialDictSize result = SpecialDictSize.forNumber(specialDictSize_);
      return result == null ? SpecialDictSize.UNRECOGNIZED : result;
    }
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    private void setSpecialDictSizeValue(int value) {
      // Stores the number without a range check, which is the only way to set a value that has no
      // constant.
      specialDictSize_ = value;
    }
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    private void setSpecialDictSize(SpecialDictSize value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Only the constant's number is kept, so later reads go through forNumber again.
      specialDictSize_ = value.getNumber();
    }
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    private void clearSpecialDictSize() {
      // 0 is the number of SPECIAL_DICT_SIZE_DEFAULT, so after clearing, writeTo skips field 4.
      specialDictSize_ = 0;
    }

    public static final int SPECIALDICTKIND_FIELD_NUMBER = 5;
    private int specialDictKind_;
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    public int getSpecialDictKindValue() {
      return specialDictKind_;
    }
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    public SpecialDictKind getSpecialDictKind() {
      // Same mapping as getSpecialDictSize: 1 gives SPECIAL_DICT_KIND_E2E, and any number outside
      // 0 to 2 gives UNRECOGNIZED.
      SpecialDictKind result = SpecialDictKind.forNumber(specialDictKind_);
      return result == null ? SpecialDictKind.UNRECOGNIZED : result;
    }
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    private void setSpecialDictKindValue(int value) {
      specialDictKind_ = value;
    }
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    private void setSpecialDictKind(SpecialDictKind value) {
      if (value == null) {
        throw new NullPointerException();
      }
      specialDictKind_ = value.getNumber();
    }
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    private void clearSpecialDictKind() {
      // 0 equals SPECIAL_DICT_KIND_DEFAULT, so a cleared kind is not written.
      specialDictKind_ = 0;
    }

    public static final int UNIQUEID_FIELD_NUMBER = 6;
    private String uniqueID_;
    /**
     * <code>string uniqueID = 6;</code>
     */
    public String getUniqueID() {
      return uniqueID_;
    }
    /**
     * <code>string uniqueID = 6;</code>
     */
    public com.google.protobuf.ByteString
        getUniqueIDBytes() {
      // Like getNameBytes, this builds a new UTF-8 ByteString on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(uniqueID_);
    }
    /**
     * <code>string uniqueID = 6;</code>
     */
    private void setUniqueID(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      uniqueID_ = value;
    }
    /**
     * <code>string uniqueID = 6;</code>
     */
    private void clearUniqueID() {
      // Restores the default instance's "", which makes writeTo skip field 6.
      uniqueID_ = getDefaultInstance().getUniqueID();
    }
    /**
     * <code>string uniqueID = 6;</code>
     */
    private void setUniqueIDBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The UTF-8 check comes first, so bad bytes throw before uniqueID_ changes.
      checkByteStringIsUtf8(value);
      uniqueID_ = value.toStringUtf8();
    }

    public static final int CLIENTUPDATETIMEINSEC_FIELD_NUMBER = 7;
    private long clientUpdateTimeInSec_;
    /**
     * <code>int64 clientUpdateTimeInSec = 7;</code>
     */
    public long getClientUpdateTimeInSec() {
      return clientUpdateTimeInSec_;
    }
    /**
     * <code>int64 clientUpdateTimeInSec = 7;</code>
     */
    private void setClientUpdateTimeInSec(long value) {
      // Stored as given; the message applies no unit or range check.
      clientUpdateTimeInSec_ = value;
    }
    /**
     * <code>int64 clientUpdateTimeInSec = 7;</code>
     */
    private void clearClientUpdateTimeInSec() {
      clientUpdateTimeInSec_ = 0L;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each field is written only when it differs from its proto3 default, in ascending
      // field-number order. An all-default message therefore writes zero bytes.
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      if (version_ != 0) {
        output.writeInt32(2, version_);
      }
      if (clientDictFeature_ != 0) {
        output.writeInt32(3, clientDictFeature_);
      }
      // The comparison uses the default constant's number, which is 0, so an unrecognized raw
      // value such as 7 is still written.
      if (specialDictSize_ != SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
        output.writeEnum(4, specialDictSize_);
      }
      if (specialDictKind_ != SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
        output.writeEnum(5, specialDictKind_);
      }
      if (!uniqueID_.isEmpty()) {
        output.writeString(6, getUniqueID());
      }
      if (clientUpdateTimeInSec_ != 0L) {
        output.writeInt64(7, clientUpdateTimeInSec_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize comes from the library and is -1 until computed, so later calls
      // return the cached total without recomputing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Every branch mirrors the matching condition in writeTo; if one changes without the other,
      // the size no longer matches the bytes written. For name "ab", computeStringSize gives 1 tag
      // byte, 1 length byte and 2 data bytes, 4 in total.
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (version_ != 0) {
        // int32 values are varint-encoded and negative ones are sign-extended: version 300 costs 1
        // tag byte plus 2 value bytes, while -1 costs 1 plus 10.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, version_);
      }
      if (clientDictFeature_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, clientDictFeature_);
      }
      if (specialDictSize_ != SpecialDictSize.SPECIAL_DICT_SIZE_DEFAULT.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(4, specialDictSize_);
      }
      if (specialDictKind_ != SpecialDictKind.SPECIAL_DICT_KIND_DEFAULT.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(5, specialDictKind_);
      }
      if (!uniqueID_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getUniqueID());
      }
      if (clientUpdateTimeInSec_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, clientUpdateTimeInSec_);
      }
      // The cache is stored after the full sum is computed; returning early would leave a partial
      // total in it.
      memoizedSerializedSize = size;
      return size;
    }

    public static ClientDictInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom overload passes DEFAULT_INSTANCE as a prototype; the library creates a
      // fresh instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and throws
      // InvalidProtocolBufferException on malformed input.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ClientDictInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ClientDictInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ClientDictInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ClientDictInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ClientDictInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ClientDictInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first, then parses exactly that many bytes as one message, so
      // several messages can share one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ClientDictInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ClientDictInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ClientDictInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the default instance, with empty strings and zero numbers.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ClientDictInfo prototype) {
      // mergeFrom copies only the prototype's non-default fields; because the builder starts at
      // all defaults, the result equals the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ClientDictInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ClientDictInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:ClientDictInfo)
        ClientDictInfoOrBuilder {
      // Construct using ClientDictInfoOuterClass.ClientDictInfo.newBuilder()
      private Builder() {
        // The builder initially shares DEFAULT_INSTANCE, and the first setter call makes its
        // private copy through copyOnWrite.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string name = 1;</code>
       */
      public String getName() {
        // Getters read the builder's current instance directly and need no copy.
        return instance.getName();
      }
      /**
       * <code>string name = 1;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder setName(
          String value) {
        // copyOnWrite must run before the change so that the shared default instance, or one
        // already built, is never modified.
        copyOnWrite();
        // The private setter throws NullPointerException on null, after copyOnWrite has run but
        // before any field changes.
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>int32 version = 2;</code>
       */
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>int32 version = 2;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>int32 version = 2;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      /**
       * <code>int32 clientDictFeature = 3;</code>
       */
      public int getClientDictFeature() {
        return instance.getClientDictFeature();
      }
      /**
       * <code>int32 clientDictFeature = 3;</code>
       */
      public Builder setClientDictFeature(int value) {
        copyOnWrite();
        instance.setClientDictFeature(value);
        return this;
      }
      /**
       * <code>int32 clientDictFeature = 3;</code>
       */
      public Builder clearClientDictFeature() {
        copyOnWrite();
        instance.clearClientDictFeature();
        return this;
      }

      /**
       * <code>.SpecialDictSize specialDictSize = 4;</code>
       */
      public int getSpecialDictSizeValue() {
        return instance.getSpecialDictSizeValue();
      }
      /**
       * <code>.SpecialDictSize specialDictSize = 4;</code>
       */
      public Builder setSpecialDictSizeValue(int value) {
        // Passes through numbers that have no SpecialDictSize constant, unlike setSpecialDictSize.
        copyOnWrite();
        instance.setSpecialDictSizeValue(value);
        return this;
      }
      /**
       * <code>.SpecialDictSize specialDictSize = 4;</code>
       */
      public SpecialDictSize getSpecialDictSize() {
        return instance.getSpecialDictSize();
      }
      /**
       * <code>.SpecialDictSize specialDictSize = 4;</code>
       */
      public Builder setSpecialDictSize(SpecialDictSize value) {
        copyOnWrite();
        instance.setSpecialDictSize(value);
        return this;
      }
      /**
       * <code>.SpecialDictSize specialDictSize = 4;</code>
       */
      public Builder clearSpecialDictSize() {
        copyOnWrite();
        instance.clearSpecialDictSize();
        return this;
      }

      /**
       * <code>.SpecialDictKind specialDictKind = 5;</code>
       */
      public int getSpecialDictKindValue() {
        return instance.getSpecialDictKindValue();
      }
      /**
       * <code>.SpecialDictKind specialDictKind = 5;</code>
       */
      public Builder setSpecialDictKindValue(int value) {
        // Like setSpecialDictSizeValue, this accepts any int without checking it against
        // SpecialDictKind.
        copyOnWrite();
        instance.setSpecialDictKindValue(value);
        return this;
      }
      /**
       * <code>.SpecialDictKind specialDictKind = 5;</code>
       */
      public SpecialDictKind getSpecialDictKind() {
        return instance.getSpecialDictKind();
      }
      /**
       * <code>.SpecialDictKind specialDictKind = 5;</code>
       */
      public Builder setSpecialDictKind(SpecialDictKind value) {
        copyOnWrite();
        instance.setSpecialDictKind(value);
        return this;
      }
      /**
       * <code>.SpecialDictKind specialDictKind = 5;</code>
       */
      public Builder clearSpecialDictKind() {
        copyOnWrite();
        instance.clearSpecialDictKind();
        return this;
      }

      /**
       * <code>string uniqueID = 6;</code>
       */
      public String getUniqueID() {
        return instance.getUniqueID();
      }
      /**
       * <code>string uniqueID = 6;</code>
       */
      public com.google.protobuf.ByteString
          getUniqueIDBytes() {
        return instance.getUniqueIDBytes();
      }
      /**
       * <code>string uniqueID = 6;</code>
       */
      public Builder setUniqueID(
          String value) {
        copyOnWrite();
        instance.setUniqueID(value);
        return this;
      }
      /**
       * <code>string uniqueID = 6;</code>
       */
      public Builder clearUniqueID() {
        copyOnWrite();
        instance.clearUniqueID();
        return this;
      }
      /**
       * <code>string uniqueID = 6;</code>
       */
      public Builder setUniqueIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUniqueIDBytes(value);
        return this;
      }

      /**
       * <code>int64 clientUpdateTimeInSec = 7;</code>
       */
      public long getClientUpdateTimeInSec() {
        return instance.getClientUpdateTimeInSec();
      }
      /**
       * <code>int64 clientUpdateTimeInSec = 7;</code>
       */
      public Builder setClientUpdateTimeInSec(long value) {
        copyOnWrite();
        instance.setClientUpdateTimeInSec(value);
        return this;
      }
      /**
       * <code>int64 clientUpdateTimeInSec = 7;</code>
       */
      public Builder clearClientUpdateTimeInSec() {
        copyOnWrite();
        instance.clearClientUpdateTimeInSec();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ClientDictInfo)
    }
    /**
     * Single dispatch point the lite runtime calls to create, compare, merge, parse and freeze
     * this message type.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // New mutable instance with empty strings and zero numbers, used as the target for
          // parsing and building.
          return new ClientDictInfo();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value unconditionally, since no field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: all fields are strings or primitives, and no repeated or nested
          // message state needs locking.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ClientDictInfo other = (ClientDictInfo) arg1;
          // The visitor receives, for each field, whether this and the other message hold a
          // non-default value. For a merge with this.version_ = 3 and other.version_ = 0, other is
          // treated as absent and 3 is kept.
          name_ = visitor.visitString(
              !name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          version_ = visitor.visitInt(version_ != 0, version_,
              other.version_ != 0, other.version_);
          clientDictFeature_ = visitor.visitInt(clientDictFeature_ != 0, clientDictFeature_,
              other.clientDictFeature_ != 0, other.clientDictFeature_);
          // Enum fields count as present when non-zero, which matches their default constants'
          // number 0.
          specialDictSize_ = visitor.visitInt(specialDictSize_ != 0, specialDictSize_,
              other.specialDictSize_ != 0, other.specialDictSize_);
          specialDictKind_ = visitor.visitInt(specialDictKind_ != 0, specialDictKind_,
              other.specialDictKind_ != 0, other.specialDictKind_);
          uniqueID_ = visitor.visitString(
              !uniqueID_.isEmpty(), uniqueID_,
              !other.uniqueID_.isEmpty(), other.uniqueID_);
          clientUpdateTimeInSec_ = visitor.visitLong(clientUpdateTimeInSec_ != 0L, clientUpdateTimeInSec_,
              other.clientUpdateTimeInSec_ != 0L, other.clientUpdateTimeInSec_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            // Reads tags until the end of input (tag 0) or until skipField reports an end-group
            // tag.
            boolean done = false;
            while (!done) {
              // A tag is the field number shifted left by 3, ORed with the wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags for unknown fields are skipped and their data discarded, so fields added
                  // later are dropped when this message is re-serialized.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 = (1 << 3) | 2, which is field 1 with length-delimited wire type; the read
                // throws if the bytes are not valid UTF-8.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                // 16 = (2 << 3) | 0, a varint; if the field appears twice, the later value
                // overwrites the earlier.
                case 16: {

                  version_ = input.readInt32();
                  break;
                }
                case 24: {

                  clientDictFeature_ = input.readInt32();
                  break;
                }
                case 32: {
                  // The enum number is stored raw with no range check, so an unknown value is kept
                  // for getSpecialDictSizeValue and re-serialization.
                  int rawValue = input.readEnum();

                  specialDictSize_ = rawValue;
                  break;
                }
                case 40: {
                  // Tag 40 = (5 << 3) | 0; as with field 4, the raw number is kept.
                  int rawValue = input.readEnum();

                  specialDictKind_ = rawValue;
                  break;
                }
                case 50: {
                  // Tag 50 = (6 << 3) | 2, the length-delimited uniqueID string.
                  String s = input.readStringRequireUtf8();

                  uniqueID_ = s;
                  break;
                }
                case 56: {

                  // Tag 56 = (7 << 3) | 0, read as a 64-bit varint.
                  clientUpdateTimeInSec_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped together
            // with the partially filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are converted to InvalidProtocolBufferException first, so callers
            // see a single exception type wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When parsing ends normally, control falls through from MERGE_FROM_STREAM into this case
        // and returns DEFAULT_INSTANCE; the parsed values live in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER is checked again under the class lock, so
          // only one parser is ever created.
          if (PARSER == null) {    synchronized (ClientDictInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ClientDictInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value that no case above handles.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ClientDictInfo)
    private static final ClientDictInfo DEFAULT_INSTANCE;
    static {
      // The default instance holds empty strings and zeros and is frozen; parsing, newBuilder and
      // the clear methods all read it.
      DEFAULT_INSTANCE = new ClientDictInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ClientDictInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a thread reading PARSER outside the lock sees a fully constructed parser.
     */
    private static volatile com.google.protobuf.Parser<ClientDictInfo> PARSER;

    public static com.google.protobuf.Parser<ClientDictInfo> parser() {
      // Goes through GET_PARSER in dynamicMethod, so the parser is created lazily on the first
      // call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Implemented by both the message and its Builder, so read-only code can accept either.
   */
  public interface ClientDictInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ClientDictInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string name = 1;</code>
     */
    String getName();
    /**
     * <code>string name = 1;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>int32 version = 2;</code>
     */
    int getVersion();

    /**
     * <code>int32 clientDictFeature = 3;</code>
     */
    int getClientDictFeature();

    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    int getSpecialDictSizeValue();
    /**
     * <code>.SpecialDictSize specialDictSize = 4;</code>
     */
    SpecialDictSize getSpecialDictSize();

    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    int getSpecialDictKindValue();
    /**
     * <code>.SpecialDictKind specialDictKind = 5;</code>
     */
    SpecialDictKind getSpecialDictKind();

    /**
     * <code>string uniqueID = 6;</code>
     */
    String getUniqueID();
    /**
     * <code>string uniqueID = 6;</code>
     */
    com.google.protobuf.ByteString
        getUniqueIDBytes();

    /**
     * <code>int64 clientUpdateTimeInSec = 7;</code>
     */
    long getClientUpdateTimeInSec();
  }
  /**
   * Numbered values 0 and 1; the message's clientDictFeature field is a plain int32 and is not
   * converted through this type here.
   */
  public enum ClientDictFeatureFlag
      implements com.google.protobuf.Internal.EnumLite {
    ClientDictFeatureNone(0),
    ClientDictFeatureBuiltin(1),
    /**
     * UNRECOGNIZED holds -1, and forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int ClientDictFeatureNone_VALUE = 0;
    public static final int ClientDictFeatureBuiltin_VALUE = 1;


    /**
     * Returns the wire number, or -1 for UNRECOGNIZED.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ClientDictFeatureFlag valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Unknown numbers give null rather than UNRECOGNIZED, so callers must check for null.
     */
    public static ClientDictFeatureFlag forNumber(int value) {
      switch (value) {
        case 0: return ClientDictFeatureNone;
        case 1: return ClientDictFeatureBuiltin;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClientDictFeatureFlag>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup table the library uses; it delegates to forNumber and so also returns null for
     * unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ClientDictFeatureFlag> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ClientDictFeatureFlag>() {
            public ClientDictFeatureFlag findValueByNumber(int number) {
              return ClientDictFeatureFlag.forNumber(number);
            }
          };


    private final int value;

    private ClientDictFeatureFlag(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:ClientDictFeatureFlag)
  }

  /**
   * Numbers 0 to 2 for specialDictKind; 0 is the default that writeTo omits.
   */
  public enum SpecialDictKind
      implements com.google.protobuf.Internal.EnumLite {
    SPECIAL_DICT_KIND_DEFAULT(0),
    SPECIAL_DICT_KIND_E2E(1),
    SPECIAL_DICT_KIND_LARGE_DICT(2),
    UNRECOGNIZED(-1),
    ;

    public static final int SPECIAL_DICT_KIND_DEFAULT_VALUE = 0;
    public static final int SPECIAL_DICT_KIND_E2E_VALUE = 1;
    public static final int SPECIAL_DICT_KIND_LARGE_DICT_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SpecialDictKind valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(2) gives SPECIAL_DICT_KIND_LARGE_DICT, and anything above 2 or below 0 gives null.
     */
    public static SpecialDictKind forNumber(int value) {
      switch (value) {
        case 0: return SPECIAL_DICT_KIND_DEFAULT;
        case 1: return SPECIAL_DICT_KIND_E2E;
        case 2: return SPECIAL_DICT_KIND_LARGE_DICT;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SpecialDictKind>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SpecialDictKind> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SpecialDictKind>() {
            public SpecialDictKind findValueByNumber(int number) {
              return SpecialDictKind.forNumber(number);
            }
          };


    private final int value;

    private SpecialDictKind(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:SpecialDictKind)
  }

  /**
   * Numbers 0 to 3 for specialDictSize; 0 is the default that writeTo omits.
   */
  public enum SpecialDictSize
      implements com.google.protobuf.Internal.EnumLite {
    SPECIAL_DICT_SIZE_DEFAULT(0),
    SPECIAL_DICT_SIZE_LARGE(1),
    SPECIAL_DICT_SIZE_MEDIUM(2),
    SPECIAL_DICT_SIZE_SMALL(3),
    UNRECOGNIZED(-1),
    ;

    public static final int SPECIAL_DICT_SIZE_DEFAULT_VALUE = 0;
    public static final int SPECIAL_DICT_SIZE_LARGE_VALUE = 1;
    public static final int SPECIAL_DICT_SIZE_MEDIUM_VALUE = 2;
    public static final int SPECIAL_DICT_SIZE_SMALL_VALUE = 3;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SpecialDictSize valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(3) gives SPECIAL_DICT_SIZE_SMALL, and -1 gives null rather than UNRECOGNIZED.
     */
    public static SpecialDictSize forNumber(int value) {
      switch (value) {
        case 0: return SPECIAL_DICT_SIZE_DEFAULT;
        case 1: return SPECIAL_DICT_SIZE_LARGE;
        case 2: return SPECIAL_DICT_SIZE_MEDIUM;
        case 3: return SPECIAL_DICT_SIZE_SMALL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SpecialDictSize>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Same delegation as the other enums: a lookup of 4 returns null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SpecialDictSize> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SpecialDictSize>() {
            public SpecialDictSize findValueByNumber(int number) {
              return SpecialDictSize.forNumber(number);
            }
          };


    private final int value;

    private SpecialDictSize(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:SpecialDictSize)
  }
}
