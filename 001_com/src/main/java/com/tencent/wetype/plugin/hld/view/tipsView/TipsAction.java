/*
 * An action attached to a tip, with identity checks for four of its six values; isCancelable just
 * reports isCancel, so only Cancel counts as cancelable.
 */
package com.tencent.wetype.plugin.hld.view.tipsView;

public enum TipsAction {
    Unknown,
    Cancel,
    Send,
    Search,
    BackToKeyboard,
    None;

    public final boolean isCancelable() {
        return isCancel();
    }

    public final boolean isBackToKeyboard() {
        return this == BackToKeyboard;
    }

    public final boolean isCancel() {
        return this == Cancel;
    }

    public final boolean isSend() {
        return this == Send;
    }

    public final boolean isSearch() {
        return this == Search;
    }
}
