// Stand-in for the input engine's data type com.tencent.wxhld.info.UserHotWordInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class UserHotWordInfo {
    public String id = "";
    public String key = "";
    public String words = "";
    public int flag;
}
