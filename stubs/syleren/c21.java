package syleren;

/** Stand-in for Compose's rememberSplineBasedDecay. */
public final class c21 {
    public static zl a(vx composer) {
        // This stub remembers the decay with no key, so it is built once for the slot and never
        // rebuilt when the value read from qi.h changes; Compose's rememberSplineBasedDecay keys
        // its remember on the current density.
        Object decay = composer.L();
        if (decay == bi.a) {
            decay = new zl(((mn) composer.j(qi.h)).v(1.0F));
            composer.g0(decay);
        }
        return (zl) decay;
    }
}
