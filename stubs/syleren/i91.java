package syleren;

/** Stand-in for Compose's TextStyle: its span style and font weight. */
public final class i91 {
    public final sp0 a;
    public final gw b;

    public i91(float sizeSp, gw weight) {
        a = new sp0(sizeSp);
        b = weight;
    }
}
