// Stand-in for the input engine's data type com.tencent.wxhld.info.AbTestExptInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class AbTestExptInfo {
    public AbTestExptInfo.Item[] items = new AbTestExptInfo.Item[0];

    public static class Item {
        public ExptInfo expt_info;
        public java.util.Map<String, String> params;
    }
}
