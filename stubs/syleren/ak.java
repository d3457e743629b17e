package syleren;

/** Stand-in for a continuation that knows its context (f). */
public interface ak extends zj {
    cl f();
}
