package syleren;

/**
 * Stand-in for Material's exit-until-collapsed top app bar scroll behaviour: its state, snap and
 * fling specs and canScroll; it is the connection that nested scrolls are handed to.
 */
public final class at implements am0 {
    public final oa1 a;
    public final g21 b;
    public final zl c;
    public final nw d;

    public at(oa1 state, g21 snap, zl fling, nw canScroll) {
        a = state;
        b = snap;
        c = fling;
        d = canScroll;
    }
}
