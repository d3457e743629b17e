package syleren;

/** Stand-in for Compose's semantics modifier. */
public final class iy0 {
    public static ue0 a(ue0 modifier, yw properties) {
        return modifier.d(new ef0("semantics", properties, null));
    }
}
