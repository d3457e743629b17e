package com.tencent.wetype.plugin.hld.thirdparty;

import app.textinput.ImeController;
import com.tencent.wetype.plugin.resources.WxHldService;

/**
 * This class checks the availability of file abilities for the input method.
 * It communicates with WxHldService to determine if a specific file ability is supported.
 */
public final class FileAbilityChecker {

    public static final FileAbilityChecker instance = new FileAbilityChecker();

    private FileAbilityChecker() {
    }

    /**
     * Checks if a specific file ability is supported.
     *
     * @param mask The mask representing the file ability to check.
     * @return True if the file ability is supported, false otherwise.
     */
    public final boolean supportsFileAbility(long mask) {
        ImeController controller = WxHldService.Companion.getCallbackProxy();
        // With no controller the value is 0, so any nonzero mask reports false.
        long value = controller != null ? controller.getElapsedTime("if_support_file_ability") : 0;
        // Every bit of mask must be set. For example, value 0b0110 with mask 0b0010 is true, and
        // with mask 0b1010 is false. Mask 0 is always true.
        return (value & mask) == mask;
    }
}
