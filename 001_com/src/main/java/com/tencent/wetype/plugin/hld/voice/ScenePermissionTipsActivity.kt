/*
 * Shows a small explanation page and asks for the runtime permission that a scene string from the
 * launching intent names. onCreate fills the icon, title and description for that scene and either
 * sends one permission request with code 0 or, for images on Android R and later, opens the
 * all-files-access settings screen with code 200. The answer arrives in onRequestPermissionsResult
 * or onActivityResult. Those methods record denial flags through ImeSettingUtil, send reports, set
 * an activity result for camera and file transfer, and then finish. The scene and tipsShown fields
 * are shared between these callbacks and onStop, and they decide whether the page closes.
 */
package com.tencent.wetype.plugin.hld.voice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.ui.filetransfer.PermissionGuideSheet
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.DpUtil.hide
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import java.util.Locale
import app.beltalio.ReportAction
import app.beltalio.ReportScene

class ScenePermissionTipsActivity : HostActivity() {
    override val TAG: String
        get() = "WxIme.ScenePermissionTipsActivity"

    private val iconView: ImageView by lazy { findViewById(R.id.iv_voice_permission) }
    private val titleView: TextView by lazy { findViewById(R.id.tv_voice_permission_title) }
    private val descView: TextView by lazy { findViewById(R.id.tv_voice_permission_desc) }
    private val rootLayout: ImeRadiusConstraintLayout by lazy { findViewById(R.id.permission_root) }
    /**
     * This is set only by showTipsAndFinish. While it is true, onStop leaves non-image scenes
     * open, so the SMS guide dialog can stay up until its own callback finishes the page.
     */
    private var tipsShown = false

    companion object {
        /**
         * 根据厂商及品牌判断是否为华为、荣耀、小米、红米、OPPO、一加、vivo 设备。
         */
        fun isVendorRestrictedDevice(): Boolean {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            val brand = Build.BRAND.lowercase(Locale.ROOT)
            // The check matches substrings of the lower-cased values. Redmi is matched by brand
            // only, and every other vendor is matched by manufacturer only.
            return manufacturer.contains("huawei") || manufacturer.contains("honor") ||
                    manufacturer.contains("xiaomi") || brand.contains("redmi") ||
                    manufacturer.contains("oppo") || manufacturer.contains("oneplus") ||
                    manufacturer.contains("vivo")
        }
    }

    /**
     * This stays empty when the intent has no scene extra, and the else branch then finishes at
     * once. Every later callback branches on this value.
     */
    private var scene: String = ""

