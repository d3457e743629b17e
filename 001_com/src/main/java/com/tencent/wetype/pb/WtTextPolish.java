/*
 * Defines protobuf-lite message classes for a text request and its reply, plus a three-value
 * script enum used by the request. Each message keeps its fields in private members that only its
 * own code writes. A nested Builder copies the message on its first write, then calls
 * package-level static helpers that reach those private mutators. Bytes enter through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which reads tag by tag, and leave through writeTo,
 * while getSerializedSize computes and caches the same byte count. Each message's static block
 * builds a frozen default instance that builders and parsing start from.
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
import java.util.Collections;
import java.util.List;

/**
 * Holder with a private constructor, so it cannot be instantiated from outside; it only groups the
 * enum, the two message classes and their OrBuilder interfaces.
 */
public final class WtTextPolish {
    /**
     * Does nothing, because no type declared here defines extensions, so there is nothing to add
     * to the registry.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

    private WtTextPolish() {}

    
/**
 * Wire values for the request's script_type field. Only TextPolishReq.getScriptType hands out
 * UNRECOGNIZED, when the stored number matches none of the three real constants; forNumber never
 * returns it.
 */
public enum ScriptType implements com.google.protobuf.Internal.EnumLite {
    SCRIPT_TYPE_UNKNOWN(0),
    SCRIPT_TYPE_SIMPLIFIED(1),
    SCRIPT_TYPE_TRADITIONAL(2),
    /**
     * Marks numbers outside 0..2; its -1 is not one of the listed wire values, and forNumber(-1)
     * returns null.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Plain int copies of the wire numbers, usable where a compile-time constant is needed, such
     * as switch labels over raw values.
     */
    public static final int SCRIPT_TYPE_UNKNOWN_VALUE = 0;
    public static final int SCRIPT_TYPE_SIMPLIFIED_VALUE = 1;
    public static final int SCRIPT_TYPE_TRADITIONAL_VALUE = 2;


    /**
     * Returns the number fixed at construction, which is -1 for UNRECOGNIZED.
     */
    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ScriptType valueOf(int value) {
      // Kept only as an alias; it gives exactly what forNumber gives, null included.
      return forNumber(value);
    }

