package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileTransferShareEntryActivity : AppCompatActivity() {

    /**
     * Kept so onDestroy can cancel the import, which stops the launch and finish steps if the
     * activity is torn down first.
     */
    private var importJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show a minimal progress bar overlay (reading files)
        val container = FrameLayout(this)
        val progressBar = ProgressBar(this).apply {
            isIndeterminate = true
        }
        val progressParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = android.view.Gravity.CENTER
        }
        container.addView(progressBar, progressParams)
        setContentView(container)

        val intent = intent
        val uris = extractSharedUris(intent)

        // Empty covers unsupported actions and a missing stream extra; nothing is launched in that
        // case.
        if (uris.isEmpty()) {
            warnTag(TAG, "no uris, finish")
            finishActivity()
            return
        }

        // This scope is not bound to the activity lifecycle, which is why the job is stored and
        // cancelled in onDestroy.
        importJob = CoroutineScope(Dispatchers.IO).launch {
            val importedUris = importSharedUris(uris)

            // The toast, the launcher calls and finish are UI work, so they run on the main
            // dispatcher after the blocking reads.
            withContext(Dispatchers.Main) {
                if (importedUris.isNotEmpty()) {
                    FileTransferShareLauncher.launchWithImportedUris(
                        this@FileTransferShareEntryActivity,
                        importedUris,
                    )
                } else {
                    // All imports failed: open the page without files and show a toast.
                    verboseTag(TAG, "all uri imports failed, launch page and toast")
                    Toast.makeText(
                        this@FileTransferShareEntryActivity,
                        R.string.ime_file_transfer_read_failed,
                        Toast.LENGTH_SHORT,
                    ).show()
                    FileTransferShareLauncher.launchWithoutUris(
                        this@FileTransferShareEntryActivity,
                    )
                }
                // Runs in both branches, so the transparent entry screen always closes once the
                // hand-off is done.
                finishActivity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        importJob?.cancel()
    }

    /**
     * Finish the Activity without a transition animation.
     */
    private fun finishActivity() {
        finish()
        // Zero resource ids suppress the exit animation; it is called right after finish() so it
        // applies to this closing transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Keeps input order and silently drops failures; for example, three shared URIs with one
     * failed read yield two file URIs.
     */
    private fun importSharedUris(uris: List<Uri>): List<Uri> {
        val importedUris = ArrayList<Uri>()
        uris.forEach { uri ->
            when (val result = FileTransferUriImporter.importUriToTempFile(this, uri)) {
                is FileTransferUriImporter.ImportResult.Success -> {
                    importedUris.add(Uri.fromFile(File(result.path)))
                }
                is FileTransferUriImporter.ImportResult.Failure -> {
                    verboseTag(TAG, "import failed for $uri: ${result.errorMsg}")
                }
            }
        }
        return importedUris
    }

    private fun extractSharedUris(intent: Intent): List<Uri> {
        return when (intent.action) {
            Intent.ACTION_SEND -> {
                val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                // A SEND intent without a stream extra yields an empty list rather than a list
                // holding null.
                if (uri != null) listOf(uri) else emptyList()
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val uriList = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                // A null list (no extra) maps to empty; toList makes a copy detached from the
                // intent's ArrayList.
                uriList?.toList() ?: emptyList()
            }
            else -> emptyList()
        }
    }

    companion object {
        private const val TAG = "FileTransferShareEntry"
    }
}
