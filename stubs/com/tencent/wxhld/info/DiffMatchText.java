// Stand-in for the input engine's data type com.tencent.wxhld.info.DiffMatchText (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class DiffMatchText {
    public String oldStr;
    public String newStr;
}
