/*
 * Defines a request message and a response message with their builders and read-only interfaces,
 * all resting on the protobuf lite runtime. The request carries a device type number, an engine
 * version, repeated ClientDictInfo and DictTypeFilter entries, flags, IPv4 and IPv6 values and
 * three optional sub-messages. The response carries repeated ImeDictItem and ABTestHitedInfo
 * entries plus an interval. Each message keeps its state in private fields that only its nested
 * Builder changes, and the Builder calls copyOnWrite first so a message already built never
 * changes. writeTo and getSerializedSize walk the fields in the same order and skip default
 * values, while parsing goes through the MERGE_FROM_STREAM case of dynamicMethod, which maps wire
 * tags back to fields.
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
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfo;
import com.tencent.wetype.pb.ABTestHitedInfoOuterClass.ABTestHitedInfoOrBuilder;
import com.tencent.wetype.pb.AbTestDeviceInfoOuterClass.AbTestDeviceInfo;
import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfo;
import com.tencent.wetype.pb.ClientDictInfoOuterClass.ClientDictInfoOrBuilder;
import com.tencent.wetype.pb.DeviceTypeOuterClass.DeviceType;
import com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilter;
import com.tencent.wetype.pb.DictTypeFilterOuterClass.DictTypeFilterOrBuilder;
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem;
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItemOrBuilder;
import com.tencent.wetype.pb.UserUsageStatusOuterClass.UserUsageStatus;
import com.tencent.wetype.pb.WXKBClientVersionOuterClass.WXKBClientVersion;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder with a private constructor; it only groups the nested message, builder and
 * interface types and is never instantiated.
 */
public final class WtGetImeNewHotDictConfig {
    private WtGetImeNewHotDictConfig() {
    }

    /**
     * Does nothing, because neither message declares extensions; callers that register extensions
     * for each file can still call it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Request message that cannot change once built. Zero, false and empty values count as unset
     * and are left off the wire, while the three sub-message fields use null for unset and report
     * it through their has methods. Every setter is private, so outside code changes a request
     * only through Builder, which copies first.
     */
    public static final class GetImeNewHotDictConfigReq extends GeneratedMessageLite<GetImeNewHotDictConfigReq, GetImeNewHotDictConfigReq.Builder> implements GetImeNewHotDictConfigReqOrBuilder {
        /**
         * These numbers match the ones used in writeTo, getSerializedSize and the tag checks in
         * dynamicMethod; any change must be made in all four places. Numbers 4, 8 and 9 appear
         * nowhere in this message, so incoming fields with those numbers fall through to
         * skipField.
         */
        public static final int APILEVEL_FIELD_NUMBER = 10;
        public static final int CELLDICTCOMPATIBLEVERSION_FIELD_NUMBER = 7;
        public static final int CLIENTDICTS_FIELD_NUMBER = 3;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 17;
        /**
         * Shared empty prototype. It is frozen by the static block, returned by
         * getDefaultInstance, used as the starting point for every Builder and parser, and read by
         * the clear methods to get the default string and bytes values.
         */
        private static final GetImeNewHotDictConfigReq DEFAULT_INSTANCE = new GetImeNewHotDictConfigReq();
        public static final int DEVICE_INFO_FIELD_NUMBER = 15;
        public static final int ENGINEVERSION_FIELD_NUMBER = 2;
        public static final int EXPECTEDDEVICETYPE_FIELD_NUMBER = 1;
        public static final int FEATUREFLAGS_FIELD_NUMBER = 5;
        public static final int IPV4_FIELD_NUMBER = 11;
        public static final int IPV6_FIELD_NUMBER = 12;
        public static final int LOCATIONOVERRIDE_FIELD_NUMBER = 6;
        /**
         * Created lazily in the GET_PARSER case with double-checked locking; volatile lets other
         * threads see the published parser without taking the lock.
         */
        private static volatile Parser<GetImeNewHotDictConfigReq> PARSER = null;
        public static final int TEST_FIELD_NUMBER = 13;
        public static final int TYPEFILTER_FIELD_NUMBER = 14;
        public static final int USER_USAGE_STATUS_FIELD_NUMBER = 16;
        private long apiLevel_;
        private int bitField0_;
        private int cellDictCompatibleVersion_;
        /**
         * Starts as the shared, unmodifiable empty list; each mutator goes through
         * ensureClientDictsIsMutable, which swaps in a private mutable copy before the first
         * change.
         */
        private Internal.ProtobufList<ClientDictInfo> clientDicts_ = emptyProtobufList();
        /**
         * Null means unset for this field and for deviceInfo_ and userUsageStatus_; their getters
         * return the type's default instance instead of null.
         */
        private WXKBClientVersion clientVersion_;
        private AbTestDeviceInfo deviceInfo_;
        /**
         * The empty string is the unset value, and writeTo and getSerializedSize skip it; the same
         * holds for locationOverride_.
         */
        private String engineVersion_ = "";
        private int expectedDeviceType_;
        private long featureFlags_;
        private int ipv4_;
        /**
         * Starts as ByteString.EMPTY; the VISIT case checks emptiness by reference against this
         * same constant.
         */
        private ByteString ipv6_ = ByteString.EMPTY;
        private String locationOverride_ = "";
        private boolean test_;
        private Internal.ProtobufList<DictTypeFilter> typeFilter_ = emptyProtobufList();
        private UserUsageStatus userUsageStatus_;

        private GetImeNewHotDictConfigReq() {
        }

        @Override
        public int getExpectedDeviceTypeValue() {
            // Raw wire number, kept even when DeviceType defines no constant for it, so an unknown
            // value survives a parse followed by a new serialization.
            return this.expectedDeviceType_;
        }

        private void setExpectedDeviceTypeValue(int value) {
            this.expectedDeviceType_ = value;
        }

        @Override
        public DeviceType getExpectedDeviceType() {
            // forNumber yields null for numbers that DeviceType does not define; such numbers come
            // back as UNRECOGNIZED here, while getExpectedDeviceTypeValue still returns the
            // original number.
            DeviceType result = DeviceType.forNumber(this.expectedDeviceType_);
            return result == null ? DeviceType.UNRECOGNIZED : result;
        }

