package syleren;

/** Stand-in for Compose's SolidColor brush. */
public final class v11 {
    public final long a;

    public v11(long color) {
        a = color;
    }
}
