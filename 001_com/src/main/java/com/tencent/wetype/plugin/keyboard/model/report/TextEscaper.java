/*
 * Escapes text in a C-like style. escapeText encodes the string as UTF-8 into a ByteString,
 * escapeBytes wraps that in a ByteSource, and escapeSource walks each byte. Quotes, backslash and
 * the named control characters get a backslash escape, and printable ASCII is copied as is. Every
 * other byte becomes a backslash and three octal digits, so a non-ASCII character appears as its
 * UTF-8 bytes.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import com.google.protobuf.ByteString;

final class TextEscaper {

    /**
     * Lets escapeSource read any byte sequence by index without depending on ByteString directly.
     */
    private interface ByteSource {
        byte byteAt(int i);

        int size();
    }

    TextEscaper() {
    }

    static String escapeBytes(final ByteString byteString) {
        return escapeSource(new ByteSource() {
            @Override
            public byte byteAt(int i) {
                return byteString.byteAt(i);
            }

            @Override
            public int size() {
                return byteString.size();
            }
        });
    }

    static String escapeSource(ByteSource byteSource) {
        char escaped;
        // The capacity is only a starting size; escaped bytes make the output longer.
        StringBuilder sb = new StringBuilder(byteSource.size());
        for (int i = 0; i < byteSource.size(); i++) {
            byte byteAt = byteSource.byteAt(i);
            // Byte 34 is the double quote, 39 the single quote and 92 the backslash, matching what
            // each branch appends.
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt == 92) {
                        sb.append("\\\\");
                    } else if (byteAt != 7) {
                        if (byteAt != '\b') {
                            if (byteAt != '\f') {
                                if (byteAt == '\n') {
                                    sb.append("\\n");
                                } else if (byteAt != '\r') {
                                    // Tab and vertical tab are handled here. Byte 0 and the other
                                    // unnamed control bytes fall through to the octal branch in
                                    // default.
                                    switch (byteAt) {
                                        case 9:
                                            sb.append("\\t");
                                            break;
                                        case 11:
                                            sb.append("\\v");
                                            break;
                                        default:
                                            // Java bytes are signed, so bytes 0x80 to 0xFF arrive
                                            // as negative values, fail this range check and take
                                            // the octal branch.
                                            if (byteAt >= 32 && byteAt <= 126) {
                                                sb.append((char) byteAt);
                                                break;
                                            } else {
                                                // 不可打印字节按三位八进制输出
                                                sb.append('\\');
                                                // For the UTF-8 byte 0xE4 (-28 as a byte), the three
                                                // digits are 3, 4 and 4, giving a backslash followed
                                                // by 344. The masks keep each digit within 0 to 7
                                                // despite the sign-extended high bits.
                                                sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                                sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                                sb.append((char) ((byteAt & 7) + 48));
                                                break;
                                            }
                                    }
                                } else {
                                    sb.append("\\r");
                                }
                            } else {
                                escaped = 'f';
                                sb.append('\\').append(escaped);
                            }
                        } else {
                            escaped = 'b';
                            sb.append('\\').append(escaped);
                        }
                    } else {
                        escaped = 'a';
                        sb.append('\\').append(escaped);
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    static String escapeText(String str) {
        // Because copyFromUtf8 is used, the escaped form reflects UTF-8 bytes rather than Java
        // chars.
        return escapeBytes(ByteString.copyFromUtf8(str));
    }
}
