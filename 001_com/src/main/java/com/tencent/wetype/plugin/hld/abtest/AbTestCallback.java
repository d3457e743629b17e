/*
 * Callback for A/B experiment queries: filterResponse takes a query response and returns one in
 * its place, and registerListener takes HandleParams.
 */
package com.tencent.wetype.plugin.hld.abtest;

import com.tencent.wetype.pb.WtAbTest;

public interface AbTestCallback {
    WtAbTest.AbExptQueryRsp filterResponse(WtAbTest.AbExptQueryRsp abExptQueryRsp);

    void registerListener(HandleParams handleParams);
}
