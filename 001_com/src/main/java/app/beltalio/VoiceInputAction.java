/*
 * Defines a protobuf-lite enum whose constants each carry a wire number, from 0 to 21, plus
 * UNRECOGNIZED with -1. forNumber maps a number back to its constant through a switch and returns
 * null for anything without a case. getNumber reads back the stored number.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum VoiceInputAction implements Internal.EnumLite {
    /**
     * Numbers run from 0 to 21 with no gaps, and each must match its case in forNumber so a value
     * written with getNumber reads back as the same constant.
     */
    voice_input_action_invalid(0),
    voice_input_action_open(1),
    voice_input_action_close(2),
    voice_input_action_open_failed(3),
    voice_input_action_exposure_withdraw(4),
    voice_input_action_finish_withdraw(5),
    voice_input_action_finish_shortcut_action(6),
    voice_input_action_send(7),
    voice_input_action_exposure(8),
    voice_input_action_auto_newline(9),
    voice_input_action_microphone_pop_window_expo(10),
    voice_input_action_microphone_pop_window_click(11),
    voice_input_action_download_offline(12),
    voice_input_action_download_offline_finish(13),
    voice_input_action_download_offline_start(14),
    voice_input_action_user_dict_replace(15),
    voice_input_action_click_choose_language(16),
    voice_input_action_finish_voice_aiquestion(17),
    voice_input_action_diff_audio_upload(18),
    voice_input_action_nodiff_audio_upload(19),
    voice_input_action_finish_back_to_keyboard(20),
    voice_input_action_finish_close_voice_input(21),
    /**
     * forNumber has no case for -1, so this constant never comes back from forNumber; getNumber on
     * it returns -1.
     */
    UNRECOGNIZED(-1);

    /**
     * Wraps forNumber as an Internal.EnumLiteMap, so lookups through it also give null for numbers
     * outside 0 to 21.
     */
    private static final Internal.EnumLiteMap<VoiceInputAction> valueMap = new Internal.EnumLiteMap<VoiceInputAction>() {
        @Override
        public VoiceInputAction findValueByNumber(int number) {
            return VoiceInputAction.forNumber(number);
        }
    };
    private final int value;

    /**
     * For example 21 gives voice_input_action_finish_close_voice_input, while 22 or -1 reach
     * default and return null, so callers must check for null.
     */
    public static VoiceInputAction forNumber(int value) {
        switch (value) {
            case 0:
                return voice_input_action_invalid;
            case 1:
                return voice_input_action_open;
            case 2:
                return voice_input_action_close;
            case 3:
                return voice_input_action_open_failed;
            case 4:
                return voice_input_action_exposure_withdraw;
            case 5:
                return voice_input_action_finish_withdraw;
            case 6:
                return voice_input_action_finish_shortcut_action;
            case 7:
                return voice_input_action_send;
            case 8:
                return voice_input_action_exposure;
            case 9:
                return voice_input_action_auto_newline;
            case 10:
                return voice_input_action_microphone_pop_window_expo;
            case 11:
                return voice_input_action_microphone_pop_window_click;
            case 12:
                return voice_input_action_download_offline;
            case 13:
                return voice_input_action_download_offline_finish;
            case 14:
                return voice_input_action_download_offline_start;
            case 15:
                return voice_input_action_user_dict_replace;
            case 16:
                return voice_input_action_click_choose_language;
            case 17:
                return voice_input_action_finish_voice_aiquestion;
            case 18:
                return voice_input_action_diff_audio_upload;
            case 19:
                return voice_input_action_nodiff_audio_upload;
            case 20:
                return voice_input_action_finish_back_to_keyboard;
            case 21:
                return voice_input_action_finish_close_voice_input;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Stores the number once per constant when the enum class is initialised.
     */
    private VoiceInputAction(int value) {
        this.value = value;
    }
}
