package syleren;

/** Stand-in for Compose's text Shadow. */
public final class mz0 {
}
