/*
 * React Native view event named topShow, created for one view id and sent to the emitter with a
 * null payload; dispatch skips sending when the emitter is null.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager;

import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

final class ShowEvent extends Event<ShowEvent> {
    @Override
    public String getEventName() {
        return "topShow";
    }

    @Override
    public void dispatch(RCTEventEmitter rCTEventEmitter) {
        if (rCTEventEmitter != null) {
            rCTEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
        }
    }

    public ShowEvent(int viewId) {
        super(viewId);
    }
}
