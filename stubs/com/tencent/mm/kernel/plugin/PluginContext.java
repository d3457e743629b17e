// Stand-in for the host chat app's plugin context handed to a plugin feature.
package com.tencent.mm.kernel.plugin;

public interface PluginContext {
}
