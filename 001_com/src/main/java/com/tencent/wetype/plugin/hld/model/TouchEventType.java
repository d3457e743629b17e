package com.tencent.wetype.plugin.hld.model;

/**
 * Types of touch events.
 */
public enum TouchEventType {

    /**
     * The touch-down event type, represented by the value ``"d"``.
     */
    Down("d"),
    /**
     * The touch-up event type, represented by the value ``"u"``.
     */
    Up("u"),
    /**
     * The touch-cancel event type, represented by the value ``"c"``.
     */
    Cancel("c");

    /**
     * Short string representation of the event type.
     */
    private final String value;

    /**
     * Creates a touch event type from a one-character tag.
     *
     * @param value The identifier of this event type.
     */
    TouchEventType(String value) {
        // Each tag is a single lowercase letter, so keep the tags distinct so that each one maps
        // back to exactly one constant.
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
