package vendor

/**
 * Vendor systems whose keyboard window needs its own handling. While the screen is cast (HiCar,
 * PC or Windows cast modes, ProjectionState), the keyboard window does not start at the screen's
 * origin, so touches handed on from the handwriting popup are placed by the input view's own
 * position instead of going to the window's decor view.
 */
object VendorUtil {
    object CastWindow {
        fun isMatch(): Boolean = ProjectionState.isActive()
    }

    /** The handling for the system the keyboard runs on. */
    val helper = CastWindow
}
