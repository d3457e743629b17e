package syleren;

import java.util.List;

/** Stand-in for Compose's Modifier: elements chained by d (then); no renderer reads them. */
public abstract class ue0 {
    public ue0 d(ue0 other) {
        return other instanceof re0 ? this : new cf0(this, other);
    }

    /** Adds this chain's elements to out, outermost first. */
    void e(List<ue0> out) {
        out.add(this);
    }
}
