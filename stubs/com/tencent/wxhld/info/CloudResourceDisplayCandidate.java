// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudResourceDisplayCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudResourceDisplayCandidate {
    public String resource_name = "";
    public String text = "";
    public String extra_info = "";
    public String icon_id = "";
}
