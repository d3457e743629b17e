package syleren;

/** Stand-in for kotlinx.coroutines' JobSupport: k() is its state. */
public interface pd0 {
    Object k();
}
