package syleren;

/**
 * Stand-in for Compose's composable lambda: a keyed group around the block it wraps, which the
 * composer calls with itself and the changed bits.
 */
public final class ah implements cx {
    private final int key;
    Object block;

    public ah(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object i(Object composer, Object changed) {
        vx c = (vx) composer;
        c.W(key);
        ((cx) block).i(c, changed);
        c.p(false);
        return null;
    }
}
