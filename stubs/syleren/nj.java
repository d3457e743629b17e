package syleren;

/** Stand-in for Compose's ContentScale.Crop. */
public final class nj {
    public static final nj a = new nj();
}
