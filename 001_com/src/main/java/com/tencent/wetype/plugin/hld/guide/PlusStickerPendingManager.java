/*
 * Decides whether the "plus" sticker prompt should appear and records how often the user has seen
 * it. The view count and last-seen time live in ImeSettingUtil settings under fixed keys, with the
 * time taken from the server clock. Show checks combine these counters with plus-mode settings,
 * translation state and the custom emoji panel. Each visibility change updates the counters,
 * re-runs the check and switches input mode 203 through WxEngineMgr.
 */
package com.tencent.wetype.plugin.hld.guide;

import com.tencent.mm.model.ServerClock;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr;
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector;
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import app.log.Logger2;

public final class PlusStickerPendingManager {

    public static final PlusStickerPendingManager INSTANCE = new PlusStickerPendingManager();

    private PlusStickerPendingManager() {
    }

    /**
     * Written on each visibility change but not read by the methods in this class.
     */
    private static boolean plusStickerVisible = true;

    private final int getPlusStickerViewCount() {
        return ImeSettingUtil.INSTANCE.getIntSetting(
                "ime_last_seen_sticker_plus_view_count", 0, false);
    }

    /**
     * True when the stored time is more than 86,400,000 ms (24 hours) before the server's current
     * time. The default of 0 means a never-seen prompt counts as valid.
     */
    private final boolean isPlusViewTimeValid() {
        return ImeSettingUtil.INSTANCE.getLongSetting(
                "ime_last_seen_sticker_plus_view_time", 0L, true)
                < ServerClock.INSTANCE.currentTimeMillis() - 86400000;
    }

    private final void setPlusStickerViewCount(int count) {
        ImeSettingUtil.INSTANCE.putIntSetting(
                "ime_last_seen_sticker_plus_view_count", count, 0);
    }

    /**
     * Also rejects when plus mode is enabled, although shouldShowPlusStickerPending can accept
     * that case.
     */
    public final boolean canShowPlusSticker() {
        return !ImeSettingUtil.INSTANCE.isPlusGuideDisabled() && !ImeSettingUtil.INSTANCE.isEnablePlusMode() && shouldShowPlusStickerPending();
    }

    /**
     * True only while the prompt has been counted fewer than 2 times and 24 hours have passed
     * since it was last seen.
     */
    public final boolean needToShowPlusStickerPending() {
        return !ImeSettingUtil.INSTANCE.isPlusGuideDisabled() && getPlusStickerViewCount() < 2 && isPlusViewTimeValid();
    }

    /**
     * Passes when plus mode is both enabled and active, or when the prompt is still due and plus
     * mode has never been enabled. It is then blocked if a translation is running with its
     * candidate view showing, or if the custom emoji panel is active.
     */
    public final boolean shouldShowPlusStickerPending() {
        Boolean isEnablePlusMode = ImeSettingUtil.INSTANCE.isEnablePlusMode();
        Boolean showPlusStickerTimeValid = needToShowPlusStickerPending();
        Boolean plus_start = isPlusViewTimeValid();
        Boolean hasEnablePlusMode = ImeSettingUtil.INSTANCE.hasEnablePlusMode();
        Logger2.info("WxIme.ImePlusStickerPendingMgr", "isEnablePlusMode:" + isEnablePlusMode + " needToShowPlusStickerPending:" + showPlusStickerTimeValid + " showPlusStickerTimeValid:" + plus_start + " WxImeSettingUtil.hasEnablePlusMode:" + hasEnablePlusMode);
        if (ImeSettingUtil.INSTANCE.isEnablePlusMode() && ImeSettingUtil.INSTANCE.isPlusModeActive()
                || needToShowPlusStickerPending() && !ImeSettingUtil.INSTANCE.hasEnablePlusMode()) {
            if ((!TranslatingWhileWritingManager.INSTANCE.isTranslating() || !TranslatingWhileWritingManager.INSTANCE.isCandidateViewShowing())
                    && !ImeCustomEmojiMgr.INSTANCE.isPanelActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with count 0 and no stored time, a hide stores the current time and raises the
     * count to 1. A second hide within 24 hours finds the time invalid, so the count stays at 1.
     * Afterwards, input mode 203 is turned off if the prompt should not show, and turned on only
     * inside WeChat or WeWork chats.
     */
    public final void onPlusStickerVisibilityChanged(boolean isShow) {
        plusStickerVisible = isShow;
        Long last_plus_start = ImeSettingUtil.INSTANCE.getLongSetting(
                "ime_last_seen_sticker_plus_view_time", 0L, true);
        Boolean plus_start = isPlusViewTimeValid();
        Integer open_plus_times = getPlusStickerViewCount();
        // The validity and count are read before the time is overwritten, so this line logs the
        // state from before the change.
        Logger2.info("WxIme.ImePlusStickerPendingMgr", last_plus_start + " " + plus_start + " " + open_plus_times);
        if (!isShow) {
            ImeSettingUtil.INSTANCE.putLongSetting("ime_last_seen_sticker_plus_view_time",
                    ServerClock.INSTANCE.currentTimeMillis());
            // uses the validity read before the view time was updated
            if (plus_start) {
                setPlusStickerViewCount(getPlusStickerViewCount() + 1);
            }
        }
        // When the prompt may show but the app is neither chat, the input mode is left as it was.
        if (!shouldShowPlusStickerPending()) {
            WxEngineMgr.INSTANCE.applyInputMode(203, false);
            return;
        }
        if (ThirdPartyAppDetector.INSTANCE.isWeChatChat() || ThirdPartyAppDetector.INSTANCE.isWeWorkChat()) {
            WxEngineMgr.INSTANCE.applyInputMode(203, true);
        }
    }
}
