package com.qq.wx.voice.embed.lvcsr.recognizer.decoder;

import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager;

public final class GrammarResource implements TagProvider {

    private final GrammarSrData srData;

    public GrammarResource() {
        // The grammar path is the decoder model's, read once here, so later changes are not seen.
        srData = new GrammarSrData(OfflineVoiceManager.INSTANCE.getOfflineSoPath(false), "sr.conf.1");
    }

    public final GrammarSrData getGrammarSrData() {
        return srData;
    }

    @Override
    public String getTAG() {
        return "GrammarResource";
    }
}
