/*
 * Reads raw bytes from an image source and corrects a leading block of 10 data and 10 check bytes
 * in place. It then takes the mode from the low four bits of byte 0 and uses it to choose the
 * layout of the bytes from index 20 on. That region is corrected as two interleaved halves, and
 * the data bytes joined with the mode go to ResultBuilder.
 */
package codec;

import java.util.Map;

import t7.d_2;
import t7.g_2;

import z7.a_2;
import z7.c_2;
import z7.e_2;

public final class CodeDecoder {
    private final c_2 rsDecoder;

    public CodeDecoder() {
        this.rsDecoder = new c_2(a_2.o);
    }

    /**
     * parity: 0 uses every codeword, 1 only even positions, 2 only odd positions.
     */
    private void correctErrors(byte[] codewords, int start, int dataCount, int ecCount, int parity) throws d_2 {
        int divisor = 2;
        int count = dataCount + ecCount;
        // Parity 1 or 2 keeps only every other codeword, so the array is half size: 84 + 40
        // codewords give 62 values.
        int[] values = new int[(count / (parity == 0 ? 1 : 2))];
        int index = 0;
        for (int i = 0; i < count; i++) {
            if (parity == 0 || i % 2 == parity - 1) {
                values[i / (parity != 0 ? 2 : 1)] = codewords[i + start] & 255;
            }
        }
        try {
            c_2 reedSolomonDecoder = this.rsDecoder;
            if (parity == 0) {
                divisor = 1;
            }
            // For an interleaved half the check count is halved, so 40 becomes 20, and a decoder
            // failure (e_2) is rethrown as d_2.
            reedSolomonDecoder.a(values, ecCount / divisor);
            // Only data codewords are written back, so the check bytes stay as they were read.
            while (index < dataCount) {
                if (parity == 0 || index % 2 == parity - 1) {
                    codewords[index + start] = (byte) values[index / (parity != 0 ? 2 : 1)];
                }
                index++;
            }
        } catch (e_2 e) {
            throw d_2.a();
        }
    }

    public x7.e_2 decode(x7.b_2 imageSource, Map<t7.e_2, ?> map) throws g_2, d_2 {
        byte[] readBytes = new ImageDataReader(imageSource).readBytes();
        correctErrors(readBytes, 0, 10, 10, 0);
        int mode = readBytes[0] & 15;
        byte[] dataBytes;
        if (mode == 2 || mode == 3 || mode == 4) {
            correctErrors(readBytes, 20, 84, 40, 1);
            correctErrors(readBytes, 20, 84, 40, 2);
            dataBytes = new byte[94];
        } else if (mode == 5) {
            correctErrors(readBytes, 20, 68, 56, 1);
            correctErrors(readBytes, 20, 68, 56, 2);
            dataBytes = new byte[78];
        } else {
            throw g_2.a();
        }
        System.arraycopy(readBytes, 0, dataBytes, 0, 10);
        // Bytes 10 to 19 hold the leading block's check bytes and are skipped, so mode 5 gives 10
        // + 68 = 78 data bytes.
        System.arraycopy(readBytes, 20, dataBytes, 10, dataBytes.length - 10);
        return ResultBuilder.build(dataBytes, mode);
    }
}
