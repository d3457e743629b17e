package com.tencent.wetype.pb;

public final class WtRemoteCommend {
  /**
   * Holds only nested types and is never instantiated.
   */
  private WtRemoteCommend() {}
  /**
   * Does nothing, because these messages declare no extensions to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * <pre>
   * 更新指令
   * </pre>
   *
   * Protobuf type {@code com.tencent.wetype.pb.UpdateKBCommandsReq}
   */
  public  static final class UpdateKBCommandsReq extends
      com.google.protobuf.GeneratedMessageLite<
          UpdateKBCommandsReq, UpdateKBCommandsReq.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.UpdateKBCommandsReq)
      UpdateKBCommandsReqOrBuilder {
    /**
     * Starts with the shared frozen empty list and an empty Env, so no getter returns null.
     */
    private UpdateKBCommandsReq() {
      commands_ = emptyProtobufList();
      env_ = "";
    }
    private int bitField0_;
    public static final int COMMANDS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<Command> commands_;
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public java.util.List<Command> getCommandsList() {
      return commands_;
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    public java.util.List<? extends CommandOrBuilder>
        getCommandsOrBuilderList() {
      return commands_;
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public int getCommandsCount() {
      return commands_.size();
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public Command getCommands(int index) {
      return commands_.get(index);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    public CommandOrBuilder getCommandsOrBuilder(
        int index) {
      return commands_.get(index);
    }
    /**
     * Lists start as the frozen shared empty list, or are frozen by MAKE_IMMUTABLE. The first
     * write swaps in a modifiable copy.
     */
    private void ensureCommandsIsMutable() {
      if (!commands_.isModifiable()) {
        commands_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(commands_);
       }
    }

    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void setCommands(
        int index, Command value) {
      // getClass() throws NullPointerException on a null value before the list is made mutable, so
      // a null never reaches commands_.
      value.getClass();
  ensureCommandsIsMutable();
      commands_.set(index, value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void setCommands(
        int index, Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      // build() is taken now. Later edits to that builder do not reach the stored element.
      commands_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(Command value) {
      // Null check by dereference: a null throws before the list is copied or changed.
      value.getClass();
  ensureCommandsIsMutable();
      commands_.add(value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        int index, Command value) {
      value.getClass();
  ensureCommandsIsMutable();
      commands_.add(index, value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      // The builder is built at this point. Its later changes do not affect the list.
      commands_.add(builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        int index, Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      commands_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addAllCommands(
        java.lang.Iterable<? extends Command> values) {
      ensureCommandsIsMutable();
      // The runtime helper rejects null elements.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, commands_);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void clearCommands() {
      // Assigns the shared empty list instead of clearing in place, so a list object handed out
      // earlier keeps its contents.
      commands_ = emptyProtobufList();
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void removeCommands(
        int index) {
      ensureCommandsIsMutable();
      // Later elements shift down by one. An index out of range throws.
      commands_.remove(index);
    }

    /**
     * Env is field 3 here and field 2 in GetKBCommandsReq. Field 2 of this message is unassigned,
     * so such data is skipped on parse.
     */
    public static final int ENV_FIELD_NUMBER = 3;
    private java.lang.String env_;
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getEnv() {
      return env_;
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEnvBytes() {
      // Builds a new UTF-8 ByteString on every call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(env_);
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     * @param value The env to set.
     */
    private void setEnv(
        java.lang.String value) {
      // Throws NullPointerException for null, so env_ never holds null and the isEmpty() checks in
      // writeTo cannot fail.
      value.getClass();

      env_ = value;
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     */
    private void clearEnv() {

      // Resets to the default instance's Env, the empty string, which is then not written on the
      // wire.
      env_ = getDefaultInstance().getEnv();
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     * @param value The bytes for env to set.
     */
    private void setEnvBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      // Bytes that are not valid UTF-8 are rejected with an exception before env_ is touched. Env
      // keeps its previous value.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      env_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Written in field-number order; commands keep their list order on the wire.
      for (int i = 0; i < commands_.size(); i++) {
        output.writeMessage(1, commands_.get(i));
      }
      // An empty Env is not written, so a receiver cannot tell empty from unset.
      if (!env_.isEmpty()) {
        output.writeString(3, getEnv());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed. The cached value is never reset here, so it stays
      // correct only because every setter is private and reached through a builder's copyOnWrite.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < commands_.size(); i++) {
        // Each entry costs its tag, a length varint and the body size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, commands_.get(i));
      }
      if (!env_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getEnv());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parse entry points delegate to the runtime with DEFAULT_INSTANCE as the type. The whole
     * input is read as one message, and repeated occurrences of a field append.
     */
    public static UpdateKBCommandsReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateKBCommandsReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateKBCommandsReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateKBCommandsReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateKBCommandsReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes. Returns null if the stream is already
     * at its end.
     */
    public static UpdateKBCommandsReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateKBCommandsReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the shared default instance; the builder copies it before the first change.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UpdateKBCommandsReq prototype) {
      // Starts empty and merges prototype: non-default scalars are copied and repeated fields
      // appended, which here yields the same contents.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 更新指令
     * </pre>
     *
     * Protobuf type {@code com.tencent.wetype.pb.UpdateKBCommandsReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UpdateKBCommandsReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.UpdateKBCommandsReq)
        UpdateKBCommandsReqOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.UpdateKBCommandsReq.newBuilder()
      private Builder() {
        // The builder starts on the default instance and copies it on first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public java.util.List<Command> getCommandsList() {
        // Wrapped read-only so callers cannot change the builder's list around copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getCommandsList());
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public int getCommandsCount() {
        return instance.getCommandsCount();
      }/**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public Command getCommands(int index) {
        return instance.getCommands(index);
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder setCommands(
          int index, Command value) {
        // copyOnWrite copies the instance first if it was already built, so a message returned by
        // build() is never changed afterwards.
        copyOnWrite();
        instance.setCommands(index, value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder setCommands(
          int index, Command.Builder builderForValue) {
        copyOnWrite();
        instance.setCommands(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(Command value) {
        copyOnWrite();
        instance.addCommands(value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          int index, Command value) {
        copyOnWrite();
        instance.addCommands(index, value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          Command.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          int index, Command.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addAllCommands(
          java.lang.Iterable<? extends Command> values) {
        copyOnWrite();
        instance.addAllCommands(values);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder clearCommands() {
        copyOnWrite();
        instance.clearCommands();
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder removeCommands(
          int index) {
        copyOnWrite();
        instance.removeCommands(index);
        return this;
      }

      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getEnv() {
        return instance.getEnv();
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEnvBytes() {
        return instance.getEnvBytes();
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 3;</code>
       * @param value The env to set.
       */
      public Builder setEnv(
          java.lang.String value) {
        copyOnWrite();
        instance.setEnv(value);
        return this;
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 3;</code>
       */
      public Builder clearEnv() {
        copyOnWrite();
        instance.clearEnv();
        return this;
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 3;</code>
       * @param value The bytes for env to set.
       */
      public Builder setEnvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEnvBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.UpdateKBCommandsReq)
    }
    /**
     * Single entry point through which the runtime creates, freezes, merges and parses this type.
     * What arg0 and arg1 hold depends on the case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdateKBCommandsReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized. This case always returns it,
          // since no field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so a built message cannot change. Scalar fields need nothing here.
          commands_.makeImmutable();
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          UpdateKBCommandsReq other = (UpdateKBCommandsReq) arg1;
          // During a merge, other's commands are appended after this message's commands, never
          // replacing them.
          commands_= visitor.visitList(commands_, other.commands_);
          // An empty Env in other keeps this Env. A non-empty one replaces it during a merge.
          env_ = visitor.visitString(!env_.isEmpty(), env_,
              !other.env_.isEmpty(), other.env_);
          // Only a merge combines presence bits. Other visitors leave bitField0_ as it is.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop below.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is (1 << 3) | 2; each occurrence adds one Command in arrival order.
                case 10: {
                  if (!commands_.isModifiable()) {
                    commands_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(commands_);
                  }
                  commands_.add(
                      input.readMessage(Command.parser(), extensionRegistry));
                  break;
                }
                // Tag 26 is (3 << 3) | 2, a length-delimited field 3. A later Env entry in the
                // same input replaces an earlier one, so the last one wins.
                case 26: {
                  // Requires valid UTF-8. Otherwise InvalidProtocolBufferException is thrown and
                  // reported through the wrapping catch below.
                  java.lang.String s = input.readStringRequireUtf8();

                  env_ = s;
                  break;
                }
                default: {
                  // skipField returns false on an end-group tag. That ends this message, and any
                  // other unknown field is skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the parse error travels inside a
            // RuntimeException. setUnfinishedMessage attaches what was read so far.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are recast as InvalidProtocolBufferException with the same
            // message, so callers see one error type with the partial message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own. When its read loop ends, control falls
        // through into this case and the merge returns DEFAULT_INSTANCE. That is why the method
        // suppresses fallthrough warnings, and why no case may be placed between the two.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Two threads may both pass the first null check; the second check under the class lock
          // keeps a single parser.
          if (PARSER == null) {    synchronized (UpdateKBCommandsReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<UpdateKBCommandsReq>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.UpdateKBCommandsReq)
    private static final UpdateKBCommandsReq DEFAULT_INSTANCE;
    static {
      // Shared empty instance. makeImmutable freezes its lists, so every later write copies first
      // through an ensure...IsMutable method.
      DEFAULT_INSTANCE = new UpdateKBCommandsReq();
      // After this, the shared empty lists cannot be changed in place.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UpdateKBCommandsReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so that a parser published under the lock is seen fully built by threads that skip
     * the lock.
     */
    private static volatile com.google.protobuf.Parser<UpdateKBCommandsReq> PARSER;

    public static com.google.protobuf.Parser<UpdateKBCommandsReq> parser() {
      // Goes through getParserForType, which ends in the GET_PARSER case below.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface UpdateKBCommandsReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.UpdateKBCommandsReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    java.util.List<Command> 
        getCommandsList();
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    Command getCommands(int index);
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    int getCommandsCount();

    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     */
    java.lang.String getEnv();
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 3;</code>
     */
    com.google.protobuf.ByteString
        getEnvBytes();
  }
  /**
   * Protobuf type {@code com.tencent.wetype.pb.UpdateKBCommandsRsp}
   */
  public  static final class UpdateKBCommandsRsp extends
      com.google.protobuf.GeneratedMessageLite<
          UpdateKBCommandsRsp, UpdateKBCommandsRsp.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.UpdateKBCommandsRsp)
      UpdateKBCommandsRspOrBuilder {
    /**
     * No fields; any input parses to an empty message, with unknown fields discarded.
     */
    private UpdateKBCommandsRsp() {
    }

    /**
     * No fields, so nothing is written and the encoded form is empty.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Always 0 for this field-less message.
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static UpdateKBCommandsRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateKBCommandsRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateKBCommandsRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateKBCommandsRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateKBCommandsRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsRsp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateKBCommandsRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsRsp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateKBCommandsRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateKBCommandsRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UpdateKBCommandsRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code com.tencent.wetype.pb.UpdateKBCommandsRsp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UpdateKBCommandsRsp, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.UpdateKBCommandsRsp)
        UpdateKBCommandsRspOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.UpdateKBCommandsRsp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.UpdateKBCommandsRsp)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdateKBCommandsRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No lists to freeze.
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          UpdateKBCommandsRsp other = (UpdateKBCommandsRsp) arg1;
          // Nothing to combine, since this message has no fields.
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
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // The message has no fields, so every tag other than 0 goes through here and is
                  // discarded.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by fallthrough from MERGE_FROM_STREAM after its loop ends. This case must stay
        // directly below it.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (UpdateKBCommandsRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<UpdateKBCommandsRsp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.UpdateKBCommandsRsp)
    private static final UpdateKBCommandsRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UpdateKBCommandsRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UpdateKBCommandsRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UpdateKBCommandsRsp> PARSER;

    public static com.google.protobuf.Parser<UpdateKBCommandsRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface UpdateKBCommandsRspOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.UpdateKBCommandsRsp)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  public enum FeatureFlag
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>FeatureUnknown = 0;</code>
     */
    FeatureUnknown(0),
    /**
     * <pre>
     * cos 下发指令
     * </pre>
     *
     * <code>FeatureCosCmd = 1;</code>
     */
    FeatureCosCmd(1),
    /**
     * Never returned by forNumber. It stands only for numbers the getters do not recognize, and
     * its number is -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>FeatureUnknown = 0;</code>
     */
    public static final int FeatureUnknown_VALUE = 0;
    /**
     * <pre>
     * cos 下发指令
     * </pre>
     *
     * <code>FeatureCosCmd = 1;</code>
     */
    public static final int FeatureCosCmd_VALUE = 1;


    @java.lang.Override
    public final int getNumber() {
      // Returns the number given in the constant's declaration, -1 for UNRECOGNIZED. It is not the
      // ordinal.
      return value;
    }

    /**
     * Same as forNumber. Kept beside the enum's own valueOf(String).
     */
    @java.lang.Deprecated
    public static FeatureFlag valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null, never UNRECOGNIZED, for a number not listed here.
     */
    public static FeatureFlag forNumber(int value) {
      switch (value) {
        case 0: return FeatureUnknown;
        case 1: return FeatureCosCmd;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FeatureFlag>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup through forNumber, so unknown numbers give null here as well.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FeatureFlag> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FeatureFlag>() {
            @java.lang.Override
            public FeatureFlag findValueByNumber(int number) {
              return FeatureFlag.forNumber(number);
            }
          };

    private final int value;

    private FeatureFlag(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.tencent.wetype.pb.FeatureFlag)
  }

  /**
   * <pre>
   * 拉取指令
   * </pre>
   *
   * Protobuf type {@code com.tencent.wetype.pb.GetKBCommandsReq}
   */
  public  static final class GetKBCommandsReq extends
      com.google.protobuf.GeneratedMessageLite<
          GetKBCommandsReq, GetKBCommandsReq.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.GetKBCommandsReq)
      GetKBCommandsReqOrBuilder {
    /**
     * Env starts empty and Flags as the shared frozen empty int list.
     */
    private GetKBCommandsReq() {
      env_ = "";
      flags_ = emptyIntList();
    }
    private int bitField0_;
    public static final int VID_FIELD_NUMBER = 1;
    /**
     * uint64 held in a Java long. Values of 2^63 and above read back as negative.
     */
    private long vid_;
    /**
     * <pre>
     * 身份ID，虎符token解出来的vid
     * </pre>
     *
     * <code>uint64 vid = 1 [deprecated = true];</code>
     * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
     * @return The vid.
     */
    @java.lang.Override
    @java.lang.Deprecated public long getVid() {
      return vid_;
    }
    /**
     * <pre>
     * 身份ID，虎符token解出来的vid
     * </pre>
     *
     * <code>uint64 vid = 1 [deprecated = true];</code>
     * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
     * @param value The vid to set.
     */
    @java.lang.Deprecated private void setVid(long value) {

      vid_ = value;
    }
    /**
     * <pre>
     * 身份ID，虎符token解出来的vid
     * </pre>
     *
     * <code>uint64 vid = 1 [deprecated = true];</code>
     * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
     */
    @java.lang.Deprecated private void clearVid() {

      vid_ = 0L;
    }

    /**
     * Env uses field number 2 in this message but 3 in UpdateKBCommandsReq. Bytes cannot be copied
     * between the two types and keep Env. Under this message's field 3, UpdateKBCommandsReq's Env
     * bytes would be read as Flags.
     */
    public static final int ENV_FIELD_NUMBER = 2;
    private java.lang.String env_;
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getEnv() {
      return env_;
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEnvBytes() {
      // Encodes env_ anew on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(env_);
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     * @param value The env to set.
     */
    private void setEnv(
        java.lang.String value) {
      // Null check. Keeps env_ non-null for the isEmpty() tests used by writeTo, size and merge.
      value.getClass();

      env_ = value;
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     */
    private void clearEnv() {

      // The default Env is empty, so after this Env is omitted from output.
      env_ = getDefaultInstance().getEnv();
    }
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     * @param value The bytes for env to set.
     */
    private void setEnvBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      // Rejects bytes that are not valid UTF-8 by throwing, leaving env_ unchanged.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      env_ = value.toStringUtf8();
    }

    public static final int FLAGS_FIELD_NUMBER = 3;
    /**
     * Holds raw wire numbers, not enum constants, so numbers outside FeatureFlag survive a round
     * trip.
     */
    private com.google.protobuf.Internal.IntList flags_;
    // Maps raw wire numbers to enum values, unknown numbers become UNRECOGNIZED.
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        java.lang.Integer, FeatureFlag> flags_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                java.lang.Integer, FeatureFlag>() {
              @java.lang.Override
              public FeatureFlag convert(java.lang.Integer from) {
                // forNumber may return null; the next line replaces that.
                FeatureFlag result = FeatureFlag.forNumber(from);
                return result == null ? FeatureFlag.UNRECOGNIZED : result;
              }
            };
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    @java.lang.Override
    public java.util.List<FeatureFlag> getFlagsList() {
      // A new live view on each call. It maps each stored number through the converter and is
      // read-only.
      return new com.google.protobuf.Internal.ListAdapter<
          java.lang.Integer, FeatureFlag>(flags_, flags_converter_);
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    @java.lang.Override
    public int getFlagsCount() {
      return flags_.size();
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    @java.lang.Override
    public FeatureFlag getFlags(int index) {
      // A number outside FeatureFlag comes back as UNRECOGNIZED. getFlagsValue gives the raw
      // number.
      return flags_converter_.convert(flags_.getInt(index));
    }
    /**
     * The first write after construction or freezing replaces flags_ with a modifiable copy.
     */
    private void ensureFlagsIsMutable() {
      if (!flags_.isModifiable()) {
        flags_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
       }
    }

    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @param index The index to set the value at.
     * @param value The flags to set.
     */
    private void setFlags(
        int index, FeatureFlag value) {
      value.getClass();
  ensureFlagsIsMutable();
      flags_.setInt(index, value.getNumber());
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @param value The flags to add.
     */
    private void addFlags(FeatureFlag value) {
      value.getClass();
  ensureFlagsIsMutable();
      flags_.addInt(value.getNumber());
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @param values The flags to add.
     */
    private void addAllFlags(
        java.lang.Iterable<? extends FeatureFlag> values) {
      ensureFlagsIsMutable();
      // A null element throws NullPointerException when it is reached. Elements before it stay
      // added.
      for (FeatureFlag value : values) {
        flags_.addInt(value.getNumber());
      }
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    private void clearFlags() {
      // Swaps in the shared empty list rather than clearing, so an earlier list object is left
      // unchanged.
      flags_ = emptyIntList();
    }

    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @return A list containing the enum numeric values of flags.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
    getFlagsValueList() {
      // Raw numbers, including ones FeatureFlag does not name.
      return flags_;
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     *
     * @param index The index of the value to return.
     * @return The enum numeric value on the wire for flags at the given index.
     */
    @java.lang.Override
    public int getFlagsValue(int index) {
      return flags_.getInt(index);
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     *
     * @param index The index to set the value at.
     * @param value The enum numeric value on the wire for flags to set.
     */
    private void setFlagsValue(
        int index, int value) {
      ensureFlagsIsMutable();
      // Accepts any int, including numbers with no FeatureFlag constant.
      flags_.setInt(index, value);
    }

    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @param value The enum numeric value on the wire for flags to add.
     */
    private void addFlagsValue(int value) {
      ensureFlagsIsMutable();
      // Any int is accepted and written as given.
      flags_.addInt(value);
    }
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @param values The enum numeric values on the wire for flags to add.
     */
    private void addAllFlagsValue(
        java.lang.Iterable<java.lang.Integer> values) {
      ensureFlagsIsMutable();
      // Unboxing a null Integer throws NullPointerException at that element. Earlier values are
      // already in flags_.
      for (int value : values) {
        flags_.addInt(value);
      }
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before any bytes are written, so a later getSerializedSize call
      // returns at once.
      getSerializedSize();
      // vid is written whenever non-zero, even though the field is marked deprecated. Callers that
      // still set it still send it.
      if (vid_ != 0L) {
        output.writeUInt64(1, vid_);
      }
      // An empty Env is omitted.
      if (!env_.isEmpty()) {
        output.writeString(2, getEnv());
      }
      // Written unpacked, one tag per value, in list order. Raw numbers outside FeatureFlag are
      // written as stored.
      for (int i = 0; i < flags_.size(); i++) {
        output.writeEnum(3, flags_.getInt(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Returns the cached size after the first call; -1 means not computed yet.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (vid_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, vid_);
      }
      if (!env_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getEnv());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < flags_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(flags_.getInt(i));
        }
        size += dataSize;
        // Each Flags element is written with its own one-byte tag, since 24 fits in one varint
        // byte. Example: Flags [FeatureUnknown, FeatureCosCmd] gives 1 + 1 data bytes plus 2 tag
        // bytes, 4 in total.
        size += 1 * flags_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static GetKBCommandsReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetKBCommandsReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetKBCommandsReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetKBCommandsReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetKBCommandsReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetKBCommandsReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetKBCommandsReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetKBCommandsReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 拉取指令
     * </pre>
     *
     * Protobuf type {@code com.tencent.wetype.pb.GetKBCommandsReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GetKBCommandsReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.GetKBCommandsReq)
        GetKBCommandsReqOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.GetKBCommandsReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 身份ID，虎符token解出来的vid
       * </pre>
       *
       * <code>uint64 vid = 1 [deprecated = true];</code>
       * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
       * @return The vid.
       */
      @java.lang.Override
      @java.lang.Deprecated public long getVid() {
        return instance.getVid();
      }
      /**
       * <pre>
       * 身份ID，虎符token解出来的vid
       * </pre>
       *
       * <code>uint64 vid = 1 [deprecated = true];</code>
       * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
       * @param value The vid to set.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder setVid(long value) {
        // Copies a built instance before changing it.
        copyOnWrite();
        instance.setVid(value);
        return this;
      }
      /**
       * <pre>
       * 身份ID，虎符token解出来的vid
       * </pre>
       *
       * <code>uint64 vid = 1 [deprecated = true];</code>
       * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder clearVid() {
        copyOnWrite();
        instance.clearVid();
        return this;
      }

      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getEnv() {
        return instance.getEnv();
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEnvBytes() {
        return instance.getEnvBytes();
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 2;</code>
       * @param value The env to set.
       */
      public Builder setEnv(
          java.lang.String value) {
        copyOnWrite();
        instance.setEnv(value);
        return this;
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearEnv() {
        copyOnWrite();
        instance.clearEnv();
        return this;
      }
      /**
       * <pre>
       * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
       * </pre>
       *
       * <code>string Env = 2;</code>
       * @param value The bytes for env to set.
       * @return This builder for chaining.
       */
      public Builder setEnvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEnvBytes(value);
        return this;
      }

      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       */
      @java.lang.Override
      public java.util.List<FeatureFlag> getFlagsList() {
        return instance.getFlagsList();
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       */
      @java.lang.Override
      public int getFlagsCount() {
        return instance.getFlagsCount();
      }/**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       */
      @java.lang.Override
      public FeatureFlag getFlags(int index) {
        return instance.getFlags(index);
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @param index The index to set the value at.
       * @param value The flags to set.
       * @return This builder for chaining.
       */
      public Builder setFlags(
          int index, FeatureFlag value) {
        copyOnWrite();
        instance.setFlags(index, value);
        return this;
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @param value The flags to add.
       * @return This builder for chaining.
       */
      public Builder addFlags(FeatureFlag value) {
        copyOnWrite();
        instance.addFlags(value);
        return this;
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @param values The flags to add.
       * @return This builder for chaining.
       */
      public Builder addAllFlags(
          java.lang.Iterable<? extends FeatureFlag> values) {
        copyOnWrite();
        instance.addAllFlags(values);
        return this;
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearFlags() {
        copyOnWrite();
        instance.clearFlags();
        return this;
      }

      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @return A list containing the enum numeric values of flags.
       */
      @java.lang.Override
      public java.util.List<java.lang.Integer>
      getFlagsValueList() {
        // Read-only view of the raw flag numbers.
        return java.util.Collections.unmodifiableList(
            instance.getFlagsValueList());
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       *
       * @param index The index of the value to return.
       * @return The enum numeric value on the wire for flags at the given index.
       */
      @java.lang.Override
      public int getFlagsValue(int index) {
        return instance.getFlagsValue(index);
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       *
       * @param index The index to set the value at.
       * @param value The enum numeric value on the wire for flags to set.
       * @return This builder for chaining.
       */
      public Builder setFlagsValue(
          int index, int value) {
        copyOnWrite();
        instance.setFlagsValue(index, value);
        return this;
      }

      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @param value The enum numeric value on the wire for flags to add.
       * @return This builder for chaining.
       */
      public Builder addFlagsValue(int value) {
        copyOnWrite();
        instance.addFlagsValue(value);
        return this;
      }
      /**
       * <pre>
       * 声明客户端实现特性flag(枚举值)
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
       * @param values The enum numeric values on the wire for flags to add.
       * @return This builder for chaining.
       */
      public Builder addAllFlagsValue(
          java.lang.Iterable<java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllFlagsValue(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.GetKBCommandsReq)
    }
    /**
     * Runtime dispatch for this type. arg0 and arg1 are cast per case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetKBCommandsReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the flag list. Later edits copy it first.
          flags_.makeImmutable();
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetKBCommandsReq other = (GetKBCommandsReq) arg1;
          // A zero vid in other never overwrites a non-zero one, because zero counts as unset.
          vid_ = visitor.visitLong(vid_ != 0L, vid_,
              other.vid_ != 0L, other.vid_);
          env_ = visitor.visitString(!env_.isEmpty(), env_,
              !other.env_.isEmpty(), other.env_);
          // Merging appends other's raw flag numbers; duplicates are kept.
          flags_= visitor.visitIntList(flags_, other.flags_);
          // Presence bits are combined only for a merge.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is (1 << 3) | 0, the deprecated vid. It is still read and stored.
                case 8: {

                  vid_ = input.readUInt64();
                  break;
                }
                // Tag 18 is (2 << 3) | 2, Env. The last occurrence wins.
                case 18: {
                  java.lang.String s = input.readStringRequireUtf8();

                  env_ = s;
                  break;
                }
                // Tag 24 is (3 << 3) | 0, a single unpacked enum. Numbers outside FeatureFlag are
                // kept raw rather than dropped, so getFlagsValue still returns them.
                case 24: {
                  int rawValue = input.readEnum();
                  if (!flags_.isModifiable()) {
                    flags_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
                  }
                  flags_.addInt(rawValue);

                  break;
                }
                // Tag 26 is (3 << 3) | 2, the packed form of the same field. The parser accepts
                // both forms even though writeTo only emits the unpacked one, and values from both
                // forms append to one list in arrival order.
                case 26: {
                  if (!flags_.isModifiable()) {
                    flags_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(flags_);
                  }
                  int length = input.readRawVarint32();
                  // The limit stops the loop at the end of the packed block. Without it, readEnum
                  // would run on into the next field's bytes. A length of 0 reads no values.
                  int oldLimit = input.pushLimit(length);
                  while(input.getBytesUntilLimit() > 0) {
                    int rawValue = input.readEnum();
                    flags_.addInt(rawValue);
                  }
                  // Restores the outer limit so parsing of the enclosing message continues past
                  // the block.
                  input.popLimit(oldLimit);
                  break;
                }
                default: {
                  // Unknown fields, such as a future field number, are skipped and not kept, so
                  // they are lost on re-serialization.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial message is attached before rethrowing unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by fallthrough from MERGE_FROM_STREAM once the read loop ends. Keep this case
        // directly after it, or a stream merge would run into a different case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (GetKBCommandsReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<GetKBCommandsReq>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.GetKBCommandsReq)
    private static final GetKBCommandsReq DEFAULT_INSTANCE;
    static {
      // Shared default, frozen so its empty lists are never written in place.
      DEFAULT_INSTANCE = new GetKBCommandsReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetKBCommandsReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile for the double-checked creation in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<GetKBCommandsReq> PARSER;

    public static com.google.protobuf.Parser<GetKBCommandsReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface GetKBCommandsReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.GetKBCommandsReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 身份ID，虎符token解出来的vid
     * </pre>
     *
     * <code>uint64 vid = 1 [deprecated = true];</code>
     * @deprecated com.tencent.wetype.pb.GetKBCommandsReq.vid is deprecated.
     * @return The vid.
     */
    @java.lang.Deprecated long getVid();

    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     */
    java.lang.String getEnv();
    /**
     * <pre>
     * 指令生效环境,一般为truw的key，如存在多个用逗号分隔
     * </pre>
     *
     * <code>string Env = 2;</code>
     */
    com.google.protobuf.ByteString
        getEnvBytes();

    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    java.util.List<FeatureFlag> getFlagsList();
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    int getFlagsCount();
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     */
    FeatureFlag getFlags(int index);
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     * @return A list containing the enum numeric values of flags.
     */
    java.util.List<java.lang.Integer>
    getFlagsValueList();
    /**
     * <pre>
     * 声明客户端实现特性flag(枚举值)
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.FeatureFlag Flags = 3;</code>
     *
     * @param index The index of the value to return.
     * @return The enum numeric value on the wire for flags at the given index.
     */
    int getFlagsValue(int index);
  }
  /**
   * Protobuf type {@code com.tencent.wetype.pb.GetKBCommandsRsp}
   */
  public  static final class GetKBCommandsRsp extends
      com.google.protobuf.GeneratedMessageLite<
          GetKBCommandsRsp, GetKBCommandsRsp.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.GetKBCommandsRsp)
      GetKBCommandsRspOrBuilder {
    /**
     * Starts with the shared frozen empty list.
     */
    private GetKBCommandsRsp() {
      commands_ = emptyProtobufList();
    }
    public static final int COMMANDS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<Command> commands_;
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public java.util.List<Command> getCommandsList() {
      return commands_;
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    public java.util.List<? extends CommandOrBuilder>
        getCommandsOrBuilderList() {
      return commands_;
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public int getCommandsCount() {
      return commands_.size();
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    @java.lang.Override
    public Command getCommands(int index) {
      return commands_.get(index);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    public CommandOrBuilder getCommandsOrBuilder(
        int index) {
      return commands_.get(index);
    }
    private void ensureCommandsIsMutable() {
      if (!commands_.isModifiable()) {
        commands_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(commands_);
       }
    }

    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void setCommands(
        int index, Command value) {
      value.getClass();
  ensureCommandsIsMutable();
      commands_.set(index, value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void setCommands(
        int index, Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      commands_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(Command value) {
      value.getClass();
  ensureCommandsIsMutable();
      commands_.add(value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        int index, Command value) {
      value.getClass();
  ensureCommandsIsMutable();
      commands_.add(index, value);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      commands_.add(builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addCommands(
        int index, Command.Builder builderForValue) {
      ensureCommandsIsMutable();
      commands_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void addAllCommands(
        java.lang.Iterable<? extends Command> values) {
      ensureCommandsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, commands_);
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void clearCommands() {
      commands_ = emptyProtobufList();
    }
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    private void removeCommands(
        int index) {
      ensureCommandsIsMutable();
      commands_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < commands_.size(); i++) {
        output.writeMessage(1, commands_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < commands_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, commands_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static GetKBCommandsRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetKBCommandsRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetKBCommandsRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GetKBCommandsRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetKBCommandsRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsRsp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetKBCommandsRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsRsp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetKBCommandsRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GetKBCommandsRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetKBCommandsRsp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code com.tencent.wetype.pb.GetKBCommandsRsp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GetKBCommandsRsp, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.GetKBCommandsRsp)
        GetKBCommandsRspOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.GetKBCommandsRsp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public java.util.List<Command> getCommandsList() {
        // Read-only view of the builder's current list.
        return java.util.Collections.unmodifiableList(
            instance.getCommandsList());
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public int getCommandsCount() {
        return instance.getCommandsCount();
      }/**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      @java.lang.Override
      public Command getCommands(int index) {
        return instance.getCommands(index);
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder setCommands(
          int index, Command value) {
        copyOnWrite();
        instance.setCommands(index, value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder setCommands(
          int index, Command.Builder builderForValue) {
        copyOnWrite();
        instance.setCommands(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(Command value) {
        copyOnWrite();
        instance.addCommands(value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          int index, Command value) {
        copyOnWrite();
        instance.addCommands(index, value);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          Command.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addCommands(
          int index, Command.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder addAllCommands(
          java.lang.Iterable<? extends Command> values) {
        copyOnWrite();
        instance.addAllCommands(values);
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder clearCommands() {
        copyOnWrite();
        instance.clearCommands();
        return this;
      }
      /**
       * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
       */
      public Builder removeCommands(
          int index) {
        copyOnWrite();
        instance.removeCommands(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.GetKBCommandsRsp)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetKBCommandsRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          commands_.makeImmutable();
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetKBCommandsRsp other = (GetKBCommandsRsp) arg1;
          commands_= visitor.visitList(commands_, other.commands_);
          // Nothing to combine beyond the list above.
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
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is (1 << 3) | 2; each occurrence adds one Command.
                case 10: {
                  if (!commands_.isModifiable()) {
                    commands_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(commands_);
                  }
                  commands_.add(
                      input.readMessage(Command.parser(), extensionRegistry));
                  break;
                }
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by fallthrough from MERGE_FROM_STREAM once the loop stops. Inserting a case
        // between the two changes what a stream merge returns.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (GetKBCommandsRsp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<GetKBCommandsRsp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.GetKBCommandsRsp)
    private static final GetKBCommandsRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetKBCommandsRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static GetKBCommandsRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GetKBCommandsRsp> PARSER;

    public static com.google.protobuf.Parser<GetKBCommandsRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface GetKBCommandsRspOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.GetKBCommandsRsp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    java.util.List<Command> 
        getCommandsList();
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    Command getCommands(int index);
    /**
     * <code>repeated .com.tencent.wetype.pb.Command Commands = 1;</code>
     */
    int getCommandsCount();
  }
  /**
   * Protobuf enum {@code com.tencent.wetype.pb.CommandType}
   */
  public enum CommandType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * 占位，对应默认值
     *
     * <code>CommandTypeInvalid = 0;</code>
     */
    CommandTypeInvalid(0),
    LogUpload(1),
    /**
     * 清理掉所有使用tdw拉取的词库（包括用户词库和内置词库）
     *
     * <code>CleanRemoteDicts = 2;</code>
     */
    CleanRemoteDicts(2),
    /**
     * 开启调试模式
     *
     * <code>OpenDebug = 3;</code>
     */
    OpenDebug(3),
    /**
     * 开启debug log (logcat) ,需重启
     *
     * <code>enableDebugLog = 4;</code>
     */
    enableDebugLog(4),
    CloseDataLog(5),
    DictQuickUpdate(6),
    /**
     * 展示评分入口
     *
     * <code>ShowScoringEntry = 7;</code>
     */
    ShowScoringEntry(7),
    /**
     * 打印当前wetype的内存存储信息
     *
     * <code>PrintStorageInfo = 8;</code>
     */
    PrintStorageInfo(8),
    /**
     * 关闭键盘自适应开关
     *
     * <code>CloseAdjustKeyboardAdaptive = 9;</code>
     */
    CloseAdjustKeyboardAdaptive(9),
    /**
     * 自测项目，内存检测
     *
     * <code>MemoryCheck = 10;</code>
     */
    MemoryCheck(10),
    /**
     * pc入口引导二级页，给到rd和终端用
     *
     * <code>ShowPCDownloadEntry = 11;</code>
     */
    ShowPCDownloadEntry(11),
    /**
     * 切到后台后清除掉相关信息
     *
     * <code>KillInBackground = 12;</code>
     */
    KillInBackground(12),
    /**
     * 自测项目，之前的性能分析上报
     *
     * <code>PerformanceCheck = 13;</code>
     */
    PerformanceCheck(13),
    /**
     * 自定义引擎指令，可以用于白名单下发引擎可执行路径
     *
     * <code>EngineExe = 100;</code>
     */
    EngineExe(100),
    /**
     * Returned by getters for unknown numbers; forNumber itself never yields it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * 占位，对应默认值
     *
     * <code>CommandTypeInvalid = 0;</code>
     */
    public static final int CommandTypeInvalid_VALUE = 0;
    public static final int LogUpload_VALUE = 1;
    /**
     * 清理掉所有使用tdw拉取的词库（包括用户词库和内置词库）
     *
     * <code>CleanRemoteDicts = 2;</code>
     */
    public static final int CleanRemoteDicts_VALUE = 2;
    /**
     * 开启调试模式
     *
     * <code>OpenDebug = 3;</code>
     */
    public static final int OpenDebug_VALUE = 3;
    /**
     * 开启debug log (logcat) ,需重启
     *
     * <code>enableDebugLog = 4;</code>
     */
    public static final int enableDebugLog_VALUE = 4;
    public static final int CloseDataLog_VALUE = 5;
    public static final int DictQuickUpdate_VALUE = 6;
    /**
     * 展示评分入口
     *
     * <code>ShowScoringEntry = 7;</code>
     */
    public static final int ShowScoringEntry_VALUE = 7;
    /**
     * 打印当前wetype的内存存储信息
     *
     * <code>PrintStorageInfo = 8;</code>
     */
    public static final int PrintStorageInfo_VALUE = 8;
    /**
     * 关闭键盘自适应开关
     *
     * <code>CloseAdjustKeyboardAdaptive = 9;</code>
     */
    public static final int CloseAdjustKeyboardAdaptive_VALUE = 9;
    /**
     * 自测项目，内存检测
     *
     * <code>MemoryCheck = 10;</code>
     */
    public static final int MemoryCheck_VALUE = 10;
    /**
     * pc入口引导二级页，给到rd和终端用
     *
     * <code>ShowPCDownloadEntry = 11;</code>
     */
    public static final int ShowPCDownloadEntry_VALUE = 11;
    /**
     * 切到后台后清除掉相关信息
     *
     * <code>KillInBackground = 12;</code>
     */
    public static final int KillInBackground_VALUE = 12;
    /**
     * 自测项目，之前的性能分析上报
     *
     * <code>PerformanceCheck = 13;</code>
     */
    public static final int PerformanceCheck_VALUE = 13;
    /**
     * 自定义引擎指令，可以用于白名单下发引擎可执行路径
     *
     * <code>EngineExe = 100;</code>
     */
    public static final int EngineExe_VALUE = 100;


    @java.lang.Override
    public final int getNumber() {
      // Returns the declared number: EngineExe is 100 while its ordinal is 14.
      return value;
    }

    @java.lang.Deprecated
    public static CommandType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 to 13 and 100 are known; 14 to 99 and anything else give null.
     */
    public static CommandType forNumber(int value) {
      switch (value) {
        case 0: return CommandTypeInvalid;
        case 1: return LogUpload;
        case 2: return CleanRemoteDicts;
        case 3: return OpenDebug;
        case 4: return enableDebugLog;
        case 5: return CloseDataLog;
        case 6: return DictQuickUpdate;
        case 7: return ShowScoringEntry;
        case 8: return PrintStorageInfo;
        case 9: return CloseAdjustKeyboardAdaptive;
        case 10: return MemoryCheck;
        case 11: return ShowPCDownloadEntry;
        case 12: return KillInBackground;
        case 13: return PerformanceCheck;
        case 100: return EngineExe;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CommandType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup through forNumber; unknown numbers give null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CommandType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CommandType>() {
            @java.lang.Override
            public CommandType findValueByNumber(int number) {
              return CommandType.forNumber(number);
            }
          };

    private final int value;

    private CommandType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.tencent.wetype.pb.CommandType)
  }

  public enum Source
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UnknownSource = 0;</code>
     */
    UnknownSource(0),
    /**
     * <code>Local = 1;</code>
     */
    Local(1),
    /**
     * <code>Cos = 2;</code>
     */
    Cos(2),
    /**
     * Returned by getSource for unknown numbers; its number is -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UnknownSource = 0;</code>
     */
    public static final int UnknownSource_VALUE = 0;
    /**
     * <code>Local = 1;</code>
     */
    public static final int Local_VALUE = 1;
    /**
     * <code>Cos = 2;</code>
     */
    public static final int Cos_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    @java.lang.Deprecated
    public static Source valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 to 2 are known; anything else gives null.
     */
    public static Source forNumber(int value) {
      switch (value) {
        case 0: return UnknownSource;
        case 1: return Local;
        case 2: return Cos;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Source>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Source> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Source>() {
            @java.lang.Override
            public Source findValueByNumber(int number) {
              return Source.forNumber(number);
            }
          };

    private final int value;

    private Source(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.tencent.wetype.pb.Source)
  }

  /**
   * <pre>
   * wetype指令结构体
   * </pre>
   *
   * Protobuf type {@code com.tencent.wetype.pb.Command}
   */
  public  static final class Command extends
      com.google.protobuf.GeneratedMessageLite<
          Command, Command.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.Command)
      CommandOrBuilder {
    /**
     * Args starts as ByteString.EMPTY and both lists as shared frozen empties; scalars start at 0.
     */
    private Command() {
      args_ = com.google.protobuf.ByteString.EMPTY;
      grayLastNum_ = emptyIntList();
      applicableVersions_ = emptyProtobufList();
    }
    private int bitField0_;

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      // The raw number, which may have no CommandType constant.
      return type_;
    }
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public CommandType getType() {
      // forNumber returns null for a number it does not know, which is turned into UNRECOGNIZED
      // here. The raw number is still available from getTypeValue.
      CommandType result = CommandType.forNumber(type_);
      return result == null ? CommandType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        // Accepts any int without checking it against CommandType.
        type_ = value;
    }
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @param value The type to set.
     */
    private void setType(CommandType value) {
      // Stores the constant's number. The UNRECOGNIZED constant's number is -1.
      type_ = value.getNumber();

    }
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     */
    private void clearType() {

      type_ = 0;
    }

    public static final int ARGS_FIELD_NUMBER = 2;
    /**
     * Opaque bytes. Nothing in this message decodes them.
     */
    private com.google.protobuf.ByteString args_;
    /**
     * <pre>
     * 指令参数protobuf编码支持
     * </pre>
     *
     * <code>bytes Args = 2;</code>
     * @return The args.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getArgs() {
      return args_;
    }
    /**
     * <pre>
     * 指令参数protobuf编码支持
     * </pre>
     *
     * <code>bytes Args = 2;</code>
     * @param value The args to set.
     */
    private void setArgs(com.google.protobuf.ByteString value) {
      // Null check. args_ must stay non-null for args_.isEmpty() in writeTo.
      value.getClass();

      args_ = value;
    }
    /**
     * <pre>
     * 指令参数protobuf编码支持
     * </pre>
     *
     * <code>bytes Args = 2;</code>
     */
    private void clearArgs() {

      // Resets to the default's args, which is ByteString.EMPTY.
      args_ = getDefaultInstance().getArgs();
    }

    public static final int EXPIRE_TIME_FIELD_NUMBER = 3;
    /**
     * A signed 64-bit value; 0 means unset and is not sent.
     */
    private long expireTime_;
    /**
     * <pre>
     * 过期时间 
     * </pre>
     *
     * <code>int64 ExpireTime = 3;</code>
     * @return The expireTime.
     */
    @java.lang.Override
    public long getExpireTime() {
      return expireTime_;
    }
    /**
     * <pre>
     * 过期时间 
     * </pre>
     *
     * <code>int64 ExpireTime = 3;</code>
     * @param value The expireTime to set.
     */
    private void setExpireTime(long value) {

      expireTime_ = value;
    }
    /**
     * <pre>
     * 过期时间 
     * </pre>
     *
     * <code>int64 ExpireTime = 3;</code>
     */
    private void clearExpireTime() {

      expireTime_ = 0L;
    }

    public static final int CREAT_TIME_FIELD_NUMBER = 4;
    private long creatTime_;
    /**
     * <pre>
     * 创建时间
     * </pre>
     *
     * <code>int64 CreatTime = 4;</code>
     * @return The creatTime.
     */
    @java.lang.Override
    public long getCreatTime() {
      return creatTime_;
    }
    /**
     * <pre>
     * 创建时间
     * </pre>
     *
     * <code>int64 CreatTime = 4;</code>
     * @param value The creatTime to set.
     */
    private void setCreatTime(long value) {

      creatTime_ = value;
    }
    /**
     * <pre>
     * 创建时间
     * </pre>
     *
     * <code>int64 CreatTime = 4;</code>
     */
    private void clearCreatTime() {

      creatTime_ = 0L;
    }

    public static final int GRAY_LAST_NUM_FIELD_NUMBER = 5;
    /**
     * Raw int32 values; order and duplicates are kept as given.
     */
    private com.google.protobuf.Internal.IntList grayLastNum_;
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @return A list containing the grayLastNum.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getGrayLastNumList() {
      return grayLastNum_;
    }
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @return The count of grayLastNum.
     */
    @java.lang.Override
    public int getGrayLastNumCount() {
      return grayLastNum_.size();
    }
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @param index The index of the element to return.
     * @return The grayLastNum at the given index.
     */
    @java.lang.Override
    public int getGrayLastNum(int index) {
      return grayLastNum_.getInt(index);
    }
    /**
     * The first write replaces the frozen shared list with a modifiable copy.
     */
    private void ensureGrayLastNumIsMutable() {
      if (!grayLastNum_.isModifiable()) {
        grayLastNum_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(grayLastNum_);
       }
    }

    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @param index The index to set the value at.
     * @param value The grayLastNum to set.
     */
    private void setGrayLastNum(
        int index, int value) {
      ensureGrayLastNumIsMutable();
      grayLastNum_.setInt(index, value);
    }
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @param value The grayLastNum to add.
     */
    private void addGrayLastNum(int value) {
      ensureGrayLastNumIsMutable();
      grayLastNum_.addInt(value);
    }
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @param values The grayLastNum to add.
     */
    private void addAllGrayLastNum(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureGrayLastNumIsMutable();
      // The runtime helper rejects null elements. Integers are unboxed into the primitive list.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, grayLastNum_);
    }
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     */
    private void clearGrayLastNum() {
      grayLastNum_ = emptyIntList();
    }

    public static final int APPLICABLE_VERSIONS_FIELD_NUMBER = 6;
    /**
     * Nested messages, kept in the order added or parsed.
     */
    private com.google.protobuf.Internal.ProtobufList<ApplicableVersion> applicableVersions_;
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    @java.lang.Override
    public java.util.List<ApplicableVersion> getApplicableVersionsList() {
      return applicableVersions_;
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    public java.util.List<? extends ApplicableVersionOrBuilder>
        getApplicableVersionsOrBuilderList() {
      return applicableVersions_;
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    @java.lang.Override
    public int getApplicableVersionsCount() {
      return applicableVersions_.size();
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    @java.lang.Override
    public ApplicableVersion getApplicableVersions(int index) {
      return applicableVersions_.get(index);
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    public ApplicableVersionOrBuilder getApplicableVersionsOrBuilder(
        int index) {
      return applicableVersions_.get(index);
    }
    /**
     * Copies a frozen list before its first change.
     */
    private void ensureApplicableVersionsIsMutable() {
      if (!applicableVersions_.isModifiable()) {
        applicableVersions_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(applicableVersions_);
       }
    }

    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void setApplicableVersions(
        int index, ApplicableVersion value) {
      value.getClass();
  ensureApplicableVersionsIsMutable();
      applicableVersions_.set(index, value);
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void setApplicableVersions(
        int index, ApplicableVersion.Builder builderForValue) {
      ensureApplicableVersionsIsMutable();
      applicableVersions_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void addApplicableVersions(ApplicableVersion value) {
      value.getClass();
  ensureApplicableVersionsIsMutable();
      applicableVersions_.add(value);
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void addApplicableVersions(
        int index, ApplicableVersion value) {
      value.getClass();
  ensureApplicableVersionsIsMutable();
      applicableVersions_.add(index, value);
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void addApplicableVersions(
        ApplicableVersion.Builder builderForValue) {
      ensureApplicableVersionsIsMutable();
      applicableVersions_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void addApplicableVersions(
        int index, ApplicableVersion.Builder builderForValue) {
      ensureApplicableVersionsIsMutable();
      applicableVersions_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void addAllApplicableVersions(
        java.lang.Iterable<? extends ApplicableVersion> values) {
      ensureApplicableVersionsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, applicableVersions_);
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void clearApplicableVersions() {
      applicableVersions_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    private void removeApplicableVersions(
        int index) {
      ensureApplicableVersionsIsMutable();
      applicableVersions_.remove(index);
    }

    public static final int ID_FIELD_NUMBER = 7;
    /**
     * uint32 held in a Java int. Values above 2147483647 read back as negative; for example
     * 4294967295 appears as -1.
     */
    private int id_;
    /**
     * <pre>
     * 这条指令的id
     * </pre>
     *
     * <code>uint32 Id = 7;</code>
     * @return The id.
     */
    @java.lang.Override
    public int getId() {
      return id_;
    }
    /**
     * <pre>
     * 这条指令的id
     * </pre>
     *
     * <code>uint32 Id = 7;</code>
     * @param value The id to set.
     */
    private void setId(int value) {

      id_ = value;
    }
    /**
     * <pre>
     * 这条指令的id
     * </pre>
     *
     * <code>uint32 Id = 7;</code>
     */
    private void clearId() {

      id_ = 0;
    }

    public static final int SOURCE_FIELD_NUMBER = 8;
    private int source_;
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @return The enum numeric value on the wire for source.
     */
    @java.lang.Override
    public int getSourceValue() {
      return source_;
    }
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @return The source.
     */
    @java.lang.Override
    public Source getSource() {
      // An unknown number becomes UNRECOGNIZED; getSourceValue keeps the raw value.
      Source result = Source.forNumber(source_);
      return result == null ? Source.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @param value The enum numeric value on the wire for source to set.
     */
    private void setSourceValue(int value) {
        // Any int is accepted.
        source_ = value;
    }
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @param value The source to set.
     */
    private void setSource(Source value) {
      source_ = value.getNumber();

    }
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     */
    private void clearSource() {

      source_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the cached size before writing, so later size queries on this message return
      // immediately.
      getSerializedSize();
      // Type 0 is the default and not written, so a command of CommandTypeInvalid sends no type at
      // all.
      if (type_ != CommandType.CommandTypeInvalid.getNumber()) {
        output.writeEnum(1, type_);
      }
      // Empty args are not written; a receiver sees them as the default.
      if (!args_.isEmpty()) {
        output.writeBytes(2, args_);
      }
      // Zero times are omitted and read back as 0.
      if (expireTime_ != 0L) {
        output.writeInt64(3, expireTime_);
      }
      if (creatTime_ != 0L) {
        output.writeInt64(4, creatTime_);
      }
      // Written unpacked with tag 40 per value, even though the parser also accepts packed input.
      for (int i = 0; i < grayLastNum_.size(); i++) {
        output.writeInt32(5, grayLastNum_.getInt(i));
      }
      // Each version is written as a nested message, in list order.
      for (int i = 0; i < applicableVersions_.size(); i++) {
        output.writeMessage(6, applicableVersions_.get(i));
      }
      // Any non-zero id_ is written, including one that looks negative in Java.
      if (id_ != 0) {
        output.writeUInt32(7, id_);
      }
      // UnknownSource (0) is not written.
      if (source_ != Source.UnknownSource.getNumber()) {
        output.writeEnum(8, source_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached after the first computation; -1 means not computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != CommandType.CommandTypeInvalid.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_);
      }
      if (!args_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, args_);
      }
      if (expireTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, expireTime_);
      }
      if (creatTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, creatTime_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < grayLastNum_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(grayLastNum_.getInt(i));
        }
        size += dataSize;
        // One tag byte per element, since tag 40 fits in one varint byte. Example: GrayLastNum [5,
        // -1] gives 1 + 10 data bytes plus 2 tags, 13 in total.
        size += 1 * getGrayLastNumList().size();
      }
      for (int i = 0; i < applicableVersions_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, applicableVersions_.get(i));
      }
      if (id_ != 0) {
        // Sized as unsigned, so a negative id_ such as -1 takes 5 bytes, not 10.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, id_);
      }
      if (source_ != Source.UnknownSource.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, source_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Command parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Command parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Command parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Command parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Command parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Command parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Command parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Command parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Command parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Command parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Command prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * wetype指令结构体
     * </pre>
     *
     * Protobuf type {@code com.tencent.wetype.pb.Command}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Command, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.Command)
        CommandOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.Command.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 指令类型
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
       * @return The enum numeric value on the wire for type.
       */
      @java.lang.Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * <pre>
       * 指令类型
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
       * @param value The enum numeric value on the wire for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeValue(int value) {
        // Copies a built instance before writing.
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * 指令类型
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
       * @return The type.
       */
      @java.lang.Override
      public CommandType getType() {
        return instance.getType();
      }
      /**
       * <pre>
       * 指令类型
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(CommandType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       * 指令类型
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       * 指令参数protobuf编码支持
       * </pre>
       *
       * <code>bytes Args = 2;</code>
       * @return The args.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getArgs() {
        return instance.getArgs();
      }
      /**
       * <pre>
       * 指令参数protobuf编码支持
       * </pre>
       *
       * <code>bytes Args = 2;</code>
       * @param value The args to set.
       * @return This builder for chaining.
       */
      public Builder setArgs(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setArgs(value);
        return this;
      }
      /**
       * <pre>
       * 指令参数protobuf编码支持
       * </pre>
       *
       * <code>bytes Args = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearArgs() {
        copyOnWrite();
        instance.clearArgs();
        return this;
      }

      /**
       * <pre>
       * 过期时间 
       * </pre>
       *
       * <code>int64 ExpireTime = 3;</code>
       * @return The expireTime.
       */
      @java.lang.Override
      public long getExpireTime() {
        return instance.getExpireTime();
      }
      /**
       * <pre>
       * 过期时间 
       * </pre>
       *
       * <code>int64 ExpireTime = 3;</code>
       * @param value The expireTime to set.
       * @return This builder for chaining.
       */
      public Builder setExpireTime(long value) {
        copyOnWrite();
        instance.setExpireTime(value);
        return this;
      }
      /**
       * <pre>
       * 过期时间 
       * </pre>
       *
       * <code>int64 ExpireTime = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearExpireTime() {
        copyOnWrite();
        instance.clearExpireTime();
        return this;
      }

      /**
       * <pre>
       * 创建时间
       * </pre>
       *
       * <code>int64 CreatTime = 4;</code>
       * @return The creatTime.
       */
      @java.lang.Override
      public long getCreatTime() {
        return instance.getCreatTime();
      }
      /**
       * <pre>
       * 创建时间
       * </pre>
       *
       * <code>int64 CreatTime = 4;</code>
       * @param value The creatTime to set.
       * @return This builder for chaining.
       */
      public Builder setCreatTime(long value) {
        copyOnWrite();
        instance.setCreatTime(value);
        return this;
      }
      /**
       * <pre>
       * 创建时间
       * </pre>
       *
       * <code>int64 CreatTime = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreatTime() {
        copyOnWrite();
        instance.clearCreatTime();
        return this;
      }

      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @return A list containing the grayLastNum.
       */
      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getGrayLastNumList() {
        // Read-only view; changes go through the builder setters.
        return java.util.Collections.unmodifiableList(
            instance.getGrayLastNumList());
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @return The count of grayLastNum.
       */
      @java.lang.Override
      public int getGrayLastNumCount() {
        return instance.getGrayLastNumCount();
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @param index The index of the element to return.
       * @return The grayLastNum at the given index.
       */
      @java.lang.Override
      public int getGrayLastNum(int index) {
        return instance.getGrayLastNum(index);
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @param index The index to set the value at.
       * @param value The grayLastNum to set.
       * @return This builder for chaining.
       */
      public Builder setGrayLastNum(
          int index, int value) {
        copyOnWrite();
        instance.setGrayLastNum(index, value);
        return this;
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @param value The grayLastNum to add.
       * @return This builder for chaining.
       */
      public Builder addGrayLastNum(int value) {
        copyOnWrite();
        instance.addGrayLastNum(value);
        return this;
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @param values The grayLastNum to add.
       * @return This builder for chaining.
       */
      public Builder addAllGrayLastNum(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllGrayLastNum(values);
        return this;
      }
      /**
       * <pre>
       * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
       * </pre>
       *
       * <code>repeated int32 GrayLastNum = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearGrayLastNum() {
        copyOnWrite();
        instance.clearGrayLastNum();
        return this;
      }

      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      @java.lang.Override
      public java.util.List<ApplicableVersion> getApplicableVersionsList() {
        return java.util.Collections.unmodifiableList(
            instance.getApplicableVersionsList());
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      @java.lang.Override
      public int getApplicableVersionsCount() {
        return instance.getApplicableVersionsCount();
      }/**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      @java.lang.Override
      public ApplicableVersion getApplicableVersions(int index) {
        return instance.getApplicableVersions(index);
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder setApplicableVersions(
          int index, ApplicableVersion value) {
        copyOnWrite();
        instance.setApplicableVersions(index, value);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder setApplicableVersions(
          int index, ApplicableVersion.Builder builderForValue) {
        copyOnWrite();
        instance.setApplicableVersions(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder addApplicableVersions(ApplicableVersion value) {
        copyOnWrite();
        instance.addApplicableVersions(value);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder addApplicableVersions(
          int index, ApplicableVersion value) {
        copyOnWrite();
        instance.addApplicableVersions(index, value);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder addApplicableVersions(
          ApplicableVersion.Builder builderForValue) {
        copyOnWrite();
        instance.addApplicableVersions(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder addApplicableVersions(
          int index, ApplicableVersion.Builder builderForValue) {
        copyOnWrite();
        instance.addApplicableVersions(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder addAllApplicableVersions(
          java.lang.Iterable<? extends ApplicableVersion> values) {
        copyOnWrite();
        instance.addAllApplicableVersions(values);
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder clearApplicableVersions() {
        copyOnWrite();
        instance.clearApplicableVersions();
        return this;
      }
      /**
       * <pre>
       * 生效的版本号
       * </pre>
       *
       * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
       */
      public Builder removeApplicableVersions(
          int index) {
        copyOnWrite();
        instance.removeApplicableVersions(index);
        return this;
      }

      /**
       * <pre>
       * 这条指令的id
       * </pre>
       *
       * <code>uint32 Id = 7;</code>
       * @return The id.
       */
      @java.lang.Override
      public int getId() {
        return instance.getId();
      }
      /**
       * <pre>
       * 这条指令的id
       * </pre>
       *
       * <code>uint32 Id = 7;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       * 这条指令的id
       * </pre>
       *
       * <code>uint32 Id = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <pre>
       * 指令来源
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
       * @return The enum numeric value on the wire for source.
       */
      @java.lang.Override
      public int getSourceValue() {
        return instance.getSourceValue();
      }
      /**
       * <pre>
       * 指令来源
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
       * @param value The enum numeric value on the wire for source to set.
       * @return This builder for chaining.
       */
      public Builder setSourceValue(int value) {
        copyOnWrite();
        instance.setSourceValue(value);
        return this;
      }
      /**
       * <pre>
       * 指令来源
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
       * @return The source.
       */
      @java.lang.Override
      public Source getSource() {
        return instance.getSource();
      }
      /**
       * <pre>
       * 指令来源
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public Builder setSource(Source value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }
      /**
       * <pre>
       * 指令来源
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.Command)
    }
    /**
     * Runtime dispatch for Command. arg0 and arg1 are cast per case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Command();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Both lists are frozen. Scalars are already fixed once the builder stops writing.
          grayLastNum_.makeImmutable();
          applicableVersions_.makeImmutable();
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Command other = (Command) arg1;
          // For a merge, a non-zero value in other replaces this one. A zero in other leaves this
          // value in place, so a merge cannot reset a field to zero.
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          // Presence is tested by reference against ByteString.EMPTY, not with isEmpty(). An empty
          // ByteString that is a different object counts as set when merging.
          args_ = visitor.visitByteString(args_ != com.google.protobuf.ByteString.EMPTY, args_,
              other.args_ != com.google.protobuf.ByteString.EMPTY, other.args_);
          expireTime_ = visitor.visitLong(expireTime_ != 0L, expireTime_,
              other.expireTime_ != 0L, other.expireTime_);
          creatTime_ = visitor.visitLong(creatTime_ != 0L, creatTime_,
              other.creatTime_ != 0L, other.creatTime_);
          // Merging appends other's GrayLastNum values; duplicates are kept.
          grayLastNum_= visitor.visitIntList(grayLastNum_, other.grayLastNum_);
          // Merging appends other's versions after the existing ones.
          applicableVersions_= visitor.visitList(applicableVersions_, other.applicableVersions_);
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
          // Source 0 counts as unset, so merging in an UnknownSource never overwrites a known
          // source.
          source_ = visitor.visitInt(source_ != 0, source_,
              other.source_ != 0, other.source_);
          // Presence bits are combined only for a merge.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is (1 << 3) | 0, the Type varint.
                case 8: {
                  int rawValue = input.readEnum();

                  // Unknown type numbers are stored raw, not rejected.
                  type_ = rawValue;
                  break;
                }
                case 18: {

                  // The bytes are kept as read; their content is not checked here.
                  args_ = input.readBytes();
                  break;
                }
                case 24: {

                  // Read as signed int64; a later occurrence replaces an earlier one.
                  expireTime_ = input.readInt64();
                  break;
                }
                case 32: {

                  creatTime_ = input.readInt64();
                  break;
                }
                // Tag 40 is (5 << 3) | 0, one unpacked GrayLastNum value.
                case 40: {
                  if (!grayLastNum_.isModifiable()) {
                    grayLastNum_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(grayLastNum_);
                  }
                  grayLastNum_.addInt(input.readInt32());
                  break;
                }
                // Tag 42 is (5 << 3) | 2, packed GrayLastNum. The unpacked tag 40 and this form
                // may be mixed in one input, and both append.
                case 42: {
                  int length = input.readRawVarint32();
                  int limit = input.pushLimit(length);
                  // An empty packed block (length 0) leaves the shared empty list in place. A copy
                  // is made only when there is at least one value to add.
                  if (!grayLastNum_.isModifiable() && input.getBytesUntilLimit() > 0) {
                    grayLastNum_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(grayLastNum_);
                  }
                  // Each value is a varint. A negative int32 takes 10 bytes here, so the block
                  // length does not equal the number of values.
                  while (input.getBytesUntilLimit() > 0) {
                    grayLastNum_.addInt(input.readInt32());
                  }
                  input.popLimit(limit);
                  break;
                }
                // Tag 50 is (6 << 3) | 2. Each occurrence adds one nested ApplicableVersion,
                // parsed with the same registry.
                case 50: {
                  if (!applicableVersions_.isModifiable()) {
                    applicableVersions_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(applicableVersions_);
                  }
                  applicableVersions_.add(
                      input.readMessage(ApplicableVersion.parser(), extensionRegistry));
                  break;
                }
                // Tag 56 is (7 << 3) | 0. Read as uint32 into a Java int.
                case 56: {

                  id_ = input.readUInt32();
                  break;
                }
                // Tag 64 is (8 << 3) | 0, the Source enum.
                case 64: {
                  int rawValue = input.readEnum();

                  // Unknown source numbers are stored raw.
                  source_ = rawValue;
                  break;
                }
                default: {
                  // Unknown fields are skipped and not kept, so they are lost on re-serialization.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partially read Command is attached to the rethrown parse error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by fallthrough from MERGE_FROM_STREAM at the end of its loop. Nothing may be
        // placed between these two cases.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (Command.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Command>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.Command)
    private static final Command DEFAULT_INSTANCE;
    static {
      // Shared default Command; its lists are frozen below.
      DEFAULT_INSTANCE = new Command();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Command getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Command> PARSER;

    public static com.google.protobuf.Parser<Command> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface CommandOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.Command)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <pre>
     * 指令类型
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.CommandType Type = 1;</code>
     * @return The type.
     */
    CommandType getType();

    /**
     * <pre>
     * 指令参数protobuf编码支持
     * </pre>
     *
     * <code>bytes Args = 2;</code>
     * @return The args.
     */
    com.google.protobuf.ByteString getArgs();

    /**
     * <pre>
     * 过期时间 
     * </pre>
     *
     * <code>int64 ExpireTime = 3;</code>
     * @return The expireTime.
     */
    long getExpireTime();

    /**
     * <pre>
     * 创建时间
     * </pre>
     *
     * <code>int64 CreatTime = 4;</code>
     * @return The creatTime.
     */
    long getCreatTime();

    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @return A list containing the grayLastNum.
     */
    java.util.List<java.lang.Integer> getGrayLastNumList();
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @return The count of grayLastNum.
     */
    int getGrayLastNumCount();
    /**
     * <pre>
     * 使用灰度配置的最低灰度位。用于灰度开关。用10bit作为0.1%测试。
     * </pre>
     *
     * <code>repeated int32 GrayLastNum = 5;</code>
     * @param index The index of the element to return.
     * @return The grayLastNum at the given index.
     */
    int getGrayLastNum(int index);

    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    java.util.List<ApplicableVersion> 
        getApplicableVersionsList();
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    ApplicableVersion getApplicableVersions(int index);
    /**
     * <pre>
     * 生效的版本号
     * </pre>
     *
     * <code>repeated .com.tencent.wetype.pb.ApplicableVersion ApplicableVersions = 6;</code>
     */
    int getApplicableVersionsCount();

    /**
     * <pre>
     * 这条指令的id
     * </pre>
     *
     * <code>uint32 Id = 7;</code>
     * @return The id.
     */
    int getId();

    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @return The enum numeric value on the wire for source.
     */
    int getSourceValue();
    /**
     * <pre>
     * 指令来源
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.Source Source = 8;</code>
     * @return The source.
     */
    Source getSource();
  }
  /**
   * <pre>
   * 多个version以，分割
   * </pre>
   *
   * Protobuf type {@code com.tencent.wetype.pb.ApplicableVersion}
   */
  public  static final class ApplicableVersion extends
      com.google.protobuf.GeneratedMessageLite<
          ApplicableVersion, ApplicableVersion.Builder> implements
      // @@protoc_insertion_point(message_implements:com.tencent.wetype.pb.ApplicableVersion)
      ApplicableVersionOrBuilder {
    /**
     * The list starts as the shared frozen empty list and OsType as 0, which is
     * KB_OS_TYPE_UNKNOWN.
     */
    private ApplicableVersion() {
      clientVersions_ = emptyProtobufList();
      osType_ = 0;
    }
    private int bitField0_;
    public static final int CLIENT_VERSIONS_FIELD_NUMBER = 1;
    /**
     * Each string must be valid UTF-8 to be parsed; entries are kept in order, duplicates
     * included.
     */
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> clientVersions_;
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @return A list containing the clientVersions.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getClientVersionsList() {
      return clientVersions_;
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @return The count of clientVersions.
     */
    @java.lang.Override
    public int getClientVersionsCount() {
      return clientVersions_.size();
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param index The index of the element to return.
     * @return The clientVersions at the given index.
     */
    @java.lang.Override
    public java.lang.String getClientVersions(int index) {
      return clientVersions_.get(index);
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param index The index of the element to return.
     * @return The bytes of the clientVersions at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getClientVersionsBytes(int index) {
      // A fresh UTF-8 copy on every call. An index out of range throws.
      return com.google.protobuf.ByteString.copyFromUtf8(
          clientVersions_.get(index));
    }
    /**
     * Copies a frozen list before its first change.
     */
    private void ensureClientVersionsIsMutable() {
      if (!clientVersions_.isModifiable()) {
        clientVersions_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(clientVersions_);
       }
    }

    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param index The index to set the value at.
     * @param value The clientVersions to set.
     */
    private void setClientVersions(
        int index, java.lang.String value) {
      // Null check before the list is copied, so a null never enters clientVersions_.
      value.getClass();
  ensureClientVersionsIsMutable();
      clientVersions_.set(index, value);
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param value The clientVersions to add.
     */
    private void addClientVersions(
        java.lang.String value) {
      value.getClass();
  ensureClientVersionsIsMutable();
      clientVersions_.add(value);
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param values The clientVersions to add.
     */
    private void addAllClientVersions(
        java.lang.Iterable<java.lang.String> values) {
      ensureClientVersionsIsMutable();
      // The runtime helper rejects null strings.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, clientVersions_);
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     */
    private void clearClientVersions() {
      clientVersions_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param value The bytes of the clientVersions to add.
     */
    private void addClientVersionsBytes(
        com.google.protobuf.ByteString value) {
      // The UTF-8 check comes before ensureClientVersionsIsMutable. Bytes that are not valid UTF-8
      // throw before the list is copied or changed.
      value.getClass();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureClientVersionsIsMutable();
      clientVersions_.add(value.toStringUtf8());
    }

    public static final int OS_TYPE_FIELD_NUMBER = 2;
    /**
     * Raw wire number, which may have no KbOsType constant.
     */
    private int osType_;
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @return The enum numeric value on the wire for osType.
     */
    @java.lang.Override
    public int getOsTypeValue() {
      return osType_;
    }
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @return The osType.
     */
    @java.lang.Override
    public KbOsType getOsType() {
      KbOsType result = KbOsType.forNumber(osType_);
      // Numbers KbOsType does not list come back as UNRECOGNIZED.
      return result == null ? KbOsType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @param value The enum numeric value on the wire for osType to set.
     */
    private void setOsTypeValue(int value) {
        // Any int is accepted without checking.
        osType_ = value;
    }
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @param value The osType to set.
     */
    private void setOsType(KbOsType value) {
      osType_ = value.getNumber();

    }
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     */
    private void clearOsType() {

      osType_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Every entry is written in order, including empty strings, because repeated elements have
      // no default to skip.
      for (int i = 0; i < clientVersions_.size(); i++) {
        output.writeString(1, clientVersions_.get(i));
      }
      // KB_OS_TYPE_UNKNOWN (0) is not written.
      if (osType_ != KbOsType.KB_OS_TYPE_UNKNOWN.getNumber()) {
        output.writeEnum(2, osType_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < clientVersions_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(clientVersions_.get(i));
        }
        size += dataSize;
        // One tag byte per string, since tag 10 fits in one byte. computeStringSizeNoTag counts
        // the length prefix plus the UTF-8 bytes, so ["1.0"] gives 1 + 3 + 1 = 5.
        size += 1 * getClientVersionsList().size();
      }
      if (osType_ != KbOsType.KB_OS_TYPE_UNKNOWN.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, osType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static ApplicableVersion parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ApplicableVersion parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ApplicableVersion parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ApplicableVersion parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ApplicableVersion parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ApplicableVersion parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ApplicableVersion parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ApplicableVersion parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ApplicableVersion parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ApplicableVersion parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ApplicableVersion prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 多个version以，分割
     * </pre>
     *
     * Protobuf type {@code com.tencent.wetype.pb.ApplicableVersion}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ApplicableVersion, Builder> implements
        // @@protoc_insertion_point(builder_implements:com.tencent.wetype.pb.ApplicableVersion)
        ApplicableVersionOrBuilder {
      // Construct using com.tencent.wetype.pb.WtRemoteCommend.ApplicableVersion.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @return A list containing the clientVersions.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getClientVersionsList() {
        // Read-only view; changes go through the builder setters.
        return java.util.Collections.unmodifiableList(
            instance.getClientVersionsList());
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @return The count of clientVersions.
       */
      @java.lang.Override
      public int getClientVersionsCount() {
        return instance.getClientVersionsCount();
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param index The index of the element to return.
       * @return The clientVersions at the given index.
       */
      @java.lang.Override
      public java.lang.String getClientVersions(int index) {
        return instance.getClientVersions(index);
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param index The index of the value to return.
       * @return The bytes of the clientVersions at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getClientVersionsBytes(int index) {
        return instance.getClientVersionsBytes(index);
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param index The index to set the value at.
       * @param value The clientVersions to set.
       * @return This builder for chaining.
       */
      public Builder setClientVersions(
          int index, java.lang.String value) {
        // Copies a built instance before writing.
        copyOnWrite();
        instance.setClientVersions(index, value);
        return this;
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param value The clientVersions to add.
       * @return This builder for chaining.
       */
      public Builder addClientVersions(
          java.lang.String value) {
        copyOnWrite();
        instance.addClientVersions(value);
        return this;
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param values The clientVersions to add.
       * @return This builder for chaining.
       */
      public Builder addAllClientVersions(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllClientVersions(values);
        return this;
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientVersions() {
        copyOnWrite();
        instance.clearClientVersions();
        return this;
      }
      /**
       * <pre>
       * 生效的客户端版本号
       * </pre>
       *
       * <code>repeated string ClientVersions = 1;</code>
       * @param value The bytes of the clientVersions to add.
       * @return This builder for chaining.
       */
      public Builder addClientVersionsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addClientVersionsBytes(value);
        return this;
      }

      /**
       * <pre>
       * os类型，枚举见 KBOsType
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
       * @return The enum numeric value on the wire for osType.
       */
      @java.lang.Override
      public int getOsTypeValue() {
        return instance.getOsTypeValue();
      }
      /**
       * <pre>
       * os类型，枚举见 KBOsType
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
       * @param value The enum numeric value on the wire for osType to set.
       * @return This builder for chaining.
       */
      public Builder setOsTypeValue(int value) {
        copyOnWrite();
        instance.setOsTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * os类型，枚举见 KBOsType
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
       * @return The osType.
       */
      @java.lang.Override
      public KbOsType getOsType() {
        return instance.getOsType();
      }
      /**
       * <pre>
       * os类型，枚举见 KBOsType
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
       * @param value The osType to set.
       * @return This builder for chaining.
       */
      public Builder setOsType(KbOsType value) {
        copyOnWrite();
        instance.setOsType(value);
        return this;
      }
      /**
       * <pre>
       * os类型，枚举见 KBOsType
       * </pre>
       *
       * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearOsType() {
        copyOnWrite();
        instance.clearOsType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.tencent.wetype.pb.ApplicableVersion)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ApplicableVersion();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the version list.
          clientVersions_.makeImmutable();
          return null;
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ApplicableVersion other = (ApplicableVersion) arg1;
          // Merging appends other's version strings after the existing ones.
          clientVersions_= visitor.visitList(clientVersions_, other.clientVersions_);
          // osType 0 counts as unset and does not overwrite a set value during a merge.
          osType_ = visitor.visitInt(osType_ != 0, osType_,
              other.osType_ != 0, other.osType_);
          // Presence bits are combined only for a merge.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is (1 << 3) | 2, one ClientVersions string per occurrence.
                case 10: {
                  // The string is read and UTF-8 checked before the list is copied. Invalid text
                  // throws InvalidProtocolBufferException with the list as it was.
                  java.lang.String s = input.readStringRequireUtf8();
                  if (!clientVersions_.isModifiable()) {
                    clientVersions_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(clientVersions_);
                  }
                  clientVersions_.add(s);
                  break;
                }
                // Tag 16 is (2 << 3) | 0, the OsType enum.
                case 16: {
                  int rawValue = input.readEnum();

                  // Unknown OS numbers are stored raw; getOsType maps them to UNRECOGNIZED.
                  osType_ = rawValue;
                  break;
                }
                default: {
                  // Unknown fields are skipped and not kept.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached by fallthrough from MERGE_FROM_STREAM when its loop ends. Keep the order of
        // these two cases.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (ApplicableVersion.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ApplicableVersion>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.tencent.wetype.pb.ApplicableVersion)
    private static final ApplicableVersion DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ApplicableVersion();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ApplicableVersion getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ApplicableVersion> PARSER;

    public static com.google.protobuf.Parser<ApplicableVersion> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ApplicableVersionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.tencent.wetype.pb.ApplicableVersion)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @return A list containing the clientVersions.
     */
    java.util.List<java.lang.String>
        getClientVersionsList();
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @return The count of clientVersions.
     */
    int getClientVersionsCount();
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param index The index of the element to return.
     * @return The clientVersions at the given index.
     */
    java.lang.String getClientVersions(int index);
    /**
     * <pre>
     * 生效的客户端版本号
     * </pre>
     *
     * <code>repeated string ClientVersions = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the clientVersions at the given index.
     */
    com.google.protobuf.ByteString
        getClientVersionsBytes(int index);

    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @return The enum numeric value on the wire for osType.
     */
    int getOsTypeValue();
    /**
     * <pre>
     * os类型，枚举见 KBOsType
     * </pre>
     *
     * <code>.com.tencent.wetype.pb.KBOsType OsType = 2;</code>
     * @return The osType.
     */
    KbOsType getOsType();
  }

  public enum KbOsType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>KB_OS_TYPE_UNKNOWN = 0;</code>
     */
    KB_OS_TYPE_UNKNOWN(0),
    /**
     * <code>KB_OS_TYPE_ANDROID = 1;</code>
     */
    KB_OS_TYPE_ANDROID(1),
    /**
     * <code>KB_OS_TYPE_IOS = 2;</code>
     */
    KB_OS_TYPE_IOS(2),
    /**
     * <code>KB_OS_TYPE_MINI_PROGRAM = 3;</code>
     */
    KB_OS_TYPE_MINI_PROGRAM(3),
    /**
     * <code>KB_OS_H5 = 4;</code>
     */
    KB_OS_H5(4),
    /**
     * <code>KB_OS_TYPE_MAC = 5;</code>
     */
    KB_OS_TYPE_MAC(5),
    /**
     * <code>KB_OS_TYPE_WINDOWS = 6;</code>
     */
    KB_OS_TYPE_WINDOWS(6),
    /**
     * <pre>
     * 鸿蒙os新系统
     * </pre>
     *
     * <code>KB_OS_TYPE_HARMONY_MOBILE = 7;</code>
     */
    KB_OS_TYPE_HARMONY_MOBILE(7),
    /**
     * Returned by getOsType for unknown numbers; its number is -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>KB_OS_TYPE_UNKNOWN = 0;</code>
     */
    public static final int KB_OS_TYPE_UNKNOWN_VALUE = 0;
    /**
     * <code>KB_OS_TYPE_ANDROID = 1;</code>
     */
    public static final int KB_OS_TYPE_ANDROID_VALUE = 1;
    /**
     * <code>KB_OS_TYPE_IOS = 2;</code>
     */
    public static final int KB_OS_TYPE_IOS_VALUE = 2;
    /**
     * <code>KB_OS_TYPE_MINI_PROGRAM = 3;</code>
     */
    public static final int KB_OS_TYPE_MINI_PROGRAM_VALUE = 3;
    /**
     * <code>KB_OS_H5 = 4;</code>
     */
    public static final int KB_OS_H5_VALUE = 4;
    /**
     * <code>KB_OS_TYPE_MAC = 5;</code>
     */
    public static final int KB_OS_TYPE_MAC_VALUE = 5;
    /**
     * <code>KB_OS_TYPE_WINDOWS = 6;</code>
     */
    public static final int KB_OS_TYPE_WINDOWS_VALUE = 6;
    /**
     * <pre>
     * 鸿蒙os新系统
     * </pre>
     *
     * <code>KB_OS_TYPE_HARMONY_MOBILE = 7;</code>
     */
    public static final int KB_OS_TYPE_HARMONY_MOBILE_VALUE = 7;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    @java.lang.Deprecated
    public static KbOsType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 to 7 are known; anything else gives null.
     */
    public static KbOsType forNumber(int value) {
      switch (value) {
        case 0: return KB_OS_TYPE_UNKNOWN;
        case 1: return KB_OS_TYPE_ANDROID;
        case 2: return KB_OS_TYPE_IOS;
        case 3: return KB_OS_TYPE_MINI_PROGRAM;
        case 4: return KB_OS_H5;
        case 5: return KB_OS_TYPE_MAC;
        case 6: return KB_OS_TYPE_WINDOWS;
        case 7: return KB_OS_TYPE_HARMONY_MOBILE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<KbOsType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        KbOsType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<KbOsType>() {
            @java.lang.Override
            public KbOsType findValueByNumber(int number) {
              return KbOsType.forNumber(number);
            }
          };

    private final int value;

    private KbOsType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.tencent.wetype.pb.KBOsType)
  }

  // @@protoc_insertion_point(outer_class_scope)
}
