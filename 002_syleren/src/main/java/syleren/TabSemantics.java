package syleren;

import java.util.Map;

/** A tab's semantics (kind 2): whether it is the selected one. */
public final class TabSemantics implements yw {
    private final boolean selected;

    public TabSemantics(int kind, boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object k(Object properties) {
        ((Map<Object, Object>) properties).put("Selected", selected);
        return null;
    }
}
