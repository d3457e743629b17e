// Stand-in for the input engine's callback com.tencent.wxhld.callback.IVisitDiffMatchText (native
// library, not published): visits the recorded corrected texts; returns whether to go on.

package com.tencent.wxhld.callback;

public interface IVisitDiffMatchText {
    boolean visit(String text, long freq, long latest_time_stamp);
}
