package syleren;

/**
 * Kind 0: the scroll container's box, under its policy, around the content; kind 3: the card's
 * padding around the content; kind 11: composes the status tag again with its last arguments.
 */
public final class ac implements cx {
    private final int kind;
    private final Object a;
    private final Object b;
    private final int changed;

    public ac(int kind, Object a, Object b) {
        this(0, kind, a, b);
    }

    public ac(int changed, int kind, Object a, Object b) {
        this.changed = changed;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx composition = (vx) composer;
        if (kind == 0) {
            composition.node(a, re0.a, (ah) b);
        } else if (kind == 3) {
            cm0 padding = (cm0) a;
            composition.node(null, new yl0(padding.a, padding.b, padding.c, padding.d), (ah) b);
        } else {
            ComposeUiUtils.ModuleStatusTag((ModuleStatus) a, (ue0) b, composition, changed | 1);
        }
        return null;
    }
}
