package syleren;

/**
 * Stand-in for minified library lambdas merged into one class. Kinds 26 to 28 fold a coroutine
 * context over its thread-context elements: 26 counts them, 27 finds the first, 28 updates each
 * into the thread state. The savers' kinds (19 to 24) are kept by number only.
 */
public final class rv0 implements cx {
    private final int kind;

    public rv0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object i(Object accumulated, Object element) {
        switch (kind) {
            case 26:
                return element instanceof ta1 ? (Integer) accumulated + 1 : accumulated;
            case 27:
                return accumulated != null ? accumulated : element instanceof ta1 ? element : null;
            case 28:
                if (element instanceof ta1) {
                    s91 state = (s91) accumulated;
                    state.a((ta1) element, ((ta1) element).a(state.d));
                }
                return accumulated;
            default:
                throw new UnsupportedOperationException("saver " + kind + " is not run by the stand-in");
        }
    }
}
