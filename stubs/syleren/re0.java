package syleren;

import java.util.List;

/** Stand-in for Compose's Modifier companion: the empty chain. */
public final class re0 extends ue0 {
    public static final re0 a = new re0();

    @Override
    public ue0 d(ue0 other) {
        return other;
    }

    @Override
    void e(List<ue0> out) {
    }
}
