/*
 * Singleton whose one method runs a fixed sequence of hooks on other singletons. Most calls are
 * register-style methods (register, registerService, registerListener, registerReporter,
 * registerWindowListener), while DictStore and ClipboardRepository receive release. It keeps no
 * state of its own, and all effects come from the targets.
 */
package com.tencent.wetype.plugin.hld.utils;

import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager;
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr;
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr;
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager;
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager;
import com.tencent.wetype.plugin.hld.guide.GuideManager;
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationReportMgr;
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr;
import com.tencent.wetype.plugin.hld.key.ImeInfoMgr;
import com.tencent.wetype.plugin.hld.key.KeyActionMgr;
import com.tencent.wetype.plugin.hld.model.ClipboardRepository;
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickChineseToEnglishReporter;
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr;
import com.tencent.wetype.plugin.hld.recommend.RecommendManager;
import com.tencent.wetype.plugin.hld.report.ImeCandidateTypingNumMgr;
import com.tencent.wetype.plugin.hld.rescenter.ImeResCenterUtil;
import com.tencent.wetype.plugin.hld.sticker.StickerManager;
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr;
import mention.parse.TextPolishMgr;

public final class CacheReleaser {

    /**
     * Eager singleton; the private constructor below keeps this the only instance.
     */
    public static final CacheReleaser INSTANCE = new CacheReleaser();

    private CacheReleaser() {
    }

    /**
     * Calls run on the caller's thread in the order written, and an exception from any call stops
     * the remaining ones. Reading each INSTANCE triggers class initialization of any target not
     * yet loaded, so static initializers in those classes run here if they have not run before.
     * Calling this twice repeats every call, so repeated use depends on each target tolerating it.
     */
    public final void releaseAllCaches() {
        KeyActionMgr.INSTANCE.register();
        ImeCandidateTipsToastMgr.INSTANCE.registerService();
        ImeCursorMgr.INSTANCE.register();
        ImeLogReportMgr.INSTANCE.register();
        GuideManager.INSTANCE.register();
        ImeUpperModeMgr.INSTANCE.register();
        ApngCache.INSTANCE.registerWindowListener();
        DictStore.INSTANCE.release();
        StickerManager.INSTANCE.registerService();
        RecommendManager.INSTANCE.register();
        ImeCloudInspirationReportMgr.INSTANCE.registerReporter();
        ImeAbTestManager.INSTANCE.registerService();
        ImeVoiceInputMgr.INSTANCE.registerService();
        ImeFeedbackCacheManager.INSTANCE.register();
        ImeResCenterUtil.INSTANCE.registerService();
        ImeInfoMgr.INSTANCE.register();
        ClipboardRepository.INSTANCE.release();
        ImeClickChineseToEnglishReporter.INSTANCE.registerListener();
        ImeCandidateTypingNumMgr.INSTANCE.register();
        DeleteHandleManager.INSTANCE.register();
        AiChatMgr.INSTANCE.registerWindowListener();
        TextPolishMgr.INSTANCE.register();
    }
}
