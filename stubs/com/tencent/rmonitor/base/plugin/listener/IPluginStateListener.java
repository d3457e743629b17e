// Stand-in for the maker's performance-monitor SDK: plugin state listener. The stand-in monitors nothing,
// so it calls no listener and none of its callbacks are declared.
package com.tencent.rmonitor.base.plugin.listener;

public interface IPluginStateListener extends IBaseListener {
}
