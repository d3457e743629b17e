/*
 * Treats a missing TextExpansionModel, or one whose item is null, as an empty result.
 */
package com.tencent.wetype.plugin.hld.inspiration;

public final class InspirationUtilsKt {

    public static final boolean isEmptyResult(TextExpansionModel $this$isEmptyResult) {
        if ($this$isEmptyResult == null) {
            return true;
        }
        return $this$isEmptyResult.getItem() == null;
    }

}
