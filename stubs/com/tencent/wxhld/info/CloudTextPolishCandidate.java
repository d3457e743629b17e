// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextPolishCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextPolishCandidate {
    public String title = "";
    public String origin_text = "";
}
