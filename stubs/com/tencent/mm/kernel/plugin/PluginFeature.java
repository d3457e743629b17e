// Stand-in for the host chat app's plugin feature marker.
package com.tencent.mm.kernel.plugin;

public interface PluginFeature {
}
