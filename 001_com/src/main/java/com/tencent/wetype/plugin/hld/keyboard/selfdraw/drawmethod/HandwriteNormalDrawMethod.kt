/*
 * Renders keys into an offscreen ARGB bitmap instead of the canvas passed to draw, then composites
 * that bitmap faintly onto another canvas. Callers run initCache to allocate or clear the bitmap,
 * then draw for each key, then drawCache. Until initCache succeeds, draw does nothing, and release
 * frees the bitmap so that the next initCache allocates a new one. drawText is empty, so only the
 * inherited background, overlay and debug layers reach the bitmap.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlin.math.min

class HandwriteNormalDrawMethod(keyboard: SelfDrawKeyboardView) :
    ButtonBackgroundDrawMethod(keyboard), TagProvider {

    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null
    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * The canvas argument is ignored, and the layers go to cacheCanvas instead.
     */
    override fun draw(canvas: Canvas, button: ImeButton) {
        if (cacheCanvas != null) { //当bitmap不为空才作绘制
            super.draw(cacheCanvas!!, button)
        }
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
    }

    override fun getDrawName(): String {
        return "emptyText"
    }

    override val TAG: String get() {
        return "WxIme.HandwriteNormalDrawer"
    }

    public fun drawCache(canvas: Canvas) {
        // The bitmap is drawn at the origin with alpha 51 of 255. Without a cache, nothing is
        // drawn.
        bitmapPaint.alpha = 51 // 20% opacity
        cacheBitmap?.also {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }
    }


    @SuppressLint("Recycle")
    public fun initCache(canvas: Canvas, useMaxSize: Boolean = true) {
        runCatching {
            // The bitmap is allocated only when it is missing or recycled, so a later change in
            // canvas size does not resize it. With useMaxSize, each side is capped by the
            // CandidateSettings maxima. A non-positive side falls back to those maxima: max
            // 1080x800 with a canvas of 1200x0 gives 1080x800.
            if (cacheBitmap == null || cacheBitmap!!.isRecycled) {
                val maxWidth = CandidateSettings.getMaxWidth()
                val maxHeight = CandidateSettings.getMaxHeight()
                val canvasWidth = canvas.width
                val canvasHeight = canvas.height
                var width = if (useMaxSize) {
                    min(maxWidth, canvasWidth)
                } else {
                    canvasWidth
                }

                var height = if (useMaxSize) {
                    min(maxHeight, canvasHeight)
                } else {
                    canvasHeight
                }
                if (width <= 0) width = maxWidth
                if (height <= 0) height = maxHeight
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheCanvas = Canvas(cacheBitmap!!)
                warn(
                    this,
                    "initBgBitmap useMaxSize = $useMaxSize, width = $width, height = $height, maxWidth = $maxWidth" +
                            ", maxHeight = $maxHeight, canvasWidth = $canvasWidth, canvasHeight = $canvasHeight" +
                            ", byteCount = ${cacheBitmap?.byteCount}"
                )
            }
            // This runs on every call and clears the previous frame's keys to transparent. Any
            // exception in the block is logged and not rethrown.
            cacheCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }.onFailure {
            verbose(this, "initBgBitmap error = $it")
        }
    }


    /**
     * Clearing cacheCanvas as well makes draw a no-op until initCache runs again.
     */
    fun release() {
        cacheBitmap?.recycle()
        cacheBitmap = null
        cacheCanvas = null
    }
}
