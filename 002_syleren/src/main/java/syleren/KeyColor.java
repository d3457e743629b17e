package syleren;

/** A key colour of the keyboard app that the hook module can replace: its name and default colour. */
public final class KeyColor {
    public final String name;
    public final int defaultColor;

    public KeyColor(String name, int defaultColor) {
        this.name = name;
        this.defaultColor = defaultColor;
    }
}
