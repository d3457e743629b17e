// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudBookVideoCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudBookVideoCandidate {
    public byte[] search_rsp_info;
}
