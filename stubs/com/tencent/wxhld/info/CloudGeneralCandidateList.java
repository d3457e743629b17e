// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudGeneralCandidateList (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudGeneralCandidateList {
    public long reqID;
    public int type;
    public int errCode;
    public CloudGeneralCandidate[] items;
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();
    public String emotion_bubble_text = "";
    public String emotion_bubble_icon_id = "";
    public int emotion_query_result_type;
    public String result_id = "";
    public boolean query_is_ip;
}
