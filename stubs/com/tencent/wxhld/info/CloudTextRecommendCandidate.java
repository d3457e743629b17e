// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextRecommendCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextRecommendCandidate extends CloudGeneralCandidate {
    public CandidateInfo[] candidates;
    public String originText = "";
    public int cursorPosition;
    public int onTextLen;
    public int triggeringScene;
    public String clipboard = "";
    public boolean needReplace;
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();

    public static class CandidateInfo {
        public int type;
        public int position;
        public CloudBookVideoCandidate book_video;
        public CloudExpressionCandidate[] emotion_candidates;
        public String emotion_bubble_text;
        public String bubble_icon_id;
        public int emotion_query_result_type;
        public String result_id;
        public boolean query_is_ip;
        public CloudLLMSearchResult cloud_llm;
        public CloudGameTeamingCandidate game_teaming;
        public CloudTextPolishCandidate text_polish;
        public CloudResourceDisplayCandidate resource_display;
    }
}
