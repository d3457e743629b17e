// Stand-in for the maker's hot-fix SDK: told the result of the patch check.
package com.tencent.rfix.lib;

import com.tencent.rfix.loader.entity.RFixLoadResult;

public interface RFixListener {
    void onLoadResult(RFixLoadResult result);
}
