// Stand-in for the input engine's data type com.tencent.wxhld.info.Candidate (native library, not
// published): one candidate word; only the members this app uses.

package com.tencent.wxhld.info;

public class Candidate {
    public int index;
    public String text = "";
    public int kind;
    public CandidateInfo[] candidateInfos;

    public Candidate(int index) {
        this.index = index;
    }
}
