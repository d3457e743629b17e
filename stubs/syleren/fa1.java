package syleren;

/**
 * Stand-in for minified Material lambdas: kind 0 makes a top app bar state (no height limit yet),
 * 1 is the scroll behaviour's canScroll, which always allows it.
 */
public final class fa1 implements nw {
    private final int kind;

    public fa1(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return kind == 0 ? new oa1(-Float.MAX_VALUE, 0.0F, 0.0F) : Boolean.TRUE;
    }
}
