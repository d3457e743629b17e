package com.tencent.wetype.plugin.hld.view.setting;

public final class SettingAdapter2 extends androidx.recyclerview.widget.f_2 {

    public SettingAdapter2() {
        S(false);
    }
}
