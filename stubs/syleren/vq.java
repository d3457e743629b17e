package syleren;

/** Stand-in for Kotlin's Duration.Companion. */
public final class vq {
    public static final j31 d = new j31("Duration.Companion");
}
