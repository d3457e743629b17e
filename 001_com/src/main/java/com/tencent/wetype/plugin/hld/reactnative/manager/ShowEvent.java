package com.tencent.wetype.plugin.hld.reactnative.manager;

import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.c_2;

final class ShowEvent extends c_2<ShowEvent> {
    @Override
    public String i() {
        return "topShow";
    }

    @Override
    public void c(RCTEventEmitter rCTEventEmitter) {
        // A null emitter drops the event silently; it carries no payload.
        if (rCTEventEmitter != null) {
            rCTEventEmitter.receiveEvent(n(), i(), null);
        }
    }

    public ShowEvent(int viewId) {
        super(viewId);
    }
}
