/*
 * Writes fields of a message through a CodedOutputStream, each under the given field number.
 * Strings use ProtoMessage.DEFAULT_CHARSET, and nested messages are serialized by their own
 * toByteArray(). Both are written length-delimited.
 */
package writer;

import java.io.IOException;
import java.util.List;

import com.google.protobuf.CodedOutputStream;

import protocol.ProtoMessage;

/**
 * Writes the fields of a ProtoMessage. Element kinds of writeRepeated: 1 string, 2 int32, 3 int64,
 * 8 nested message; each element goes out under its own key (not packed).
 */
public class ProtoWriter {
    private final CodedOutputStream output;

    public ProtoWriter(CodedOutputStream output) {
        this.output = output;
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        output.writeInt64(fieldNumber, value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        // Written as tag, length and bytes, the same wire form as a string field. The charset
        // comes from ProtoMessage rather than being fixed here.
        output.writeByteArray(fieldNumber, value.getBytes(ProtoMessage.DEFAULT_CHARSET));
    }

    public void writeRepeated(int fieldNumber, int kind, List<?> values) throws IOException {
        // An empty list writes nothing and never checks kind. An element of the wrong type fails
        // its cast with a ClassCastException, and a null element of kind 2 or 3 fails when it is
        // unboxed.
        for (Object value : values) {
            switch (kind) {
                case 1:
                    writeString(fieldNumber, (String) value);
                    break;
                case 2:
                    writeInt32(fieldNumber, (Integer) value);
                    break;
                case 3:
                    writeInt64(fieldNumber, (Long) value);
                    break;
                case 8:
                    // The nested message's bytes go out length-delimited under the same field
                    // number as the repeated field.
                    output.writeByteArray(fieldNumber, ((ProtoMessage) value).toByteArray());
                    break;
                default:
                    throw new IllegalArgumentException("unknown element kind " + kind);
            }
        }
    }
}
