package syleren;

/** Stand-in for Compose's Brush. */
public final class sc {
}
