package syleren;

/** Stand-in for Compose's column measure policy: its arrangement and alignment. */
public final class tf {
    public final b9 a;
    public final bb b;

    public tf(b9 arrangement, bb alignment) {
        a = arrangement;
        b = alignment;
    }
}
