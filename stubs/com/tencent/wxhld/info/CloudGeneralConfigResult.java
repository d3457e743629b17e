// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudGeneralConfigResult (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudGeneralConfigResult {
    public int job_id;
    public int error_code;
    public CloudGeneralConfigSyntheticExpressionPrompt[] synthetic_expression_prompt_list;
}
