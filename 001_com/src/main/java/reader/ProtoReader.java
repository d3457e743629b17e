package reader;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedList;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

/**
 * Reads a message field by field: nextField moves to the next key, then one read call (or
 * skipField) takes that field's value. The field number passed to the reads is the one nextField
 * gave.
 */
public class ProtoReader {
    private final CodedInputStream input;
    private final Charset charset;
    private int lastTag;

    public ProtoReader(byte[] data, Charset charset) {
        this.input = CodedInputStream.newInstance(data);
        this.charset = charset;
    }

    public int nextField() throws IOException {
        lastTag = input.readTag();
        return WireFormat.getTagFieldNumber(lastTag);
    }

    public void skipField() throws IOException {
        input.skipField(lastTag);
    }

    public int readInt32(int fieldNumber) throws IOException {
        return input.readInt32();
    }

    public long readInt64(int fieldNumber) throws IOException {
        return input.readInt64();
    }

    public boolean readBool(int fieldNumber) throws IOException {
        return input.readBool();
    }

    public String readString(int fieldNumber) throws IOException {
        return new String(input.readByteArray(), charset);
    }

    /** The blocks of a repeated bytes or message field: each occurrence is read on its own, so one. */
    public LinkedList<byte[]> readBytesList(int fieldNumber) throws IOException {
        LinkedList<byte[]> list = new LinkedList<>();
        list.add(input.readByteArray());
        return list;
    }
}
