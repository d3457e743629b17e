package syleren;

/**
 * Makes the state of one stored setting for the settings screen; kind picks the setting: 0 light
 * and 4 dark background, 5 blur, 6 corner, 7 effect, 8 effect strength, 9 key opacity, 10 toolbar
 * opacity, 11 key text size, 12 key gap and 1 side padding (as text), 2 key text opacity,
 * 3 floating keyboard.
 */
public final class zb0 implements nw {
    private final ue1 settings;
    private final int kind;

    public zb0(ue1 settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object a() {
        ue1 s = settings;
        switch (kind) {
            case 0: return hs.N(s.a);
            case 1: return hs.N(String.valueOf(s.k));
            case 2: return hs.N(s.l);
            case 3: return hs.N(s.n);
            case 4: return hs.N(s.b);
            case 5: return hs.N(s.c);
            case 6: return hs.N(s.d);
            case 7: return hs.N(s.e);
            case 8: return hs.N(s.f);
            case 9: return hs.N(s.g);
            case 10: return hs.N(s.h);
            case 11: return hs.N(Math.round(s.i));
            default: return hs.N(String.valueOf(s.j));
        }
    }
}
