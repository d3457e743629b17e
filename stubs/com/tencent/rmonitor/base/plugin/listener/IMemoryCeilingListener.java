// Stand-in for the maker's performance-monitor SDK: memory ceiling listener. The stand-in monitors nothing,
// so it calls no listener and none of its callbacks are declared.
package com.tencent.rmonitor.base.plugin.listener;

public interface IMemoryCeilingListener extends IBaseListener {
}