    /**
     * Maps 0, 1 and 2 to their constants and anything else to null, so callers must handle null;
     * for example forNumber(5) and forNumber(-1) both give null.
     */
    public static ScriptType forNumber(int value) {
      switch (value) {
        case 0: return SCRIPT_TYPE_UNKNOWN;
        case 1: return SCRIPT_TYPE_SIMPLIFIED;
        case 2: return SCRIPT_TYPE_TRADITIONAL;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup that the protobuf runtime asks for when it needs to
     * map enum values.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ScriptType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so it also answers null for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ScriptType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ScriptType>() {
            @Override
            public ScriptType findValueByNumber(int number) {
              return ScriptType.forNumber(number);
            }
          };

    /**
     * Wire number for this constant, set once by the private constructor.
     */
    private final int value;

    private ScriptType(int value) {
      this.value = value;
    }
  }

    /**
     * Read-only view that both TextPolishReq and its Builder implement, so code can read fields
     * from a built message or from one still being assembled.
     */
    public interface TextPolishReqOrBuilder extends MessageLiteOrBuilder {
        List<String> getSourceTextListList();

        int getSourceTextListCount();

        String getSourceTextList(int index);

        com.google.protobuf.ByteString getSourceTextListBytes(int index);

        int getScriptTypeValue();

        ScriptType getScriptType();

        int getHasAsr();

        int getSourceType();

        String getAppName();

        com.google.protobuf.ByteString getAppNameBytes();

        int getAppScene();

        java.util.List<PreviousMessageOuterClass.PreviousMessage> getLastSendsList();

        PreviousMessageOuterClass.PreviousMessage getLastSends(int index);

        int getLastSendsCount();

        boolean hasPreText();

        PreviousMessageOuterClass.PreviousMessage getPreText();
    }

    
/**
 * Request message with eight fields: a repeated string list (1), the script enum (2), three ints
 * (3, 4, 6), an app name string (5), a repeated PreviousMessage list (7) and a single
 * PreviousMessage (8). Scalars use proto3 rules, where zero or empty counts as unset and is not
 * written. Only field 8 tracks presence, through a null reference.
 */
public static final class TextPolishReq extends GeneratedMessageLite<
    TextPolishReq, TextPolishReq.Builder>
    implements TextPolishReqOrBuilder {

  /**
   * Instances come only from dynamicMethod and the static block; every field starts at its
   * declared default.
   */
  private TextPolishReq() {
  }


    /**
     * Package-level bridges used by the Builder. Each one forwards a single Builder call to the
     * matching private mutator on the builder's working instance. The caller must run copyOnWrite
     * before calling, so that instance is the builder's own.
     */
    static void applyAddSourceText(TextPolishReq instance, String value) {
        instance.addSourceTextList(value);
    }

    static void applyAddSourceTextBytes(TextPolishReq instance, com.google.protobuf.ByteString value) {
        instance.addSourceTextListBytes(value);
    }

    static void applySourceTextListItem(TextPolishReq instance, int index, String value) {
        instance.setSourceTextList(index, value);
    }

    static void applyScriptType(TextPolishReq instance, ScriptType value) {
        instance.setScriptType(value);
    }

    static void applyScriptTypeValue(TextPolishReq instance, int value) {
        instance.setScriptTypeValue(value);
    }

    static void applyHasAsr(TextPolishReq instance, int value) {
        instance.setHasAsr(value);
    }

    static void applySourceType(TextPolishReq instance, int value) {
        instance.setSourceType(value);
    }

    static void applyAppName(TextPolishReq instance, String value) {
        instance.setAppName(value);
    }

    static void applyAppNameBytes(TextPolishReq instance, com.google.protobuf.ByteString value) {
        instance.setAppNameBytes(value);
    }

    static void applyAppScene(TextPolishReq instance, int value) {
        instance.setAppScene(value);
    }

    /**
     * Appends the whole Iterable in iteration order through addAllSourceTextList.
     */
    static void applyAddAllSourceTextList(TextPolishReq instance, Iterable<String> values) {
        instance.addAllSourceTextList(values);
    }

    /**
     * The single-message, indexed and Builder-taking variants differ only in the private
     * addLastSends overload they reach.
     */
    static void applyAddLastSends(TextPolishReq instance, PreviousMessageOuterClass.PreviousMessage value) {
        instance.addLastSends(value);
    }

    static void applyAddLastSendsAt(TextPolishReq instance, int index, PreviousMessageOuterClass.PreviousMessage value) {
        instance.addLastSends(index, value);
    }

    static void applyRemoveLastSends(TextPolishReq instance, int index) {
        instance.removeLastSends(index);
    }

    static void applyClearLastSends(TextPolishReq instance) {
        instance.clearLastSends();
    }

    static void applyLastSendsBuilderAt(TextPolishReq instance, int index, PreviousMessageOuterClass.PreviousMessage.Builder value) {
        instance.setLastSends(index, value);
    }

    static void applyLastSendsAt(TextPolishReq instance, int index, PreviousMessageOuterClass.PreviousMessage value) {
        instance.setLastSends(index, value);
    }

    static void applyAddLastSendsBuilder(TextPolishReq instance, PreviousMessageOuterClass.PreviousMessage.Builder value) {
        instance.addLastSends(value);
    }

    static void applyAddLastSendsBuilderAt(TextPolishReq instance, int index, PreviousMessageOuterClass.PreviousMessage.Builder value) {
        instance.addLastSends(index, value);
    }

    static void applyAddAllLastSends(TextPolishReq instance, Iterable<? extends PreviousMessageOuterClass.PreviousMessage> values) {
        instance.addAllLastSends(values);
    }

    static void applyClearScriptType(TextPolishReq instance) {
        instance.clearScriptType();
    }

    static void applyClearHasAsr(TextPolishReq instance) {
        instance.clearHasAsr();
    }

    static void applyClearSourceType(TextPolishReq instance) {
        instance.clearSourceType();
    }

    static void applyClearAppName(TextPolishReq instance) {
        instance.clearAppName();
    }

    static void applyClearAppScene(TextPolishReq instance) {
        instance.clearAppScene();
    }

    static void applyClearSourceTextList(TextPolishReq instance) {
        instance.clearSourceTextList();
    }

    static void applyClearPreText(TextPolishReq instance) {
        instance.clearPreText();
    }

    static void applyPreText(TextPolishReq instance, PreviousMessageOuterClass.PreviousMessage value) {
        instance.setPreText(value);
    }

    static void applyPreTextBuilder(TextPolishReq instance, PreviousMessageOuterClass.PreviousMessage.Builder value) {
        instance.setPreText(value);
    }

    static void applyMergePreText(TextPolishReq instance, PreviousMessageOuterClass.PreviousMessage value) {
        instance.mergePreText(value);
    }

    /**
     * Gives the Builder constructor its starting message; the builder copies away from this shared
     * frozen instance before any write.
     */
    static TextPolishReq defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

  /**
   * A list is either the shared frozen empty list or was frozen by MAKE_IMMUTABLE. Swapping in a
   * modifiable copy before each write keeps a frozen list held by another message from being
   * changed.
   */
  private void ensureSourceTextListIsMutable() {
    if (!sourceTextList_.isModifiable()) {
      sourceTextList_ =
          GeneratedMessageLite.mutableCopy(sourceTextList_);
    }
  }

  /**
   * Null is rejected before the list is touched; an index outside 0..size-1 fails inside the
   * list's set call.
   */
  private void setSourceTextList(int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSourceTextListIsMutable();
    sourceTextList_.set(index, value);
  }

  /**
   * Null throws NullPointerException, so the list never holds null entries added here.
   */
  private void addSourceTextList(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSourceTextListIsMutable();
    sourceTextList_.add(value);
  }

  /**
   * Copies the list if it is frozen, then appends every element of values in order.
   */
  private void addAllSourceTextList(Iterable<String> values) {
    ensureSourceTextListIsMutable();
    AbstractMessageLite.addAll(values, sourceTextList_);
  }

  /**
   * Points at the shared empty list instead of clearing in place, since the current list may be
   * frozen or shared.
   */
  private void clearSourceTextList() {
    sourceTextList_ = GeneratedMessageLite.emptyProtobufList();
  }

  /**
   * Accepts raw bytes but stores decoded text. checkByteStringIsUtf8 rejects bytes that are not
   * valid UTF-8 before anything is appended.
   */
  private void addSourceTextListBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    ensureSourceTextListIsMutable();
    sourceTextList_.add(value.toStringUtf8());
  }

  /**
   * Stores any int as it is, including numbers no ScriptType constant has; getScriptType then
   * reports UNRECOGNIZED.
   */
  private void setScriptTypeValue(int value) {
    scriptType_ = value;
  }

  /**
   * Stores the constant's wire number; null throws NullPointerException.
   */
  private void setScriptType(ScriptType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    scriptType_ = value.getNumber();
  }

  /**
   * 0 is SCRIPT_TYPE_UNKNOWN, the value writeTo leaves out.
   */
  private void clearScriptType() {
    scriptType_ = 0;
  }

  private void setHasAsr(int value) {
    hasAsr_ = value;
  }

  private void clearHasAsr() {
    hasAsr_ = 0;
  }

  private void setSourceType(int value) {
    sourceType_ = value;
  }

  private void clearSourceType() {
    sourceType_ = 0;
  }

  /**
   * appName_ is never null, because every path that writes it rejects null.
   */
  private void setAppName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    appName_ = value;
  }

