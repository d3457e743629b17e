package syleren;

/** Stand-in for Compose's BlurEffect: radii, edge treatment and clip. */
public final class mb {
    public final float a;
    public final float b;
    public final int c;
    public final boolean d;

    public mb(float radiusX, float radiusY, int edgeTreatment, boolean clip) {
        a = radiusX;
        b = radiusY;
        c = edgeTreatment;
        d = clip;
    }
}
