/*
 * Presenter contract: attach to a CorrectSession view, later detach it.
 */
package com.tencent.wetype.plugin.hld.correct;

public interface CorrectionPresenter {
    void bindView(CorrectSession session);

    void unbindView();
}
