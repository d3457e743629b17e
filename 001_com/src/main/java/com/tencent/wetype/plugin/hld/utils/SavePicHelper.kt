/*
 * Saves an image, whose path comes from a suspend generator, to shared storage and reports the
 * result through callbacks. Below API 30 without write-storage permission, it opens a permission
 * tips screen and calls failAction at once on the caller's thread. Otherwise work runs on the app
 * scope with Dispatchers.Default: on API 29 and above it tries MediaStore first, falls back to a
 * file copy, then calls successAction with the file name or failAction. finalAction runs last in
 * every launched case, on that background thread.
 */
package com.tencent.wetype.plugin.hld.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import app.log.AppContext2
import app.log.Logger2
import files.FileUtils
import com.tencent.mm.pluginsdk.permission.PermissionChecker
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.voice.ScenePermissionTipsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SavePicHelper {
    fun openPermissionTips(context: Context) {
        val intent = Intent(AppContext2.getContext(), ScenePermissionTipsActivity::class.java)
        // NEW_TASK is needed when the given context is not an Activity; the extra selects the
        // image scene on the tips screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.putExtra("bundle_key_scene", "bundle_value_scene_image")
        context.startActivity(intent)
    }

    /**
     * 保存图片
     * @param context Context
     * @param generatePath 获得需要保持图片的文件路径
     * @param successAction 保存成功回调
     * @param failAction 保存失败回调
     * @param finalAction 最后执行
     */
    fun savePicWithPath(
        context: Context,
        generatePath: suspend () -> String,
        successAction: (String) -> Unit,
        failAction: () -> Unit,
        finalAction: (String) -> Unit = {}
    ) {
        // The permission is checked only below API 30.
        if (Build.VERSION.SDK_INT < 30 && !PermissionChecker.hasPermission(
                AppContext2.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
            openPermissionTips(context)
            failAction()
            return
        }
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            // Starts empty so finalAction receives "" when generatePath throws.
            var filePath = ""
            try {
                filePath = generatePath()
                val filename: String = WxElroDex.getExtensionFileName(filePath)
                var isSuccess = false


                if (Build.VERSION.SDK_INT >= 29) {
                    val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    isSuccess = EngineState.saveImageToMediaStore(context, filePath, filename, imageUri)
                }
                Logger2.info("SavePicHelper", "savePicWithPath isSuccess 1 = $isSuccess")
                // The file copy also runs on API 29 and above when the MediaStore insert reports
                // failure.
                if (!isSuccess) {
                    isSuccess = FileUtils.copyFile(filePath, filename)
                }
                Logger2.info("SavePicHelper", "savePicWithPath isSuccess 2 = $isSuccess")

                // A separate try keeps an exception from successAction out of the outer catch,
                // which would otherwise also call failAction.
                try {
                    if (isSuccess) {
                        successAction(filename)
                    } else {
                        failAction()
                    }
                } catch (e: Exception) {
                    val actionName = if (isSuccess) "successAction" else "failAction"
                    Logger2.error("SavePicHelper", "do $actionName fail ${e.printStackTrace()}")
                }
            } catch (e: Exception) {
                Logger2.error("SavePicHelper", "savePicWithPath fail ${e.printStackTrace()}")
                try {
                    failAction()
                } catch (e: Exception) {
                    Logger2.error("SavePicHelper", "do failAction fail ${e.printStackTrace()}")
                }
            }  finally {
                try {
                    // Gets the generated path even after failure, so callers can clean it up.
                    finalAction(filePath)
                } catch (e: Exception) {
                    Logger2.error("SavePicHelper", "do finalAction fail ${e.printStackTrace()}")
                }
            }
        }
    }
}
