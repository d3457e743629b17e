// Stand-in for the input engine's data type com.tencent.wxhld.info.KeyBoardItem (a closed native
// library): only the members this app uses.

package com.tencent.wxhld.info;

public class KeyBoardItem {
    public int x_left;
    public int x_right;
    public int y_top;
    public int y_bottom;
}
