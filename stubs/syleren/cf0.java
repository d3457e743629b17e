package syleren;

import java.util.List;

/** Stand-in for Compose's CombinedModifier: an outer chain followed by an inner one. */
public final class cf0 extends ue0 {
    private final ue0 outer;
    private final ue0 inner;

    public cf0(ue0 outer, ue0 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    void e(List<ue0> out) {
        outer.e(out);
        inner.e(out);
    }
}
