package syleren;

/**
 * Stand-in for Compose's snapshot kernel, with one global snapshot: h reads a record, c is the
 * lock, j the current snapshot, w the record to write, n notes a write.
 */
public final class i11 {
    public static final Object c = new Object();
    private static final a11 global = new a11();

    public static Object h(r21 record) {
        return record;
    }

    public static a11 j() {
        return global;
    }

    public static Object w(r21 record, q11 state, a11 snapshot) {
        return record;
    }

    public static void n(a11 snapshot, q11 state) {
        snapshot.d.add(state);
    }
}
