/*
 * Sizes each field with protobuf's CodedOutputStream compute functions, and sizeRepeated sums them
 * per element. toByteArray allocates exactly computeSize bytes and checkNoSpaceLeft fails on any
 * gap, so every size here must be exact.
 */
package sizer;

import java.io.IOException;
import java.util.List;

import com.google.protobuf.CodedOutputStream;

import protocol.ProtoMessage;

/** Encoded sizes, key included, matching what ProtoWriter writes for the same call. */
public final class ProtoSizer {
    private ProtoSizer() {
    }

    public static int sizeInt32(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }

    public static int sizeInt64(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    public static int sizeBool(int fieldNumber, boolean value) {
        return CodedOutputStream.computeBoolSize(fieldNumber, value);
    }

    public static int sizeString(int fieldNumber, String value) {
        // Counts UTF-8 bytes, not chars: "é" under field 1 is 1 key byte + 1 length byte + 2 = 4
        // bytes.
        return CodedOutputStream.computeByteArraySize(fieldNumber, value.getBytes(ProtoMessage.DEFAULT_CHARSET));
    }

    /**
     * kind 1, 2, 3 and 8 are string, int32, int64 and message; an empty list returns 0 without
     * checking kind.
     */
    public static int sizeRepeated(int fieldNumber, int kind, List<?> values) throws IOException {
        int size = 0;
        for (Object value : values) {
            switch (kind) {
                case 1:
                    size += sizeString(fieldNumber, (String) value);
                    break;
                case 2:
                    size += sizeInt32(fieldNumber, (Integer) value);
                    break;
                case 3:
                    size += sizeInt64(fieldNumber, (Long) value);
                    break;
                case 8:
                    // Key, varint length, then body: a 3-byte message under field 1 takes 1 + 1 +
                    // 3 = 5 bytes.
                    size += CodedOutputStream.computeTagSize(fieldNumber)
                            + CodedOutputStream.computeUInt32SizeNoTag(((ProtoMessage) value).computeSize())
                            + ((ProtoMessage) value).computeSize();
                    break;
                default:
                    throw new IllegalArgumentException("unknown element kind " + kind);
            }
        }
        return size;
    }
}
