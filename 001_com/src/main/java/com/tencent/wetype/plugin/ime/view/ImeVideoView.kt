/*
 * Plays a video under a cover image that stays on top until the first frame renders, and pauses or
 * resumes as the window's visibility changes. The cover is aligned to all four edges of the video
 * view and added after it, so it draws over it. playVideo only loads the URI and arms a
 * first-frame listener; playback begins through a tap, startPlayback or the window becoming
 * visible. videoRendered decides whether resuming may hide the cover, and videoViewLastVisible
 * filters repeated window visibility events.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.log.Logger2

/**
 * 带封面图的视频控件。
 */
class ImeVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    val videoView = ImeRadiusVideoView(context).apply {
        id = View.generateViewId()
        setShowDialogWhenError(false)
    }

    private var videoRendered = false
    private val coverImage: ImeRadiusImageView = ImeRadiusImageView(context).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * 标记上次视频view的可见状态，避免重复设置。
     */
    var videoViewLastVisible = false

    init {
        addView(
            videoView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )

        addView(
            coverImage,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                addRule(
                    ALIGN_TOP,
                    videoView.id,
                )
                addRule(
                    ALIGN_BOTTOM,
                    videoView.id,
                )
                addRule(
                    ALIGN_LEFT,
                    videoView.id,
                )
                addRule(
                    ALIGN_RIGHT,
                    videoView.id,
                )
            },
        )

        // A tap only calls start on the video view and leaves the cover and videoRendered as they
        // are.
        setOnClickListener {
            Logger2.debug(
                "WxIme.ImeVideoView",
                "onCLick $this",
            )

            videoView.start()
        }

        // Treats the view as already visible, so the first window event that is not VISIBLE pauses
        // it and a first VISIBLE event is ignored.
        videoViewLastVisible = true
    }

    /**
     * 暂停播放，isBackground为true时同时隐藏视频view
     */
    fun pauseVideo(isBackground: Boolean) {
        Logger2.debug(
            "WxIme.ImeVideoView",
            "pasue $this",
        )
        if (visibility != View.VISIBLE) {
            return
        }

        coverImage.visibility = View.VISIBLE
        videoView.pause()

        if (isBackground) {
            // INVISIBLE keeps the video's layout space, and startPlayback turns it back to
            // VISIBLE.
            videoView.visibility = View.INVISIBLE
        }
    }

    fun setCoverResource(coverId: Int, width: Int) {
        if (width != 0) {
            val drawable = resources.getDrawable(coverId)

            val baseWidth = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // Keeps the drawable's aspect ratio: a 200x100 drawable at width 300 gives 300 / 2.0 =
            // 150; the view must already have layout params to read here.
            val height = width / (baseWidth.toDouble() / h.toDouble())
            val params = layoutParams
            params.height = height.toInt()
            layoutParams = params
        }

        coverImage.setImageResource(coverId)
    }

    fun playVideo(uri: Uri, loop: Boolean) {
        // Reset so that startPlayback keeps the cover until the new video's first frame renders.
        videoRendered = false
        coverImage.visibility = View.VISIBLE
        videoView.visibility = View.VISIBLE
        videoView.setVideoURI(uri)
        videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = loop

            // 首帧渲染后显示视频view并隐藏封面
            mediaPlayer.setOnInfoListener { mediaPlayer2, i, _ ->
                if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.visibility = View.VISIBLE
                    coverImage.visibility = View.GONE
                    videoRendered = true
                }
                true
            }
        }
    }

    fun startPlayback() {
        Logger2.debug(
            "WxIme.ImeVideoView",
            "start $this $videoRendered",
        )
        if (visibility != View.VISIBLE) {
            return
        }

        // pause时可能把视频view设成了INVISIBLE，这里恢复
        if (videoView.visibility == View.INVISIBLE) {
            videoView.visibility = View.VISIBLE
        }

        videoView.start()

        // Before the first frame the cover stays up; the info listener set in playVideo hides it
        // once rendering starts.
        if (videoRendered) {
            coverImage.visibility = View.GONE
        }
    }

    fun setRadius(radius: Int) {
        videoView.radius = radius
        coverImage.radius = radius
    }

    fun setOnCompletionListener(completionListener: MediaPlayer.OnCompletionListener) {
        videoView.setOnCompletionListener(completionListener)
    }

    fun setOnErrorListener(l: MediaPlayer.OnErrorListener) {
        videoView.setOnErrorListener(l)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        val visible = visibility == View.VISIBLE
        Logger2.debug(
            "WxIme.ImeVideoView",
            "onWindowVisibilityChanged $this $visible ${coverImage.visibility}, ${videoView.visibility}",
        )

        // Acts only on changes; the parameter shadows the view's own visibility, which
        // startPlayback and pauseVideo check instead.
        if (visible == videoViewLastVisible) {
            return
        }

        if (visibility == View.VISIBLE) {
            // Resumes 300 ms later through the video view's message queue; startPlayback then
            // rechecks this view's own visibility.
            videoView.postDelayed({ startPlayback() }, 300)
        } else {
            pauseVideo(true)
        }

        videoViewLastVisible = (visibility == View.VISIBLE)
    }

    companion object
}
