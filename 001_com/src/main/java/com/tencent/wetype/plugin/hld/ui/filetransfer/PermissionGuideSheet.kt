/*
 * Bottom sheet that guides the user through the Wi-Fi switch and the runtime permissions that file
 * transfer needs, with the rows picked by SDK level. bindContentView applies the optional title,
 * then bindPermissionRows shows the matching rows, paints each badge through updateBadges and
 * attaches click handlers. A badge that is not yet satisfied opens either the system Wi-Fi
 * settings or this app's details page, and reports callback.onCanceled before it does.
 * refreshBadges re-reads the current states on the existing content view. The companion applies
 * the same SDK bands to build the permission list and the scene title and description strings.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag

/**
 * 权限引导底部弹窗。
 */
class PermissionGuideSheet(
    context: Context,
    container: InlineBottomSheetContainer,
    viewModel: ImeFileTransferViewModel,
    lifecycleOwner: LifecycleOwner,
    callback: FileTransferCallback,
    private val title: String? = null
) : BottomSheetPresenter(context, container, viewModel, lifecycleOwner, callback) {

    /**
     * Set only through setPendingRefresh; when true, the next onDismissed reports
     * onTransferFinished and clears the flag, so the report fires once.
     */
    private var pendingRefresh: Boolean = false

    /**
     * A satisfied badge shows a theme-coloured pill and is disabled, so its click listener never
     * fires; an unsatisfied badge is a clickable green pill that leads to settings.
     */
    private fun setBadgeState(badge: TextView, isEnabled: Boolean) {
        if (isEnabled) {
            badge.text = "已开启"
            badge.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The 16dp radius is converted to pixels, for example 48px at a density of 3.0.
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
                setColor(KeyboardLayoutHelper.getCurrentThemeColor(AttrIds.ime_color_10))
            }
            badge.setTextColor(getBadgeTextColor())
            badge.isClickable = false
            badge.isEnabled = false
        } else {
            badge.text = "去开启"
            badge.setBackgroundResource(DrawableIds.bg_file_transfer_airdrop_pill_green)
            badge.setTextColor(Color.WHITE)
            badge.isClickable = true
            badge.isEnabled = true
        }
    }

    override fun createContentView(): View {
        return inflateLayout(LayoutRes.ime_file_transfer_permission_guide_sheet)
    }

    override fun bindContentView(view: View) {
        // The title is replaced only when one was passed in; otherwise the layout's own text
        // stays.
        title?.let { t ->
            val tvTitle = view.findViewById<TextView>(HldResourceIds.tv_permission_guide_title)
            tvTitle?.text = t
        }
        bindPermissionRows(view)
    }

    override fun onDismissed() {
        // The flag is cleared before the callback, so a second dismissal does not report again.
        if (pendingRefresh) {
            pendingRefresh = false
            callback.onTransferFinished()
        }
        super.onDismissed()
    }

    private fun bindPermissionRows(view: View) {
        // Bands: API 33 (TIRAMISU) and above shows the nearby-devices row, while lower levels show
        // the location row; API 29 (Q) and below also shows storage. For example, API 30 gives
        // Wi-Fi plus location, and API 28 gives Wi-Fi, location and storage.
        val sdkInt = Build.VERSION.SDK_INT
        val needNearby = sdkInt >= Build.VERSION_CODES.TIRAMISU
        val needStorage = sdkInt <= Build.VERSION_CODES.Q

        val tvPermissionWifi = view.findViewById<TextView>(HldResourceIds.tv_permission_wifi)
        val badgeWifi = view.findViewById<TextView>(HldResourceIds.badge_permission_wifi)
        val rowNearby = view.findViewById<View>(HldResourceIds.row_permission_nearby)
        val tvPermissionNearby = view.findViewById<TextView>(HldResourceIds.tv_permission_nearby)
        val badgeNearby = view.findViewById<TextView>(HldResourceIds.badge_permission_nearby)
        val rowLocation = view.findViewById<View>(HldResourceIds.row_permission_location)
        val tvPermissionLocation = view.findViewById<TextView>(HldResourceIds.tv_permission_location)
        val badgeLocation = view.findViewById<TextView>(HldResourceIds.badge_permission_location)
        val rowStorage = view.findViewById<View>(HldResourceIds.row_permission_storage)
        val tvPermissionStorage = view.findViewById<TextView>(HldResourceIds.tv_permission_storage)
        val badgeStorage = view.findViewById<TextView>(HldResourceIds.badge_permission_storage)

        if (needNearby) {
            rowNearby.visibility = View.VISIBLE
            rowLocation.visibility = View.GONE
            tvPermissionWifi.text = "1. 打开无线局域网"
            tvPermissionNearby.text = "2. 允许系统输入法访问附近的设备"
        } else {
            rowNearby.visibility = View.GONE
            rowLocation.visibility = View.VISIBLE
            tvPermissionWifi.text = "1. 打开无线局域网"
            tvPermissionLocation.text = "2. 允许系统输入法获得位置权限"
        }

        if (needStorage) {
            rowStorage.visibility = View.VISIBLE
            tvPermissionStorage.text = "3. 允许系统输入法访问存储空间"
        } else {
            rowStorage.visibility = View.GONE
        }

        // Badges are painted before the listeners are attached, so the first frame already
        // reflects the current grants.
        updateBadges(view)

        badgeWifi.setOnClickListener { onWifiRowClick(it) }
        badgeNearby.setOnClickListener { onNearbyBadgeClick(it) }
        badgeLocation.setOnClickListener { onLocationBadgeClick(it) }
        badgeStorage.setOnClickListener { onStorageBadgeClick(it) }
    }

    /**
     * Meant for re-checking states, for example after the user comes back from settings; it does
     * nothing while contentView is null.
     */
    fun refreshBadges() {
        contentView?.let { updateBadges(it) }
    }

    private fun updateBadges(view: View) {
        val badgeWifi = view.findViewById<TextView>(HldResourceIds.badge_permission_wifi)
        val badgeNearby = view.findViewById<TextView>(HldResourceIds.badge_permission_nearby)
        val badgeLocation = view.findViewById<TextView>(HldResourceIds.badge_permission_location)
        val badgeStorage = view.findViewById<TextView>(HldResourceIds.badge_permission_storage)

        // A missing WifiManager counts as Wi-Fi off, because only an explicit true enables the
        // badge.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        setBadgeState(badgeWifi, wifiManager?.isWifiEnabled == true)

        val sdkInt = Build.VERSION.SDK_INT
        // This uses the same SDK split as bindPermissionRows, so only the visible row's badge is
        // repainted and hidden badges keep their inflated state.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) ==
                PackageManager.PERMISSION_GRANTED
            setBadgeState(badgeNearby, granted)
        } else {
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            setBadgeState(badgeLocation, granted)
        }

        // Above API 29 the storage badge is not touched, matching its hidden row.
        if (sdkInt <= Build.VERSION_CODES.Q) {
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            setBadgeState(badgeStorage, granted)
        }
    }

    private fun onWifiRowClick(view: View) {
        warnTag("PermissionGuideSheet", "open wifi settings")
        // Cancellation is reported before the settings screen is attempted, whether or not it
        // opens; a launch failure is only logged.
        callback.onCanceled()
        try {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            verboseTag("PermissionGuideSheet", "open wifi settings failed: ${e.message}")
        }
    }

    /**
     * Nearby, location and storage all lead to the same app details page, where runtime grants are
     * toggled.
     */
    private fun onNearbyBadgeClick(view: View) {
        openAppSettings()
    }

    private fun onLocationBadgeClick(view: View) {
        openAppSettings()
    }

    private fun onStorageBadgeClick(view: View) {
        openAppSettings()
    }

    private fun openAppSettings() {
        warnTag("PermissionGuideSheet", "go to app settings")
        callback.onCanceled()
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI built from this app's package name selects its own details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            verboseTag("PermissionGuideSheet", "open settings failed: ${e.message}")
        }
    }

    /**
     * Set by the caller; it decides whether dismissing the sheet should report onTransferFinished.
     */
    fun setPendingRefresh(v: Boolean) {
        pendingRefresh = v
    }

    companion object {
        /**
         * Resolved on each call, so the badge colour follows the theme that is current when the
         * badge is painted.
         */
        private fun getBadgeTextColor(): Int = run { KeyboardLayoutHelper.getCurrentThemeColor(AttrIds.ime_color_14) }

        /**
         * Returns the runtime permissions behind the visible rows. For example, API 34 gives
         * [NEARBY_WIFI_DEVICES] and API 29 gives [ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE].
         * Wi-Fi is not included because it is a switch checked through WifiManager.
         */
        fun getRequiredPermissions(): Array<String> {
            val list = ArrayList<String>()
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.NEARBY_WIFI_DEVICES)
            } else {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (sdkInt <= Build.VERSION_CODES.Q) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            return list.toTypedArray()
        }

        /**
         * Returns the (title, description) string ids in three bands: API 33 and up gives nearby,
         * API 30–32 gives location, and API 29 and below gives location plus storage, matching the
         * rows the sheet shows.
         */
        fun getPermissionSceneRes(): Pair<Int, Int> {
            val sdkInt = Build.VERSION.SDK_INT
            return if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                StringIds.ime_file_transfer_perm_scene_title_nearby to
                    StringIds.ime_file_transfer_perm_scene_desc_nearby
            } else if (sdkInt > Build.VERSION_CODES.Q) {
                StringIds.ime_file_transfer_perm_scene_title_location to
                    StringIds.ime_file_transfer_perm_scene_desc_location
            } else {
                StringIds.ime_file_transfer_perm_scene_title_location_storage to
                    StringIds.ime_file_transfer_perm_scene_desc_location_storage
            }
        }
    }
}
