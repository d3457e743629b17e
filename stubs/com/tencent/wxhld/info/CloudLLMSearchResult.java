// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudLLMSearchResult (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudLLMSearchResult {
    public int error_code;
    public String chat_id = "";
    public int frame;
    public boolean is_end;
    public String cookie = "";
    public String additional_info;
    public CloudLLMResultItem[] results;
}
