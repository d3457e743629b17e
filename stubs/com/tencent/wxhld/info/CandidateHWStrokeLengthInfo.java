// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateHWStrokeLengthInfo (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateHWStrokeLengthInfo extends CandidateInfo {
    public int stroke_len;

    @Override
    public int type() {
        return 8;
    }
}
