/*
 * Defines the protobuf-lite message types for a feedback cache: a model holding a repeated list of
 * cells, where each cell carries an asset path, a media type, an upload state, a deleted flag and
 * an update time. Parsing enters through the static parseFrom and parseDelimitedFrom methods.
 * These hand DEFAULT_INSTANCE to the protobuf runtime, which calls dynamicMethod to create a
 * mutable message, fill it tag by tag in MERGE_FROM_STREAM and then freeze it with MAKE_IMMUTABLE.
 * Every change goes through a Builder, which calls copyOnWrite before forwarding to the message's
 * private mutators, so a message returned by build() is not changed afterwards. getSerializedSize
 * caches its result, and writeTo emits only fields that differ from their defaults, in
 * field-number order.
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

@SuppressWarnings({"unused", "unchecked", "MethodDoesntCallSuperMethod"})
public final class ImeFeedbackCacheModelOuterClass {
  // No instances; the class only groups the nested types and registerAllExtensions.
  private ImeFeedbackCacheModelOuterClass() {}

  /**
   * Protobuf enum {@code ImeFeedbackCacheType}
   */
  public enum ImeFeedbackCacheType
      implements Internal.EnumLite {
    /**
     * <code>type_image = 0;</code>
     */
    type_image(0),
    /**
     * <code>type_video = 1;</code>
     */
    type_video(1),
    /**
     * Stands for any wire number other than 0 or 1. forNumber never returns it; getType
     * substitutes it when the stored number is unknown, and the raw number stays readable through
     * getTypeValue.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>type_image = 0;</code>
     */
    public static final int type_image_VALUE = 0;
    /**
     * <code>type_video = 1;</code>
     */
    public static final int type_video_VALUE = 1;


    /**
     * Returns the number given at construction, e.g. type_video gives 1 and UNRECOGNIZED gives -1.
     */
    @Override
    public final int getNumber() {
      return value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ImeFeedbackCacheType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ImeFeedbackCacheType forNumber(int value) {
      // Only the declared numbers map to constants; anything else, including -1, yields null, so
      // callers must check for null the way getType does.
      switch (value) {
        case 0: return type_image;
        case 1: return type_video;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ImeFeedbackCacheType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object the protobuf runtime uses to turn wire numbers into constants; it delegates to
     * forNumber so both paths give the same answer.
     */
    private static final Internal.EnumLiteMap<
        ImeFeedbackCacheType> internalValueMap =
          new Internal.EnumLiteMap<ImeFeedbackCacheType>() {
            @Override
            public ImeFeedbackCacheType findValueByNumber(int number) {
              return ImeFeedbackCacheType.forNumber(number);
            }
          };


    /**
     * Fixed per constant; read by getNumber and by setType when it stores the field.
     */
    private final int value;

    private ImeFeedbackCacheType(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code ImeFeedbackCacheUploadState}
   */
  public enum ImeFeedbackCacheUploadState
      implements Internal.EnumLite {
    /**
     * <code>upload_default = 0;</code>
     */
    upload_default(0),
    /**
     * <code>upload_start = 1;</code>
     */
    upload_start(1),
    /**
     * <code>upload_success = 2;</code>
     */
    upload_success(2),
    /**
     * <code>upload_fail = 3;</code>
     */
    upload_fail(3),
    /**
     * getUploadState substitutes this for numbers outside 0 to 3, e.g. a stored 9; forNumber
     * itself returns null for those.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>upload_default = 0;</code>
     */
    public static final int upload_default_VALUE = 0;
    /**
     * <code>upload_start = 1;</code>
     */
    public static final int upload_start_VALUE = 1;
    /**
     * <code>upload_success = 2;</code>
     */
    public static final int upload_success_VALUE = 2;
    /**
     * <code>upload_fail = 3;</code>
     */
    public static final int upload_fail_VALUE = 3;


    @Override
    public final int getNumber() {
      return value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ImeFeedbackCacheUploadState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ImeFeedbackCacheUploadState forNumber(int value) {
      // Only 0 through 3 map to constants; e.g. 2 gives upload_success and 4 gives null.
      switch (value) {
        case 0: return upload_default;
        case 1: return upload_start;
        case 2: return upload_success;
        case 3: return upload_fail;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ImeFeedbackCacheUploadState>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Used by the runtime for wire-number lookups; it delegates to forNumber, so unknown numbers
     * come back as null here too.
     */
    private static final Internal.EnumLiteMap<
        ImeFeedbackCacheUploadState> internalValueMap =
          new Internal.EnumLiteMap<ImeFeedbackCacheUploadState>() {
            @Override
            public ImeFeedbackCacheUploadState findValueByNumber(int number) {
              return ImeFeedbackCacheUploadState.forNumber(number);
            }
          };


    private final int value;

    private ImeFeedbackCacheUploadState(int value) {
      this.value = value;
    }

  }


  /**
   * <pre>
   * 
   *  feedback内部缓存数据
   * </pre>
   *
   * Protobuf type {@code ImeFeedbackCacheModel}
   */
  public  static final class ImeFeedbackCacheModel extends
      GeneratedMessageLite<
          ImeFeedbackCacheModel, ImeFeedbackCacheModel.Builder> implements
      ImeFeedbackCacheModelOrBuilder {
    /**
     * Starts with the library's shared empty list; ensureCellIsMutable swaps in a modifiable copy
     * before the first change.
     */
    private ImeFeedbackCacheModel() {
      cell_ = emptyProtobufList();
    }
    /**
     * Field 1 with the length-delimited wire type (2) gives tag (1 << 3) | 2 = 10, which is the
     * value MERGE_FROM_STREAM matches.
     */
    public static final int CELL_FIELD_NUMBER = 1;
    /**
     * Keeps cells in wire order. The list is frozen once the message is made immutable, so every
     * write must go through ensureCellIsMutable first.
     */
    private Internal.ProtobufList<ImeFeedbackCacheCell> cell_;
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    @Override
    public List<ImeFeedbackCacheCell> getCellList() {
      // Returns the backing list itself; after MAKE_IMMUTABLE that list rejects changes, and the
      // Builder wraps it as well.
      return cell_;
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    public List<? extends ImeFeedbackCacheCellOrBuilder>
        getCellOrBuilderList() {
      return cell_;
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    @Override
    public int getCellCount() {
      return cell_.size();
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    @Override
    public ImeFeedbackCacheCell getCell(int index) {
      // An index outside 0 to getCellCount() - 1 throws, as the list does.
      return cell_.get(index);
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    public ImeFeedbackCacheCellOrBuilder getCellOrBuilder(
        int index) {
      return cell_.get(index);
    }
    /**
     * Copies only when the list is unmodifiable, e.g. the shared empty list or one frozen by
     * MAKE_IMMUTABLE. Once a modifiable copy is in place, later calls do nothing.
     */
    private void ensureCellIsMutable() {
      if (!cell_.isModifiable()) {
        cell_ =
            GeneratedMessageLite.mutableCopy(cell_);
       }
    }

    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void setCell(
        int index, ImeFeedbackCacheCell value) {
      // value.getClass() throws NullPointerException for a null cell before the list is touched,
      // so a null never enters it.
      value.getClass();
  ensureCellIsMutable();
      cell_.set(index, value);
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void setCell(
        int index, ImeFeedbackCacheCell.Builder builderForValue) {
      ensureCellIsMutable();
      // The builder is built here, so later changes to that builder do not reach the stored cell.
      cell_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void addCell(ImeFeedbackCacheCell value) {
      value.getClass();
  ensureCellIsMutable();
      // Appends at the end and keeps duplicates, so the same cell can appear twice and is then
      // written twice.
      cell_.add(value);
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void addCell(
        int index, ImeFeedbackCacheCell value) {
      value.getClass();
  ensureCellIsMutable();
      cell_.add(index, value);
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void addCell(
        ImeFeedbackCacheCell.Builder builderForValue) {
      ensureCellIsMutable();
      cell_.add(builderForValue.build());
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void addCell(
        int index, ImeFeedbackCacheCell.Builder builderForValue) {
      ensureCellIsMutable();
      cell_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void addAllCell(
        Iterable<? extends ImeFeedbackCacheCell> values) {
      // Runs after ensureCellIsMutable, so the appended elements land in a modifiable copy rather
      // than in a list a built message may share.
      ensureCellIsMutable();
      AbstractMessageLite.addAll(
          values, cell_);
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void clearCell() {
      // Replaces the list with the shared empty one instead of clearing it in place, so no copy is
      // made and a list still held by a built message is left as it was.
      cell_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    private void removeCell(int index) {
      ensureCellIsMutable();
      // Shifts later cells down by one; an index outside the list throws.
      cell_.remove(index);
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE so the runtime can create a new mutable
     * model through dynamicMethod and fill it. Malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static ImeFeedbackCacheModel parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static ImeFeedbackCacheModel parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImeFeedbackCacheModel parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static ImeFeedbackCacheModel parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImeFeedbackCacheModel parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheModel parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several models can be read
     * one after another from one stream.
     */
    public static ImeFeedbackCacheModel parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite
                 .parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheModel parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ImeFeedbackCacheModel parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheModel parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the empty default; the default itself stays untouched because the
      // builder copies before its first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ImeFeedbackCacheModel prototype) {
      // Merges prototype into a fresh builder, so its cells are appended to an empty list and the
      // result matches prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 
     *  feedback内部缓存数据
     * </pre>
     *
     * Protobuf type {@code ImeFeedbackCacheModel}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ImeFeedbackCacheModel, Builder> implements
        ImeFeedbackCacheModelOrBuilder {
      // Construct using ImeFeedbackCacheModel.newBuilder()
      private Builder() {
        // Begins on DEFAULT_INSTANCE and relies on copyOnWrite before every change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      @Override
      public List<ImeFeedbackCacheCell> getCellList() {
        // Wrapped so callers cannot get around copyOnWrite by changing the list directly.
        return Collections.unmodifiableList(
            instance.getCellList());
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      @Override
      public int getCellCount() {
        return instance.getCellCount();
      }/**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      @Override
      public ImeFeedbackCacheCell getCell(int index) {
        return instance.getCell(index);
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder setCell(
          int index, ImeFeedbackCacheCell value) {
        // copyOnWrite must run before the instance call; otherwise the change could reach a
        // message already returned by build().
        copyOnWrite();
        instance.setCell(index, value);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder setCell(
          int index, ImeFeedbackCacheCell.Builder builderForValue) {
        copyOnWrite();
        instance.setCell(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder addCell(ImeFeedbackCacheCell value) {
        copyOnWrite();
        instance.addCell(value);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder addCell(
          int index, ImeFeedbackCacheCell value) {
        copyOnWrite();
        instance.addCell(index, value);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder addCell(
          ImeFeedbackCacheCell.Builder builderForValue) {
        copyOnWrite();
        instance.addCell(builderForValue);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder addCell(
          int index, ImeFeedbackCacheCell.Builder builderForValue) {
        copyOnWrite();
        instance.addCell(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder addAllCell(
          Iterable<? extends ImeFeedbackCacheCell> values) {
        copyOnWrite();
        instance.addAllCell(values);
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder clearCell() {
        // Goes through copyOnWrite like the other mutators, even though clearing only swaps in the
        // shared empty list.
        copyOnWrite();
        instance.clearCell();
        return this;
      }
      /**
       * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
       */
      public Builder removeCell(int index) {
        copyOnWrite();
        instance.removeCell(index);
        return this;
      }

    }
    /**
     * Single entry point through which the protobuf runtime asks for creation, freezing, merging,
     * parsing, the default instance and the parser. A request matched by no case leaves the switch
     * and reaches the UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ImeFeedbackCacheModel();
        }
        case IS_INITIALIZED: {
          // The runtime treats any non-null answer as initialized; nothing here has required
          // fields, so no check is made.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the cell list, which is the model's only mutable state.
          cell_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
           ImeFeedbackCacheModel other = (ImeFeedbackCacheModel) arg1;
          // For a merge, visitList appends the other model's cells after this one's.
          cell_= visitor.visitList(cell_, other.cell_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input (tag 0) or an end-group tag. Unknown fields are skipped,
        // not kept, so they are lost on re-serialization.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField returns false on an end-group tag, which ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 as length-delimited. Each occurrence appends one parsed cell,
                // so repeated occurrences accumulate in order, and input without any gives an
                // empty list.
                case 10: {
                  if (!cell_.isModifiable()) {
                    cell_ =
                        GeneratedMessageLite.mutableCopy(cell_);
                  }
                  cell_.add(
                      input.readMessage(ImeFeedbackCacheCell.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures leave as RuntimeException, with the partly filled message attached
            // through setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain IOException is turned into InvalidProtocolBufferException with the same
            // text, so both failure kinds carry the unfinished message the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM after a completed parse; the
        // parsed data lives in this instance, not in the returned value.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates one parser lazily. The inner
          // null check stops two threads that both passed the outer check from each creating a
          // parser.
          if (PARSER == null) {    synchronized (ImeFeedbackCacheModel.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ImeFeedbackCacheModel>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    /**
     * Shared, immutable empty model used for parsing, for new builders and as the reset value.
     */
    private static final ImeFeedbackCacheModel DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ImeFeedbackCacheModel();
      // Frozen so the shared default, handed to parsers and builders, cannot be changed.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImeFeedbackCacheModel getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImeFeedbackCacheModel> PARSER;

    public static Parser<ImeFeedbackCacheModel> parser() {
      // Goes through getParserForType, which lands in the GET_PARSER case above.
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize of -1 means not yet computed; after that the cached value is
      // returned, which holds because a built message no longer changes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < cell_.size(); i++) {
        // Each cell costs a one-byte tag, a varint length and the cell's own size; e.g. a cell of
        // size 2 adds 1 + 1 + 2 = 4 bytes.
        size += CodedOutputStream.computeMessageSize(1, cell_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes cells in list order, each as field 1 with a length prefix; an empty list writes
      // nothing, matching a size of 0.
      for (int i = 0; i < cell_.size(); i++) {
        output.writeMessage(1, cell_.get(i));
      }
    }

  }
  // Read-only view shared by the model and its Builder, so code can read either one through the
  // same methods.
  public interface ImeFeedbackCacheModelOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    List<ImeFeedbackCacheCell> 
        getCellList();
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    ImeFeedbackCacheCell getCell(int index);
    /**
     * <code>repeated .ImeFeedbackCacheCell cell = 1;</code>
     */
    int getCellCount();
  }
  /**
   * Protobuf type {@code ImeFeedbackCacheCell}
   */
  public  static final class ImeFeedbackCacheCell extends
      GeneratedMessageLite<
          ImeFeedbackCacheCell, ImeFeedbackCacheCell.Builder> implements
      ImeFeedbackCacheCellOrBuilder {
    /**
     * Starts with an empty path; the numeric fields start at 0, which is type_image for type and
     * upload_default for uploadState.
     */
    private ImeFeedbackCacheCell() {
      assetPath_ = "";
    }
    /**
     * Field 1, string, so tag (1 << 3) | 2 = 10.
     */
    public static final int ASSETPATH_FIELD_NUMBER = 1;
    private String assetPath_;
    /**
     * <code>string assetPath = 1;</code>
     */
    @Override
    public String getAssetPath() {
      return assetPath_;
    }
    /**
     * <code>string assetPath = 1;</code>
     */
    @Override
    public ByteString
        getAssetPathBytes() {
      // Encodes the stored String to UTF-8 on every call, so each call builds a new ByteString.
      return ByteString.copyFromUtf8(assetPath_);
    }
    /**
     * <code>string assetPath = 1;</code>
     */
    private void setAssetPath(
        String value) {
      // Throws NullPointerException for null before the field changes.
      value.getClass();
  
      assetPath_ = value;
    }
    /**
     * <code>string assetPath = 1;</code>
     */
    private void clearAssetPath() {
      
      // Resets to the default instance's value, the same one the constructor sets, so writeTo
      // leaves the path out.
      assetPath_ = getDefaultInstance().getAssetPath();
    }
    /**
     * <code>string assetPath = 1;</code>
     */
    private void setAssetPathBytes(
        ByteString value) {
      value.getClass();
      // Bytes that are not valid UTF-8 are rejected before decoding, so they never reach the field
      // through this path.
      checkByteStringIsUtf8(value);
      assetPath_ = value.toStringUtf8();
      
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Holds the raw wire number rather than the enum, so a number unknown to ImeFeedbackCacheType
     * survives a parse and is written back unchanged, e.g. 5 stays 5.
     */
    private int type_;
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    @Override
    public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    @Override
    public ImeFeedbackCacheType getType() {
      ImeFeedbackCacheType result = ImeFeedbackCacheType.forNumber(type_);
      // Unknown numbers become UNRECOGNIZED; e.g. a stored 5 gives null from forNumber and so
      // UNRECOGNIZED, while getTypeValue still returns 5.
      return result == null ? ImeFeedbackCacheType.UNRECOGNIZED : result;
    }
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    private void setTypeValue(int value) {
      // Accepts any int without checking it against the enum.
      type_ = value;
    }
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    private void setType(ImeFeedbackCacheType value) {
      value.getClass();
      // Stores the constant's number, e.g. type_video stores 1.
      type_ = value.getNumber();

    }
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    private void clearType() {
      // 0 is type_image's number, so clearing and setting type_image give the same state, which
      // writeTo omits.
      type_ = 0;
    }
    

    public static final int UPLOADSTATE_FIELD_NUMBER = 3;
    /**
     * Holds the raw number, like type_, so values outside 0 to 3 survive parsing and
     * re-serialization.
     */
    private int uploadState_;
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    @Override
    public int getUploadStateValue() {
      return uploadState_;
    }
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    @Override
    public ImeFeedbackCacheUploadState getUploadState() {
      ImeFeedbackCacheUploadState result = ImeFeedbackCacheUploadState.forNumber(uploadState_);
      // A stored number outside 0 to 3 yields UNRECOGNIZED, while getUploadStateValue still
      // returns the number.
      return result == null ? ImeFeedbackCacheUploadState.UNRECOGNIZED : result;
    }
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    private void setUploadStateValue(int value) {
      uploadState_ = value;
    }
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    private void setUploadState(ImeFeedbackCacheUploadState value) {
      value.getClass();
      uploadState_ = value.getNumber();

    }
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    private void clearUploadState() {
      // 0 is upload_default's number, so a cleared state is left out of the output.
      uploadState_ = 0;
    }
    

    public static final int ISDELETED_FIELD_NUMBER = 4;
    /**
     * A uint32 on the wire kept in a Java int: values above Integer.MAX_VALUE read back as
     * negative ints, and the encoder treats the bits as unsigned.
     */
    private int isDeleted_;
    /**
     * <code>uint32 isDeleted = 4;</code>
     */
    @Override
    public int getIsDeleted() {
      return isDeleted_;
    }
    /**
     * <code>uint32 isDeleted = 4;</code>
     */
    private void setIsDeleted(int value) {
      
      isDeleted_ = value;
    }
    /**
     * <code>uint32 isDeleted = 4;</code>
     */
    private void clearIsDeleted() {
      isDeleted_ = 0;
    }

    public static final int UPDATETIME_FIELD_NUMBER = 5;
    /**
     * A uint64 kept in a long: values at or above 2^63 appear negative in Java, but their bits are
     * written back unchanged.
     */
    private long updateTime_;
    /**
     * <code>uint64 updateTime = 5;</code>
     */
    @Override
    public long getUpdateTime() {
      return updateTime_;
    }
    /**
     * <code>uint64 updateTime = 5;</code>
     */
    private void setUpdateTime(long value) {
      
      updateTime_ = value;
    }
    /**
     * <code>uint64 updateTime = 5;</code>
     */
    private void clearUpdateTime() {
      
      updateTime_ = 0L;
    }

    /**
     * Same pattern as the model's parsers: DEFAULT_INSTANCE lets the runtime create a cell and
     * fill it through dynamicMethod.
     */
    public static ImeFeedbackCacheCell parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static ImeFeedbackCacheCell parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImeFeedbackCacheCell parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data);
    }
    public static ImeFeedbackCacheCell parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImeFeedbackCacheCell parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheCell parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so consecutive cells in one stream can be read one by
     * one.
     */
    public static ImeFeedbackCacheCell parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite
                 .parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheCell parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ImeFeedbackCacheCell parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input);
    }
    public static ImeFeedbackCacheCell parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
                 DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ImeFeedbackCacheCell prototype) {
      // The merge copies only fields of prototype that are non-empty or non-zero; since the fresh
      // builder starts at defaults, the result equals prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ImeFeedbackCacheCell}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ImeFeedbackCacheCell, Builder> implements
        ImeFeedbackCacheCellOrBuilder {
      // Construct using ImeFeedbackCacheCell.newBuilder()
      private Builder() {
        // Begins on DEFAULT_INSTANCE; every mutator below calls copyOnWrite first.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string assetPath = 1;</code>
       */
      @Override
      public String getAssetPath() {
        return instance.getAssetPath();
      }
      /**
       * <code>string assetPath = 1;</code>
       */
      @Override
      public ByteString
          getAssetPathBytes() {
        return instance.getAssetPathBytes();
      }
      /**
       * <code>string assetPath = 1;</code>
       */
      public Builder setAssetPath(
          String value) {
        // Copying before the write keeps an already built cell unchanged.
        copyOnWrite();
        instance.setAssetPath(value);
        return this;
      }
      /**
       * <code>string assetPath = 1;</code>
       */
      public Builder clearAssetPath() {
        copyOnWrite();
        instance.clearAssetPath();
        return this;
      }
      /**
       * <code>string assetPath = 1;</code>
       */
      public Builder setAssetPathBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAssetPathBytes(value);
        return this;
      }

      /**
       * <code>.ImeFeedbackCacheType type = 2;</code>
       */
      @Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * <code>.ImeFeedbackCacheType type = 2;</code>
       */
      public Builder setTypeValue(int value) {
        // Passes the raw number straight through, which allows a number the enum does not list.
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      /**
       * <code>.ImeFeedbackCacheType type = 2;</code>
       */
      @Override
      public ImeFeedbackCacheType getType() {
        return instance.getType();
      }
      /**
       * <code>.ImeFeedbackCacheType type = 2;</code>
       */
      public Builder setType(ImeFeedbackCacheType value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>.ImeFeedbackCacheType type = 2;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
       */
      @Override
      public int getUploadStateValue() {
        return instance.getUploadStateValue();
      }
      /**
       * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
       */
      public Builder setUploadStateValue(int value) {
        // Like setTypeValue, the raw number is stored without range checks.
        copyOnWrite();
        instance.setUploadStateValue(value);
        return this;
      }
      /**
       * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
       */
      @Override
      public ImeFeedbackCacheUploadState getUploadState() {
        return instance.getUploadState();
      }
      /**
       * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
       */
      public Builder setUploadState(ImeFeedbackCacheUploadState value) {
        copyOnWrite();
        instance.setUploadState(value);
        return this;
      }
      /**
       * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
       */
      public Builder clearUploadState() {
        copyOnWrite();
        instance.clearUploadState();
        return this;
      }

      /**
       * <code>uint32 isDeleted = 4;</code>
       */
      @Override
      public int getIsDeleted() {
        return instance.getIsDeleted();
      }
      /**
       * <code>uint32 isDeleted = 4;</code>
       */
      public Builder setIsDeleted(int value) {
        // Any int is accepted; it is encoded as an unsigned 32-bit value.
        copyOnWrite();
        instance.setIsDeleted(value);
        return this;
      }
      /**
       * <code>uint32 isDeleted = 4;</code>
       */
      public Builder clearIsDeleted() {
        copyOnWrite();
        instance.clearIsDeleted();
        return this;
      }

      /**
       * <code>uint64 updateTime = 5;</code>
       */
      @Override
      public long getUpdateTime() {
        return instance.getUpdateTime();
      }
      /**
       * <code>uint64 updateTime = 5;</code>
       */
      public Builder setUpdateTime(long value) {
        // Any long is accepted; it is encoded as an unsigned 64-bit value.
        copyOnWrite();
        instance.setUpdateTime(value);
        return this;
      }
      /**
       * <code>uint64 updateTime = 5;</code>
       */
      public Builder clearUpdateTime() {
        copyOnWrite();
        instance.clearUpdateTime();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatch point used by the runtime for this message, following the same pattern as the
      // model's dynamicMethod.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ImeFeedbackCacheCell();
        }
        case IS_INITIALIZED: {
          // A non-null answer counts as initialized; no field is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: every field is a String or a primitive.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
           ImeFeedbackCacheCell other = (ImeFeedbackCacheCell) arg1;
          // A field counts as set only when it is non-empty or non-zero. In a merge, the other
          // cell's value replaces this one's only when the other's is set, so a merge never resets
          // a field to its default.
          assetPath_ = visitor.visitString(
              !assetPath_.isEmpty(), assetPath_,
              !other.assetPath_.isEmpty(), other.assetPath_);
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          uploadState_ = visitor.visitInt(uploadState_ != 0, uploadState_,
              other.uploadState_ != 0, other.uploadState_);
          isDeleted_ = visitor.visitInt(isDeleted_ != 0, isDeleted_,
              other.isDeleted_ != 0, other.isDeleted_);
          updateTime_ = visitor.visitLong(updateTime_ != 0L, updateTime_,
              other.updateTime_ != 0L, other.updateTime_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = (1 << 3) | 2 is assetPath, length-delimited, and is rejected if it is
                // not valid UTF-8. A later occurrence of the field replaces the earlier one.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  assetPath_ = s;
                  break;
                }
                // Tag 16 = (2 << 3) | 0 is type as a varint, stored raw without checking it
                // against the enum.
                case 16: {
                  int rawValue = input.readEnum();
                      
                  type_ = rawValue;
                  break;
                }
                // Tag 24 = (3 << 3) | 0 is uploadState, also stored raw.
                case 24: {
                  int rawValue = input.readEnum();
                      
                  uploadState_ = rawValue;
                  break;
                }
                // Tag 32 = (4 << 3) | 0 is isDeleted, read as uint32.
                case 32: {

                  isDeleted_ = input.readUInt32();
                  break;
                }
                // Tag 40 = (5 << 3) | 0 is updateTime, read as uint64.
                case 40: {

                  updateTime_ = input.readUInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures are wrapped with the partly filled cell attached, the same way the model
            // does it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM; the parsed values are in this
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The inner null check under the class lock keeps two racing threads from creating two
          // parsers.
          if (PARSER == null) {    synchronized (ImeFeedbackCacheCell.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ImeFeedbackCacheCell>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final ImeFeedbackCacheCell DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ImeFeedbackCacheCell();
      // Frozen so the shared default cannot be altered by anyone holding it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ImeFeedbackCacheCell getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImeFeedbackCacheCell> PARSER;

    public static Parser<ImeFeedbackCacheCell> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; the cached size is reused from then on.
      if (size != -1) return size;

      size = 0;
      // Only non-default fields count, matching writeTo. For example, a cell with only type set to
      // type_video costs a one-byte tag plus a one-byte varint, 2 bytes, and an all-default cell
      // costs 0.
      if (!assetPath_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getAssetPath());
      }
      if (type_ != ImeFeedbackCacheType.type_image.getNumber()) {
        size += CodedOutputStream.computeEnumSize(2, type_);
      }
      if (uploadState_ != ImeFeedbackCacheUploadState.upload_default.getNumber()) {
        size += CodedOutputStream.computeEnumSize(3, uploadState_);
      }
      if (isDeleted_ != 0) {
        size += CodedOutputStream.computeUInt32Size(4, isDeleted_);
      }
      if (updateTime_ != 0L) {
        size += CodedOutputStream.computeUInt64Size(5, updateTime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Must skip exactly the fields getSerializedSize skips, because an enclosing model writes
      // the cached size as this cell's length prefix before calling writeTo.
      if (!assetPath_.isEmpty()) {
        output.writeString(1, getAssetPath());
      }
      if (type_ != ImeFeedbackCacheType.type_image.getNumber()) {
        output.writeEnum(2, type_);
      }
      if (uploadState_ != ImeFeedbackCacheUploadState.upload_default.getNumber()) {
        output.writeEnum(3, uploadState_);
      }
      if (isDeleted_ != 0) {
        output.writeUInt32(4, isDeleted_);
      }
      if (updateTime_ != 0L) {
        output.writeUInt64(5, updateTime_);
      }
    }

  }
  // Read-only view shared by the cell and its Builder.
  public interface ImeFeedbackCacheCellOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string assetPath = 1;</code>
     */
    String getAssetPath();
    /**
     * <code>string assetPath = 1;</code>
     */
    ByteString
        getAssetPathBytes();

    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    int getTypeValue();
    /**
     * <code>.ImeFeedbackCacheType type = 2;</code>
     */
    ImeFeedbackCacheType getType();

    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    int getUploadStateValue();
    /**
     * <code>.ImeFeedbackCacheUploadState uploadState = 3;</code>
     */
    ImeFeedbackCacheUploadState getUploadState();

    /**
     * <code>uint32 isDeleted = 4;</code>
     */
    int getIsDeleted();

    /**
     * <code>uint64 updateTime = 5;</code>
     */
    long getUpdateTime();
  }

  // Does nothing; no extensions are declared for these messages.
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
