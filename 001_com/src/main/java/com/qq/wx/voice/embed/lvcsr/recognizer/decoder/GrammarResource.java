package com.qq.wx.voice.embed.lvcsr.recognizer.decoder;

import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager;

public final class GrammarResource implements TagProvider {

    private final GrammarSrData srData;

    public GrammarResource() {
        // The grammar path comes from the method's default argument (mask 1) and is read once
        // here, so later changes are not seen.
        srData = new GrammarSrData(OfflineVoiceManager.getGrammarPath$default(OfflineVoiceManager.INSTANCE, false, 1, null), "sr.conf.1");
    }

    public final GrammarSrData getGrammarSrData() {
        return srData;
    }

    @Override
    public String getTAG() {
        return "GrammarResource";
    }
}
