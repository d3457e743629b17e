package skin;

/**
 * View tag ids the skin code stores its values under (the app's R.id values).
 */
public final class SkinIds {
    private SkinIds() {}

    public static final int wt_skin_change_listener_for_view = 0x7f090639;

    public static final int wt_skin_value = 0x7f09063f;
}
