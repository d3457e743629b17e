/*
 * Singleton input-method event listener that, once register adds it as an action callback, asks
 * KoomBoot to clear memory whenever the keyboard window hides.
 */
package com.tencent.wetype.plugin.hld.boot;

import com.tencent.wetype.plugin.resources.EmptyImeEventListener;
import com.tencent.wetype.plugin.resources.WxHldService;
import com.tencent.wetype.plugin.hld.utils.TagProvider;

public final class BootController extends EmptyImeEventListener implements TagProvider {
    public static final BootController INSTANCE = new BootController();

    private BootController() {
    }

    public final void register() {
        WxHldService.Companion.addActionCallback(this);
    }

    @Override
    public String getTAG() {
        // Uses the tag provider's default implementation.
        return TagProvider.DefaultImpls.getTAG(this);
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        // clearMemory runs only when canTriggerDump is true; otherwise hiding does nothing beyond
        // the base listener.
        if (KoomBoot.INSTANCE.canTriggerDump()) {
            KoomBoot.INSTANCE.clearMemory();
        }
    }
}
