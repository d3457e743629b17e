/*
 * Lists event kinds as protobuf lite enum constants numbered 0 to 9, with forNumber and getNumber
 * converting between a constant and its wire number; UNRECOGNIZED holds -1 as a marker for unknown
 * values.
 */
package app.beltalio;

import com.google.protobuf.Internal;

public enum EventType implements Internal.EnumLite
{
    event_type_static_lib_init(0),
    event_type_first_input(1),
    event_type_cloud_input(2),
    event_type_cloud_associate(3),
    event_type_cloud_correct(4),
    event_type_pending_update(5),
    event_type_pending_delete_update(6),
    event_type_book_music(7),
    event_type_phrase(8),
    event_type_local_cloud_input_diff(9),
    UNRECOGNIZED(-1);

    /**
     * Delegates to forNumber, so a lookup through this map gives the same null result for unknown
     * numbers.
     */
    private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {

        @Override
        public EventType findValueByNumber(int i)
        {
            return EventType.forNumber(i);
        }

    };
    private final int value;

    private EventType(int i)
    {
        value = i;
    }

    /**
     * Any number outside 0 to 9, such as -1 or 10, falls to the default branch and returns null
     * rather than UNRECOGNIZED.
     */
    public static EventType forNumber(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 0:
            return event_type_static_lib_init;

        case 1:
            return event_type_first_input;

        case 2:
            return event_type_cloud_input;

        case 3:
            return event_type_cloud_associate;

        case 4:
            return event_type_cloud_correct;

        case 5:
            return event_type_pending_update;

        case 6:
            return event_type_pending_delete_update;

        case 7:
            return event_type_book_music;

        case 8:
            return event_type_phrase;

        case 9:
            return event_type_local_cloud_input_diff;
        }
    }

    /**
     * Returns the number given to the constructor, -1 for UNRECOGNIZED.
     */
    @Override
    public final int getNumber()
    {
        return value;
    }


}
