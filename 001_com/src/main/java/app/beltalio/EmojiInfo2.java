/*
 * Holds one record of emoji-related values as a protobuf-lite message with 42 fields, and converts
 * it to and from the protobuf wire format. Callers fill it through the nested Builder, whose
 * setters copy on write and then forward to private setters on the message. Parsing runs through
 * the MERGE_FROM_STREAM branch of dynamicMethod, which maps each wire tag to one field.
 * getSerializedSize and writeTo walk the field numbers 1 to 42 in ascending order and skip any
 * field still at its null, empty or zero default. One immutable DEFAULT_INSTANCE, built in the
 * static initializer, is the template for new builders, parsers and empty results.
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
import java.util.Objects;

/**
 * Strings are kept as String and enums as their int numbers, so a value read from the wire is
 * stored without being checked against the enum.
 */
public final class EmojiInfo2 extends
        GeneratedMessageLite<EmojiInfo2, EmojiInfo2.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Only NEW_MUTABLE_INSTANCE and the static initializer call this. The field initializers leave
     * every string empty, every number zero and item null, which is exactly the state the
     * serializers treat as "nothing to write".
     */
    private EmojiInfo2() {

    }

    /**
     * Each setter first calls copyOnWrite, so a message already returned by build() is not changed
     * by later calls. It then delegates to the matching private setter on the inherited instance
     * and returns this, so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<EmojiInfo2, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // Hands the shared immutable default instance to the base builder, which uses it as
            // the template for the message being built.
            super(EmojiInfo2.getDefaultInstance());
        }

        /**
         * A ratio of 0.0 is left out of the serialized form. So is -0.0, because -0.0 != 0 is
         * false in Java. Either one reads back as 0.0.
         */
        public Builder setRatio(double value) {
            // Must run before the write on the next line, so that the value lands in the builder's
            // private copy and not in a message already handed out.
            copyOnWrite();
            instance.setRatio(value);
            return this;
        }

        /**
         * Negative sizes are accepted. As int64 varints they take 10 bytes each on the wire.
         */
        public Builder setSize(long value) {
            copyOnWrite();
            instance.setSize(value);
            return this;
        }


        /**
         * A null value fails with NullPointerException inside the private setter. copyOnWrite has
         * already run by then, but no field is changed.
         */
        public Builder setLocalPath(String value) {
            copyOnWrite();
            instance.setLocalPath(value);
            return this;
        }


        /**
         * An empty string is indistinguishable from never setting field 41, because writeTo skips
         * empty strings.
         */
        public Builder setSubtitle(String value) {
            copyOnWrite();
            instance.setSubtitle2(value);
            return this;
        }

        public Builder setTag(String value) {
            copyOnWrite();
            instance.setTag2(value);
            return this;
        }

        /**
         * Stores the enum's number. Passing wt_emoji_query_invalid makes field 6 drop out of the
         * output, because getSerializedSize and writeTo compare the stored number against exactly
         * that constant.
         */
        public Builder setQueryType(EmojiQuery value) {
            copyOnWrite();
            instance.setQueryType2(value);
            return this;
        }

        public Builder setHits(long value) {
            copyOnWrite();
            instance.setHits2(value);
            return this;
        }

        public Builder setScore(long value) {
            copyOnWrite();
            instance.setScore2(value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            instance.setLabel2(value);
            return this;
        }

        /**
         * As with the other enum setters, wt_emoji_fail_invalid is the value that leaves field 11
         * unwritten.
         */
        public Builder setFailReason(EmojiFailReason value) {
            copyOnWrite();
            instance.setFailReason2(value);
            return this;
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            instance.setDescription2(value);
            return this;
        }

        /**
         * Passing wt_emoji_request_invalid leaves field 7 unwritten.
         */
        public Builder setRequestType(EmojiRequestType value) {
            copyOnWrite();
            instance.setRequestType2(value);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            instance.setLanguage2(value);
            return this;
        }

        public Builder setTotal(long value) {
            copyOnWrite();
            instance.setTotal2(value);
            return this;
        }

        public Builder setDurationMs(long value) {
            copyOnWrite();
            instance.setDurationMs2(value);
            return this;
        }

        public Builder setEndedAt(long value) {
            copyOnWrite();
            instance.setEndedAt2(value);
            return this;
        }

        public Builder setRank(long value) {
            copyOnWrite();
            instance.setRank2(value);
            return this;
        }

        public Builder setCode(String value) {
            copyOnWrite();
            instance.setCode2(value);
            return this;
        }

        public Builder setMd5(String value) {
            copyOnWrite();
            instance.setMd5(value);
            return this;
        }

        /**
         * Passing wt_emoji_action_invalid leaves field 3 unwritten.
         */
        public Builder setAction(EmojiAction2 value) {
            copyOnWrite();
            instance.setAction2(value);
            return this;
        }

        public Builder setVersion(String value) {
            copyOnWrite();
            instance.setVersion2(value);
            return this;
        }

        /**
         * Replaces the whole nested message instead of merging into it. Parsing field 1 twice, by
         * contrast, merges the second copy into the first.
         */
        public Builder setItem(ProductInfo value) {
            copyOnWrite();
            instance.setItem2(value);
            return this;
        }

        public Builder setAuthor(String value) {
            copyOnWrite();
            instance.setAuthor2(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl2(value);
            return this;
        }

        public Builder setIconUrl(String value) {
            copyOnWrite();
            instance.setIconUrl(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle2(value);
            return this;
        }

        public Builder setPreviewUrl(String value) {
            copyOnWrite();
            instance.setPreviewUrl2(value);
            return this;
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory2(value);
            return this;
        }

        public Builder setCount(long value) {
            copyOnWrite();
            instance.setCount2(value);
            return this;
        }


        public Builder setScene(String value) {
            copyOnWrite();
            instance.setScene2(value);
            return this;
        }


        /**
         * Forwards to setEngineVersion, which backs field 23.
         */
        public Builder setEngineVersion26(String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }

        /**
         * Passing wt_emoji_source_invalid leaves field 13 unwritten.
         */
        public Builder setSource(EmojiSource value) {
            copyOnWrite();
            instance.setSource2(value);
            return this;
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            instance.setPackageName2(value);
            return this;
        }

        /**
         * Field 26. Zero means unset and is not written.
         */
        public Builder setLimit(long value) {
            copyOnWrite();
            instance.setLimit(value);
            return this;
        }


        public Builder setSequence(long value) {
            copyOnWrite();
            instance.setSequence(value);
            return this;
        }

        public Builder setStartedAt(long value) {
            copyOnWrite();
            instance.setStartedAt(value);
            return this;
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }

        public Builder setFlavor(String value) {
            copyOnWrite();
            instance.setFlavor(value);
            return this;
        }


        /**
         * Passing keyboard_type_full_pinyin leaves field 22 out of the output, because that
         * constant's number is what both serializers compare against.
         */
        public Builder setKeyboardType(KeyboardType2 value) {
            copyOnWrite();
            instance.setKeyboardType(value);
            return this;
        }

        public Builder setOffset(long value) {
            copyOnWrite();
            instance.setOffset(value);
            return this;
        }

        /**
         * Field 16. Its tag, 128, is the first one in this message that needs two varint bytes.
         */
        public Builder setBytes(long value) {
            copyOnWrite();
            instance.setBytes(value);
            return this;
        }
    }

    /**
     * Single hook through which the protobuf-lite runtime asks for per-type behaviour. The
     * MethodToInvoke value picks the branch, and arg0 and arg1 carry inputs specific to that
     * branch. A value with no case here reaches the UnsupportedOperationException at the end.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            // Gives the runtime a fresh all-default instance to parse into or to copy builder
            // state into.
            case NEW_MUTABLE_INSTANCE: {
                return new EmojiInfo2();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // The message has no repeated or map fields, and its only nested reference is item, so
            // this branch does no work.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Combines this message with other one field at a time through the supplied Visitor.
            // Each call passes a "present" flag for both sides: a non-empty string or a non-zero
            // number. With a merging visitor, an empty other.title therefore keeps this.title. The
            // result is written back into this object's fields.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EmojiInfo2 other = (EmojiInfo2) arg1;
                // visitMessage gets the raw item fields, which may be null on either side.
                item = visitor.visitMessage(this.item, other.item);
                this.title = visitor.visitString(
                        !this.title.isEmpty(), this.title,
                        !other.title.isEmpty(), other.title);

                // Enum fields are compared against 0 here, not against a named enum constant.
                this.action = visitor.visitInt(action != 0, action, other.action != 0, other.action);

                this.description = visitor.visitString(
                        !this.description.isEmpty(), this.description,
                        !other.description.isEmpty(), other.description);

                this.tag = visitor.visitString(
                        !this.tag.isEmpty(), this.tag,
                        !other.tag.isEmpty(), other.tag);
                this.queryType = visitor.visitInt(queryType != 0, queryType, other.queryType != 0, other.queryType);

                this.requestType = visitor.visitInt(requestType != 0, requestType, other.requestType != 0, other.requestType);

                this.rank = visitor.visitLong(rank != 0, rank, other.rank != 0, other.rank);

                this.score = visitor.visitLong(score != 0, score, other.score != 0, other.score);

                this.hits = visitor.visitLong(hits != 0, hits, other.hits != 0, other.hits);

                this.failReason = visitor.visitInt(failReason != 0, failReason, other.failReason != 0, other.failReason);

                this.label = visitor.visitString(
                        !this.label.isEmpty(), this.label,
                        !other.label.isEmpty(), other.label);

                this.source = visitor.visitInt(source != 0, source, other.source != 0, other.source);

                this.size = visitor.visitLong(size != 0, size, other.size != 0, other.size);

                // Both 0.0 and -0.0 count as absent here.
                this.ratio = visitor.visitDouble(ratio != 0, ratio, other.ratio != 0, other.ratio);

                this.bytes = visitor.visitLong(bytes != 0, bytes, other.bytes != 0, other.bytes);

                this.offset = visitor.visitLong(offset != 0, offset, other.offset != 0, other.offset);

                this.packageName = visitor.visitString(
                        !this.packageName.isEmpty(), this.packageName,
                        !other.packageName.isEmpty(), other.packageName);

                this.url = visitor.visitString(
                        !this.url.isEmpty(), this.url,
                        !other.url.isEmpty(), other.url);

                this.iconUrl = visitor.visitString(
                        !this.iconUrl.isEmpty(), this.iconUrl,
                        !other.iconUrl.isEmpty(), other.iconUrl);

                this.previewUrl = visitor.visitString(
                        !this.previewUrl.isEmpty(), this.previewUrl,
                        !other.previewUrl.isEmpty(), other.previewUrl);

                // Presence here means non-zero. The serializers instead compare keyboardType
                // against the number of keyboard_type_full_pinyin.
                this.keyboardType = visitor.visitInt(keyboardType != 0, keyboardType, other.keyboardType != 0, other.keyboardType);

                this.engineVersion = visitor.visitString(
                        !this.engineVersion.isEmpty(), this.engineVersion,
                        !other.engineVersion.isEmpty(), other.engineVersion);

                this.language = visitor.visitString(
                        !this.language.isEmpty(), this.language,
                        !other.language.isEmpty(), other.language);

                this.author = visitor.visitString(
                        !this.author.isEmpty(), this.author,
                        !other.author.isEmpty(), other.author);

                this.limit = visitor.visitLong(limit != 0, limit, other.limit != 0, other.limit);

                this.version = visitor.visitString(
                        !this.version.isEmpty(), this.version,
                        !other.version.isEmpty(), other.version);

                this.md5 = visitor.visitString(
                        !this.md5.isEmpty(), this.md5,
                        !other.md5.isEmpty(), other.md5);

                this.localPath = visitor.visitString(
                        !this.localPath.isEmpty(), this.localPath,
                        !other.localPath.isEmpty(), other.localPath);

                // cacheKey has no Builder setter, so only this branch and parsing can change it.
                this.cacheKey = visitor.visitString(
                        !this.cacheKey.isEmpty(), this.cacheKey,
                        !other.cacheKey.isEmpty(), other.cacheKey);

                this.extra = visitor.visitString(
                        !this.extra.isEmpty(), this.extra,
                        !other.extra.isEmpty(), other.extra);

                this.flavor = visitor.visitString(
                        !this.flavor.isEmpty(), this.flavor,
                        !other.flavor.isEmpty(), other.flavor);

                this.startedAt = visitor.visitLong(startedAt != 0, startedAt, other.startedAt != 0, other.startedAt);

                this.scene = visitor.visitString(
                        !this.scene.isEmpty(), this.scene,
                        !other.scene.isEmpty(), other.scene);

                this.endedAt = visitor.visitLong(endedAt != 0, endedAt, other.endedAt != 0, other.endedAt);

                this.durationMs = visitor.visitLong(durationMs != 0, durationMs, other.durationMs != 0, other.durationMs);

                this.sequence = visitor.visitLong(sequence != 0, sequence, other.sequence != 0, other.sequence);

                this.count = visitor.visitLong(count != 0, count, other.count != 0, other.count);

                this.total = visitor.visitLong(total != 0, total, other.total != 0, other.total);

                this.category = visitor.visitString(
                        !this.category.isEmpty(), this.category,
                        !other.category.isEmpty(), other.category);

                this.subtitle = visitor.visitString(
                        !this.subtitle.isEmpty(), this.subtitle,
                        !other.subtitle.isEmpty(), other.subtitle);

                this.code = visitor.visitString(
                        !this.code.isEmpty(), this.code,
                        !other.code.isEmpty(), other.code);

                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                // Returns the same object the visitor wrote into.
                return this;
            }
            // Reads fields until tag 0 or until skipField returns false. Each tag is (field number
            // << 3) | wire type. For example, 18 = (2 << 3) | 2 is field 2 as a length-delimited
            // string, 24 = (3 << 3) | 0 is field 3 as a varint, and 121 = (15 << 3) | 1 is field
            // 15 as a fixed 64-bit value. A repeated scalar or string field overwrites the earlier
            // value.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 once the input is exhausted, which the first case
                        // treats as the end of the message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Field 1, length-delimited: the nested ProductInfo.
                            case 10: {
                                // Kept null when no item was read before, so the first occurrence
                                // is stored as is.
                                ProductInfo.ProductInfoBuilder subBuilder = null;
                                if (item != null) {
                                    // Captures the earlier item before the next line overwrites
                                    // the field.
                                    subBuilder = item.toBuilder();
                                }
                                // Parses a fresh ProductInfo from the length-prefixed bytes, using
                                // the same extension registry.
                                item = input.readMessage(ProductInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // Fields set in the newly read copy override the earlier ones,
                                    // and fields only the earlier copy had are kept. Two
                                    // occurrences of field 1 therefore merge instead of replacing
                                    // each other.
                                    subBuilder.mergeFrom(item);
                                    item = subBuilder.buildPartial();
                                }
                                continue;
                            }
                            case 18: {
                                // Invalid UTF-8 raises InvalidProtocolBufferException, which the
                                // catch below wraps.
                                String s = input.readStringRequireUtf8();

                                title = s;
                                continue;
                            }
                            case 24:
                                // The raw number is stored without checking it against
                                // EmojiAction2, so an unknown number survives a parse.
                                action = input.readEnum();
                                continue;
                            case 34: {
                                description = input.readStringRequireUtf8();
                                continue;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                // "this." is required because the local int tag declared above
                                // shadows the String field here.
                                this.tag = s;
                                continue;
                            }
                            case 48:
                                queryType = input.readEnum();
                                continue;
                            case 56:
                                requestType = input.readEnum();
                                continue;
                            case 64:
                                // int64 on the wire is a varint, so negative values arrive as
                                // 10-byte encodings and are read back exactly.
                                rank = input.readInt64();
                                continue;
                            case 72:
                                score = input.readInt64();
                                continue;
                            case 80:
                                hits = input.readInt64();
                                continue;
                            case 88:
                                failReason = input.readEnum();
                                continue;
                            case 98: {
                                String s = input.readStringRequireUtf8();

                                label = s;
                                continue;
                            }
                            case 104:
                                source = input.readEnum();
                                continue;
                            case 112:
                                // 112 = (14 << 3) | 0. Inside this method, size names the field,
                                // because getSerializedSize's local of the same name is not in
                                // scope here.
                                size = input.readInt64();
                                continue;
                            case 121:
                                // Always reads 8 bytes, matching wire type 1 in tag 121.
                                ratio = input.readDouble();
                                continue;
                            // 128 = (16 << 3) | 0. From here on, each tag needs two varint bytes.
                            case 128:
                                bytes = input.readInt64();
                                continue;
                            case 136:
                                offset = input.readInt64();
                                continue;
                            case 146: {
                                String s = input.readStringRequireUtf8();

                                packageName = s;
                                continue;
                            }
                            case 154: {
                                String s = input.readStringRequireUtf8();

                                url = s;
                                continue;
                            }
                            case 162: {
                                String s = input.readStringRequireUtf8();

                                iconUrl = s;
                                continue;
                            }
                            case 170: {
                                String s = input.readStringRequireUtf8();

                                previewUrl = s;
                                continue;
                            }
                            case 176:
                                keyboardType = input.readEnum();
                                continue;
                            case 186: {
                                String s = input.readStringRequireUtf8();

                                engineVersion = s;
                                continue;
                            }
                            case 194: {
                                String s = input.readStringRequireUtf8();

                                language = s;
                                continue;
                            }
                            case 202: {
                                String s = input.readStringRequireUtf8();

                                author = s;
                                continue;
                            }
                            case 208:
                                limit = input.readInt64();
                                continue;
                            case 218: {
                                String s = input.readStringRequireUtf8();

                                version = s;
                                continue;
                            }
                            case 226: {
                                String s = input.readStringRequireUtf8();

                                md5 = s;
                                continue;
                            }
                            case 234: {
                                String s = input.readStringRequireUtf8();

                                localPath = s;
                                continue;
                            }
                            // 242 = (30 << 3) | 2. This is the only way besides VISIT that
                            // cacheKey gets a value.
                            case 242: {
                                String s = input.readStringRequireUtf8();

                                cacheKey = s;
                                continue;
                            }
                            case 250: {
                                String s = input.readStringRequireUtf8();

                                extra = s;
                                continue;
                            }
                            case 258: {
                                String s = input.readStringRequireUtf8();

                                flavor = s;
                                continue;
                            }
                            case 264:
                                startedAt = input.readInt64();
                                continue;
                            case 274: {
                                String s = input.readStringRequireUtf8();

                                scene = s;
                                continue;
                            }
                            case 280: {
                                endedAt = input.readInt64();
                                continue;
                            }
                            case 288: {
                                durationMs = input.readInt64();
                                continue;
                            }
                            case 296: {
                                sequence = input.readInt64();
                                continue;
                            }
                            case 304: {
                                count = input.readInt64();
                                continue;
                            }
                            case 312: {
                                total = input.readInt64();
                                continue;
                            }
                            case 322: {
                                String s = input.readStringRequireUtf8();

                                category = s;
                                continue;
                            }
                            case 330: {
                                String s = input.readStringRequireUtf8();

                                subtitle = s;
                                continue;
                            }
                            case 338: {
                                String s = input.readStringRequireUtf8();

                                code = s;
                                continue;
                            }
                            // Tags not listed above, including known field numbers arriving with
                            // an unexpected wire type, are skipped and not kept. skipField returns
                            // false for an end-group tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // setUnfinishedMessage attaches this partly filled message, so the caller
                        // can see the fields read before the failure. The exception is wrapped
                        // because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException keeps only its message text when it is converted
                        // into InvalidProtocolBufferException.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. The first check avoids taking the lock once PARSER
                // exists, and the second stops two threads that both saw null from creating two
                // parsers. PARSER being volatile makes the published parser visible to other
                // threads.
                if (PARSER == null) {
                    synchronized (EmojiInfo2.class) {
                        if (PARSER == null) {
                            // The parser builds each result from DEFAULT_INSTANCE and fills it
                            // through the MERGE_FROM_STREAM branch above.
                            PARSER = new DefaultInstanceBasedParser<EmojiInfo2>(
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
     * Each present field adds its tag size plus its payload size. For example, a title of "hi"
     * adds 1 tag byte, 1 length byte and 2 data bytes, which is 4, and a rank of 1 adds 1 + 1 = 2.
     * The conditions and field numbers must match writeTo exactly, or the size written as a length
     * prefix when this message is nested will disagree with the bytes that follow it.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed. Any other value is reused without walking the fields
        // again.
        if (size != -1) return size;

        size = 0;
        // A null item adds nothing. A non-null item, even an all-default one, adds at least its
        // tag and a zero length byte.
        if (item != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getItem());
        }
        if (!title.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getTitle());
        }

        // Enum fields are written unless they equal the named "invalid" constant's number.
        // computeEnumSize encodes the stored int as a varint.
        if (action != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(3, action);
        }

        if (!description.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, getDescription());
        }
        if (!tag.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getTag());
        }

        if (queryType != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(6, queryType);
        }


        if (requestType != EmojiRequestType.wt_emoji_request_invalid.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(7, requestType);
        }

        if (rank != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(8, rank);
        }

        if (score != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(9, score);
        }

        if (hits != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(10, hits);
        }

        if (failReason != EmojiFailReason.wt_emoji_fail_invalid.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(11, failReason);
        }
        if (!label.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(12, getLabel());
        }

        if (source != EmojiSource.wt_emoji_source_invalid.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(13, source);
        }

        // "this." selects the field, because the local int size, which is the running total,
        // shadows it inside this method.
        if (this.size != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(14, this.size);
        }

        // A present double always costs 1 tag byte plus 8 data bytes, which is 9.
        if (ratio != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeDoubleSize(15, ratio);
        }

        if (bytes != 0) {
            // From field 16 onward each tag takes 2 bytes. For example, bytes = 5 costs 2 + 1 = 3.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(16, bytes);
        }

        if (offset != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(17, offset);
        }

        if (!packageName.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(18, getPackageName());
        }

        if (!url.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(19, getUrl());
        }

        if (!iconUrl.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(20, getIconUrl());
        }

        if (!previewUrl.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(21, getPreviewUrl());
        }

        // The default for this enum is judged by keyboard_type_full_pinyin's number, not by a
        // constant named invalid.
        if (keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(22, keyboardType);
        }

        if (!engineVersion.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(23, getEngineVersion());
        }

        if (!language.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(24, getLanguage());
        }

        if (!author.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(25, getAuthor());
        }

        if (limit != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(26, limit);
        }

        if (!version.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(27, getVersion());
        }

        if (!md5.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(28, getMd5());
        }

        if (!localPath.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(29, getLocalPath());
        }

        if (!cacheKey.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(30, getCacheKey());
        }

        if (!extra.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(31, getExtra());
        }

        if (!flavor.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(32, getFlavor());
        }

        if (startedAt != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(33, startedAt);
        }

        if (!scene.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(34, getScene());
        }

        if (endedAt != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(35, endedAt);
        }

        if (durationMs != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(36, durationMs);
        }

        if (sequence != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(37, sequence);
        }

        if (count != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(38, count);
        }


        if (total != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(39, total);
        }

        if (!category.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(40, getCategory());
        }

        if (!subtitle.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(41, getSubtitle());
        }

        if (!code.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(42, getCode());
        }
        // Cached for later calls, so the next call returns on the early exit above.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes the same fields under the same presence tests as getSerializedSize, in ascending
     * field-number order. Reordering or changing a condition here without the same change there
     * breaks the size invariant described above.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (item != null) {
            // writeMessage writes tag, length and body. The length comes from the nested message's
            // own getSerializedSize.
            output.writeMessage(1, getItem());
        }
        if (!title.isEmpty()) {
            output.writeString(2, getTitle());
        }
        // Uses the same invalid-constant test as getSerializedSize for field 3.
        if (this.action != EmojiAction2.wt_emoji_action_invalid.getNumber()) {
            output.writeEnum(3, this.action);
        }
        if (!description.isEmpty()) {
            output.writeString(4, getDescription());
        }
        if (!tag.isEmpty()) {
            output.writeString(5, getTag());
        }

        if (queryType != EmojiQuery.wt_emoji_query_invalid.getNumber()) {
            output.writeEnum(6, queryType);
        }

        if (requestType != EmojiRequestType.wt_emoji_request_invalid.getNumber()) {
            output.writeEnum(7, requestType);
        }

        if (rank != 0) {
            output.writeInt64(8, rank);
        }

        if (score != 0) {
            output.writeInt64(9, score);
        }

        if (hits != 0) {
            output.writeInt64(10, hits);
        }

        if (failReason != EmojiFailReason.wt_emoji_fail_invalid.getNumber()) {
            output.writeEnum(11, failReason);
        }

        if (!label.isEmpty()) {
            output.writeString(12, getLabel());
        }

        if (source != EmojiSource.wt_emoji_source_invalid.getNumber()) {
            output.writeEnum(13, source);
        }

        // No local variable shadows the field in this method, so size here is field 14.
        if (size != 0) {
            output.writeInt64(14, size);
        }

        // Skipped for both 0.0 and -0.0, as in getSerializedSize.
        if (ratio != 0) {
            output.writeDouble(15, ratio);
        }

        if (bytes != 0) {
            output.writeInt64(16, bytes);
        }

        if (offset != 0) {
            output.writeInt64(17, offset);
        }

        if (!packageName.isEmpty()) {
            output.writeString(18, getPackageName());
        }

        if (!url.isEmpty()) {
            output.writeString(19, getUrl());
        }

        if (!iconUrl.isEmpty()) {
            output.writeString(20, getIconUrl());
        }

        if (!previewUrl.isEmpty()) {
            output.writeString(21, getPreviewUrl());
        }

        // Must stay in step with the keyboard_type_full_pinyin check in getSerializedSize.
        if (keyboardType != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
            output.writeEnum(22, keyboardType);
        }

        if (!engineVersion.isEmpty()) {
            output.writeString(23, getEngineVersion());
        }

        if (!language.isEmpty()) {
            output.writeString(24, getLanguage());
        }

        if (!author.isEmpty()) {
            output.writeString(25, getAuthor());
        }

        if (limit != 0) {
            output.writeInt64(26, limit);
        }

        if (!version.isEmpty()) {
            output.writeString(27, getVersion());
        }

        if (!md5.isEmpty()) {
            output.writeString(28, getMd5());
        }

        if (!localPath.isEmpty()) {
            output.writeString(29, getLocalPath());
        }

        // Written even though no Builder setter exists for it, so a value obtained by parsing is
        // passed through on re-serialization.
        if (!cacheKey.isEmpty()) {
            output.writeString(30, getCacheKey());
        }

        if (!extra.isEmpty()) {
            output.writeString(31, getExtra());
        }

        if (!flavor.isEmpty()) {
            output.writeString(32, getFlavor());
        }

        // From field 33 onward the int64 checks compare against 0L. Because the compared value is
        // a long, this is the same test as the earlier != 0 checks.
        if (startedAt != 0L) {
            output.writeInt64(33, startedAt);
        }

        if (!scene.isEmpty()) {
            output.writeString(34, getScene());
        }

        if (endedAt != 0L) {
            output.writeInt64(35, endedAt);
        }

        if (durationMs != 0L) {
            output.writeInt64(36, durationMs);
        }

        if (sequence != 0L) {
            output.writeInt64(37, sequence);
        }

        if (count != 0L) {
            output.writeInt64(38, count);
        }

        if (total != 0L) {
            output.writeInt64(39, total);
        }

        if (!category.isEmpty()) {
            output.writeString(40, getCategory());
        }

        if (!subtitle.isEmpty()) {
            output.writeString(41, getSubtitle());
        }

        if (!code.isEmpty()) {
            output.writeString(42, getCode());
        }
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Never returns null. When field 1 was never set, the caller gets ProductInfo's default
     * instance, which writes as nothing only because writeTo looks at the raw item field.
     */
    public ProductInfo getItem() {
        return item == null ? ProductInfo.getDefaultInstance() : item;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getScene() {
        return scene;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getExtra() {
        return extra;
    }

    public String getFlavor() {
        return flavor;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null means field 1 is absent. This is the only nullable field in the message.
     */
    private ProductInfo item;
    /**
     * Strings start empty, and every string setter rejects null, so isEmpty() in the serializers
     * and in VISIT can never hit a null.
     */
    private String title = "";
    /**
     * Enum fields hold the raw wire number, so a number with no matching constant can be stored
     * after parsing.
     */
    private int action;
    private String description = "";
    private String tag = "";
    private int queryType;
    private int requestType;
    private long rank;
    private long score;
    private long hits;
    private int failReason;
    private String label = "";
    private int source;
    /**
     * The serializers use this field only as this.size, or where no local named size is in scope.
     */
    private long size;
    /**
     * The only floating-point field. It travels as fixed 8 bytes under wire type 1.
     */
    private double ratio;
    private long bytes;
    private long offset;
    private String packageName = "";
    private String url = "";
    private String iconUrl = "";
    private String previewUrl = "";
    private int keyboardType;
    private String engineVersion = "";
    private String language = "";
    private String author = "";
    private long limit;
    private String version = "";
    private String md5 = "";
    private String localPath = "";
    /**
     * No setter exists, so this field changes only through MERGE_FROM_STREAM and VISIT.
     */
    private String cacheKey = "";
    private String extra = "";
    private String flavor = "";
    private long startedAt;
    private String scene = "";
    private long endedAt;
    private long durationMs;
    private long sequence;
    private long count;
    private long total;
    private String category = "";
    private String subtitle = "";
    private String code = "";

    /**
     * These private setters run only on the Builder's private copy, after copyOnWrite. Number
     * setters accept any value, including zero, which then means unset.
     */
    private void setLimit(long value) {
        limit = value;
    }

    private void setSequence(long value) {
        sequence = value;
    }

    private void setStartedAt(long value) {
        startedAt = value;
    }

    private void setExtra(String value) {
        // Rejecting null keeps the field non-null, which the isEmpty() checks rely on.
        Objects.requireNonNull(value);
        extra = value;
    }

    private void setFlavor(String value) {
        Objects.requireNonNull(value);
        flavor = value;
    }

    private void setKeyboardType(KeyboardType2 value) {
        Objects.requireNonNull(value);
        // Stores the enum's number, which is what readEnum on the parse side produces too.
        keyboardType = value.getNumber();
    }

    private void setOffset(long value) {
        offset = value;
    }

    private void setBytes(long value) {
        bytes = value;
    }

    private void setRatio(double value) {
        ratio = value;
    }

    private void setSize(long value) {
        size = value;
    }

    private void setLocalPath(String value) {
        Objects.requireNonNull(value);
        localPath = value;
    }

    private void setSubtitle2(String value) {
        Objects.requireNonNull(value);
        subtitle = value;
    }

    private void setTag2(String value) {
        Objects.requireNonNull(value);
        tag = value;
    }

    private void setQueryType2(EmojiQuery value) {
        Objects.requireNonNull(value);
        // Passing the enum constant whose number the serializers treat as "invalid" makes this
        // field disappear from the output.
        queryType = value.getNumber();
    }

    private void setHits2(long value) {
        hits = value;
    }

    private void setScore2(long value) {
        score = value;
    }

    private void setLabel2(String value) {
        Objects.requireNonNull(value);
        label = value;
    }

    private void setFailReason2(EmojiFailReason value) {
        Objects.requireNonNull(value);
        failReason = value.getNumber();
    }

    private void setDescription2(String value) {
        Objects.requireNonNull(value);
        description = value;
    }

    private void setRequestType2(EmojiRequestType value) {
        Objects.requireNonNull(value);
        requestType = value.getNumber();
    }

    private void setLanguage2(String value) {
        Objects.requireNonNull(value);
        language = value;
    }

    private void setTotal2(long value) {
        total = value;
    }

    private void setDurationMs2(long value) {
        durationMs = value;
    }

    private void setEndedAt2(long value) {
        endedAt = value;
    }

    private void setRank2(long value) {
        rank = value;
    }

    private void setCode2(String value) {
        Objects.requireNonNull(value);
        code = value;
    }


    /**
     * Each call gives a builder seeded from the shared immutable default, so builders never share
     * mutable state with one another.
     */
    public static EmojiInfo2.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private void setAction2(EmojiAction2 value) {
        Objects.requireNonNull(value);
        action = value.getNumber();
    }

    private void setMd5(String value) {
        Objects.requireNonNull(value);
        this.md5 = value;
    }
    private void setEngineVersion(String value) {
        Objects.requireNonNull(value);
        engineVersion = value;
    }


    private void setVersion2(String value) {
        Objects.requireNonNull(value);
        this.version = value;
    }


    private void setItem2(ProductInfo value) {
        Objects.requireNonNull(value);
        // Stores the reference as given. A later setItem replaces it, with no merge.
        this.item = value;
    }


    private void setAuthor2(String value) {
        Objects.requireNonNull(value);
        author = value;
    }

    private void setUrl2(String value) {
        Objects.requireNonNull(value);
        url = value;
    }

    private void setIconUrl(String value) {
        Objects.requireNonNull(value);
        this.iconUrl = value;
    }

    private void setTitle2(String value) {
        Objects.requireNonNull(value);
        this.title = value;
    }

    private void setPreviewUrl2(String value) {
        Objects.requireNonNull(value);
        previewUrl = value;
    }

    private void setCategory2(String value) {
        Objects.requireNonNull(value);
        category = value;
    }

    private void setCount2(long value) {
        count = value;
    }

    private void setScene2(String value) {
        Objects.requireNonNull(value);
        scene = value;
    }

    private void setSource2(EmojiSource value) {
        Objects.requireNonNull(value);
        source = value.getNumber();
    }

    private void setPackageName2(String value) {
        Objects.requireNonNull(value);
        packageName = value;
    }

    /**
     * Package-private. Builder's constructor and the runtime reach the default instance through
     * this method or through GET_DEFAULT_INSTANCE.
     */
    static EmojiInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Assigned once in the static block below and frozen there. It is the object returned for
     * empty parses and the template for newBuilder.
     */
    private static final EmojiInfo2 DEFAULT_INSTANCE;

    static {
        // Must exist before makeImmutable runs and before any Builder is created, because the
        // Builder constructor reads it.
        DEFAULT_INSTANCE = new EmojiInfo2();
        // Marks the shared instance immutable through the runtime's MAKE_IMMUTABLE path, so
        // builders must copy before writing.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Created lazily in GET_PARSER. Volatile so that the double-checked locking there publishes a
     * fully built parser.
     */
    private static volatile Parser<EmojiInfo2> PARSER;
}
