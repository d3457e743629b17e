package syleren;

/** Stand-in for Compose's setter that gives a new node its compound key hash. */
public final class r2 implements cx {
    @Override
    public Object i(Object node, Object hash) {
        ((ln) node).c = ((Number) hash).intValue();
        return null;
    }
}
