/*
 * Builds a shareable image of an AI answer in one of three ways: it posts the title, markdown and
 * quotes to an image-rendering endpoint, downloads an image by URL, or draws a card locally on a
 * Bitmap. The file then goes either to SavePicHelper or to the input service as candidate content.
 * Each public entry point picks a suspend generator lambda and passes it, with success, fail and
 * end callbacks, into savePicWithPath or onSendImpl, which run the generator and act on the
 * returned path. Generated files are temporary and are deleted three seconds after use. The paint
 * and rect fields are shared by every local drawing call and are reconfigured each time.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import crypto.MD5
import com.google.gson.Gson
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.SavePicHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.DpUtil.getAttrColor
import com.tencent.wetype.plugin.hld.utils.verbose
import files.FileUtils
import network.HttpClientHolder
import io.noties.markwon.Markwon
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import app.sticker.isWxSendSupported
import app.textinput.CommitTextExtraParams

object RequestAiSaveHelper : TagProvider {
    override val TAG: String
        get() = "WxIme.RequestAiSaveHelper"

    /**
     * Runs the generator in appScope on the main dispatcher. When sending is supported, it offers
     * the produced file as candidate content; otherwise it commits the plain text directly. In
     * both branches endAction is invoked once the attempt finishes.
     */
    private fun onSendImpl(text: String, generateCachePath: suspend CoroutineScope.() -> String,
                           successAction: () -> Unit,
                           failAction: () -> Unit,
                           endAction: () -> Unit) {
        if (isWxSendSupported()) {
            // From the main thread the coroutine starts UNDISPATCHED, so it runs at once in the
            // caller's frame until its first suspension; from any other thread DEFAULT posts it to
            // the main dispatcher.
            val start = if (Thread.currentThread().id !=  Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
                // A throwing generator is logged and replaced by an empty path, so the coroutine
                // still reaches the existence check and endAction.
                val result = try {
                    generateCachePath()
                } catch (e: Exception) {
                    Logger2.error(TAG, "onSendImpl generate ai image fail ${e.stackTraceToString()}")
                    ""
                }

                // runCatching stops an exception from the existence check, successAction or
                // failAction from skipping endAction below.
                runCatching {
                    FileUtils.exists(result).let {
                        if (it) {
                            successAction.invoke()
                            // The candidate hand-off and the delayed delete run as a separate job
                            // on Default, so endAction does not wait for them.
                            ViewScopes.appScope.launch(Dispatchers.Default) {
                                WxHldService.callbackProxy?.setCandidateText(result)
                                // 延迟删除缓存图片
                                if (result.isNotEmpty()) {
                                    runCatching {
                                        delay(3000)
                                        FileUtils.delete(result)
                                    }
                                }

                            }
                        } else {
                            failAction.invoke()
                        }
                    }
                }

                endAction.invoke()
            }
        } else {
            // Fallback when image sending is unsupported: hide the candidates and commit the raw
            // text, flagged with noFromEngine.
            WxEngineMgr.hideCandidates()
            WxHldService.callbackProxy?.commitTextWithCallback(text, CommitTextExtraParams(noFromEngine = true))
            endAction.invoke()
        }
    }

    // 请求服务端生成图片并缓存到本地
    private suspend fun generateImgFromNet(context: Context, title: String, content: String, anchorDataList: List<AnchorData>?, sessionId: String?): String = withContext(Dispatchers.IO) {
        // The anchors are serialized to JSON with Gson; a null list or a serialization error both
        // leave the quotes placeholder as an empty string.
        val quotesStr = anchorDataList?.let {
            try {
                val gson = Gson().toJson(it)
                gson
            } catch (e: Exception) {
                ""
            }
        } ?: ""
        // The key is the MD5 digest of the title and the MD5 digest of the content joined by an
        // underscore, so the same title and content always give the same key.
        val cacheKey = "${MD5.getMessageDigest(title.toByteArray())}_${MD5.getMessageDigest(content.toByteArray())}"

        val bodyJson = JSONObject().apply {
            put("templateId", "wxkb_ai_knowledge") // 模板名称
            put("cacheKey", cacheKey) // 业务定义的缓存key
            put("quality", 100) // 图片质量
            // The testing flag is sent only when the debug network is in use, and accept_text_type
            // only when RequestAiContentView reports that text type is accepted.
            if (ImeDebugConfig.isUsingDebugNet()) {
                put("testing", 1) // 测试环境使用
            }
            if (RequestAiContentView.isTextTypeAccepted()) {
                put("accept_text_type", 1)
            }
            // A null sessionId is sent as an empty string.
            put("sessionId", sessionId ?: "")

            put("deviceScaleFactor", 3) // 下载图片的缩放比
            put("prefersBinary", 1) // 是否用二进制数据返回图片
            put("width", 375)
            put("heightToFit", true)

            // Placeholders in the template are filled with the title, the quotes JSON and the
            // markdown content, which has already passed through stripImageLinks.
            put("replacements", JSONObject().apply {
                put("%TITLE%", title)
                put("%QUOTES%", quotesStr)
                put("%MARKDOWN%", content)
            })
        }

        val mediaType = "application/json;charset=utf-8".toMediaType()
        val requestBody = bodyJson.toString().toRequestBody(mediaType)
        // The JSON body is posted with no extra headers, and requestImage turns the response into
        // a local file path.
        val request = HttpClientHolder.instance.post("https://images.example/shareimage/generate", requestBody, emptyMap<String, String>())
        return@withContext requestImage(request)
    }

    private suspend fun generateImgWithUrl(url: String): String = withContext(Dispatchers.IO) {
        return@withContext requestImage(HttpClientHolder.instance.execute(url))
    }

    /**
     * Turns an HTTP response into a local image file path, returning an empty string for a bad
     * status, a missing body or a failed write.
     */
    private suspend fun requestImage(response: Response): String = coroutineScope {
        val bodyStream = response.body?.byteStream()
        val responseCode = response.code
        // Only 200 and 206 count as success; a null body in that case still yields an empty path.
        if (responseCode == 200 || responseCode == 206) {
            bodyStream?.let { stream ->
                val imgFile = WxElroDex.getImageFilePath("jpg")
                // The body is copied into a fresh image path in 8192-byte chunks until read
                // returns -1, then flushed and closed.
                val written = async(Dispatchers.IO) {
                    // Write errors are caught here. On failure the partial file is deleted and ""
                    // is returned. Callers judge the result by whether the file exists.
                    runCatching {
                        val startTime = System.currentTimeMillis()
                        val output = FileOutputStream(imgFile)
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                        output.close()
                    }
                }.await()
                // A failed write removes the partial file so no half-written image is left behind.
                if (written.isSuccess) {
                    imgFile
                } else {
                    Logger2.error(TAG, "requestImage write fail ${written.exceptionOrNull()?.stackTraceToString()}")
                    FileUtils.delete(imgFile)
                    ""
                }
            } ?: ""

        } else {
            // For any other status the error body is read line by line on IO and logged through
            // fatal together with the status code.
            async(Dispatchers.IO) {
                val errMsg = StringBuilder()
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(InputStreamReader(bodyStream))
                    while (true) {
                        val line = reader.readLine() ?: break
                        errMsg.append(line)
                        errMsg.append('\n')
                    }
                } finally {
                    reader?.close()
                }
                // io 线程直接打印字符串吧
                fatal("requestImage fail, responseCode:${responseCode}, msg:${errMsg}")
            }.await()
            ""
        }
    }


    // 本地合成一张展示图
    private suspend fun generateTmpShareImg(
        context: Context,
        title: String,
        from: String,
        content: String,
        type: StreamTextView.ContentType
    ): String = withContext(Dispatchers.IO) {
        // Draws the share card locally: title, rendered content, a source line and a logo on a
        // 1125 px wide bitmap sized to fit, then writes it to a new image path.
        val realFrom = "内容来自$from"

        val width = 1125
        val cardMargin = 66
        val padding = 126f
        val topPadding = 200
        val palingan = 60
        val paliandan = 14
        val palindan = 48
        val paliThree = 66
        val bottomPadding = 204

        // The text column is 1125 - 2 * 126 = 873 px wide; the title, content and source layouts
        // all wrap at this width.
        var contentWidth = width - padding * 2
        var streamView = StreamTextView(context).apply {
            includeFontPadding = false
            setTextColor(context.getColor(ColorResourceIds.ime_skin_color_02))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f)
            TextViewCompat.setLineHeight(this, 80)
        }

        val finalContent: CharSequence = withContext(Dispatchers.IO) {
            if (type == StreamTextView.ContentType.Markdown) {
                // In markdown mode, the width of a sample list marker, measured with the view's
                // own paint, is passed to AiListPlugin when rendering the content.
                val dotFullWidth = streamView.paint.measureText("一1.\u00a0").toInt()
                val markwon = Markwon.builder(context).usePlugin(AiListPlugin(context, dotFullWidth, false))
                    .build()
                markwon.toMarkdown(content)
            } else {
                content
            }
        }
        streamView.text = finalContent
        // The view is measured at the exact column width with an unspecified height, so its height
        // grows to fit all the content; layout must follow before draw.
        streamView.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth.toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        streamView.layout(0, 0, streamView.measuredWidth, streamView.measuredHeight)

        val titlePaint = titlePaint.apply {
            textSize = 72f
            typeface = Typeface.DEFAULT_BOLD
            color = context.getColor(ColorResourceIds.ime_skin_color_14)
        }
        val titleText = title as CharSequence
        val titleStaticLayout = StaticLayout.Builder.obtain(
            titleText,
            0,
            titleText.length,
            titlePaint,
            (width - padding * 2).toInt()
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.4f)

            .setIncludePad(true)
            .build()

        val fromPaint = fromPaint.apply {
            textSize = 36f
            typeface = Typeface.DEFAULT
            color = context.getColor(ColorResourceIds.ime_skin_color_07)
        }
        val fromText = realFrom as CharSequence
        val aiStaticLayout = StaticLayout.Builder.obtain(
            fromText,
            0,
            fromText.length,
            fromPaint,
            (width - padding * 2).toInt()
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.4f)
            .setIncludePad(true)
            .build()

        // The constant parts add up to 200 + 60 + 48 + 60 + 204 + 60 + 28 = 660, so a 100 px
        // title, 800 px content and 50 px source line give a 1610 px tall bitmap.
        val height = topPadding + palingan + titleStaticLayout.height + palindan + streamView.height + palingan + bottomPadding + palingan + aiStaticLayout.height + paliandan * 2

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 画背景
        canvas.drawColor(getAttrColor(context, AttrIds.Request_Ai_Share_Pic_Bg))

        // The card is inset 66 px on each side and ends 204 px above the bottom of the bitmap,
        // leaving room for the logo.
        val cardLeft = cardMargin.toFloat()
        val cardTop = topPadding.toFloat()
        val cardRight = (width - cardMargin).toFloat()
        val cardBottom = height - bottomPadding.toFloat()
        rect.set(cardLeft, cardTop, cardRight, cardBottom)
        canvas.drawRoundRect(rect, 40f, 40f, paint.apply {
            style = Paint.Style.FILL
            color = context.getColor(ColorResourceIds.ime_skin_color_16)
        })
        // The border is drawn 1 px outside the filled card so the 1 px stroke frames it rather
        // than covering its edge.
        rect.set(cardLeft - 1, cardTop - 1, cardRight + 1, cardBottom + 1)
        canvas.drawRoundRect(rect, 40f, 40f, paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = context.getColor(ColorResourceIds.UN_BW_0_Alpha_0_0_5)
        })

        // The title starts at 200 + 60 + 14 = 274 px; each later block starts below the previous
        // block's height plus its gap.
        var lastAnchorY = cardTop + palingan + paliandan

        //title
        canvas.save()
        canvas.translate(padding, lastAnchorY)
        titleStaticLayout.draw(canvas)
        canvas.restore()
        lastAnchorY += titleStaticLayout.height + palindan + paliandan
        //content
        canvas.save()
        canvas.translate(padding, lastAnchorY)
        streamView.draw(canvas)
        canvas.restore()
        lastAnchorY += streamView.height + palingan

        //from
        canvas.save()
        canvas.translate(padding, lastAnchorY)
        aiStaticLayout.draw(canvas)
        canvas.restore()
        // After the source line the anchor sits 66 px below the card bottom, so the 252 x 48 logo
        // is drawn in the bottom padding.
        lastAnchorY += aiStaticLayout.height + palingan + paliThree

        // 画logo
        context.getDrawable(DrawableIds.icon_picture_logo)?.let { drawable ->
            canvas.save()
            canvas.translate(padding, lastAnchorY)
            drawable.setTint(context.getColor(ColorResourceIds.ime_skin_color_08))
            drawable.setBounds(0, 0, 252, 48)
            drawable.draw(canvas)
            canvas.restore()
        }

        // 将图片根据格式输出到文件
        val imgFile = WxElroDex.getImageFilePath("jpg")
        // Compression errors are swallowed by runCatching, and the path is returned either way.
        async(Dispatchers.IO) {
            runCatching {
                val output = FileOutputStream(imgFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                output.close()
            }
        }.await()
        imgFile
    }

    /**
     * Shared drawing objects reused by every generateTmpShareImg call; each call resets their
     * size, typeface, style and color before drawing.
     */
    private val paint = Paint()
    private val titlePaint = TextPaint()
    private val fromPaint = TextPaint()
    private val rect = RectF()

    // 将长图里[1](链接)这种引用格式替换为带圈数字
    private fun stripImageLinks(content: String): String {
        // Replaces each citation of the form [n](anything) with the circled-number text for n. For
        // example, "see [2](x)" becomes "see " followed by the circled text for "2". The lazy .*?
        // stops the match at the first closing parenthesis, and a failed conversion drops the
        // citation entirely.
        return content.replace(Regex("\\[\\d+\\]\\(.*?\\)")) { matchResult ->
            val value = matchResult.value
            var str = ""
            try {
                val numberString = value.substring(value.indexOf('[') + 1, value.indexOf(']'))
                str = CiteCardView.toCircledNumberText(numberString)
            } catch (e: Exception) {
                // 解析失败时替换为空
            }
            str
        }
    }

    /**
     * Generates the image with the chosen generator and saves it through SavePicHelper.
     */
    fun onSave(
        context: Context,
        title: String,
        from: String,
        content: String,
        type: StreamTextView.ContentType,
        list: List<AnchorData>?,
        fromNet: Boolean,
        sessionId: String?,
        successAction: () -> Unit,
        failAction: () -> Unit,
        endAction: () -> Unit
    ) {
        // The stripped text is used only by the network generator; the local card is drawn from
        // the original content.
        val drawContent = stripImageLinks(content)
        SavePicHelper.savePicWithPath(context, {
            try {
                if (fromNet) {
                    // Any generator exception becomes an empty path, which is still passed on to
                    // savePicWithPath.
                    generateImgFromNet(context, title, drawContent, list, sessionId)
                } else {
                    generateTmpShareImg(context, title, from, content, type)
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "generate ai image fail ${e.stackTraceToString()}")
                ""
            }
        }, {
            successAction.invoke()
        }, {
            Logger2.error(TAG, "save ai image both fail")
            failAction.invoke()
        }) {
            // The end callback receives the generated path and deletes a non-empty one three
            // seconds later on Default, after endAction has already run.
            endAction.invoke()
            if (it.isNotEmpty()) {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    runCatching {
                        delay(3000)
                        FileUtils.delete(it)
                    }
                }
            }
        }
    }

    /**
     * Downloads the image at url and saves it; unlike onSave, successAction receives the path that
     * was passed to it.
     */
    fun onSaveImageWithUrl(
        context: Context,
        url: String,
        successAction: (String) -> Unit,
        failAction: () -> Unit,
        endAction: () -> Unit
    ) {
        SavePicHelper.savePicWithPath(context, {
            try {
                generateImgWithUrl(url)
            } catch (e: Exception) {
                // Failures on this path are logged at verbose level, not as errors.
                verbose("onSaveImageWithUrl generate ai image fail ${e.message}")
                ""
            }
        }, {
            successAction.invoke(it)
        }, {
            verbose("onSaveNetImage save ai image both fail")
            failAction.invoke()
        }) {
            endAction.invoke()
            if (it.isNotEmpty()) {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    runCatching {
                        delay(3000)
                        FileUtils.delete(it)
                    }
                }
            }
        }
    }

    /**
     * Sends the generated image as candidate content, or commits the original content as text when
     * image sending is unsupported.
     */
    fun onSend(
        context: Context,
        title: String,
        from: String,
        content: String,
        type: StreamTextView.ContentType,
        list: List<AnchorData>?,
        fromNet: Boolean,
        sessionId: String?,
        successAction: () -> Unit,
        failAction: () -> Unit,
        endAction: () -> Unit
    ) {
        val drawContent = stripImageLinks(content)
        // The text handed to onSendImpl for the fallback is the unstripped content, so citation
        // links stay in the committed text.
        onSendImpl(content, {
            if (fromNet) {
                generateImgFromNet(context, title, drawContent, list, sessionId)
            } else {
                generateTmpShareImg(context, title, from, content, type)
            }
        }, successAction, failAction, endAction)
    }

    /**
     * Sends a downloaded image; when image sending is unsupported the fallback commits an empty
     * string.
     */
    fun onSendWithUrl(
        context: Context,
        url: String,
        successAction: () -> Unit,
        failAction: () -> Unit,
        endAction: () -> Unit
    ) {
        onSendImpl("", {
            generateImgWithUrl(url)
        }, successAction, failAction, endAction)
    }
}
