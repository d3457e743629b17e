/*
 * Message holding a list of StringFieldsMessage entries plus two flags, a label and a priority,
 * handled by op code. Op 0 writes, op 1 sizes, op 2 parses a byte block, op 3 stores one field
 * into the given message, and any other op returns -1. Entries travel as repeated field 1, and
 * each nested entry is decoded from its own byte block through StringFieldsMessage.mergeFrom.
 */
package proto;

import protocol.ProtoMessage;
import java.io.IOException;
import java.util.LinkedList;
import sizer.ProtoSizer;
import reader.ProtoReader;
import writer.ProtoWriter;

public class MessageListContainer extends ProtoMessage {
    public boolean active;
    public boolean enabled;
    public LinkedList<StringFieldsMessage> entries = new LinkedList<>();
    public String label;
    public int priority;

    /** The entries under the emoji panel's names: a group's or a column's emoji. */
    public LinkedList<StringFieldsMessage> getEmojiDataList() {
        return this.entries;
    }

    /**
     * Returns the same live list as getEmojiDataList, so changes made through either accessor
     * alter this message's entries.
     */
    public LinkedList<StringFieldsMessage> getEmojiList() {
        return this.entries;
    }

    @Override
    protected final int handle(int op, Object... args) throws IOException {
        if (op == 0) {
            ProtoWriter writer = (ProtoWriter) args[0];
            writer.writeRepeated(1, 8, this.entries);
            writer.writeBool(2, this.enabled);
            // A null label is left out entirely; sizing below skips it the same way, so the
            // computed size matches what is written.
            if (this.label != null) {
                writer.writeString(3, this.label);
            }
            writer.writeInt32(4, this.priority);
            writer.writeBool(5, this.active);
            return 0;
        } else if (op == 1) {
            int ret2 = 0 + ProtoSizer.sizeRepeated(1, 8, this.entries) + ProtoSizer.sizeBool(2, this.enabled);
            if (this.label != null) {
                ret2 += ProtoSizer.sizeString(3, this.label);
            }
            return ((ret2 + ProtoSizer.sizeInt32(4, this.priority)) + ProtoSizer.sizeBool(5, this.active)) - 0;
        } else if (op == 2) {
            byte[] block = (byte[]) args[0];
            // Only the entry list is cleared; enabled, label, priority and active keep their
            // earlier values when the block lacks them.
            this.entries.clear();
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
            MessageListContainer msg = (MessageListContainer) args[1];
            int fieldNum = ((Integer) args[2]).intValue();
            if (fieldNum == 1) {
                // Each byte block becomes one new entry. For example, blocks of lengths 12, 0 and
                // 5 add three entries, and the empty one stays at its defaults because only
                // non-empty blocks are merged.
                LinkedList<byte[]> entryBlocks = reader2.readBytesList(fieldNum);
                int size = entryBlocks.size();
                for (int i = 0; i < size; i++) {
                    byte[] block2 = entryBlocks.get(i);
                    StringFieldsMessage item = new StringFieldsMessage();
                    if (block2 != null && block2.length > 0) {
                        item.mergeFrom(block2);
                    }
                    msg.entries.add(item);
                }
                return 0;
            } else if (fieldNum == 2) {
                msg.enabled = reader2.readBool(fieldNum);
                return 0;
            } else if (fieldNum == 3) {
                msg.label = reader2.readString(fieldNum);
                return 0;
            } else if (fieldNum == 4) {
                msg.priority = reader2.readInt32(fieldNum);
                return 0;
            } else if (fieldNum != 5) {
                return -1;
            } else {
                msg.active = reader2.readBool(fieldNum);
                return 0;
            }
        }
    }
}
