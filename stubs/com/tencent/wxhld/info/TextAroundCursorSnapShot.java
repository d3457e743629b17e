// Stand-in for the input engine's data type com.tencent.wxhld.info.TextAroundCursorSnapShot (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class TextAroundCursorSnapShot {
    public String textBeforeCursor = "";
    public String textOnCursor = "";
    public String textAfterCursor = "";
    public String clipboard = "";
    public int prevChangeReason;
    public int currentChangeReason;
    public int dropLastEmitType;
    public int dropLastEmitRuneSize;
    public LastSentOut[] lastSentOutVec = new LastSentOut[0];
}
