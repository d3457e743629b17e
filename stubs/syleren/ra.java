package syleren;

/** Stand-in for a minified Compose holder keyed by a composable lambda, attached while in use. */
public final class ra {
    public final ah a;
    public boolean b;

    public ra(ah key) {
        a = key;
    }
}
