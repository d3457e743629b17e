// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudTextRecommendPosition (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudTextRecommendPosition {
    public int version;
    public CloudTextRecommendTypeAndPosition[] typeAndPositions = new CloudTextRecommendTypeAndPosition[0];
}
