/*
 * Defines a protobuf-lite message that holds twelve int32 version numbers, together with its
 * Builder and a read-only interface that both of them implement. Values go in through the Builder:
 * its setters copy the shared default instance on the first write, then store into the message's
 * private fields through the package-level reset and apply helpers. writeTo and getSerializedSize
 * turn the fields into wire bytes, and the MERGE_FROM_STREAM branch of dynamicMethod reads bytes
 * back into fields. A field holding zero counts as absent: it is not written and adds nothing to
 * the size. Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype for
 * the new message.
 */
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
 * Outer holder class for the message type and its interface; it carries no state of its own.
 */
public final class DictEngineCompatibleVersionOuterClass {
    /**
     * The private constructor means this holder is never instantiated; it serves only as a
     * namespace.
     */
    private DictEngineCompatibleVersionOuterClass() {
    }

    /**
     * The body is empty because the message declares no extensions, so any registry passed in is
     * left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * The base class calls dynamicMethod for creation, merging, parsing and parser lookup, so the
     * per-type behaviour lives there rather than in overrides.
     */
    public static final class DictEngineCompatibleVersion extends GeneratedMessageLite<DictEngineCompatibleVersion, DictEngineCompatibleVersion.Builder> implements DictEngineCompatibleVersionOrBuilder {
        /**
         * Each number here matches the number writeTo passes and the tag the parser expects, since
         * tag = number * 8 for the varint wire type; for example, 19 is read as tag 152.
         */
        public static final int BASEDICTVERSION_FIELD_NUMBER = 19;
        public static final int CELLDICTVERSION_FIELD_NUMBER = 10;
        /**
         * This is the shared prototype for parsing, for newBuilder and for empty builders; it is
         * frozen in the static block, so it must never be mutated directly.
         */
        private static final DictEngineCompatibleVersion DEFAULT_INSTANCE = new DictEngineCompatibleVersion();
        public static final int E2EDICTVERSION_FIELD_NUMBER = 14;
        public static final int FIRSTVERSION_FIELD_NUMBER = 1;
        public static final int HANDWRITINGDICTVERSION_FIELD_NUMBER = 18;
        public static final int JIANPINDICTVERSION_FIELD_NUMBER = 17;
        public static final int LARGEDICTVERSION_FIELD_NUMBER = 13;
        public static final int NNLMDICTVERSION_FIELD_NUMBER = 16;
        /**
         * Created lazily under the class lock in GET_PARSER; volatile lets the unlocked first
         * check see a fully built parser.
         */
        private static volatile Parser<DictEngineCompatibleVersion> PARSER = null;
        public static final int SECONDLEVELDICTVERSION_FIELD_NUMBER = 15;
        public static final int SECONDVERSION_FIELD_NUMBER = 2;
        public static final int STOKEDICTVERSION_FIELD_NUMBER = 12;
        public static final int WUBIDICTVERSION_FIELD_NUMBER = 11;
        /**
         * All twelve fields default to 0, and 0 doubles as "not set"; no separate presence bits
         * are kept.
         */
        private int baseDictVersion_;
        private int cellDictVersion_;
        private int e2EDictVersion_;
        private int firstVersion_;
        private int handWritingDictVersion_;
        private int jianPinDictVersion_;
        private int largeDictVersion_;
        private int nnlmDictVersion_;
        private int secondLevelDictVersion_;
        private int secondVersion_;
        private int stokeDictVersion_;
        private int wuBiDictVersion_;

