package syleren;

/**
 * Stand-in for Compose's DrawStyle type, merged with the graphics-layer modifiers: l clips to a
 * shape, k applies a render effect.
 */
public class h30 {
    public static ue0 l(ue0 modifier, float scale, float alpha, pz0 shape, boolean clip, int defaults) {
        return modifier.d(new ef0("clip", shape == null ? j3.e : shape, clip));
    }

    public static ue0 k(ue0 modifier, mb effect) {
        return modifier.d(new ef0("graphicsLayer", effect, null));
    }
}
