/*
 * Wraps the native grammar recognizer in a state machine that checks each call before it reaches
 * native code. init loads the resource path and name from GrammarResource and moves NoInit to
 * Init; begin is allowed from Init or End; recognize and end are allowed from Begin or Recognize;
 * a recognize return of 1 drops the state back to Init. Negative native codes are returned
 * unchanged, and caught exceptions become the negative codes in the companion object. Recognized
 * text arrives through the JNI callback onGetResult, which fills mResult; getResult then copies it
 * into a GrammarResult. Name lists are turned into newline-separated "name#10" lines, both for
 * setNameList and for cloud-result correction.
 */
package com.qq.wx.voice.embed.lvcsr.recognizer.decoder

import com.qq.wx.voice.embed.lvcsr.recognizer.GrammarNative
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.log.Logger2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 语法相关工具方法类，封装初始化，识别等过程
 */
class Grammar : TagProvider {

    /**
     * Holds the text last decoded by onGetResult and is read by getResult and data; it stays ""
     * until the callback runs.
     */
    private var mResult: String = ""

    /**
     * Replaced with a fresh instance each time init gets past the Init short-circuit.
     */
    private var grammarResource: GrammarResource? = null

    enum class GrammarState(val state: Int) {
        NoInit(-1),//无初始化
        Init(0),//初始化状态
        Begin(1),//begin后状态
        Recognize(2),//识别中状态
        End(3),//end之后状态
        Destroy(4),//destroy之后状态
        ;

        fun isNoInit() = this == NoInit

        fun isInit() = this == Init
        fun isBegin() = this == Begin
        fun isRecognize() = this == Recognize
        fun isEnd() = this == End
        fun isDestroy() = this == Destroy
    }

    /**
     * Readable from outside but changed only by the methods below; it starts as NoInit.
     */
    var mGrammarState = GrammarState.NoInit
        private set

    /**
     * 初始化，加载资源文件
     * init already is init return SUCCESS
     * init srData is invalid return ERR_CODE_DATA_INVALID
     */
    fun init(): Int {
        warn(this, "init")
        // Only the Init state short-circuits, so calling init from End, Begin, Recognize or
        // Destroy runs native init again.
        if (mGrammarState.isInit()) {
            warn(this, "init already is init")
            return SUCCESS
        }

        val grammarResource = GrammarResource()
        this.grammarResource = grammarResource

        val srData = grammarResource.getGrammarSrData()
        // A null srData, or a null or blank path or name, fails before any native call and leaves
        // the state unchanged.
        if (srData == null || !srData.isValid()) {
            verbose(this, "init srData is invalid, srData = $srData")
            return ERR_CODE_DATA_INVALID
        }

        try {
            // Kotlin's toByteArray encodes as UTF-8, so native init receives UTF-8 bytes of the
            // path and name.
            val srPath = srData.srPath ?: ""
            val srName = srData.srName ?: ""
            warn(this, "init srData = $srData")
            val runResult = GrammarNative.init(
                srPath.toByteArray(),
                srName.toByteArray(),
                null,
                null,
                null,
            )
            // On a negative native code the state stays as it was, so init can be retried.
            if (runResult < 0) {
                return runResult;
            }

            mGrammarState = GrammarState.Init
            return SUCCESS
        } catch (e: Exception) {
            verbose(this, "init error=$e")
            return ERR_CODE_CATCH_ERROR;
        }
    }

    /**
     * 释放语法识别资源
     * destroy already is destroy return SUCCESS
     */
    fun destroy(): Int {
        warn(this, "destroy")
        if (mGrammarState.isDestroy()) {
            warn(this, "destroy already is destroy")
            return SUCCESS
        }

        try {
            // The state is set to Destroy before the native call, so even a failing or throwing
            // native destroy leaves Destroy, and a second destroy returns SUCCESS without calling
            // native code.
            mGrammarState = GrammarState.Destroy
            val runResult = GrammarNative.destroy()
            if (runResult < 0) {
                return runResult;
            }

            return SUCCESS
        } catch (e: Exception) {
            verbose(this, "destroy error=$e")
            return ERR_CODE_CATCH_ERROR;
        }
    }

