package syleren;

/** Stand-in for Compose's nested-scroll element: the connection scrolls are handed to. */
public final class bm0 extends ue0 {
    public final am0 a;

    public bm0(am0 connection) {
        a = connection;
    }
}
