package syleren;

/** Stand-in for Material's TopAppBarState: height offset limit, height offset, content offset. */
public final class oa1 {
    public static final c20 d = new c20(23, new rv0(24), new sv0(7));
    public float a;
    public float b;
    public float c;

    public oa1(float heightOffsetLimit, float heightOffset, float contentOffset) {
        a = heightOffsetLimit;
        b = heightOffset;
        c = contentOffset;
    }
}
