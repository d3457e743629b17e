package syleren;

/**
 * Stand-in for kotlinx.coroutines' DispatchedContinuation: its dispatcher (g), the continuation
 * it resumes (h), the state to resume with (i), the resume mode (f) and the thread-context count
 * or element (j); run() resumes with the state.
 */
public final class bo implements zj, Runnable {
    public final dl g;
    public final ak h;
    public Object i;
    public int f;
    public Object j;

    public bo(dl dispatcher, ak continuation) {
        g = dispatcher;
        h = continuation;
    }

    @Override
    public void g(Object result) {
        h.g(result);
    }

    @Override
    public void run() {
        h.g(i);
    }

    public void j(Throwable error) {
        throw new IllegalStateException("Fatal exception in coroutines machinery", error);
    }
}
