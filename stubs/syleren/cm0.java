package syleren;

/** Stand-in for Compose's PaddingValues: start, top, end and bottom in dp. */
public final class cm0 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public cm0(float start, float top, float end, float bottom) {
        a = start;
        b = top;
        c = end;
        d = bottom;
    }
}
