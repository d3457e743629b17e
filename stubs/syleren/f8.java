package syleren;

/** Stand-in for Compose's AnimationVector4D. */
public final class f8 {
    /**
     * Final in this stub, unlike Compose's AnimationVector4D, whose values are internally
     * settable.
     */
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public f8(float v1, float v2, float v3, float v4) {
        a = v1;
        b = v2;
        c = v3;
        d = v4;
    }
}
