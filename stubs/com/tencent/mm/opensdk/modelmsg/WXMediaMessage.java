// Stand-in for the host chat app's share SDK: a message card with a title, a thumbnail and a
// content object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public byte[] thumbData;
    public WXMediaObject mediaObject;
}
