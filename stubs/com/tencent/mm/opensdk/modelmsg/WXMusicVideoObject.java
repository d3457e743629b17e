// Stand-in for the host chat app's share SDK: a music card's content.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMusicVideoObject implements WXMediaObject {
    public static final int TYPE = 2;

    public String musicUrl;
    public String musicDataUrl;
    public String singerName;
    public String songLyric;
    public String hdAlbumThumbFilePath;
    public String albumName;
    public String musicGenre;
    public long issueDate;
    public String identification;
    public int duration;
    public String musicOperationUrl;
    public WXMusicVipInfo musicVipInfo;

    @Override
    public int type() {
        return TYPE;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("music_url", musicUrl);
        bundle.putString("music_data_url", musicDataUrl);
        bundle.putString("music_singer_name", singerName);
        bundle.putString("music_song_lyric", songLyric);
        bundle.putString("music_hd_album_thumb_file_path", hdAlbumThumbFilePath);
        bundle.putString("music_album_name", albumName);
        bundle.putString("music_genre", musicGenre);
        bundle.putLong("music_issue_date", issueDate);
        bundle.putString("music_identification", identification);
        bundle.putInt("music_duration", duration);
        bundle.putString("music_operation_url", musicOperationUrl);
        bundle.putString("music_id", musicVipInfo != null ? musicVipInfo.musicId : null);
    }
}
