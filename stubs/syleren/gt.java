package syleren;

/**
 * Stand-in for Compose's fill and size elements: kind 0 fills the width, 1 the height, 2 both;
 * 3 sets the width, 4 the height, 5 the height bounds (a, b) in dp.
 */
public final class gt extends ue0 {
    public final int kind;
    public final float a;
    public final float b;

    public gt(int kind, float a, float b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
