/*
 * React Native view event named topRequestClose, created for one view id and sent to the emitter
 * with a null payload; dispatch does nothing when the emitter is null.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager;

import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

final class RequestCloseEvent extends Event<RequestCloseEvent> {
    @Override
    public String getEventName() {
        return "topRequestClose";
    }

    @Override
    public void dispatch(RCTEventEmitter rCTEventEmitter) {
        if (rCTEventEmitter != null) {
            rCTEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
        }
    }

    public RequestCloseEvent(int viewId) {
        super(viewId);
    }
}
