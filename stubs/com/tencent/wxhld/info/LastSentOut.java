// Stand-in for the input engine's data type com.tencent.wxhld.info.LastSentOut (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class LastSentOut {
    public String text = "";
    public long createTime;
    public long sinceCreateTime;
}
