// Stand-in for the input engine's callback com.tencent.wxhld.callback.IGetTextInfo (native
// library, not published). The app only passes it on, and an engine without dictionaries has no
// word tags to report, so it has no members here.

package com.tencent.wxhld.callback;

public interface IGetTextInfo {
}
