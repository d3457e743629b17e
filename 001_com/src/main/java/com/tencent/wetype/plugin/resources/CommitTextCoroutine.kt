/*
 * Commits text from the input method into the editor through the InputConnection, completing a
 * typed opening symbol into a pair, wrapping any selection, and possibly dropping one trailing
 * space before punctuation. It settles the text and cursor target, works out the output and a
 * delete count, applies both in one batch edit, then mirrors the change into the cached
 * around-text model. The editor send action and onTextCommitted run afterwards whether or not
 * anything was committed.
 */
package com.tencent.wetype.plugin.resources

import android.view.inputmethod.EditorInfo
import app.textinput.CommitTextExtraParams
import app.textinput.HandleState
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.key.ImeSpaceMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import kotlinx.coroutines.delay
import app.log.StringUtils

internal suspend fun WxHldService.commitTextImp(
    extraParams: CommitTextExtraParams,
    content: CharSequence?,
    composingText: CharSequence?,
    directSend: Boolean,
    checkPairSymbol: Boolean,
    clearComposingText: Boolean,
) {
    // Delete-handler state is reset for every commit except those coming from the delete handler
    // itself.
    if (!extraParams.from.isDeleteHandle()) {
        DeleteHandleManager.resetForCommitText()
    }
    performPrivateCommandViaBridge("commitTextImp")
    val text: CharSequence?
    var cursorPosition = 0

    // With no composing text, tryAutoAddSpace supplies both the text and a cursor target;
    // otherwise content is committed as given and the target stays 0, meaning no move.
    if (composingText.isNullOrEmpty()) {
        val lastPendingModel = tryAutoAddSpace(content)
        text = lastPendingModel.first
        cursorPosition = lastPendingModel.second
    } else {
        text = content
    }
    val aroundText = trimToCurrentLine(getAroundText(false))
    val currentAroundText = currentAroundText()

    run commit@{
        // A null text skips the whole commit block; directSend and onTextCommitted below still
        // run.
        val out = text ?: return@commit
        var output: CharSequence? = out
        var deleteRange = 0
        if (checkPairSymbol && out.length == 1) {
            // 输入符号
            val symbol = StringUtils.sub(out, out.length - 1, out.length).toString()
            val pairSymbol = ImeSymbolUtil.getPairSymbol(resolveAppContext(), symbol)
            if (!StringUtils.isNullOrEmpty(pairSymbol)) {
                val range = getCursorRange()
                if (range != null) {
                    // A collapsed range completes the pair only when nothing follows on the
                    // trimmed line; a selection is wrapped instead, e.g. abc at 5..8 and typing (
                    // gives output (abc) and target 5+1+3+1=10.
                    if (range.start == range.end) {
                        // 光标范围一致，光标后无文字，输入的是左符号
                        if (aroundText.after.length == 0) {
                            // Example: typing ( with pair ), cursor at 5, nothing composing:
                            // target 5+1-0=6 and output (), leaving the cursor between them.
                            cursorPosition = range.start + out.length - (composingText?.length ?: 0)
                            // 给出输出值
                            output = "$output$pairSymbol"
                        }
                    } else {
                        // 光标范围不一致，输入为左符号+选中文字+右符号
                        cursorPosition = range.start + out.length + (currentAroundText?.selection?.length ?: 0) + (pairSymbol?.length ?: 0)
                        // 给出输出值
                        output = "$output${currentAroundText?.selection ?: ""}$pairSymbol"
                    }
                }
            }
        } else if (out.length == 2) {
            // 输入符号
            val leftSymbol = StringUtils.sub(out, 0, out.length - 1).toString()
            val rightSymbol = StringUtils.sub(out, out.length - 1, out.length).toString()
            // 基于左符号获取右符号
            val pairSymbol = ImeSymbolUtil.getPairSymbol(resolveAppContext(), leftSymbol)
            // Two-character text is checked even when checkPairSymbol is false; it counts as a
            // pair only if the second character is the pair of the first, e.g. ().
            val isPair = pairSymbol != null && pairSymbol == rightSymbol
            if (isPair) {
                val range = getCursorRange()
                if (range != null) {
                    // For () with a collapsed cursor at 5 and nothing after it: target 5+2-0-1=6,
                    // between the brackets; with abc selected at 5..8 the target is 5+2+3=10 and
                    // output becomes (abc).
                    if (range.start == range.end) {
                        // 光标位置一致
                        if (aroundText.after.length == 0) {
                            // 光标后没有文字
                            cursorPosition = (currentAroundText?.selectionEnd ?: range.start) + out.length - (composingText?.length ?: 0) - 1
                        }
                    } else {
                        // 光标位置不一致
                        cursorPosition = range.start + out.length + (currentAroundText?.selection?.length ?: 0)
                        output = "$leftSymbol${currentAroundText?.selection ?: ""}$rightSymbol"
                    }
                } else {
                    // A pair with no known cursor range is committed as typed.
                    output = out
                }
            }
        }

        // 英文键盘下输入标点时，组合文本末尾有一个空格则删除该空格
        if (ImeKeyboardSwitch.isEnglishQwerty() && ImeSpaceMgr.getSpaceMode() == 1 &&
            ImeSymbolUtil.isCommonPunctuation(out)) {
            val pendingText = getComposingText()
            if (pendingText != null) {
                // Exactly one trailing space counts; none or several leave deleteRange at 0.
                val sameDigital = getTrailingSpaceCount(pendingText) == 1
                if (sameDigital) {
                    deleteRange = 1
                }
            }
        }
        deleteRange = adjustCommitIndex(out, deleteRange, null)
        val ic = getInputConnection(false)
        if (ic != null) {
            ic.beginBatchEdit()

            if (clearComposingText) {
                ic.setComposingText("", 1)
            }

            if (deleteRange < 1) {
                ic.commitText(output, 1)
            } else {
                ImeSpaceMgr.updateLastSpaceToScreenMode(0)
                // An empty commit ends the composing region before deleteRange code points before
                // the cursor are removed, then a one-millisecond suspension precedes the real
                // commit.
                ic.commitText("", 1)
                ic.deleteSurroundingTextInCodePoints(deleteRange, 0)

                // 短暂挂起后再提交文本
                delay(1)

                ic.commitText(output, 1)
            }
            // A target of 0 means the cursor is left where commitText put it.
            if (cursorPosition != 0) {
                moveSelection(cursorPosition, false)
            }

            ic.endBatchEdit()
        }

        // 同步更新本地缓存的 AroundText
        if (trackAroundText) {
            // The cached model is patched to match: composing text is stripped from before,
            // deleteRange characters are dropped and output is appended. Example: before abni with
            // composing ni and output 你 gives ab你, so selectionStart moves by 3-4=-1.
            currentAroundText()?.let { model ->
                var beforeSubSequence: CharSequence = model.before
                val length: Int = beforeSubSequence.length
                // 去掉末尾的组合文本
                if (!StringUtils.isEmpty(composingText)) {
                    beforeSubSequence = beforeSubSequence.contains(composingText!!)?.let { flag ->
                        if (flag) {
                            beforeSubSequence.subSequence(0, (beforeSubSequence.length - composingText.length))
                        } else {
                            beforeSubSequence
                        }
                    } ?: beforeSubSequence
                }
                // 扣除已删除的字符并拼接提交文本
                model.before = if (deleteRange >= 1) {
                    "" +
                    beforeSubSequence.subSequence(0, (beforeSubSequence.length - deleteRange)) +
                    output

                } else {
                    "" +
                    beforeSubSequence +
                    output

                }
                // 纠偏 selection
                model.selectionStart += (model.before.length - length)
                model.selectionEnd = model.selectionStart
            }
        }
    }

    if (directSend) {
        getInputConnection(false)?.performEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    // 通知提交来源
    onTextCommitted(
        currentAroundText(), if (extraParams.noFromEngine) {
            // Client commits from the clipboard handle are ClipboardAllText, other client commits
            // EmitByClient, and all the rest EmitByEngine.
            if (extraParams.from == HandleState.ClipboardHandle) {
                CommitSource.ClipboardAllText
            } else {
                CommitSource.EmitByClient
            }
        } else {
            CommitSource.EmitByEngine
        }
    )

}
