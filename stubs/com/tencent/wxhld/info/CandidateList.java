// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateList (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateList extends BatchEmitEvent {
    public long newIterator;
    public int type;
    public long cloudIterator;
    public int version;
    public long userLatestActionTimeStamp;
    public int lastSentOutLanguage;
    public int processTotalTimeMs;
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();
    public AbTestHitInfo abTestHitInfoDuringSearch = new AbTestHitInfo();
    public TextAroundCursorSnapShot textAroundCursorInfo = new TextAroundCursorSnapShot();
    public CloudTextRecommendPosition cloudTextRecommendPosition = new CloudTextRecommendPosition();
}
