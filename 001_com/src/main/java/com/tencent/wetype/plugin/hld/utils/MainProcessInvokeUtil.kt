/*
 * Connects the two processes through integer action codes. On the receiving side,
 * AsyncActionHandler maps a code to one reset or preload call, and SyncOffVoiceInfoHandler maps a
 * code to offline voice info serialized in an IPCByteArray. On the calling side, invokeIpcAsync
 * and invokeIpcSync pass the enum's number, the process name from HldProcessIPCService and the
 * matching handler class to XIPCInvoker. invokeIpcSync then converts the returned object through a
 * transformer, with a default as fallback.
 */
package com.tencent.wetype.plugin.hld.utils

import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCByteArray
import com.tencent.mm.ipcinvoker.type.IPCInteger
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil
import product.ProductActivityUtil
import ipc.IpcCallback
import ipc.IpcHandler
import ipc.IpcSyncHandler

/**
 * 输入法进程和主进程之间 BIPC 调用工具类
 */
object MainProcessInvokeUtil : TagProvider {
    override val TAG: String
        get() = "MainProcessInvokeUtil"

    // ==================================== 输入法进程注册的 ipc Provider 以及处理分发 ====================================
    // 1. 异步消息处理
    enum class IpcAsyncActionType(val type: Int) {
        /**
         * These numbers travel as the IPCInteger payload and are matched by value in
         * AsyncActionHandler, so each must stay unique and keep its meaning on both sides.
         */
        ResetLocalOffVoiceInfoKv(0),
        ResetLocalProductActivityInfoKv(1),
        ResetProductActivityAllRecord(2),
        PreloadMultiTurnHtml(3),
        PendingInputToScreenAllSceneModeChange(4),
    }

    class AsyncActionHandler : IpcHandler<IPCInteger, IPCVoid> {
        override fun handle(data: IPCInteger?, ipcCallback: IpcCallback<IPCVoid>?) {
            warn("IPCAsyncActionWithImeProcess invoke, date:${data?.value}")
            // A null payload is logged and dropped, and no path of this handler calls ipcCallback.
            if (data == null) {
                fatal("IPCAsyncActionWithImeProcess invoke data is null")
                return
            }
            val type = data.value
            // Matching is on the raw integer, not on enum order: code 3 selects the
            // PreloadMultiTurnHtml branch even though that branch is listed last.
            when (type) {
                IpcAsyncActionType.ResetLocalOffVoiceInfoKv.type -> {
                    WxImeOfflineVoiceUtil.resetLocalOffVoiceInfo(WxImeOfflineVoiceUtil.ResetReason.Default)
                }

                IpcAsyncActionType.ResetLocalProductActivityInfoKv.type -> {
                    ProductActivityUtil.resetLocalInfo()
                }

                IpcAsyncActionType.ResetProductActivityAllRecord.type -> {
                    ImeProductActivityMgr.resetLocalInfoKv()
                }

                IpcAsyncActionType.PendingInputToScreenAllSceneModeChange.type -> {
                    ImePendingInputMgr.onToScreenAllSceneModeChange(ImePendingInputMgr.PendingInputSource.MainProcess)
                }

                IpcAsyncActionType.PreloadMultiTurnHtml.type -> {
                    AiChatMgr.preloadMultiTurnHtmlForApp(AiChatMgr.PreloadTrigger.IPCPreloadMultiTurnHtmlForMain)
                }

                else -> {
                    // An unknown code, such as 5, only produces a verbose log.
                    verbose("IPCAsyncActionWithImeProcess invoke, no support type, type = ${data.value}")
                }
            }
        }
    }

    // 2. 同步消息处理
    enum class IpcSyncActionType(val type: Int) {
        GetCurrentUsingOffVoiceInfo(0),
    }

    class SyncOffVoiceInfoHandler : IpcSyncHandler<IPCInteger, Any> {
        /**
         * Returns null both for a null payload and for an unsupported code, so callers cannot tell
         * the two cases apart from the result.
         */
        override operator fun invoke(data: IPCInteger?): Any? {
            warn("IPCSyncGetCurrentUsingOffVoiceInfoWithImeProcess invoke, date:${data?.value}")
            if (data == null) {
                fatal("IPCSyncGetCurrentUsingOffVoiceInfoWithImeProcess invoke data is null")
                return null
            }
            val type = data.value
            val res = when (type) {
                IpcSyncActionType.GetCurrentUsingOffVoiceInfo.type -> {
                    IPCByteArray(WxImeOfflineVoiceUtil.getCurrentUsingOffVoiceInfo(false).toByteArray())
                }

                else -> {
                    verbose("IPCSyncActionWithImeProcess invoke, no support type, type = ${data.value}")
                    null
                }
            }
            return res
        }
    }

    // ==================================== 主进程调用输入法进程能力 ====================================
    // 1. 输入法进程异步能力
    fun invokeIpcAsync(type: IpcAsyncActionType) {
        // Sends the process name, the action number wrapped as IPCInteger and the handler class,
        // with null as the final argument.
        XIPCInvoker.b(
            HldProcessIPCService.getProcessName(),
            IPCInteger(type.type),
            AsyncActionHandler::class.java,
            null,
        )
    }

    /**
     * Whatever XIPCInvoker.c returns is passed to transformer. defaultVal is returned when that
     * result is null or when transformer throws, because runCatching catches the exception and
     * only logs it.
     */
    private fun <T> invokeIpcSync(type: IpcSyncActionType, defaultVal: T, transformer: (data: Any) -> T): T {
        val data = XIPCInvoker.c(
            HldProcessIPCService.getProcessName(),
            IPCInteger(type.type), SyncOffVoiceInfoHandler::class.java
        )
        if (data == null) {
            fatal("invokeIPCSyncInfo type: $type, data == null")
            return defaultVal
        }
        val info = runCatching {
            transformer(data)
        }.onFailure {
            verbose("invokeIPCSyncInfo type = $type, error = $it")
        }.getOrElse { defaultVal }
        return info
    }

    fun getLocalCloudDicts(type: IpcSyncActionType): ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts {
        // The fallback is an empty ImeLocalCloudDicts. If the result is not an IPCByteArray or its
        // bytes fail to parse, the error is logged and that empty message is returned.
        val info = invokeIpcSync(type, ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts.newBuilder().build()) {
            ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts.parseFrom((it as IPCByteArray).value)
        }
        return info
    }
}
