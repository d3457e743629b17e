/*
 * Message holding a list of ints, handled by op code. Op 0 writes numbers as repeated field 1, op
 * 1 returns its encoded size, op 2 parses a byte block, and op 3 appends one int read for field 1
 * to the given message. Any other op or field number returns -1.
 */
package proto;

import protocol.ProtoMessage;
import java.io.IOException;
import java.util.LinkedList;
import sizer.ProtoSizer;
import reader.ProtoReader;
import writer.ProtoWriter;

public class IntListMessage extends ProtoMessage {
    public LinkedList<Integer> numbers = new LinkedList<>();

    @Override
    protected final int handle(int op, Object... args) throws IOException {
        if (op == 0) {
            ((ProtoWriter) args[0]).writeRepeated(1, 2, this.numbers);
            return 0;
        } else if (op == 1) {
            return ProtoSizer.sizeRepeated(1, 2, this.numbers) + 0;
        } else {
            if (op == 2) {
                byte[] block = (byte[]) args[0];
                // Clearing first makes a parse replace the list rather than extend it. Each
                // field-1 occurrence then appends one value in read order, so a block holding 5
                // then 7 leaves [5, 7].
                this.numbers.clear();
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
                IntListMessage msg = (IntListMessage) args[1];
                int fieldNum = ((Integer) args[2]).intValue();
                if (fieldNum != 1) {
                    return -1;
                }
                msg.numbers.add(Integer.valueOf(reader2.readInt32(fieldNum)));
                return 0;
            }
        }
    }
}
