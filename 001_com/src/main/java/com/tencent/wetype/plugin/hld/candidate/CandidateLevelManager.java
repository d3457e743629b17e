/*
 * Tracks which candidate source has priority and answers whether a given level may show.
 * updateLevel ranks handwriting find-word 7, active voice input 6, unresolved cloud correction 3,
 * hot word enabled 2, else 1, storing it in a shared static; isLevelEnabled rejects levels below
 * it and checks the matching live condition.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wetype.plugin.hld.correct.CorrectSession;
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr;
import com.tencent.wetype.plugin.hld.model.ImeHotWordRecommendMgr;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr;

public final class CandidateLevelManager {
    public static final CandidateLevelManager INSTANCE = new CandidateLevelManager();

    /**
     * Starts at 1 so every handled level passes the floor until updateLevel runs.
     */
    private static int currentLevel = 1;

    private CandidateLevelManager() {
    }

    private boolean isHotWordEnabled() {
        return ImeHotWordRecommendMgr.INSTANCE.isEnabled();
    }

    private boolean hasUnresolvedCorrect() {
        CorrectSession correctSession = ImeCloudCorrectMgr.INSTANCE.getCurrentCorrect();
        return (correctSession != null) && (correctSession.hasUnresolved());
    }

    private boolean isVoiceInputActive() {
        // Voice input counts as active whenever the manager is neither normal nor animating.
        return !ImeVoiceInputMgr.INSTANCE.isNormalOrAnimating();
    }

    public final boolean isLevelEnabled(int level) {
        // 低于当前级别的一律不生效
        if (level < currentLevel) {
            return false;
        }
        // Only levels 2, 3 and 6 can return true; e.g. with currentLevel 3, level 2 fails the
        // floor and level 6 is true only during voice input. Levels 1, 7 and others return false.
        switch (level) {
            case 2:
                return this.isHotWordEnabled();
            case 3:
                return this.hasUnresolvedCorrect();
            case 6:
                return this.isVoiceInputActive();
            default:
                return false;
        }
    }

    public final void updateLevel() {
        ImeKeyboardSwitch keyboardSwitch = ImeKeyboardSwitch.INSTANCE;
        currentLevel = keyboardSwitch.isHandwriteFindWord(keyboardSwitch.currentKeyboardValue()) ? 7 : this.isVoiceInputActive() ? 6 : this.hasUnresolvedCorrect() ? 3 : this.isHotWordEnabled() ? 2 : 1;
    }
}
