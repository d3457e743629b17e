package com.tencent.wetype.plugin.hld.utils

import android.text.InputFilter
import android.text.Spanned
import com.tencent.wetype.plugin.resources.WxHldService

/**
 * 自定义输入过滤器，带有文字截断的功能
 *
 * @param maxLength 允许输入的最大长度
 * @param noNeedFilter 使用方需要自定义过滤条件
 */
class LengthLimitInputFilter(
    private val maxLength: Int, // 允许输入的最大长度
    private val noNeedFilter: () -> Boolean = {
        WxHldService.callbackProxy?.isComposing ?: false
    }
) : InputFilter {

    /**
     * 当文本被截断时的监听器
     */
    interface OnTruncatedListener {
        fun onTruncated()
    }


    private var truncationListener: OnTruncatedListener? = null

    /**
     * 核心的过滤方法
     * @param source 要插入的新字符序列
     * @param start source 中要插入部分的起始索引 (inclusive)
     * @param end source 中要插入部分的结束索引 (exclusive)
     * @param dest 输入框当前的 Spanned 内容
     * @param dstart 将要被删除或替换的文字范围的起始索引 (inclusive)
     * @param dend 将要被删除或替换的文字范围的结束索引 (exclusive)
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // When noNeedFilter returns true, the length limit is not applied at all.
        if (noNeedFilter()) {
            return source
        }

        // 1. 计算删除文本后剩余的内容
        val remainingOldText = dest.subSequence(0, dstart).toString()
        // Same as dend < dest.length. When the replaced range reaches the end, nothing follows it.
        val fullRemainingText = if (dend <= dest.length - 1) {
            remainingOldText + dest.subSequence(dend, dest.length)
        } else {
            remainingOldText
        }
        val remainingOldTextLength = fullRemainingText.length

        // 2. 如果删除后剩余的文本已经超过 maxLength，直接阻止输入
        if (remainingOldTextLength > maxLength) {
            return ""
        }

        // 3. 计算允许插入的文本长度
        val maxInsertLength = maxLength - remainingOldTextLength
        val sourceLength = source.length

        // 4. 如果要插入的文本总长度没有超过限制，直接返回 source (允许插入)
        if (sourceLength + remainingOldTextLength <= maxLength) {
            return source
        }

        // 5. 截取并返回允许插入的部分文本
        // 这会截断超过 maxInsertLength 的部分，并触发回调
        truncationListener?.onTruncated() // 触发截断回调
        return source.subSequence(start, start + maxInsertLength)
    }
}