    /**
     * mGrammarState isInit or isEnd: begin
     * mGrammarState no Init and no End return ERR_CODE_STATE_ERROR
     */
    fun begin(): Int {
        warn(this, "begin")
        if (!mGrammarState.isInit()
            && !mGrammarState.isEnd()
        ) {
            verbose(this, "begin mGrammarState = $mGrammarState")
            return ERR_CODE_STATE_ERROR
        }

        // The state becomes Begin before native begin runs, so a failed begin still allows
        // recognize or end.
        mGrammarState = GrammarState.Begin
        try {
            val runResult = GrammarNative.begin()
            if (runResult < 0) {
                return runResult;
            }
            return SUCCESS
        } catch (e: Exception) {
            verbose(this, "begin error=$e")
            return ERR_CODE_CATCH_ERROR;
        }
    }

    /**
     * mGrammarState isBegin or isRecognize: end
     * mGrammarState no begin and no recognize return ERR_CODE_STATE_ERROR
     *
     */
    fun end(): Int {
        warn(this, "end")
        if (!mGrammarState.isBegin()
            && !mGrammarState.isRecognize()
        ) {
            verbose(this, "end mGrammarState = $mGrammarState")
            return ERR_CODE_STATE_ERROR
        }

        // The state becomes End before the native call, so a failure here still lets begin be
        // called next.
        mGrammarState = GrammarState.End
        try {
            val runResult = GrammarNative.end()
            if (runResult < 0) {
                return runResult;
            }
            return SUCCESS
        } catch (e: Exception) {
            Logger2.info(TAG, "end error=${e.message}")
            return ERR_CODE_CATCH_ERROR;
        }
    }

    /**
     * @param nameString 联系人列表
     *
     * nameString like
     * 群名#10
     * 备注名#10
     * 昵称#10
     * ...
     */
    fun setNameList(nameString: String): Int {
        warn(this, "setNameList")

        debug(this, "setNameList nameString = \n$nameString")
        return try {
            // No state check is made, so the name list can be sent in any state; the bytes are
            // UTF-8.
            val runResult = GrammarNative.setNamelist(nameString.toByteArray())
            if (runResult < 0) {
                return runResult;
            }

            return SUCCESS
        } catch (e: Exception) {
            verbose(this, "setNameList error = $e")
            ERR_CODE_CATCH_ERROR
        }
    }

    /**
     * @param nameList 联系人列表
     * nameList like
     * listOf(
     * 群名,
     * 备注名,
     * 昵称,
     * ...
     * )
     */
    fun setNameList(nameList: List<String>): Int {
        // For example, listOf("A", "B") is sent as "A#10\nB#10".
        return setNameList(nameListToString(nameList))
    }

    /**
     * callback from JNI
     */
    @Suppress("unused")
    fun onGetResult(result: ByteArray?) {
        warn(this, "onGetResult")
        try {
            // The native side's bytes are decoded as GBK; a null array clears the result to "".
            mResult = if (result != null) String(result, Charset.forName("GBK")) else ""
        } catch (e: UnsupportedEncodingException) {
            verbose(this, "onGetResult error=$e")
        }
    }

    /**
     * mGrammarState isBegin or isRecognize: recognize
     * mGrammarState no begin and no recognize return ERR_CODE_STATE_ERROR
     *
     * 写入数据到语法识别器内进行语法识别：
     * 返回 0 则等待下次写入；
     * 返回 1 则结束识别，状态回到 Init，可以通过 getResult 拿到识别结果；
     * 返回值 < 0 为识别错误码。
     *
     */
    fun recognize(audioData: ByteArray, audioLen: Int): Int {
        warn(this, "recognize len = $audioLen")
        if (!mGrammarState.isBegin()
            && !mGrammarState.isRecognize()
        ) {
            verbose(this, "recognize mGrammarState = $mGrammarState")
            return ERR_CODE_STATE_ERROR
        }

        // The state moves to Recognize before the native call, so later chunks and end stay
        // allowed even if this call fails.
        mGrammarState = GrammarState.Recognize
        return try {
            val runResult = GrammarNative.recognize(audioData, audioLen)
            if (runResult < 0) {
                return runResult;
            }
            // A value of 1 means the utterance is finished: the state returns to Init, so the next
            // stream needs begin again, and end would now return ERR_CODE_STATE_ERROR. Any other
            // non-negative value is reported as SUCCESS.
            if (runResult == 1) {
                mGrammarState = GrammarState.Init
                return runResult
            }
            return SUCCESS
        } catch (e: Exception) {
            Logger2.info(TAG, "recognize error=${e.message}")
            ERR_CODE_CATCH_ERROR
        }
    }

