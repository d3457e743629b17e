package syleren;

/** Stand-in for Compose's FontVariation.Settings. */
public final class fw {
    public final cw[] a;

    public fw(cw[] settings) {
        a = settings;
    }
}
