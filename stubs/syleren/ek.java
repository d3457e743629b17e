package syleren;

/** Stand-in for Compose's RoundedCornerShape(dp) factory. */
public final class ek {
    public static dk a(float radius) {
        yo corner = new yo(radius);
        return new dk(corner, corner, corner, corner, bk.b);
    }
}
