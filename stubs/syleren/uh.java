package syleren;

/** Stand-in for Compose's ComposeUiNode companion: the node factory and the node setters. */
public final class uh {
    public static final oi b = new oi();
    public static final xf c = new xf(3);
    public static final xf d = new xf(1);
    public static final xf e = new xf(0);
    public static final xf f = new xf(2);
    public static final r2 g = new r2();
}
