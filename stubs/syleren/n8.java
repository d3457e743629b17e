package syleren;

import java.util.List;

/** Stand-in for minified library lambdas: kind 14 restores a state list from a saved list. */
public final class n8 implements yw {
    private final int kind;

    public n8(int kind) {
        this.kind = kind;
    }

    @Override
    public Object k(Object saved) {
        if (kind != 14) {
            throw new UnsupportedOperationException("lambda " + kind + " is not held by the stand-in");
        }
        return new q11((List<?>) saved);
    }
}
