package syleren;

/**
 * Stand-in for Compose's materializeModifier (the chain has no composed elements, so it stays as
 * it is; its click handlers are listed in what the composer shows) and pointerInput.
 */
public final class pb1 {
    public static ue0 v(vx composer, ue0 modifier) {
        composer.record(modifier);
        return modifier;
    }

    public static ue0 A(Object block) {
        return new ef0("pointerInput", block, null);
    }
}
