// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextCorrectCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextCorrectCandidate extends CloudGeneralCandidate {
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();
    public String originText = "";
    public String correctText = "";
    public int cursorPosition;
    public CloudTextCorrectDetail[] details;
    public int correctType;
    public int responseFlag;
}
