// Stand-in for the input engine's data type com.tencent.wxhld.info.EmoticonSelection (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class EmoticonSelection {
    public DisplayCandidates selectedCandidate;
    public DisplayCandidates lastDisplayCandidate;
}
