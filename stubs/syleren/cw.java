package syleren;

/** Stand-in for Compose's FontVariation.Setting: an axis and its value. */
public abstract class cw {
    public final String a;
    public final float b;

    protected cw(String axis, float value) {
        a = axis;
        b = value;
    }
}
