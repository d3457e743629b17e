/*
 * Holds two fixed character sequences; processTag is process with a leading colon.
 */
package app.textinput;

public class ImeConstants {
    public static final CharSequence process;
    public static final CharSequence processTag;

    static {
        process = "hld";
        processTag = ":hld";
    }
}
