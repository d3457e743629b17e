// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudGeneralSearchParam (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudGeneralSearchParam {
    public String text = "";
    public int cursorPosition;
    public int onTextLen;
    public int scene;
    public int candidateLimit;
    public int cloudGeneralSearchType;
    public int timeoutMS;
    public int sourceLanguage;
    public int targetLanguage;
    public EmotionRetrievalParam emotionRetrievalParam = new EmotionRetrievalParam();
    public TextRecommendParam textRecommendParam = new TextRecommendParam();

    public static class TextRecommendParam {
        public String recentId;
        public int bookVideoSearchFeatureFlag;
        public boolean enableBookVideo;
        public boolean enableTextExpansion;
    }
}
