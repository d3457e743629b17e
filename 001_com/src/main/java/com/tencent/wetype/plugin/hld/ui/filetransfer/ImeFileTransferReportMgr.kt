/*
 * Builds and sends analytics events for file transfer pages, the connection stage and the transfer
 * stage. Each public method picks a scene and an action, encodes its arguments as `key=value`
 * pairs joined by `&`, and hands them to one of three private senders. Page events go through
 * reportPage with one parameter string. Connect and transfer events share one scene and a context
 * built by buildContext; transfer events also attach task details. Every send is logged with
 * warnTag before it is posted to ImeLogReporter, and errors are first reduced by mapFailReason to
 * a few coarse reason strings.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.ReportAction
import app.beltalio.ReportScene
import java.util.Locale

/** 埋点 - 文件传输相关 SCENE/ACTION 上报 */
object ImeFileTransferReportMgr : TagProvider {
    /**
     * Log tag passed to every warnTag call in the three senders.
     */
    override val TAG = "WxIme.ImeFileTransferReportMgr"

    /** The object itself, for the callers that reach it as ImeFileTransferReportMgr.instance. */
    val instance: ImeFileTransferReportMgr get() = this

    // --- 上报场景 ---
    private val sceneTransferFile = ReportScene.wt_app_scene_transfer_file_action
    /**
     * Scene for the connect page: entry exposure, the connected, other and multi-device clicks,
     * and the two page-enter failures.
     */
    private val sceneTransferFileConnect = ReportScene.wt_app_scene_subpage_transfer_file
    /**
     * Scene for QR code display and for the scan button events.
     */
    private val sceneTransferFileScan = ReportScene.wt_app_scene_subpage_transfer_file_qr_code
    /**
     * Scene for the send page, whose events carry source and to_vid.
     */
    private val sceneTransferFileSend = ReportScene.wt_app_scene_subpage_transfer_file_send
    // ---------------------------------------------------------
    // 页面入口 & 页面级动作
    // ---------------------------------------------------------
    fun reportEnterExposure(enterSource: String) {
        // The entry exposure and the two click reports below all use the connect scene and send
        // only enter_source.
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_exposure,
            extra = buildEnterSourceParam(enterSource)
        )
    }

    fun reportClickTransferConnected(enterSource: String) {
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_click_transfer_connected,
            extra = buildEnterSourceParam(enterSource)
        )
    }

    fun reportClickTransferOther(enterSource: String) {
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_click_transfer_other,
            extra = buildEnterSourceParam(enterSource)
        )
    }

    /**
     * A null transferCode is still sent, with an empty value: `transfer_code=`.
     */
    fun reportQrCodeExposure(transferCode: String?) {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_qr_code_exposure,
            extra = buildTransferCodeParam(transferCode)
        )
    }

    fun reportQrCodeExposureFailed(failReason: String) {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_qr_code_exposure_failed,
            extra = buildFailReasonParam(failReason)
        )
    }

    fun reportQrCodeScanned(transferCode: String?) {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_qr_code_scaned,
            extra = buildTransferCodeParam(transferCode)
        )
    }

    /**
     * Posts with an empty parameter string, because this event has no arguments.
     */
    fun reportScanExposure() {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_exposure,
            extra = ""
        )
    }

    fun reportScanButtonClick() {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_scan_button_click,
            extra = ""
        )
    }

    /**
     * Unlike the exposure and scanned reports, this one requires a non-null code.
     */
    fun reportScanButtonSuccess(transferCode: String) {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_scan_button_success,
            extra = buildTransferCodeParam(transferCode)
        )
    }

    fun reportScanButtonFail(failReason: String) {
        reportPage(
            scene = sceneTransferFileScan,
            action = ReportAction.wt_app_action_scan_button_fail,
            extra = buildFailReasonParam(failReason)
        )
    }

    /**
     * A null toVid gives an empty value; for example, source "a" with toVid 42 gives
     * `source=a&to_vid=42`, and with null it gives `source=a&to_vid=`.
     */
    fun reportClickTransferFile(source: String, toVid: Long?) {
        reportPage(
            scene = sceneTransferFileSend,
            action = ReportAction.wt_app_action_click_transfer_file,
            extra = buildSourceToVid(source, toVid)
        )
    }

    fun reportClickTransferImage(source: String, toVid: Long?) {
        reportPage(
            scene = sceneTransferFileSend,
            action = ReportAction.wt_app_action_click_transfer_image,
            extra = buildSourceToVid(source, toVid)
        )
    }

    /**
     * Uses the same generic exposure action as the entry and scan pages; the send scene is what
     * tells them apart.
     */
    fun reportFileExposure(source: String, toVid: Long?) {
        reportPage(
            scene = sceneTransferFileSend,
            action = ReportAction.wt_app_action_exposure,
            extra = buildSourceToVid(source, toVid)
        )
    }

    fun reportClickConnectMulti(enterSource: String) {
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_click_connect_multi_device,
            extra = buildEnterSourceParam(enterSource)
        )
    }

    // ---------------------------------------------------------
    // 连接链路（传输前阶段）
    // ---------------------------------------------------------
    fun reportStartConnect(source: String, transferCode: String?) {
        // Connect-stage reports pass a null role, so their context never has a role key.
        reportConnectAction(ReportAction.wt_app_action_start_connect, source, transferCode, null)
    }

    fun reportConnectSuccess(source: String, transferCode: String?) {
        reportConnectAction(ReportAction.wt_app_action_connect_success, source, transferCode, null)
    }

    fun reportConnectFailed(source: String, transferCode: String?, error: FileTransferError?) {
        // A null error is reported as fail_reason=unknown.
        reportConnectAction(ReportAction.wt_app_action_connect_failed, source, transferCode, mapFailReason(error))
    }

    fun reportConnectedPageEnterFailed(enterSource: String, failReason: String) {
        // Joins two parameters with `&`, for example `enter_source=a&fail_reason=b`.
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_trasfer_connected_page_enter_failed,
            extra = "${buildEnterSourceParam(enterSource)}&${buildFailReasonParam(failReason)}"
        )
    }

    fun reportOtherPageEnterFailed(enterSource: String, failReason: String) {
        reportPage(
            scene = sceneTransferFileConnect,
            action = ReportAction.wt_app_action_trasfer_other_page_enter_failed,
            extra = "${buildEnterSourceParam(enterSource)}&${buildFailReasonParam(failReason)}"
        )
    }

    // ---------------------------------------------------------
    // 传输链路
    // ---------------------------------------------------------
    fun reportStartTransfer(source: String, role: String, transferCode: String?, tasks: List<TransferTask>) {
        // One event for the whole batch, with per-task values packed into comma lists by
        // buildTaskListParams.
        reportTransferAction(
            action = ReportAction.wt_app_action_start_transfer,
            source = source, role = role, transferCode = transferCode,
            failReason = null, taskDetail = buildTaskListParams(tasks)
        )
    }

    fun reportItemTransferSuccess(source: String, role: String, transferCode: String?, task: TransferTask) {
        // The task detail repeats transfer_code, so the code appears both in the context and in
        // the extra.
        reportTransferAction(
            action = ReportAction.wt_app_action_item_transfer_success,
            source = source, role = role, transferCode = transferCode,
            failReason = null, taskDetail = buildTaskParams(task, transferCode)
        )
    }

    fun reportTransferSuccess(source: String, role: String, transferCode: String?) {
        // No task detail is attached, so the extra is null.
        reportTransferAction(
            action = ReportAction.wt_app_action_transfer_success,
            source = source, role = role, transferCode = transferCode,
            failReason = null, taskDetail = null
        )
    }

    fun reportItemTransferFailed(source: String, role: String, transferCode: String?, task: TransferTask, error: FileTransferError?) {
        reportTransferAction(
            action = ReportAction.wt_app_action_item_transfer_failed,
            source = source, role = role, transferCode = transferCode,
            failReason = mapFailReason(error), taskDetail = buildTaskParams(task, transferCode)
        )
    }

    /**
     * Posts the same action as an item failure but with the fixed reason "canceled", bypassing
     * mapFailReason.
     */
    fun reportItemTransferFailedCanceled(source: String, role: String, transferCode: String?, task: TransferTask) {
        reportTransferAction(
            action = ReportAction.wt_app_action_item_transfer_failed,
            source = source, role = role, transferCode = transferCode,
            failReason = "canceled", taskDetail = buildTaskParams(task, transferCode)
        )
    }

    /**
     * Batch-level failure with no task detail; the error is bucketed the same way as in item
     * failures.
     */
    fun reportTransferFailed(source: String, role: String, transferCode: String?, error: FileTransferError?) {
        reportTransferAction(
            action = ReportAction.wt_app_action_transfer_failed,
            source = source, role = role, transferCode = transferCode,
            failReason = mapFailReason(error), taskDetail = null
        )
    }

    // ---------------------------------------------------------
    // 通用 report 封装
    // ---------------------------------------------------------
    /**
     * 页面级上报（入口 / 按钮）。
     */
    private fun reportPage(scene: ReportScene, action: ReportAction, extra: String) {
        // The page parameters are passed as the third positional argument; there is no separate
        // extra here.
        warnTag(TAG, "reportPage scene=$scene action=$action context=$extra")
        ImeLogReporter.postActionReport(scene, action, extra)
    }

    /** 连接阶段统一上报 */
    private fun reportConnectAction(action: ReportAction, source: String, transferCode: String?, failReason: String?) {
        // Role is always null at this stage, so buildContext leaves out the role key.
        val context = buildContext(source, null, transferCode, failReason)
        warnTag(TAG, "report action=$action context=$context")
        ImeLogReporter.postActionReport(sceneTransferFile, action, context)
    }

    /** 传输阶段统一上报，extra 为任务明细 */
    private fun reportTransferAction(
        action: ReportAction,
        source: String,
        role: String?,
        transferCode: String?,
        failReason: String?,
        taskDetail: String?
    ) {
        // Context and task detail go to separate named arguments, so the pairs from the two
        // builders are not merged into one string.
        val context = buildContext(source, role, transferCode, failReason)
        warnTag(TAG, "report action=$action context=$context extra=$taskDetail")
        ImeLogReporter.postActionReport(
            scene = sceneTransferFile,
            action = action,
            context = context,
            extra = taskDetail
        )
    }

    // ---------------------------------------------------------
    // 参数编码
    // ---------------------------------------------------------
    private fun buildContext(source: String, role: String?, transferCode: String?, failReason: String?): String {
        // Key order is source, then an optional fail_reason, then transfer_code (always present,
        // and empty when null), then an optional role. For example, ("a", "r", null, "timeout")
        // gives `source=a&fail_reason=timeout&transfer_code=&role=r`.
        return buildString {
            append("source=$source")
            if (failReason != null) append("&fail_reason=$failReason")
            append("&transfer_code=${transferCode ?: ""}")
            if (role != null) append("&role=$role")
        }
    }


    private fun buildEnterSourceParam(enterSource: String): String {
        return "enter_source=$enterSource"
    }

    private fun buildFailReasonParam(failReason: String): String {
        return "fail_reason=$failReason"
    }

    private fun buildTransferCodeParam(transferCode: String?): String {
        return "transfer_code=${transferCode.orEmpty()}"
    }

    private fun buildSourceToVid(source: String, toVid: Long?): String {
        return "source=$source&to_vid=${toVid?.toString().orEmpty()}"
    }

    /**
     * Produces the pairs task_id, transfer_type, transfer_size and transfer_code for one task; the
     * size is in KB as computed by kb.
     */
    private fun buildTaskParams(task: TransferTask, transferCode: String?): String {
        return buildString {
            append("task_id=${task.id}")
            append("&transfer_type=${extension(task.fileName)}")
            append("&transfer_size=${kb(task.fileSize)}")
            append("&transfer_code=${transferCode.orEmpty()}")
        }
    }

    /**
     * Builds three parallel comma lists, where position i in each list belongs to tasks[i]. For
     * files "a.PNG" (2048 bytes, id t1) and "b" (500 bytes, id t2) this gives
     * `transfer_type=png,&transfer_size=2,1&task_id=t1,t2`. An empty list gives three keys with
     * empty values.
     */
    private fun buildTaskListParams(tasks: List<TransferTask>): String {
        return buildString {
            append("transfer_type=${tasks.joinToString(",") { extension(it.fileName) }}")
            append("&transfer_size=${tasks.joinToString(",") { kb(it.fileSize).toString() }}")
            append("&task_id=${tasks.joinToString(",") { it.id }}")
        }
    }

    /** 取文件扩展名（小写），无扩展名时为空串 */
    private fun extension(fileName: String): String {
        // Takes the text after the last dot. "a.tar.GZ" gives "gz", ".bashrc" gives "bashrc", and
        // "README" gives "".
        val dotIndex = fileName.lastIndexOf('.')
        // A trailing dot, as in "notes.", has nothing after it and falls through to return "".
        if (dotIndex >= 0 && dotIndex != fileName.length - 1) {
            return fileName.substring(dotIndex + 1).lowercase(Locale.ROOT)
        }
        return ""
    }

    /** 字节数换算为 KB，不足 1KB 的非空大小记为 1 */
    private fun kb(bytes: Long): Long {
        // Zero or negative sizes are sent as 0.
        if (bytes <= 0L) {
            return 0L
        }
        // Integer division rounds down: 2047 bytes gives 1, and 2048 gives 2. Sizes from 1 to 1023
        // bytes would give 0 here, so they are raised to 1 below.
        val kb = bytes / 1024L
        return if (kb == 0L) 1L else kb
    }

    // ---------------------------------------------------------
    // 失败原因
    // ---------------------------------------------------------
    private fun mapFailReason(error: FileTransferError?): String {
        // Because the when is used as a value, Kotlin requires every FileTransferError value and
        // null to be covered, so a new error value fails to compile until it is given a bucket
        // here.
        return when (error) {
            FileTransferError.NEARBY_CONNECT_FAILED,
            FileTransferError.NO_PEER_ADDRESS,
            FileTransferError.WXP2P_BROKEN,
            FileTransferError.PEER_NEARBY_DISCONNECTED -> "network"

            FileTransferError.PEER_CANCELED,
            FileTransferError.PEER_REJECTED,
            FileTransferError.PEER_ACTIVE_DISCONNECT,
            FileTransferError.PEER_FILE_READY_THEN_CANCEL -> "peer_canceled"

            FileTransferError.PEER_DEVICE_BUSY -> "peer_busy"
            FileTransferError.WAIT_PEER_TIMEOUT,
            FileTransferError.NO_PEER_RESPONSE -> "timeout"

            FileTransferError.INIT_FAILED,
            FileTransferError.CREDENTIAL_FAILED,
            FileTransferError.CONNECT_FAILED,
            FileTransferError.NATIVE_LIB_LOAD_FAILED,
            FileTransferError.SERVER_START_FAILED,
            FileTransferError.QR_GEN_FAILED -> "init_failed"

            FileTransferError.FILE_IO_FAILED,
            FileTransferError.FILE_READ_FAILED,
            FileTransferError.LOCAL_COPY_FAILED,
            FileTransferError.FILE_TRANSFER_UNKNOWN -> "file_io"

            // Reached when a failure report is made without a known error.
            null -> "unknown"
        }
    }


}
