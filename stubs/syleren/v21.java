package syleren;

/**
 * Stand-in for a Compose CompositionLocal: the composer hands out the value provided above, else
 * the default; a local without a default must be provided.
 */
public class v21 {
    final nw d;

    public v21(nw defaultValue) {
        d = defaultValue;
    }
}
