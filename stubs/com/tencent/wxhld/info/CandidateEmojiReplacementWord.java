// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateEmojiReplacementWord (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateEmojiReplacementWord extends CandidateInfo {
    public String text = "";

    @Override
    public int type() {
        return 7;
    }
}
