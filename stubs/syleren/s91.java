package syleren;

/** Stand-in for kotlinx.coroutines' ThreadState: each element and the value it saved. */
public final class s91 {
    public final Object[] b;
    public final ta1[] c;
    public final cl d;
    private int next;

    public s91(int size, cl context) {
        b = new Object[size];
        c = new ta1[size];
        d = context;
    }

    public void a(ta1 element, Object value) {
        b[next] = value;
        c[next++] = element;
    }
}