    /**
     * 获取全部识别结果
     */
    fun getAllResult(): Result<Array<String>?> {
        // Native failures are logged and returned inside the Result rather than thrown; a
        // successful Result may still hold a null array.
        val result = runCatching { GrammarNative.getAllResult() }
        val exception = result.exceptionOrNull()
        exception?.let {
            verbose(this, "getAllResult error = $it")
        }
        return result
    }

    /**
     * 获取识别结果，写入 result
     */
    fun getResult(result: GrammarResult): Int {
        warn(this, "getResult")
        return try {
            // Passes this as the receiver for the onGetResult callback, which has to set mResult
            // before it is copied below.
            val runResult: Int = GrammarNative.getResult(this)
            if (runResult < 0) {
                return runResult
            }
            // If the callback did not run during this call, the text from the previous result is
            // copied.
            result.text = mResult
            SUCCESS
        } catch (e: java.lang.Exception) {
            Logger2.info(TAG, "getResult error=${e.message}")
            ERR_CODE_CATCH_ERROR
        }
    }

    /**
     * 用本地热词纠正云端结果
     */
    fun handleCorrectCloudResultByEmbedHotwords(
        cloudResult: String,
        embedResult: Array<String>,
        nameList: List<String>
    ): Result<String> {
        warn(
            this,
            "handleCorrectCloudResultByEmbedHotwords cloudResult.length = ${cloudResult.length}, embedResult.size = ${embedResult.size}, embedResult.size = ${embedResult.map { it.length }.joinToString()} ,nameList.size = ${nameList.size}"
        )
        val result = runCatching {
            var newCloudResult = cloudResult
            // Any empty input skips native correction, and the original cloudResult is returned as
            // a success.
            if (nameList.isEmpty() || embedResult.isEmpty() || cloudResult.isEmpty()) {
                fatal(this, "handleCorrectCloudResultByEmbedHotwords nameList is empty")
            } else {
                val nameString = nameListToString(nameList)
                user(this, "handleCorrectCloudResultByEmbedHotwords cloudResult = $newCloudResult nameString = \n$nameString")
                val result = GrammarNative.CorrectCloudResultByEmbedHotwords(cloudResult, embedResult, nameString.toByteArray())
                // A non-String native result also leaves the original cloud text in place.
                if (result is String) {
                    warn(this, "handleCorrectCloudResultByEmbedHotwords result.length = ${result.length}")
                    newCloudResult = result
                } else {
                    fatal(this, "handleCorrectCloudResultByEmbedHotwords result is not string, result = $result, result = ${result as? String}")
                }
            }
            newCloudResult
        }
        val exception = result.exceptionOrNull()
        exception?.let {
            verbose(this, "handleCorrectCloudResultByEmbedHotwords error = $it")
        }
        // The Result is a failure only when something above threw.
        return result
    }

    companion object {
        /**
         * All error codes here are negative, so callers can test them with < 0 in the same way as
         * native failures.
         */
        private const val ERR_CODE_CATCH_ERROR = -102

        private const val ERR_CODE_STATE_ERROR = -103

        private const val ERR_CODE_DATA_INVALID = -101

        const val SUCCESS = 0

        /**
         * The separator is added before every name except the first, so there is no trailing
         * newline; an empty list gives "". Example: ["a", "b"] gives "a#10\nb#10".
         */
        fun nameListToString(nameList: List<String>): String {
            val result = StringBuilder()
            nameList.forEachIndexed { index, name ->
                if (index > 0) {
                    result.append("\n")
                }
                result.append("$name#10")
            }
            return result.toString()
        }
    }

    override val TAG: String
        get() = "Grammar"

    /**
     * Returns the same text as mResult, which is "" until the first result callback.
     */
    val data: String
        get() = mResult
}
