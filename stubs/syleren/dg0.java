package syleren;

/** Stand-in for the value of a minified Compose element that a modifier applies when enabled. */
public final class dg0 {
}
