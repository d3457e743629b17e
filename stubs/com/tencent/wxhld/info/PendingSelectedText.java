// Stand-in for the input engine's data type com.tencent.wxhld.info.PendingSelectedText (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class PendingSelectedText extends PendingInput {
    public String text = "";

    @Override
    public int type() {
        return 0;
    }
}
