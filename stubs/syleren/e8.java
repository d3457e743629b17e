package syleren;

/** Stand-in for Compose's AnimationVector3D. */
public final class e8 {
    /**
     * Final in this stub, unlike Compose, where v1 to v3 are internally settable.
     */
    public final float a;
    public final float b;
    public final float c;

    public e8(float v1, float v2, float v3) {
        a = v1;
        b = v2;
        c = v3;
    }
}
