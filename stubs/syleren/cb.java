package syleren;

/** Stand-in for Compose's Alignment.Vertical (a bias from -1 to 1). */
public final class cb {
    public final float a;

    public cb(float bias) {
        a = bias;
    }
}
