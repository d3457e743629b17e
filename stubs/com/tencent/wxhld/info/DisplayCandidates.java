// Stand-in for the input engine's data type com.tencent.wxhld.info.DisplayCandidates (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class DisplayCandidates {
    public byte[] id;
    public String text;
    public int dict_kind;
}
