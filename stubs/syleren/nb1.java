package syleren;

/** Stand-in for a kotlinx.coroutines buffer: its capacity and overflow rule. */
public final class nb1 {
    public final int a;
    public final zq b;

    public nb1(int capacity, zq overflow) {
        a = capacity;
        b = overflow;
    }
}
