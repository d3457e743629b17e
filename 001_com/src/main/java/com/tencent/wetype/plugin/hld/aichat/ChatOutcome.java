/*
 * Names the three ways an AI interaction ends, each mapped to a fixed int state: tapped button 0,
 * error 1, cancelled 2.
 */
package com.tencent.wetype.plugin.hld.aichat;

/**
 * AI 交互的结果
 */
public enum ChatOutcome {
    /**
     * 点击了按钮
     */
    TappedButton(0),

    /**
     * 出错了
     */
    Error(1),

    /**
     * 已取消
     */
    Cancelled(2);

    private final int state;

    ChatOutcome(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
