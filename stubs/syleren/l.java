package syleren;

/**
 * Stand-in for a minified library effect lambda (kind 5): attaches its ra while the effect is in
 * the composition, detaching it on dispose.
 */
public final class l implements yw {
    private final int kind;
    private final ra ref;

    public l(int kind, ra ref) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public Object k(Object scope) {
        ref.b = true;
        return (Runnable) () -> ref.b = false;
    }
}
