// Stand-in for the input engine's data type
// com.tencent.wxhld.info.CloudGeneralConfigSyntheticExpressionPrompt (a closed native library):
// only the members this app uses.

package com.tencent.wxhld.info;

public class CloudGeneralConfigSyntheticExpressionPrompt {
    public String keyword = "";
    public String intellectual_properties = "";
}
