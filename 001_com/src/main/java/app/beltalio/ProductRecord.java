/*
 * Encodes a seven-field protocol buffer lite message: a nested ProductInfo, then a key, a
 * timestamp, a name, a LoadState number, a note and an extra-info string. As in ProductInfo,
 * ProductRecordBuilder setters call copyOnWrite, then static setXxxFor helpers, then private
 * setters, while dynamicMethod answers the runtime's create, merge, parse and freeze requests. The
 * nested message is a nullable reference where null means unset, and getProduct substitutes
 * ProductInfo's default instance so callers do not see null. Size and write code share skip tests,
 * and the stream parser merges repeated occurrences of the nested field instead of replacing it.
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

public final class ProductRecord
		extends
		GeneratedMessageLite<ProductRecord, ProductRecord.ProductRecordBuilder>
		implements MessageLiteOrBuilder {
	/**
	 * Frozen empty instance from the static block; builders, the parser and newBuilder start from
	 * it.
	 */
	private static final ProductRecord defaultInstance;

	/**
	 * Strings start empty because isEmpty is called on them unchecked; product_ is left null to
	 * mean unset.
	 */
	private ProductRecord() {
		this.key_ = "";
		this.name_ = "";
		this.note_ = "";
		this.extraInfo_ = "";
	}

	/**
	 * Setters edit a copy made by copyOnWrite and return this; the null checks live in the private
	 * setters they reach.
	 */
	public static final class ProductRecordBuilder
			extends
			GeneratedMessageLite.Builder<ProductRecord, ProductRecordBuilder>
			implements MessageLiteOrBuilder {
		private ProductRecordBuilder() {
			super(ProductRecord.defaultInstance());
		}

		public ProductRecordBuilder setProduct(ProductInfo value) {
			copyOnWrite();
			ProductRecord
					.setProductFor(instance, value);
			return this;
		}

		public ProductRecordBuilder setExtraInfo(String value) {
			copyOnWrite();
			ProductRecord.setExtraInfoFor(instance,
					value);
			return this;
		}

		public ProductRecordBuilder setKey(String value) {
			copyOnWrite();
			ProductRecord.setKeyFor(instance, value);
			return this;
		}

		public ProductRecordBuilder setTimestamp(long value) {
			copyOnWrite();
			ProductRecord.setTimestampFor(instance,
					value);
			return this;
		}

		public ProductRecordBuilder setName(String value) {
			copyOnWrite();
			ProductRecord.setNameFor(instance, value);
			return this;
		}

		public ProductRecordBuilder setNote(String value) {
			copyOnWrite();
			ProductRecord.setNoteFor(instance, value);
			return this;
		}

		public ProductRecordBuilder setLoadType(LoadState value) {
			copyOnWrite();
			ProductRecord.setLoadTypeFor(instance,
					value);
			return this;
		}
	}

	/**
	 * Null is refused, so through the builder a set product can be replaced but not cleared back
	 * to unset.
	 */
	private void setProduct(ProductInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.product_ = value;
	}

	private void setExtraInfo(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.extraInfo_ = value;
	}

	private void setKey(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.key_ = value;
	}

	private void setTimestamp(long value) {
		this.timestamp_ = value;
	}

	private void setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.name_ = value;
	}

	private void setNote(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.note_ = value;
	}

	/**
	 * Keeps only the number; a null LoadState throws NullPointerException at getNumber.
	 */
	private void setLoadType(LoadState value) {
		this.loadType_ = value.getNumber();
	}

	@Override
	protected final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new ProductRecord();
		}
		case IS_INITIALIZED: {
			// any non-null result marks the message as initialized
			return defaultInstance;
		}
		case MAKE_IMMUTABLE: {
			return null;
		}
		case NEW_BUILDER: {
			return new ProductRecordBuilder();
		}
		// Both nested messages go to the visitor with no presence flags, so it decides how to
		// combine them, null included; scalars use the non-empty or non-zero test as presence.
		case VISIT: {
			GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
			ProductRecord other = (ProductRecord) arg1;
			this.product_ = visitor.visitMessage(
					this.product_, other.product_);
			this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_,
					!other.key_.isEmpty(), other.key_);
			this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L,
					this.timestamp_, other.timestamp_ != 0L, other.timestamp_);

			this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_,
					!other.name_.isEmpty(), other.name_);

			this.loadType_ = visitor.visitInt(this.loadType_ != 0,
					this.loadType_, other.loadType_ != 0, other.loadType_);
			this.note_ = visitor.visitString(!this.note_.isEmpty(), this.note_,
					!other.note_.isEmpty(), other.note_);
			this.extraInfo_ = visitor.visitString(!this.extraInfo_.isEmpty(),
					this.extraInfo_, !other.extraInfo_.isEmpty(),
					other.extraInfo_);
			MergeFromVisitor merge = MergeFromVisitor.INSTANCE;
			return this;
		}
		// Tags here: 10 nested product, 18 key, 24 timestamp, 34 name, 40 load type, 50 note, 58
		// extra info; for example 58 is field 7 shifted left three bits (56) plus wire type 2.
		// Unknown tags are skipped, and a tag skipField cannot skip ends the loop.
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
						// When a product is already present its builder is taken before reading,
						// so a later occurrence merges into it: a first occurrence carrying only
						// an id and a second carrying only a name end with both set.
						ProductInfo.ProductInfoBuilder builder = this.product_ != null ? this.product_
								.toBuilder() : null;
						this.product_ = input.readMessage(
								ProductInfo.parser(),
								extensionRegistryLite);
						// On the first occurrence there is no earlier product, so the freshly read
						// message is kept as is.
						if (builder == null)
							continue;
						builder.mergeFrom(this.product_);
						this.product_ = builder.buildPartial();
					} else if (tag == 18) {
						this.key_ = input.readStringRequireUtf8();
					} else if (tag == 24) {
						this.timestamp_ = input.readInt64();
					} else if (tag == 34) {
						this.name_ = input.readStringRequireUtf8();
					} else if (tag == 40) {
						this.loadType_ = input.readEnum();
					} else if (tag == 50) {
						this.note_ = input.readStringRequireUtf8();
					} else if (tag == 58) {
						this.extraInfo_ = input.readStringRequireUtf8();
					} else if (input.skipField(tag)) {
					} else {
						done = true;
					}
				} catch (InvalidProtocolBufferException e) {
					// Failures carry this partly parsed record as the unfinished message; I/O
					// errors are converted to InvalidProtocolBufferException first.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (IOException error) {
					throw new RuntimeException(
							new InvalidProtocolBufferException(
									error.getMessage())
									.setUnfinishedMessage(this));
				}
			}
		}
		// Also reached when the stream loop above ends, since that branch has no return.
		case GET_DEFAULT_INSTANCE: {
			return defaultInstance;
		}
		case GET_PARSER: {
			// PARSER is volatile and is read again under the class lock, so only one shared parser
			// is built even when several threads first ask at once.
			Parser<ProductRecord> parser = PARSER;
			if (parser == null) {
				synchronized (ProductRecord.class) {
					parser = PARSER;
					if (parser == null) {
						PARSER = parser = new DefaultInstanceBasedParser<ProductRecord>(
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
		// Created and frozen when the class loads, before it can be handed out.
		defaultInstance = new ProductRecord();
		defaultInstance.makeImmutable();
	}

	static void setProductFor(ProductRecord instance, ProductInfo value) {
		instance.setProduct(value);
	}

	static void setExtraInfoFor(ProductRecord instance, String value) {
		instance.setExtraInfo(value);
	}

	private long timestamp_;
	/**
	 * Raw LoadState number, so a number read from the wire is kept and written back unchanged.
	 */
	private int loadType_;
	private String key_;

	private String name_;

	static void setKeyFor(ProductRecord instance, String value) {
		instance.setKey(value);
	}

	static void setTimestampFor(ProductRecord instance, long value) {
		instance.setTimestamp(value);
	}

	/**
	 * Null means unset. Size and write test this reference, not getProduct, so an explicitly set
	 * empty ProductInfo is still written, costing 2 bytes: a tag and a zero length.
	 */
	private ProductInfo product_;

	@Override
	public int getSerializedSize() {
		// -1 means not computed yet; the nested size comes from getProduct's message and adds its
		// length prefix.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if (this.product_ != null) {
			size += CodedOutputStream.computeMessageSize(1, this.getProduct());
		}
		if (!this.key_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(2, this.getKey());
		}
		if (this.timestamp_ != 0L) {
			size += CodedOutputStream.computeInt64Size(3, this.timestamp_);
		}
		if (!this.name_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(4, this.getName());
		}
		// load_default's number is the skip value here, matching writeTo.
		if (this.loadType_ != LoadState.load_default.getNumber()) {
			size += CodedOutputStream.computeEnumSize(5, this.loadType_);
		}
		if (!this.note_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(6, this.getNote());
		}
		if (!this.extraInfo_.isEmpty()) {
			size += CodedOutputStream.computeStringSize(7, this.getExtraInfo());
		}
		this.memoizedSerializedSize = size;
		return size;
	}

	private String note_;

	static void setNameFor(ProductRecord instance, String value) {
		instance.setName(value);
	}

	static void setNoteFor(ProductRecord instance, String value) {
		instance.setNote(value);
	}

	public String getName() {
		return this.name_;
	}

	public ProductInfo getProduct() {
		// An unset product reads as ProductInfo's default instance, so this result cannot tell
		// unset from set-but-empty.
		return product_ == null ? ProductInfo.getDefaultInstance() : product_;
	}

	public String getNote() {
		return this.note_;
	}

	public String getKey() {
		return this.key_;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Order and skip tests mirror getSerializedSize; the nested message is written with a
		// length prefix that relies on its own computed size.
		if (this.product_ != null) {
			output.writeMessage(1, this.getProduct());
		}
		if (!this.key_.isEmpty()) {
			output.writeString(2, this.getKey());
		}
		if (this.timestamp_ != 0L) {
			output.writeInt64(3, this.timestamp_);
		}
		if (!this.name_.isEmpty()) {
			output.writeString(4, this.getName());
		}
		if (this.loadType_ != LoadState.load_default.getNumber()) {
			output.writeEnum(5, this.loadType_);
		}
		if (!this.note_.isEmpty()) {
			output.writeString(6, this.getNote());
		}
		if (!this.extraInfo_.isEmpty()) {
			output.writeString(7, this.getExtraInfo());
		}
	}

	public String getExtraInfo() {
		return this.extraInfo_;
	}

	static void setLoadTypeFor(ProductRecord instance, LoadState value) {
		instance.setLoadType(value);
	}

	/**
	 * Used by the builder constructor to start from the shared default.
	 */
	static ProductRecord defaultInstance() {
		return defaultInstance;
	}

	public static ProductRecordBuilder newBuilder() {
		// A new builder per call, seeded from the default instance.
		return ProductRecord.defaultInstance
				.toBuilder();
	}

	private String extraInfo_;
	private static volatile Parser<ProductRecord> PARSER;
}
