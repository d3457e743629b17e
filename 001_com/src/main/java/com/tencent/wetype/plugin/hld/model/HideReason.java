package com.tencent.wetype.plugin.hld.model;

/**
 * Reason for hiding.
 */
public enum HideReason {
    /**
     * Any other reason.
     */
    Other,
    /**
     * Hidden because the window was hidden.
     */
    OnWindowHidden;
}
