package syleren;

/** Stand-in for Material's Typography: a() body small, b() label, c() title. */
public final class j91 {
    public i91 a() {
        return new i91(12.0F, gw.h);
    }

    public i91 b() {
        return new i91(14.0F, gw.i);
    }

    public i91 c() {
        return new i91(16.0F, gw.i);
    }
}
