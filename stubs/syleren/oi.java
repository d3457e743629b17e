package syleren;

/** Stand-in for Compose's node factory: makes a new layout node. */
public final class oi implements nw {
    @Override
    public Object a() {
        return new ln();
    }
}
