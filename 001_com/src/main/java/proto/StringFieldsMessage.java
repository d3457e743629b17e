/*
 * Message of three strings and two ints, handled by op code. Op 0 writes, op 1 returns the encoded
 * size, op 2 parses a byte block into this object, op 3 stores one field read from a reader into
 * the given message, and other ops return -1. It is the element type of MessageListContainer's
 * entry list, which decodes each entry from its own block.
 */
package proto;

import protocol.ProtoMessage;
import java.io.IOException;
import sizer.ProtoSizer;
import reader.ProtoReader;
import writer.ProtoWriter;

public class StringFieldsMessage extends ProtoMessage {
    public int count;
    public String description;
    public int flags;
    public String name;
    public String title;

    /*
     * The emoji panel's names for these fields: an emoji's text is its name, its code points (hex,
     * space-separated) its title, and its code points without a skin tone its description.
     */
    public String getContent() {
        return this.name;
    }

    public void setContent(String content) {
        this.name = content;
    }

    public String getOriContent() {
        return this.title;
    }

    public void setOriContent(String oriContent) {
        this.title = oriContent;
    }

    /**
     * Read-only accessor: description has no setter here and is set only by parsing or through the
     * public field.
     */
    public String getUnModifiedContent() {
        return this.description;
    }

    @Override
    protected final int handle(int op, Object... args) throws IOException {
        int ret = 0;
        if (op == 0) {
            ProtoWriter writer = (ProtoWriter) args[0];
            // Null strings are omitted, while both ints always go to the writer. Sizing follows
            // the same rule, so a message with only name "ab" set sizes to that string plus fields
            // 3 and 5.
            if (this.name != null) {
                writer.writeString(1, this.name);
            }
            if (this.title != null) {
                writer.writeString(2, this.title);
            }
            writer.writeInt32(3, this.count);
            if (this.description != null) {
                writer.writeString(4, this.description);
            }
            writer.writeInt32(5, this.flags);
            return 0;
        } else if (op == 1) {
            if (this.name != null) {
                // ret starts at 0, so a null name contributes nothing, and this plain assignment
                // gives the same result as adding.
                ret = 0 + ProtoSizer.sizeString(1, this.name);
            }
            if (this.title != null) {
                ret += ProtoSizer.sizeString(2, this.title);
            }
            int ret2 = ret + ProtoSizer.sizeInt32(3, this.count);
            if (this.description != null) {
                ret2 += ProtoSizer.sizeString(4, this.description);
            }
            return ret2 + ProtoSizer.sizeInt32(5, this.flags);
        } else if (op == 2) {
            byte[] block = (byte[]) args[0];
            // No field is cleared first, so parsing a block that lacks, say, field 4 leaves
            // description unchanged.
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
            StringFieldsMessage msg = (StringFieldsMessage) args[1];
            int fieldNum = ((Integer) args[2]).intValue();
            if (fieldNum == 1) {
                msg.name = reader2.readString(fieldNum);
                return 0;
            } else if (fieldNum == 2) {
                msg.title = reader2.readString(fieldNum);
                return 0;
            } else if (fieldNum == 3) {
                msg.count = reader2.readInt32(fieldNum);
                return 0;
            } else if (fieldNum == 4) {
                msg.description = reader2.readString(fieldNum);
                return 0;
            } else if (fieldNum != 5) {
                // Numbers outside 1 to 5 return -1 and leave the message untouched.
                return -1;
            } else {
                msg.flags = reader2.readInt32(fieldNum);
                return 0;
            }
        }
    }
}
