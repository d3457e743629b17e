// Stand-in for the input engine's data type com.tencent.wxhld.info.EnFontOpt (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class EnFontOpt {
    public int type_id;
    public int set_type;
}
