package syleren;

/** Stand-in for Compose's Alignment.Horizontal (a bias from -1 to 1). */
public final class bb {
    public final float a;

    public bb(float bias) {
        a = bias;
    }
}
