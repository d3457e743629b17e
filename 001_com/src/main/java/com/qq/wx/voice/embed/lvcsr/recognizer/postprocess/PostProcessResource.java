package com.qq.wx.voice.embed.lvcsr.recognizer.postprocess;

import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager;

public final class PostProcessResource implements TagProvider {

    private final ProcessConfigData processConfigData;

    public PostProcessResource() {
        // The config path is the text-process model's, resolved once at construction, so this
        // object never sees later path changes.
        processConfigData = new ProcessConfigData(OfflineVoiceManager.INSTANCE.getOfflineModelPath(false));
    }

    public final ProcessConfigData getProcessConfigData() {
        return processConfigData;
    }

    @Override
    public String getTAG() {
        return "PostProcessResource";
    }
}
