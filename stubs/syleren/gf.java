package syleren;

/**
 * Stand-in for Compose's Color: an sRGB colour packed as ARGB in the upper 32 bits of a long.
 * b is white, c black, f transparent; b(color, alpha) gives the colour with another alpha.
 */
public final class gf {
    public static final long b = 0xFFFFFFFFL << 32;
    public static final long c = 0xFF000000L << 32;
    public static final long f = 0L;
    public static final int h = 0;
    public final long a;

    public gf(long value) {
        a = value;
    }

    public static long b(long color, float alpha) {
        long rgb = (color >>> 32) & 0xFFFFFFL;
        return ((long) Math.round(alpha * 255.0F) << 24 | rgb) << 32;
    }

    /** The colour as an Android ARGB int. */
    public static int i(long color) {
        return (int) (color >>> 32);
    }
}
