/*
 * Categories a toolbar item can belong to, each carrying a lowercase string value.
 */
package com.tencent.wetype.plugin.hld.toolbar;

public enum ToolbarCategory {
     Invalid("invalid"),
     Temporary("temporary"),
     Advanced("advanced"),
     Permanent("permanent"),
     RecentlyUsed("recently_used");

     private final String value;

    ToolbarCategory(String value) {
        this.value = value;
    }

    /**
     * Returns the stored string, not name(); for example, RecentlyUsed gives "recently_used".
     */
    public String getValue() {
        return value;
    }
}
