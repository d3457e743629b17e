package syleren;

/** Stand-in for Kotlin's CoroutineContext: l folds it, t joins two, o finds an element by key. */
public interface cl {
    Object l(Object initial, cx operation);

    cl t(cl other);

    Object o(Object key);
}
