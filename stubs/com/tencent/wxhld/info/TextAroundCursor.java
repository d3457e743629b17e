// Stand-in for the input engine's data type com.tencent.wxhld.info.TextAroundCursor (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class TextAroundCursor {
    public String before = "";
    public String after = "";
    public String on = "";
    public String clipboard = "";
}
