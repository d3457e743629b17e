package syleren;

/** Stand-in for a completed job state of kotlinx.coroutines that holds its value (r). */
public final class f50 {
    public final Object r;

    public f50(Object value) {
        r = value;
    }
}
