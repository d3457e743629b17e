package syleren;

/**
 * Stand-in for Kotlin's Function2 in the hook module's minified library code; a composable
 * lambda is one of these, called with the composer and its changed bits.
 */
public interface cx {
    Object i(Object first, Object second);
}
