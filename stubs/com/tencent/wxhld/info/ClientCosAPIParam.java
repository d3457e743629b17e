// Stand-in for the input engine's data type com.tencent.wxhld.info.ClientCosAPIParam (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class ClientCosAPIParam {
    public String file_path = "";
    public String url = "";
    public String key = "";
    public String bucket_name = "";
}
