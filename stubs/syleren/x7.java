package syleren;

/** Stand-in for Compose's inline layout helper that sets a node's compound key. */
public final class x7 {
    public static void m(int key, vx composer, xf setKey, vx sameComposer, r2 setHash) {
        hs.a0(key, setKey, composer);
        hs.W(setHash, sameComposer);
    }
}
