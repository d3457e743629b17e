// Stand-in for the input engine's data type com.tencent.wxhld.info.ExptInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class ExptInfo {
    public int expt_id;
    public int group_id;
    public int hit_type;
    public int launch_layer_id;
}
