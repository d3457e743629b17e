// Stand-in for the input engine's data type com.tencent.wxhld.info.WordTag (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class WordTag {
    public int id;
    public float weight;
}
