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
 * Holds two message types. Each keeps proto3 rules: a field at its default value (false, empty
 * string or 0) counts as unset and is never written.
 */
public final class WtP2PTransfer {

  public interface FlurryPeerPermissionCheckMessageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>bool self_has_permission = 1;</code>
     * @return The selfHasPermission.
     */
    boolean getSelfHasPermission();

    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The selfLanSsid.
     */
    String getSelfLanSsid();
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The bytes for selfLanSsid.
     */
    ByteString
        getSelfLanSsidBytes();

    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The selfLanIp.
     */
    String getSelfLanIp();
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The bytes for selfLanIp.
     */
    ByteString
        getSelfLanIpBytes();
  }
  /**
   * Immutable once built. Changes go through Builder, which copies the instance before its first
   * write. The setters here are private so that memoized sizes stay valid.
   */
  public  static final class FlurryPeerPermissionCheckMessage extends
      GeneratedMessageLite<
          FlurryPeerPermissionCheckMessage, FlurryPeerPermissionCheckMessage.Builder> implements
      FlurryPeerPermissionCheckMessageOrBuilder {
    /**
     * Both strings start as "" and the setters reject null, so serializing can call isEmpty
     * without a null check.
     */
    private FlurryPeerPermissionCheckMessage() {
      selfLanSsid_ = "";
      selfLanIp_ = "";
    }
    public static final int SELF_HAS_PERMISSION_FIELD_NUMBER = 1;
    private boolean selfHasPermission_;
    /**
     * <code>bool self_has_permission = 1;</code>
     * @return The selfHasPermission.
     */
    @Override
    public boolean getSelfHasPermission() {
      return selfHasPermission_;
    }
    /**
     * <code>bool self_has_permission = 1;</code>
     * @param value The selfHasPermission to set.
     */
    private void setSelfHasPermission(boolean value) {
      
      selfHasPermission_ = value;
    }
    /**
     * <code>bool self_has_permission = 1;</code>
     */
    private void clearSelfHasPermission() {
      
      selfHasPermission_ = false;
    }

    public static final int SELF_LAN_SSID_FIELD_NUMBER = 2;
    private String selfLanSsid_;
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The selfLanSsid.
     */
    @Override
    public String getSelfLanSsid() {
      return selfLanSsid_;
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @return The bytes for selfLanSsid.
     */
    @Override
    public ByteString
        getSelfLanSsidBytes() {
      // Encodes the string again on every call and returns a new ByteString each time.
      return ByteString.copyFromUtf8(selfLanSsid_);
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @param value The selfLanSsid to set.
     */
    private void setSelfLanSsid(
        String value) {
      // Throws NullPointerException for a null value before the field is touched, so the field is
      // never null.
      value.getClass();
  
      selfLanSsid_ = value;
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     */
    private void clearSelfLanSsid() {
      
      // Resets to the default instance's value, which the constructor sets to "".
      selfLanSsid_ = getDefaultInstance().getSelfLanSsid();
    }
    /**
     * <code>string self_lan_ssid = 2;</code>
     * @param value The bytes for selfLanSsid to set.
     */
    private void setSelfLanSsidBytes(
        ByteString value) {
      value.getClass();
      // Throws IllegalArgumentException if the bytes are not valid UTF-8, and the field is left
      // unchanged.
      checkByteStringIsUtf8(value);
      selfLanSsid_ = value.toStringUtf8();
      
    }

    public static final int SELF_LAN_IP_FIELD_NUMBER = 3;
    private String selfLanIp_;
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The selfLanIp.
     */
    @Override
    public String getSelfLanIp() {
      return selfLanIp_;
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @return The bytes for selfLanIp.
     */
    @Override
    public ByteString
        getSelfLanIpBytes() {
      return ByteString.copyFromUtf8(selfLanIp_);
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @param value The selfLanIp to set.
     */
    private void setSelfLanIp(
        String value) {
      value.getClass();
  
      selfLanIp_ = value;
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     */
    private void clearSelfLanIp() {
      
      selfLanIp_ = getDefaultInstance().getSelfLanIp();
    }
    /**
     * <code>string self_lan_ip = 3;</code>
     * @param value The bytes for selfLanIp to set.
     */
    private void setSelfLanIpBytes(
        ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      selfLanIp_ = value.toStringUtf8();
      
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Default values are skipped, so a message with every field at its default serializes to
      // zero bytes.
      if (selfHasPermission_) {
        output.writeBool(1, selfHasPermission_);
      }
      if (!selfLanSsid_.isEmpty()) {
        output.writeString(2, getSelfLanSsid());
      }
      if (!selfLanIp_.isEmpty()) {
        output.writeString(3, getSelfLanIp());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. The cached value stays correct only because a
      // built message never changes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: permission true and ssid "ab" give 2 bytes for the bool (tag plus value) and 4
      // for the string (tag, length and 2 bytes), so 6 in all.
      size = 0;
      if (selfHasPermission_) {
        size += CodedOutputStream
          .computeBoolSize(1, selfHasPermission_);
      }
      if (!selfLanSsid_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getSelfLanSsid());
      }
      if (!selfLanIp_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getSelfLanIp());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static FlurryPeerPermissionCheckMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FlurryPeerPermissionCheckMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Every builder starts from the shared immutable default and copies it on its first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FlurryPeerPermissionCheckMessage prototype) {
      // The merge skips default-valued fields of the prototype. The builder already holds those
      // defaults, so the result equals the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FlurryPeerPermissionCheckMessage, Builder> implements
        FlurryPeerPermissionCheckMessageOrBuilder {
      // Construct using com.tencent.wetype.pb.WtP2PTransfer.FlurryPeerPermissionCheckMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool self_has_permission = 1;</code>
       * @return The selfHasPermission.
       */
      @Override
      public boolean getSelfHasPermission() {
        return instance.getSelfHasPermission();
      }
      /**
       * <code>bool self_has_permission = 1;</code>
       * @param value The selfHasPermission to set.
       * @return This builder for chaining.
       */
      public Builder setSelfHasPermission(boolean value) {
        // Must run before any change so that a message already built from this builder is not
        // altered.
        copyOnWrite();
        instance.setSelfHasPermission(value);
        return this;
      }
      /**
       * <code>bool self_has_permission = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfHasPermission() {
        copyOnWrite();
        instance.clearSelfHasPermission();
        return this;
      }

      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return The selfLanSsid.
       */
      @Override
      public String getSelfLanSsid() {
        return instance.getSelfLanSsid();
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return The bytes for selfLanSsid.
       */
      @Override
      public ByteString
          getSelfLanSsidBytes() {
        return instance.getSelfLanSsidBytes();
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @param value The selfLanSsid to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanSsid(
          String value) {
        copyOnWrite();
        instance.setSelfLanSsid(value);
        return this;
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfLanSsid() {
        copyOnWrite();
        instance.clearSelfLanSsid();
        return this;
      }
      /**
       * <code>string self_lan_ssid = 2;</code>
       * @param value The bytes for selfLanSsid to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanSsidBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSelfLanSsidBytes(value);
        return this;
      }

      /**
       * <code>string self_lan_ip = 3;</code>
       * @return The selfLanIp.
       */
      @Override
      public String getSelfLanIp() {
        return instance.getSelfLanIp();
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @return The bytes for selfLanIp.
       */
      @Override
      public ByteString
          getSelfLanIpBytes() {
        return instance.getSelfLanIpBytes();
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @param value The selfLanIp to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanIp(
          String value) {
        copyOnWrite();
        instance.setSelfLanIp(value);
        return this;
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfLanIp() {
        copyOnWrite();
        instance.clearSelfLanIp();
        return this;
      }
      /**
       * <code>string self_lan_ip = 3;</code>
       * @param value The bytes for selfLanIp to set.
       * @return This builder for chaining.
       */
      public Builder setSelfLanIpBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSelfLanIpBytes(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point the base class calls for construction, merging, parsing and parser
      // lookup.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FlurryPeerPermissionCheckMessage();
        }
        case IS_INITIALIZED: {
          // Any non-null result means "initialized". There are no required fields, so the answer
          // is always yes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FlurryPeerPermissionCheckMessage other = (FlurryPeerPermissionCheckMessage) arg1;
          // With the merge visitor, another message's field replaces this one only when it is set.
          // A false in the other message never clears a true here.
          selfHasPermission_ = visitor.visitBoolean(selfHasPermission_, selfHasPermission_,
              other.selfHasPermission_, other.selfHasPermission_);
          // An empty string counts as unset, so merging an empty other value keeps the current
          // one.
          selfLanSsid_ = visitor.visitString(!selfLanSsid_.isEmpty(), selfLanSsid_,
              !other.selfLanSsid_.isEmpty(), other.selfLanSsid_);
          selfLanIp_ = visitor.visitString(!selfLanIp_.isEmpty(), selfLanIp_,
              !other.selfLanIp_.isEmpty(), other.selfLanIp_);
          // Nothing extra to merge: there are no oneofs or presence bits.
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                  done = true;
                  break;
                // The tag is (field number << 3) | wire type. Field 1 as a varint is 1<<3|0 = 8.
                case 8: {
                  selfHasPermission_ = input.readBool();
                  break;
                }
                // Field 2 as length-delimited is 2<<3|2 = 18.
                case 18: {
                  // Rejects bytes that are not valid UTF-8 with InvalidProtocolBufferException,
                  // which stops the parse.
                  selfLanSsid_ = input.readStringRequireUtf8();
                  break;
                }
                // Field 3 as length-delimited is 3<<3|2 = 26.
                case 26: {
                  selfLanIp_ = input.readStringRequireUtf8();
                  break;
                }
                default: {
                  // Unknown fields are read past and discarded. A false return (an end-group tag)
                  // ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave dynamicMethod unchecked. The partly filled message rides along on
            // the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Only the message text of the I/O error is kept, inside a protobuf parse exception.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, so the parser is created once and shared
          // across threads.
          Parser<FlurryPeerPermissionCheckMessage> parser = PARSER;
          if (parser == null) {
            synchronized (FlurryPeerPermissionCheckMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FlurryPeerPermissionCheckMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Any other kind of request is refused.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared immutable instance. Builders start from it and the clear methods read their defaults
     * from it.
     */
    private static final FlurryPeerPermissionCheckMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FlurryPeerPermissionCheckMessage();
      // Must run before the instance is handed out, so the shared default cannot be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FlurryPeerPermissionCheckMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FlurryPeerPermissionCheckMessage> PARSER;

    public static Parser<FlurryPeerPermissionCheckMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HandleTransferCompletedRspOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int32 err_code = 1;</code>
     * @return The errCode.
     */
    int getErrCode();
  }
  /**
   * Single int32 field. An error code of 0 is the default and is not written.
   */
  public  static final class HandleTransferCompletedRsp extends
      GeneratedMessageLite<
          HandleTransferCompletedRsp, HandleTransferCompletedRsp.Builder> implements
      HandleTransferCompletedRspOrBuilder {
    private HandleTransferCompletedRsp() {
    }
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private int errCode_;
    /**
     * <code>int32 err_code = 1;</code>
     * @return The errCode.
     */
    @Override
    public int getErrCode() {
      return errCode_;
    }
    /**
     * <code>int32 err_code = 1;</code>
     * @param value The errCode to set.
     */
    private void setErrCode(int value) {
      
      errCode_ = value;
    }
    /**
     * <code>int32 err_code = 1;</code>
     */
    private void clearErrCode() {
      
      errCode_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // A negative code is written as a 10-byte varint. -1 takes 11 bytes with the tag, while 5
      // takes 2 (tag 0x08, value 0x05).
      if (errCode_ != 0) {
        output.writeInt32(1, errCode_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Must count exactly what writeTo emits, so it keeps the same zero check.
      if (errCode_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, errCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static HandleTransferCompletedRsp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HandleTransferCompletedRsp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HandleTransferCompletedRsp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HandleTransferCompletedRsp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HandleTransferCompletedRsp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HandleTransferCompletedRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HandleTransferCompletedRsp, Builder> implements
        HandleTransferCompletedRspOrBuilder {
      // Construct using com.tencent.wetype.pb.WtP2PTransfer.HandleTransferCompletedRsp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 err_code = 1;</code>
       * @return The errCode.
       */
      @Override
      public int getErrCode() {
        return instance.getErrCode();
      }
      /**
       * <code>int32 err_code = 1;</code>
       * @param value The errCode to set.
       * @return This builder for chaining.
       */
      public Builder setErrCode(int value) {
        copyOnWrite();
        instance.setErrCode(value);
        return this;
      }
      /**
       * <code>int32 err_code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearErrCode() {
        copyOnWrite();
        instance.clearErrCode();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HandleTransferCompletedRsp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HandleTransferCompletedRsp other = (HandleTransferCompletedRsp) arg1;
          // A zero code in the other message is treated as unset and never overwrites a non-zero
          // code here.
          errCode_ = visitor.visitInt(errCode_ != 0, errCode_,
              other.errCode_ != 0, other.errCode_);
          if (visitor == MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Field 1 as a varint: 1<<3|0 = 8.
                case 8: {
                  errCode_ = input.readInt32();
                  break;
                }
                default: {
                  // Unknown fields are read past and discarded. A false return ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The parse error leaves unchecked, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so only one parser is ever published.
          Parser<HandleTransferCompletedRsp> parser = PARSER;
          if (parser == null) {
            synchronized (HandleTransferCompletedRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HandleTransferCompletedRsp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Any other kind of request is refused.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared immutable default with errCode 0. Builders start from it.
     */
    private static final HandleTransferCompletedRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HandleTransferCompletedRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HandleTransferCompletedRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HandleTransferCompletedRsp> PARSER;

    public static Parser<HandleTransferCompletedRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
