// Stand-in for the input engine's data type com.tencent.wxhld.info.TextCorrectReportV2 (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class TextCorrectReportV2 {
    public String originText = "";
    public String finalText = "";
    public CloudTextCorrectDetail[] details = new CloudTextCorrectDetail[0];
}
