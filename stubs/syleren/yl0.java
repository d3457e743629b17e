package syleren;

/** Stand-in for Compose's padding element: start, top, end and bottom in dp. */
public final class yl0 extends ue0 {
    public final float a;
    public final float b;
    public final float c;
    public final float f;

    public yl0(float start, float top, float end, float bottom) {
        a = start;
        b = top;
        c = end;
        f = bottom;
    }
}
