// Stand-in for the input engine's data type com.tencent.wxhld.info.EmitInput (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class EmitInput extends BatchEmitEvent {
    public String text;
    public String replace;
    public int flag;
}
