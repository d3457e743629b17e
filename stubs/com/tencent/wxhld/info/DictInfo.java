// Stand-in for the input engine's data type com.tencent.wxhld.info.DictInfo (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class DictInfo {
    public int id;
    public String path;
    public int version;
    public android.content.res.AssetManager assetManager;
}
