// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextCorrectDetail (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextCorrectDetail {
    public int offset;
    public int byte_offset;
    public String originText = "";
    public String correctText = "";
    public int flag;
    public boolean isSelect;
    public int[] highlightIndexes;
    public int highlightIndexesLen;
    public int detailType;
}
