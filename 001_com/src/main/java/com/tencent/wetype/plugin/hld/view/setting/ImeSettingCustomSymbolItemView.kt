/*
 * A settings-list row for editing one custom symbol, with an EditText that accepts a single symbol
 * per row. Each call to bindItem takes a SymbolItem from a SettingSection and sets the row's
 * click, focus and alpha state and switches between remove mode and edit mode. It then replaces
 * the previous TextWatcher and applies padding and rounded backgrounds based on the row's place in
 * its section. Edits are written back into the item's symbol, and the item's id is set to the
 * current server time. When multi-character input is rejected, a hint appears in the title view
 * and a cancellable coroutine clears it two seconds later.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.DimenUtil
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.reactnative.model.KeyboardsSettingInfoKt.keyboardTypeValueToBit
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.infoTag
import com.tencent.wetype.plugin.ime.view.ImeRadiusLinearLayout
import com.tencent.wetype.skin.utils.applySkin

import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.log.StringUtils

/**
 * The touch listener set in bindItem only shows the cursor and returns false, so the EditText
 * still handles the touch itself; that is why the accessibility click lint warning is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
class ImeSettingCustomSymbolItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val contentContainer: ConstraintLayout by lazy { findViewById(R.id.settingItem_contentContainer) }
    private val editTextView: EditText by lazy { findViewById(R.id.settingItem_edittext) }
    private val titleView: TextView by lazy { findViewById(R.id.settingItem_title) }
    private val accessoryMove: View  by lazy { findViewById(R.id.settingItem_accessory_move) }

    /**
     * This field is public, unlike the other lazily found views, so code outside the class can
     * reach the accessory container directly.
     */
    val accessoryContainer: ImeRadiusLinearLayout  by lazy { findViewById(R.id.settingItem_accessoryContainer) }
    private val leftContainer: FrameLayout  by lazy { findViewById(R.id.settingItem_leftContainer) }
    private val leftIcon: ImageView by lazy { findViewById(R.id.settingItem_leftIcon) }
    private val guideLine: View  by lazy { findViewById(R.id.setting_guide_line) }
    private val viewTag = "WxIme.ImeSettingCustomSymbolItemView"
    /**
     * The font is loaded from assets once for each row instance, when the row is built, and is
     * used only by the EditText.
     */
    private val typeface = Typeface.createFromAsset(context.assets, "fonts/WE-Regular.ttf")
    /**
     * This holds the pending coroutine that hides the "single symbol" hint; it is cancelled before
     * a new one starts, so repeated bad input restarts the two-second timer.
     */
    private var job: Job?= null
    /**
     * This keeps the watcher added by the last bindItem call so that a rebind can detach it before
     * the new one is added.
     */
    private var textWatcher: TextWatcher? = null
    init {
        LayoutInflaterHelper.from(context).inflate(R.layout.item_setting_custom_symbol, this, true)
        // The barriers are pointed at their containers in code, so the constraints around the
        // accessory and left containers follow those views' sizes.
        findViewById<Barrier>(R.id.settingItem_accessoryContainer_barrier).referencedIds = intArrayOf(R.id.settingItem_accessoryContainer)
        findViewById<Barrier>(R.id.settingItem_left_barrier).referencedIds = intArrayOf(R.id.settingItem_leftContainer)
        editTextView.typeface = typeface

        editTextView.applySkin {
            textColor(R.attr.ime_color_01)
            cursorColor(R.attr.ime_green_cursor)
            background(R.attr.ime_setting_custom_symbol_edittext_bg)
        }
    }


    /**
     * The soft keyboard is requested only when the context is an Activity; otherwise the field
     * only takes focus.
     */
    private fun requestEditFocus() {
        editTextView.requestFocus()
        if (context is Activity) {
            WxElroDex.showInputMethod(context as Activity, editTextView)
        }
    }
    /**
     * 设置 item 内容区和 accessory 区的内边距
     * @param section item 所在的 section
     * @param position item 在 section 中的位置
     */
    private fun setItemPadding(
        section: SettingSection<SettingItem>,
        position: Int,
        data: SettingItem,
        isAccessoryWidth: Boolean = true,
        isHeaderItemPadding: Boolean = true
    ) {

        // With the default arguments used by bindItem, the accessory container gets a left padding
        // of 24 dp and 0 on the other three sides.
        val horizontalPadding = if (isAccessoryWidth) {
            0
        } else {
            DimenUtil.dpScale(R.dimen.ime_setting_item_padding_horizontal)
        }
        contentContainer.setPadding(
            DimenUtil.dpScale(R.dimen.ime_setting_item_padding_horizontal),
            0,
            if (isAccessoryWidth) DimenUtil.dpScale(R.dimen.ime_setting_item_padding_horizontal) else 0,
            0
        )
        val verticalPadding = if (isHeaderItemPadding) {
            0
        } else {
            DimenUtil.dpScale(R.dimen.ime_setting_group_padding_vertical)
        }

        //判断 item 是否没有描述（单行）
        val isSingleLine = data.subtitle.isNullOrEmpty()
        //判断 guideline 是否可见
        val isGuideline = guideLine.visibility == VISIBLE
        // The guideline case always loses in bindItem, because bindItem hides the guideline before
        // it calls this method.
        val verticalItemPadding = when {
            isGuideline -> DimenUtil.dpScale(R.dimen.ime_setting_item_padding_guideline)
            isSingleLine -> DimenUtil.dpScale(R.dimen.ime_setting_item_padding_top_singleline)
            else -> DimenUtil.dpScale(R.dimen.ime_setting_item_padding_top_multiline)
        }

        // When the header flag is false, the first or only row of a section adds the group padding
        // on top, and the last or only row adds it at the bottom.
        val top = if (isHeaderItemPadding) {
            0
        } else {
            verticalItemPadding + if (section.isFirstItem(position) || section.isSingleItem()) verticalPadding else 0
        }

        val bottom = if (isHeaderItemPadding) {
            0
        } else {
            verticalItemPadding + if (section.isLastItem(position) || section.isSingleItem()) verticalPadding else 0
        }
        accessoryContainer.setPadding(
            DpUtil.dpToPx(24),
            top,
            horizontalPadding,
            bottom
        )
    }


    private fun setGroupPadding(section: SettingSection<SettingItem>, position: Int, hasHeaderItemPadding: Boolean) {
        val top = if (hasHeaderItemPadding) DimenUtil.dpScale(R.dimen.ime_setting_group_padding_vertical) else 0
        val bottom = if (hasHeaderItemPadding) DimenUtil.dpScale(R.dimen.ime_setting_group_padding_vertical) else 0

        // The single-item case comes first, so a row that is alone in its section gets the single
        // background and both paddings rather than the first-row styling.
        when {
            //只有一个 item，应用单项的圆角设置，top 和 bottom 都有padding
            section.isSingleItem() -> {
                setPadding(
                    this.paddingLeft,
                    top,
                    this.paddingRight,
                    bottom
                )
                this.applySkin { background(R.attr.ime_setting_item_single) }
            }
            //第一个 item，应用顶部圆角设置，top 有padding,bottom 为 0
            section.isFirstItem(position) -> {
                setPadding(
                    this.paddingLeft,
                    top,
                    this.paddingRight,
                    0
                )
                this.applySkin { background(R.attr.ime_setting_item_top) }
            }
            //最后一个 item，应用底部圆角设置，bottom有padding, top 为 0
            section.isLastItem(position) -> {
                setPadding(
                    this.paddingLeft,
                    0,
                    this.paddingRight,
                    bottom
                )
                this.applySkin { background(R.attr.ime_setting_item_bottom) }
            }
            // 其他 item，top 和 bottom 都为 0
            else -> {
                setPadding(
                    this.paddingLeft,
                    0,
                    this.paddingRight,
                    0
                )
                this.applySkin { background(R.attr.ime_setting_item_middle) }
            }
        }

    }

    /**
     * This writes the inverse of its argument to isCursorVisible, and it returns early when the
     * value would not change.
     */
    fun setCursorShown(showCursor: Boolean) {
        if (editTextView.isCursorVisible == !showCursor) {
            return
        }
        editTextView.isCursorVisible = !showCursor
    }

    /**
     * Passing true sets the container to GONE and passing false sets it to VISIBLE; nothing is
     * written when the current state already matches.
     */
    fun setAccessoryVisible(show: Boolean) {
        if ((accessoryContainer.visibility == VISIBLE) == !show) {
            return
        }
        accessoryContainer.visibility = if (show) View.GONE else View.VISIBLE
    }

    @SuppressLint("ResourceType")
    fun bindItem(section: SettingSection<SettingItem>, position: Int) {
        // A row whose item is not a SymbolItem is left exactly as it was.
        val item = section.getItem(position) as? SymbolItem ?: return

        // The row reacts to clicks only when a click listener is set and the item is both expanded
        // and checked; otherwise it is neither clickable nor enabled.
        isClickable = hasOnClickListeners() && item.isExpanded() && item.isChecked()
        accessoryContainer.isClickable = hasOnClickListeners() && item.isExpanded() && item.isChecked()
        isEnabled = hasOnClickListeners() && item.isExpanded() && item.isChecked()

        if (item.isChecked()) {
            titleView.alpha = 1.0f
            leftContainer.alpha = 1.0f
        } else {
            titleView.alpha = 0.35f
            leftContainer.alpha = 0.35f
        }

        // edittext切换状态时重置显示状态
        leftContainer.visibility = GONE
        guideLine.visibility = GONE
        // In this class the title only gets text from the rejection hint, so it stays visible on
        // rebind only while a hint is still set.
        titleView.visibility = if (titleView.text.isNullOrEmpty()) GONE else VISIBLE


        //是否处于编辑状态
        if (item.isSelected()) {
            // In remove mode the field cannot take focus, and the left container with the remove
            // icon passes taps to item.onClicked.
            editTextView.isFocusable = false
            editTextView.isFocusableInTouchMode = false
            leftIcon.setImageResource(R.drawable.icon_table_remove)

            leftContainer.visibility = VISIBLE
            accessoryContainer.visibility = GONE
        } else {
            editTextView.isFocusable = true
            editTextView.isFocusableInTouchMode = true
            accessoryContainer.visibility = VISIBLE
            leftContainer.visibility = GONE

            accessoryContainer.visibility = VISIBLE
        }

        leftContainer.setOnClickListener { item.onClicked(position) }

        // Views are rebound, so the old item's watcher has to be detached before setText;
        // otherwise the setText and later edits would be written into the wrong item.
        textWatcher?.let { editTextView.removeTextChangedListener(it) }
        editTextView.setText(item.symbol)
        // These extras go to the input method through EditorInfo and carry the keyboard switch tag
        // and a flag to keep the current keyboard.
        val inputExtras = editTextView.getInputExtras(true)
        inputExtras.putInt("switch_tag", getSwitchTag())
        inputExtras.putBoolean("force_symbol_keep_current_keyboard_tag", true)

        val watcher = object : TextWatcher {
            private var oldStr: String = ""
            private var newStr: String = ""

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                oldStr = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // onTextChanged gets the start position and the count of characters added, so
                // newStr is only the inserted text; for example, typing "b" after "a" gives newStr
                // "b".
                newStr = charSequence?.subSequence(i, i3 + i)?.toString() ?: oldStr
            }

            override fun afterTextChanged(editable: Editable) {
                // The watcher acts only while the field has focus, so text set by code on an
                // unfocused field is ignored.
                if (editTextView.hasFocus()) {
                    infoTag("jdoe", "afterTextChanged item.symbol = ${item.symbol}, s = $editable, item.id = ${item.type}, oldStr = $oldStr, newStr = $newStr")
                    // A paste or other input of two or more characters puts back the previous text
                    // and shows the hint instead.
                    if (newStr.length >= 2) {
                        editTextView.setText(oldStr)
                        titleView.text = "仅支持添加单个符号"
                        titleView.visibility = VISIBLE
                        job?.cancel()
                        job = ViewScopes.appScope.launch {
                            delay(2000)
                            titleView.visibility = GONE
                            titleView.text = ""
                        }
                    } else if (StringUtils.isDeletion(oldStr, newStr) && editable.toString().length < 2) {
                        // When StringUtils.isDeletion reports a deletion and fewer than two
                        // characters remain, the remaining text becomes the symbol, which may be
                        // empty.
                        item.symbol = editable.toString()
                    } else {
                        // Otherwise the new character replaces the old one; for example, "a" plus
                        // typed "b" gives "ab", which is reset to "b" and stored as the symbol.
                        if (editable.toString() != newStr) {
                            editTextView.setText(newStr)
                        }
                        item.symbol = newStr
                    }

                    editTextView.setSelection(newStr.length)
                    // Every accepted or rejected edit made while focused sets the item's id to the
                    // current server time.
                    item.id = ServerClock.now()
                }
            }
        }
        textWatcher = watcher
        editTextView.addTextChangedListener(watcher)

        // Focus changes go to the item, together with the row position and the item itself.
        editTextView.setOnFocusChangeListener { view, property ->
            item.onFocusChangeListener(position, item, property)
        }

        editTextView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editTextView.setCursorVisible(true)
            }
            false
        }

        // Padding is set after the visibility changes above, because setItemPadding reads the
        // guideline's visibility.
        setItemPadding(section, position, item)
        setGroupPadding(section, position, hasHeaderItemPadding = true)

        // A blank symbol outside remove mode gets focus and the keyboard; the request is posted so
        // it runs after the current bind has finished.
        if(StringUtils.isBlank(item.symbol) && !item.isSelected()) {
            editTextView.post {
                requestEditFocus()
            }
        }
        // With the keyboard shown, the accessory container is hidden and the cursor is made
        // visible, because both helpers invert their arguments.
        setAccessoryVisible(item.isKeyboardShow())
        setCursorShown(!item.isKeyboardShow())
    }

    /**
     * The result is sent to the input method as "switch_tag" in the EditText's input extras.
     */
    private fun getSwitchTag(): Int {
        val keyboardType = ImeSettingUtil.getKeyboardType()
        // Only the three qwerty types with isKeyboardEnabled false (the keyboard not activated) give 7; every other type
        // gives 8.
        return when {
            keyboardType == KeyboardType.Stroke.value
                    || keyboardType == KeyboardType.ChineseT9.value
                    || keyboardType == KeyboardType.DoublePinT9.value
                    || keyboardType == KeyboardType.HandWrite.value
                    || keyboardType == KeyboardType.HandWriteFullScreen.value -> 8
            (keyboardType == KeyboardType.ChineseQwerty.value
                    || keyboardType == KeyboardType.DoublePinQwerty.value
                    || keyboardType == KeyboardType.WuBiQwerty.value)
                    && !ImeSettingUtil.isKeyboardEnabled(keyboardTypeValueToBit(keyboardType)) -> 7
            else -> 8
        }
    }
}
