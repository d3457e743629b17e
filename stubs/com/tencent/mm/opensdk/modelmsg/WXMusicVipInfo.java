// Stand-in for the host chat app's share SDK: the music id of a music card.
package com.tencent.mm.opensdk.modelmsg;

public class WXMusicVipInfo {
    public String musicId;
}
