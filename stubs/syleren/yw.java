package syleren;

/** Stand-in for Kotlin's Function1 in the hook module's minified library code. */
public interface yw {
    Object k(Object value);
}
