package syleren;

/** Stand-in for Compose's Dp. */
public final class xo implements Comparable<xo> {
    public final float d;

    public xo(float value) {
        d = value;
    }

    public static int a(float first, float second) {
        return Float.compare(first, second);
    }

    @Override
    public int compareTo(xo other) {
        return a(d, other.d);
    }
}
