// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextRewriteCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextRewriteCandidate extends CloudGeneralCandidate {
    public String origin_text = "";
    public String rewrite_text = "";
    public String rewrite_type = "";
    public int cursor_pos;
    public long time_cost_ms;
    public int position;
    public int text_around_cursor_change_reason;
    public AbTestHitInfo abTestHitInfo = new AbTestHitInfo();
}
