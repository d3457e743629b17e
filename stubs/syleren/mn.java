package syleren;

/** Stand-in for Compose's Density: v turns dp into pixels. */
public final class mn {
    private final float density;

    public mn(float density) {
        this.density = density;
    }

    public float v(float dp) {
        return dp * density;
    }
}
