/*
 * Holds a snapshot of the editor text around the cursor: the text before it, the selection and the
 * text after it, plus selection indices, a copied text, extra taken text on each side, a session
 * id and a composing text. Accessors join these parts in different orders. getText, hashCode,
 * requestKey and cursorPosition let a non-empty copy stand in for the editor parts, while content,
 * getRawText and getFullText ignore the copy. Setters change the mutable parts in place. The
 * object crosses processes as a Parcelable, written and read back field by field in one fixed
 * order.
 */
package com.tencent.wetype.plugin.hld.api.api

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import ext.concat
import app.log.Logger2
import app.log.StringUtils
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

/**
 * Every property accessor gets a JVM name ending in Value. This lets the explicit getBefore,
 * setBefore and similar functions below exist without clashing with the accessors Kotlin would
 * otherwise generate under the same JVM names.
 */
class ImeAroundText(
    @get:JvmName("beforeValue") @set:JvmName("beforeValue") var before: CharSequence,
    @get:JvmName("selectionValue") @set:JvmName("selectionValue") var selection: CharSequence,
    @get:JvmName("afterValue") @set:JvmName("afterValue") var after: CharSequence,
    @get:JvmName("selectionStartValue") @set:JvmName("selectionStartValue") var selectionStart: Int = 0,
    @get:JvmName("selectionEndValue") @set:JvmName("selectionEndValue") var selectionEnd: Int = 0,
    @get:JvmName("copyValue") @set:JvmName("copyValue") var copy: CharSequence,
    @get:JvmName("sessionValue") val session: Long = WxEngineMgr.getEngineId(),
    // before/selection/after 之外额外取到的文本，分别接在其前后
    @get:JvmName("beforeTakeValue") val beforeTake: CharSequence,
    @get:JvmName("afterTakeValue") val afterTake: CharSequence,
    @get:JvmName("selectionTakeValue") val selectionTake: CharSequence,
    @get:JvmName("editorInfoIdValue") val editorInfoId: String?,
    @get:JvmName("isValidValue") val isValid: Boolean,
    @get:JvmName("startOffsetValue") val startOffset: Int = 0,
    @get:JvmName("composingTextValue") @set:JvmName("composingTextValue") var composingText: CharSequence? = null
    ) : Parcelable {

    // The parts, read as properties; getRawText() and the others stay for their callers.
    @get:JvmName("rawTextValue") val rawText: String get() = getRawText()
    @get:JvmName("fullTextValue") val fullText: String get() = getFullText()
    @get:JvmName("beforeByteLengthValue") val beforeByteLength: Int get() = getBeforeByteLength()
    @get:JvmName("selectionByteLengthValue") val selectionByteLength: Int get() = getSelectionByteLength()
    @get:JvmName("isEmptyAroundValue") val isEmptyAround: Boolean get() = isEmptyAround()
    @get:JvmName("isAllEmptyValue") val isAllEmpty: Boolean get() = isAllEmpty()

    /**
     * Forwards to getText(), so it yields the copy instead of the editor text whenever a copy is
     * set.
     */
    @get:JvmName("textValue") val text: String get() = getText()

    /**
     * The whole content goes into before, and session is read from WxEngineMgr when the
     * object is built.
     */
    constructor(
        content: String,
        editInfoId: String?,
        isValid: Boolean
    ) : this(content, "", "", 0, 0, "", WxEngineMgr.getEngineId(), "", "", "", editInfoId, isValid)

    /**
     * Builds an empty snapshot: every text part is empty, both indices are 0 and composingText is
     * null, so isAllEmpty() returns true.
     */
    constructor(
        editInfoId: String?,
        isValid: Boolean
    ) : this("", "", "", 0, 0, "", WxEngineMgr.getEngineId(), "", "", "", editInfoId, isValid)

    /**
     * Newline characters are removed from each part before the blank check. A before of a newline,
     * a space and a newline, with an empty selection and after, counts as blank.
     */
    fun isBlankIgnoringNewlines(): Boolean {
        return before.toString().replace("\n", "").isBlank()
                && selection.toString().replace("\n", "").isBlank()
                && after.toString().replace("\n", "").isBlank()
    }

    /**
     * Unlike isAllEmpty, this ignores copy, so a snapshot with only copied text still counts as
     * empty around.
     */
    fun isEmptyAround(): Boolean {
        return before.isEmpty() && selection.isEmpty() && after.isEmpty()
    }

    fun isValid():Boolean{
        return isValid;
    }

    fun setAfter(after: CharSequence) {
        this.after = after
    }
    fun setBefore(before: CharSequence) {
        this.before = before
    }
    fun setComposingText(composingText: CharSequence?){
        this.composingText = composingText;
    }
    /**
     * Same as the empty constructor but keeps the given composingText. isComposing is true
     * whenever that text is non-null and non-empty.
     */
    constructor(
        editInfoId: String?,
        isValid: Boolean,
        composingText: CharSequence?,
    ) : this(
        "", "", "", 0, 0, "", WxEngineMgr.getEngineId(), "", "", "", editInfoId, isValid,
        composingText = composingText
    )

    /**
     * A non-empty copy changes what getText, hashCode and equals report. Changing it while the
     * object is a key in a hash-based collection puts that key under the wrong hash.
     */
    fun setCopy(copy: CharSequence) {
        this.copy = copy
    }
    fun setSelection(selection: CharSequence){
        this.selection = selection;
    }
    fun setSelectionEnd(selectionEnd: Int) {
        this.selectionEnd = selectionEnd
    }

    fun setSelectionStart(selectionStart: Int) {
        this.selectionStart = selectionStart
    }

    /**
     * A non-empty copy replaces the editor text entirely. Before "ab", selection "c" and after "d"
     * give "abcd", but with copy "xy" the result is "xy".
     */
    fun getText():String{
      return if(copy.isEmpty()){
          before.toString() + selection + after;
      }else{
          copy.toString();
      }
    }
    // The parts under the names the recommend and correct manager reads them by.
    fun copiedText(): CharSequence = copy

    /** The editor's text: before, selection and after; a copy does not replace it here. */
    fun content(): String = before.toString() + selection + after

    /** The text up to the end of the selection, what a recommendation follows. */
    fun recommendText(): String = before.toString() + selection

    /**
     * Returns before only. A selected span sits between this and textAfterCursor and belongs to
     * neither.
     */
    fun textBeforeCursor(): CharSequence = before

    fun textAfterCursor(): CharSequence = after

    /**
     * Checks only the editor parts, so empty editor text with a non-empty copy still counts as
     * blank.
     */
    fun isBlank(): Boolean = content().isBlank()

    /** What a request for this text is filed under: the copied text, or the whole content. */
    fun requestKey(): String = if (copy.isEmpty()) content() else "copy_$copy"

    /** The editor holds nothing and nothing was copied. */
    fun isCleared(): Boolean = isEmptyAround() && copy.isEmpty()


    /** Where the cursor stands in [getText]: after the selection, or at the end of a copy. */
    val cursorPosition: Int get() = if (copy.isEmpty()) before.length + selection.length else copy.length

    /** The length of [getText]. */
    val onTextLen: Int get() = getText().length

    /** Text is being composed in the editor. */
    val isComposing: Boolean get() = !composingText.isNullOrEmpty()

    fun getAfter(): CharSequence {
        return this.after
    }

    fun getAfterTake(): CharSequence {
        return this.afterTake
    }


    fun getBefore(): CharSequence {
        return this.before
    }



    /**
     * Returns 0 because the parcel carries only text, numbers and a string, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun getBeforeTake(): CharSequence {
        return this.beforeTake
    }

    /**
     * Two snapshots are equal when copy, before, selection and after match under
     * StringUtils.isSame and both selection indices match. Session, the take parts, editorInfoId,
     * isValid, startOffset and composingText are not compared.
     */
    override fun equals(other: Any?): Boolean {
        try {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val other = other as ImeAroundText
            // Copy is compared first, so differing copies end the check before the editor parts
            // are converted.
            if(!StringUtils.isSame(copy.toString(), other.copy.toString())){
                return false
            }
            if (!(StringUtils.isSame(before.toString(), other.before.toString()) && StringUtils.isSame(selection.toString(), other.selection.toString()) && StringUtils.isSame(
                    after.toString(),
                    other.after.toString()
                ) && selectionStart == other.selectionStart && selectionEnd == other.selectionEnd)
            ) return false
            return true;
        }catch (ex: Exception){
            // Any exception during the comparison is logged under this tag and treated as not
            // equal.
            Logger2.error(
                "WxIme.ImeAroundText",
                "equals " + ex.javaClass.simpleName + " " + ex.message
            );
            return false;
        }

    }

    /**
     * Joins the raw text, the selection a second time and the copy with single spaces. Before "a",
     * selection "b", after "c" and an empty copy give "abc b ".
     */
    fun describeAround(): String{
        return getRawText() + " " + selection + " " + copy;
    }
    fun getComposingText(): CharSequence? {
        return this.composingText
    }
    fun getCopy(): CharSequence {
        return this.copy
    }

    /**
     * With a non-empty copy only the copy is hashed. Otherwise before, selection and after are
     * combined with the multiplier 31. Selection indices and the other fields never enter the
     * hash.
     */
    override fun hashCode(): Int {
        return if(copy.isEmpty()){
            var result = before.toString().hashCode()
            result = 31 * result + selection.toString().hashCode()
            result = 31 * result + after.toString().hashCode()
            result
        }else{
            copy.toString().hashCode()
        }

    }

    /**
     * Counts UTF-8 bytes, the default charset of Kotlin's toByteArray, not characters. A before of
     * "你好" has length 2 but gives 6.
     */
    fun getBeforeByteLength(): Int {
        return before.toString().toByteArray().size;
    }

    /**
     * runCatching keeps logging from throwing, and a fixed placeholder is returned if building the
     * summary fails. A null composingText is summarized as the text "null". The take parts appear
     * only as lengths.
     */
    fun toLogString() : String{
        return runCatching {
            "ImeAroundText[before:${StringUtils.summarize(before.toString())}, " +
                    "selection:${StringUtils.summarize(selection.toString())}, " +
                    "after:${StringUtils.summarize(after.toString())}, " +
                    "composingText:${StringUtils.summarize(composingText.toString())}, " +
                    "selectionStart:$selectionStart, " +
                    "selectionEnd:$selectionEnd, " +
                    "copy:${StringUtils.summarize(copy.toString())}, " +
                    "session:$session, " +
                    "beforeTake:${beforeTake.length}, " +
                    "afterTake:${afterTake.length}, " +
                    "selectionTake:${selectionTake.length}, " +
                    "editorInfoId:$editorInfoId, " +
                    "isValid:$isValid, " +
                    "startOffset:$startOffset" +
                    "]"
        }.getOrDefault("ImeAroundText[getOrDefault]")
    }

    fun getEditorInfoId(): String? {
        return editorInfoId
    }

    /**
     * Counts characters after the cursor including the taken text. After "cd" with afterTake "ef"
     * gives 4.
     */
    fun getTrailingLength(): Int {
        return after.length + afterTake.length;
    }

    fun getAfterWithTake() : CharSequence {
        return afterTake.concat(after);
    }
    fun getBeforeWithTake() : CharSequence {
        return before.concat(beforeTake)
    }
    /**
     * Everything up to the end of the selection, with beforeTake ahead of before. BeforeTake "x",
     * before "ab" and selection "c" give "xabc".
     */
    fun getBeforeFull() : CharSequence {
        return beforeTake.toString() + before + selection;
    }

    /**
     * The same UTF-8 byte count as getBeforeByteLength, taken for the selection.
     */
    fun getSelectionByteLength(): Int {
        return selection.toString().toByteArray().size;
    }
    fun getSelection(): CharSequence {
        return this.selection
    }

    fun getSelectionEnd(): Int {
        return this.selectionEnd
    }

    fun getSelectionStart(): Int {
        return this.selectionStart
    }

    fun getSelectionTake(): CharSequence{
        return this.selectionTake
    }

    override fun toString(): String {
        return "ImeAroundText(before=$before, selection=$selection, after=$after, " +
                "selectionStart=$selectionStart, selectionEnd=$selectionEnd, copy=$copy, " +
                "session=$session, beforeTake=$beforeTake, afterTake=$afterTake, " +
                "selectionTake=$selectionTake, editorInfoId=$editorInfoId, isValid=$isValid, " +
                "startOffset=$startOffset, composingText=$composingText)"
    }


    fun getSession(): Long {
        return this.session
    }

    fun getStartOffset(): Int {
        return this.startOffset
    }

    /**
     * Decided from the stored indices, not from the selection text. It can therefore disagree with
     * selection.isEmpty() when indices and text are set separately.
     */
    fun hasSelection(): Boolean {
        return this.selectionStart != this.selectionEnd
    }

    /**
     * Fields go out in a fixed order that createFromParcel reads back in the same order. Adding or
     * moving a field needs the same change on both sides, or every later field is read into the
     * wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        TextUtils.writeToParcel(before, out, flags)
        TextUtils.writeToParcel(selection, out, flags)
        TextUtils.writeToParcel(after, out, flags)
        out.writeInt(selectionStart)
        out.writeInt(selectionEnd)
        TextUtils.writeToParcel(copy, out, flags)
        out.writeLong(session)
        TextUtils.writeToParcel(beforeTake,out, flags)
        TextUtils.writeToParcel(afterTake, out, flags)
        TextUtils.writeToParcel(selectionTake, out, flags)
        out.writeString(editorInfoId)
        // isValid travels as an int, 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        out.writeInt(if (isValid) 1 else 0)
        out.writeInt(startOffset)
        TextUtils.writeToParcel(composingText, out, flags)
    }

    /**
     * Editor text only; the take parts and copy are left out.
     */
    fun getRawText(): String{
        return  before.toString() + selection+ after
    }
    companion object {
         @JvmField
         val CREATOR: android.os.Parcelable.Creator<ImeAroundText?> = ImeAroundTextCreator()
    }

    class ImeAroundTextCreator() :
        android.os.Parcelable.Creator<ImeAroundText?> {
        /**
         * Kotlin evaluates named arguments in the order they are written. The order of these lines
         * is therefore the order the parcel is read, and it must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) : ImeAroundText? {
            return ImeAroundText(
                before = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                selection = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                after = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                selectionStart = parcel.readInt(),
                selectionEnd = parcel.readInt(),
                copy = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                session = parcel.readLong(),
                beforeTake = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                afterTake = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                selectionTake = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                editorInfoId = parcel.readString(),
                isValid = parcel.readInt() != 0,
                startOffset = parcel.readInt(),
                composingText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ImeAroundText?> {
            return arrayOfNulls(size)
        }
    }
     /**
      * Joins every text part in the order beforeTake, before, selection, selectionTake, after,
      * afterTake; copy is not included.
      */
     fun getFullText(): String {
         return  beforeTake.toString() + before + selection + selectionTake + after + afterTake
     }

    /**
     * True only when all three editor parts and copy are empty; the take parts and composingText
     * do not count.
     */
    fun isAllEmpty(): Boolean{
        return before.isEmpty() && selection.isEmpty() && after.isEmpty() && copy.isEmpty()
    }
}
