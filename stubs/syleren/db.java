package syleren;

/** Stand-in for Compose's BiasAlignment: horizontal and vertical bias from -1 to 1. */
public final class db implements t1 {
    public final float a;
    public final float b;

    public db(float horizontal, float vertical) {
        a = horizontal;
        b = vertical;
    }
}
