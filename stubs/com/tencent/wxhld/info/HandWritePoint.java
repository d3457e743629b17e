// Stand-in for the input engine's data type com.tencent.wxhld.info.HandWritePoint (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class HandWritePoint {
    public int stroke;
    public float x;
    public float y;
    public int time;
}
