package syleren;

/**
 * Stand-in for the plain modifier elements of Compose (clip, background, clickable, drawBehind,
 * semantics, pointer input, graphics layer): what it is, and the values it holds.
 */
public final class ef0 extends ue0 {
    public final String a;
    public final Object b;
    public final Object c;

    public ef0(String what, Object first, Object second) {
        a = what;
        b = first;
        c = second;
    }
}
