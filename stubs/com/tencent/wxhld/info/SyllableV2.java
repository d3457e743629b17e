// Stand-in for the input engine's data type com.tencent.wxhld.info.SyllableV2 (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class SyllableV2 extends BatchEmitEvent {
    public Syllable[] syllables;
    public long timeStamp;
}
