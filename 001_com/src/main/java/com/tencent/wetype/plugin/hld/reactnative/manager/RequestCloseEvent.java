package com.tencent.wetype.plugin.hld.reactnative.manager;

import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.c_2;

final class RequestCloseEvent extends c_2<RequestCloseEvent> {
    @Override
    public String i() {
        // Event name passed to receiveEvent on dispatch.
        return "topRequestClose";
    }

    @Override
    public void c(RCTEventEmitter rCTEventEmitter) {
        // A null emitter drops the event silently; it is sent with no payload.
        if (rCTEventEmitter != null) {
            rCTEventEmitter.receiveEvent(n(), i(), null);
        }
    }

    public RequestCloseEvent(int viewId) {
        super(viewId);
    }
}
