package syleren;

/** Stand-in for Compose's Animatable: initial value, converter, visibility threshold. */
public final class t7 {
    public final Object a;
    public final Object b;
    public final Object c;

    public t7(Object initialValue, Object converter, Object visibilityThreshold, int defaults) {
        a = initialValue;
        b = converter;
        c = visibilityThreshold;
    }
}
