package syleren;

/** A key colour of the keyboard app that the hook module can replace: its name and default colour. */
public final class ce1 {
    public final String a;
    public final int c;

    public ce1(String name, int defaultColor) {
        a = name;
        c = defaultColor;
    }
}
