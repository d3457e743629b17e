package syleren;

/** Stand-in for a Kotlin object of the minified library code (a sentinel or a companion). */
public final class j31 {
    private final String name;

    public j31(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
