/*
 * Validates a patch file and, when every check passes, starts the Tinker patch service; otherwise
 * it hands the file and its negative status code to the registry's patch manager. tryPatch
 * delegates to runPatch with sync false. checkPatch runs its gates in a fixed order, so the first
 * failing check decides the code. Before starting the patch service, runPatch binds to the
 * foreground patch service.
 */
package patch.install;

import registry.PatchSettings;
import registry.PluginRegistry;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import verify.PatchBlocker;
import verify.VersionVerifier;

import com.tencent.tinker.lib.service.TinkerPatchForeService;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

public class PatchInstaller implements PatchStarter {
    private ServiceConnection serviceConnection;
    protected final Context context;

    public PatchInstaller(Context context) {
        this.context = context;
    }

    /**
     * Binds with BIND_AUTO_CREATE so the foreground service is created. The connection is kept in
     * a field so the disconnect callback can unbind that same connection. A failure to bind is
     * swallowed, and patching still proceeds.
     */
    private void bindPatchService() {
        try {
            serviceConnection = new ServiceConnection() {
                public void onServiceDisconnected(ComponentName componentName) {
                    if (null != context && null != serviceConnection) {
                        try {
                            context.unbindService(serviceConnection);
                        } catch (Throwable e) {
                        }
                    }
                }

                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

                }

                @Override
                public void onBindingDied(ComponentName name) {

                }
            };
            Intent intent = new Intent(context, TinkerPatchForeService.class);
            context.bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        } catch (Throwable th) {
        }
    }

    @Override
    public int tryPatch(String patchPath) {
        return runPatch(patchPath, false);
    }

    /**
     * The patch file's MD5 serves as its version string for every later check, and the sync flag
     * is forwarded unchanged to runPatchService.
     */
    protected int runPatch(String patchPath, boolean sync) {
        File patchFile = new File(patchPath);
        String md5 = SharePatchFileUtil.getMD5(patchFile);
        int checkValue = checkPatch(patchPath, md5);
        if (checkValue == 0) {
            bindPatchService();
            TinkerPatchService.runPatchService(context, patchPath, sync);
            return checkValue;
        } else {
            // A nonzero code is passed on with the file instead of starting the service, and the
            // same code is returned to the caller.
            PluginRegistry.getInstance(context).getPatchManager().applyPatch(patchFile, checkValue);
            return checkValue;
        }
    }

    /**
     * Returns 0 when the patch may run, otherwise a negative code for the first failed check: -1
     * disabled, -2 missing MD5 or invalid file, -4 switched off, -3 blocked, -5 JIT VM, -6 already
     * installed, -7 version not allowed.
     */
    protected int checkPatch(String patchPath, String patchFileVersion) {
        PluginRegistry pluginRegistry = PluginRegistry.getInstance(context);
        // Whether to enable tinker.
        if (!pluginRegistry.isPatchEnabled() || !ShareTinkerInternals.isTinkerEnableWithSharedPreferences(context)) {
            return -1;
        }
        // The patch file must have an md5.
        if (TextUtils.isEmpty(patchFileVersion)) {
            return -2;
        }
        // check if the patch file is legal.
        if (!SharePatchFileUtil.isLegalFile(new File(patchPath))) {
            return -2;
        }
        // Check whether patching is switched off.
        if (pluginRegistry.isPatchDisabled()) {
            return -4;
        }
        // Check whether patching is blocked.
        if (PatchBlocker.isBlocked(context)) {
            return -3;
        }
        // is vm jit environment?
        if (ShareTinkerInternals.isVmJit()) {
            return -5;
        }
        // Unless the version check is skipped, reject a patch that is already installed.
        PatchSettings patchSettings = pluginRegistry.getPatchSettings();
        // The installed-version check is skipped only when both the registry flag and the settings
        // flag are true; null settings mean the check runs.
        boolean isBuiltIn = pluginRegistry.isSkipVersionCheck() && patchSettings != null && patchSettings.skipVersionCheck;
        if (!isBuiltIn) {
            String patchDir = pluginRegistry.getPatchDir().getAbsolutePath();
            File patchInfoLockFile = SharePatchFileUtil.getPatchInfoLockFile(patchDir);
            File patchInfoFile = SharePatchFileUtil.getPatchInfoFile(patchDir);
            try {
                SharePatchInfo patchInfo = SharePatchInfo.readAndCheckPropertyWithLock(patchInfoFile, patchInfoLockFile);
                // Gives -6 only when a current version is recorded, is not the one marked for
                // removal, and equals this patch's MD5. A read failure is swallowed, and checking
                // continues.
                if (patchInfo != null && !ShareTinkerInternals.isNullOrNil(patchInfo.newVersion) && !patchInfo.newVersion.equals(patchInfo.versionToRemove)
                        && patchFileVersion.equals(patchInfo.newVersion)) {
                    return -6;
                }
            } catch (Throwable e) {
            }
        }
        // Check whether this patch version is allowed.
        if (!VersionVerifier.of(context).isVersionAllowed(patchFileVersion)) {
            return -7;
        }
        return 0;
    }
}
