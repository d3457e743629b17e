/*
 * Plugin feature contract with one entry point that receives the plugin context.
 */
package plugin.exec;

import com.tencent.mm.kernel.plugin.PluginContext;
import com.tencent.mm.kernel.plugin.PluginFeature;

public interface ExecutablePlugin extends PluginFeature {
    void execute(PluginContext shell);
}
