package syleren;

/** Stand-in for Compose's SpringSpec: damping ratio, stiffness, visibility threshold. */
public final class g21 {
    public final float a;
    public final float b;
    public final Object c;

    public g21(float dampingRatio, float stiffness, Object visibilityThreshold) {
        a = dampingRatio;
        b = stiffness;
        c = visibilityThreshold;
    }
}
