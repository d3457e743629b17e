package com.tencent.wetype.plugin.hld.thirdparty;

import app.textinput.ImeController;
import com.tencent.wetype.plugin.resources.WxHldService;

/**
 * This class checks the availability of identity abilities for the input method.
 * It communicates with WxHldService to determine if a specific identity ability is supported.
 */
public final class IdentityAbilityChecker {

    public static final IdentityAbilityChecker instance = new IdentityAbilityChecker();

    private IdentityAbilityChecker() {
    }

    /**
     * Checks if a specific identity ability is supported.
     *
     * @param mask The mask representing the identity ability to check.
     * @return True if the identity ability is supported, false otherwise.
     */
    public final boolean supportsIdentityAbility(long mask) {
        ImeController controller = WxHldService.Companion.getCallbackProxy();
        // With no controller the value is 0, so every nonzero mask fails.
        long value = controller != null ? controller.getElapsedTime("if_support_identity_ability") : 0;
        // All mask bits must be present. For example, value 0b0101 with mask 0b0100 is true, and
        // with mask 0b0011 is false.
        return ((value & mask) == mask);
    }
}
