package syleren;

/** Stand-in for kotlinx.coroutines' ThreadContextElement: a(context) updates the thread's context. */
public interface ta1 {
    Object a(cl context);
}
