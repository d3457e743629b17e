package syleren;

import java.util.ArrayList;

/** Stand-in for a PersistentList builder: c() builds the new list, or the old one if unchanged. */
public final class mo0 extends ArrayList<Object> {
    private final c0 base;

    public mo0(c0 base) {
        super(base.d);
        this.base = base;
    }

    public c0 c() {
        return equals(base.d) ? base : new c0(this);
    }
}
