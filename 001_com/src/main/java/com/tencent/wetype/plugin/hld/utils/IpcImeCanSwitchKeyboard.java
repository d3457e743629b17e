/*
 * IPC handler that answers, synchronously and without input, whether the input method is currently
 * active, by asking the service's callback proxy.
 */
package com.tencent.wetype.plugin.hld.utils;

import com.tencent.mm.ipcinvoker.type.IPCBoolean;
import com.tencent.wetype.plugin.resources.WxHldService;
import ipc.IpcSyncHandler;
import app.textinput.ImeController;

public final class IpcImeCanSwitchKeyboard implements IpcSyncHandler<Void, IPCBoolean>, FloatViewMarker {
    @Override
    public String getTAG() {
        return "IPCImeCanSwitchKeyboard";
    }

    @Override
    public IPCBoolean invoke(Void input) {
        WxHldService.Companion companion = WxHldService.Companion;
        boolean keyboardShow = false;
        ImeController callbackProxy = companion.getCallbackProxy();
        // A second lookup is tried when the first finds no proxy; if both are null, the reply
        // stays false.
        if (callbackProxy == null) {
            callbackProxy = companion.getCallbackProxy();
        }
        if (callbackProxy != null) {
            keyboardShow = callbackProxy.isInputActive();
        }
        WxImeLogKt.warn(this, "invoke keyboardShow = " + keyboardShow);
        return new IPCBoolean(keyboardShow);
    }
}
