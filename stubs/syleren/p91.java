package syleren;

/** Stand-in for kotlinx.coroutines' ThreadLocalEventLoop: this thread's event loop. */
public final class p91 {
    private static final ThreadLocal<ps> loop = ThreadLocal.withInitial(ps::new);

    public static ps a() {
        return loop.get();
    }
}
