package syleren;

/** Stand-in for Compose's FontWeight: h normal (400), i medium (500), j bold (700). */
public final class gw {
    public static final gw h = new gw(400);
    public static final gw i = new gw(500);
    public static final gw j = new gw(700);
    public final int d;

    public gw(int weight) {
        d = weight;
    }
}
