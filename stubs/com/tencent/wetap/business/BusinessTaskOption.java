// Stand-in for com.tencent.wetap.business.BusinessTaskOption, the options of one request of the
// business network gateway (closed native library): only the field this app sets.

package com.tencent.wetap.business;

public class BusinessTaskOption {
    public int timeoutMs;
}
