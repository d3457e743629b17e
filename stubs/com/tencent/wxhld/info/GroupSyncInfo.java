// Stand-in for the input engine's data type com.tencent.wxhld.info.GroupSyncInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class GroupSyncInfo {
    public boolean info_unknown = true;
    public long group_id;
    public boolean fast_sync_for_debug;
    public long func_switch;
    public long hot_word_current_ver;
}
