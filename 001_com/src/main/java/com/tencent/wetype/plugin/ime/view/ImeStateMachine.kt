package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The keyboard's video view: a VideoView whose system error dialog can be turned off, for views
 * that show their own cover when a video fails.
 */
open class ImeStateMachine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VideoView(context, attrs, defStyleAttr) {
    private var showDialogWhenError = true
    private var errorListener: MediaPlayer.OnErrorListener? = null

    init {
        // A handled error, or any error while the dialog is off, keeps VideoView from showing it.
        super.setOnErrorListener { player, what, extra ->
            errorListener?.onError(player, what, extra) == true || !showDialogWhenError
        }
    }

    fun setShowDialogWhenError(show: Boolean) {
        showDialogWhenError = show
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        errorListener = listener
    }
}
