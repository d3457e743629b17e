package syleren;

import java.util.AbstractMap;
import java.util.Map;

/** Stand-in for Compose's ProvidableCompositionLocal: a(value) is what a provider hands down. */
public class ri extends v21 {
    public ri(nw defaultValue) {
        super(defaultValue);
    }

    public Map.Entry<Object, Object> a(Object value) {
        return new AbstractMap.SimpleEntry<>(this, value);
    }
}
