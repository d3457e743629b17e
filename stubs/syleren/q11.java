package syleren;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Compose's SnapshotStateList: reads its record, and writes a new list through
 * ComposeUiUtils.runUntilCommitted.
 */
public final class q11 extends AbstractList<Object> {
    public r21 d;

    public q11(List<?> items) {
        d = new r21(new c0(items));
    }

    @Override
    public Object get(int index) {
        return ((r21) i11.h(d)).c.d.get(index);
    }

    @Override
    public int size() {
        return ((r21) i11.h(d)).c.d.size();
    }

    /**
     * Add and remove throw UnsupportedOperationException here, unlike Compose's SnapshotStateList.
     */
    @Override
    public Object set(int index, Object value) {
        Object old = get(index);
        ComposeUiUtils.runUntilCommitted(this, builder -> {
            ((mo0) builder).set(index, value);
            return Boolean.TRUE;
        });
        return old;
    }
}
