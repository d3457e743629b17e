package protocol;

import java.io.IOException;
import java.nio.charset.Charset;

import com.google.protobuf.CodedOutputStream;

import reader.ProtoReader;
import writer.ProtoWriter;

/**
 * Base of the hand-written messages. A subclass does all its work in handle: op 0 writes its
 * fields to a ProtoWriter, op 1 returns its size in bytes, op 2 parses a whole byte block and op 3
 * reads one field (reader, message, field number) and returns 0, or -1 for a field it does not
 * know.
 */
public abstract class ProtoMessage {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    protected abstract int handle(int op, Object... args) throws IOException;

    public int computeSize() throws IOException {
        return handle(1);
    }

    public byte[] toByteArray() throws IOException {
        byte[] out = new byte[computeSize()];
        CodedOutputStream stream = CodedOutputStream.newInstance(out);
        handle(0, new ProtoWriter(stream));
        stream.checkNoSpaceLeft();
        return out;
    }

    /** Fills this message from data and returns it. */
    public ProtoMessage parseFrom(byte[] data) throws IOException {
        handle(2, data);
        return this;
    }

    /** Same as parseFrom: the fields found in data replace those held, the others stay. */
    public ProtoMessage mergeFrom(byte[] data) throws IOException {
        return parseFrom(data);
    }

    /** Reads the field of the tag just read; false when the message does not know it. */
    protected boolean parseField(ProtoReader reader, ProtoMessage msg, int fieldNumber) throws IOException {
        return handle(3, reader, msg, fieldNumber) == 0;
    }

    /** The field number of the next field, or 0 at the end of the data. */
    public static int readTag(ProtoReader reader) throws IOException {
        return reader.nextField();
    }
}
