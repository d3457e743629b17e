package syleren;

/** Stand-in for the companion of the minified Compose class ck. */
public final class ck {
    public static final ck a = new ck();
}
