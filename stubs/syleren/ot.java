package syleren;

/** Stand-in for an empty holder object of the minified library code. */
public final class ot {
}