  /**
   * Resets to the default instance's value, the empty string from the field initializer, so
   * writeTo again omits field 5.
   */
  private void clearAppName() {
    appName_ = getDefaultInstance().getAppName();
  }

  /**
   * Like addSourceTextListBytes: the bytes are checked for UTF-8 and then stored as a decoded
   * String.
   */
  private void setAppNameBytes(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    appName_ = value.toStringUtf8();
  }

  private void setAppScene(int value) {
    appScene_ = value;
  }

  private void clearAppScene() {
    appScene_ = 0;
  }

  /**
   * Same copy-before-write rule as for the string list, applied to the PreviousMessage list.
   */
  private void ensureLastSendsIsMutable() {
    if (!lastSends_.isModifiable()) {
      lastSends_ =
          GeneratedMessageLite.mutableCopy(lastSends_);
    }
  }

  /**
   * Replaces an existing entry; the index must be within 0..size-1.
   */
  private void setLastSends(
      int index, PreviousMessageOuterClass.PreviousMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLastSendsIsMutable();
    lastSends_.set(index, value);
  }

  /**
   * Stores builderForValue.build(), the message as it stands at this call. No null check is made,
   * so a null builder fails on the build call.
   */
  private void setLastSends(
      int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
    ensureLastSendsIsMutable();
    lastSends_.set(index, builderForValue.build());
  }

  /**
   * Appends at the end; null throws before the list is copied.
   */
  private void addLastSends(PreviousMessageOuterClass.PreviousMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLastSendsIsMutable();
    lastSends_.add(value);
  }

  /**
   * Inserts at index and shifts later entries right; an index equal to size appends.
   */
  private void addLastSends(
      int index, PreviousMessageOuterClass.PreviousMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLastSendsIsMutable();
    lastSends_.add(index, value);
  }

  private void addLastSends(
      PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
    ensureLastSendsIsMutable();
    lastSends_.add(builderForValue.build());
  }

  private void addLastSends(
      int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
    ensureLastSendsIsMutable();
    lastSends_.add(index, builderForValue.build());
  }

  /**
   * Copies the list first, then appends every element of values in order.
   */
  private void addAllLastSends(
      Iterable<? extends PreviousMessageOuterClass.PreviousMessage> values) {
    ensureLastSendsIsMutable();
    AbstractMessageLite.addAll(values, lastSends_);
  }

  /**
   * Points at the shared empty list, as clearSourceTextList does.
   */
  private void clearLastSends() {
    lastSends_ = GeneratedMessageLite.emptyProtobufList();
  }

  /**
   * Copies even for removal, since the current list may be frozen.
   */
  private void removeLastSends(int index) {
    ensureLastSendsIsMutable();
    lastSends_.remove(index);
  }

  /**
   * Replaces any held value outright; mergePreText combines fields instead.
   */
  private void setPreText(PreviousMessageOuterClass.PreviousMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    preText_ = value;
  }

  /**
   * Stores the message built from builderForValue at this moment.
   */
  private void setPreText(
      PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
    preText_ = builderForValue.build();
  }

  /**
   * If preText_ is null or the shared default instance, value is stored as it is. Otherwise
   * value's set fields are merged onto a builder of the current message. buildPartial then returns
   * the result without an initialization check.
   */
  private void mergePreText(PreviousMessageOuterClass.PreviousMessage value) {
    if (preText_ != null &&
        preText_ != PreviousMessageOuterClass.PreviousMessage.getDefaultInstance()) {
      preText_ =
          PreviousMessageOuterClass.PreviousMessage.newBuilder(preText_).mergeFrom(value).buildPartial();
    } else {
      preText_ = value;
    }
  }

  /**
   * Null marks absence: hasPreText becomes false and writeTo skips field 8.
   */
  private void clearPreText() {
    preText_ = null;
  }

