package syleren;

import java.util.Objects;

/**
 * Stand-in for singletons of the minified library code merged into one class: the alignments,
 * the BoxScope instance (f() fills the box), the structural-equality policy (a) and the Job key.
 */
public final class s1 {
    public static final db e = new db(0.0F, 0.0F);
    public static final db i = new db(0.0F, 0.0F);
    public static final bb p = new bb(-1.0F);
    public static final bb q = new bb(0.0F);
    public static final cb n = new cb(-1.0F);
    public static final cb o = new cb(0.0F);
    public static final s1 s = new s1();
    public static final s1 O = new s1();
    public static final s1 J = new s1();

    public ue0 f() {
        return e01.c;
    }

    public boolean a(Object old, Object value) {
        return Objects.equals(old, value);
    }
}
