package syleren;

/** Stand-in for Compose's SpanStyle: the font size (b) as a packed sp TextUnit. */
public final class sp0 {
    public final long b;

    public sp0(float sizeSp) {
        b = 1L << 32 | Float.floatToRawIntBits(sizeSp) & 0xFFFFFFFFL;
    }
}
