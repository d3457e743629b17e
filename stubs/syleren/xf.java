package syleren;

/**
 * Stand-in for Compose's node setters: kind 0 sets the measure policy, 1 the composition locals,
 * 2 the compound key, 3 the modifier.
 */
public final class xf implements cx {
    private final int kind;

    public xf(int kind) {
        this.kind = kind;
    }

    @Override
    public Object i(Object node, Object value) {
        ln n = (ln) node;
        switch (kind) {
            case 0: n.a = value; break;
            case 1: n.b = (ao0) value; break;
            case 2: n.c = (Integer) value; break;
            default: n.d = (ue0) value;
        }
        return null;
    }
}
