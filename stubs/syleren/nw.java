package syleren;

/** Stand-in for Kotlin's Function0 in the hook module's minified library code. */
public interface nw {
    Object a();
}
