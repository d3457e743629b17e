// Stand-in for the input engine's data type com.tencent.wxhld.info.GetCloudGeneralConfigParam (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class GetCloudGeneralConfigParam {
    public int req_flag;
    public String keyword = "";
    public String intellectual_properties = "";
}