        private void setExpectedDeviceType(DeviceType value) {
            // Null is rejected with NullPointerException, so the stored number always comes from a
            // real enum constant's getNumber.
            if (value != null) {
                this.expectedDeviceType_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearExpectedDeviceType() {
            this.expectedDeviceType_ = 0;
        }

        @Override
        public String getEngineVersion() {
            return this.engineVersion_;
        }

        @Override
        public ByteString getEngineVersionBytes() {
            // Only the String form is stored, so each call encodes a new UTF-8 ByteString; callers
            // that need the bytes often should keep the result.
            return ByteString.copyFromUtf8(this.engineVersion_);
        }

        private void setEngineVersion(String value) {
            // The explicit null check keeps engineVersion_ non-null, which writeTo and
            // getSerializedSize rely on when they call isEmpty.
            if (value != null) {
                this.engineVersion_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setEngineVersionBytes(ByteString value) {
            if (value != null) {
                // Rejects malformed UTF-8 before decoding, so the stored String always encodes
                // back to the same bytes.
                checkByteStringIsUtf8(value);
                this.engineVersion_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearEngineVersion() {
            // Resets to the default instance's value, the empty string, which the serializers
            // treat as unset.
            this.engineVersion_ = getDefaultInstance().getEngineVersion();
        }

        @Override
        public List<ClientDictInfo> getClientDictsList() {
            // Returns the internal list itself. After the message is built, MAKE_IMMUTABLE has
            // frozen that list, so a change through this reference fails instead of altering the
            // message.
            return this.clientDicts_;
        }

        public List<? extends ClientDictInfoOrBuilder> getClientDictsOrBuilderList() {
            return this.clientDicts_;
        }

        @Override
        public int getClientDictsCount() {
            return this.clientDicts_.size();
        }

        @Override
        public ClientDictInfo getClientDicts(int index) {
            return this.clientDicts_.get(index);
        }

        public ClientDictInfoOrBuilder getClientDictsOrBuilder(int index) {
            // Element cast to the read-only interface type; the element is not copied.
            return (ClientDictInfoOrBuilder) this.clientDicts_.get(index);
        }

        /**
         * Copy on first write. The empty default list and lists frozen by MAKE_IMMUTABLE cannot be
         * modified, so the first edit replaces the field with a mutable copy and later edits reuse
         * it.
         */
        private void ensureClientDictsIsMutable() {
            if (!this.clientDicts_.isModifiable()) {
                this.clientDicts_ = GeneratedMessageLite.mutableCopy(this.clientDicts_);
            }
        }

        /**
         * Replaces the element at index; an index outside 0 to size minus 1 throws from the list,
         * and a null value throws before any copy is made.
         */
        private void setClientDicts(int index, ClientDictInfo value) {
            if (value != null) {
                ensureClientDictsIsMutable();
                this.clientDicts_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void setClientDicts(int index, ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            // The builder is built before insertion, so later changes to builderForValue do not
            // reach this list.
            this.clientDicts_.set(index, builderForValue.build());
        }

        private void addClientDicts(ClientDictInfo value) {
            if (value != null) {
                ensureClientDictsIsMutable();
                this.clientDicts_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addClientDicts(int index, ClientDictInfo value) {
            if (value != null) {
                ensureClientDictsIsMutable();
                this.clientDicts_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addClientDicts(ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            this.clientDicts_.add(builderForValue.build());
        }

        private void addClientDicts(int index, ClientDictInfo.Builder builderForValue) {
            ensureClientDictsIsMutable();
            this.clientDicts_.add(index, builderForValue.build());
        }

        private void addAllClientDicts(Iterable<? extends ClientDictInfo> values) {
            ensureClientDictsIsMutable();
            // AbstractMessageLite.addAll appends values in iteration order after the list has been
            // made mutable.
            AbstractMessageLite.addAll(values, this.clientDicts_);
        }

        private void clearClientDicts() {
            // Assigns a new empty list instead of clearing the current one, so a list still shared
            // with an earlier message stays as it was.
            this.clientDicts_ = emptyProtobufList();
        }

        private void removeClientDicts(int index) {
            ensureClientDictsIsMutable();
            // ensureClientDictsIsMutable runs first because a frozen list would reject the
            // removal.
            this.clientDicts_.remove(index);
        }

        @Override
        public long getFeatureFlags() {
            return this.featureFlags_;
        }

        private void setFeatureFlags(long value) {
            // Any 64-bit pattern is accepted. writeTo encodes it as uint64, so a negative value
            // takes the full 10-byte varint, while for example 1 takes a single byte.
            this.featureFlags_ = value;
        }

        private void clearFeatureFlags() {
            this.featureFlags_ = 0;
        }

        @Override
        public String getLocationOverride() {
            return this.locationOverride_;
        }

        @Override
        public ByteString getLocationOverrideBytes() {
            return ByteString.copyFromUtf8(this.locationOverride_);
        }

        private void setLocationOverride(String value) {
            if (value != null) {
                this.locationOverride_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setLocationOverrideBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.locationOverride_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void clearLocationOverride() {
            this.locationOverride_ = getDefaultInstance().getLocationOverride();
        }

        @Override
        public int getCellDictCompatibleVersion() {
            return this.cellDictCompatibleVersion_;
        }

        private void setCellDictCompatibleVersion(int value) {
            // Serialized as int32, so a negative value is sign-extended to 64 bits and costs 10
            // bytes on the wire, while 0 is not written at all.
            this.cellDictCompatibleVersion_ = value;
        }

        private void clearCellDictCompatibleVersion() {
            this.cellDictCompatibleVersion_ = 0;
        }

        @Override
        @Deprecated
        public long getApiLevel() {
            // Deprecated only as an API marker: the value is still stored, written as field 10 and
            // read back by the parser.
            return this.apiLevel_;
        }

        private void setApiLevel(long value) {
            this.apiLevel_ = value;
        }

        private void clearApiLevel() {
            this.apiLevel_ = 0;
        }

        @Override
        public int getIpv4() {
            return this.ipv4_;
        }

        private void setIpv4(int value) {
            // Held in a signed int but written as uint32, so all 32 bits go over the wire
            // unchanged; a value with the top bit set is encoded as a 5-byte varint and reads back
            // as negative here.
            this.ipv4_ = value;
        }

        private void clearIpv4() {
            this.ipv4_ = 0;
        }

        @Override
        public ByteString getIpv6() {
            return this.ipv6_;
        }

        private void setIpv6(ByteString value) {
            if (value != null) {
                // Stored by reference with no length check; writeTo sends it only when it is
                // non-empty.
                this.ipv6_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearIpv6() {
            this.ipv6_ = getDefaultInstance().getIpv6();
        }

        @Override
        public boolean getTest() {
            return this.test_;
        }

        private void setTest(boolean value) {
            // False is the unset value, so only true is ever written as field 13.
            this.test_ = value;
        }

        private void clearTest() {
            this.test_ = false;
        }

        @Override
        public List<DictTypeFilter> getTypeFilterList() {
            return this.typeFilter_;
        }

        public List<? extends DictTypeFilterOrBuilder> getTypeFilterOrBuilderList() {
            return this.typeFilter_;
        }

        @Override
        public int getTypeFilterCount() {
            return this.typeFilter_.size();
        }

        @Override
        public DictTypeFilter getTypeFilter(int index) {
            return this.typeFilter_.get(index);
        }

        public DictTypeFilterOrBuilder getTypeFilterOrBuilder(int index) {
            return (DictTypeFilterOrBuilder) this.typeFilter_.get(index);
        }

        /**
         * Same copy-on-first-write rule as ensureClientDictsIsMutable, applied to the type filter
         * list.
         */
        private void ensureTypeFilterIsMutable() {
            if (!this.typeFilter_.isModifiable()) {
                this.typeFilter_ = GeneratedMessageLite.mutableCopy(this.typeFilter_);
            }
        }

        private void setTypeFilter(int index, DictTypeFilter value) {
            if (value != null) {
                ensureTypeFilterIsMutable();
                this.typeFilter_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void setTypeFilter(int index, DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            // builderForValue is built at the time of the call; later edits to that builder do not
            // change the stored element.
            this.typeFilter_.set(index, builderForValue.build());
        }

        private void addTypeFilter(DictTypeFilter value) {
            if (value != null) {
                ensureTypeFilterIsMutable();
                this.typeFilter_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addTypeFilter(int index, DictTypeFilter value) {
            if (value != null) {
                ensureTypeFilterIsMutable();
                this.typeFilter_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addTypeFilter(DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(builderForValue.build());
        }

        private void addTypeFilter(int index, DictTypeFilter.Builder builderForValue) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.add(index, builderForValue.build());
        }

        private void addAllTypeFilter(Iterable<? extends DictTypeFilter> values) {
            ensureTypeFilterIsMutable();
            AbstractMessageLite.addAll(values, this.typeFilter_);
        }

        private void clearTypeFilter() {
            // A new empty list replaces the old one, so messages that share the old list are
            // unaffected.
            this.typeFilter_ = emptyProtobufList();
        }

        private void removeTypeFilter(int index) {
            ensureTypeFilterIsMutable();
            this.typeFilter_.remove(index);
        }

        @Override
        public boolean hasDeviceInfo() {
            // Presence is tracked by null, not by content: a set but empty AbTestDeviceInfo still
            // reports true and is still serialized as field 15.
            return this.deviceInfo_ != null;
        }

        @Override
        public AbTestDeviceInfo getDeviceInfo() {
            AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
            // Never returns null, so callers can read through an unset field and get default
            // values.
            return abTestDeviceInfo == null ? AbTestDeviceInfo.getDefaultInstance() : abTestDeviceInfo;
        }

        private void setDeviceInfo(AbTestDeviceInfo value) {
            if (value != null) {
                this.deviceInfo_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDeviceInfo(AbTestDeviceInfo.Builder builderForValue) {
            this.deviceInfo_ = builderForValue.build();
        }

        private void mergeDeviceInfo(AbTestDeviceInfo value) {
            AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
            // If nothing or only the shared default is stored, the incoming value is taken as it
            // is, without a merge.
            if (abTestDeviceInfo == null || abTestDeviceInfo == AbTestDeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                // Otherwise both are merged field by field through a builder: fields set in value
                // win, repeated fields are appended, and buildPartial skips any required-field
                // check.
                this.deviceInfo_ = (AbTestDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value)).buildPartial();
            }
        }

        private void clearDeviceInfo() {
            // Back to null, so hasDeviceInfo becomes false and field 15 is left out of the output.
            this.deviceInfo_ = null;
        }

        @Override
        public boolean hasUserUsageStatus() {
            // Null-based presence, like hasDeviceInfo; a stored empty message still counts as
            // present and is written as field 16.
            return this.userUsageStatus_ != null;
        }

        @Override
        public UserUsageStatus getUserUsageStatus() {
            UserUsageStatus userUsageStatus = this.userUsageStatus_;
            return userUsageStatus == null ? UserUsageStatus.getDefaultInstance() : userUsageStatus;
        }

        private void setUserUsageStatus(UserUsageStatus value) {
            if (value != null) {
                this.userUsageStatus_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setUserUsageStatus(UserUsageStatus.Builder builderForValue) {
            this.userUsageStatus_ = builderForValue.build();
        }

        private void mergeUserUsageStatus(UserUsageStatus value) {
            UserUsageStatus userUsageStatus = this.userUsageStatus_;
            // Follows the same two paths as mergeDeviceInfo: take value directly when nothing or
            // the default is stored, otherwise merge through a builder.
            if (userUsageStatus == null || userUsageStatus == UserUsageStatus.getDefaultInstance()) {
                this.userUsageStatus_ = value;
            } else {
                this.userUsageStatus_ = (UserUsageStatus.newBuilder(this.userUsageStatus_).mergeFrom(value)).buildPartial();
            }
        }

        private void clearUserUsageStatus() {
            this.userUsageStatus_ = null;
        }

        @Override
        public boolean hasClientVersion() {
            // True for any stored WXKBClientVersion, even an empty one, which is then still
            // written as field 17.
            return this.clientVersion_ != null;
        }

        @Override
        public WXKBClientVersion getClientVersion() {
            WXKBClientVersion clientVersion = this.clientVersion_;
            return clientVersion == null ? WXKBClientVersion.getDefaultInstance() : clientVersion;
        }

        private void setClientVersion(WXKBClientVersion value) {
            if (value != null) {
                this.clientVersion_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setClientVersion(WXKBClientVersion.Builder builderForValue) {
            this.clientVersion_ = builderForValue.build();
        }

        private void mergeClientVersion(WXKBClientVersion value) {
            WXKBClientVersion clientVersion = this.clientVersion_;
            // Takes value as it is when the field is unset or holds the shared default, and
            // otherwise merges it into a copy of the stored message.
            if (clientVersion == null || clientVersion == WXKBClientVersion.getDefaultInstance()) {
                this.clientVersion_ = value;
            } else {
                this.clientVersion_ = (WXKBClientVersion.newBuilder(this.clientVersion_).mergeFrom(value)).buildPartial();
            }
        }

        private void clearClientVersion() {
            // Clearing to null drops field 17 from the output and makes hasClientVersion false.
            this.clientVersion_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // i is used only by the type filter loop further down.
            int i = 0;
            // The comparison is against DeviceTypeGeneral's number rather than a literal, so
            // exactly that constant counts as unset and is not written.
            if (this.expectedDeviceType_ != DeviceType.DeviceTypeGeneral.getNumber()) {
                output.writeEnum(1, this.expectedDeviceType_);
            }
            if (!this.engineVersion_.isEmpty()) {
                output.writeString(2, getEngineVersion());
            }
            // Each element is written separately under field 3 as a length-prefixed sub-message;
            // an empty list writes nothing.
            for (int index = 0; index < this.clientDicts_.size(); index++) {
                output.writeMessage(3, this.clientDicts_.get(index));
            }
            long featureFlags = this.featureFlags_;
            if (featureFlags != 0) {
                // For example featureFlags 1 produces tag byte 40, because (5 << 3) | 0 is 40,
                // followed by the value byte 1, which is 2 bytes in all.
                output.writeUInt64(5, featureFlags);
            }
            if (!this.locationOverride_.isEmpty()) {
                output.writeString(6, getLocationOverride());
            }
            int cellDictCompatibleVersion = this.cellDictCompatibleVersion_;
            if (cellDictCompatibleVersion != 0) {
                output.writeInt32(7, cellDictCompatibleVersion);
            }
            long apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                output.writeUInt64(10, apiLevel);
            }
            int ipv4 = this.ipv4_;
            if (ipv4 != 0) {
                // Tag 88 is (11 << 3) | 0 and fits in one byte; the value then takes 1 to 5 bytes
                // depending on its unsigned size.
                output.writeUInt32(11, ipv4);
            }
            if (!this.ipv6_.isEmpty()) {
                output.writeBytes(12, this.ipv6_);
            }
            boolean test = this.test_;
            if (test) {
                // Only true reaches here and is written as tag 104 followed by the byte 1.
                output.writeBool(13, test);
            }
            // Works the same way as the indexed loop used for clientDicts_, writing each filter
            // under field 14.
            while (true) {
                Internal.ProtobufList<DictTypeFilter> typeFilter = this.typeFilter_;
                if (i >= typeFilter.size()) {
                    break;
                }
                output.writeMessage(14, typeFilter.get(i));
                i++;
            }
            if (this.deviceInfo_ != null) {
                // getDeviceInfo cannot return the default here because the null check above has
                // passed; a stored default instance is still written, as an empty field 15.
                output.writeMessage(15, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                output.writeMessage(16, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                // Fields 16 and 17 have tags 130 and 138, which are above 127, so each of them
                // costs two tag bytes.
                output.writeMessage(17, getClientVersion());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call and the total afterwards; a
            // built message cannot change, so the cached value stays correct.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int expectedDeviceType = this.expectedDeviceType_;
            int size = 0;
            if (expectedDeviceType != DeviceType.DeviceTypeGeneral.getNumber()) {
                // computeEnumSize counts the tag and the varint value; for example value 2 takes 1
                // tag byte plus 1 value byte, 2 in all.
                size = 0 + CodedOutputStream.computeEnumSize(1, this.expectedDeviceType_);
            }
            if (!this.engineVersion_.isEmpty()) {
                // For example engineVersion "1.0" costs 1 tag byte, 1 length byte and 3 data
                // bytes, 5 in all.
                size += CodedOutputStream.computeStringSize(2, getEngineVersion());
            }
            for (int index = 0; index < this.clientDicts_.size(); index++) {
                // Each element adds its tag, its length varint and its own serialized size, so an
                // empty ClientDictInfo still adds 2 bytes.
                size += CodedOutputStream.computeMessageSize(3, this.clientDicts_.get(index));
            }
            long featureFlags = this.featureFlags_;
            if (featureFlags != 0) {
                size += CodedOutputStream.computeUInt64Size(5, featureFlags);
            }
            if (!this.locationOverride_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getLocationOverride());
            }
            int cellDictCompatibleVersion = this.cellDictCompatibleVersion_;
            if (cellDictCompatibleVersion != 0) {
                size += CodedOutputStream.computeInt32Size(7, cellDictCompatibleVersion);
            }
            long apiLevel = this.apiLevel_;
            if (apiLevel != 0) {
                size += CodedOutputStream.computeUInt64Size(10, apiLevel);
            }
            int ipv4 = this.ipv4_;
            if (ipv4 != 0) {
                size += CodedOutputStream.computeUInt32Size(11, ipv4);
            }
            if (!this.ipv6_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(12, this.ipv6_);
            }
            boolean test = this.test_;
            if (test) {
                // A true value adds 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(13, test);
            }
            for (int index = 0; index < this.typeFilter_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(14, this.typeFilter_.get(index));
            }
            if (this.deviceInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(15, getDeviceInfo());
            }
            if (this.userUsageStatus_ != null) {
                size += CodedOutputStream.computeMessageSize(16, getUserUsageStatus());
            }
            if (this.clientVersion_ != null) {
                // computeMessageSize here includes a two-byte tag, because 138 needs a second
                // varint byte.
                size += CodedOutputStream.computeMessageSize(17, getClientVersion());
            }
            // Stored before returning so that the next call, including the one made by a parent
            // during writeMessage, skips the walk.
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GetImeNewHotDictConfigReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the
            // prototype, so parsing ends up in the MERGE_FROM_STREAM case; malformed input is
            // reported as InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeNewHotDictConfigReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeNewHotDictConfigReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeNewHotDictConfigReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeNewHotDictConfigReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeNewHotDictConfigReq parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes as one message,
            // so several messages can follow one another on the same stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeNewHotDictConfigReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the frozen empty default; its first change copies that
            // default through copyOnWrite.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetImeNewHotDictConfigReq prototype) {
            // Merges prototype into a new builder: non-default scalars are copied, lists are
            // appended and sub-messages are merged.
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Each mutator calls copyOnWrite before it touches instance, so a message already returned
         * by build() keeps its state; reads go straight to the current instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetImeNewHotDictConfigReq, Builder> implements GetImeNewHotDictConfigReqOrBuilder {
            private Builder() {
                super(GetImeNewHotDictConfigReq.DEFAULT_INSTANCE);
            }

            @Override
            public int getExpectedDeviceTypeValue() {
                return this.instance.getExpectedDeviceTypeValue();
            }

            public Builder setExpectedDeviceTypeValue(int value) {
                // copyOnWrite must come before the change to instance; without it the edit could
                // land on a message already handed out by build().
                copyOnWrite();
                this.instance.setExpectedDeviceTypeValue(value);
                return this;
            }

            @Override
            public DeviceType getExpectedDeviceType() {
                return this.instance.getExpectedDeviceType();
            }

            public Builder setExpectedDeviceType(DeviceType value) {
                copyOnWrite();
                this.instance.setExpectedDeviceType(value);
                return this;
            }

            public Builder clearExpectedDeviceType() {
                copyOnWrite();
                this.instance.clearExpectedDeviceType();
                return this;
            }

            @Override
            public String getEngineVersion() {
                return this.instance.getEngineVersion();
            }

            @Override
            public ByteString getEngineVersionBytes() {
                return this.instance.getEngineVersionBytes();
            }

            public Builder setEngineVersion(String value) {
                copyOnWrite();
                this.instance.setEngineVersion(value);
                return this;
            }

            public Builder setEngineVersionBytes(ByteString value) {
                copyOnWrite();
                this.instance.setEngineVersionBytes(value);
                return this;
            }

            public Builder clearEngineVersion() {
                copyOnWrite();
                this.instance.clearEngineVersion();
                return this;
            }

            @Override
            public List<ClientDictInfo> getClientDictsList() {
                // Wrapped as unmodifiable so that callers cannot get around copyOnWrite by editing
                // the list they receive.
                return Collections.unmodifiableList(this.instance.getClientDictsList());
            }

            @Override
            public int getClientDictsCount() {
                return this.instance.getClientDictsCount();
            }

            @Override
            public ClientDictInfo getClientDicts(int index) {
                return this.instance.getClientDicts(index);
            }

            public Builder setClientDicts(int index, ClientDictInfo value) {
                copyOnWrite();
                this.instance.setClientDicts(index, value);
                return this;
            }

            public Builder setClientDicts(int index, ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.setClientDicts(index, builderForValue);
                return this;
            }

            public Builder addClientDicts(ClientDictInfo value) {
                copyOnWrite();
                this.instance.addClientDicts(value);
                return this;
            }

            public Builder addClientDicts(int index, ClientDictInfo value) {
                copyOnWrite();
                this.instance.addClientDicts(index, value);
                return this;
            }

            public Builder addClientDicts(ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.addClientDicts(builderForValue);
                return this;
            }

            public Builder addClientDicts(int index, ClientDictInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.addClientDicts(index, builderForValue);
                return this;
            }

            public Builder addAllClientDicts(Iterable<? extends ClientDictInfo> values) {
                copyOnWrite();
                this.instance.addAllClientDicts(values);
                return this;
            }

            public Builder clearClientDicts() {
                copyOnWrite();
                this.instance.clearClientDicts();
                return this;
            }

            public Builder removeClientDicts(int index) {
                copyOnWrite();
                this.instance.removeClientDicts(index);
                return this;
            }

            @Override
            public long getFeatureFlags() {
                return this.instance.getFeatureFlags();
            }

            public Builder setFeatureFlags(long value) {
                copyOnWrite();
                this.instance.setFeatureFlags(value);
                return this;
            }

            public Builder clearFeatureFlags() {
                copyOnWrite();
                this.instance.clearFeatureFlags();
                return this;
            }

            @Override
            public String getLocationOverride() {
                return this.instance.getLocationOverride();
            }

            @Override
            public ByteString getLocationOverrideBytes() {
                return this.instance.getLocationOverrideBytes();
            }

            public Builder setLocationOverride(String value) {
                copyOnWrite();
                this.instance.setLocationOverride(value);
                return this;
            }

            public Builder setLocationOverrideBytes(ByteString value) {
                copyOnWrite();
                this.instance.setLocationOverrideBytes(value);
                return this;
            }

            public Builder clearLocationOverride() {
                copyOnWrite();
                this.instance.clearLocationOverride();
                return this;
            }

            @Override
            public int getCellDictCompatibleVersion() {
                return this.instance.getCellDictCompatibleVersion();
            }

            public Builder setCellDictCompatibleVersion(int value) {
                copyOnWrite();
                this.instance.setCellDictCompatibleVersion(value);
                return this;
            }

            public Builder clearCellDictCompatibleVersion() {
                copyOnWrite();
                this.instance.clearCellDictCompatibleVersion();
                return this;
            }

            @Override
            @Deprecated
            public long getApiLevel() {
                return this.instance.getApiLevel();
            }

            @Deprecated
            public Builder setApiLevel(long value) {
                copyOnWrite();
                this.instance.setApiLevel(value);
                return this;
            }

            @Deprecated
            public Builder clearApiLevel() {
                copyOnWrite();
                this.instance.clearApiLevel();
                return this;
            }

            @Override
            public int getIpv4() {
                return this.instance.getIpv4();
            }

            public Builder setIpv4(int value) {
                copyOnWrite();
                this.instance.setIpv4(value);
                return this;
            }

            public Builder clearIpv4() {
                copyOnWrite();
                this.instance.clearIpv4();
                return this;
            }

            @Override
            public ByteString getIpv6() {
                return this.instance.getIpv6();
            }

            public Builder setIpv6(ByteString value) {
                copyOnWrite();
                this.instance.setIpv6(value);
                return this;
            }

            public Builder clearIpv6() {
                copyOnWrite();
                this.instance.clearIpv6();
                return this;
            }

            @Override
            public boolean getTest() {
                return this.instance.getTest();
            }

            public Builder setTest(boolean value) {
                copyOnWrite();
                this.instance.setTest(value);
                return this;
            }

            public Builder clearTest() {
                copyOnWrite();
                this.instance.clearTest();
                return this;
            }

            @Override
            public List<DictTypeFilter> getTypeFilterList() {
                // Also wrapped as unmodifiable, for the same reason as getClientDictsList in this
                // builder.
                return Collections.unmodifiableList(this.instance.getTypeFilterList());
            }

            @Override
            public int getTypeFilterCount() {
                return this.instance.getTypeFilterCount();
            }

            @Override
            public DictTypeFilter getTypeFilter(int index) {
                return this.instance.getTypeFilter(index);
            }

            public Builder setTypeFilter(int index, DictTypeFilter value) {
                copyOnWrite();
                this.instance.setTypeFilter(index, value);
                return this;
            }

            public Builder setTypeFilter(int index, DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                this.instance.setTypeFilter(index, builderForValue);
                return this;
            }

            public Builder addTypeFilter(DictTypeFilter value) {
                copyOnWrite();
                this.instance.addTypeFilter(value);
                return this;
            }

            public Builder addTypeFilter(int index, DictTypeFilter value) {
                copyOnWrite();
                this.instance.addTypeFilter(index, value);
                return this;
            }

            public Builder addTypeFilter(DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                this.instance.addTypeFilter(builderForValue);
                return this;
            }

            public Builder addTypeFilter(int index, DictTypeFilter.Builder builderForValue) {
                copyOnWrite();
                this.instance.addTypeFilter(index, builderForValue);
                return this;
            }

            public Builder addAllTypeFilter(Iterable<? extends DictTypeFilter> values) {
                copyOnWrite();
                this.instance.addAllTypeFilter(values);
                return this;
            }

            public Builder clearTypeFilter() {
                copyOnWrite();
                this.instance.clearTypeFilter();
                return this;
            }

            public Builder removeTypeFilter(int index) {
                copyOnWrite();
                this.instance.removeTypeFilter(index);
                return this;
            }

            @Override
            public boolean hasDeviceInfo() {
                return this.instance.hasDeviceInfo();
            }

            @Override
            public AbTestDeviceInfo getDeviceInfo() {
                return this.instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(AbTestDeviceInfo value) {
                copyOnWrite();
                this.instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(AbTestDeviceInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(AbTestDeviceInfo value) {
                // Merges into the current copy of the message; the rules are the ones in the
                // message's mergeDeviceInfo.
                copyOnWrite();
                this.instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                this.instance.clearDeviceInfo();
                return this;
            }

            @Override
            public boolean hasUserUsageStatus() {
                return this.instance.hasUserUsageStatus();
            }

            @Override
            public UserUsageStatus getUserUsageStatus() {
                return this.instance.getUserUsageStatus();
            }

            public Builder setUserUsageStatus(UserUsageStatus value) {
                copyOnWrite();
                this.instance.setUserUsageStatus(value);
                return this;
            }

            public Builder setUserUsageStatus(UserUsageStatus.Builder builderForValue) {
                copyOnWrite();
                this.instance.setUserUsageStatus(builderForValue);
                return this;
            }

            public Builder mergeUserUsageStatus(UserUsageStatus value) {
                copyOnWrite();
                this.instance.mergeUserUsageStatus(value);
                return this;
            }

            public Builder clearUserUsageStatus() {
                copyOnWrite();
                this.instance.clearUserUsageStatus();
                return this;
            }

            @Override
            public boolean hasClientVersion() {
                return this.instance.hasClientVersion();
            }

            @Override
            public WXKBClientVersion getClientVersion() {
                return this.instance.getClientVersion();
            }

            public Builder setClientVersion(WXKBClientVersion value) {
                copyOnWrite();
                this.instance.setClientVersion(value);
                return this;
            }

            public Builder setClientVersion(WXKBClientVersion.Builder builderForValue) {
                copyOnWrite();
                this.instance.setClientVersion(builderForValue);
                return this;
            }

            public Builder mergeClientVersion(WXKBClientVersion value) {
                copyOnWrite();
                this.instance.mergeClientVersion(value);
                return this;
            }

            public Builder clearClientVersion() {
                copyOnWrite();
                this.instance.clearClientVersion();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetImeNewHotDictConfigReq();
                case IS_INITIALIZED:
                    // Returns a non-null value, which the runtime reads as initialized; there is
                    // nothing to check because this switch tests no field for presence.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes both lists so that the built message and any list references already
                    // handed out can no longer change; the other fields need nothing because only
                    // private setters write them.
                    this.clientDicts_.makeImmutable();
                    this.typeFilter_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Used for merging and for comparing. Each visit call gets flags saying
                    // whether this message and other hold non-default values, and the visitor
                    // picks or compares; in a merge, featureFlags_ 3 here and 0 in other stays 3,
                    // while 0 here and 5 in other becomes 5.
                    Visitor visitor = (Visitor) arg0;
                    GetImeNewHotDictConfigReq other = (GetImeNewHotDictConfigReq) arg1;
                    this.expectedDeviceType_ = visitor.visitInt(this.expectedDeviceType_ != 0, this.expectedDeviceType_, other.expectedDeviceType_ != 0, other.expectedDeviceType_);
                    this.engineVersion_ = visitor.visitString(!this.engineVersion_.isEmpty(), this.engineVersion_, !other.engineVersion_.isEmpty(), other.engineVersion_);
                    this.clientDicts_ = visitor.visitList(this.clientDicts_, other.clientDicts_);
                    this.featureFlags_ = visitor.visitLong(this.featureFlags_ != 0, this.featureFlags_, other.featureFlags_ != 0, other.featureFlags_);
                    this.locationOverride_ = visitor.visitString(!this.locationOverride_.isEmpty(), this.locationOverride_, !other.locationOverride_.isEmpty(), other.locationOverride_);
                    this.cellDictCompatibleVersion_ = visitor.visitInt(this.cellDictCompatibleVersion_ != 0, this.cellDictCompatibleVersion_, other.cellDictCompatibleVersion_ != 0, other.cellDictCompatibleVersion_);
                    this.apiLevel_ = visitor.visitLong(this.apiLevel_ != 0, this.apiLevel_, other.apiLevel_ != 0, other.apiLevel_);
                    this.ipv4_ = visitor.visitInt(this.ipv4_ != 0, this.ipv4_, other.ipv4_ != 0, other.ipv4_);
                    // Emptiness is tested by reference to ByteString.EMPTY, so only that exact
                    // object counts as unset in this step.
                    this.ipv6_ = visitor.visitByteString(this.ipv6_ != ByteString.EMPTY, this.ipv6_, other.ipv6_ != ByteString.EMPTY, other.ipv6_);
                    // test_ serves as its own presence flag, so during a merge a false value in
                    // other never overrides a true one.
                    this.test_ = visitor.visitBoolean(this.test_, this.test_, other.test_, other.test_);
                    this.typeFilter_ = visitor.visitList(this.typeFilter_, other.typeFilter_);
                    this.deviceInfo_ = visitor.visitMessage(this.deviceInfo_, other.deviceInfo_);
                    this.userUsageStatus_ = visitor.visitMessage(this.userUsageStatus_, other.userUsageStatus_);
                    this.clientVersion_ = visitor.visitMessage(this.clientVersion_, other.clientVersion_);
                    // Combined only during a merge, not during a comparison visit.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    // Reads tag after tag until tag 0 marks the end of input. Each tag packs the
                    // field number and wire type as (field << 3) | type, so 8 is field 1 as a
                    // varint and 18 is field 2 as a length-delimited value.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // readEnum keeps any number, known or not; getExpectedDeviceType
                                // later maps unknown numbers to UNRECOGNIZED.
                                this.expectedDeviceType_ = input.readEnum();
                            } else if (tag == 18) {
                                // Invalid UTF-8 throws InvalidProtocolBufferException here, which
                                // the catch below wraps.
                                this.engineVersion_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                // Tag 26 is (3 << 3) | 2. Each time it occurs, one more element is
                                // appended, after the frozen default list has been swapped for a
                                // mutable copy.
                                if (!this.clientDicts_.isModifiable()) {
                                    this.clientDicts_ = GeneratedMessageLite.mutableCopy(this.clientDicts_);
                                }
                                this.clientDicts_.add(input.readMessage(ClientDictInfo.parser(), extensionRegistryLite));
                            } else if (tag == 40) {
                                // Tag 40 is (5 << 3) | 0; the same number read twice keeps the
                                // last value.
                                this.featureFlags_ = input.readUInt64();
                            } else if (tag == 50) {
                                this.locationOverride_ = input.readStringRequireUtf8();
                            } else if (tag == 56) {
                                this.cellDictCompatibleVersion_ = input.readInt32();
                            } else if (tag == 80) {
                                // Tag 80 is (10 << 3) | 0; the deprecated field is still parsed.
                                this.apiLevel_ = input.readUInt64();
                            } else if (tag == 88) {
                                this.ipv4_ = input.readUInt32();
                            } else if (tag == 98) {
                                // Tag 98 is (12 << 3) | 2, a length-delimited byte string of any
                                // length.
                                this.ipv6_ = input.readBytes();
                            } else if (tag == 104) {
                                this.test_ = input.readBool();
                            } else if (tag == 114) {
                                if (!this.typeFilter_.isModifiable()) {
                                    this.typeFilter_ = GeneratedMessageLite.mutableCopy(this.typeFilter_);
                                }
                                // Tag 114 is (14 << 3) | 2; each occurrence appends one
                                // DictTypeFilter.
                                this.typeFilter_.add(input.readMessage(DictTypeFilter.parser(), extensionRegistryLite));
                            } else if (tag == 122) {
                                // An already present sub-message is merged with the one read
                                AbTestDeviceInfo.Builder subBuilder = null;
                                AbTestDeviceInfo abTestDeviceInfo = this.deviceInfo_;
                                if (abTestDeviceInfo != null) {
                                    subBuilder = abTestDeviceInfo.toBuilder();
                                }
                                this.deviceInfo_ = input.readMessage(AbTestDeviceInfo.parser(), extensionRegistryLite);
                                AbTestDeviceInfo.Builder builder = subBuilder;
                                if (builder != null) {
                                    builder.mergeFrom(this.deviceInfo_);
                                    this.deviceInfo_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 130) {
                                // Tag 130 is (16 << 3) | 2. As with field 15, a repeated
                                // occurrence is merged into what was read before instead of
                                // replacing it.
                                UserUsageStatus.Builder subBuilder2 = null;
                                UserUsageStatus userUsageStatus = this.userUsageStatus_;
                                if (userUsageStatus != null) {
                                    subBuilder2 = userUsageStatus.toBuilder();
                                }
                                this.userUsageStatus_ = input.readMessage(UserUsageStatus.parser(), extensionRegistryLite);
                                UserUsageStatus.Builder subBuilder3 = subBuilder2;
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(this.userUsageStatus_);
                                    this.userUsageStatus_ = subBuilder2.buildPartial();
                                }
                            } else if (tag == 138) {
                                // Tag 138 is (17 << 3) | 2. A stored client version becomes a
                                // builder, the new one is merged into it, and buildPartial skips
                                // required-field checks.
                                WXKBClientVersion.Builder subBuilder4 = null;
                                WXKBClientVersion clientVersion = this.clientVersion_;
                                if (clientVersion != null) {
                                    subBuilder4 = clientVersion.toBuilder();
                                }
                                this.clientVersion_ = input.readMessage(WXKBClientVersion.parser(), extensionRegistryLite);
                                WXKBClientVersion.Builder builder2 = subBuilder4;
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.clientVersion_);
                                    this.clientVersion_ = subBuilder4.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                // skipField consumes unknown fields, including the unused numbers
                                // 4, 8 and 9, and returns false at an end-group tag, which also
                                // stops the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps it in RuntimeException;
                            // the lite parse entry points turn it back into
                            // InvalidProtocolBufferException for the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message, so callers deal with one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                // MERGE_FROM_STREAM has no return of its own, so when the loop ends control falls
                // into this case and the default instance is returned; the parsed data stays in
                // this.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the first null test avoids the lock once the parser
                    // exists, and the second stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (GetImeNewHotDictConfigReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the prototype's lists when the class loads, so any builder or parser that
            // starts from it must copy before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetImeNewHotDictConfigReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetImeNewHotDictConfigReq> parser() {
            // getParserForType reaches the GET_PARSER case, so the shared parser is created on
            // first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Response message with two repeated sub-message fields and one uint32 interval, all following
     * the same default-skipping and freeze-after-build rules as the request.
     */
    public static final class GetImeNewHotDictConfigResp extends GeneratedMessageLite<GetImeNewHotDictConfigResp, GetImeNewHotDictConfigResp.Builder> implements GetImeNewHotDictConfigRespOrBuilder {
        /**
         * Field numbers 1 to 3 match writeTo, getSerializedSize and the tags 10, 16 and 26 checked
         * in dynamicMethod.
         */
        public static final int ABTEST_INFOS_FIELD_NUMBER = 3;
        private static final GetImeNewHotDictConfigResp DEFAULT_INSTANCE = new GetImeNewHotDictConfigResp();
        public static final int DICTITEM_FIELD_NUMBER = 1;
        public static final int INTERVAL_FIELD_NUMBER = 2;
        /**
         * Left null by default and filled on first use in the GET_PARSER case.
         */
        private static volatile Parser<GetImeNewHotDictConfigResp> PARSER;
        private Internal.ProtobufList<ABTestHitedInfo> abtestInfos_ = emptyProtobufList();
        private int bitField0_;
        /**
         * Starts as the shared empty list; every mutator copies it through ensureDictItemIsMutable
         * before the first change.
         */
        private Internal.ProtobufList<ImeDictItem> dictItem_ = emptyProtobufList();
        /**
         * Zero counts as unset and is not serialized.
         */
        private int interval_;

        private GetImeNewHotDictConfigResp() {
        }

        @Override
        public List<ImeDictItem> getDictItemList() {
            // Returns the internal list; after build it is frozen, so changes through this
            // reference fail instead of altering the message.
            return this.dictItem_;
        }

        public List<? extends ImeDictItemOrBuilder> getDictItemOrBuilderList() {
            return this.dictItem_;
        }

        @Override
        public int getDictItemCount() {
            return this.dictItem_.size();
        }

        @Override
        public ImeDictItem getDictItem(int index) {
            return this.dictItem_.get(index);
        }

        public ImeDictItemOrBuilder getDictItemOrBuilder(int index) {
            return (ImeDictItemOrBuilder) this.dictItem_.get(index);
        }

        /**
         * Copy on first write, as in the request: a frozen list is swapped for a mutable copy
         * once, and later edits reuse that copy.
         */
        private void ensureDictItemIsMutable() {
            if (!this.dictItem_.isModifiable()) {
                this.dictItem_ = GeneratedMessageLite.mutableCopy(this.dictItem_);
            }
        }

        private void setDictItem(int index, ImeDictItem value) {
            if (value != null) {
                ensureDictItemIsMutable();
                this.dictItem_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The item is built at the time of the call, so later edits to builderForValue are not
         * seen by this list.
         */
        private void setDictItem(int index, ImeDictItem.Builder builderForValue) {
            ensureDictItemIsMutable();
            this.dictItem_.set(index, builderForValue.build());
        }

        private void addDictItem(ImeDictItem value) {
            if (value != null) {
                ensureDictItemIsMutable();
                this.dictItem_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addDictItem(int index, ImeDictItem value) {
            if (value != null) {
                ensureDictItemIsMutable();
                this.dictItem_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addDictItem(ImeDictItem.Builder builderForValue) {
            ensureDictItemIsMutable();
            this.dictItem_.add(builderForValue.build());
        }

        private void addDictItem(int index, ImeDictItem.Builder builderForValue) {
            ensureDictItemIsMutable();
            this.dictItem_.add(index, builderForValue.build());
        }

        private void addAllDictItem(Iterable<? extends ImeDictItem> values) {
            ensureDictItemIsMutable();
            AbstractMessageLite.addAll(values, this.dictItem_);
        }

        private void clearDictItem() {
            // Replaced instead of emptied, leaving any message that still shares the old list
            // intact.
            this.dictItem_ = emptyProtobufList();
        }

        private void removeDictItem(int index) {
            ensureDictItemIsMutable();
            this.dictItem_.remove(index);
        }

        @Override
        public int getInterval() {
            return this.interval_;
        }

        private void setInterval(int value) {
            // Written as uint32, so a negative int goes out as its unsigned 32-bit form and takes
            // 5 bytes; for example 300 takes 2 bytes after its tag.
            this.interval_ = value;
        }

        private void clearInterval() {
            this.interval_ = 0;
        }

        @Override
        public List<ABTestHitedInfo> getAbtestInfosList() {
            // Returns the internal list; it is frozen once the message is built.
            return this.abtestInfos_;
        }

        public List<? extends ABTestHitedInfoOrBuilder> getAbtestInfosOrBuilderList() {
            return this.abtestInfos_;
        }

        @Override
        public int getAbtestInfosCount() {
            return this.abtestInfos_.size();
        }

        @Override
        public ABTestHitedInfo getAbtestInfos(int index) {
            return this.abtestInfos_.get(index);
        }

        public ABTestHitedInfoOrBuilder getAbtestInfosOrBuilder(int index) {
            return (ABTestHitedInfoOrBuilder) this.abtestInfos_.get(index);
        }

        /**
         * Same copy-on-first-write rule, applied to the ABTestHitedInfo list.
         */
        private void ensureAbtestInfosIsMutable() {
            if (!this.abtestInfos_.isModifiable()) {
                this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
            }
        }

        private void setAbtestInfos(int index, ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void setAbtestInfos(int index, ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.set(index, builderForValue.build());
        }

        private void addAbtestInfos(ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAbtestInfos(int index, ABTestHitedInfo value) {
            if (value != null) {
                ensureAbtestInfosIsMutable();
                this.abtestInfos_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAbtestInfos(ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(builderForValue.build());
        }

        private void addAbtestInfos(int index, ABTestHitedInfo.Builder builderForValue) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.add(index, builderForValue.build());
        }

        private void addAllAbtestInfos(Iterable<? extends ABTestHitedInfo> values) {
            ensureAbtestInfosIsMutable();
            AbstractMessageLite.addAll(values, this.abtestInfos_);
        }

        private void clearAbtestInfos() {
            // A new empty list is assigned, so an earlier message sharing the old list keeps its
            // entries.
            this.abtestInfos_ = emptyProtobufList();
        }

        private void removeAbtestInfos(int index) {
            ensureAbtestInfosIsMutable();
            this.abtestInfos_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.dictItem_.size(); i++) {
                output.writeMessage(1, this.dictItem_.get(i));
            }
            int interval = this.interval_;
            if (interval != 0) {
                // For example interval 300 writes tag byte 16, because (2 << 3) | 0 is 16, and
                // then two varint bytes, 3 in all.
                output.writeUInt32(2, interval);
            }
            for (int i = 0; i < this.abtestInfos_.size(); i++) {
                output.writeMessage(3, this.abtestInfos_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; otherwise the cached total is returned,
            // which is correct because a built response cannot change.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            for (int i = 0; i < this.dictItem_.size(); i++) {
                // Each item adds its tag byte, its length varint and its own size.
                size += CodedOutputStream.computeMessageSize(1, this.dictItem_.get(i));
            }
            int interval = this.interval_;
            if (interval != 0) {
                size += CodedOutputStream.computeUInt32Size(2, interval);
            }
            for (int i = 0; i < this.abtestInfos_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.abtestInfos_.get(i));
            }
            // Stored so that later calls and parent messages reuse the total instead of walking
            // the lists again.
            this.memoizedSerializedSize = size;
            return size;
        }

        public static GetImeNewHotDictConfigResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Each overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
            // prototype, so parsing ends in the MERGE_FROM_STREAM case below.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeNewHotDictConfigResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeNewHotDictConfigResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetImeNewHotDictConfigResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetImeNewHotDictConfigResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeNewHotDictConfigResp parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length first and then one message of that many bytes from the stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetImeNewHotDictConfigResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetImeNewHotDictConfigResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetImeNewHotDictConfigResp prototype) {
            // Copies prototype into a new builder by merging: lists are appended and a non-zero
            // interval is copied.
            return (DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Mirrors the request's Builder: each change calls copyOnWrite first, and reads delegate
         * to instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetImeNewHotDictConfigResp, Builder> implements GetImeNewHotDictConfigRespOrBuilder {
            private Builder() {
                super(GetImeNewHotDictConfigResp.DEFAULT_INSTANCE);
            }

            @Override
            public List<ImeDictItem> getDictItemList() {
                // Wrapped as unmodifiable so that edits cannot bypass copyOnWrite.
                return Collections.unmodifiableList(this.instance.getDictItemList());
            }

            @Override
            public int getDictItemCount() {
                return this.instance.getDictItemCount();
            }

            @Override
            public ImeDictItem getDictItem(int index) {
                return this.instance.getDictItem(index);
            }

            public Builder setDictItem(int index, ImeDictItem value) {
                copyOnWrite();
                this.instance.setDictItem(index, value);
                return this;
            }

            public Builder setDictItem(int index, ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                this.instance.setDictItem(index, builderForValue);
                return this;
            }

            public Builder addDictItem(ImeDictItem value) {
                copyOnWrite();
                this.instance.addDictItem(value);
                return this;
            }

            public Builder addDictItem(int index, ImeDictItem value) {
                copyOnWrite();
                this.instance.addDictItem(index, value);
                return this;
            }

            public Builder addDictItem(ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                this.instance.addDictItem(builderForValue);
                return this;
            }

            public Builder addDictItem(int index, ImeDictItem.Builder builderForValue) {
                copyOnWrite();
                this.instance.addDictItem(index, builderForValue);
                return this;
            }

            public Builder addAllDictItem(Iterable<? extends ImeDictItem> values) {
                copyOnWrite();
                this.instance.addAllDictItem(values);
                return this;
            }

            public Builder clearDictItem() {
                copyOnWrite();
                this.instance.clearDictItem();
                return this;
            }

            public Builder removeDictItem(int index) {
                copyOnWrite();
                this.instance.removeDictItem(index);
                return this;
            }

            @Override
            public int getInterval() {
                return this.instance.getInterval();
            }

            public Builder setInterval(int value) {
                // copyOnWrite runs first so that a response already returned by build() keeps its
                // old interval.
                copyOnWrite();
                this.instance.setInterval(value);
                return this;
            }

            public Builder clearInterval() {
                copyOnWrite();
                this.instance.clearInterval();
                return this;
            }

            @Override
            public List<ABTestHitedInfo> getAbtestInfosList() {
                // Read-only view, for the same reason as getDictItemList.
                return Collections.unmodifiableList(this.instance.getAbtestInfosList());
            }

            @Override
            public int getAbtestInfosCount() {
                return this.instance.getAbtestInfosCount();
            }

            @Override
            public ABTestHitedInfo getAbtestInfos(int index) {
                return this.instance.getAbtestInfos(index);
            }

            public Builder setAbtestInfos(int index, ABTestHitedInfo value) {
                copyOnWrite();
                this.instance.setAbtestInfos(index, value);
                return this;
            }

            public Builder setAbtestInfos(int index, ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.setAbtestInfos(index, builderForValue);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfo value) {
                copyOnWrite();
                this.instance.addAbtestInfos(value);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfo value) {
                copyOnWrite();
                this.instance.addAbtestInfos(index, value);
                return this;
            }

            public Builder addAbtestInfos(ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.addAbtestInfos(builderForValue);
                return this;
            }

            public Builder addAbtestInfos(int index, ABTestHitedInfo.Builder builderForValue) {
                copyOnWrite();
                this.instance.addAbtestInfos(index, builderForValue);
                return this;
            }

            public Builder addAllAbtestInfos(Iterable<? extends ABTestHitedInfo> values) {
                copyOnWrite();
                this.instance.addAllAbtestInfos(values);
                return this;
            }

            public Builder clearAbtestInfos() {
                copyOnWrite();
                this.instance.clearAbtestInfos();
                return this;
            }

            public Builder removeAbtestInfos(int index) {
                copyOnWrite();
                this.instance.removeAbtestInfos(index);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetImeNewHotDictConfigResp();
                case IS_INITIALIZED:
                    // Non-null means initialized; no field here is tested for presence.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes both lists so that the built response and any list references handed
                    // out stay unchanged.
                    this.dictItem_.makeImmutable();
                    this.abtestInfos_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    GetImeNewHotDictConfigResp other = (GetImeNewHotDictConfigResp) arg1;
                    // Lists are merged by appending or compared element by element, depending on
                    // the visitor.
                    this.dictItem_ = visitor.visitList(this.dictItem_, other.dictItem_);
                    // The flags passed to the visitor treat 0 as unset, so in a merge a zero
                    // interval in other leaves this one as it is.
                    this.interval_ = visitor.visitInt(this.interval_ != 0, this.interval_, other.interval_ != 0, other.interval_);
                    this.abtestInfos_ = visitor.visitList(this.abtestInfos_, other.abtestInfos_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags 10, 16 and 26 are field 1 length-delimited, field 2 varint and
                            // field 3 length-delimited, from (field << 3) | type.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Each occurrence of tag 10 appends one ImeDictItem after the
                                // frozen default list has been copied.
                                if (!this.dictItem_.isModifiable()) {
                                    this.dictItem_ = GeneratedMessageLite.mutableCopy(this.dictItem_);
                                }
                                this.dictItem_.add(input.readMessage(ImeDictItem.parser(), extensionRegistryLite));
                            } else if (tag == 16) {
                                // A repeated tag 16 keeps the last value read.
                                this.interval_ = input.readUInt32();
                            } else if (tag == 26) {
                                // Each occurrence of tag 26 appends one ABTestHitedInfo.
                                if (!this.abtestInfos_.isModifiable()) {
                                    this.abtestInfos_ = GeneratedMessageLite.mutableCopy(this.abtestInfos_);
                                }
                                this.abtestInfos_.add(input.readMessage(ABTestHitedInfo.parser(), extensionRegistryLite));
                            } else if (!input.skipField(tag)) {
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false and ends the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed response goes along with the error so that the
                            // runtime can report it as InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors are turned into InvalidProtocolBufferException so that
                            // callers see one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                // Reached by falling through from MERGE_FROM_STREAM as well, which then returns
                // the default instance while the parsed data stays in this.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the class, with the volatile PARSER making the
                    // result visible without the lock.
                    if (PARSER == null) {
                        synchronized (GetImeNewHotDictConfigResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Freezes the shared prototype's lists when the class loads.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GetImeNewHotDictConfigResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetImeNewHotDictConfigResp> parser() {
            // Returns the lazily created parser through getParserForType.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by the request and its Builder, so code can read either one
     * through this type; sub-message getters return default instances when unset, so the has
     * methods are the only way to test presence.
     */
    public interface GetImeNewHotDictConfigReqOrBuilder extends MessageLiteOrBuilder {
        @Deprecated
        long getApiLevel();

        int getCellDictCompatibleVersion();

        ClientDictInfo getClientDicts(int i);

        int getClientDictsCount();

        List<ClientDictInfo> getClientDictsList();

        WXKBClientVersion getClientVersion();

        AbTestDeviceInfo getDeviceInfo();

        String getEngineVersion();

        ByteString getEngineVersionBytes();

        DeviceType getExpectedDeviceType();

        int getExpectedDeviceTypeValue();

        long getFeatureFlags();

        int getIpv4();

        ByteString getIpv6();

        String getLocationOverride();

        ByteString getLocationOverrideBytes();

        boolean getTest();

        DictTypeFilter getTypeFilter(int i);

        int getTypeFilterCount();

        List<DictTypeFilter> getTypeFilterList();

        UserUsageStatus getUserUsageStatus();

        boolean hasClientVersion();

        boolean hasDeviceInfo();

        boolean hasUserUsageStatus();
    }

    /**
     * Read-only accessors shared by the response and its Builder; list getters return the stored
     * items, and getInterval returns 0 when the field is unset.
     */
    public interface GetImeNewHotDictConfigRespOrBuilder extends MessageLiteOrBuilder {
        ABTestHitedInfo getAbtestInfos(int i);

        int getAbtestInfosCount();

        List<ABTestHitedInfo> getAbtestInfosList();

        ImeDictItem getDictItem(int i);

        int getDictItemCount();

        List<ImeDictItem> getDictItemList();

        int getInterval();
    }
}
