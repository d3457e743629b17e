package syleren;

/** Stand-in for Compose's layout weight element. */
public final class d60 extends ue0 {
    public final float a;
    public final boolean b;

    public d60(float weight, boolean fill) {
        a = weight;
        b = fill;
    }
}
