/*
 * IPC handler that logs each call and asks ImeKeyboardSwitch to adjust all keyboards dynamically;
 * it ignores its input and does not call the callback.
 */
package com.tencent.wetype.plugin.hld.reactnative.module;

import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.IntentLogger;
import com.tencent.wetype.plugin.hld.utils.TagProvider;

import ipc.IpcCallback;
import ipc.IpcHandler;

public final class AdjustAllKeyboardModule implements IpcHandler<Void, Void>, TagProvider {
    @Override
    public void handle(Void data, IpcCallback<Void> ipcCallback) {
        IntentLogger.w(this, "IPCDynamicAdjustAllKeyboard invoke");
        ImeKeyboardSwitch.INSTANCE.dynamicAdjustAllKeyboard();
    }

    @Override
    public String getTAG() {
        return "IPCDynamicAdjustAllKeyboard";
    }
}
