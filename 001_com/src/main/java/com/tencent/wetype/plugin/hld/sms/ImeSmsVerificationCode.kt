package com.tencent.wetype.plugin.hld.sms

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Telephony
import app.log.AppContext2
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import com.tencent.wetype.plugin.resources.StringIds

/**
 * SMS verification-code autofill: while the feature is on and both SMS permissions are held, a
 * receiver reads each incoming SMS and hands its code to [SmsCodeManager]. The permission page
 * ([ScenePermissionTipsActivity]) asks for the permissions by scene.
 */
object ImeSmsVerificationCode {

    private const val TAG = "WxIme.ImeSmsVerificationCode"
    private const val SCENE_SMS = "bundle_value_scene_sms"

    /** A run of 4 to 8 digits standing alone. */
    private val CODE_PATTERN = Regex("(?<![0-9])[0-9]{4,8}(?![0-9])")
    private val CODE_WORDS = listOf("验证码", "校验码", "动态码", "code")

    private var receiver: BroadcastReceiver? = null

    fun hasReceiveSmsPermission(context: Context): Boolean =
        PermissionChecker.checkPermission(context, Manifest.permission.RECEIVE_SMS)

    fun hasReadSmsPermission(context: Context): Boolean =
        PermissionChecker.checkPermission(context, Manifest.permission.READ_SMS)

    fun hasSmsPermissions(): Boolean {
        val context = AppContext2.getContext()
        return hasReceiveSmsPermission(context) && hasReadSmsPermission(context)
    }

    fun enabled(): Boolean = ImeSettingUtil.isSmsVerificationEnabled() && hasSmsPermissions()

    /** A feature left on while a permission was taken away in the system settings is turned off. */
    fun restoreAutoSetting(context: Context) {
        if (ImeSettingUtil.isSmsVerificationEnabled() &&
            !(hasReceiveSmsPermission(context) && hasReadSmsPermission(context))
        ) {
            warnTag(TAG, "restoreAutoSetting: permission lost, feature off")
            ImeSettingUtil.setSmsVerificationAutoEnabled(false)
        }
    }

    /** Opens the permission page for the scene (both permissions, or only one of them). */
    fun showPermissionTips(context: Context, scene: String) {
        val intent = Intent(context, ScenePermissionTipsActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            .putExtra("bundle_key_scene", scene)
        context.startActivity(intent)
    }

    /** Asks for the permissions that are missing, else turns the feature on and its receiver. */
    fun openSettings(context: Context, scene: String) {
        if (hasSmsPermissions()) {
            ImeSettingUtil.setSmsVerificationAutoEnabled(true)
            updateSmsReceiver(false)
        } else {
            showPermissionTips(context, scene)
        }
    }

    fun showGuideDialog(context: Context, scene: String = SCENE_SMS) {
        if (!hasSmsPermissions()) {
            showPermissionTips(context, scene)
            return
        }
        showGuideDialogImp(context) {}
    }

    /** The guide to turning the feature on; [onClose] runs however the dialog goes away. */
    fun showGuideDialogImp(context: Context, onClose: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(StringIds.ime_app_bottom_sheet_sms_verification_code_title)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ImeSettingUtil.setSmsVerificationAutoEnabled(true)
                updateSmsReceiver(false)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onClose() }
            .show()
    }

    /**
     * Registers the receiver while the feature is enabled and drops it otherwise; [force]
     * registers it anew.
     */
    @Synchronized
    fun updateSmsReceiver(force: Boolean) {
        if (!enabled()) {
            unregisterSmsReceiver()
            return
        }
        if (receiver != null && !force) return
        unregisterSmsReceiver()
        val smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val body = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                    ?.joinToString("") { it?.messageBody ?: "" } ?: return
                parseCode(body)?.let { SmsCodeManager.onCodeReceived(it) }
            }
        }
        AppContext2.getContext().registerReceiver(smsReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))
        receiver = smsReceiver
    }

    @Synchronized
    fun unregisterSmsReceiver() {
        val old = receiver ?: return
        receiver = null
        runCatching { AppContext2.getContext().unregisterReceiver(old) }
    }

    internal fun parseCode(body: String): String? {
        if (CODE_WORDS.none { body.contains(it, ignoreCase = true) }) return null
        return CODE_PATTERN.find(body)?.value
    }
}
