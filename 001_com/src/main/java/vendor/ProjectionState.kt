package vendor

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import app.log.AppContext2

/**
 * Whether the screen is being cast, read from the presentation displays that the system has
 * attached; the kind of cast is told by the display's name.
 */
object ProjectionState {
    private fun castDisplays(): List<Display> =
        (AppContext2.getContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
            .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).toList()

    private fun isCastNamed(word: String) = castDisplays().any { it.name.contains(word, ignoreCase = true) }

    fun isProjecting(): Boolean = castDisplays().isNotEmpty()

    /** The keyboard is being cast now. */
    fun isActive(): Boolean = isProjecting()

    fun isHiCarCastMode(): Boolean = isCastNamed("hicar")

    fun isPcCastMode(): Boolean = isCastNamed("pc")

    fun isInWindowsCastMode(): Boolean = isCastNamed("window")

    fun isVirtualCast(): Boolean = isCastNamed("virtual")
}
