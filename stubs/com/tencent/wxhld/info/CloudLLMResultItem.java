// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudLLMResultItem (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudLLMResultItem {
    public String text = "";
    public String extend_info = "";
    public int text_format;
    public int source;
    public boolean is_end;
}
