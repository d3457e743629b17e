/*
 * A key built from views in code rather than drawn on the keyboard canvas. The constructor makes a
 * face frame holding a centred icon, a centred label and an upper label at the top centre, which
 * starts hidden. viewType decides whether the icon or the label is visible. refresh resolves the
 * label colour from labelColorAttr, scales both text sizes to the keyboard, and puts back any icon
 * tint. type and functionCode are plain values the keyboard reads through KeyView; only the view
 * setters touch the child views.
 */
package com.tencent.wetype.plugin.ime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mm.ui.widget.imageview.WeImageView;
import com.tencent.wetype.plugin.hld.utils.DpUtil;
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper;
import com.tencent.wetype.plugin.resources.AttrIds;
import com.tencent.wetype.plugin.resources.R;

/**
 * A key drawn as views rather than on the keyboard's canvas (the keyboards' action key, the
 * alternative words' back key): a face (inside_root) holding an icon or a label, with a small
 * upper label. viewType 1 shows the label, 2 the icon. Its type and function code tell the
 * keyboard what a tap on it does.
 */
public class ImeKeyButton extends FrameLayout implements KeyView {
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_ICON = 2;

    /**
     * Sizes in keyboard layout units, turned into pixels by scaleToPx in refresh so they follow
     * the keyboard size; the upper label's 26 stays smaller than the main 42.
     */
    private static final int LABEL_TEXT_SIZE = 42;
    private static final int UP_LABEL_TEXT_SIZE = 26;

    private final ButtonTextViewProvider buttonTextProvider = new ButtonTextViewProvider(this);
    private final ButtonUpTextViewProvider buttonUpTextProvider = new ButtonUpTextViewProvider(this);
    private final IconImageViewProvider iconProvider = new IconImageViewProvider(this);
    private final InsideRootViewProvider insideRootProvider = new InsideRootViewProvider(this);

    private int type;
    private int functionCode;
    /**
     * A key built without setViewType shows its label and hides its icon.
     */
    private int viewType = VIEW_TYPE_TEXT;
    private int iconRes;
    /**
     * Zero means no tint was set, and refresh then leaves the icon colour alone.
     */
    private int colorFilter;
    /**
     * A theme attribute id, not a colour; each refresh resolves it again, so a skin change takes
     * effect.
     */
    private int labelColorAttr = AttrIds.ime_key_text_color;

    public ImeKeyButton(Context context) {
        this(context, null);
    }

    public ImeKeyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImeKeyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are created here with fixed ids instead of being inflated from a layout.
        FrameLayout inside = new FrameLayout(context);
        inside.setId(R.id.inside_root);
        WeImageView icon = new WeImageView(context);
        icon.setId(R.id.icon_iv);
        inside.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setId(R.id.button_tv);
        label.setGravity(Gravity.CENTER);
        inside.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView upLabel = new TextView(context);
        upLabel.setId(R.id.button_up_tv);
        upLabel.setVisibility(GONE);
        inside.addView(upLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(inside, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applied at once, so a new key already shows its label with the skin colour and scaled
        // text sizes.
        applyViewType();
        refresh();
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        applyViewType();
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        // Only the image changes; the icon stays hidden unless viewType is also set to
        // VIEW_TYPE_ICON.
        iconProvider.invoke().setImageResource(iconRes);
    }

    public int getColorFilter() {
        return colorFilter;
    }

    /** Tints the icon with [color]. */
    public void setColorFilter(int color) {
        colorFilter = color;
        // The tint is also kept in colorFilter so that refresh can apply it again later.
        iconProvider.invoke().setIconColor(color);
    }

    /** The skin's icon colour; the same tint as setColorFilter. */
    public void setIconColor(int color) {
        setColorFilter(color);
    }

    public void setText(CharSequence text) {
        buttonTextProvider.invoke().setText(text);
    }

    /** The key's face, which takes the background of a key among many. */
    public View getInsideView() {
        return insideRootProvider.invoke();
    }

    public int getLabelColorAttr() {
        return labelColorAttr;
    }

    public void setLabelColorAttr(int attr) {
        labelColorAttr = attr;
        refresh();
    }

    /** Re-reads the label colour and sizes from the current skin and keyboard size. */
    public void refresh() {
        int labelColor = DpUtil.getColor(getContext(), labelColorAttr);
        TextView label = buttonTextProvider.invoke();
        label.setTextColor(labelColor);
        // COMPLEX_UNIT_PX is used because scaleToPx already returns pixels, so the size is not
        // scaled a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardLayoutHelper.INSTANCE.scaleToPx(LABEL_TEXT_SIZE));
        TextView upLabel = buttonUpTextProvider.invoke();
        upLabel.setTextColor(labelColor);
        upLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardLayoutHelper.INSTANCE.scaleToPx(UP_LABEL_TEXT_SIZE));
        // With colorFilter 0 the icon keeps whatever colour it already has.
        if (colorFilter != 0) {
            iconProvider.invoke().setIconColor(colorFilter);
        }
    }

    private void applyViewType() {
        // Any viewType other than 2 counts as text, so the label is shown and the icon is hidden.
        boolean icon = viewType == VIEW_TYPE_ICON;
        iconProvider.invoke().setVisibility(icon ? VISIBLE : GONE);
        buttonTextProvider.invoke().setVisibility(icon ? GONE : VISIBLE);
    }
}
