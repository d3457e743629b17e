package syleren;

/** Stand-in for Compose's border element: a brush along a shape. */
public final class sb extends ue0 {
    public final v11 a;
    public final pz0 b;

    public sb(v11 brush, pz0 shape) {
        a = brush;
        b = shape;
    }
}
