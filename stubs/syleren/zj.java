package syleren;

/** Stand-in for Kotlin's Continuation: g resumes it with a result. */
public interface zj {
    void g(Object result);
}
