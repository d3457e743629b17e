/*
 * Answers capability questions for the input method, with a flag in ImeConfig that makes every
 * check return true. Otherwise supportsAbility reads a long from the controller's getCurrentTime
 * and requires every bit of the mask, and isIdentityAvailable combines it with a chat-app check.
 */
package com.tencent.wetype.plugin.hld.thirdparty;

import app.textinput.ImeController;
import com.tencent.wetype.plugin.resources.WxHldService;
import com.tencent.wetype.plugin.hld.utils.ImeConfig;

public final class AbilityChecker {

    public static final AbilityChecker instance = new AbilityChecker();

    private AbilityChecker() {
    }

    public final boolean supportsAbility(long mask) {
        if (ImeConfig.INSTANCE.isEnableWechatAbilityOpen()) {
            return true;
        }
        ImeController controller = WxHldService.Companion.getCallbackProxy();
        // With no controller the value is 0, so any nonzero mask fails and mask 0 passes.
        long value = controller != null ? controller.getCurrentTime() : 0;
        return (value & mask) == mask;
    }

    public final boolean isLoggedIn() {
        if (ImeConfig.INSTANCE.isEnableWechatAbilityOpen()) {
            return true;
        }
        ImeController controller = WxHldService.Companion.getCallbackProxy();
        // A missing controller counts as not logged in.
        return controller != null ? controller.hasPendingText() : false;
    }

    public final boolean isIdentityAvailable() {
        if (ImeConfig.INSTANCE.isEnableWechatAbilityOpen()) {
            return true;
        }
        // ability bit 36
        return ThirdPartyAppDetector.INSTANCE.isWeChatChat() && instance.supportsAbility(68719476736L);
    }
}
