/*
 * Holds int identifiers as public compile-time constants, one per named resource, numbered
 * consecutively from 2131755008 in alphabetical order of their names. Because they are static
 * final primitives, the compiler inlines them into the code that reads them, so changing a value
 * here takes effect only once every user is recompiled.
 */
package com.tencent.wetype.plugin.resources;

public final class ResourceIds {
    public static final int beep = 2131755008;
    public static final int cms_16k_40dim_chi = 2131755009;
    public static final int configure_16k_20221221_online = 2131755010;
    public static final int file_transfer_complete = 2131755011;
    public static final int icon_step_guide_one = 2131755012;
    public static final int icon_step_guide_one_dark = 2131755013;
    public static final int icon_step_guide_one_other = 2131755014;
    public static final int icon_step_guide_one_other_dark = 2131755015;
    public static final int icon_step_guide_two = 2131755016;
    public static final int icon_step_guide_two_dark = 2131755017;
    public static final int model_16k_20210121_iter07 = 2131755018;
    public static final int sms_verification_code_guide = 2131755019;
    public static final int sms_verification_code_guide_huawei_honor_dark = 2131755020;
    public static final int sms_verification_code_guide_huawei_honor_light = 2131755021;
    public static final int sms_verification_code_guide_oppo_dark = 2131755022;
    public static final int sms_verification_code_guide_oppo_light = 2131755023;
    public static final int sms_verification_code_guide_vivo_dark = 2131755024;
    public static final int sms_verification_code_guide_vivo_light = 2131755025;
    public static final int sms_verification_code_guide_xiaomi_lottie_dark = 2131755026;
    public static final int sms_verification_code_guide_xiaomi_lottie_light = 2131755027;
    public static final int test_keystroke_effect_bubble = 2131755028;
    public static final int video_pc_guide = 2131755029;
    public static final int video_pc_guide_dark = 2131755030;
    public static final int video_permission_open_guide = 2131755031;
    public static final int video_permission_open_guide_dark = 2131755032;

    /**
     * Private and empty, so the class cannot be instantiated and serves only as a namespace for
     * the constants.
     */
    private ResourceIds() {
    }
}
