/*
 * IPC handler that logs each call and clears the keyboard cache held by CandidateSettings; it
 * ignores its input and does not call the callback.
 */
package com.tencent.wetype.plugin.hld.reactnative.module;

import com.tencent.wetype.plugin.hld.utils.CandidateSettings;
import com.tencent.wetype.plugin.hld.utils.IntentLogger;
import com.tencent.wetype.plugin.hld.utils.TagProvider;

import ipc.IpcCallback;
import ipc.IpcHandler;

public final class ClearSwitchDrawableCacheModule implements IpcHandler<Void, Void>, TagProvider {
    @Override
    public void handle(Void data, IpcCallback<Void> ipcCallback) {
        IntentLogger.w(this, "IPCClearSwitchDrawerCache invoke");
        CandidateSettings.INSTANCE.clearKeyboardCache();
    }

    @Override
    public String getTAG() {
        return "IPCClearSwitchDrawableCache";
    }
}
