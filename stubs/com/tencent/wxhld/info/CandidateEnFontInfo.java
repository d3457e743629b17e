// Stand-in for the input engine's data type com.tencent.wxhld.info.CandidateEnFontInfo (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CandidateEnFontInfo extends CandidateInfo {
    public int font_id;
    public String sample_text = "";
    public boolean need_high_light;

    @Override
    public int type() {
        return 5;
    }
}
