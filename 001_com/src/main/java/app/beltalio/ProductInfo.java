/*
 * Holds a five-field protocol buffer lite message (an id, a timestamp, a name, a vid and an
 * AppType number) and encodes it by hand. Values enter only through ProductInfoBuilder, whose
 * setters call copyOnWrite, then the static setXxxFor helpers, which reach the private field
 * setters. The runtime asks dynamicMethod, by MethodToInvoke code, to create, merge, parse and
 * freeze instances. getSerializedSize and writeTo skip a field that holds an empty string, zero or
 * app_invalid's number, and both must use the same tests so the cached size matches the bytes
 * written.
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

public final class ProductInfo extends
		GeneratedMessageLite<ProductInfo, ProductInfo.ProductInfoBuilder>
		implements MessageLiteOrBuilder {
	/**
	 * Shared empty message, built and frozen in the static block; the builder, the parser and
	 * getDefaultInstance all start from it, so it must not be changed.
	 */
	private static final ProductInfo defaultInstance;

	/**
	 * Strings start empty, not null, because the size, write and visit code call isEmpty on them
	 * with no null check.
	 */
	private ProductInfo() {
		this.id_ = "";
		this.name_ = "";
	}

	/**
	 * Each setter calls copyOnWrite before writing, so it edits a private copy rather than the
	 * shared default or a message already built, and returns this for chaining.
	 */
	public static final class ProductInfoBuilder extends
			GeneratedMessageLite.Builder<ProductInfo, ProductInfoBuilder>
			implements MessageLiteOrBuilder {
		private ProductInfoBuilder() {
			super(ProductInfo.defaultInstance());
		}

		public ProductInfoBuilder setType(AppType value) {
			copyOnWrite();
			ProductInfo.setTypeFor(instance, value);
			return this;
		}

		public ProductInfoBuilder setName(String value) {
			copyOnWrite();
			ProductInfo.setNameFor(instance, value);
			return this;
		}

		public ProductInfoBuilder setTimestamp(long value) {
			copyOnWrite();
			ProductInfo.setTimestampFor(instance, value);
			return this;
		}

		public ProductInfoBuilder setId(String value) {
			copyOnWrite();
			ProductInfo.setIdFor(instance, value);
			return this;
		}

		public ProductInfoBuilder setVid(long value) {
			copyOnWrite();
			ProductInfo.setVidFor(instance, value);
			return this;
		}
	}

	/**
	 * Only the enum's number is kept; a null value throws NullPointerException at getNumber.
	 */
	private void setType(AppType value) {
		this.type_ = value.getNumber();
	}

	/**
	 * Null is refused because an empty string is the unset value and other code dereferences the
	 * field.
	 */
	private void setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.name_ = value;
	}

	private void setTimestamp(long value) {
		this.timestamp_ = value;
	}

	private void setId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.id_ = value;
	}

	private void setVid(long value) {
		this.vid_ = value;
	}

	@Override
	protected final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new ProductInfo();
		}
		case IS_INITIALIZED: {
			// any non-null result marks the message as initialized
			return defaultInstance;
		}
		case MAKE_IMMUTABLE: {
			return null;
		}
		case NEW_BUILDER: {
			return new ProductInfoBuilder();
		}
		// Each pair reaches the visitor with a presence flag that is true only for a non-empty
		// string or non-zero number, so a field at its default counts as absent; when merging, a
		// zero timestamp in other leaves this timestamp unchanged.
		case VISIT: {
			GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
			ProductInfo other = (ProductInfo) arg1;
			id_ = visitor.visitString(!this.id_.isEmpty(), this.id_,
					!other.id_.isEmpty(), other.id_);
			timestamp_ = visitor.visitLong(this.timestamp_ != 0L,
					this.timestamp_, other.timestamp_ != 0L, other.timestamp_);

			name_ = visitor.visitString(!this.name_.isEmpty(), this.name_,
					!other.name_.isEmpty(), other.name_);

			vid_ = visitor.visitLong(this.vid_ != 0L, this.vid_,
					other.vid_ != 0L, other.vid_);
			type_ = visitor.visitInt(this.type_ != 0, this.type_,
					other.type_ != 0, other.type_);
			GeneratedMessageLite.MergeFromVisitor merge = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
			return this;
		}
		// Reads tags until end of input (tag 0) or a tag skipField cannot skip. A tag is the field
		// number shifted left three bits plus the wire type: 10 is field 1 length-delimited, 16
		// field 2 varint, 26 field 3 (3 times 8 plus 2), 32 field 4, 40 field 5. Unknown tags are
		// skipped, and a repeated field replaces the earlier value.
		case MERGE_FROM_STREAM: {
			CodedInputStream input = (CodedInputStream) arg0;
			ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					if (tag == 0) {
						done = true;
					} else if (tag == 10) {
						this.id_ = input.readStringRequireUtf8();
					} else if (tag == 16) {
						this.timestamp_ = input.readInt64();
					} else if (tag == 26) {
						this.name_ = input.readStringRequireUtf8();
					} else if (tag == 32) {
						this.vid_ = input.readUInt64();
					} else if (tag == 40) {
						this.type_ = input.readEnum();
					} else if (input.skipField(tag)) {
					} else {
						done = true;
					}
				} catch (InvalidProtocolBufferException e) {
					// The exception carries this partly filled message as the unfinished message.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (IOException error) {
					// Plain I/O errors are turned into InvalidProtocolBufferException first, so
					// callers see one failure type.
					throw new RuntimeException(
							new InvalidProtocolBufferException(
									error.getMessage())
									.setUnfinishedMessage(this));
				}
			}
		}
		// Also reached by fall-through when the stream loop above ends, since that branch has no
		// return of its own.
		case GET_DEFAULT_INSTANCE: {
			return defaultInstance;
		}
		// Double-checked lazy creation: PARSER is volatile, and the second read inside the lock
		// lets only one thread build the parser.
		case GET_PARSER: {
			Parser<ProductInfo> parser = PARSER;
			if (parser == null) {
				synchronized (ProductInfo.class) {
					parser = PARSER;
					if (parser == null) {
						PARSER = parser = new DefaultInstanceBasedParser<ProductInfo>(
								defaultInstance);
					}
				}
			}
			return parser;
		}
		default: {
			throw new UnsupportedOperationException();
		}
		}
	}

	static {
		// Created and frozen when the class loads, before any caller can obtain it.
		defaultInstance = new ProductInfo();
		defaultInstance.makeImmutable();
	}

	/**
	 * Holds the raw enum number, not an AppType, so a number read from the wire is kept and
	 * written back as is.
	 */
	private int type_;
	private long vid_;

	static void setTypeFor(ProductInfo instance, AppType value) {
		instance.setType(value);
	}

	public String getName() {
		return this.name_;
	}

	private long timestamp_;
	private String id_;
	private String name_;

	static void setNameFor(ProductInfo instance, String value) {
		instance.setName(value);
	}

	public String getId() {
		return this.id_;
	}

	@Override
	public int getSerializedSize() {
		// -1 means not yet computed; the cached result assumes the message is not changed
		// afterwards, which the builder's copy-before-write keeps for built messages.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		// Example: id "ab" alone costs one tag byte, one length byte and two data bytes, so the
		// size is 4.
		if (!this.id_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(1, this.getId());
		}
		if (this.timestamp_ != 0L) {
			size += CodedOutputStream.computeInt64Size(2, this.timestamp_);
		}
		if (!this.name_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(3, this.getName());
		}
		if (this.vid_ != 0L) {
			size += CodedOutputStream.computeUInt64Size(4, this.vid_);
		}
		// Compared with app_invalid's number, the same test writeTo uses, so an app_invalid type
		// adds no bytes.
		if (this.type_ != AppType.app_invalid.getNumber()) {
			size += CodedOutputStream.computeEnumSize(5, this.type_);
		}
		this.memoizedSerializedSize = size;
		return size;
	}

	static void setTimestampFor(ProductInfo instance, long value) {
		instance.setTimestamp(value);
	}

	static void setIdFor(ProductInfo instance, String value) {
		instance.setId(value);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fields go out in ascending field-number order under the same skip tests as
		// getSerializedSize; changing one without the other makes length prefixes taken from the
		// cached size wrong.
		if (!this.id_.isEmpty()) {
			output.writeString(1, this.getId());
		}
		if (this.timestamp_ != 0L) {
			output.writeInt64(2, this.timestamp_);
		}
		if (!this.name_.isEmpty()) {
			output.writeString(3, this.getName());
		}
		if (this.vid_ != 0L) {
			output.writeUInt64(4, this.vid_);
		}
		if (this.type_ != AppType.app_invalid.getNumber()) {
			output.writeEnum(5, this.type_);
		}
	}

	static void setVidFor(ProductInfo instance, long value) {
		instance.setVid(value);
	}

	/**
	 * Used by the builder constructor to start from the shared default.
	 */
	static ProductInfo defaultInstance() {
		return defaultInstance;
	}

	public static ProductInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ProductInfoBuilder newBuilder() {
		// Each call gives a new builder seeded from the default instance, so separate calls do not
		// share state.
		return defaultInstance.toBuilder();
	}

	public static Parser<ProductInfo> parser() {
		// Returns the parser created lazily in the GET_PARSER branch.
		return defaultInstance.getParserForType();
	}

	private static volatile Parser<ProductInfo> PARSER;
}
