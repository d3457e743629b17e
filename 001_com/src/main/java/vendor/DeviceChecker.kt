package vendor

import android.content.res.Resources
import platform.SystemChecker

/**
 * Tells devices apart for the activation guide and the battery reports.
 */
object DeviceChecker {
    /** A tablet or an unfolded foldable: its smallest screen side is at least 600 dp. */
    fun isSpecialDevice(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * The main activation guide shows the keyboard settings of the large phone makers' own
     * systems; every other device gets the other guide.
     */
    fun isSupported(): Boolean = !isSpecialDevice() && !SystemChecker.isSpecialSystem() &&
        (BrandUtil.isHuawei() || BrandUtil.isHonor() || BrandUtil.isXiaomi() || BrandUtil.isOppo() || BrandUtil.isVivo())
}
