package syleren;

/** Stand-in for Compose's TextDecoration. */
public final class u61 {
}
