// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateEmoticonInfo (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateEmoticonInfo extends CandidateInfo {
    public int type;
    public String model_info = "";

    @Override
    public int type() {
        return 2;
    }
}
