// Stand-in for the input engine's data type com.tencent.wxhld.info.EnFont (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class EnFont {
    public int type_id;
    public String sample_text = "";
}
