/*
 * Empty subclass of RFix's TinkerResultService that adds no behaviour of its own.
 */
package com.tencent.wetype;

import com.tencent.rfix.lib.engine.TinkerResultService;

public final class HldTinkerResultService extends TinkerResultService {
}