  /**
   * Single entry point the protobuf-lite runtime calls to create, freeze, merge, parse and look up
   * the parser. Each MethodToInvoke value selects one branch; a value without a branch reaches the
   * UnsupportedOperationException at the end.
   */
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      // Gives the runtime a blank instance to parse into or to copy into.
      case NEW_MUTABLE_INSTANCE: {
        return new TextPolishReq();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Freezes both lists in place, so later writes through this message's mutators must copy
      // them first. Scalars need no freezing, and preText_ is left unchanged.
      case MAKE_IMMUTABLE: {
        sourceTextList_.makeImmutable();
        lastSends_.makeImmutable();
        return null;
      }
      // Builders are created here, which is how toBuilder and newBuilder obtain them.
      case NEW_BUILDER: {
        return new Builder();
      }
      // Visits every field pairwise with other. The flags passed with each scalar report presence
      // as nonzero or non-empty, which is how the visitor tells that, for example, an
      // other.hasAsr_ of 0 carries no value.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TextPolishReq other = (TextPolishReq) arg1;
        // Lists and the nested message are passed to the visitor whole, without presence flags.
        sourceTextList_= visitor.visitList(sourceTextList_, other.sourceTextList_);
        scriptType_ = visitor.visitInt(scriptType_ != 0, scriptType_,
            other.scriptType_ != 0, other.scriptType_);
        hasAsr_ = visitor.visitInt(hasAsr_ != 0, hasAsr_,
            other.hasAsr_ != 0, other.hasAsr_);
        sourceType_ = visitor.visitInt(sourceType_ != 0, sourceType_,
            other.sourceType_ != 0, other.sourceType_);
        appName_ = visitor.visitString(!appName_.isEmpty(), appName_,
            !other.appName_.isEmpty(), other.appName_);
        appScene_ = visitor.visitInt(appScene_ != 0, appScene_,
            other.appScene_ != 0, other.appScene_);
        lastSends_ = visitor.visitList(lastSends_, other.lastSends_);
        preText_ = visitor.visitMessage(preText_, other.preText_);
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads until tag 0, the end of input, or a tag that skipField declines. A tag is the field
      // number times 8 plus the wire type: 10 is field 1 length-delimited, 16 is field 2 varint,
      // 58 is field 7 and 66 is field 8, both length-delimited.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          // Fields may arrive in any order and may repeat; each tag is handled as it comes.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Unknown fields are skipped, not stored. Case order does not matter in a Java
              // switch, so this default still handles only the tags the other cases do not match.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Each occurrence of field 1 appends one string, so entries keep their wire order.
              // readStringRequireUtf8 fails on bytes that are not valid UTF-8.
              case 10: {
                String s = input.readStringRequireUtf8();
                if (!sourceTextList_.isModifiable()) {
                  sourceTextList_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(sourceTextList_);
                }
                sourceTextList_.add(s);
                break;
              }
              // The raw number is stored without checking it against ScriptType, so an unknown
              // value survives and reads back as UNRECOGNIZED.
              case 16: {
                int rawValue = input.readEnum();

                scriptType_ = rawValue;
                break;
              }
              // For the int fields 3, 4 and 6, a later occurrence overwrites an earlier one, so
              // the last value wins.
              case 24: {

                hasAsr_ = input.readInt32();
                break;
              }
              case 32: {

                sourceType_ = input.readInt32();
                break;
              }
              // A repeated field 5 is handled the same way: the last string read wins.
              case 42: {
                String s = input.readStringRequireUtf8();

                appName_ = s;
                break;
              }
              case 48: {

                appScene_ = input.readInt32();
                break;
              }
              // Each occurrence parses one PreviousMessage with the same registry and appends it
              // in wire order.
              case 58: {
                if (!lastSends_.isModifiable()) {
                  lastSends_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(lastSends_);
                }
                lastSends_.add(
                    input.readMessage(PreviousMessageOuterClass.PreviousMessage.parser(), extensionRegistry));
                break;
              }
              // The first occurrence of field 8 is stored directly. When it appears again, the new
              // message is merged onto a builder of the held one. For example, a first occurrence
              // setting one field and a second setting another end with both set.
              case 66: {
                PreviousMessageOuterClass.PreviousMessage.Builder subBuilder = null;
                if (preText_ != null) {
                  subBuilder = preText_.toBuilder();
                }
                preText_ = input.readMessage(PreviousMessageOuterClass.PreviousMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(preText_);
                  preText_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors are rethrown unchecked,
          // carrying this partly read message as the unfinished message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures are wrapped as InvalidProtocolBufferException first, so the cause
          // has the same type as in a parse error.
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Also reached by fall-through once MERGE_FROM_STREAM finishes, since that branch has no
      // return of its own.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Creates the parser lazily with double-checked locking. PARSER is volatile, so a thread
      // that sees it non-null also sees the fully built object.
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (TextPolishReq.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<TextPolishReq>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for MethodToInvoke values that none of the cases above handle.
    throw new UnsupportedOperationException();
  }

  private int bitField0_;

  /**
   * Field numbers as they appear on the wire. The tags in MERGE_FROM_STREAM and the numbers in
   * writeTo and getSerializedSize are written out separately, so changing a constant alone changes
   * no encoding.
   */
  public static final int SOURCE_TEXT_LIST_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<String> sourceTextList_ =
      GeneratedMessageLite.emptyProtobufList();

  /**
   * Returns the internal list itself, not a copy; the Builder's version wraps it in an
   * unmodifiable view.
   */
  @Override
  public java.util.List<String>
  getSourceTextListList() {
    return sourceTextList_;
  }

  @Override
  public int getSourceTextListCount() {
    return sourceTextList_.size();
  }
  @Override
  public String getSourceTextList(int index) {
    return sourceTextList_.get(index);
  }
  /**
   * Encodes the stored String afresh on each call, allocating a new ByteString.
   */
  @Override
  public com.google.protobuf.ByteString
  getSourceTextListBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        sourceTextList_.get(index));
  }

  public static final int SCRIPT_TYPE_FIELD_NUMBER = 2;
  private int scriptType_;

  /**
   * Raw stored number, which may be one that no constant has.
   */
  @Override
  public int getScriptTypeValue() {
    return scriptType_;
  }

  /**
   * Maps the stored number back to a constant and substitutes UNRECOGNIZED where forNumber finds
   * none, for example a stored 7.
   */
  @Override
  public ScriptType getScriptType() {
    ScriptType result = ScriptType.forNumber(scriptType_);
    return result == null ? ScriptType.UNRECOGNIZED : result;
  }


  public static final int HAS_ASR_FIELD_NUMBER = 3;
  private int hasAsr_;

  @Override
  public int getHasAsr() {
    return hasAsr_;
  }

  public static final int SOURCE_TYPE_FIELD_NUMBER = 4;
  private int sourceType_;

  @Override
  public int getSourceType() {
    return sourceType_;
  }

  public static final int APP_NAME_FIELD_NUMBER = 5;
  /**
   * Starts empty; an empty string means unset and is not serialized.
   */
  private String appName_ = "";

  @Override
  public String getAppName() {
    return appName_;
  }

  @Override
  public com.google.protobuf.ByteString
  getAppNameBytes() {
    // Re-encodes on every call, like getSourceTextListBytes.
    return com.google.protobuf.ByteString.copyFromUtf8(appName_);
  }

  public static final int APP_SCENE_FIELD_NUMBER = 6;
  private int appScene_;

  @Override
  public int getAppScene() {
    return appScene_;
  }

  public static final int LAST_SENDS_FIELD_NUMBER = 7;
  private com.google.protobuf.Internal.ProtobufList<PreviousMessageOuterClass.PreviousMessage> lastSends_ =
      GeneratedMessageLite.emptyProtobufList();

  /**
   * Returns the internal list itself, as getSourceTextListList does.
   */
  @Override
  public java.util.List<PreviousMessageOuterClass.PreviousMessage> getLastSendsList() {
    return lastSends_;
  }

  /**
   * The same list, typed for read-only OrBuilder access.
   */
  public java.util.List<? extends PreviousMessageOuterClass.PreviousMessageOrBuilder>
  getLastSendsOrBuilderList() {
    return lastSends_;
  }

  @Override
  public int getLastSendsCount() {
    return lastSends_.size();
  }
  @Override
  public PreviousMessageOuterClass.PreviousMessage getLastSends(int index) {
    return lastSends_.get(index);
  }
  public PreviousMessageOuterClass.PreviousMessageOrBuilder getLastSendsOrBuilder(
      int index) {
    return lastSends_.get(index);
  }

  public static final int PRE_TEXT_FIELD_NUMBER = 8;
  private PreviousMessageOuterClass.PreviousMessage preText_;

  /**
   * True only after setPreText, mergePreText or parsing has stored a message; clearPreText makes
   * it false again.
   */
  @Override
  public boolean hasPreText() {
    return preText_ != null;
  }

  @Override
  public PreviousMessageOuterClass.PreviousMessage getPreText() {
    // Hides the null used for absence by returning the shared default instance, so callers never
    // get null.
    return preText_ == null ? PreviousMessageOuterClass.PreviousMessage.getDefaultInstance() : preText_;
  }

  /**
   * Writes fields in ascending field number. Scalars equal to zero or empty are skipped, and each
   * list element is written as its own tagged entry. The byte count must equal getSerializedSize,
   * so a change here needs the same change there.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    for (int i = 0; i < sourceTextList_.size(); i++) {
      output.writeString(1, sourceTextList_.get(i));
    }
    // Compares against SCRIPT_TYPE_UNKNOWN's number, 0, so an unknown script type is never
    // written.
    if (scriptType_ != ScriptType.SCRIPT_TYPE_UNKNOWN.getNumber()) {
      output.writeEnum(2, scriptType_);
    }
    if (hasAsr_ != 0) {
      output.writeInt32(3, hasAsr_);
    }
    if (sourceType_ != 0) {
      output.writeInt32(4, sourceType_);
    }
    if (!appName_.isEmpty()) {
      output.writeString(5, getAppName());
    }
    if (appScene_ != 0) {
      output.writeInt32(6, appScene_);
    }
    // Each nested message is written with its own length prefix after tag 58.
    for (int i = 0; i < lastSends_.size(); i++) {
      output.writeMessage(7, lastSends_.get(i));
    }
    // Presence is tested on the raw field, but getPreText is written, which here is the same
    // non-null object.
    if (preText_ != null) {
      output.writeMessage(8, getPreText());
    }
  }

  /**
   * Each branch mirrors a condition in writeTo.
   */
  @Override
  public int getSerializedSize() {
    // Caches the result in memoizedSerializedSize, where -1 means not computed yet.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Sums only length prefixes and UTF-8 bytes; the tag bytes are added after the loop.
      int dataSize = 0;
      for (int i = 0; i < sourceTextList_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(sourceTextList_.get(i));
      }
      size += dataSize;
      // Field 1's tag, 10, fits in one byte, so each entry costs one extra byte. For example, "ab"
      // and "c" give (1+2)+(1+1)=5 data bytes plus 2 tag bytes, 7 in all.
      size += 1 * getSourceTextListList().size();
    }
    if (scriptType_ != ScriptType.SCRIPT_TYPE_UNKNOWN.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, scriptType_);
    }
    if (hasAsr_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, hasAsr_);
    }
    if (sourceType_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, sourceType_);
    }
    if (!appName_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(5, getAppName());
    }
    if (appScene_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, appScene_);
    }
    for (int i = 0; i < lastSends_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, lastSends_.get(i));
    }
    // computeMessageSize includes the tag, the length prefix and the nested message's own
    // serialized size.
    if (preText_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getPreText());
    }
    memoizedSerializedSize = size;
    return size;
  }

  
    /**
     * Mutable front for assembling a request. Every mutator first calls copyOnWrite, which gives
     * the builder its own instance if the current one has been built or is shared. It then changes
     * that instance through a static helper and returns this for chaining.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TextPolishReq, Builder> implements
      TextPolishReqOrBuilder {
    /**
     * Starts from the frozen default instance; nothing is copied until the first write.
     */
    private Builder() {
      super(defaultInstanceForBuilder());
    }

    /**
     * Wraps the list so callers cannot change the builder's working instance without going through
     * copyOnWrite.
     */
    @Override
    public java.util.List<String>
        getSourceTextListList() {
      return Collections.unmodifiableList(
          instance.getSourceTextListList());
    }

    @Override
    public int getSourceTextListCount() {
      return instance.getSourceTextListCount();
    }

    @Override
    public String getSourceTextList(int index) {
      return instance.getSourceTextList(index);
    }

    @Override
    public com.google.protobuf.ByteString
        getSourceTextListBytes(int index) {
      return instance.getSourceTextListBytes(index);
    }

    /**
     * Copy first, then apply, so a message already built from this builder keeps its old values.
     */
    public Builder setSourceTextList(int index, String value) {
        copyOnWrite();
        applySourceTextListItem(instance, index, value);
        return this;
    }

    public Builder addSourceTextList(String value) {
        copyOnWrite();
        applyAddSourceText(instance, value);
        return this;
    }

    public Builder addAllSourceTextList(
            Iterable<String> values) {
        copyOnWrite();
        applyAddAllSourceTextList(instance, values);
        return this;
    }

    public Builder clearSourceTextList() {
        copyOnWrite();
        applyClearSourceTextList(instance);
        return this;
    }

    /**
     * Non-UTF-8 bytes are rejected by the instance mutator after copyOnWrite has run.
     */
    public Builder addSourceTextListBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        applyAddSourceTextBytes(instance, value);
        return this;
    }

    @Override
    public int getScriptTypeValue() {
      return instance.getScriptTypeValue();
    }

    /**
     * Accepts any int, including numbers that no constant has.
     */
    public Builder setScriptTypeValue(int value) {
        copyOnWrite();
        applyScriptTypeValue(instance, value);
        return this;
    }

    @Override
    public ScriptType getScriptType() {
      return instance.getScriptType();
    }

    /**
     * Null throws NullPointerException from the instance mutator, after the copy has already been
     * made.
     */
    public Builder setScriptType(ScriptType value) {
        copyOnWrite();
        applyScriptType(instance, value);
        return this;
    }

    public Builder clearScriptType() {
        copyOnWrite();
        applyClearScriptType(instance);
        return this;
    }

    @Override
    public int getHasAsr() {
      return instance.getHasAsr();
    }

    public Builder setHasAsr(int value) {
        copyOnWrite();
        applyHasAsr(instance, value);
        return this;
    }

    public Builder clearHasAsr() {
        copyOnWrite();
        applyClearHasAsr(instance);
        return this;
    }

    @Override
    public int getSourceType() {
      return instance.getSourceType();
    }

    public Builder setSourceType(int value) {
        copyOnWrite();
        applySourceType(instance, value);
        return this;
    }

    public Builder clearSourceType() {
        copyOnWrite();
        applyClearSourceType(instance);
        return this;
    }

    @Override
    public String getAppName() {
      return instance.getAppName();
    }

    @Override
    public com.google.protobuf.ByteString
        getAppNameBytes() {
      return instance.getAppNameBytes();
    }

    /**
     * Null throws NullPointerException; use clearAppName to go back to the empty default.
     */
    public Builder setAppName(String value) {
        copyOnWrite();
        applyAppName(instance, value);
        return this;
    }

    public Builder clearAppName() {
        copyOnWrite();
        applyClearAppName(instance);
        return this;
    }

    public Builder setAppNameBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        applyAppNameBytes(instance, value);
        return this;
    }

    @Override
    public int getAppScene() {
      return instance.getAppScene();
    }

    public Builder setAppScene(int value) {
        copyOnWrite();
        applyAppScene(instance, value);
        return this;
    }

    public Builder clearAppScene() {
        copyOnWrite();
        applyClearAppScene(instance);
        return this;
    }

    /**
     * Read-only view, as for the string list.
     */
    @Override
    public java.util.List<PreviousMessageOuterClass.PreviousMessage> getLastSendsList() {
      return Collections.unmodifiableList(
          instance.getLastSendsList());
    }

    @Override
    public int getLastSendsCount() {
      return instance.getLastSendsCount();
    }

    @Override
    public PreviousMessageOuterClass.PreviousMessage getLastSends(int index) {
      return instance.getLastSends(index);
    }

    /**
     * The index must refer to an existing entry; the value must not be null.
     */
    public Builder setLastSends(
            int index, PreviousMessageOuterClass.PreviousMessage value) {
        copyOnWrite();
        applyLastSendsAt(instance, index, value);
        return this;
    }

    /**
     * Stores the message built from builderForValue at this call.
     */
    public Builder setLastSends(
            int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
        copyOnWrite();
        applyLastSendsBuilderAt(instance, index, builderForValue);
        return this;
    }

    public Builder addLastSends(PreviousMessageOuterClass.PreviousMessage value) {
        copyOnWrite();
        applyAddLastSends(instance, value);
        return this;
    }

    /**
     * Inserts at index, shifting later entries; an index equal to the count appends.
     */
    public Builder addLastSends(
            int index, PreviousMessageOuterClass.PreviousMessage value) {
        copyOnWrite();
        applyAddLastSendsAt(instance, index, value);
        return this;
    }

    public Builder addLastSends(PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
        copyOnWrite();
        applyAddLastSendsBuilder(instance, builderForValue);
        return this;
    }

    public Builder addLastSends(
            int index, PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
        copyOnWrite();
        applyAddLastSendsBuilderAt(instance, index, builderForValue);
        return this;
    }

    /**
     * Appends every element in iteration order to the builder's own copy of the list.
     */
    public Builder addAllLastSends(
            Iterable<? extends PreviousMessageOuterClass.PreviousMessage> values) {
        copyOnWrite();
        applyAddAllLastSends(instance, values);
        return this;
    }

    public Builder clearLastSends() {
        copyOnWrite();
        applyClearLastSends(instance);
        return this;
    }

    /**
     * Removes the entry at index and shifts later entries left; an out-of-range index fails in the
     * list.
     */
    public Builder removeLastSends(int index) {
        copyOnWrite();
        applyRemoveLastSends(instance, index);
        return this;
    }

    @Override
    public boolean hasPreText() {
      return instance.hasPreText();
    }

    @Override
    public PreviousMessageOuterClass.PreviousMessage getPreText() {
      return instance.getPreText();
    }

    /**
     * Replaces any held value; null throws NullPointerException.
     */
    public Builder setPreText(PreviousMessageOuterClass.PreviousMessage value) {
        copyOnWrite();
        applyPreText(instance, value);
        return this;
    }

    public Builder setPreText(
            PreviousMessageOuterClass.PreviousMessage.Builder builderForValue) {
        copyOnWrite();
        applyPreTextBuilder(instance, builderForValue);
        return this;
    }

    /**
     * Stores value directly when nothing non-default is held, and otherwise merges it field by
     * field onto the held message.
     */
    public Builder mergePreText(PreviousMessageOuterClass.PreviousMessage value) {
        copyOnWrite();
        applyMergePreText(instance, value);
        return this;
    }

    public Builder clearPreText() {
        copyOnWrite();
        applyClearPreText(instance);
        return this;
    }
  }

  /**
   * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime's static parse method, which
   * fills a new instance through MERGE_FROM_STREAM. Registry variants pass the registry on to the
   * nested readMessage calls for field 7 and field 8.
   */
  public static TextPolishReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextPolishReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextPolishReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextPolishReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextPolishReq parseFrom(java.io.InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message.
   */
  public static TextPolishReq parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TextPolishReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Starts from the default instance, so every field begins unset.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Merges prototype over the defaults. Because the default lists are empty, the repeated fields
   * end up holding exactly prototype's entries.
   */
  public static Builder newBuilder(TextPolishReq prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }


  public static TextPolishReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by getDefaultInstance, the builders and the parser, so nothing may write to it.
   */
  private static final TextPolishReq DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TextPolishReq();
    // Freezes the default's lists so that any write aimed at them must copy first.
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Set once by the GET_PARSER branch; null until first requested.
   */
  private static volatile Parser<TextPolishReq> PARSER;

  /**
   * Goes through getParserForType, which reaches the GET_PARSER branch.
   */
  public static com.google.protobuf.Parser<TextPolishReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}

    /**
     * Read-only view shared by TextPolishRsp and its Builder.
     */
    public interface TextPolishRspOrBuilder extends MessageLiteOrBuilder {
        String getArrangedResult();

        com.google.protobuf.ByteString getArrangedResultBytes();
    }

    
