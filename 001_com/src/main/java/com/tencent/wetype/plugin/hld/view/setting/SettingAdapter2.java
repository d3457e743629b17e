/*
 * An item animator with change animations off, so updated items redraw in place.
 */
package com.tencent.wetype.plugin.hld.view.setting;

public final class SettingAdapter2 extends androidx.recyclerview.widget.DefaultItemAnimator {

    public SettingAdapter2() {
        setSupportsChangeAnimations(false);
    }
}
