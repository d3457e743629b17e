package syleren;

import java.util.List;

/** Stand-in for kotlinx.collections' PersistentList: an unchangeable list; e() makes a builder. */
public final class c0 {
    final List<Object> d;

    public c0(List<?> items) {
        d = List.copyOf(items);
    }

    public mo0 e() {
        return new mo0(this);
    }
}
