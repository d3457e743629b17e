package syleren;

/** Stand-in for a Compose local that a lookahead container provides to its content. */
public final class or0 extends ri {
    public or0(nw defaultValue) {
        super(defaultValue);
    }
}
