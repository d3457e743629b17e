package syleren;

/** Stand-in for the restore functions of the minified library's savers, kept by number only. */
public final class sv0 {
    public final int a;

    public sv0(int kind) {
        a = kind;
    }
}
