package syleren;

import java.util.ArrayList;
import java.util.List;

/** Makes the list of key colours (kind 10): each known entry's stored colour, else its default. */
public final class KeyColorsStateInit implements nw {
    private final List<?> entries;
    private final ThemeSettings settings;

    public KeyColorsStateInit(int kind, List<?> entries, ThemeSettings settings) {
        this.entries = entries;
        this.settings = settings;
    }

    @Override
    public Object a() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (Object entry : entries) {
            colors.add(settings.keyColors.getOrDefault(((KeyColor) entry).name, ((KeyColor) entry).defaultColor));
        }
        return new q11(colors);
    }
}
