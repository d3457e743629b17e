/*
 * Maps each candidate scene to a fixed wire number for protobuf lite messages. forNumber turns a
 * number back into a constant, and getNumber gives the number out; numbers without a constant give
 * null.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum CandidateScene implements Internal.EnumLite
{
    candidate_scene_invalid(0),
    candidate_scene_search(1),
    candidate_scene_send(2),
    candidate_scene_finish(3),
    candidate_scene_goto(4),
    candidate_scene_previous(5),
    candidate_scene_next(6),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CandidateScene> internalValueMap = new Internal.EnumLiteMap<CandidateScene>() {

        @Override
        public CandidateScene findValueByNumber(int i)
        {
            return CandidateScene.forNumber(i);
        }

    };
    private final int value;

    private CandidateScene(int i)
    {
        value = i;
    }

    /**
     * Returns null for any number outside 0 to 6, including -1, so UNRECOGNIZED never comes back
     * from here and callers must handle null.
     */
    public static CandidateScene forNumber(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 0:
            return candidate_scene_invalid;

        case 1:
            return candidate_scene_search;

        case 2:
            return candidate_scene_send;

        case 3:
            return candidate_scene_finish;

        case 4:
            return candidate_scene_goto;

        case 5:
            return candidate_scene_previous;

        case 6:
            return candidate_scene_next;
        }
    }

    @Override
    public final int getNumber()
    {
        return value;
    }


}
