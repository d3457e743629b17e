package syleren;

/** Stand-in for Compose's 'wght' font variation setting. */
public final class ew extends cw {
    public ew(int weight) {
        super("wght", weight);
    }
}
