package syleren;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Compose's composition-local map (and the other small maps the library reads). */
public final class ao0 extends HashMap<Object, Object> {
    public ao0() {
    }

    public ao0(Map<Object, Object> from) {
        super(from);
    }

    public Object g(Object key) {
        return get(key);
    }
}
