package com.tencent.wetype.plugin.hld.model;

/**
 * Source origin of a resource.
 */
public enum ResourceSource {
    /**
     * Has no stored value, so only the name or ordinal identifies an origin.
     */
    LOCAL,
    CLOUD;
}
