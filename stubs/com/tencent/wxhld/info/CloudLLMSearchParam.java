// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudLLMSearchParam (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudLLMSearchParam {
    public String text = "";
    public boolean is_warm_up;
    public int accept_text_type;
    public long wechat_ability;
}
