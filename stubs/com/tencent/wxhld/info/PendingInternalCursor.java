// Stand-in for the input engine's data type com.tencent.wxhld.info.PendingInternalCursor (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class PendingInternalCursor extends PendingInput {

    @Override
    public int type() {
        return 2;
    }
}
