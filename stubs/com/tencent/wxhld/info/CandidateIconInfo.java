// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateIconInfo (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateIconInfo extends CandidateInfo {
    public String id = "";

    @Override
    public int type() {
        return 6;
    }
}
