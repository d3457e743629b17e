package syleren;

/** Stand-in for a constant of Kotlin's duration code. */
public final class wq {
    public static final int a = 0;
}
