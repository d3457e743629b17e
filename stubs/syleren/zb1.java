package syleren;

/**
 * Stand-in for kotlinx.coroutines' UndispatchedCoroutine: n0 saves a thread context to restore
 * later, m0 clears it and tells whether none was saved.
 */
public abstract class zb1 implements ll {
    private cl savedContext;
    private Object savedValue;

    public void n0(cl context, Object oldValue) {
        savedContext = context;
        savedValue = oldValue;
    }

    public boolean m0() {
        boolean none = savedContext == null;
        savedContext = null;
        savedValue = null;
        return none;
    }
}
