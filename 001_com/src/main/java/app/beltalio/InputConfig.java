/*
 * Defines a protobuf-lite message pairing a nested ProductInfo settings message with a label, a
 * keyboard type and a remark. Its private setters reject null and are reached only through static
 * apply helpers that the nested Builder calls on its own copy. dynamicMethod serves the protobuf
 * runtime for instance creation, visitor merging, stream parsing and parser lookup.
 * getSerializedSize and writeTo both skip fields left at their unset value.
 */
package app.beltalio;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class InputConfig extends
  GeneratedMessageLite<InputConfig, InputConfig.Builder> implements
  MessageLiteOrBuilder {
  /**
   * Empty strings, not null, so the isEmpty() tests elsewhere never see null. A null settings_
   * means field 1 is absent.
   */
  private InputConfig() {
    label_ = "";
    remark_ = "";
  }
  private ProductInfo settings_;
  private String label_;
  /**
   * Raw enum number, so keyboard types read from the stream are kept even when KeyboardType2 has
   * no constant for them.
   */
  private int keyboardType_;
  private String remark_;

  /**
   * The static helpers forward to the private setters, which throw NullPointerException on null.
   * The Builder is their caller.
   */
  static void applySettings(InputConfig settingsInfo,
                            ProductInfo settings) {
    settingsInfo.setSettings(settings);
  }

  private void setSettings(ProductInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    settings_ = value;

  }

  static void applyLabel(InputConfig label, String value) {
    label.setLabel(value);
  }

  private void setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    label_ = value;

  }

  static void applyKeyboardType(InputConfig keyboardType, KeyboardType2 value) {
    keyboardType.setKeyboardType(value);
  }

  private void setKeyboardType(KeyboardType2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    keyboardType_ = value.getNumber();

  }


  static void applyRemark(InputConfig remark, String value) {
    remark.setRemark(value);
  }

  private void setRemark(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    remark_ = value;

  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  static InputConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The runtime's single dispatch point. Unhandled MethodToInvoke codes throw
   * UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InputConfig();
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
      // Each field is paired with a has-value flag: non-empty label or remark, non-zero keyboard
      // type. A merging visitor can therefore keep this instance's value where other left the
      // field unset.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        InputConfig other = (InputConfig) arg1;
        settings_ = visitor.visitMessage(settings_, other.settings_);
        label_ = visitor.visitString(!label_.isEmpty(), label_,
                !other.label_.isEmpty(), other.label_);
        keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
        remark_ = visitor.visitString(!remark_.isEmpty(), remark_,
                !other.remark_.isEmpty(), other.remark_);
        MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        // Loops until readTag returns 0 at end of input or skipField meets an end-group tag. The
        // tags are 10, 18, 24 and 34, for fields 1 to 4 as (number << 3) | wire type.
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // An already-present settings_ is merged with the newly read message instead of
              // being overwritten.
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

                label_ = s;
                break;
              }
              case 24: {
                keyboardType_ = input.readEnum();
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                remark_ = s;
                break;
              }

              // Unknown fields are skipped and not kept.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped unchecked because dynamicMethod declares no checked exceptions. The
            // partially parsed message travels with the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // falls through to return the default instance
      }
      // Parsing falls through here. The default instance is returned only as a placeholder, and
      // the parsed values stay in this instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Lazy double-checked creation. The volatile PARSER keeps the published parser visible
      // across threads.
      case GET_PARSER: {
        com.google.protobuf.Parser<InputConfig> parser = PARSER;
        if (parser == null) {
          synchronized (InputConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<InputConfig>(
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


  private static volatile com.google.protobuf.Parser<InputConfig> PARSER;

  public ProductInfo getSettings() {
    return settings_ == null ? ProductInfo.getDefaultInstance() : settings_;
  }

  public String getLabel() {
    return label_;
  }

  /**
   * Cached after the first call, where -1 means not computed. It must agree exactly with what
   * writeTo emits.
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
    if (!label_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(2, getLabel());
    }
    // The keyboard_type_full_pinyin number counts as unset here and in writeTo, so it never
    // reaches the wire.
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(3, keyboardType_);
    }
    if (!remark_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(4, getRemark());
    }

    memoizedSerializedSize = size;
    return size;
  }


  public String getRemark() {
    return remark_;
  }

  /**
   * copyOnWrite precedes each set, so the first change detaches the builder from the shared
   * DEFAULT_INSTANCE.
   */
  public static final class Builder extends
    GeneratedMessageLite.Builder<
      InputConfig, Builder> implements
    MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setSettings(ProductInfo value) {
      copyOnWrite();
      instance.applySettings(instance, value);
      return this;
    }


    public Builder setLabel(String value) {
      copyOnWrite();
      instance.applyLabel(instance, value);
      return this;
    }


    public Builder setKeyboardType(KeyboardType2 value) {
      copyOnWrite();
      instance.applyKeyboardType(instance, value);
      return this;
    }

    public Builder setRemark(String value) {
      copyOnWrite();
      instance.applyRemark(instance, value);
      return this;
    }
  }

  /**
   * Emits fields 1 to 4 in order, skipping a null settings_, empty strings and the default
   * keyboard type.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (settings_ != null) {
      output.writeMessage(1, getSettings());
    }
    if (!label_.isEmpty()) {
      output.writeString(2, getLabel());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      output.writeEnum(3, keyboardType_);
    }
    if (!remark_.isEmpty()) {
      output.writeString(4, getRemark());
    }

  }

  /**
   * Frozen at class load, and shared as the empty message by newBuilder, Builder and the parser.
   */
  private static final InputConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new InputConfig();
    DEFAULT_INSTANCE.makeImmutable();
  }

}
