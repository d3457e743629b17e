package syleren;

/** Stand-in for Material's CardColors: container (a) and content (b). */
public final class ud {
    public final long a;
    public final long b;

    public ud(long container, long content) {
        a = container;
        b = content;
    }
}
