package syleren;

/** Stand-in for Compose's 'ital' font variation setting. */
public final class dw extends cw {
    public dw(float italic) {
        super("ital", italic);
    }
}
