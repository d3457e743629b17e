package syleren;

/** Stand-in for Material's Slider: a node for its range, its change callback listed as shown. */
public final class s01 {
    public static void a(float value, yw onValueChange, ue0 modifier, boolean enabled, we range, float unused,
            Object colors, int steps, float unused1, vx composer, int changed) {
        composer.node(range, modifier.d(new e50(String.valueOf(value))), null);
        composer.shown.add(onValueChange);
    }
}
