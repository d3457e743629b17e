package syleren;

/** Makes a state that starts at the given flag (kind 0: the module switch, 1: dark mode). */
public final class FlagStateInit implements nw {
    private final boolean value;

    public FlagStateInit(int kind, boolean value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return hs.N(value);
    }
}
