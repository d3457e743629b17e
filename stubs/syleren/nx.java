package syleren;

/** Stand-in for the minified Compose value a rounded shape keeps beside its corners. */
public final class nx {
}
