/*
 * Message of nine int fields whose single handle method dispatches on an op code. Op 0 writes the
 * fields, op 1 returns their encoded size, op 2 parses them from a byte block, and op 3 stores one
 * field read from a reader into a given message. Any other op, or an unknown field number in op 3,
 * yields -1, and successful ops return 0. Field numbers 1 through 9 map in order to valueOne
 * through valueNine. Writing, sizing and reading use the same numbering, so an encoded block
 * decodes back into the same fields.
 */
package proto;

import protocol.ProtoMessage;
import java.io.IOException;
import sizer.ProtoSizer;
import reader.ProtoReader;
import writer.ProtoWriter;

public class IntFieldsMessage extends ProtoMessage {
    public int valueEight;
    public int valueFive;
    public int valueFour;
    public int valueNine;
    public int valueOne;
    public int valueSeven;
    public int valueSix;
    public int valueThree;
    public int valueTwo;

    @Override
    protected final int handle(int op, Object... args) throws IOException {
        if (op == 0) {
            ProtoWriter writer = (ProtoWriter) args[0];
            // Every field goes to the writer whatever its value, in field-number order.
            writer.writeInt32(1, this.valueOne);
            writer.writeInt32(2, this.valueTwo);
            writer.writeInt32(3, this.valueThree);
            writer.writeInt32(4, this.valueFour);
            writer.writeInt32(5, this.valueFive);
            writer.writeInt32(6, this.valueSix);
            writer.writeInt32(7, this.valueSeven);
            writer.writeInt32(8, this.valueEight);
            writer.writeInt32(9, this.valueNine);
            return 0;
        } else if (op != 1) {
            if (op == 2) {
                byte[] block = (byte[]) args[0];
                // Fields are not reset before parsing, so any field absent from the block keeps
                // its previous value.
                ProtoReader reader = new ProtoReader(block, ProtoMessage.DEFAULT_CHARSET);
                int tag = ProtoMessage.readTag(reader);
                // Reads tags until readTag yields zero or less; fields that parseField does not
                // handle are skipped, so unknown data doesn't stop the loop.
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
                // Values are stored into the message passed in args[1], which need not be this
                // one.
                IntFieldsMessage msg = (IntFieldsMessage) args[1];
                int fieldNum = ((Integer) args[2]).intValue();
                switch (fieldNum) {
                    case 1:
                        msg.valueOne = reader2.readInt32(fieldNum);
                        return 0;
                    case 2:
                        msg.valueTwo = reader2.readInt32(fieldNum);
                        return 0;
                    case 3:
                        msg.valueThree = reader2.readInt32(fieldNum);
                        return 0;
                    case 4:
                        msg.valueFour = reader2.readInt32(fieldNum);
                        return 0;
                    case 5:
                        msg.valueFive = reader2.readInt32(fieldNum);
                        return 0;
                    case 6:
                        msg.valueSix = reader2.readInt32(fieldNum);
                        return 0;
                    case 7:
                        msg.valueSeven = reader2.readInt32(fieldNum);
                        return 0;
                    case 8:
                        msg.valueEight = reader2.readInt32(fieldNum);
                        return 0;
                    case 9:
                        msg.valueNine = reader2.readInt32(fieldNum);
                        return 0;
                    default:
                        return -1;
                }
            }
        } else {
            // Sums the sizes of fields 1 to 8 here and adds field 9 on return, matching what op 0
            // writes.
            int ret2 = 0 + ProtoSizer.sizeInt32(1, this.valueOne) + ProtoSizer.sizeInt32(2, this.valueTwo) + ProtoSizer.sizeInt32(3, this.valueThree) + ProtoSizer.sizeInt32(4, this.valueFour) + ProtoSizer.sizeInt32(5, this.valueFive) + ProtoSizer.sizeInt32(6, this.valueSix) + ProtoSizer.sizeInt32(7, this.valueSeven) + ProtoSizer.sizeInt32(8, this.valueEight);
            return ret2 + ProtoSizer.sizeInt32(9, this.valueNine);
        }
    }
}
