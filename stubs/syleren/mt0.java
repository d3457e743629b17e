package syleren;

/** Stand-in for Kotlin's Result.exceptionOrNull. */
public final class mt0 {
    public static Throwable a(Object result) {
        return result instanceof lt0 ? ((lt0) result).d : null;
    }
}
