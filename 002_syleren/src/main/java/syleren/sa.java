package syleren;

/**
 * Kind 0: the card's surface (its colour and shape) around the content; kind 1: composes the dp
 * row again with its last arguments; kind 2: the labels container's content, with its ref held.
 */
public final class sa implements cx {
    private final int kind;
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int changed;

    public sa(ue0 modifier, eu0 shape, ud colors, ah content) {
        this(0, modifier, shape, colors, content, 0);
    }

    public sa(String title, String subtitle, String value, yw onValueChange, int changed) {
        this(1, title, subtitle, value, onValueChange, changed);
    }

    public sa(ue0 modifier, yg0 holder, ah content, ra ref) {
        this(2, modifier, holder, content, ref, 0);
    }

    private sa(int kind, Object a, Object b, Object c, Object d, int changed) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx composition = (vx) composer;
        if (kind == 0) {
            pz0 shape = (pz0) b;
            ue0 surface = ComposeUiUtils.clipToShape(j3.m((ue0) a, ((ud) c).a, shape), shape);
            composition.node(null, surface, (ah) d);
        } else if (kind == 1) {
            ComposeUiUtils.DpValueRow((String) a, (String) b, (String) c, (yw) d, composition, changed | 1);
        } else {
            ((yg0) b).setValue(d);
            lr.c((ue0) a, (ah) c, composition, 0);
        }
        return null;
    }
}
