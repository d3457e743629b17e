package syleren;

/** Stand-in for Kotlin's CoroutineStackFrame: c() is the caller's frame. */
public interface ll {
    ll c();
}
