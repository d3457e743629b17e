// Stand-in for the input engine's data type com.tencent.wxhld.info.PendingInputV2 (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class PendingInputV2 extends BatchEmitEvent {
    public PendingInput[] pendingInputs;
    public long timeStamp;
}
