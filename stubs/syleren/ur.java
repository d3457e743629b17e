package syleren;

/** Stand-in for kotlinx.coroutines' Symbol: a named marker compared by identity. */
public final class ur {
    public final String a;

    public ur(String name, int unused) {
        a = name;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
