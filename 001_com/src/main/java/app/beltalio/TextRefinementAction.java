/*
 * Numbers the steps of a text refinement flow as protobuf lite enum constants 0 to 6, converted to
 * and from wire numbers by getNumber and forNumber; unknown numbers map to null.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum TextRefinementAction implements Internal.EnumLite
{
    wt_stat_text_refinement_action_recommend_exposure(0),
    wt_stat_text_refinement_action_click(1),
    wt_stat_text_refinement_action_refinement_sucess(2),
    wt_stat_text_refinement_action_click_cancel(3),
    wt_stat_text_refinement_action_send(4),
    wt_stat_text_refinement_action_trigger_backup(5),
    wt_stat_text_refinement_action_refinement_fail(6),
    UNRECOGNIZED(-1);

    /**
     * Routes lookups through forNumber, so map lookups and direct lookups agree on every number.
     */
    private static final Internal.EnumLiteMap<TextRefinementAction> internalValueMap = new Internal.EnumLiteMap<TextRefinementAction>() {

        @Override
        public TextRefinementAction findValueByNumber(int i)
        {
            return TextRefinementAction.forNumber(i);
        }

    };
    private final int value;

    private TextRefinementAction(int i)
    {
        value = i;
    }

    /**
     * Numbers 0 to 6 return their constant; anything else, including -1, returns null, so
     * UNRECOGNIZED is reachable only by name, not by number.
     */
    public static TextRefinementAction forNumber(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 0:
            return wt_stat_text_refinement_action_recommend_exposure;

        case 1:
            return wt_stat_text_refinement_action_click;

        case 2:
            return wt_stat_text_refinement_action_refinement_sucess;

        case 3:
            return wt_stat_text_refinement_action_click_cancel;

        case 4:
            return wt_stat_text_refinement_action_send;

        case 5:
            return wt_stat_text_refinement_action_trigger_backup;

        case 6:
            return wt_stat_text_refinement_action_refinement_fail;
        }
    }

    /**
     * Returns the number passed to the constructor, which is -1 for UNRECOGNIZED.
     */
    @Override
    public final int getNumber()
    {
        return value;
    }


}
