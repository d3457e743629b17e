// Stand-in for the input engine's data type com.tencent.wxhld.info.PunctToScreenEvent (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class PunctToScreenEvent {
    public long currentSessionId;
    public String input = "";
    public String textBeforeCursor = "";
    public String textAfterCursor = "";
    public int bucket;
}
