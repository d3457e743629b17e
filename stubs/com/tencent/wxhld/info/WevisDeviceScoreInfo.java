// Stand-in for the input engine's data type com.tencent.wxhld.info.WevisDeviceScoreInfo (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class WevisDeviceScoreInfo {
    public float cpu_score;
    public float gpu_score;
}
