// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudExpressionCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudExpressionCandidate extends CloudGeneralCandidate {
    public String id = "";
    public int cloudExpressionResourceType;
    public String resource = "";
    public String text = "";
    public int icon_flag;
    public String aesKey = "";
    public String md5 = "";
    public String thumbUrl = "";
    public String tmplMd5 = "";
    public float score;
    public String searchKeyWord = "";
    public AlbumInfo albumInfo;
    public ItemInfo itemInfo;
    public ThirdInfo thirdInfo;
    public MpInfo mpInfo;
    public String sentiment = "";
    public boolean toRecommend;
    public boolean isPlaceholder;
    public int globalSource;
    public String intellectualProperty = "";
    public String dataToReport = "";

    public static class AlbumInfo {
        public String activityId;
        public String designerId;
        public String productId;
        public String productName;
    }

    public static class ItemInfo {
        public String activityId;
        public String designerId;
        public String designerName;
    }

    public static class ThirdInfo {
        public String sourceTitle;
    }

    public static class MpInfo {
        public String articleSource;
    }
}
