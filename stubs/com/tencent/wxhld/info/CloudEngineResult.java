// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudEngineResult (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudEngineResult {
    public long newIterator;
    public int type;
    public int version;
    public int lastSentOutLanguage;
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();
    public AbTestHitInfo abTestHitInfoDuringSearch = new AbTestHitInfo();
    public TextAroundCursorSnapShot textAroundCursorInfo = new TextAroundCursorSnapShot();
    public CloudTextRecommendPosition cloudTextRecommendPosition = new CloudTextRecommendPosition();
}
