// Stand-in for the maker's performance-monitor SDK: base of its listener types.
package com.tencent.rmonitor.base.plugin.listener;

public interface IBaseListener {
}