/**
 * Reply message with a single string field, arranged_result (1). An empty string means unset and
 * produces zero bytes on the wire.
 */
public static final class TextPolishRsp extends GeneratedMessageLite<
    TextPolishRsp, TextPolishRsp.Builder>
    implements TextPolishRspOrBuilder {

  /**
   * Instances come only from dynamicMethod and the static block; arrangedResult_ starts empty.
   */
  private TextPolishRsp() {
  }


    /**
     * Package-level bridges that the Builder uses to reach the private mutators after copyOnWrite.
     */
    static void setArrangedResultOf(TextPolishRsp instance, String value) {
        instance.setArrangedResult(value);
    }

    static void setArrangedResultBytesOf(TextPolishRsp instance, com.google.protobuf.ByteString value) {
        instance.setArrangedResultBytes(value);
    }

    static void clearArrangedResultOf(TextPolishRsp instance) {
        instance.clearArrangedResult();
    }

    /**
     * Gives the Builder constructor the frozen default it starts from.
     */
    static TextPolishRsp defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Resets to the default instance's empty string, so writeTo then writes nothing.
     */
    private void clearArrangedResult() {

        arrangedResult_ = getDefaultInstance().getArrangedResult();
    }


  /**
   * Null throws NullPointerException, so the field is never null.
   */
  private void setArrangedResult(String value) {
    if (value == null) {
    throw new NullPointerException();
  }

  arrangedResult_ = value;
  }
  /**
   * Takes bytes but stores decoded text.
   */
  private void setArrangedResultBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before the field changes.
  checkByteStringIsUtf8(value);
    arrangedResult_ = value.toStringUtf8();

  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Same dispatch as in the request, reduced to one string field.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TextPolishRsp();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // No lists to freeze, so there is nothing to do.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TextPolishRsp other = (TextPolishRsp) arg1;
        // A non-empty string counts as present, so an empty other.arrangedResult_ carries no
        // value.
        arrangedResult_ = visitor.visitString(!arrangedResult_.isEmpty(), arrangedResult_,
            !other.arrangedResult_.isEmpty(), other.arrangedResult_);
        if (visitor == MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      // Reads only field 1 and skips every other field; the registry in arg1 is not read, since
      // this message has no nested messages.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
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
              // Tag 10 is field 1, length-delimited; a later occurrence replaces an earlier one.
              case 10: {
                String s = input.readStringRequireUtf8();

                arrangedResult_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors are rethrown unchecked with this partly read message attached; I/O
          // failures are wrapped as InvalidProtocolBufferException first.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Also reached by fall-through after MERGE_FROM_STREAM ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Lazy, double-checked creation on the volatile PARSER, as in the request.
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (TextPolishRsp.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<TextPolishRsp>(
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
   * Wire field number; the tag in MERGE_FROM_STREAM and the number in writeTo are written out
   * separately.
   */
  public static final int ARRANGED_RESULT_FIELD_NUMBER = 1;
  /**
   * Never null; empty means unset.
   */
  private String arrangedResult_ = "";

  @Override
  public String getArrangedResult() {
    return arrangedResult_;
  }

  @Override
  public com.google.protobuf.ByteString
  getArrangedResultBytes() {
    // Re-encodes on every call, allocating a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(arrangedResult_);
  }

  /**
   * Writes field 1 only when it is non-empty; an empty reply serializes to zero bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!arrangedResult_.isEmpty()) {
      output.writeString(1, getArrangedResult());
    }
  }

  /**
   * Caches the result in memoizedSerializedSize, -1 meaning not computed yet, and mirrors
   * writeTo's condition.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, "ok" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
    if (!arrangedResult_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getArrangedResult());
    }
    memoizedSerializedSize = size;
    return size;
  }

  
    /**
     * Mutable front for the reply. Each mutator calls copyOnWrite, applies its change through a
     * static helper and returns this.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TextPolishRsp, Builder> implements
      TextPolishRspOrBuilder {
    /**
     * Starts from the frozen default; the first write copies it.
     */
    private Builder() {
      super(defaultInstanceForBuilder());
    }

      /**
       * <code>string arranged_result = 1;</code>
       * @return The arrangedResult.
       */
      @Override
      public String getArrangedResult() {
        return instance.getArrangedResult();
      }
      /**
       * <code>string arranged_result = 1;</code>
       * @return The bytes for arrangedResult.
       */
      @Override
      public com.google.protobuf.ByteString
      getArrangedResultBytes() {
        return instance.getArrangedResultBytes();
      }

    /**
     * Null throws NullPointerException from the instance mutator, after copyOnWrite has run.
     */
    public Builder setArrangedResult(String value) {
        copyOnWrite();
        setArrangedResultOf(instance, value);
        return this;
    }

    /**
     * Non-UTF-8 bytes are rejected before the field changes.
     */
    public Builder setArrangedResultBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        setArrangedResultBytesOf(instance, value);
        return this;
    }

    /**
     * Resets to the empty default, which is omitted on write.
     */
    public Builder clearArrangedResult() {
        copyOnWrite();
        clearArrangedResultOf(instance);
        return this;
    }
  }

  /**
   * Each parse overload passes DEFAULT_INSTANCE to the runtime's static parse method, which fills
   * a new instance through MERGE_FROM_STREAM.
   */
  public static TextPolishRsp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextPolishRsp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextPolishRsp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextPolishRsp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextPolishRsp parseFrom(java.io.InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishRsp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TextPolishRsp parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishRsp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TextPolishRsp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextPolishRsp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Starts from the default instance, with arranged_result empty.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies prototype's field only when it is non-empty.
   */
  public static Builder newBuilder(TextPolishRsp prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }


  public static TextPolishRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared frozen default, used by getDefaultInstance, builders and the parser.
   */
  private static final TextPolishRsp DEFAULT_INSTANCE;

  static {
    // Built and frozen once, when the class is initialized.
    DEFAULT_INSTANCE = new TextPolishRsp();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Set once by the GET_PARSER branch; null until first requested.
   */
  private static volatile Parser<TextPolishRsp> PARSER;

  /**
   * Goes through getParserForType, which reaches the GET_PARSER branch.
   */
  public static com.google.protobuf.Parser<TextPolishRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}

}
