/*
 * Enumerates three voice input quality report actions with wire numbers 0 to 2, plus UNRECOGNIZED,
 * as a protobuf lite enum.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum VoiceInputQualityAction implements Internal.EnumLite {
    wt_voice_input_quality_report_action_receive_voice_data(0),
    wt_voice_input_quality_report_action_finish_voiceid(1),
    wt_voice_input_quality_report_action_receive_error(2),
    UNRECOGNIZED(-1);

    /**
     * Lookup the protobuf runtime uses to turn wire numbers into constants; it delegates to
     * forNumber.
     */
    private static final Internal.EnumLiteMap<VoiceInputQualityAction> internalValueMap = new Internal.EnumLiteMap<VoiceInputQualityAction>() {
        @Override
        public VoiceInputQualityAction findValueByNumber(int number) {
            return VoiceInputQualityAction.forNumber(number);
        }
    };
    private final int value;

    /**
     * Returns null for any number outside 0 to 2, so -1 does not map back to UNRECOGNIZED here.
     */
    public static VoiceInputQualityAction forNumber(int value) {
        switch (value) {
            case 0:
                return wt_voice_input_quality_report_action_receive_voice_data;
            case 1:
                return wt_voice_input_quality_report_action_finish_voiceid;
            case 2:
                return wt_voice_input_quality_report_action_receive_error;
            default:
                return null;
        }
    }

    /**
     * Returns the value given to the constructor, which is -1 for UNRECOGNIZED.
     */
    @Override
    public final int getNumber() {
        return this.value;
    }

    private VoiceInputQualityAction(int value) {
        this.value = value;
    }
}
