/*
 * Message with a repeated string field 1 and an int64 timestamp as field 2, handled by op code. Op
 * 0 writes, op 1 sizes, op 2 parses a byte block, op 3 stores one field into the given message,
 * and other ops return -1.
 */
package proto;

import protocol.ProtoMessage;
import java.io.IOException;
import java.util.LinkedList;
import sizer.ProtoSizer;
import reader.ProtoReader;
import writer.ProtoWriter;

public class StringListMessage extends ProtoMessage {
    public LinkedList<String> items = new LinkedList<>();
    public long timestamp;

    @Override
    protected final int handle(int op, Object... args) throws IOException {
        int ret = 0;
        if (op == 0) {
            ProtoWriter writer = (ProtoWriter) args[0];
            writer.writeRepeated(1, 1, this.items);
            // The timestamp is passed to the writer even when it is zero.
            writer.writeInt64(2, this.timestamp);
            return 0;
        } else if (op == 1) {
            return ret + ProtoSizer.sizeRepeated(1, 1, this.items) + ProtoSizer.sizeInt64(2, this.timestamp);
        } else {
            if (op == 2) {
                byte[] block = (byte[]) args[0];
                // Only items is cleared before parsing, so a block without field 2 keeps the
                // previous timestamp.
                this.items.clear();
                ProtoReader reader = new ProtoReader(block, ProtoMessage.DEFAULT_CHARSET);
                int tag = ProtoMessage.readTag(reader);
                while (tag > 0) {
                    if (!super.parseField(reader, this, tag)) {
                        reader.skipField();
                    }
                    tag = ProtoMessage.readTag(reader);
                }
                return 0;
            } else if (op != 3) {
                return -1;
            } else {
                ProtoReader reader2 = (ProtoReader) args[0];
                StringListMessage msg = (StringListMessage) args[1];
                int fieldNum = ((Integer) args[2]).intValue();
                if (fieldNum == 1) {
                    // Each field-1 occurrence appends one string, so a block carrying "a", "b",
                    // "a" leaves a three-item list in that order, duplicate kept.
                    msg.items.add(reader2.readString(fieldNum));
                    return 0;
                } else if (fieldNum != 2) {
                    return -1;
                } else {
                    msg.timestamp = reader2.readInt64(fieldNum);
                    return 0;
                }
            }
        }
    }
}
