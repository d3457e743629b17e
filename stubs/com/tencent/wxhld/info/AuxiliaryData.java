// Stand-in for the input engine's data type com.tencent.wxhld.info.AuxiliaryData (native library,
// not published): a touch point and the time of the user's action, serialized into one 16-byte
// slot (x, y, time; little-endian) of the bytes passed with each input.

package com.tencent.wxhld.info;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AuxiliaryData {
    public int x;
    public int y;
    public long timestamp;

    public AuxiliaryData(int x, int y) {
        this(x, y, 0);
    }

    public AuxiliaryData(int x, int y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public byte[] Serialize() {
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(x).putInt(y).putLong(timestamp).array();
    }
}
