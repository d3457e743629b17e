package syleren;

/** Stand-in for Compose's CornerSize in dp. */
public final class yo {
    public final float a;

    public yo(float size) {
        a = size;
    }
}
