// Stand-in for the input engine's data type com.tencent.wxhld.info.Syllable (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class Syllable {
    public String syllable = "";
    public byte[] id;
    public int id_len;
}
