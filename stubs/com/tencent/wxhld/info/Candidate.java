// Stand-in for the input engine's data type com.tencent.wxhld.info.Candidate (native library, not
// published): one candidate word; only the members this app uses.

package com.tencent.wxhld.info;

public class Candidate {
    public int index;
    public String text = "";
    public int kind;
    public CandidateInfo[] candidateInfos;
    /** Bit flags the engine sets on the word (insert first, pinned, emoji...). */
    public long flag;
    /** A short note shown after or instead of the text (an emoticon's meaning, a reading). */
    public String comment = "";
    public byte[] id = new byte[0];
    public String jsonIdDesc = "";
    public int source;
    public long cloud_service_version;
    public int most_likely_type;
    public int input_scene;
    public int cover_input_len;

    public Candidate(int index) {
        this.index = index;
    }
}
