package syleren;

/** Stand-in for kotlinx.coroutines' CoroutineDispatcher: g asks whether to dispatch, e dispatches. */
public abstract class dl {
    public boolean g(cl context) {
        return true;
    }

    public abstract void e(cl context, Runnable block);
}
