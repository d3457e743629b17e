/*
 * Defines a protobuf-lite message that describes an application: a nested ProductInfo settings
 * message, several text fields, a keyboard type, a candidate scene, three timestamps and a usage
 * count. Each field has a private setter that rejects null. A static apply helper forwards to that
 * setter, and the nested Builder calls the helper on its own copy of the message. dynamicMethod is
 * the single entry point the protobuf runtime uses to create instances, merge, parse from a
 * CodedInputStream and fetch the parser. getSerializedSize and writeTo agree on which fields count
 * as unset and leave those fields out of the wire form.
 */
package app.beltalio;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class AppInfo extends
  GeneratedMessageLite<AppInfo, AppInfo.Builder> implements
  MessageLiteOrBuilder {
  /**
   * Strings start as "" rather than null, so the isEmpty() checks in VISIT, getSerializedSize and
   * writeTo can never hit null. Numeric fields start at 0, and settings_ starts as null, which
   * means the message field is absent.
   */
  private AppInfo() {
    pkgName_ = "";
    engineVersion_ = "";
    appVersion_ = "";
    appName_ = "";
    extra7_ = "";
    extra12_ = "";
  }
  /**
   * A null value means field 1 is absent: getSettings returns ProductInfo's default instance
   * instead, and the field is neither sized nor written.
   */
  private ProductInfo settings_;
  private String pkgName_;
  /**
   * Holds the raw enum number, not a KeyboardType2, so a number read from the stream is kept even
   * when the enum has no constant for it.
   */
  private int keyboardType_;
  private String engineVersion_;
  private String appVersion_;
  private String appName_;
  private String extra7_;
  private long createTime_;
  private long modifyTime_;
  private long accessTime_;
  private String extra12_;
  /**
   * Raw enum number, like keyboardType_, but its setter takes a plain int and does not check it
   * against CandidateScene.
   */
  private int candidateScene_;
  private long usageCount_;

  /**
   * The static apply helpers exist so the Builder can change its private copy through one call.
   * Each forwards to the matching private setter, which does any null check.
   */
  static void applySettings(AppInfo appInfo,
                            ProductInfo settings) {
    appInfo.setSettings(settings);
  }

  private void setSettings(ProductInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    settings_ = value;

  }

  static void applyPackageName(AppInfo packageName, String value) {
    packageName.setPackageName(value);
  }

  private void setPackageName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    pkgName_ = value;

  }

  static void applyKeyboardType(AppInfo keyboardType, KeyboardType2 value) {
    keyboardType.setKeyboardType(value);
  }

  /**
   * Stores the constant's wire number, so getKeyboardType-style reads must map the int back to the
   * enum themselves.
   */
  private void setKeyboardType(KeyboardType2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    keyboardType_ = value.getNumber();

  }

  static void applyEngineVersion(AppInfo engineVersion, String value) {
    engineVersion.setEngineVersion(value);
  }

  private void setEngineVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    engineVersion_ = value;

  }


  static void applyAppVersion(AppInfo appVersion, String value) {
    appVersion.setAppVersion(value);
  }

  private void setAppVersion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    appVersion_ = value;

  }

  static void applyAppName(AppInfo appName, String value) {
    appName.setAppName(value);
  }

  private void setAppName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    appName_ = value;

  }

  static void applyExtra7(AppInfo extra7, String value) {
    extra7.setExtra7(value);
  }

  private void setExtra7(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    extra7_ = value;

  }

  static void applyCreateTime(AppInfo createTime, long value) {
    createTime.setCreateTime(value);
  }

  /**
   * Primitive setters need no null check and accept any value. A value of 0 is stored, but it
   * counts as unset and is left out when serialized.
   */
  private void setCreateTime(long value) {

    createTime_ = value;
  }

  static void applyModifyTime(AppInfo modifyTime, long value) {
    modifyTime.setModifyTime(value);
  }

  private void setModifyTime(long value) {

    modifyTime_ = value;
  }

  static void applyAccessTime(AppInfo accessTime, long value) {
    accessTime.setAccessTime(value);
  }

  private void setAccessTime(long value) {

    accessTime_ = value;
  }

  static void applyExtra(AppInfo extra12, String value) {
    extra12.setExtra12(value);
  }

  private void setExtra12(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    extra12_ = value;

  }

  static void applyCandidateScene(AppInfo candidateScene, int value) {
    candidateScene.setCandidateScene(value);
  }

  /**
   * Any int is accepted unchecked. The value equal to candidate_scene_invalid's number is treated
   * as unset by writeTo and getSerializedSize.
   */
  private void setCandidateScene(int value) {
    candidateScene_ = value;
  }

  static void applyUsageCount(AppInfo usageCount, long value) {
    usageCount.setUsageCount(value);
  }

  private void setUsageCount(long value) {

    usageCount_ = value;
  }

  /**
   * Starts from the shared empty default. The Builder copies before its first write, so
   * DEFAULT_INSTANCE itself is never changed.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  static AppInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The protobuf runtime calls this with a MethodToInvoke code. arg0 and arg1 carry that
   * operation's inputs, and any code not handled here throws UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppInfo();
      }
      // Returns a non-null value without checking any field, so every instance reports itself as
      // initialized.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There is nothing to freeze, as the message has no repeated or map fields that would need
      // their own immutable form.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Every scalar is paired with a has-value flag: non-empty for strings, non-zero for numbers.
      // This lets a merging visitor take other's value only where other set it. For example, if
      // this.appName_ is "" and other.appName_ is "x", the result is "x", while other's empty
      // extra7_ leaves this.extra7_ as it is.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        AppInfo other = (AppInfo) arg1;
        settings_ = visitor.visitMessage(settings_, other.settings_);
        pkgName_ = visitor.visitString(!pkgName_.isEmpty(), pkgName_,
                !other.pkgName_.isEmpty(), other.pkgName_);
        keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
        engineVersion_ = visitor.visitString(!engineVersion_.isEmpty(), engineVersion_,
                !other.engineVersion_.isEmpty(), other.engineVersion_);
        appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                !other.appVersion_.isEmpty(), other.appVersion_);
        appName_ = visitor.visitString(!appName_.isEmpty(), appName_,
                !other.appName_.isEmpty(), other.appName_);
        extra7_ = visitor.visitString(!extra7_.isEmpty(), extra7_,
                !other.extra7_.isEmpty(), other.extra7_);
        createTime_ = visitor.visitLong(createTime_ != 0, createTime_,
                other.createTime_ != 0, other.createTime_);
        candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_,
                other.candidateScene_ !=0, other.candidateScene_);
        modifyTime_ = visitor.visitLong(modifyTime_ != 0, modifyTime_,
                other.modifyTime_ != 0, other.modifyTime_);
        accessTime_ = visitor.visitLong(accessTime_ != 0, accessTime_,
                other.accessTime_ != 0, other.accessTime_);
        extra12_ = visitor.visitString(!extra12_.isEmpty(), extra12_,
                !other.extra12_.isEmpty(), other.extra12_);
        usageCount_ = visitor.visitLong(usageCount_ != 0, usageCount_,
                other.usageCount_ != 0, other.usageCount_);
        MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        // Reads tag after tag until readTag returns 0 at the end of input, or until skipField
        // reports an end-group tag. A tag is the field number shifted left by 3, OR'd with the
        // wire type.
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // 10 = (1 << 3) | 2, so field 1 is length-delimited. When settings_ is already set,
              // the newly read message is merged into it rather than replacing it, so repeated
              // occurrences of field 1 combine.
              case 10: {
                ProductInfo.ProductInfoBuilder subBuilder = null;
                if (settings_ != null) {
                  subBuilder = settings_.toBuilder();
                }
                settings_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(settings_);
                  settings_ = subBuilder.buildPartial();
                }

                break;
              }

              case 18: {
                String s = input.readStringRequireUtf8();

                pkgName_ = s;
                break;
              }
              // 24 = (3 << 3) | 0, a varint. readEnum returns the raw number, so unknown keyboard
              // types survive a round trip.
              case 24: {
                keyboardType_ = input.readEnum();
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                engineVersion_ = s;
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                appVersion_ = s;
                break;
              }
              case 50: {
                String s = input.readStringRequireUtf8();

                appName_ = s;
                break;
              }
              case 58: {
                String s = input.readStringRequireUtf8();

                extra7_ = s;
                break;
              }
              // 64 = (8 << 3) | 0. Fields 10, 11 and 13 follow the same pattern with tags 80, 88
              // and 104.
              case 64: {

                createTime_ = input.readInt64();
                break;
              }
              // 72 = (9 << 3) | 0. Field 9 is read here even though it sits between fields 8 and
              // 10 in numbering, not in declaration order.
              case 72: {
                candidateScene_ = input.readEnum();
                break;
              }
              case 80: {

                modifyTime_ = input.readInt64();
                break;
              }
              case 88: {

                accessTime_ = input.readInt64();
                break;
              }
              // 98 = (12 << 3) | 2. readStringRequireUtf8 throws InvalidProtocolBufferException on
              // invalid UTF-8, which the catch below wraps.
              case 98: {
                String s = input.readStringRequireUtf8();

                extra12_ = s;
                break;
              }
              case 104: {

                usageCount_ = input.readInt64();
                break;
              }
              // Unknown tags are skipped and their contents discarded. A false result means an
              // end-group tag, which stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped
            // unchecked, with the partly filled message attached for the caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through to return the default instance
      }
      // Parsing falls through to here. The returned default instance is only a placeholder, since
      // the parsed data lives in the instance this method ran on.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Creates the parser lazily with double-checked locking. Because PARSER is volatile, a
      // thread that sees it non-null also sees a fully built parser.
      case GET_PARSER: {
        com.google.protobuf.Parser<AppInfo> parser = PARSER;
        if (parser == null) {
          synchronized (AppInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile com.google.protobuf.Parser<AppInfo> PARSER;

  public String getAppName() {
    return appName_;
  }

  public String getEngineVersion() {
    return engineVersion_;
  }

  /**
   * The size is cached in memoizedSerializedSize, where -1 means not yet computed. This relies on
   * the message not changing after the first call.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (settings_ != null) {
      size += CodedOutputStream
          .computeMessageSize(1, getSettings());
    }
    if (!pkgName_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(2, getPackageName());
    }
    // A keyboard type equal to keyboard_type_full_pinyin's number counts as unset and is skipped.
    // writeTo applies the same test so the computed size matches the bytes written.
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(3, keyboardType_);
    }
    if (!engineVersion_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(4, getEngineVersion());
    }
    if (!appVersion_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(5, getAppVersion());
    }
    if (!appName_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(6, getAppName());
    }
    if (!extra7_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(7, getExtra7());
    }
    if (createTime_ != 0) {
      size += CodedOutputStream
          .computeInt64Size(8, createTime_);
    }
    if (modifyTime_ != 0) {
      size += CodedOutputStream
          .computeInt64Size(10, modifyTime_);
    }
    if (accessTime_ != 0) {
      size += CodedOutputStream
          .computeInt64Size(11, accessTime_);
    }
    if (!extra12_.isEmpty()) {
      size += CodedOutputStream
      .computeStringSize(12, getExtra());
    }
    // Field 9 is added after field 12 here, but the order of additions does not change the total.
    // writeTo still emits it between fields 8 and 10.
    if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(9, candidateScene_);
    }
    if (usageCount_ != 0) {
      size += CodedOutputStream
              .computeInt64Size(13, usageCount_);
    }

    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each setter calls copyOnWrite first. The first call replaces the shared instance with a
   * private mutable copy, and the apply helper then edits only that copy.
   */
  public static final class Builder extends
    GeneratedMessageLite.Builder<
      AppInfo, Builder> implements
    MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setSettings(ProductInfo value) {
      copyOnWrite();
      instance.applySettings(instance, value);
      return this;
    }


    public Builder setPackageName(String value) {
      copyOnWrite();
      instance.applyPackageName(instance, value);
      return this;
    }


    public Builder setKeyboardType(KeyboardType2 value) {
      copyOnWrite();
      instance.applyKeyboardType(instance, value);
      return this;
    }


    public Builder setEngineVersion(String value) {
      copyOnWrite();
      instance.applyEngineVersion(instance, value);
      return this;
    }


    public Builder setAppVersion(String value) {
      copyOnWrite();
      instance.applyAppVersion(instance, value);
      return this;
    }

    public Builder setAppName(String value) {
      copyOnWrite();
      instance.applyAppName(instance, value);
      return this;
    }

    public Builder setExtra7(String value) {
      copyOnWrite();
      instance.applyExtra7(instance, value);
      return this;
    }


    public Builder setCreateTime(long value) {
      copyOnWrite();
      instance.applyCreateTime(instance, value);
      return this;
    }


    public Builder setModifyTime(long value) {
      copyOnWrite();
      instance.applyModifyTime(instance, value);
      return this;
    }

    public Builder setAccessTime(long value) {
      copyOnWrite();
      instance.applyAccessTime(instance, value);
      return this;
    }

    public Builder setExtra(String value) {
      copyOnWrite();
      instance.applyExtra(instance, value);
      return this;
    }


    public Builder setCandidateScene(int value) {
      copyOnWrite();
      instance.applyCandidateScene(instance, value);
      return this;
    }

    public Builder setUsageCount(long value) {
      copyOnWrite();
      instance.applyUsageCount(instance, value);
      return this;
    }
  }

  /**
   * Never returns null: an absent field 1 reads as ProductInfo's empty default.
   */
  public ProductInfo getSettings() {
    return settings_ == null ? ProductInfo.getDefaultInstance() : settings_;
  }

  public String getPackageName() {
    return pkgName_;
  }

  public String getExtra() {
    return extra12_;
  }

  /**
   * Writes fields in ascending field-number order. It uses the same unset tests as
   * getSerializedSize, so empty strings, zero numbers, a null settings_ and the two default enum
   * numbers produce no bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (settings_ != null) {
      output.writeMessage(1, getSettings());
    }
    if (!pkgName_.isEmpty()) {
      output.writeString(2, getPackageName());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      output.writeEnum(3, keyboardType_);
    }
    if (!engineVersion_.isEmpty()) {
      output.writeString(4, getEngineVersion());
    }
    if (!appVersion_.isEmpty()) {
      output.writeString(5, getAppVersion());
    }
    if (!appName_.isEmpty()) {
      output.writeString(6, getAppName());
    }
    if (!extra7_.isEmpty()) {
      output.writeString(7, getExtra7());
    }

    if (createTime_ != 0) {
      output.writeInt64(8, createTime_);
    }
    if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
      output.writeEnum(9, candidateScene_);
    }
    if (modifyTime_ != 0) {
      output.writeInt64(10, modifyTime_);
    }
    if (accessTime_ != 0) {
      output.writeInt64(11, accessTime_);
    }
    if (!extra12_.isEmpty()) {
      output.writeString(12, getExtra());
    }

    if (usageCount_ != 0) {
      output.writeInt64(13, usageCount_);
    }

  }

  public String getExtra7() {
    return extra7_;
  }

  public String getAppVersion() {
    return appVersion_;
  }

  /**
   * Built once and frozen at class load. It is the starting point for newBuilder, the Builder's
   * constructor and the parser.
   */
  private static final AppInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AppInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

}
