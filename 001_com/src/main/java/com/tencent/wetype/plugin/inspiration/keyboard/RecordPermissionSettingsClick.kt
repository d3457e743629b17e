/*
 * Handles a tap on the microphone-permission prompt by logging a voice-input click event and then
 * opening the system app-details settings page for this app. The class is itself a View-to-Unit
 * function, so it can be passed wherever a click block is expected. invoke forwards to
 * onSettingsClick, which reports the event, builds the intent and hands it to PermissionChecker
 * with onPermissionResult as the return callback.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction

class RecordPermissionSettingsClick(private val context: Context) : Function1<View, Unit> {


    fun onSettingsClick(view: View) {
        // 麦克风权限引导弹层点击去开启
        ImeLogReporter.reportVoiceInputAction(
            action = VoiceInputAction.voice_input_action_microphone_pop_window_click,
            scene = SceneType2.voice_input_scene_other
        )
        val appDetailIntent = Intent()
        appDetailIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package: scheme with this app's package name selects which app's details page the
        // settings screen opens.
        val uri = Uri.parse("package:" + context.packageName)
        // 把需要设置的应用包名同步到 Setting 页面中
        appDetailIntent.data = uri
        PermissionChecker.startSettingsForResult(appDetailIntent, ::onPermissionResult)
    }

    private fun onPermissionResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Nothing
    }

    override fun invoke(p1: View) {
        onSettingsClick(view = p1)
    }
}
