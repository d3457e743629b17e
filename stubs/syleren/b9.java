package syleren;

/** Stand-in for Compose's Arrangement: the space between children. */
public class b9 {
    public final float a;

    public b9(float spacing) {
        a = spacing;
    }
}
