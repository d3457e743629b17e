package syleren;

/** Stand-in for Compose's RectangleShape. */
public final class wz implements pz0 {
}
