// Stand-in for the input engine's data type com.tencent.wxhld.info.PrefixTextAndEmojiOfPanelEvent
// (a closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class PrefixTextAndEmojiOfPanelEvent {
    public String prefixText = "";
    public String emoji = "";
    public int emojiType;
}
