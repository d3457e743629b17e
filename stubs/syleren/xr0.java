package syleren;

/**
 * Stand-in for Compose's recompose scope: holds the block that composes its function again with
 * the arguments of the last run.
 */
public final class xr0 {
    public cx d;
}
