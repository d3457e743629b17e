package app.beltalio;

import com.google.protobuf.Internal;

/**
 * Wire numbers 0 to 9. wt_ai_question_action_invalid is 0, the default that the messages holding
 * this enum leave off the wire; the other numbers follow the order in which the callers first use
 * the constants. UNRECOGNIZED (-1) stands for numbers this build does not know; forNumber never
 * returns it.
 */
public enum AiAction implements Internal.EnumLite {
    wt_ai_question_action_invalid(0),
    wt_ai_question_action_click_cite_source(1),
    wt_ai_question_action_jump_wread_app(2),
    wt_ai_question_action_jump_wread_h5(3),
    wt_ai_question_action_answer_search(4),
    wt_ai_question_action_question_edit_panel_exposure(5),
    wt_ai_question_action_click_jump_ai_chat(6),
    wt_ai_question_action_click_keep_ask(7),
    wt_ai_question_action_candidate_exposure(8),
    wt_ai_question_action_association_exposure(9),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiAction> internalValueMap = new Internal.EnumLiteMap<AiAction>() {
        @Override
        public AiAction findValueByNumber(int number) {
            return AiAction.forNumber(number);
        }
    };
    private final int value;

    private AiAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AiAction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for a number with no constant here.
     */
    public static AiAction forNumber(int value) {
        switch (value) {
            case 0:
                return wt_ai_question_action_invalid;
            case 1:
                return wt_ai_question_action_click_cite_source;
            case 2:
                return wt_ai_question_action_jump_wread_app;
            case 3:
                return wt_ai_question_action_jump_wread_h5;
            case 4:
                return wt_ai_question_action_answer_search;
            case 5:
                return wt_ai_question_action_question_edit_panel_exposure;
            case 6:
                return wt_ai_question_action_click_jump_ai_chat;
            case 7:
                return wt_ai_question_action_click_keep_ask;
            case 8:
                return wt_ai_question_action_candidate_exposure;
            case 9:
                return wt_ai_question_action_association_exposure;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AiAction> internalGetValueMap() {
        return internalValueMap;
    }
}
