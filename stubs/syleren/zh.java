package syleren;

/** Stand-in for Compose's CompositionContext, kept in a view's tag. */
public final class zh {
}
