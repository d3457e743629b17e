package syleren;

/** Stand-in for Compose's Composer.Companion: Empty marks a slot that holds nothing yet. */
public final class bi {
    public static final j31 a = new j31("Empty");
}
