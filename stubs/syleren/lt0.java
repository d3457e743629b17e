package syleren;

/** Stand-in for Kotlin's Result.Failure: the Throwable a failed result holds. */
public final class lt0 {
    public final Throwable d;

    public lt0(Throwable exception) {
        d = exception;
    }
}
