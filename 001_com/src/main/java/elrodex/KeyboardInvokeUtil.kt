/*
 * Lets another process ask the main process to run a keyboard-related action by sending only an
 * integer code from KeyboardInvokeType, with KeyboardInvokeHandler named as the class that handles
 * it on the receiving side. The handler turns the one defined code into a KeyboardProcessInvoke
 * event on AiChatWebViewMgr and only logs any other code.
 */
package elrodex

import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCInteger
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.aichat.AiChatWebViewMgr
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import ipc.IpcHandler
import ipc.IpcCallback

object KeyboardInvokeUtil : TagProvider {

    /**
     * Passes the main process name, the enum's integer wrapped in IPCInteger, and the handler
     * class, with null as the last argument.
     */
    fun invokeMainProcess(type: KeyboardInvokeType) {
        XIPCInvoker.b(
            MainProcessIPCService.getProcessName(), IPCInteger(type.type), KeyboardInvokeHandler::class.java, null
        )
    }

    override val TAG: String
        get() = "KeyboardProcessInvokeUtil"

    /**
     * Only the number crosses the process boundary, so each code must be unique and mean the same
     * thing to sender and handler.
     */
    enum class KeyboardInvokeType(val type: Int) {
        AiChatPresetWebViewHtml(0)
    }

    class KeyboardInvokeHandler : IpcHandler<IPCInteger, IPCVoid> {
        override fun handle(data: IPCInteger?, callback: IpcCallback<IPCVoid>) {
            warn("IPCAsyncActionWithMainProcess invoke, date:${data?.a}")
            // A null payload is logged as fatal and nothing is dispatched.
            if (data == null) {
                fatal("IPCAsyncActionWithMainProcess invoke data is null")
                return
            }

            // Compares the payload's value with the enum's number; for example, 0 dispatches the
            // event and 5 falls through to the verbose log below.
            if (data.a == KeyboardInvokeType.AiChatPresetWebViewHtml.type) {
                AiChatWebViewMgr.dispatchEvent(AiChatWebViewMgr.AiChatEvent.KeyboardProcessInvoke)
            } else {
                verbose("IPCAsyncActionWithMainProcess invoke, no support type, type = ${data.a}")
            }
        }
    }

}
