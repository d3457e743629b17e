package com.tencent.wetype.plugin.hld.skin;

import com.tencent.mm.ipcinvoker.type.IPCInteger;
import com.tencent.mm.ipcinvoker.type.IPCVoid;
import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;
import ipc.IpcCallback;
import ipc.IpcHandler;

/**
 * This class is responsible for handling IPC actions related to skin refreshing.
 * It implements the IpcHandler interface with IPCInteger as the data type and IPCVoid as the result type.
 */

public final class SkinRefreshIpcAction implements IpcHandler<IPCInteger, IPCVoid>, TagProvider {

    /**
     * Invokes the action to refresh the skin based on the provided data.
     *
     * @param data     The IPCInteger data containing the type of action to perform.
     * @param callback The result callback; not used.
     */

    @Override
    public void handle(IPCInteger data, IpcCallback<IPCVoid> callback) {
        // The log runs before the null check, so a null payload is logged as "data:null" and then
        // also as fatal.
        WxImeLogKt.warn(this, "invoke, data:" + (data != null ? data.a : null));
        if (data == null) {
            WxImeLogKt.fatal(this, "invoke data is null");
            return;
        }
        // Only RefreshSkin (0) triggers work. Any other integer is logged at verbose level and
        // ignored.
        if (data.a == SkinActionType.RefreshSkin.getType()) {
            // Both parameters take their declared defaults.
            ImeSkinManager.INSTANCE.refreshSkin();
            return;
        }
        WxImeLogKt.verbose(this, "invoke, no support type, type = " + data.a);
    }

    /**
     * @return The tag used for logging purposes.
     */

    @Override
    public String getTAG() {
        // Logs from this handler appear under this tag, not under the class name.
        return "IPCSkinActionWithImeProcess";
    }
}