        static {
            // Freezing the default means builders started from it must copy before their first
            // write, which is what copyOnWrite does.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The constructor is private, so new instances come from NEW_MUTABLE_INSTANCE, parsing or
         * builders.
         */
        private DictEngineCompatibleVersion() {
        }

        /**
         * Each private clear/set pair below writes the field in place; clearing stores 0, which
         * serialization then treats exactly like a field that was never set.
         */
        private void clearFirstVersion() {
            this.firstVersion_ = 0;
        }

        /**
         * Calling this with 0 has the same effect as clearFirstVersion, because zero is skipped on
         * output.
         */
        private void setFirstVersion(int i) {
            this.firstVersion_ = i;
        }

        private void clearSecondVersion() {
            this.secondVersion_ = 0;
        }

        private void setSecondVersion(int i) {
            this.secondVersion_ = i;
        }

        private void clearCellDictVersion() {
            this.cellDictVersion_ = 0;
        }

        /**
         * The field number is 10, not 3, so on the wire this field sits after the two version
         * fields with a gap between them.
         */
        private void setCellDictVersion(int i) {
            this.cellDictVersion_ = i;
        }

        private void clearWuBiDictVersion() {
            this.wuBiDictVersion_ = 0;
        }

        private void setWuBiDictVersion(int i) {
            this.wuBiDictVersion_ = i;
        }

        private void clearStokeDictVersion() {
            this.stokeDictVersion_ = 0;
        }

        private void setStokeDictVersion(int i) {
            this.stokeDictVersion_ = i;
        }

        private void clearLargeDictVersion() {
            this.largeDictVersion_ = 0;
        }

        private void setLargeDictVersion(int i) {
            this.largeDictVersion_ = i;
        }

        private void clearE2EDictVersion() {
            this.e2EDictVersion_ = 0;
        }

        private void setE2EDictVersion(int i) {
            this.e2EDictVersion_ = i;
        }

        private void clearSecondLevelDictVersion() {
            this.secondLevelDictVersion_ = 0;
        }

        private void setSecondLevelDictVersion(int i) {
            this.secondLevelDictVersion_ = i;
        }

        private void clearNnlmDictVersion() {
            this.nnlmDictVersion_ = 0;
        }

        private void setNnlmDictVersion(int i) {
            this.nnlmDictVersion_ = i;
        }

        private void clearJianPinDictVersion() {
            this.jianPinDictVersion_ = 0;
        }

        private void setJianPinDictVersion(int i) {
            this.jianPinDictVersion_ = i;
        }

        private void clearHandWritingDictVersion() {
            this.handWritingDictVersion_ = 0;
        }

        private void setHandWritingDictVersion(int i) {
            this.handWritingDictVersion_ = i;
        }

        private void clearBaseDictVersion() {
            this.baseDictVersion_ = 0;
        }

        /**
         * Field 19 is the highest number here; it is the last field writeTo emits and the last tag
         * the parser checks.
         */
        private void setBaseDictVersion(int i) {
            this.baseDictVersion_ = i;
        }

        // Static accessors through which the Builder mutates its instance.
        static void resetBaseDictVersion(DictEngineCompatibleVersion version) {
            // Like every reset helper, this mutates the given instance in place without copying,
            // so the caller must own a writable instance, as the Builder does after copyOnWrite.
            version.clearBaseDictVersion();
        }

        static void resetCellDictVersion(DictEngineCompatibleVersion version) {
            version.clearCellDictVersion();
        }

        static void resetE2EDictVersion(DictEngineCompatibleVersion version) {
            version.clearE2EDictVersion();
        }

        static void resetFirstVersion(DictEngineCompatibleVersion version) {
            version.clearFirstVersion();
        }

        static void resetHandWritingDictVersion(DictEngineCompatibleVersion version) {
            version.clearHandWritingDictVersion();
        }

        static void resetJianPinDictVersion(DictEngineCompatibleVersion version) {
            version.clearJianPinDictVersion();
        }

        static void resetLargeDictVersion(DictEngineCompatibleVersion version) {
            version.clearLargeDictVersion();
        }

        static void resetNnlmDictVersion(DictEngineCompatibleVersion version) {
            version.clearNnlmDictVersion();
        }

        static void resetSecondLevelDictVersion(DictEngineCompatibleVersion version) {
            version.clearSecondLevelDictVersion();
        }

        static void resetSecondVersion(DictEngineCompatibleVersion version) {
            version.clearSecondVersion();
        }

        static void resetStokeDictVersion(DictEngineCompatibleVersion version) {
            version.clearStokeDictVersion();
        }

        static void resetWuBiDictVersion(DictEngineCompatibleVersion version) {
            version.clearWuBiDictVersion();
        }

        /**
         * The apply helpers store any int, negative values included; there is no range check.
         */
        static void applyBaseDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setBaseDictVersion(i);
        }

