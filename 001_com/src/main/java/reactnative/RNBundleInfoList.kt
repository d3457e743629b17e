/*
 * Wraps a list of bundle info items as one value, marked with backPressureDrop set to false.
 */
package reactnative

import com.tencent.wetype.plugin.hld.bus.BackPressure
import com.tencent.wetype.plugin.hld.reactnative.model.RNConfigBundleInfoItem

@BackPressure(backPressureDrop = false)
class RNBundleInfoList(
    val bundles: List<RNConfigBundleInfoItem>
)
