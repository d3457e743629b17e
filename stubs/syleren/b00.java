package syleren;

/** Stand-in for the minified Compose element that carries a dg0 value. */
public final class b00 extends ue0 {
    public final dg0 a;

    public b00(dg0 value) {
        a = value;
    }
}