        static void applyCellDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setCellDictVersion(i);
        }

        static void applyE2EDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setE2EDictVersion(i);
        }

        static void applyFirstVersion(DictEngineCompatibleVersion version, int i) {
            version.setFirstVersion(i);
        }

        static void applyHandWritingDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setHandWritingDictVersion(i);
        }

        static void applyJianPinDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setJianPinDictVersion(i);
        }

        static void applyLargeDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setLargeDictVersion(i);
        }

        static void applyNnlmDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setNnlmDictVersion(i);
        }

        static void applySecondLevelDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setSecondLevelDictVersion(i);
        }

        static void applySecondVersion(DictEngineCompatibleVersion version, int i) {
            version.setSecondVersion(i);
        }

        static void applyStokeDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setStokeDictVersion(i);
        }

        static void applyWuBiDictVersion(DictEngineCompatibleVersion version, int i) {
            version.setWuBiDictVersion(i);
        }

        /**
         * Each getter returns 0 when the field is absent, so callers cannot tell an unset field
         * from one explicitly set to 0.
         */
        @Override
        public int getFirstVersion() {
            return this.firstVersion_;
        }

        @Override
        public int getSecondVersion() {
            return this.secondVersion_;
        }

        @Override
        public int getCellDictVersion() {
            return this.cellDictVersion_;
        }

        @Override
        public int getWuBiDictVersion() {
            return this.wuBiDictVersion_;
        }

        @Override
        public int getStokeDictVersion() {
            return this.stokeDictVersion_;
        }

        @Override
        public int getLargeDictVersion() {
            return this.largeDictVersion_;
        }

        @Override
        public int getE2EDictVersion() {
            return this.e2EDictVersion_;
        }

        @Override
        public int getSecondLevelDictVersion() {
            return this.secondLevelDictVersion_;
        }

        @Override
        public int getNnlmDictVersion() {
            return this.nnlmDictVersion_;
        }

        @Override
        public int getJianPinDictVersion() {
            return this.jianPinDictVersion_;
        }

        @Override
        public int getHandWritingDictVersion() {
            return this.handWritingDictVersion_;
        }

        @Override
        public int getBaseDictVersion() {
            return this.baseDictVersion_;
        }

        /**
         * Fields are written in ascending field-number order, and each one only when it is
         * nonzero, so an all-zero message writes no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int i = this.firstVersion_;
            if (i != 0) {
                // writeInt32 sign-extends negative values, so a negative version costs 10 value
                // bytes plus the tag instead of 1–5.
                codedOutputStream.writeInt32(1, i);
            }
            int i2 = this.secondVersion_;
            if (i2 != 0) {
                codedOutputStream.writeInt32(2, i2);
            }
            int i3 = this.cellDictVersion_;
            if (i3 != 0) {
                // The tag for field 10 is 80, which is still below 128 and so fits in a single
                // byte.
                codedOutputStream.writeInt32(10, i3);
            }
            int i4 = this.wuBiDictVersion_;
            if (i4 != 0) {
                codedOutputStream.writeInt32(11, i4);
            }
            int i5 = this.stokeDictVersion_;
            if (i5 != 0) {
                codedOutputStream.writeInt32(12, i5);
            }
            int i6 = this.largeDictVersion_;
            if (i6 != 0) {
                codedOutputStream.writeInt32(13, i6);
            }
            int i7 = this.e2EDictVersion_;
            if (i7 != 0) {
                codedOutputStream.writeInt32(14, i7);
            }
            int i8 = this.secondLevelDictVersion_;
            if (i8 != 0) {
                codedOutputStream.writeInt32(15, i8);
            }
            int i9 = this.nnlmDictVersion_;
            if (i9 != 0) {
                // From field 16 onward the tag reaches 128 or more and needs two varint bytes.
                codedOutputStream.writeInt32(16, i9);
            }
            int i10 = this.jianPinDictVersion_;
            if (i10 != 0) {
                codedOutputStream.writeInt32(17, i10);
            }
            int i11 = this.handWritingDictVersion_;
            if (i11 != 0) {
                codedOutputStream.writeInt32(18, i11);
            }
            int i12 = this.baseDictVersion_;
            if (i12 != 0) {
                // Field 19 is written last and uses tag 152, a two-byte varint.
                codedOutputStream.writeInt32(19, i12);
            }
        }

        /**
         * The result must match exactly what writeTo emits, because length-prefixed writes rely on
         * it; both methods therefore use the same nonzero checks.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            // -1 is the "not yet computed" value of the cached size; any other value is returned
            // at once.
            if (i != -1) {
                return i;
            }
            int i2 = this.firstVersion_;
            // For example, with firstVersion = 5 the size is a 1-byte tag plus a 1-byte value,
            // giving 2; the "+ 0" terms add nothing.
            int computeInt32Size = (i2 != 0 ? CodedOutputStream.computeInt32Size(1, i2) + 0 : 0) + 0;
            int i3 = this.secondVersion_;
            if (i3 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(2, i3);
            }
            int i4 = this.cellDictVersion_;
            if (i4 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(10, i4);
            }
            int i5 = this.wuBiDictVersion_;
            if (i5 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(11, i5);
            }
            int i6 = this.stokeDictVersion_;
            if (i6 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(12, i6);
            }
            int i7 = this.largeDictVersion_;
            if (i7 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(13, i7);
            }
            int i8 = this.e2EDictVersion_;
            if (i8 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(14, i8);
            }
            int i9 = this.secondLevelDictVersion_;
            if (i9 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(15, i9);
            }
            int i10 = this.nnlmDictVersion_;
            if (i10 != 0) {
                // For example, nnlmDictVersion = 300 costs a 2-byte tag plus a 2-byte varint (300
                // ≥ 128), giving 4.
                computeInt32Size += CodedOutputStream.computeInt32Size(16, i10);
            }
            int i11 = this.jianPinDictVersion_;
            if (i11 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(17, i11);
            }
            int i12 = this.handWritingDictVersion_;
            if (i12 != 0) {
                computeInt32Size += CodedOutputStream.computeInt32Size(18, i12);
            }
            int i13 = this.baseDictVersion_;
            if (i13 != 0) {
                // computeInt32Size counts the same 10 value bytes for a negative value that
                // writeInt32 emits, so the size and the output agree.
                computeInt32Size += CodedOutputStream.computeInt32Size(19, i13);
            }
            // The cached value stays as it is from here on, so later calls take the early return
            // at the top.
            this.memoizedSerializedSize = computeInt32Size;
            return computeInt32Size;
        }

        /**
         * One switch serves every library callback; branches that break fall through to the final
         * return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DictEngineCompatibleVersion();
                // Returns a non-null result without checking anything, because the message has no
                // required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing needs freezing, because every field is a primitive int.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each visitInt call passes, for both sides, whether the value is nonzero
                // alongside the value itself, and the visitor picks the result.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    DictEngineCompatibleVersion dictEngineCompatibleVersion = (DictEngineCompatibleVersion) obj2;
                    // Under the library's merge visitor, a nonzero value on the other side wins;
                    // for example, this 3 merged with other 7 becomes 7, and this 3 merged with
                    // other 0 stays 3.
                    this.firstVersion_ = visitor.visitInt(this.firstVersion_ != 0, this.firstVersion_, dictEngineCompatibleVersion.firstVersion_ != 0, dictEngineCompatibleVersion.firstVersion_);
                    this.secondVersion_ = visitor.visitInt(this.secondVersion_ != 0, this.secondVersion_, dictEngineCompatibleVersion.secondVersion_ != 0, dictEngineCompatibleVersion.secondVersion_);
                    this.cellDictVersion_ = visitor.visitInt(this.cellDictVersion_ != 0, this.cellDictVersion_, dictEngineCompatibleVersion.cellDictVersion_ != 0, dictEngineCompatibleVersion.cellDictVersion_);
                    this.wuBiDictVersion_ = visitor.visitInt(this.wuBiDictVersion_ != 0, this.wuBiDictVersion_, dictEngineCompatibleVersion.wuBiDictVersion_ != 0, dictEngineCompatibleVersion.wuBiDictVersion_);
                    this.stokeDictVersion_ = visitor.visitInt(this.stokeDictVersion_ != 0, this.stokeDictVersion_, dictEngineCompatibleVersion.stokeDictVersion_ != 0, dictEngineCompatibleVersion.stokeDictVersion_);
                    this.largeDictVersion_ = visitor.visitInt(this.largeDictVersion_ != 0, this.largeDictVersion_, dictEngineCompatibleVersion.largeDictVersion_ != 0, dictEngineCompatibleVersion.largeDictVersion_);
                    this.e2EDictVersion_ = visitor.visitInt(this.e2EDictVersion_ != 0, this.e2EDictVersion_, dictEngineCompatibleVersion.e2EDictVersion_ != 0, dictEngineCompatibleVersion.e2EDictVersion_);
                    this.secondLevelDictVersion_ = visitor.visitInt(this.secondLevelDictVersion_ != 0, this.secondLevelDictVersion_, dictEngineCompatibleVersion.secondLevelDictVersion_ != 0, dictEngineCompatibleVersion.secondLevelDictVersion_);
                    this.nnlmDictVersion_ = visitor.visitInt(this.nnlmDictVersion_ != 0, this.nnlmDictVersion_, dictEngineCompatibleVersion.nnlmDictVersion_ != 0, dictEngineCompatibleVersion.nnlmDictVersion_);
                    this.jianPinDictVersion_ = visitor.visitInt(this.jianPinDictVersion_ != 0, this.jianPinDictVersion_, dictEngineCompatibleVersion.jianPinDictVersion_ != 0, dictEngineCompatibleVersion.jianPinDictVersion_);
                    this.handWritingDictVersion_ = visitor.visitInt(this.handWritingDictVersion_ != 0, this.handWritingDictVersion_, dictEngineCompatibleVersion.handWritingDictVersion_ != 0, dictEngineCompatibleVersion.handWritingDictVersion_);
                    this.baseDictVersion_ = visitor.visitInt(this.baseDictVersion_ != 0, this.baseDictVersion_, dictEngineCompatibleVersion.baseDictVersion_ != 0, dictEngineCompatibleVersion.baseDictVersion_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads fields into this instance until the end of input or an end-group tag;
                // fields not present in the stream keep their current values.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (!z) {
                        try {
                            // readTag returns 0 at the end of the input, which the else branch
                            // turns into loop exit.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Each tag is (field number << 3) | 0: 8 is field 1, 16 is field
                                // 2, 80–120 are fields 10–15, and 128–152 are fields 16–19.
                                if (readTag != 8) {
                                    if (readTag != 16) {
                                        if (readTag != 80) {
                                            if (readTag != 88) {
                                                if (readTag != 96) {
                                                    if (readTag != 104) {
                                                        if (readTag != 112) {
                                                            if (readTag != 120) {
                                                                if (readTag != 128) {
                                                                    if (readTag != 136) {
                                                                        if (readTag != 144) {
                                                                            if (readTag != 152) {
                                                                                // Unknown tags, including known numbers with a
                                                                                // different wire type, are skipped and dropped
                                                                                // rather than kept; skipField returns false on an
                                                                                // end-group tag, which stops the loop.
                                                                                if (!codedInputStream.skipField(readTag)) {
                                                                                    z = true;
                                                                                }
                                                                            } else {
                                                                                // A field number that occurs more than once simply
                                                                                // overwrites, so the last occurrence in the stream
                                                                                // wins.
                                                                                this.baseDictVersion_ = codedInputStream.readInt32();
                                                                            }
                                                                        } else {
                                                                            this.handWritingDictVersion_ = codedInputStream.readInt32();
                                                                        }
                                                                    } else {
                                                                        this.jianPinDictVersion_ = codedInputStream.readInt32();
                                                                    }
                                                                } else {
                                                                    this.nnlmDictVersion_ = codedInputStream.readInt32();
                                                                }
                                                            } else {
                                                                this.secondLevelDictVersion_ = codedInputStream.readInt32();
                                                            }
                                                        } else {
                                                            this.e2EDictVersion_ = codedInputStream.readInt32();
                                                        }
                                                    } else {
                                                        this.largeDictVersion_ = codedInputStream.readInt32();
                                                    }
                                                } else {
                                                    this.stokeDictVersion_ = codedInputStream.readInt32();
                                                }
                                            } else {
                                                this.wuBiDictVersion_ = codedInputStream.readInt32();
                                            }
                                        } else {
                                            this.cellDictVersion_ = codedInputStream.readInt32();
                                        }
                                    } else {
                                        this.secondVersion_ = codedInputStream.readInt32();
                                    }
                                } else {
                                    this.firstVersion_ = codedInputStream.readInt32();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave the switch as an unchecked exception that carries
                            // the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is first wrapped as
                            // InvalidProtocolBufferException so that it can carry the partly
                            // filled message as well.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to the final return of DEFAULT_INSTANCE; the parsed values
                    // stay in this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Uses the shared final return to hand back the frozen default.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test avoids taking the lock after the
                    // parser exists, and the locked test stops two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (DictEngineCompatibleVersion.class) {
                            if (PARSER == null) {
                                // The parser uses the default instance as its prototype for every
                                // message it builds.
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any operation the switch does not list is rejected rather than ignored.
                    throw new UnsupportedOperationException();
            }
            // Reached by the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches.
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parseFrom overload delegates to the library with DEFAULT_INSTANCE as prototype;
         * malformed input surfaces as InvalidProtocolBufferException or IOException.
         */
        public static DictEngineCompatibleVersion parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DictEngineCompatibleVersion parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DictEngineCompatibleVersion parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static DictEngineCompatibleVersion parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static DictEngineCompatibleVersion parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DictEngineCompatibleVersion parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can follow one another in a single stream.
         */
        public static DictEngineCompatibleVersion parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DictEngineCompatibleVersion parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DictEngineCompatibleVersion parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DictEngineCompatibleVersion parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * The builder starts on the frozen default and makes its own copy on the first setter
         * call.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the given message into an empty builder; since zero means absent, only its
         * nonzero fields carry over.
         */
        public static Builder newBuilder(DictEngineCompatibleVersion dictEngineCompatibleVersion) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(dictEngineCompatibleVersion);
        }

        public static DictEngineCompatibleVersion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser as the GET_PARSER branch.
         */
        public static Parser<DictEngineCompatibleVersion> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each getter reads the current instance without copying, and each mutator calls
         * copyOnWrite first so that the default and any message already built stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DictEngineCompatibleVersion, Builder> implements DictEngineCompatibleVersionOrBuilder {
            /**
             * Starts the builder on DEFAULT_INSTANCE; the first mutation replaces it with a
             * private copy.
             */
            private Builder() {
                super(DictEngineCompatibleVersion.DEFAULT_INSTANCE);
            }

            @Override
            public int getFirstVersion() {
                // Reading never copies, so a builder that is only read still points at whatever
                // instance it started from.
                return this.instance.getFirstVersion();
            }

            public Builder clearFirstVersion() {
                // copyOnWrite must come before the reset helper, because the helper writes in
                // place and would otherwise change a shared or already built instance.
                copyOnWrite();
                DictEngineCompatibleVersion.resetFirstVersion(this.instance);
                return this;
            }

            /**
             * Returns this so that calls can chain, for example
             * setFirstVersion(1).setSecondVersion(2); setting 0 behaves like a clear.
             */
            public Builder setFirstVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyFirstVersion(this.instance, i);
                return this;
            }

            @Override
            public int getSecondVersion() {
                return this.instance.getSecondVersion();
            }

            public Builder clearSecondVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetSecondVersion(this.instance);
                return this;
            }

            public Builder setSecondVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applySecondVersion(this.instance, i);
                return this;
            }

            @Override
            public int getCellDictVersion() {
                return this.instance.getCellDictVersion();
            }

            public Builder clearCellDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetCellDictVersion(this.instance);
                return this;
            }

            public Builder setCellDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyCellDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getWuBiDictVersion() {
                return this.instance.getWuBiDictVersion();
            }

            public Builder clearWuBiDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetWuBiDictVersion(this.instance);
                return this;
            }

            /**
             * Like every setter here, this stores any int, negatives included; a negative value
             * costs 10 value bytes when written.
             */
            public Builder setWuBiDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyWuBiDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getStokeDictVersion() {
                return this.instance.getStokeDictVersion();
            }

            public Builder clearStokeDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetStokeDictVersion(this.instance);
                return this;
            }

            public Builder setStokeDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyStokeDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getLargeDictVersion() {
                return this.instance.getLargeDictVersion();
            }

            public Builder clearLargeDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetLargeDictVersion(this.instance);
                return this;
            }

            public Builder setLargeDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyLargeDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getE2EDictVersion() {
                return this.instance.getE2EDictVersion();
            }

            public Builder clearE2EDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetE2EDictVersion(this.instance);
                return this;
            }

            public Builder setE2EDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyE2EDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getSecondLevelDictVersion() {
                return this.instance.getSecondLevelDictVersion();
            }

            public Builder clearSecondLevelDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetSecondLevelDictVersion(this.instance);
                return this;
            }

            public Builder setSecondLevelDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applySecondLevelDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getNnlmDictVersion() {
                return this.instance.getNnlmDictVersion();
            }

            public Builder clearNnlmDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetNnlmDictVersion(this.instance);
                return this;
            }

            /**
             * Field 16, so on the wire this value carries a two-byte tag.
             */
            public Builder setNnlmDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyNnlmDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getJianPinDictVersion() {
                return this.instance.getJianPinDictVersion();
            }

            public Builder clearJianPinDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetJianPinDictVersion(this.instance);
                return this;
            }

            public Builder setJianPinDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyJianPinDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getHandWritingDictVersion() {
                return this.instance.getHandWritingDictVersion();
            }

            public Builder clearHandWritingDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetHandWritingDictVersion(this.instance);
                return this;
            }

            public Builder setHandWritingDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyHandWritingDictVersion(this.instance, i);
                return this;
            }

            @Override
            public int getBaseDictVersion() {
                return this.instance.getBaseDictVersion();
            }

            public Builder clearBaseDictVersion() {
                copyOnWrite();
                DictEngineCompatibleVersion.resetBaseDictVersion(this.instance);
                return this;
            }

            /**
             * Field 19 is the last one written; as with every setter, copyOnWrite runs before the
             * value is stored.
             */
            public Builder setBaseDictVersion(int i) {
                copyOnWrite();
                DictEngineCompatibleVersion.applyBaseDictVersion(this.instance, i);
                return this;
            }
        }
    }

    /**
     * The read-only view implemented by both the message and its Builder, so reading code can
     * accept either one; each getter returns 0 for an absent field.
     */
    public interface DictEngineCompatibleVersionOrBuilder extends MessageLiteOrBuilder {
        int getBaseDictVersion();

        int getCellDictVersion();

        int getE2EDictVersion();

        int getFirstVersion();

        int getHandWritingDictVersion();

        int getJianPinDictVersion();

        int getLargeDictVersion();

        int getNnlmDictVersion();

        int getSecondLevelDictVersion();

        int getSecondVersion();

        int getStokeDictVersion();

        int getWuBiDictVersion();
    }
}
