package syleren;

/** Stand-in for the key of kotlinx.coroutines' undispatched-coroutine marker. */
public final class qd {
    public static final qd f = new qd();
}
