package syleren;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for minified library lambdas merged into one class: kind 11 tells whether a context
 * holds a copyable thread-context element, 9 and 10 join the elements into a new context, 14
 * saves a state list as a plain list.
 */
public final class vf implements cx {
    private final int kind;

    public vf(int kind) {
        this.kind = kind;
    }

    @Override
    public Object i(Object first, Object second) {
        switch (kind) {
            case 11:
                return (Boolean) first || second instanceof ta1;
            case 14:
                return new ArrayList<>((List<?>) second);
            default:
                return ((cl) first).t((cl) second);
        }
    }
}
