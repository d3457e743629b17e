package syleren;

/**
 * Stand-in for Compose's Saver built from a save and a restore function; the stand-in composer
 * keeps no saved instance state, so it holds them without running them.
 */
public final class c20 {
    public final int kind;
    public final Object a;
    public final Object b;

    public c20(int kind, Object save, Object restore) {
        this.kind = kind;
        a = save;
        b = restore;
    }
}
