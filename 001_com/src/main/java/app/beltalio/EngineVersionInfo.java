/*
 * Holds a product header message plus name, engine version and description strings as a protobuf
 * lite message, and encodes it to and from the protobuf wire format. Callers build one through
 * Builder, whose setters copy the instance on write and then reach private setters, which reject
 * null, through static helpers. dynamicMethod is the single entry the protobuf runtime calls to
 * create instances, merge, parse and get the shared parser. getSerializedSize and writeTo must
 * agree on which fields are emitted. Only the header, engine version and description have setters
 * here; name is filled only by parsing or merging.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EngineVersionInfo extends GeneratedMessageLite<EngineVersionInfo, EngineVersionInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message; newBuilder, the Builder constructor, the parser and several
     * dynamicMethod branches all start from or return it.
     */
    private static final EngineVersionInfo DEFAULT_INSTANCE;
    /**
     * Created lazily under a class lock in the GET_PARSER branch; volatile lets the unlocked first
     * check see a parser published by another thread.
     */
    private static volatile Parser<EngineVersionInfo> PARSER;
    /**
     * Stays null until set or parsed; getHeader substitutes the default ProductInfo, but writeTo
     * and getSerializedSize test the field itself, so an unset header is not written.
     */
    private ProductInfo header;
    private String name = "";
    private String engineVersion = "";
    private String description = "";

    static {
        // Frozen at class load, so builders copy it before changing fields rather than altering
        // the shared default.
        EngineVersionInfo obj = new EngineVersionInfo();
        DEFAULT_INSTANCE = obj;
        obj.makeImmutable();
    }

    private EngineVersionInfo() {
    }

    /**
     * Static bridges let the nested Builder reach the private setters on its working instance.
     */
    static void setHeaderOf(EngineVersionInfo obj, ProductInfo productInfo) {
        obj.setHeader(productInfo);
    }

    static void setEngineVersionOf(EngineVersionInfo obj, String str) {
        obj.setEngineVersion(str);
    }

    static void setDescriptionOf(EngineVersionInfo obj, String str) {
        obj.setDescription(str);
    }

    static EngineVersionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private void setHeader(ProductInfo productInfo) {
        if (productInfo != null) {
            this.header = productInfo;
            return;
        }
        throw new NullPointerException();
    }

    private void setDescription(String str) {
        if (str != null) {
            this.description = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setEngineVersion(String str) {
        if (str != null) {
            this.engineVersion = str;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Dispatches protobuf runtime requests; the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE
     * branches break out and end at the shared default instance return.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EngineVersionInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines another message into this one field by field, telling the visitor whether
            // each side holds a non-empty string so it can choose which to keep; the header goes
            // through visitMessage instead.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) first;
                EngineVersionInfo engineVersionInfo = (EngineVersionInfo) second;
                this.header = visitor.visitMessage(this.header, engineVersionInfo.header);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !engineVersionInfo.name.isEmpty(), engineVersionInfo.name);
                this.engineVersion = visitor.visitString(!this.engineVersion.isEmpty(), this.engineVersion, !engineVersionInfo.engineVersion.isEmpty(), engineVersionInfo.engineVersion);
                this.description = visitor.visitString(!this.description.isEmpty(), this.description, !engineVersionInfo.description.isEmpty(), engineVersionInfo.description);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) first;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                boolean z = false;
                // Read fields until the end of input or a tag that cannot be skipped.
                while (!z) {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if a header already
                            // exists, the newly read one is merged into a builder made from it, so
                            // repeated occurrences combine instead of replacing.
                            if (readTag == 10) {
                                ProductInfo.Builder builder = null;
                                if (this.header != null) {
                                    builder = (ProductInfo.Builder) this.header.toBuilder();
                                }
                                this.header = input.readMessage(ProductInfo.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = (ProductInfo) builder.buildPartial();
                                }
                                continue;
                            }
                            // Tags 18, 26 and 34 are fields 2, 3 and 4 as length-delimited
                            // strings; a later occurrence replaces an earlier one, and invalid
                            // UTF-8 raises InvalidProtocolBufferException.
                            if (readTag == 18) {
                                this.name = input.readStringRequireUtf8();
                                continue;
                            }
                            if (readTag == 26) {
                                this.engineVersion = input.readStringRequireUtf8();
                                continue;
                            }
                            if (readTag == 34) {
                                this.description = input.readStringRequireUtf8();
                                continue;
                            }
                            // Unknown tags are skipped and dropped, so fields this class does not
                            // know are lost if the message is written out again.
                            if (input.skipField(readTag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking builds the parser at most once even when several threads
                // ask at the same time.
                if (PARSER == null) {
                    synchronized (EngineVersionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ProductInfo getHeader() {
        if (this.header == null) {
            return ProductInfo.getDefaultInstance();
        }
        return this.header;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public String getEngineVersion() {
        return this.engineVersion;
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is returned at once; the cache is filled at the end of this
        // method.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        ProductInfo productInfo = this.header;
        int i2 = 0;
        if (productInfo != null) {
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        // A 5-character ASCII name adds 1 tag byte, 1 length byte and 5 data bytes, 7 in all; an
        // empty name adds nothing, matching writeTo, which skips it.
        if (!this.name.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(2, getName());
        }
        if (!this.engineVersion.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(3, getEngineVersion());
        }
        if (!this.description.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(4, getDescription());
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in number order 1 to 4, skipping a null header and empty strings under the
        // same tests getSerializedSize uses.
        ProductInfo productInfo = this.header;
        if (productInfo != null) {
            codedOutputStream.writeMessage(1, getHeader());
        }
        if (!this.name.isEmpty()) {
            codedOutputStream.writeString(2, getName());
        }
        if (!this.engineVersion.isEmpty()) {
            codedOutputStream.writeString(3, getEngineVersion());
        }
        if (!this.description.isEmpty()) {
            codedOutputStream.writeString(4, getDescription());
        }
    }

    /**
     * Starts from the shared default; each setter calls copyOnWrite before mutating, so the
     * default and messages already built are not changed.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EngineVersionInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EngineVersionInfo.getDefaultInstance());
        }

        public Builder setHeader(ProductInfo productInfo) {
            copyOnWrite();
            EngineVersionInfo.setHeaderOf(this.instance, productInfo);
            return this;
        }

        public Builder setEngineVersion(String str) {
            copyOnWrite();
            EngineVersionInfo.setEngineVersionOf(this.instance, str);
            return this;
        }

        public Builder setDescription(String str) {
            copyOnWrite();
            EngineVersionInfo.setDescriptionOf(this.instance, str);
            return this;
        }
    }
}
