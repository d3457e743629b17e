package syleren;

/** Stand-in for Kotlin's ClosedFloatingPointRange of floats. */
public final class we {
    public final float a;
    public final float b;

    public we(float start, float end) {
        a = start;
        b = end;
    }
}
