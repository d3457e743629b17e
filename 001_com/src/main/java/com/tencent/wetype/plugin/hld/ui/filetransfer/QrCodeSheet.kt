/*
 * Shows a bottom sheet that switches among loading, QR image, expired-overlay and error views as
 * the view model's `uiState` changes. `bindContentView` wires the buttons and first shows either
 * the pending data or the loading state. It then starts a coroutine that re-renders on every state
 * emission, and `onStateChanged` runs the same rendering on demand. `shownQrData` records which
 * `qrContent` is on screen, so the base64 image is decoded again only when that content changes. A
 * `transitioning` flag set by `hideTransient`/`dismissTransient` separates programmatic closes
 * from user closes, and only user closes can cancel the session.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QrCodeSheet(
    context: Context,
    container: InlineBottomSheetContainer,
    viewModel: ImeFileTransferViewModel,
    lifecycleOwner: LifecycleOwner,
    callback: FileTransferCallback
) : BottomSheetPresenter(context, container, viewModel, lifecycleOwner, callback) {

    /**
     * The `qrContent` currently drawn. It is cleared on every dismissal so the next show decodes
     * the image again.
     */
    private var shownQrData: String? = null
    /**
     * Set by a non-transient dismissal and cleared only by `resetUserDismissed`.
     */
    private var userDismissed = false
    // Set while the sheet is closed programmatically, so the session is not cancelled.
    private var transitioning = false
    /**
     * The collector started in `bindContentView`. It is cancelled and cleared first thing in
     * `onDismissed`.
     */
    private var qrCollectJob: Job? = null
    /**
     * Only its nullness and value are used in `bindContentView`, where it is passed to
     * `showQrCode` as the base64 image.
     */
    private var pendingQrData: String? = null
    /**
     * Both report flags are never reset, so each exposure event fires at most once per sheet
     * instance.
     */
    private var analyticsReported = false
    private var errorReported = false

    override fun createContentView(): View =
        inflateLayout(R.layout.ime_file_transfer_qr_bottom_sheet)

    /**
     * `transitioning` is reset to false after the check, so any later dismissal counts as a user
     * close unless a transient method sets it again.
     */
    override fun onDismissed() {
        qrCollectJob?.cancel()
        qrCollectJob = null
        if (!transitioning) {
            userDismissed = true
            val connState = viewModel.uiState.value.connectionState
            // For example, a user dismissal during `WAITING_CONNECTION` cancels the session and
            // finishes the transfer. In any state outside `states`, the session is left running.
            if (connState in states) {
                viewModel.cancelSession()
                callback.onTransferFinished()
            }
        }
        transitioning = false
        shownQrData = null
        super.onDismissed()
    }

    override fun bindContentView(view: View) {
        // A clickable view with an empty listener consumes taps on the sheet background, so they
        // are not passed to views behind it.
        view.isClickable = true
        view.setOnClickListener { }

        // This exposure is reported on every bind, unlike the QR exposure, which is guarded by a
        // flag.
        ImeFileTransferReportMgr.instance.reportScanExposure()
        view.findViewById<View>(R.id.qr_sheet_btn_scan)?.setOnClickListener {
            ImeFileTransferReportMgr.instance.reportScanButtonClick()
            callback.onTransferFailed()
        }
        view.findViewById<View>(R.id.qr_sheet_btn_retry)?.setOnClickListener {
            warnTag("QrCodeSheet", "retry clicked (load error)")
            callback.onServerStarted()
        }
        view.findViewById<View>(R.id.qr_sheet_btn_retry_expired)?.setOnClickListener {
            warnTag("QrCodeSheet", "retry clicked (expired)")
            callback.onServerStarted()
        }

        val pending = pendingQrData
        if (pending != null) {
            showQrCode(view, pending)
        } else {
            showLoadingState(view)
        }

        // Emissions that arrive while `contentView` is null are skipped rather than queued.
        qrCollectJob = lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                val v = contentView ?: return@collect
                v.renderState(state)
            }
        }
    }

    /**
     * The first check draws a new, unexpired QR. The following chain picks the overlay: expired
     * beats error, and error beats loading. A non-expired state with an error message shows the
     * error panel even if a QR was just drawn.
     */
    private fun View.renderState(state: FileTransferUiState) {
        val qrContent = state.qrContent
        val qrImageBase64 = state.qrImageBase64
        val showingQrContent = qrContent != null
        // For example, if `qrContent` is "A" and `shownQrData` is null, the image is decoded. A
        // later emission with "A" again skips decoding.
        if (showingQrContent && !state.qrExpired && qrContent != shownQrData) {
            showQrCode(this, qrImageBase64)
        }
        if (state.qrExpired && qrContent != null) {
            findViewById<View>(R.id.qr_sheet_loading)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_error_container)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_placeholder_bg)?.visibility = View.GONE
            val qrImageView = findViewById<ImageView>(R.id.qr_sheet_iv_code)
            if (qrContent != shownQrData) {
                showQrImage(qrImageView, qrImageBase64)
                shownQrData = qrContent
            }
            qrImageView?.visibility = View.VISIBLE
            findViewById<View>(R.id.qr_sheet_expired_overlay)?.visibility = View.VISIBLE
        } else if (!state.errorMessage.isNullOrBlank() && !state.qrExpired) {
            findViewById<View>(R.id.qr_sheet_loading)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_iv_code)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_expired_overlay)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_placeholder_bg)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.qr_sheet_tv_error_title)?.text = "加载失败"
            findViewById<View>(R.id.qr_sheet_error_container)?.visibility = View.VISIBLE
            // A failure exposure is reported only for the first error rendered, whatever its
            // reason.
            if (!errorReported) {
                errorReported = true
                ImeFileTransferReportMgr.instance.reportQrCodeExposureFailed(failureReasonTag(state.errorReason))
            }
        } else if (qrContent == null) {
            findViewById<View>(R.id.qr_sheet_error_container)?.visibility = View.GONE
            findViewById<View>(R.id.qr_sheet_expired_overlay)?.visibility = View.GONE
            // With `qrContent` null and a non-blank error, only the error branch above applies.
            // This branch then leaves loading views unchanged.
            if (state.errorMessage.isNullOrBlank()) {
                findViewById<View>(R.id.qr_sheet_iv_code)?.visibility = View.GONE
                findViewById<View>(R.id.qr_sheet_placeholder_bg)?.visibility = View.VISIBLE
                findViewById<View>(R.id.qr_sheet_loading)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * `shownQrData` is taken from the view model's current `qrContent`, not from the image
     * argument.
     */
    private fun showQrCode(root: View, qrImageBase64: String?) {
        root.findViewById<View>(R.id.qr_sheet_placeholder_bg)?.visibility = View.GONE
        root.findViewById<View>(R.id.qr_sheet_loading)?.visibility = View.GONE
        root.findViewById<View>(R.id.qr_sheet_error_container)?.visibility = View.GONE
        root.findViewById<View>(R.id.qr_sheet_expired_overlay)?.visibility = View.GONE
        val qrImageView = root.findViewById<ImageView>(R.id.qr_sheet_iv_code)
        qrImageView?.visibility = View.VISIBLE
        showQrImage(qrImageView, qrImageBase64)
        shownQrData = viewModel.uiState.value.qrContent
        // The code is parsed from the current `qrContent` URL, and the report is sent once per
        // instance.
        if (!analyticsReported) {
            analyticsReported = true
            ImeFileTransferReportMgr.instance.reportQrCodeExposure(
                QrCodeParser.parseCodeFromUrl(viewModel.uiState.value.qrContent)
            )
        }
    }

    /**
     * A missing view or empty string returns silently. Bad base64 throws and is caught here. A
     * null bitmap leaves the previous image in place.
     */
    private fun showQrImage(qrImageView: ImageView?, qrImageBase64: String?) {
        qrImageView ?: return
        if (qrImageBase64.isNullOrEmpty()) {
            verboseTag("QrCodeSheet", "qrImageBase64 is empty, cannot display QR")
            return
        }
        try {
            val bytes = Base64.decode(qrImageBase64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap != null) {
                qrImageView.setImageBitmap(bitmap)
                warnTag("QrCodeSheet", "QR bitmap updated from server image")
            } else {
                verboseTag("QrCodeSheet", "Failed to decode base64 QR image")
            }
        } catch (error: Exception) {
            verboseTag("QrCodeSheet", "QR base64 decode failed: ${error.message}")
        }
    }

    /**
     * `null` and any error not listed map to "unknown".
     */
    private fun failureReasonTag(error: FileTransferError?): String =
        when (error) {
            FileTransferError.SERVER_START_FAILED -> "network"
            FileTransferError.QR_GEN_FAILED -> "wifi_direct_failed"
            FileTransferError.CREDENTIAL_FAILED,
            FileTransferError.INIT_FAILED,
            FileTransferError.NATIVE_LIB_LOAD_FAILED -> "init_failed"
            null -> "unknown"
            else -> "unknown"
        }

    private fun showLoadingState(root: View) {
        root.findViewById<View>(R.id.qr_sheet_placeholder_bg)?.visibility = View.VISIBLE
        root.findViewById<View>(R.id.qr_sheet_loading)?.visibility = View.VISIBLE
        root.findViewById<View>(R.id.qr_sheet_iv_code)?.visibility = View.GONE
        root.findViewById<View>(R.id.qr_sheet_error_container)?.visibility = View.GONE
        root.findViewById<View>(R.id.qr_sheet_expired_overlay)?.visibility = View.GONE
    }

    /**
     * Both transient methods mark the close as programmatic, so `onDismissed` neither sets
     * `userDismissed` nor cancels the session. They differ only in using `dismiss()` versus
     * `dismissImmediately()`.
     */
    fun hideTransient() {
        transitioning = true
        dismiss()
    }

    fun dismissTransient() {
        transitioning = true
        dismissImmediately()
    }

    fun isUserDismissed(): Boolean = userDismissed

    fun resetUserDismissed() {
        userDismissed = false
    }

    /**
     * The data is stored before `show()`, so the bind triggered by showing can draw it at once.
     */
    fun setPendingQrData(data: String?) {
        pendingQrData = data
        show()
    }

    /**
     * With no pending data, the next bind starts in the loading state.
     */
    fun clearPendingQr() {
        pendingQrData = null
        show()
    }

    /**
     * Does nothing if no content view exists or the sheet is hidden.
     */
    fun onStateChanged(state: FileTransferUiState) {
        val view = contentView ?: return
        if (!isShowing) return
        view.renderState(state)
    }

    companion object {
        // States in which a user dismissal cancels the pending session.
        private val states = setOf(
            FileTransferState.ENTRY,
            FileTransferState.IDLE,
            FileTransferState.STARTING_SERVER,
            FileTransferState.UPLOADING_NET_INFO,
            FileTransferState.WAITING_CONNECTION,
            FileTransferState.POLLING_PEER,
        )
    }
}
