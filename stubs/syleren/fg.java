package syleren;

/** Stand-in for kotlinx.coroutines' CompletedExceptionally. */
public final class fg {
    public final Throwable a;
    /**
     * b is final here, while coroutines' CompletedExceptionally can later be marked handled.
     */
    public final boolean b;

    public fg(Throwable cause, boolean handled) {
        a = cause;
        b = handled;
    }
}
