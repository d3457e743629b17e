package syleren;

/**
 * Stand-in for Compose's window-insets padding and clickable modifiers, and the semantics check
 * whether a node is enabled. Under the stand-in there is no window, so the system bars take no
 * space.
 */
public final class he1 {
    public static final yl0 r = new yl0(0.0F, 0.0F, 0.0F, 0.0F);
    public static final yl0 s = new yl0(0.0F, 0.0F, 0.0F, 0.0F);
    public static final yl0 t = new yl0(0.0F, 0.0F, 0.0F, 0.0F);

    public static ue0 V(ue0 modifier, yl0 insets) {
        return modifier.d(insets);
    }

    public static ue0 k(ue0 modifier, nw onClick) {
        return modifier.d(new ef0("clickable", onClick, null));
    }

    public static boolean e(ly0 node) {
        return !node.d.d.containsKey("Disabled");
    }
}
