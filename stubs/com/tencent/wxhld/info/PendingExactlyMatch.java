// Stand-in for the input engine's data type com.tencent.wxhld.info.PendingExactlyMatch (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class PendingExactlyMatch extends PendingInput {
    public String match = "";

    @Override
    public int type() {
        return 1;
    }
}
