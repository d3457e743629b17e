package syleren;

/** Stand-in for minified library lambdas: kind 13 makes a state holding false. */
public final class x9 implements nw {
    private final int kind;

    public x9(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind != 13) {
            throw new UnsupportedOperationException("lambda " + kind + " is not held by the stand-in");
        }
        return hs.N(Boolean.FALSE);
    }
}
