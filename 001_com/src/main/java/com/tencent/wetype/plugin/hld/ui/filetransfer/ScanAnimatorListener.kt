/*
 * Resets the scan line to fully opaque when its movement animation starts, undoing the alpha fade.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScanAnimatorListener(private val activity: FileTransferScannerUI) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.scanner.alpha = 1f
    }
}
