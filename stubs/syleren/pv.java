package syleren;

import java.util.List;

/** Stand-in for Compose's font-list FontFamily. */
public final class pv extends lv {
    public final List<Object> a;

    public pv(List<?> fonts) {
        a = List.copyOf(fonts);
    }
}
