/*
 * Glide listener for a mini-program thumbnail bitmap. On success it inflates a thumbnail card,
 * fills in the bitmap and the candidate's title and sign, measures and lays the card out
 * off-screen at a fixed size, and captures it as a bitmap. It then passes the bytes to
 * S19RecommendKeyboard.sendMiniProgram and reports success for callbackId. On failure it only
 * reports failure.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.log.BitmapUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView

class MiniProgramThumbListener(private val api: ImeJsApi, private val callbackId: String, private val candidate: CloudWeReadCandidate, private val context: Context) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The view is inflated without a parent, so it is never attached and has to be measured
        // and laid out by hand before capture.
        val compositeView: View = LayoutInflater.from(api.getMWebView().getContext()).inflate(LayoutRes.ime_recommend_item_miniprogram_thumb, null as ViewGroup?, false)
        compositeView.findViewById<ImeRadiusImageView>(HldResourceIds.miniprogram_thumb_iv).setImageBitmap(resource)
        compositeView.findViewById<TextView>(HldResourceIds.miniprogram_thunmb_title).setText(candidate.title)
        compositeView.findViewById<TextView>(HldResourceIds.miniprogram_thumb_desc).setText(candidate.sign)
        // Both specs are EXACTLY, so the card is forced to 300 by 240 after DpUtil.dimensionOf
        // conversion, whatever its content would ask for.
        compositeView.measure(
            View.MeasureSpec.makeMeasureSpec(DpUtil.dimensionOf(300), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(DpUtil.dimensionOf(240), View.MeasureSpec.EXACTLY)
        )
        // Layout follows measure with the same bounds, so the view has its final size and position
        // before it is drawn.
        compositeView.layout(0, 0, DpUtil.dimensionOf(300), DpUtil.dimensionOf(240))
        val byteArray = BitmapUtils.toByteArray(KeyboardLayoutHelper.captureBitmap(compositeView))
        val s19RecommendKeyboard = S19RecommendKeyboard
        s19RecommendKeyboard.sendMiniProgram(candidate, byteArray, true)
        api.simpleSuccess(callbackId)
        // Returning true tells Glide the event is handled, so the target is not notified.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        api.simpleFail(callbackId)
        // Returning true also marks the failure as handled, after failure has been reported to the
        // web side.
        return true
    }
}
