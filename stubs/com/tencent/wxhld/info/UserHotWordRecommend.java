// Stand-in for the input engine's data type com.tencent.wxhld.info.UserHotWordRecommend (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class UserHotWordRecommend {
    public String word = "";
    public String recommend_code = "";
    public int type;
    public int count;
}
