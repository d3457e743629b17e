package syleren;

/** Stand-in for Compose's row measure policy: its arrangement and alignment. */
public final class ju0 {
    public final b9 a;
    public final cb b;

    public ju0(b9 arrangement, cb alignment) {
        a = arrangement;
        b = alignment;
    }
}
