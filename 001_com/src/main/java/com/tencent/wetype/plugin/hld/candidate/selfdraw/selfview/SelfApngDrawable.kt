/*
 * Turns an APNG decoder's frames into one shared bitmap and redraws the self-drawn views that show
 * it. The decoder calls onRender with each frame's pixels, which are copied into the bitmap. A
 * runnable posted to the main looper then invalidates every live registered view, and each view's
 * draw pass calls draw to paint the latest bitmap scaled into its rect. Views join with
 * addCallback and leave with removeCallback, while restart and pause drive the decoder and attach
 * or detach this object as its render listener.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DrawFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.github.penfeizhou.animation.apng.decode.APNGDecoder as ApngPlayer
import com.github.penfeizhou.animation.decode.FrameSeqDecoder
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import com.github.penfeizhou.animation.loader.Loader as ApngSource

class SelfApngDrawable constructor(val loader: ApngSource) : FrameSeqDecoder.RenderListener {

    companion object {

    }

    private var bitmap: Bitmap? = null
    private var looping: Boolean = false
    /**
     * Created on first use, with this object passed to the decoder as its render listener.
     */
    private val player: ApngPlayer by lazy {
        ApngPlayer(loader, this@SelfApngDrawable)
    }
    private val paint: Paint = Paint()
    private val drawFilter: DrawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val frameCallback: Runnable = Runnable {
        dispatchFrame()
    }
    private val handler: Handler = FrameHandler(Looper.getMainLooper())

    /**
     * Holds weak references so a view dropped elsewhere is not kept alive, and dispatchFrame
     * prunes cleared entries. WeakReference compares by identity, so adding the same view twice
     * stores two entries.
     */
    private val callbacks: MutableSet<WeakReference<SelfDrawView>> =
        linkedSetOf<WeakReference<SelfDrawView>>()

    override fun onEnd() {
    }

    /**
     * Registers for frames before starting. When not looping, a decoder that is already running is
     * left as it is rather than started again.
     */
    private fun start() {
        player.addRenderListener(this@SelfApngDrawable)
        if (looping) {
            player.start()
            return
        }
        if (!player.isRunning()) {
            player.start()
        }
    }

    /**
     * Unregistering first stops onRender calls from reaching this object. The non-looping case
     * pauses the decoder instead of stopping it.
     */
    private fun stop() {
        player.removeRenderListener(this@SelfApngDrawable)
        if (looping) {
            player.stop()
            return
        }
        player.pause()
    }

    private fun dispatchFrame() {
        val itr = callbacks.iterator()
        while (itr.hasNext()) {
            val cb = itr.next().get()
            if (cb == null) {
                itr.remove()
                continue
            }
            cb.invalidateSelf()
        }
    }

    fun isPlaying(): Boolean {
        return player.isRunning()
    }

    override fun onRender(byteBuffer: ByteBuffer?) {
        if (isPlaying()) {
            // The bitmap is made on the first frame and again after a recycle, sized to the
            // decoded bounds divided by the sample size. For example, 200x100 bounds with sample
            // size 2 give a 100x50 ARGB_8888 bitmap of 20000 bytes.
            if (bitmap?.isRecycled() ?: true) {
                bitmap = Bitmap.createBitmap(
                    player.getBounds().width() / player.getSampleSize(),
                    player.getBounds().height() / player.getSampleSize(),
                    Bitmap.Config.ARGB_8888
                )
            }
            // Rewinding makes the size check and the copy read from the buffer's start. A buffer
            // shorter than the bitmap's byte count drops the frame and keeps the previous picture.
            byteBuffer!!.rewind()
            if (byteBuffer.remaining() < bitmap!!.getByteCount()) {
                Log.e(
                    "SelfApngDrawable",
                    "onRender:Buffer not large enough for pixels"
                )
                return
            }
            bitmap?.copyPixelsFromBuffer(byteBuffer)
            // Views are invalidated from the main looper, whatever thread calls onRender.
            handler.post(frameCallback)
        }
    }

    fun addCallback(selfDrawView: SelfDrawView) {
        callbacks.add(WeakReference(selfDrawView))
        Log.d(
            "SelfApngDrawable",
            "addCallBack viewID:" + selfDrawView.getViewId() + " count:" + callbacks.size
        )
    }

    /**
     * Draws nothing until the first frame has arrived, or while the bitmap is recycled.
     */
    fun draw(canvas: Canvas, targetRect: Rect, filter: ColorFilter?) {
        if (bitmap != null && !bitmap!!.isRecycled()) {
            val drawBitmap: Bitmap = bitmap ?: return
            // Scale the frame to fit inside the target rect, keeping its aspect ratio
            val matrix = Matrix()
            // Fit-inside scale: a 100x50 frame in a 60x60 rect gives min(0.6, 1.2) = 0.6. That
            // yields a 60x30 image drawn at the rect's top-left, not centered.
            val scale: Float = Math.min(
                targetRect.width().toFloat() / drawBitmap.width,
                targetRect.height().toFloat() / drawBitmap.height
            )
            matrix.setScale(scale, scale)
            // A new scaled copy is made on every draw call.
            val scaled: Bitmap = Bitmap.createBitmap(
                drawBitmap,
                0,
                0,
                drawBitmap.width,
                drawBitmap.height,
                matrix,
                true
            )
            paint.colorFilter = filter
            // Turns on anti-aliasing and bitmap filtering for drawing on this canvas.
            canvas.drawFilter = drawFilter
            canvas.drawBitmap(scaled, targetRect.left.toFloat(), targetRect.top.toFloat(), paint)
        }
    }

    fun removeCallback(selfDrawView: SelfDrawView) {
        // Removes every entry whose view is gone or has the same view id as the given view, so
        // views sharing an id are all dropped together.
        val itr = callbacks.iterator()
        while (itr.hasNext()) {
            val cb = itr.next().get()
            if (cb != null && cb.getViewId() != selfDrawView.getViewId()) {
                continue
            }
            itr.remove()
        }
        Log.d(
            "SelfApngDrawable",
            "removeCallBack viewID:" + selfDrawView.getViewId() + " count:" + callbacks.size
        )
    }

    override fun onStart() {
    }

    /** How many times the animation plays before it stops, as ApngDrawable's setLoopLimit. */
    fun setLoopLimit(limit: Int) {
        player.setLoopLimit(limit)
    }

    /**
     * Stops a running decoder and resets it, so start runs on a reset decoder.
     */
    fun restart(){
        if (player.isRunning()) {
            player.stop()
        }
        player.reset()
        this.start()
    }

    fun pause(){
        stop()
    }

    private class FrameHandler(looper: Looper) : Handler(looper)
}