    override fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ime_voice_record_permission_activity)
        supportActionBar?.hide()
        // A missing intent or extra becomes an empty scene rather than null.
        scene = getIntent()?.getStringExtra("bundle_key_scene") ?: ""
        when (scene) {
            "bundle_value_scene_sms_1", "bundle_value_scene_sms_2" -> {
                iconView.setImageResource(R.drawable.icon_app_tips_message)
                titleView.text = getString(R.string.ime_sms_record_permission_dialog_title)
                descView.text = getString(R.string.ime_sms_record_permission_dialog_desc)

                // sms_1 asks only for RECEIVE_SMS and sms_2 asks only for READ_SMS. The plain sms
                // scene below asks for both in a single request.
                if (scene == "bundle_value_scene_sms_1") {
                    PermissionChecker.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.RECEIVE_SMS),
                        0
                    )
                } else {
                    PermissionChecker.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_SMS),
                        0
                    )
                }
            }

            // 获取短信权限的意图
            "bundle_value_scene_sms" -> {
                iconView.setImageResource(R.drawable.icon_app_tips_message)
                titleView.text = getString(R.string.ime_sms_record_permission_dialog_title)
                descView.text = getString(R.string.ime_sms_record_permission_dialog_desc)
                PermissionChecker.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS),
                    0
                )
                // The exposure report is sent only for the combined SMS scene, not for sms_1 or
                // sms_2.
                ImeLogReporter.reportAppSceneWithDefaults(
                    ReportScene.wt_app_scene_subpage_text_permissions,
                    ReportAction.wt_app_action_exposure
                )
            }

            "bundle_value_scene_voice" -> {
                iconView.setImageResource(R.drawable.icon_voice_record_permission_tips)
                titleView.text = getString(R.string.ime_audio_record_permission_dialog_title)
                descView.text = getString(R.string.ime_audio_record_permission_dialog_desc)
                PermissionChecker.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    0
                )
            }

            "bundle_value_scene_image" -> {
                // On R and later, no runtime request is made and the views keep their layout
                // defaults. The answer comes back in onActivityResult with request code 200, and
                // onStop does not close the page in the meantime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:${AppContext.getContext().packageName}")
                    startActivityForResult(intent, 200, null)
                } else {
                    iconView.setImageResource(R.drawable.icon_tips_picture)
                    titleView.text = "该功能需开启图片存储权限"
                    descView.text = "用于保存跨设备图片至本地相册"
                    PermissionChecker.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        0
                    )
                }
            }

            "bundle_value_scene_camera" -> {
                iconView.setImageResource(R.drawable.icon_tips_picture)
                titleView.text = getString(R.string.ime_camera_permission_dialog_title)
                descView.text = getString(R.string.ime_camera_permission_dialog_desc)
                rootLayout.radiusView.radius = 0
                PermissionChecker.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    0
                )
            }

            "bundle_value_scene_file_transfer_wifi" -> {
                iconView.setImageResource(R.drawable.icon_toolbar_file_transfer)
                // The title, description and permission list all come from PermissionGuideSheet.
                // The all-granted check in the result handler therefore compares against exactly
                // the list requested here.
                val (titleRes, descRes) = PermissionGuideSheet.getPermissionSceneRes()
                titleView.text = getString(titleRes)
                descView.text = getString(descRes)
                rootLayout.radiusView.radius = 0
                PermissionChecker.requestPermissions(
                    this, PermissionGuideSheet.getRequiredPermissions(), 0
                )
            }

            else -> {
                // An unknown or empty scene closes the page without asking for anything, so the
                // result handlers never run for it.
                warn("scene no support, scene:$scene")
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.info(
            TAG,
            "onRequestPermissionsResult: requestCode=$requestCode, permissions=${permissions.contentToString()} grantResults=${grantResults.contentToString()}"
        )
        // Android delivers empty results when a request is cancelled. The method then returns
        // without finishing, and onStop closes the page later unless tipsShown is set.
        if (grantResults.isEmpty()) {
            return
        }
        when (scene) {
            "bundle_value_scene_voice" -> {
                // Only the first entry is read, which is enough here because the voice scene
                // requests a single permission. The page finishes whether or not the permission
                // was granted.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    VoiceEngineManager.setVoiceRecordDenied(true)
                    ImeSettingUtil.broadcastResetSetting(
                        "ime_voice_input_permission_denied",
                        "boolean"
                    )
                }
            }

            "bundle_value_scene_sms_1", "bundle_value_scene_sms_2", "bundle_value_scene_sms" -> {
                val checkSMSReceive = ImeSmsVerificationCode.hasReceiveSmsPermission(AppContext.getContext())
                val checkSMSRead = ImeSmsVerificationCode.hasReadSmsPermission(AppContext.getContext())
                warn("scene:$scene, requestCode:$requestCode, checkSMSReceive:$checkSMSReceive, checkSMSRead:$checkSMSRead, grantResults:${grantResults.contentToString()}")
                // sms_2 never takes this path. For the other two SMS scenes, once both SMS
                // permissions are held, the denied flag is cleared. Restricted vendors then get
                // the guide dialog and return before finish(), and other devices only set the
                // guide flag.
                if ((scene == "bundle_value_scene_sms" || scene == "bundle_value_scene_sms_1")
                    && ImeSmsVerificationCode.hasSmsPermissions()
                ) {
                    ImeSettingUtil.setBooleanSetting("ime_sms_receive_permission_denied", false)
                    if (isVendorRestrictedDevice()) {
                        showTipsAndFinish(AppContext.getContext())
                        return
                    } else {
                        ImeSettingUtil.setSmsGuideFlag(true)
                    }
                }
                // Results follow the order of the requested array. For the combined sms scene,
                // index 0 is therefore the RECEIVE_SMS answer, and READ_SMS does not affect the
                // report.
                val granted = grantResults[0] != PackageManager.PERMISSION_DENIED
                if (granted) {
                    ImeLogReporter.reportAppSceneWithDefaults(
                        ReportScene.wt_app_scene_subpage_text_permissions,
                        ReportAction.wt_app_action_agree
                    )
                } else {
                    ImeSettingUtil.setBooleanSetting("ime_sms_receive_permission_denied", true)
                    ImeLogReporter.reportAppSceneWithDefaults(
                        ReportScene.wt_app_scene_subpage_text_permissions,
                        ReportAction.wt_app_action_refuse
                    )
                }
            }

            "bundle_value_scene_camera" -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ImeSettingUtil.setPermissionFlag(true)
                }
                // RESULT_OK is returned both when the permission is granted and when it is denied,
                // so the caller must read the boolean "result" extra to learn the outcome.
                val intent = Intent().apply {
                    putExtra("result", grantResults[0] != PackageManager.PERMISSION_DENIED)
                }
                setResult(RESULT_OK, intent)
            }

            "bundle_value_scene_image" -> {
                // This branch is reached only below Android R. On R and later, the image scene is
                // handled in onActivityResult.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ImeSettingUtil.setBooleanSetting("ime_read_permission_denied", true)
                }
            }

            "bundle_value_scene_file_transfer_wifi" -> {
                // Every requested permission must be granted, and the counts must match. For
                // example, three permissions with results granted, granted and denied give false.
                val granted = grantResults.isNotEmpty()
                        && grantResults.size == permissions.size
                        && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                val intent = Intent().apply { putExtra("result", granted) }
                setResult(RESULT_OK, intent)
            }
        }
        // Every handled scene ends here. The only exception is the SMS vendor path, which returned
        // earlier.
        finish()
    }

    /**
     * The three views are hidden so that only the guide dialog is visible. tipsShown is set before
     * the dialog opens, so the stop it may trigger does not close the page, and the dialog
     * callback finishes it instead.
     */
    private fun showTipsAndFinish(context: Context) {
        hide(iconView)
        hide(titleView)
        hide(descView)
        tipsShown = true

        ImeSmsVerificationCode.showGuideDialogImp(context) {
            // 引导弹框回调时关闭页面
            finish()
        }
    }

    /**
     * Only the image scene on R and later acts here. The grant is decided by querying
     * isExternalStorageManager, not by resultCode or requestCode, and the page then finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (scene) {
            "bundle_value_scene_image" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    warn("onActivityResult requestCode:$requestCode, resultCode:$resultCode, result:${Environment.isExternalStorageManager()}")
                    if (!Environment.isExternalStorageManager()) {
                        ImeSettingUtil.setBooleanSetting("ime_read_permission_denied", true)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * Opening the settings screen stops this activity, so on R and later the image scene must stay
     * open until onActivityResult. Below R it closes on stop, like the other scenes, which close
     * unless the SMS guide tips are showing.
     */
    override fun onStop() {
        super.onStop()
        if (scene == "bundle_value_scene_image") {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                finish()
            }
        } else {
            if (!tipsShown) {
                finish()
            }
        }
    }

}
